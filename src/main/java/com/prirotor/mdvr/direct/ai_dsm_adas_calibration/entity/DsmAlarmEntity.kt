/*
 * Gson model whose sensitivity field maps to the JSON key "ESST".
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity

import com.google.gson.annotations.SerializedName

class DsmAlarmEntity {

    @SerializedName("ESST")
    var sensitivity: Int = 2

}
