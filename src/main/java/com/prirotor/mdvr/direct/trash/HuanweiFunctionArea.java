/*
 * Gson data holder that carries one function area to and from the device config JSON: each field
 * maps to a short key, and the getters and setters read or write it with no checking. The four
 * corners are stored as separate points, so nothing keeps them rectangular or ordered, and a key
 * missing from the JSON leaves its field at 0.
 */
package com.prirotor.mdvr.direct.trash;

import com.google.gson.annotations.SerializedName;

/**
 * One function area of a sanitation channel (an element of MDVR.SANI.HWSAL[].FA): four corners
 * in snapshot pixels and an enable flag.
 */
public class HuanweiFunctionArea {

    //是否使能 1:使能
    @SerializedName("EN")
    private int enable;

    //区域四个角的坐标(图片像素)
    @SerializedName("LUX")
    private int leftUpX;

    @SerializedName("LUY")
    private int leftUpY;

    @SerializedName("RUX")
    private int rightUpX;

    @SerializedName("RUY")
    private int rightUpY;

    /**
     * The lower corners are as free as the upper ones, so an area can be any quadrilateral; a
     * caller that wants an axis-aligned box has to take the min and max of the four points.
     */
    @SerializedName("LDX")
    private int leftDownX;

    @SerializedName("LDY")
    private int leftDownY;

    @SerializedName("RDX")
    private int rightDownX;

    @SerializedName("RDY")
    private int rightDownY;

    public int getEnable() {
        return enable;
    }

    /**
     * Stores the value as given, with no range check, and Gson writes it back under EN.
     */
    public void setEnable(int enable) {
        this.enable = enable;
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
}
