package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Recording state of the run info ("R"): one entry per channel.
 */
public class RecordSateEntity {
    @SerializedName("CS")
    private ChannelStateEntity[] channelStateEntities;

    public ChannelStateEntity[] getChannelStateEntities() {
        return channelStateEntities;
    }
}
