/*
 * Gson fills the nested device, OBD and fan objects and three int statuses from the upload's short
 * keys. Callers must null-check the nested objects, which stay null when their key is absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Module states of a GPS upload (KEY UPLOADGPSINFO), read by the module info screen. A status
 * missing from the upload is -1.
 */
public class ModuleInfoEntity {
    @SerializedName("DS")
    private DeviceStatus deviceStatus;
    @SerializedName("OBD")
    private OBDInfo obdInfo;
    @SerializedName("FAN")
    private FanInfo fanInfo;
    /**
     * The -1 initializers hold because Gson builds the object through the implicit no-argument
     * constructor before writing the keys that are present.
     */
    @SerializedName("CBS")
    private int controlBoxStatus = -1;
    @SerializedName("RWS")
    private int rwatchStatus = -1;
    @SerializedName("SLAS")
    private int soundLightAlarmStatus = -1;

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public OBDInfo getOBDInfo() {
        return obdInfo;
    }

    public FanInfo getFanInfo() {
        return fanInfo;
    }

    public int getControlBoxStatus() {
        return controlBoxStatus;
    }

    public int getRwatchStatus() {
        return rwatchStatus;
    }

    public int getSoundLightAlarmStatus() {
        return soundLightAlarmStatus;
    }

    /**
     * Fan module state under FAN; its status is 0 when the S key is absent.
     */
    public static class FanInfo {
        @SerializedName("S")
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
