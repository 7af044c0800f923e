/*
 * Host RWatch row: sending calls generalImpl.upgradeRWatch, and it accepts only results whose
 * channel is -1.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch

import android.content.Context
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class HostDeviceRwatch(context: Context) : BaseMultiVersionEntity(context) {
    override fun sendCommand(): Int {
        return generalImpl.upgradeRWatch()
    }

    override fun setVersion(version: String) {
        super.setVersion(version)
        // Replaces the device-type label with a fixed string resource.
        viewBinding.textType.setText(R.string.device_module_storage_device_internal)
    }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return channelOfResult == -1
    }
}
