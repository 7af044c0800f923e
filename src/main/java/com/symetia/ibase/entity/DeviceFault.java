/*
 * Holds one fault row that Gson reads from the maintenance platform's fault list, with where and
 * when it last occurred.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A device fault as the maintenance platform lists it ("Items" of /api/fault).
 */
public class DeviceFault {
    @SerializedName("ChipCode")
    private String chipCode;
    @SerializedName("CarLicense")
    private String carLicense;
    /**
     * Integer rather than int, so a missing FaultType stays null and getFaultType can return null;
     * unboxing that into an int would throw.
     */
    @SerializedName("FaultType")
    private Integer faultType;
    @SerializedName("FaultCount")
    private String faultCount;
    @SerializedName("LastTime")
    private String lastTime;
    /**
     * 2 means the fault waits for a repair task.
     */
    @SerializedName("RepairState")
    private int repairState;
    /**
     * Either a plain text or an object with FaultReason and RepairAdvice.
     */
    @SerializedName("FaultReason")
    private Object faultReason;
    /**
     * Position, altitude, direction and speed are strings, so callers parse them before doing
     * arithmetic.
     */
    @SerializedName("Lng")
    private String lng;
    @SerializedName("Lat")
    private String lat;
    @SerializedName("Altitude")
    private String altitude;
    @SerializedName("Direction")
    private String direction;
    @SerializedName("Speed")
    private String speed;

    public String getChipCode() {
        return chipCode;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public Integer getFaultType() {
        return faultType;
    }

    public String getFaultCount() {
        return faultCount;
    }

    public String getLastTime() {
        return lastTime;
    }

    /**
     * A missing RepairState reads as 0, the int default.
     */
    public int getRepairState() {
        return repairState;
    }

    /**
     * Gson turns a JSON string into a String and a JSON object into a Map, so callers check the
     * type before casting.
     */
    public Object getFaultReason() {
        return faultReason;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getDirection() {
        return direction;
    }

    public String getSpeed() {
        return speed;
    }
}
