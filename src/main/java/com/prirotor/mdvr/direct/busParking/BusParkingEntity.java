package com.prirotor.mdvr.direct.busParking;

import com.google.gson.annotations.SerializedName;

/**
 * The bus parking line of MDVR.IAP.RBP: the centre of the line in snapshot pixels. A y of 0 means
 * not calibrated yet.
 */
public class BusParkingEntity {

    //停车线中心点(图片像素)
    @SerializedName("X")
    private int x;

    @SerializedName("Y")
    private int y;

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
