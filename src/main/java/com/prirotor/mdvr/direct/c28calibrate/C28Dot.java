package com.prirotor.mdvr.direct.c28calibrate;

import com.google.gson.annotations.SerializedName;

/**
 * One of the five calibration dots of a C28 camera (an element of the C28 dot array), in snapshot
 * pixels.
 */
public class C28Dot {

    @SerializedName("X")
    private int x;

    @SerializedName("Y")
    private int y;

    public C28Dot(int x, int y) {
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
