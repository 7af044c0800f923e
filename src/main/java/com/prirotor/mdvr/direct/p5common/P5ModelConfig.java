package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * The camera mode config of the P5: {"MDVR":{"IPCCTR":[{"OPM":n}, …]}}; element 0 is the P5's own
 * camera, and OPM 2 puts it in calibration mode.
 */
public class P5ModelConfig {

    @SerializedName("MDVR")
    private P5Mdvr p5Mdvr;

    public P5Mdvr getP5Mdvr() {
        return p5Mdvr;
    }

    public static class P5Mdvr {
        @SerializedName("IPCCTR")
        private Ipcctr[] ipcctrArr;

        public Ipcctr[] getIpcctrArr() {
            return ipcctrArr;
        }
    }

    public static class Ipcctr {
        //工作模式
        @SerializedName("OPM")
        private int optionModel;

        public int getOptionModel() {
            return optionModel;
        }

        public void setOptionModel(int optionModel) {
            this.optionModel = optionModel;
        }
    }
}
