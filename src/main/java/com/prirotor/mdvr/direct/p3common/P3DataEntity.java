/*
 * Models one Gson-mapped P3 counter record, with install numbers and two areas. Each install value
 * has its own getter and setter. The four ints of each area can only be replaced together, through
 * setCountArea and setDetectionArea. doorPosition has a getter but no setter, so it only gets a
 * value when Gson fills the object from JSON; otherwise it stays 0.
 */
package com.prirotor.mdvr.direct.p3common;

import com.google.gson.annotations.SerializedName;

/**
 * One element of MDVR.PIS.PCP3T.P3 (indexed by channel): the P3 passenger counter's install
 * parameters, its door position and its counting (F) and detection (D) areas in image pixels.
 */
public class P3DataEntity {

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

    //门位置
    @SerializedName("DP")
    private int doorPosition;

    //统计区域(F)与检测区域(D)的左上、右下角
    @SerializedName("FLUX")
    private int flux;

    /**
     * Like every int field here, this stays 0 when the JSON has no FLUY key, because Gson leaves a
     * missing field at its default.
     */
    @SerializedName("FLUY")
    private int fluy;

    /**
     * Set only through setCountArea or by Gson; it has no single-value setter.
     */
    @SerializedName("FRDX")
    private int frdx;

    @SerializedName("FRDY")
    private int frdy;

    /**
     * The detection-area group starts here. It is filled by setDetectionArea, separately from the
     * counting area, so either rectangle can change without touching the other.
     */
    @SerializedName("DLUX")
    private int dlux;

    @SerializedName("DLUY")
    private int dluy;

    @SerializedName("DRDX")
    private int drdx;

    @SerializedName("DRDY")
    private int drdy;

    /**
     * The calibration mode is a raw int; nothing in this class limits it to a set of known modes.
     */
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

    /**
     * There is no setter for this value, so on a record built in code it stays 0 unless JSON
     * supplied it.
     */
    public int getDoorPosition() {
        return doorPosition;
    }

    public int getFlux() {
        return flux;
    }

    public int getFluy() {
        return fluy;
    }

    public int getFrdx() {
        return frdx;
    }

    public int getFrdy() {
        return frdy;
    }

    public int getDlux() {
        return dlux;
    }

    public int getDluy() {
        return dluy;
    }

    public int getDrdx() {
        return drdx;
    }

    public int getDrdy() {
        return drdy;
    }

    /**
     * Replaces all four counting-area values in one call, so a caller never leaves the area half
     * updated. The values are stored as given: no order check between the two corners and no range
     * check against the image size.
     */
    public void setCountArea(int flux, int fluy, int frdx, int frdy) {
        this.flux = flux;
        this.fluy = fluy;
        this.frdx = frdx;
        this.frdy = frdy;
    }

    /**
     * Stores the detection area the same way as setCountArea, with no validation. Example: (10,
     * 20, 300, 400) puts 10 in dlux, 20 in dluy, 300 in drdx and 400 in drdy.
     */
    public void setDetectionArea(int dlux, int dluy, int drdx, int drdy) {
        this.dlux = dlux;
        this.dluy = dluy;
        this.drdx = drdx;
        this.drdy = drdy;
    }
}
