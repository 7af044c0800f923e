package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reason of a platform fault and the advice for its repair; "<br/>" marks line breaks.
 */
public class FaultReason {
    @SerializedName("FaultReason")
    private String faultReason;
    @SerializedName("RepairAdvice")
    private String repairAdvice;

    public String getFaultReason() {
        return faultReason;
    }

    public String getRepairAdvice() {
        return repairAdvice;
    }
}
