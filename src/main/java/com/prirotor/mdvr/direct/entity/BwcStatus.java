package com.prirotor.mdvr.direct.entity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;

/**
 * State of one body-worn camera, one element of the BWCS array of an UPLOADBWCINFO message.
 */
public class BwcStatus {

    /** Connection state; 2 means connected, and then the camera records on {@link #channel}. */
    public static final int STATUS_CONNECTED = 2;

    @SerializedName("PID")
    private String policeId;

    @SerializedName("DID")
    private String deviceId;

    @SerializedName("ST")
    private int status;

    @SerializedName("CH")
    private int channel;

    public String getPoliceId() {
        return policeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getStatus() {
        return status;
    }

    public int getChannel() {
        return channel;
    }

    public String getBwcConnectStatus(Context context) {
        return context.getString(status == STATUS_CONNECTED
                ? R.string.connect_status_connected : R.string.connect_status_unconnected);
    }
}
