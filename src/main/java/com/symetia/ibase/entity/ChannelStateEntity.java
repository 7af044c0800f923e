package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Recording state of one channel (an R.CS item of the run info).
 */
public class ChannelStateEntity {
    @SerializedName("C")
    private int c;
    @SerializedName("CAS")
    private int cas;

    public int getC() {
        return c;
    }

    public int getCas() {
        return cas;
    }
}
