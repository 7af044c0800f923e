/*
 * Carries the lock's values as Gson maps them from the ID, LINK, AUTH, STATE and VOL keys. With no
 * setters, these values come only from parsing.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * State of the electronic lock (general status query, ELECLOCK push).
 */
public class ElectronicLockState {
    @SerializedName("ID")
    private String idString;
    @SerializedName("LINK")
    private int linkState;
    @SerializedName("AUTH")
    private int authorizationState;
    @SerializedName("STATE")
    private int deviceState;
    /**
     * A missing VOL key leaves this at 0, the same as a reading of zero.
     */
    @SerializedName("VOL")
    private int voltagePerctent;

    public String getIdString() {
        return idString;
    }

    public int getLinkState() {
        return linkState;
    }

    public int getAuthorizationState() {
        return authorizationState;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getVoltagePerctent() {
        return voltagePerctent;
    }
}
