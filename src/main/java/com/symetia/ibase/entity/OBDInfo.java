package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * OBD reading of a GPS upload. The one-letter fields carry their JSON key as their name; values
 * are in hundredths where the screens divide by 100.
 */
public class OBDInfo {
    public double A;
    public int B;
    public double DL;
    public double DY;
    public double R;
    public double S;
    public int T;
    public double TY;
    public double WT;
    @SerializedName("CT")
    public double coolantTemp;
    @SerializedName("BV")
    public double batteryVoltage;
    /**
     * -1 when the report has no connect status.
     */
    @SerializedName("OS")
    private int obdConnectStatus = -1;
    @SerializedName("RT")
    private int runtime;
    @SerializedName("TD")
    private int turnDirection;

    public int getObdConnectStatus() {
        return obdConnectStatus;
    }

    public int getRuntime() {
        return runtime;
    }

    public int getTurnDirection() {
        return turnDirection;
    }
}
