/*
 * Gson fills each field from the JSON key named in its SerializedName, and the getters only return
 * those fields, so no logic sits between the parsed reply and its callers.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.entity.BluetoothEntity;

/**
 * RESPONSE of the general status query (all modules) on C6D devices.
 */
public class DeviceStatusC6d {

    /**
     * Sections sent as JSON arrays are held as arrays; a key absent from the reply leaves its
     * field null, so callers must check before indexing.
     */
    @SerializedName("COMM")
    private CommunicateEntity[] communicateEntities;

    @SerializedName("WIFI")
    private WifiInfoC6d[] wifiInfos;

    /**
     * GPS, Bluetooth and ACC arrive as single objects rather than arrays.
     */
    @SerializedName("GPS")
    private GpsInfoEntity gpsInfoEntity;

    @SerializedName("BLUETOOTH")
    private BluetoothEntity bluetoothEntity;

    @SerializedName("CAMERA")
    private CameraInfoC6d[] cameraInfos;

    @SerializedName("ACC")
    private AccInfoC6d accInfo;

    @SerializedName("IO")
    private IoInfo[] ioInfos;

    @SerializedName("STORAGE")
    private StorageInfoC6d[] storageInfos;

    @SerializedName("CENTERSERVER")
    private CenterServerInfo[] centerServerInfos;

    /**
     * Getters return the stored arrays themselves, so a caller that changes an element changes
     * this object too.
     */
    public CommunicateEntity[] getCommunicateEntities() {
        return communicateEntities;
    }

    public WifiInfoC6d[] getWifiInfos() {
        return wifiInfos;
    }

    public GpsInfoEntity getGpsInfoEntity() {
        return gpsInfoEntity;
    }

    public BluetoothEntity getBluetoothEntity() {
        return bluetoothEntity;
    }

    public CameraInfoC6d[] getCameraInfos() {
        return cameraInfos;
    }

    public AccInfoC6d getAccInfo() {
        return accInfo;
    }

    public IoInfo[] getIoInfos() {
        return ioInfos;
    }

    public StorageInfoC6d[] getStorageInfos() {
        return storageInfos;
    }

    public CenterServerInfo[] getCenterServerInfos() {
        return centerServerInfos;
    }
}
