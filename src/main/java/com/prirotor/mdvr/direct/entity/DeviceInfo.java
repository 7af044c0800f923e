package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * RESPONSE of the general status queries for Bluetooth, eSIM and serial ports; each query fills
 * its own part.
 */
public class DeviceInfo {

    @SerializedName("BLUETOOTH")
    private BluetoothEntity bluetoothEntity;

    @SerializedName("ESIM")
    private EsimEntity esimEntity;

    @SerializedName("DEVSERIAL")
    private DevSerialEntity[] serialEntities;

    public BluetoothEntity getBluetoothEntity() {
        return bluetoothEntity;
    }

    public EsimEntity getEsimEntity() {
        return esimEntity;
    }

    public DevSerialEntity[] getSerialEntities() {
        return serialEntities;
    }
}
