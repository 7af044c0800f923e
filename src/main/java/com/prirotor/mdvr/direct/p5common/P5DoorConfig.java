/*
 * Gives the Gson path to the P5 door position. Each nested level is null when its key is absent,
 * so callers must check getMdvr() and getRip() before calling getDoorPosition(). A missing DEVP
 * key reads as 0.
 */
package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * The P5's door position: {"MDVR":{"RIP":{"DEVP":n}}}, n counted from 0.
 */
public class P5DoorConfig {

    @SerializedName("MDVR")
    private Mdvr mdvr;

    public Mdvr getMdvr() {
        return mdvr;
    }

    public static class Mdvr {
        @SerializedName("RIP")
        private Rip rip;

        public Rip getRip() {
            return rip;
        }
    }

    public static class Rip {
        //门位置
        @SerializedName("DEVP")
        private int doorPosition;

        public int getDoorPosition() {
            return doorPosition;
        }
    }
}
