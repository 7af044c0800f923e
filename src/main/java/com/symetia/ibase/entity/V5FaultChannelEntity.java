package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Channels of a video fault: the faulty channels' bits ("C") within the valid mask ("M").
 */
public class V5FaultChannelEntity {
    @SerializedName("C")
    public long channelBit;
    @SerializedName("M")
    public long channelMask;
}
