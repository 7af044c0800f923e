/*
 * Read-only Gson mapping of the eSIM status reply, with one nested object for each profile listed
 * under NUMLIST.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's eSIM: present (status 1) or not (2), its EID and its profiles.
 */
public class EsimEntity {

    /**
     * Under the class rule, 1 means present and 2 means absent; Gson leaves 0 when the key is
     * missing, which is neither.
     */
    @SerializedName("STATUS")
    private int status;

    @SerializedName("EID")
    private String eid;

    /**
     * Null when the reply has no NUMLIST key, so check before iterating.
     */
    @SerializedName("NUMLIST")
    private List<EsimNumber> numberList;

    public int getStatus() {
        return status;
    }

    public String getEid() {
        return eid;
    }

    public List<EsimNumber> getNumberList() {
        return numberList;
    }

    /** One profile of the eSIM; state 1 means active. */
    public static class EsimNumber {
        @SerializedName("STATE")
        private int state;

        @SerializedName("ICCID")
        private String iccid;

        @SerializedName("PROVIDER")
        private String providerName;

        @SerializedName("PROFILE")
        private String configName;

        public int getState() {
            return state;
        }

        public String getIccid() {
            return iccid;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getConfigName() {
            return configName;
        }
    }
}
