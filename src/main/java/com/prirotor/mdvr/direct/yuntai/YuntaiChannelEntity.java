package com.prirotor.mdvr.direct.yuntai;

import com.google.gson.annotations.SerializedName;

/**
 * One element of MDVR.PTZP (indexed by channel): whether a PTZ head is enabled on that channel.
 */
public class YuntaiChannelEntity {

    //是否启用云台 1:启用
    @SerializedName("EN")
    private int enable;

    public int getEnable() {
        return enable;
    }
}
