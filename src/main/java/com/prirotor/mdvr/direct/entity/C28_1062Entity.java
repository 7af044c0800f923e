package com.prirotor.mdvr.direct.entity;

/**
 * Calibration of a 1062 C28 camera: the reference dot in the 1920-wide image, the mounting
 * height in cm and whether it is enabled.
 */
public class C28_1062Entity {

    private int enable;
    private int dotX;
    private int dotY;
    private int height;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getDotX() {
        return dotX;
    }

    public void setDotX(int dotX) {
        this.dotX = dotX;
    }

    public int getDotY() {
        return dotY;
    }

    public void setDotY(int dotY) {
        this.dotY = dotY;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
