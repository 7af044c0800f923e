/*
 * Gson maps one server's load entry from its named keys; the object has only getters.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Load of one platform server ("Result" of the server status query).
 */
public class ServerStatus {
    @SerializedName("PlatformName")
    private String platformName;
    @SerializedName("ServerName")
    private String serverName;
    @SerializedName("CpuShare")
    private double cpuShare;
    /**
     * Memory arrives as text, unlike the CPU and disk figures, which parse as doubles. The text is
     * kept exactly as given.
     */
    @SerializedName("TakeUpMemory")
    private String takeUpMemory;
    @SerializedName("DiskSpace")
    private double diskSpace;

    public String getPlatformName() {
        return platformName;
    }

    public String getServerName() {
        return serverName;
    }

    public double getCpuShare() {
        return cpuShare;
    }

    public String getTakeUpMemory() {
        return takeUpMemory;
    }

    public double getDiskSpace() {
        return diskSpace;
    }
}
