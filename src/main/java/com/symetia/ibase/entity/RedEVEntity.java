package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One remote device (IPC) of the MDVR.REDEV configuration.
 */
public class RedEVEntity {
    @SerializedName("EN")
    private int en;
    @SerializedName("LOCK")
    private int lock;
    @SerializedName("PROTYPE")
    private int protype;
    @SerializedName("REIP")
    private String reip;

    public int getEn() {
        return en;
    }

    public int getLock() {
        return lock;
    }

    public int getProtype() {
        return protype;
    }

    public String getReip() {
        return reip;
    }
}
