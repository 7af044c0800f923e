package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One storage medium of a disk fault: its index ("I") and type ("L").
 */
public class V5FaultStorageEntity {
    @SerializedName("I")
    public int index;
    @SerializedName("L")
    public int type;
}
