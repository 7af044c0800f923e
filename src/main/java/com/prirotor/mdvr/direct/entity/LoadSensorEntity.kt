/*
 * Gson model of a load sensor report: a total weight under VOL and sensor entries under F, each
 * with an ID and LINK state.
 */
package com.prirotor.mdvr.direct.entity

import com.google.gson.annotations.SerializedName

class LoadSensorEntity {
    @SerializedName("VOL")
    var totalWeight = 0

    @SerializedName("F")
    var sensorList: List<LoadSeneorDetail>

    /**
     * The list starts empty, so it holds no entries when F is absent.
     */
    init {
        sensorList = ArrayList()
    }

    class LoadSeneorDetail {
        @SerializedName("ID")
        var id = 0

        @SerializedName("LINK")
        var status = 0 // 0 未连接 1已连接
    }
}
