package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * MDVR.RIP of the device configuration: the vehicle the device is fitted in.
 */
public class RipCarinfo {

    @SerializedName("CARNUM")
    private String carNumber;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
