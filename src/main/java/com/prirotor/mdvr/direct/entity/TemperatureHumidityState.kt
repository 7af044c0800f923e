/*
 * Gson model holding a DATA array of sensor readings. Each item's getters scale the raw TEMP and
 * HUMI values down by ten and turn the raw value 0xffff into -1.
 */
package com.prirotor.mdvr.direct.entity

import com.google.gson.annotations.SerializedName

class TemperatureHumidityState {
    @SerializedName("DATA")
    var itemList: Array<TemperatureHumidityItem> = arrayOf()

    class TemperatureHumidityItem {
        @SerializedName("ID")
        var id = 0

        @SerializedName("LINK")
        var online = 0

        // The check runs before dividing. Example: raw 253 reads as 25.3, and raw 0xffff reads as
        // -1.
        @SerializedName("TEMP")
        var temperature = 0f
            get() = if (field == 0xffff.toFloat()) -1f else field / 10

        @SerializedName("HUMI")
        var humidity = 0f
            get() = if (field == 0xffff.toFloat()) -1f else field / 10

        //以下两个不是json返回
        private var isOnline = false

        // Keeps the private flag and the serialized LINK field in step, while isOnline() reads
        // only the LINK field.
        fun setOnline(online: Boolean) {
            isOnline = online
            this.online = if (online) 1 else 0
        }

        fun isOnline(): Boolean {
            return online == 1
        }
    }
}
