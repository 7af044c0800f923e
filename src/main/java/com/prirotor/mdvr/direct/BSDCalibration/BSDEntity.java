package com.prirotor.mdvr.direct.BSDCalibration;

import com.google.gson.annotations.SerializedName;

/**
 * One element of MDVR.IAP.BSDC, indexed by BSD direction (0 = left, 1 = right). The cross point is
 * in snapshot pixels; heights and distances are in cm.
 */
public class BSDEntity {

    //标定十字交叉点
    @SerializedName("CPX")
    private int crossPointX;

    @SerializedName("CPY")
    private int crossPointY;

    //安装高度
    @SerializedName("BH")
    private int bsdHeight;

    //距车头距离
    @SerializedName("DCH")
    private int distence2CarHead;

    public int getCrossPointX() {
        return crossPointX;
    }

    public void setCrossPointX(int crossPointX) {
        this.crossPointX = crossPointX;
    }

    public int getCrossPointY() {
        return crossPointY;
    }

    public void setCrossPointY(int crossPointY) {
        this.crossPointY = crossPointY;
    }

    public int getBsdHeight() {
        return bsdHeight;
    }

    public void setBsdHeight(int bsdHeight) {
        this.bsdHeight = bsdHeight;
    }

    public int getDistence2CarHead() {
        return distence2CarHead;
    }

    public void setDistence2CarHead(int distence2CarHead) {
        this.distence2CarHead = distence2CarHead;
    }
}
