/*
 * Upgrade entry for the host's own sound-light alarm: after each version update it shows the
 * internal-device label, it starts the upgrade through generalImpl, and it claims only results
 * that carry neither a channel nor a device position (both -1).
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context

import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class HostDeviceSLA(context: Context) :
    BaseMultiVersionEntity(context) {

    override fun setVersion(version: String) {
        super.setVersion(version)
        viewBinding.textType.setText(R.string.device_module_storage_device_internal)
    }

    override fun sendCommand(): Int {
        return generalImpl.upgradeSoundLightAlarm()
    }

    override fun checkIfHandleResult(channel: Int, devPosition: Int): Boolean {
        return channel == -1 && devPosition == -1
    }

}
