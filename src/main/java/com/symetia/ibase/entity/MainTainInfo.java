/*
 * Gathers the fault list, recording info, storage info and last maintenance time of a check, each
 * stored through its setter rather than by Gson. The nested UtcEntity is parsed on its own by Gson
 * from the device clock keys CURT and Z.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of the device's maintenance check (DEVVERIFY), built by IGsonUtils.analysisFaultInfo.
 */
public class MainTainInfo {
    /**
     * Null until setStandardFaultInfos is called.
     */
    private List<FaultInfo> standardFaultInfos;
    private RecordInfo recordInfo;
    private StorageInfo storageInfo;
    private String mainTainLastTime;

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

    public void setMainTainLastTime(String mainTainLastTime) {
        this.mainTainLastTime = mainTainLastTime;
    }

    /**
     * Device clock (RESPONSE of GETCTRLUTC): epoch seconds and time zone text such as "540A".
     */
    public static class UtcEntity {
        /**
         * Held as a long so that second counts beyond the int range parse without overflow.
         */
        @SerializedName("CURT")
        private long currentTime;
        @SerializedName("Z")
        private String utcZone;

        public long getCurrentTime() {
            return currentTime;
        }

        public String getUtcZone() {
            return utcZone;
        }
    }
}
