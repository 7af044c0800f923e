/*
 * Holds one task row that Gson fills from the platform's JSON by the key in each SerializedName.
 * There are no setters, so after parsing the object is only read through its getters.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A maintenance task as the platform lists it ("Items" of /api/task).
 */
public class DeviceTask {
    @SerializedName("ChipCode")
    private String chipCode;
    @SerializedName("CarLicense")
    private String carLicense;
    @SerializedName("Username")
    private String username;
    @SerializedName("AppointTime")
    private String appointTime;
    /**
     * Comma-separated fault type ids.
     */
    @SerializedName("BeforeFaultId")
    private String beforeFaultId;
    /**
     * Stays 0 when the JSON has no RepairState key, because Gson leaves an absent primitive at its
     * default.
     */
    @SerializedName("RepairState")
    private int repairState;

    public String getChipCode() {
        return chipCode;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public String getUsername() {
        return username;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getBeforeFaultId() {
        return beforeFaultId;
    }

    public int getRepairState() {
        return repairState;
    }
}
