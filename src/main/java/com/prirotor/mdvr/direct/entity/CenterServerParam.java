package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * MDVR.MCMS of the device configuration: the servers and the mask of those in use (bit i for
 * server i).
 */
public class CenterServerParam {

    @SerializedName("M")
    private int mask;

    @SerializedName("SP")
    private List<ServerParam> serverParams = new ArrayList<>();

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public List<ServerParam> getServerParams() {
        return serverParams;
    }

    public void setServerParams(List<ServerParam> serverParams) {
        this.serverParams = serverParams;
    }
}
