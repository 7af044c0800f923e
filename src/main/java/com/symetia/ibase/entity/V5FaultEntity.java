package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One fault: its id ("I") and, for video and disk faults, the channels or disks concerned ("E").
 */
public class V5FaultEntity {
    @SerializedName("I")
    public Integer faultId;
    @SerializedName("E")
    public V5FaultChildEntity v5FaultChildEntity;
}
