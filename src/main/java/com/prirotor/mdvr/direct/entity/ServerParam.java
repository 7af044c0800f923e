/*
 * Gson model of one server entry: a central server address and port, a media server address and
 * port, and int codes for enable, protocol type and network type. Apart from getIsEnable, every
 * accessor passes its value through unchanged.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One centre server of the device configuration (an element of MDVR.MCMS.SP or MDVR.ECMS).
 * QuickSettingViewModel renames the ECMS keys NT, RS and RPORT to NWT, CS and CPORT and back.
 */
public class ServerParam {

    /** 1 enabled, 0 disabled. */
    @SerializedName("EN")
    private int isEnable;

    @SerializedName("PT")
    private int protocolType;

    @SerializedName("NWT")
    private int networkType;

    /**
     * Kept as a String, so whatever host text the JSON holds is carried as is, with no parsing
     * here.
     */
    @SerializedName("CS")
    private String centerServerIp;

    @SerializedName("CPORT")
    private int centerServerPort;

    @SerializedName("MS")
    private String mediaServerIp;

    @SerializedName("MPORT")
    private int mediaServerPort;

    /**
     * Turns the stored int into a boolean by comparing it with 1, so 0 and any other value, such
     * as 2, read as disabled. The setter still takes the raw int, so the getter and setter do not
     * share a type.
     */
    public boolean getIsEnable() {
        return isEnable == 1;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getCenterServerIp() {
        return centerServerIp;
    }

    public void setCenterServerIp(String centerServerIp) {
        this.centerServerIp = centerServerIp;
    }

    public int getCenterServerPort() {
        return centerServerPort;
    }

    public void setCenterServerPort(int centerServerPort) {
        this.centerServerPort = centerServerPort;
    }

    public String getMediaServerIp() {
        return mediaServerIp;
    }

    public void setMediaServerIp(String mediaServerIp) {
        this.mediaServerIp = mediaServerIp;
    }

    public int getMediaServerPort() {
        return mediaServerPort;
    }

    public void setMediaServerPort(int mediaServerPort) {
        this.mediaServerPort = mediaServerPort;
    }
}
