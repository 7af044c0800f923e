/*
 * Gson model of one calibration area, where the annotated fields map to short JSON keys. The two
 * transient fields are skipped by Gson and carry only screen-side state between the activity's
 * lists. The four corners are kept as eight separate int coordinates. cloneTo moves device values
 * between instances. indexOfOriginArray starts at -1 until a slot in the device's list is
 * assigned.
 */
package com.prirotor.mdvr.direct.DotsCalibration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of MDVR.SAL: a four-corner area on a channel's snapshot, in image pixels, with its
 * use (CalibrationUse). changed and indexOfOriginArray are screen state only and are never sent.
 */
public class CalibrationArea {

    //是否使能 1:使能
    @Expose
    @SerializedName("EN")
    private int enable;

    //通道
    @Expose
    @SerializedName("CH")
    private int channel;

    //用途 CalibrationUse
    @Expose
    @SerializedName("USE")
    private int use;

    //扩展类型(厨余垃圾: 高4位区域1类型, 低4位区域2类型)
    @Expose
    @SerializedName("ET")
    private int extendType;

    //四个角的坐标
    @Expose
    @SerializedName("LUX")
    private int leftUpX;

    /**
     * Each corner is an x/y pair. The class enforces no order or range between the corners, so any
     * caller relying on a particular corner layout must keep it itself.
     */
    @Expose
    @SerializedName("LUY")
    private int leftUpY;

    @Expose
    @SerializedName("RUX")
    private int rightUpX;

    @Expose
    @SerializedName("RUY")
    private int rightUpY;

    @Expose
    @SerializedName("LDX")
    private int leftDownX;

    @Expose
    @SerializedName("LDY")
    private int leftDownY;

    @Expose
    @SerializedName("RDX")
    private int rightDownX;

    @Expose
    @SerializedName("RDY")
    private int rightDownY;

    //是否被修改过
    private transient boolean changed;

    //在设备原始数组中的位置, -1 表示尚未对应
    private transient int indexOfOriginArray = -1;

    /**
     * Copies the device values except the use into target: the use stays the target's own, since
     * a freshly drawn area (parseToArea) carries none. Screen state is not copied.
     */
    public void cloneTo(CalibrationArea target) {
        // Every copied field is a primitive int, so after the call target and this instance are
        // independent. Editing one's corners leaves the other's unchanged.
        target.enable = enable;
        target.channel = channel;
        target.extendType = extendType;
        target.leftUpX = leftUpX;
        target.leftUpY = leftUpY;
        target.rightUpX = rightUpX;
        target.rightUpY = rightUpY;
        target.leftDownX = leftDownX;
        target.leftDownY = leftDownY;
        target.rightDownX = rightDownX;
        target.rightDownY = rightDownY;
    }

    /**
     * Stores the value as given. The only meaning documented here is 1 for enabled.
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getUse() {
        return use;
    }

    public void setUse(int use) {
        this.use = use;
    }

    /**
     * For kitchen waste the two 4-bit types are packed together. Area 1 type 2 and area 2 type 3
     * give (2 << 4) | 3 = 35.
     */
    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public int getLeftUpX() {
        return leftUpX;
    }

    public void setLeftUpX(int leftUpX) {
        this.leftUpX = leftUpX;
    }

    public int getLeftUpY() {
        return leftUpY;
    }

    public void setLeftUpY(int leftUpY) {
        this.leftUpY = leftUpY;
    }

    public int getRightUpX() {
        return rightUpX;
    }

    public void setRightUpX(int rightUpX) {
        this.rightUpX = rightUpX;
    }

    public int getRightUpY() {
        return rightUpY;
    }

    public void setRightUpY(int rightUpY) {
        this.rightUpY = rightUpY;
    }

    public int getLeftDownX() {
        return leftDownX;
    }

    public void setLeftDownX(int leftDownX) {
        this.leftDownX = leftDownX;
    }

    public int getLeftDownY() {
        return leftDownY;
    }

    public void setLeftDownY(int leftDownY) {
        this.leftDownY = leftDownY;
    }

    public int getRightDownX() {
        return rightDownX;
    }

    public void setRightDownX(int rightDownX) {
        this.rightDownX = rightDownX;
    }

    public int getRightDownY() {
        return rightDownY;
    }

    public void setRightDownY(int rightDownY) {
        this.rightDownY = rightDownY;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * The field is transient, so Gson neither writes nor reads it. A config parsed from the device
     * comes back with changed false.
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getIndexOfOriginArray() {
        return indexOfOriginArray;
    }

    /**
     * Accepts any int. -1 is the only value with a meaning in this class, marking an area not yet
     * tied to a slot.
     */
    public void setIndexOfOriginArray(int indexOfOriginArray) {
        this.indexOfOriginArray = indexOfOriginArray;
    }
}
