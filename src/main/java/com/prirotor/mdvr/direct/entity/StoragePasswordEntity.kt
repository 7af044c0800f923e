/*
 * Gson model pairing a storage index with an enable flag and the password value sent under KEY.
 */
package com.prirotor.mdvr.direct.entity

import com.google.gson.annotations.SerializedName

class StoragePasswordEntity {

    @SerializedName("ENABLE")
    var isEnable = 0

    @SerializedName("STORAGEINDEX")
    var storageIndex = -1

    @SerializedName("KEY")
    var md5edPassword = ""
}
