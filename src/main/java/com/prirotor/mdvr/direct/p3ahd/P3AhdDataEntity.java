/*
 * Holds one channel's P3 counter settings and maps them to and from the short JSON keys through
 * the @SerializedName names. The int install parameters and the two counting options have plain
 * getters and setters. The eight area strings have no single setters: they change four at a time
 * through setCountArea and setDetectionArea, which the constructor also calls. When Gson builds an
 * instance from a reply, any key missing there leaves its field at 0 or null.
 */
package com.prirotor.mdvr.direct.p3ahd;

import com.google.gson.annotations.SerializedName;

/**
 * One element of MDVR.PIS.PCP3T.P3 (indexed by channel) for a P3 counter on an AHD channel of
 * the recorder: install parameters, the two counting options, and the counting (F) and detection
 * (D) areas as text.
 */
public class P3AhdDataEntity {

    //标定模式
    @SerializedName("CM")
    private int calibrationType;

    //距门边距离
    @SerializedName("IDD")
    private int distanceToDoorEdge;

    //安装高度
    @SerializedName("IH")
    private int setupHeight;

    //距图像中心距离
    @SerializedName("IICD")
    private int distanceToImageCenter;

    //距左门距离
    @SerializedName("ILDD")
    private int distanceToLeftDoor;

    //距右门距离
    @SerializedName("IRDD")
    private int distanceToRightDoor;

    //安装方向
    @SerializedName("ISD")
    private int setupDirection;

    //过滤轮椅 1:过滤
    @SerializedName("IFW")
    private int fileterOfwheelchairs;

    //ACC关闭时是否计数 1:计数
    @SerializedName("ICAO")
    private int ifCountWhenAccTurnOf;

    //统计区域(F)与检测区域(D)的左上、右下角
    @SerializedName("FLUX")
    private String flux;

    /**
     * The eight area values are stored as text exactly as received; nothing here parses them or
     * checks their range.
     */
    @SerializedName("FLUY")
    private String fluy;

    @SerializedName("FRDX")
    private String frdx;

    @SerializedName("FRDY")
    private String frdy;

    @SerializedName("DLUX")
    private String dlux;

    @SerializedName("DLUY")
    private String dluy;

    @SerializedName("DRDX")
    private String drdx;

    @SerializedName("DRDY")
    private String drdy;

    /**
     * Takes the four count-area strings, then the four detection-area strings, in the same order
     * as the two setters. The int fields start at 0 until set.
     */
    public P3AhdDataEntity(String flux, String fluy, String frdx, String frdy, String dlux, String dluy,
                           String drdx, String drdy) {
        setCountArea(flux, fluy, frdx, frdy);
        setDetectionArea(dlux, dluy, drdx, drdy);
    }

    public int getCalibrationType() {
        return calibrationType;
    }

    public void setCalibrationType(int calibrationType) {
        this.calibrationType = calibrationType;
    }

    public int getDistanceToDoorEdge() {
        return distanceToDoorEdge;
    }

    public void setDistanceToDoorEdge(int distanceToDoorEdge) {
        this.distanceToDoorEdge = distanceToDoorEdge;
    }

    public int getSetupHeight() {
        return setupHeight;
    }

    public void setSetupHeight(int setupHeight) {
        this.setupHeight = setupHeight;
    }

    public int getDistanceToImageCenter() {
        return distanceToImageCenter;
    }

    public void setDistanceToImageCenter(int distanceToImageCenter) {
        this.distanceToImageCenter = distanceToImageCenter;
    }

    public int getDistanceToLeftDoor() {
        return distanceToLeftDoor;
    }

    public void setDistanceToLeftDoor(int distanceToLeftDoor) {
        this.distanceToLeftDoor = distanceToLeftDoor;
    }

    public int getDistanceToRightDoor() {
        return distanceToRightDoor;
    }

    public void setDistanceToRightDoor(int distanceToRightDoor) {
        this.distanceToRightDoor = distanceToRightDoor;
    }

    public int getSetupDirection() {
        return setupDirection;
    }

    public void setSetupDirection(int setupDirection) {
        this.setupDirection = setupDirection;
    }

    public int getFileterOfwheelchairs() {
        return fileterOfwheelchairs;
    }

    public void setFileterOfwheelchairs(int fileterOfwheelchairs) {
        this.fileterOfwheelchairs = fileterOfwheelchairs;
    }

    public int getIfCountWhenAccTurnOf() {
        return ifCountWhenAccTurnOf;
    }

    public void setIfCountWhenAccTurnOf(int ifCountWhenAccTurnOf) {
        this.ifCountWhenAccTurnOf = ifCountWhenAccTurnOf;
    }

    public String getFlux() {
        return flux;
    }

    public String getFluy() {
        return fluy;
    }

    public String getFrdx() {
        return frdx;
    }

    public String getFrdy() {
        return frdy;
    }

    public String getDlux() {
        return dlux;
    }

    public String getDluy() {
        return dluy;
    }

    public String getDrdx() {
        return drdx;
    }

    public String getDrdy() {
        return drdy;
    }

    /**
     * The four count-area strings are always replaced together, so one coordinate can't be changed
     * alone. A null passed here is left out of a later save, because Gson's default toJson skips
     * null fields.
     */
    public void setCountArea(String flux, String fluy, String frdx, String frdy) {
        this.flux = flux;
        this.fluy = fluy;
        this.frdx = frdx;
        this.frdy = frdy;
    }

    /**
     * Works the same way as setCountArea, with the same treatment of null, but for the four
     * detection-area strings.
     */
    public void setDetectionArea(String dlux, String dluy, String drdx, String drdy) {
        this.dlux = dlux;
        this.dluy = dluy;
        this.drdx = drdx;
        this.drdy = drdy;
    }
}
