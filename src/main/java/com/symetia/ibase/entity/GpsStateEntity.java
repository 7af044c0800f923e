package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * State of a positioning module in the run info ("GPS", and alike for BD, GLONASS and mixed).
 */
public class GpsStateEntity {
    /**
     * Module status: 2 signal normal, 3 signal invalid.
     */
    @SerializedName("S")
    private int s;
    /**
     * Number of satellites.
     */
    @SerializedName("N")
    private int n;
    @SerializedName("G")
    private GpsDetail gpsDetail;

    public int getS() {
        return s;
    }

    public int getN() {
        return n;
    }

    public GpsDetail getGpsDetail() {
        return gpsDetail;
    }

    /**
     * A position fix; angle and speed are in hundredths.
     */
    public static class GpsDetail {
        @SerializedName("C")
        private int angle;
        @SerializedName("S")
        private int speed;

        public int getAngle() {
            return angle;
        }

        public int getSpeed() {
            return speed;
        }
    }
}
