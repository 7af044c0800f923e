package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * The passenger counter's answer to getGetOnOffNumber: people on and off and the door state.
 */
public class OnOffNumber {

    //上车人数
    @SerializedName("getonNum")
    private int onNum;

    //下车人数
    @SerializedName("getoffNum")
    private int offNum;

    //门状态 1:开
    @SerializedName("doorStatus")
    private int doorStatus;

    public int getOnNum() {
        return onNum;
    }

    public int getOffNum() {
        return offNum;
    }

    public int getDoorStatus() {
        return doorStatus;
    }
}
