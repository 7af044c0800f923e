package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One input of an external three-state IO device (an EXDEVIOSTATUS item).
 */
public class ThreeStateIOInfo {
    @SerializedName("S")
    public int status;
    @SerializedName("U")
    public int use;
}
