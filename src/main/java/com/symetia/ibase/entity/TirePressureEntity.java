package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tyre pressure module state (TIREP of a device info push): 1 = connected, and one entry per tyre.
 */
public class TirePressureEntity {
    @SerializedName("EN")
    private int enable;
    @SerializedName("DATA")
    private List<TireData> dataList;

    public int getEnable() {
        return enable;
    }

    public List<TireData> getDataList() {
        return dataList;
    }

    /**
     * One tyre: pressure in tenths of a bar, temperature in °C.
     */
    public static class TireData {
        @SerializedName("P")
        private float pressure;
        @SerializedName("T")
        private int temperature;

        public float getPressure() {
            return pressure;
        }

        public int getTemperature() {
            return temperature;
        }
    }
}
