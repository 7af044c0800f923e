/*
 * Slave RWatch row: sendCommand sends nothing and returns 0, so upgrade shows it executing.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class SlaveDeviceRwatch(context: Context) :
    BaseMultiVersionEntity(context) {
    override fun sendCommand(): Int {
        return 0
    }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        // Rejecting -1 first keeps a row whose channel is still -1 from claiming host results.
        return if (channelOfResult == -1) {
            false
        } else {
            channelOfResult == channel
        }
    }
}
