package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a task on the passenger counters (P2 of a task push): per door its device index
 * (255 = none) and result code.
 */
public class P2resultEntity {
    @SerializedName("PN")
    private int pn;
    @SerializedName("DI")
    private int[] di;
    @SerializedName("RES")
    private int[] res;

    public int getPn() {
        return pn;
    }

    public int[] getDi() {
        return di;
    }

    public int[] getRes() {
        return res;
    }
}
