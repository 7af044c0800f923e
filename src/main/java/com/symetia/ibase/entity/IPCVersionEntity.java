package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Firmware version of one IPC (an item of RESPONSE.VERS of GETIPCVERS).
 */
public class IPCVersionEntity {
    @SerializedName("V")
    private String version;

    public String getVersion() {
        return version;
    }
}
