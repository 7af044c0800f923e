package com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The ADAS installation parameters of the newer platform, which also carry the vehicle head
 * width, the head length and the camera's distance from the left side.
 */
public class AdasHeightEntityN9M20 extends AdasHeightEntity {

    //车头宽度
    @SerializedName("CHW")
    private int carHeadWidth;

    //车头长度
    @SerializedName("CHL")
    private int carHeadLength;

    //距左侧距离
    @SerializedName("LD")
    private int leftDistence;

    public int getCarHeadWidth() {
        return carHeadWidth;
    }

    public void setCarHeadWidth(int carHeadWidth) {
        this.carHeadWidth = carHeadWidth;
    }

    public int getCarHeadLength() {
        return carHeadLength;
    }

    public void setCarHeadLength(int carHeadLength) {
        this.carHeadLength = carHeadLength;
    }

    public int getLeftDistence() {
        return leftDistence;
    }

    public void setLeftDistence(int leftDistence) {
        this.leftDistence = leftDistence;
    }
}
