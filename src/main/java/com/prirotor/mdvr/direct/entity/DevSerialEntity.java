package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One serial port of the device: its name, the device on it, the baud rate code (0-7) and the
 * connection state (0 disconnected, 1 connected).
 */
public class DevSerialEntity {

    @SerializedName("SN")
    private String serialNumber;

    @SerializedName("DEVNAME")
    private String deviceName;

    @SerializedName("BAUDRATE")
    private int baudRate;

    @SerializedName("STATUS")
    private int connectStatus;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getConnectStatus() {
        return connectStatus;
    }
}
