/*
 * Bundles the fault list, recording part and storage part of a check with two flags the fitter
 * sets. It has no JSON mapping, so each value enters through a setter and is read back through the
 * matching getter on a later screen.
 */
package com.symetia.ibase.entity;

import java.util.List;

/**
 * The maintenance check as the app keeps it between screens, with the fitter's verdicts.
 */
public class MainTainFault {
    private List<FaultInfo> standardFaultInfos;
    private RecordInfo recordInfo;
    private StorageInfo storageInfo;
    /**
     * False until set, so a verdict never given reads the same as abnormal recording.
     */
    private boolean recordNormal;
    private boolean verify;

    public List<FaultInfo> getStandardFaultInfos() {
        return standardFaultInfos;
    }

    public void setStandardFaultInfos(List<FaultInfo> standardFaultInfos) {
        this.standardFaultInfos = standardFaultInfos;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    public boolean isRecordNormal() {
        return recordNormal;
    }

    public void setRecordNormal(boolean recordNormal) {
        this.recordNormal = recordNormal;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
