/*
 * Carries the device-status part of a GPS upload and, through its setters, the display strings and
 * lock flag the screens derive from it.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Device status of a GPS upload. As parsed, voltage, battery voltage and speed are in hundredths;
 * the screens also use this class for the formatted display strings (set through the setters).
 */
public class DeviceStatus {
    /**
     * A parsed 1250 here stands for 12.50 in the shown unit, so it is divided by 100 before
     * display.
     */
    @SerializedName("V")
    private double voltage;
    @SerializedName("CT")
    private String carTemp;
    @SerializedName("IT")
    private String deviceTemp;
    /**
     * Speed is a string though it holds hundredths, so it must be parsed before dividing; for
     * example "6000" is 60.00.
     */
    @SerializedName("S")
    private String speed;
    /**
     * "0" is km/h; anything else is shown as mph.
     */
    @SerializedName("SU")
    private String speedUnit;
    @SerializedName("BV")
    private String batteryVoltage;
    /**
     * Null when the BAT key is absent, not an empty list.
     */
    @SerializedName("BAT")
    private List<BatteryInfo> batteryInfoList;

    private String voltageStr;
    private String temperature;
    /**
     * Stays false until setDeviceLocked is called.
     */
    private boolean deviceLocked;

    public double getVoltage() {
        return voltage;
    }

    public String getCarTemp() {
        return carTemp;
    }

    public String getDeviceTemp() {
        return deviceTemp;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public List<BatteryInfo> getBatteryInfoList() {
        return batteryInfoList;
    }

    public void setBatteryInfoList(List<BatteryInfo> batteryInfoList) {
        this.batteryInfoList = batteryInfoList;
    }

    public String getVoltageStr() {
        return voltageStr;
    }

    public void setVoltageStr(String voltageStr) {
        this.voltageStr = voltageStr;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public boolean isDeviceLocked() {
        return deviceLocked;
    }

    public void setDeviceLocked(boolean deviceLocked) {
        this.deviceLocked = deviceLocked;
    }

    /**
     * One backup battery: index, status code (0..5) and capacity in percent.
     */
    public static class BatteryInfo {
        /**
         * The keys I, S and C belong to this nested object, so S here is the battery status and
         * does not clash with the outer S for speed.
         */
        @SerializedName("I")
        private int batteryIndex;
        @SerializedName("S")
        private int status;
        @SerializedName("C")
        private int batteryCapacity;

        public int getBatteryIndex() {
            return batteryIndex;
        }

        public int getStatus() {
            return status;
        }

        public int getBatteryCapacity() {
            return batteryCapacity;
        }
    }
}
