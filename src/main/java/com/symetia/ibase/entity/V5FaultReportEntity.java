package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Fault report of the device (RESPONSE.INFO of GETRUNINFO): the list of current faults.
 */
public class V5FaultReportEntity {
    @SerializedName("F")
    public V5FaultEntity[] v5FaultArray;
}
