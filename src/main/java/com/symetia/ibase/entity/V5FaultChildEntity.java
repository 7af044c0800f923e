package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * What a fault concerns: channels ("CH") or storage media ("S").
 */
public class V5FaultChildEntity {
    @SerializedName("CH")
    public V5FaultChannelEntity v5FaultChannelEntity;
    @SerializedName("S")
    public V5FaultStorageEntity[] v5FaultStorageEntityArray;
}
