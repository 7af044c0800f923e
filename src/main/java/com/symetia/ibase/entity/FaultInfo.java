package com.symetia.ibase.entity;

import java.util.List;

/**
 * One entry of the maintenance check's fault list ("F"). Sensor-type entries hold the faults of
 * their sub-devices in faultInfosList.
 */
public class FaultInfo {
    private boolean hashFault;
    private List<FaultInfo> faultInfosList;

    public boolean isHashFault() {
        return hashFault;
    }

    public void setHashFault(boolean hashFault) {
        this.hashFault = hashFault;
    }

    public void setFaultInfosList(List<FaultInfo> faultInfosList) {
        this.faultInfosList = faultInfosList;
    }
}
