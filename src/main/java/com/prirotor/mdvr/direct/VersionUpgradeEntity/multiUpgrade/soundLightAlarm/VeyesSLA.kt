/*
 * Upgrade entry for an external sound-light alarm at one device position: it shows the
 * external-device label, starts the upgrade through generalImpl, and claims results with no
 * channel whose position equals devPosition.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context

import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class VeyesSLA(context: Context) :
    BaseMultiVersionEntity(context) {

    /**
     * Defaults to 0, so position 0 is matched until it is reassigned.
     */
    var devPosition = 0

    override fun setVersion(version: String) {
        super.setVersion(version)
        viewBinding.textType.setText(R.string.device_module_storage_device_external)
    }

    override fun checkIfHandleResult(channel: Int, devPosition: Int): Boolean {
        return channel == -1 && devPosition != -1 && devPosition == this@VeyesSLA.devPosition
    }

    override fun sendCommand(): Int {
        return generalImpl.upgradeSoundLightAlarm()
    }

}
