package com.prirotor.mdvr.direct.c27Calibration;

import com.google.gson.annotations.SerializedName;

/**
 * A point of the C27 calibration in snapshot pixels: either the calibration dot or the cross
 * point of a channel.
 */
public class C27DotEntity {

    @SerializedName("X")
    private int x;

    @SerializedName("Y")
    private int y;

    public C27DotEntity(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
