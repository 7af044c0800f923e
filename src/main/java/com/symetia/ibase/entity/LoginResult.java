package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Device information answered after login (RESPONSE of GETDEVINFOEX).
 */
public class LoginResult {
    /**
     * User level of the login; ADMIN_LEVEL is the administrator.
     */
    private static final int ADMIN_LEVEL = 2;

    @SerializedName("CHANNEL")
    private int channel;
    @SerializedName("DEVNAME")
    private String devName;
    @SerializedName("CARNAME")
    private String carName;
    @SerializedName("CNAME")
    private String clientName;
    @SerializedName("DSNO")
    private String dsNo;
    @SerializedName("MTYPE")
    private int mainType;
    @SerializedName("STYPE")
    private int subType;
    @SerializedName("LEVEL")
    private int level;
    @SerializedName("FSV")
    private int fileSystemVersion;
    /**
     * Platform version; from 1 on the device speaks the new platform protocol.
     */
    @SerializedName("PV")
    private int platformVersion;
    /**
     * Whether the device can search by stream; -1 when the device did not say.
     */
    @SerializedName("TSE")
    private int loginTse = -1;

    public int getChannel() {
        return channel;
    }

    /**
     * One bit per channel of the device, e.g. 4 channels give 0b1111.
     */
    public long getAllChannelBits() {
        return (1L << channel) - 1;
    }

    public String getDevName() {
        return devName;
    }

    public String getCarName() {
        return carName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDsNo() {
        return dsNo;
    }

    public int getMainType() {
        return mainType;
    }

    public int getSubType() {
        return subType;
    }

    public int getLevel() {
        return level;
    }

    public boolean isAdmin() {
        return level == ADMIN_LEVEL;
    }

    public int getFileSystemVersion() {
        return fileSystemVersion;
    }

    public boolean isNewPlayformVersion() {
        return platformVersion >= 1;
    }

    public int getLoginTse() {
        return loginTse;
    }

    public void setLoginTse(int loginTse) {
        this.loginTse = loginTse;
    }
}
