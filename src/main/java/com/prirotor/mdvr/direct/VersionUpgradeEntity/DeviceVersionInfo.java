/*
 * Gson model of one device's version report, in which each field is filled from the upper-case
 * JSON key named in its @SerializedName. The VERS key nests more DeviceVersionInfo entries for
 * sub-devices, so the same class describes a device and its slaves recursively.
 * RwatchUpgradeEntity parses a VERS array into a list of these objects and works with the chip
 * number, the device type and channel, and the RWV value inside PVER. Only channelOfDevice has a
 * setter; the other fields can only be set by parsing.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceVersionInfo {
    @SerializedName("SLAVENUM")
    private int slaveNum;
    @SerializedName("VERS")
    private List<DeviceVersionInfo>  mSlaveDevicesVersions; // 子设备

    @SerializedName("CHIPNUM")
    private String chipNumber;

    @SerializedName("DEVCHN")
    private int channelOfDevice;

    @SerializedName("DEVTYPE")
    private int    deviceType;

    @SerializedName("VERSION")
    private String deviceVersion;

    @SerializedName("ALGOVERSION")
    private List<AlgorithmVersion> mAlgorithmVersions;

    /**
     * One ALGOVERSION entry pairing a TYPE string with its VER string. It is package-private, so
     * code outside this package can receive the list but cannot name the element type.
     */
    static class AlgorithmVersion{

        @SerializedName("TYPE")
        private String type;
        @SerializedName("VER")
        private String versin;

        public String getType() {
            return type;
        }

        public String getVersin() {
            return versin;
        }
    }

    @SerializedName("KERNEL")
    private String kernelVersion;

    @SerializedName("MCUVERSION")
    private String mcuVersion;

    /**
     * Peripheral versions nested under PVER. RwatchUpgradeEntity reads the RWV value here to
     * decide which entries carry an Rwatch.
     */
    @SerializedName("PVER")
    private ExtraVersion mExtraVersion;

    /**
     * The chip number is the key RwatchUpgradeEntity uses to drop duplicate entries; the first
     * entry with a given chip wins.
     */
    public String getChipNumber(){
        return chipNumber;
    }

    /**
     * The channel (DEVCHN) and the device type (DEVTYPE) are the two values passed to
     * profilebiz.upgradeRwatch to target one specific unit.
     */
    public int getChannelOfDevice() {
        return channelOfDevice;
    }

    public void setChannelOfDevice(int channelOfDevice) {
        this.channelOfDevice = channelOfDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public ExtraVersion getExtraVersion() {
        return mExtraVersion;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public int getSlaveNum() {
        return slaveNum;
    }

    public List<DeviceVersionInfo> getSlaveDevicesVersions() {
        return mSlaveDevicesVersions;
    }

    public List<AlgorithmVersion> getAlgorithmVersions() {
        return mAlgorithmVersions;
    }

    /**
     * Nested PVER object in which each short key maps to a version string, except SLAV, which
     * holds a list of strings.
     */
    public static class ExtraVersion {
        @SerializedName("RWV")
        private String rwatchVersion;

        @SerializedName("OBDV")
        private String obdVersion;

        @SerializedName("GDS")
        private String gdsVersion;

        @SerializedName("CP4")
        private String cp4Version;

        @SerializedName("SLAV")
        private List<String> dualSlaVersions;

        public String getRwatchVersion() {
            return rwatchVersion;
        }

        public List<String> getDualSlaVersions() {
            return dualSlaVersions;
        }
    }

}
