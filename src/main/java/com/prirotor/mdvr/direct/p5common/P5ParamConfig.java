/*
 * Nests the P5 record under MDVR, PIS and PCP5T so Gson maps it at that config path. Only the
 * innermost level has a setter. A caller therefore changes the record inside an object that was
 * already read, which keeps the outer levels, rather than building the nesting from nothing.
 */
package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * The config read and written for the P5 parameters: {"MDVR":{"PIS":{"PCP5T":{"P5":{…}}}}}.
 */
public class P5ParamConfig {

    @SerializedName("MDVR")
    private P5Mdvr p5Mdvr;

    /**
     * Null when the JSON has no MDVR key, as is each getter below when its own key is missing.
     */
    public P5Mdvr getP5Mdvr() {
        return p5Mdvr;
    }

    public static class P5Mdvr {
        @SerializedName("PIS")
        private P5Pis p5Pis;

        public P5Pis getP5Pis() {
            return p5Pis;
        }
    }

    public static class P5Pis {
        @SerializedName("PCP5T")
        private P5Pcp5t p5Pcp5t;

        public P5Pcp5t getP5Pcp5t() {
            return p5Pcp5t;
        }
    }

    public static class P5Pcp5t {
        @SerializedName("P5")
        private P5DataEntity p5DataEntity;

        public P5DataEntity getP5DataEntity() {
            return p5DataEntity;
        }

        /**
         * Replaces the whole P5 record, not single fields. Set the edited object here before
         * serializing the outer config.
         */
        public void setP5DataEntity(P5DataEntity p5DataEntity) {
            this.p5DataEntity = p5DataEntity;
        }
    }
}
