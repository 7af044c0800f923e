package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Storage part of the maintenance check ("S"): the health records of the disks.
 */
public class StorageInfo {
    @SerializedName("SNO")
    private int storNum;
    @SerializedName("PR")
    private List<PassRecord> passRecords;

    public List<PassRecord> getPassRecords() {
        return passRecords;
    }

    /**
     * False as soon as one disk (SD cards aside) is damaged, health status 2 or worse; no records
     * count as normal.
     */
    public boolean isNormal() {
        if (passRecords == null) {
            return true;
        }
        for (PassRecord passRecord : passRecords) {
            if (passRecord.getHealthStatus() >= 2 && passRecord.getStorgeType() != 1) {
                return false;
            }
        }
        return true;
    }
}
