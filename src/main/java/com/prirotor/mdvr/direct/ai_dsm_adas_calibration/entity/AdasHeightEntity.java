package com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity;

import com.google.gson.annotations.SerializedName;

/**
 * ADAS installation parameters under MDVR.IAP (read and written whole through "MDVR-IAP").
 * Heights are in the unit given by heightUnit: 0 = cm, 1 = inch.
 */
public class AdasHeightEntity {

    //前向ADAS安装高度
    @SerializedName("IH")
    private int height;

    //后向ADAS安装高度
    @SerializedName("BIH")
    private int backwardAdasHeight;

    //单位 0:cm 1:inch
    @SerializedName("HU")
    private int heightUnit;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackwardAdasHeight(int backwardAdasHeight) {
        this.backwardAdasHeight = backwardAdasHeight;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }
}
