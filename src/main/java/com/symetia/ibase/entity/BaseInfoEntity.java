package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * PARAM of a GPS upload (KEY UPLOADGPSINFO): position, device status, OBD and six-axis readings.
 * Parts the device did not send stay null.
 */
public class BaseInfoEntity {
    @SerializedName("G")
    private GpsStateEntity.GpsDetail gpsInfo;
    @SerializedName("DS")
    private DeviceStatus deviceStatus;
    @SerializedName("OBD")
    private OBDInfo obdInfo;
    @SerializedName("X6")
    private X6Info x6Info;

    public GpsStateEntity.GpsDetail getGpsInfo() {
        return gpsInfo;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public OBDInfo getObdInfo() {
        return obdInfo;
    }

    public X6Info getX6Info() {
        return x6Info;
    }
}
