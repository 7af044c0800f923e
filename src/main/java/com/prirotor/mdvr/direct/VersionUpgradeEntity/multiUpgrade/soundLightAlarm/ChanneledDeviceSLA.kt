/*
 * Upgrade entry bound to one channel and device position: it claims a result only when both match,
 * and its sendCommand starts nothing, returning 0.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context

import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class ChanneledDeviceSLA(context: Context) :
    BaseMultiVersionEntity(context) {

    /**
     * Stays -1 until assigned, so checkIfHandleResult rejects every result until then.
     */
    var devPosition: Int = -1

    override fun checkIfHandleResult(channel: Int, devPosition: Int): Boolean {
        return channel != -1 && channel == this.channel && devPosition != -1 && devPosition == this@ChanneledDeviceSLA.devPosition
    }

    override fun sendCommand(): Int {
        return 0
    }

}
