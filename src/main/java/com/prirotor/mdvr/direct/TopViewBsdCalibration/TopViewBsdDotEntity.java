/*
 * Maps one side's calibration record onto JSON keys for Gson, whose @SerializedName names must
 * match the device's field names exactly. Besides the enable flag, channel and use, it holds
 * twenty-four ints: an X and a Y for each of the twelve dots. Enable, channel and use have setters
 * only, while every coordinate has both a getter and a setter.
 */
package com.prirotor.mdvr.direct.TopViewBsdCalibration;

import com.google.gson.annotations.SerializedName;

/**
 * One element of MDVR.PIS.PBT.RDL (0 = left, 1 = right): the twelve dots of the top-view BSD
 * calibration, three rows of four, in snapshot pixels.
 */
public class TopViewBsdDotEntity {

    //是否使能
    @SerializedName("EN")
    private int enable;

    //通道
    @SerializedName("CH")
    private int channel;

    //用途, CalibrationUse
    @SerializedName("USE")
    private int use;

    //三排各四个点(图片像素): A 近, B 中, C 远
    @SerializedName("A1X")
    private int a1x;

    /**
     * Each dot is an X/Y pair keyed by row letter, dot number 1 to 4 and axis. A1X/A1Y is the
     * first near dot, and B3Y, for example, is the vertical pixel of the third middle dot.
     */
    @SerializedName("A1Y")
    private int a1y;

    @SerializedName("A2X")
    private int a2x;

    @SerializedName("A2Y")
    private int a2y;

    @SerializedName("A3X")
    private int a3x;

    @SerializedName("A3Y")
    private int a3y;

    @SerializedName("A4X")
    private int a4x;

    @SerializedName("A4Y")
    private int a4y;

    /**
     * The middle row, B1 to B4, starts here and is keyed the same way as row A.
     */
    @SerializedName("B1X")
    private int b1x;

    @SerializedName("B1Y")
    private int b1y;

    @SerializedName("B2X")
    private int b2x;

    @SerializedName("B2Y")
    private int b2y;

    @SerializedName("B3X")
    private int b3x;

    @SerializedName("B3Y")
    private int b3y;

    @SerializedName("B4X")
    private int b4x;

    @SerializedName("B4Y")
    private int b4y;

    /**
     * The far row, C1 to C4, follows; C4X and C4Y are the last of the twenty-four coordinates.
     */
    @SerializedName("C1X")
    private int c1x;

    @SerializedName("C1Y")
    private int c1y;

    @SerializedName("C2X")
    private int c2x;

    @SerializedName("C2Y")
    private int c2y;

    @SerializedName("C3X")
    private int c3x;

    @SerializedName("C3Y")
    private int c3y;

    @SerializedName("C4X")
    private int c4x;

    @SerializedName("C4Y")
    private int c4y;

    /**
     * These three setters fill the header fields, and the class gives no getters for them.
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setUse(int use) {
        this.use = use;
    }

    /**
     * Each coordinate has a plain getter and setter, and a key missing from the JSON leaves its
     * field at 0.
     */
    public int getA1x() {
        return a1x;
    }

    public void setA1x(int a1x) {
        this.a1x = a1x;
    }

    public int getA1y() {
        return a1y;
    }

    public void setA1y(int a1y) {
        this.a1y = a1y;
    }

    public int getA2x() {
        return a2x;
    }

    public void setA2x(int a2x) {
        this.a2x = a2x;
    }

    public int getA2y() {
        return a2y;
    }

    public void setA2y(int a2y) {
        this.a2y = a2y;
    }

    public int getA3x() {
        return a3x;
    }

    public void setA3x(int a3x) {
        this.a3x = a3x;
    }

    public int getA3y() {
        return a3y;
    }

    public void setA3y(int a3y) {
        this.a3y = a3y;
    }

    public int getA4x() {
        return a4x;
    }

    public void setA4x(int a4x) {
        this.a4x = a4x;
    }

    public int getA4y() {
        return a4y;
    }

    public void setA4y(int a4y) {
        this.a4y = a4y;
    }

    /**
     * Row B accessors follow the same order as row A: for each dot, the X getter and setter, then
     * the Y ones.
     */
    public int getB1x() {
        return b1x;
    }

    public void setB1x(int b1x) {
        this.b1x = b1x;
    }

    public int getB1y() {
        return b1y;
    }

    public void setB1y(int b1y) {
        this.b1y = b1y;
    }

    public int getB2x() {
        return b2x;
    }

    public void setB2x(int b2x) {
        this.b2x = b2x;
    }

    public int getB2y() {
        return b2y;
    }

    public void setB2y(int b2y) {
        this.b2y = b2y;
    }

    public int getB3x() {
        return b3x;
    }

    public void setB3x(int b3x) {
        this.b3x = b3x;
    }

    public int getB3y() {
        return b3y;
    }

    public void setB3y(int b3y) {
        this.b3y = b3y;
    }

    public int getB4x() {
        return b4x;
    }

    public void setB4x(int b4x) {
        this.b4x = b4x;
    }

    public int getB4y() {
        return b4y;
    }

    public void setB4y(int b4y) {
        this.b4y = b4y;
    }

    /**
     * Row C accessors keep the same order and close the class with C4Y.
     */
    public int getC1x() {
        return c1x;
    }

    public void setC1x(int c1x) {
        this.c1x = c1x;
    }

    public int getC1y() {
        return c1y;
    }

    public void setC1y(int c1y) {
        this.c1y = c1y;
    }

    public int getC2x() {
        return c2x;
    }

    public void setC2x(int c2x) {
        this.c2x = c2x;
    }

    public int getC2y() {
        return c2y;
    }

    public void setC2y(int c2y) {
        this.c2y = c2y;
    }

    public int getC3x() {
        return c3x;
    }

    public void setC3x(int c3x) {
        this.c3x = c3x;
    }

    public int getC3y() {
        return c3y;
    }

    public void setC3y(int c3y) {
        this.c3y = c3y;
    }

    public int getC4x() {
        return c4x;
    }

    public void setC4x(int c4x) {
        this.c4x = c4x;
    }

    public int getC4y() {
        return c4y;
    }

    public void setC4y(int c4y) {
        this.c4y = c4y;
    }
}
