/*
 * Models the Gson-mapped P5 counter record. Install values are ints with getter and setter pairs.
 * The two area rectangles are eight String fields, changed only in groups of four by
 * setProhibitedArea and setDetectionArea. Unlike the P3 record, the corners are text, so callers
 * convert them to and from numbers themselves. A corner key missing from the JSON leaves its
 * String null rather than 0. The door position is not part of this record; P5DoorConfig carries
 * it.
 */
package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * The P5 passenger counter's install and area parameters, MDVR.PIS.PCP5T.P5. The counting
 * (prohibited) area is the F* corners, the detection area the D* corners, both as text.
 */
public class P5DataEntity {

    //标定模式
    @SerializedName("CM")
    private int calibrationType;

    //是否绘制检测区域
    @SerializedName("DDE")
    private int detectionDrawEnable;

    //距门边距离
    @SerializedName("IDD")
    private int distanceToDoorEdge;

    //距图像中心距离
    @SerializedName("IICD")
    private int distanceToImageCenter;

    //距左门距离
    @SerializedName("ILDD")
    private int distanceToLeftDoor;

    //距右门距离
    @SerializedName("IRDD")
    private int distanceToRightDoor;

    //最低身高
    @SerializedName("MH")
    private int minHeight;

    //安装方向
    @SerializedName("ISD")
    private int setupDirection;

    //统计区域(F)与检测区域(D)的左上、右下角
    @SerializedName("FLUX")
    private String flux;

    /**
     * Stays null until Gson reads a FLUY key or setProhibitedArea sets it, and getFluy then
     * returns null. A caller parsing it as a number must handle that case.
     */
    @SerializedName("FLUY")
    private String fluy;

    @SerializedName("FRDX")
    private String frdx;

    @SerializedName("FRDY")
    private String frdy;

    /**
     * The detection-area Strings follow the same null-when-absent rule as the four above.
     */
    @SerializedName("DLUX")
    private String dlux;

    @SerializedName("DLUY")
    private String dluy;

    @SerializedName("DRDX")
    private String drdx;

    @SerializedName("DRDY")
    private String drdy;

    public int getCalibrationType() {
        return calibrationType;
    }

    public void setCalibrationType(int calibrationType) {
        this.calibrationType = calibrationType;
    }

    /**
     * This flag is a plain int; nothing here limits it to 0 or 1.
     */
    public int getDetectionDrawEnable() {
        return detectionDrawEnable;
    }

    public void setDetectionDrawEnable(int detectionDrawEnable) {
        this.detectionDrawEnable = detectionDrawEnable;
    }

    public int getDistanceToDoorEdge() {
        return distanceToDoorEdge;
    }

    public void setDistanceToDoorEdge(int distanceToDoorEdge) {
        this.distanceToDoorEdge = distanceToDoorEdge;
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

    /**
     * The minimum height is stored as given, with no lower or upper bound checked in this class.
     */
    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getSetupDirection() {
        return setupDirection;
    }

    public void setSetupDirection(int setupDirection) {
        this.setupDirection = setupDirection;
    }

    /**
     * The text is returned as read; an empty or non-numeric value passes through unchanged.
     */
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
     * The name says prohibited area, yet this fills the same F fields that the field comment calls
     * the counting area. All four Strings are stored as given, including null or empty ones.
     */
    public void setProhibitedArea(String flux, String fluy, String frdx, String frdy) {
        this.flux = flux;
        this.fluy = fluy;
        this.frdx = frdx;
        this.frdy = frdy;
    }

    /**
     * Replaces all four detection-area Strings together, with no parsing, so a malformed value is
     * only noticed by whoever converts it later.
     */
    public void setDetectionArea(String dlux, String dluy, String drdx, String drdy) {
        this.dlux = dlux;
        this.dluy = dluy;
        this.drdx = drdx;
        this.drdy = drdy;
    }
}
