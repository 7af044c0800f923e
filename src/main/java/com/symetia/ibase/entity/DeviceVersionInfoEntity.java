package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Versions of the device and its modules (RESPONSE of the version query, or DEVINFO of the
 * upgrade file query). A module the device lacks is absent, so its getter returns null.
 */
public class DeviceVersionInfoEntity {
    @SerializedName("MANVERSION")
    private String manVersion;
    @SerializedName("MCU")
    private String mcu;
    @SerializedName("CP4")
    private String cp4;
    @SerializedName("GDS")
    private String gds;
    /**
     * Versions of the cellular modules, one per module.
     */
    @SerializedName("WMV")
    private String[] cellModule;
    @SerializedName("RWV")
    private String rwatch;
    @SerializedName("RWV2")
    private String rwatch2;
    @SerializedName("SLAV")
    private String soundLightAlarm;
    @SerializedName("LSLAV")
    private String leftSoundLightAlarm;
    @SerializedName("RSLAV")
    private String rightSoundLightAlarm;
    @SerializedName("BTV")
    private String bluetooth;
    @SerializedName("CBV")
    private String controlBoxVersion;
    @SerializedName("GPSV")
    private String gpsVersion;
    @SerializedName("PBV")
    private String powerBox;
    @SerializedName("PRTV")
    private String printer;
    /**
     * Set when the device refused the query instead of answering with versions.
     */
    @SerializedName("ERRORCODE")
    private int errorCode;

    public String getManVersion() {
        return manVersion;
    }

    public String getMcu() {
        return mcu;
    }

    public String getCp4() {
        return cp4;
    }

    public String getGds() {
        return gds;
    }

    public String[] getCellModule() {
        return cellModule;
    }

    public String getRwatch() {
        return rwatch;
    }

    public String getSoundLightAlarm() {
        return soundLightAlarm;
    }

    public String getLeftSoundLightAlarm() {
        return leftSoundLightAlarm;
    }

    public String getRightSoundLightAlarm() {
        return rightSoundLightAlarm;
    }

    public void setRwatch(String rwatch) {
        this.rwatch = rwatch;
    }

    public String getRwatch2() {
        return rwatch2;
    }

    public void setRwatch2(String rwatch2) {
        this.rwatch2 = rwatch2;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public String getControlBoxVersion() {
        return controlBoxVersion;
    }

    public String getGpsVersion() {
        return gpsVersion;
    }

    public String getPowerBox() {
        return powerBox;
    }

    public String getPrinter() {
        return printer;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
