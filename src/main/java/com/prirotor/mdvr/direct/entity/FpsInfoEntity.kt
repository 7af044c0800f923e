/*
 * Gson model for a per-channel frame rate report: a KEY string plus a PARAM object with received
 * and decoded video rates.
 */
package com.prirotor.mdvr.direct.entity

import com.google.gson.annotations.SerializedName

open class FpsInfoEntity {
    /**
     * This is lateinit, so reading it before Gson fills PARAM throws.
     */
    @SerializedName("PARAM")
    lateinit var fps:FpsData
    @SerializedName("KEY")
    var key:String? = null
    open class FpsData{
        @SerializedName("CH")
        @JvmField var channel = 0
        @SerializedName("RECVEVIDEO")
        @JvmField var receiveFps:String = ""
        @SerializedName("DECODEVIDEO")
        @JvmField var decodeFps:String = ""
    }
}
