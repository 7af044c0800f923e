package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recording part of the maintenance check ("R").
 */
public class RecordInfo {
    @SerializedName("RNO")
    private int channelNum;
    /**
     * Video standard: 0 PAL (25 fps), 1 NTSC (30 fps).
     */
    @SerializedName("TS")
    private int ts;
    @SerializedName("CH")
    private List<ChannelInfo> channelInfos;

    public int getChannelNum() {
        return channelNum;
    }

    public int getTs() {
        return ts;
    }

    public List<ChannelInfo> getChannelInfos() {
        return channelInfos;
    }
}
