package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The body-worn cameras known to the device, as the device status query (bit 32) reports them.
 */
public class BwcInfo {

    /** 0 when the device's Wi-Fi is not in the mode that serves body-worn cameras. */
    @SerializedName("WIFIMODE")
    private int wifiMode;
    @SerializedName("BWCS")
    private BwcStatus[] bwcStatus;

    public int getWifiMode() {
        return wifiMode;
    }

    public BwcStatus[] getBwcStatus() {
        return bwcStatus;
    }

    public void setBwcStatus(BwcStatus[] bwcStatus) {
        this.bwcStatus = bwcStatus;
    }
}
