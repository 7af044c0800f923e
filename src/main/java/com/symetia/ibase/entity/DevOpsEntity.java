/*
 * Gson fills this from the run info JSON, one field per module key, with recording state under R.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Run info of the device (RESPONSE.INFO of the status query): communication modules, WiFi,
 * positioning and recording state. Absent modules stay null.
 */
public class DevOpsEntity {
    @SerializedName("3G")
    private ThreeGEntity threeGEntity;
    @SerializedName("4G")
    private ThreeGEntity fourGEntity;
    @SerializedName("5G")
    private ThreeGEntity fiveGEntity;
    @SerializedName("WIFI")
    private WifiStateEntity wifiStateEntity;
    @SerializedName("GPS")
    private GpsStateEntity gpsStateEntity;
    @SerializedName("BD")
    private BDStateEntity bdStateEntity;
    @SerializedName("GLONASS")
    private GlonassEntity glonassEntity;
    @SerializedName("MIX")
    private MixPlanetEntity mixPlanetEntity;
    @SerializedName("R")
    private RecordSateEntity mRecordSateEntity;

    public ThreeGEntity getThreeGEntity() {
        return threeGEntity;
    }

    public ThreeGEntity get4GEntity() {
        return fourGEntity;
    }

    public ThreeGEntity get5GEntity() {
        return fiveGEntity;
    }

    public WifiStateEntity getWifiStateEntity() {
        return wifiStateEntity;
    }

    public GpsStateEntity getGpsStateEntity() {
        return gpsStateEntity;
    }

    public BDStateEntity getBDStateEntity() {
        return bdStateEntity;
    }

    public GlonassEntity getGlonassState() {
        return glonassEntity;
    }

    public MixPlanetEntity getMixPlanetEntity() {
        return mixPlanetEntity;
    }

    public RecordSateEntity getmRecordSateEntity() {
        return mRecordSateEntity;
    }
}
