package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One satellite of the SI array of an UPLOADGPSINFO message.
 */
public class SatelliteInfo {

    @SerializedName("ID")
    private int id;

    /** 0 GPS, 1 BD, 2 GLONASS, ... (the order of the location screen's type names). */
    @SerializedName("T")
    private int satelliteType;

    /** Signal to noise ratio in dB; 0 means not usable. */
    @SerializedName("SNR")
    private int snr;

    /** Azimuth in degrees. */
    @SerializedName("AZ")
    private int locationAngle;

    /** Elevation in degrees. */
    @SerializedName("EL")
    private int heightAngle;

    public int getId() {
        return id;
    }

    public int getSatelliteType() {
        return satelliteType;
    }

    public int getSnr() {
        return snr;
    }

    public int getLocationAngle() {
        return locationAngle;
    }

    public int getHeightAngle() {
        return heightAngle;
    }
}
