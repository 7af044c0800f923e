/*
 * Backs one row of a multi-device upgrade list, with its own inflated layout holding a checkbox,
 * version, type and result text. Subclasses supply the command to send and decide which incoming
 * results belong to the row. Checking the box posts EventBus events. upgrade() sends the command
 * for a checked row and shows either executing or an error. setResult later applies a reported
 * code to the row that accepts it, which ends its upgrading state.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.ChanneledDeviceSLA
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.VeyesSLA
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.databinding.LayoutMultiUpgradeItemBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseMultiVersionEntity(context: Context) {
    protected var viewBinding: LayoutMultiUpgradeItemBinding
    protected var context: Context
    private var isUpgrading = false
    private var isUpdateSuccess = false
    protected var generalImpl: GeneralImpl
    /**
     * Sent with channeled check events, and compared with result channels by subclasses such as
     * SlaveDeviceRwatch.
     */
    var channel = -1
    /**
     * Stays -1 until setSlaveDeviceType stores a code.
     */
    var mSlaveDeviceType = -1

    init {
        viewBinding = LayoutMultiUpgradeItemBinding.inflate(LayoutInflater.from(context))
        this.context = context
        generalImpl = GeneralImpl.getInstance()
        // Every change posts the generic event. A VeyesSLA or ChanneledDeviceSLA row also posts
        // its own event, so it sends two per change, and the channeled one carries the row's
        // channel.
        viewBinding.checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isCheck: Boolean ->
            EventBus.getDefault()
                .post(MessageEvent.MultiUpgradeCheckedChange().also { it.isCheck = isCheck })
            if (this@BaseMultiVersionEntity is VeyesSLA) {
                EventBus.getDefault()
                    .post(MessageEvent.MultiUpgradeVeyesDeviceChecked().also { it.isCheck = isCheck })
            }
            if (this@BaseMultiVersionEntity is ChanneledDeviceSLA) {
                EventBus.getDefault()
                    .post(MessageEvent.MultiUpgradeSlaveDeviceChecked().also {
                        it.isCheck = isCheck
                        it.channel = channel
                    })
            }
        }
    }

    open fun setVersion(version: String) {
        viewBinding.textVersion.text = version
    }

    open fun getVersion(): String {
        return viewBinding.textVersion.text.toString()
    }

    open fun setSlaveDeviceType(type: Int) {
        mSlaveDeviceType = type
        // Codes 0 to 15 get a fixed label; any other code, including the -1 default, leaves the
        // type text empty.
        viewBinding.textType.text = when (type) {
            0 -> "DVR"
            1 -> "NVR"
            2 -> "MDVR"
            3 -> "XPAD"
            4 -> "IPC"
            5 -> "BWC"
            6 -> "P2"
            7 -> "DSM"
            8 -> "AIBOX"
            9 -> "RWATCH"
            10 -> "GPS"
            11 -> "DIALMODULE"
            12 -> "GDS"
            13 -> "ADKIT"
            14 -> "P3"
            15 -> "AIBOX-MA"
            else -> ""
        }
    }

    fun isChecked(): Boolean {
        return viewBinding.checkbox.isChecked
    }

    fun setChecked(checked: Boolean) {
        // Returns early when the box already holds the value, so only a real change reaches the
        // listener that posts events.
        if (viewBinding.checkbox.isChecked == checked) {
            return
        }
        viewBinding.checkbox.isChecked = checked
    }

    fun isUpgrading(): Boolean {
        return isUpgrading
    }

    fun setUpgrading(upgrading: Boolean) {
        isUpgrading = upgrading
    }

    /**
     * Ends the row's upgrade round, whatever result it got; its result no longer stands, so the
     * screen reads the versions the device now reports.
     */
    fun stopUpgrade() {
        isUpgrading = false
        isUpdateSuccess = false
    }

    /**
     * True when the last result this row claimed in the running round is shown as a success.
     */
    fun getIsUpdateSuccess(): Boolean {
        return isUpdateSuccess
    }

    abstract fun sendCommand(): Int
    fun getView(): View {
        return viewBinding.root
    }

    fun upgrade(): Int {
        // An unchecked row sends nothing and returns 0, the same value a successful send returns.
        if (!isChecked()) {
            return 0
        }
        val ret = sendCommand()
        isUpgrading = ret == 0
        // View.post runs the text change on the UI thread, whichever thread calls upgrade.
        viewBinding.textResult.post {
            if (ret != 0) {
                setResultTextAndColor(ret)
            } else {
                viewBinding.textResult.setText(context.resources.getString(R.string.EXECUTING))
                viewBinding.textResult.setTextColor(context.resources.getColor(R.color.execute_success))
            }
        }
        return ret
    }

    fun setResult(channelOfResult: Int = -1, devPosition: Int = -1, errorcode: Int) {
        // Logging comes before any filtering, so ignored results are logged too, and
        // checkIfHandleResult runs twice.
        KLog.e(
            "ai",
            "UPEVENTSTATUS  setResult   channel= $channelOfResult, pos = $devPosition ,errorcode = $errorcode ," + checkIfHandleResult(
                channelOfResult,
                devPosition
            )
        )
        if (!isChecked()) {
            return
        }
        // A zero code leaves the row showing executing; only nonzero codes end its round.
        if (errorcode == 0) {
            return
        }
        if (!checkIfHandleResult(channelOfResult, devPosition)) {
            return
        }
        isUpgrading = false
        // Success here means ErrorCode gives the code the success colour, the same test
        // setResultTextAndColor applies.
        isUpdateSuccess = ErrorCode.parseCodeColor(errorcode)
        setResultTextAndColor(errorcode)
    }

    private fun setResultTextAndColor(errorcode: Int) {
        viewBinding.textResult.post {
            viewBinding.textResult.setText(
                context.getString(
                    ErrorCode.parseCode(
                        errorcode
                    )
                )
            )
            if (ErrorCode.parseCodeColor(errorcode)) {
                viewBinding.textResult.setTextColor(context.resources.getColor(R.color.execute_success))
            } else {
                viewBinding.textResult.setTextColor(context.resources.getColor(R.color.execute_failed))
            }
        }
    }

    /**
     * Overrides cannot redeclare these defaults, so a call with no arguments passes -1 for both.
     */
    abstract fun checkIfHandleResult(channelOfResult: Int = -1, devPosition: Int = -1): Boolean
}
