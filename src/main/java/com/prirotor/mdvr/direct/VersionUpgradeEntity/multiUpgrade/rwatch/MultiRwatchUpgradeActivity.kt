/*
 * The activity lists the rwatch units of a host and its slave devices with their versions, lets
 * the user select some, and starts their upgrade. doBusiness first reads the host version
 * (getDevVersion) and then the combined version report (getAllDevVersion), which replaces the list
 * with per-channel SlaveDeviceRwatch entries when it finds any. Upgrade progress arrives through
 * deviceMsgCallback as UPEVENTSTATUS JSON and is passed to every entity through setResult. Once no
 * checked item is still upgrading, doBusiness runs again after 15 seconds with
 * isGetVersionAgainAfterUpgrade set, so both fetches copy new version text onto existing entries
 * instead of adding new ones. The list and the two flags are shared by the UI handlers, the IO
 * coroutines and the device callback.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TableLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.symetia.ibase.base.BaseActivity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceVersionInfo
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.databinding.ActivityMultiSlaUpgradeBinding
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Coroutines launched here run in MainScope by default; the scope is cancelled in onDestroy, which
 * also stops any fetch or upgrade coroutine still running.
 */
class MultiRwatchUpgradeActivity : BaseActivity(),CoroutineScope by MainScope() {
    private var viewBinding: ActivityMultiSlaUpgradeBinding? = null

    /**
     * Shared instance used for both version queries and the combined rwatch upgrade command.
     */
    internal var generalImpl = GeneralImpl.getInstance()

    /**
     * Entries shown in tabLayout, one view per entry in list order. The host entry from
     * getDevVersion stays here unless getAllDevVersion finds at least one rwatch version on the
     * first load.
     */
    internal var list: ArrayList<BaseMultiVersionEntity> = ArrayList()

    /**
     * Set only in getAllDevVersion on the first load when the combined report has entries; it
     * switches the ok button from per-item upgrades to one bitmask command.
     */
    var isDataFromGetAllVersionInterface : Boolean = false

    /**
     * False on the first load, so fetched entries are appended; true on the reload after an
     * upgrade, so fetched versions are matched onto entries already in the list.
     */
    var isGetVersionAgainAfterUpgrade : Boolean = false

    override fun initViews(vararg views: View?) {
        registerEventBus()

        // Select-all toggle: if any entry is unchecked, all are checked; otherwise all are
        // unchecked. With an empty list getIsAllChecked returns true, so a tap shows the default
        // box.
        findViewById<TextView>(R.id.checkbox).setOnClickListener({ view ->
            if (!getIsAllChecked()) {
                list.forEach({ baseMultiVersionEntity -> baseMultiVersionEntity.setChecked(true) })
                findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_selected);
            } else {
                list.forEach({ baseMultiVersionEntity -> baseMultiVersionEntity.setChecked(false) })
                findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_default);
            }
        })

        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.ok_btn).setOnClickListener {
            showProgress()
            // Runs on IO so the upgrade calls do not run on the UI thread.
            launch(Dispatchers.IO) {
                if (isDataFromGetAllVersionInterface) {
                    // Bitmask of checked channels, one bit per channel: checked channels 0 and 3
                    // give 1 or 8 = 9. The host entry uses channel 31, which sets the Int sign
                    // bit.
                    var channel = 0
                    list.forEach { baseMultiVersionEntity ->
                        if (baseMultiVersionEntity.isChecked() and (baseMultiVersionEntity is SlaveDeviceRwatch)) {
                            channel = channel or (1 shl baseMultiVersionEntity.channel)
                            baseMultiVersionEntity.upgrade()
                        }
                    }
                    // Sent once after every checked slave entry has been told to upgrade.
                    generalImpl.upgradeRwatch(0, channel)
                } else {
                    // Without the combined version data, every checked item upgrades itself.
                    list.forEach { baseMultiVersionEntity ->
                        if (baseMultiVersionEntity.isChecked()) {
                            baseMultiVersionEntity.upgrade()
                        }
                    }
                }
                // If work is still running, the progress stays up until the reload triggered from
                // deviceMsgCallback finishes. With nothing checked, getIsAllFinished returns true
                // and the progress closes at once.
                withContext(Dispatchers.Main) {
                    if (getIsAllFinished()) {
                        dismissProgress()
                    }
                }
            }
        }
        // Reset so the first doBusiness builds the list rather than updating it.
        isGetVersionAgainAfterUpgrade = false
        // Registered here and unregistered in onDestroy, so upgrade events are received only while
        // the activity is alive.
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    override fun doBusiness(mContext: Context?) {
        showProgress()
        launch {
            // Awaited first so the host entry is already in the list before getAllDevVersion
            // decides whether to clear it.
            getDevVersion().await()
            getAllDevVersion().join()
            withContext(Dispatchers.Main) {
                dismissProgress()
            }
        }
    }

    /**
     * Matches by runtime class name and channel. A HostDeviceRwatch only updates another
     * HostDeviceRwatch, and a SlaveDeviceRwatch only updates the slave entry on the same channel.
     * The version is set on the UI thread.
     */
    internal fun updateItemVersionText(device: BaseMultiVersionEntity) {
        list.forEach { localValue ->
            if (localValue.javaClass.getName() == device.javaClass.getName() && (localValue.channel == device.channel)) {
                runOnUiThread {
                    localValue.setVersion(device.getVersion())
                }
            }
        }
    }

    /**
     * The returned 0 is never used; the Deferred only lets doBusiness wait for this fetch. A
     * missing or empty rwatch version adds nothing to the list.
     */
    fun getDevVersion(): Deferred<Int> = async(Dispatchers.IO) {
        var rwatchVersion = ""
        var entity =  generalImpl.queryVersionInfo()
        if (entity != null) {
            if (entity.rwatch != null) {
                rwatchVersion = entity.rwatch
            }
        }
        if (!rwatchVersion.isNullOrEmpty()) {
            val rwatchDevice = HostDeviceRwatch(this@MultiRwatchUpgradeActivity)
            rwatchDevice.setVersion(rwatchVersion)
            if (isGetVersionAgainAfterUpgrade) {
                updateItemVersionText(rwatchDevice)
            } else {
                list.add(rwatchDevice)
            }
        }
        // The table is rebuilt only on the first load; on the reload the existing views keep their
        // entities.
        withContext(Dispatchers.Main) {
            if (!isGetVersionAgainAfterUpgrade) {
                findViewById<TableLayout>(R.id.tabLayout).removeAllViews()
                list.forEach {
                    findViewById<TableLayout>(R.id.tabLayout).addView(it.getView())
                }
            }
        }
        0
    }

    /**
     * Stops without touching the list on an error code (after a toast), a missing VERS key or an
     * empty VERS string. VERS is parsed by Gson as a single DeviceVersionInfo that holds the host
     * data plus slaveDevicesVersions.
     */
    fun getAllDevVersion(): Job = launch (Dispatchers.IO){
        var response =
                generalImpl.getAllDevVersionInfo()
        if (response.error != 0) {
            withContext(Dispatchers.Main) {
                showToast(getString(ErrorCode.parseCode(response.error)))
            }
            return@launch
        }
        var state = response.responseStr
        var json = JSONObject(state)
        if (!json.has("VERS")) {
            return@launch
        }
        var hashMap: HashMap<Int, DeviceVersionInfo> =
                HashMap<Int, DeviceVersionInfo>()
        var deviceListType = object : TypeToken<List<DeviceVersionInfo>>() {}.type
        var jsonValue = json.getString("VERS")
        if (jsonValue.isNullOrEmpty()) {
            return@launch
        }

        var deviceVersionInfo =
                Gson().fromJson<DeviceVersionInfo>(jsonValue, DeviceVersionInfo::class.java)
        if (deviceVersionInfo == null) {
            return@launch
        }

        //Host
        if (deviceVersionInfo.extraVersion != null) {
            var extraVersionInfo = (deviceVersionInfo.extraVersion)
            if (extraVersionInfo.rwatchVersion != null && !extraVersionInfo.rwatchVersion.isNullOrEmpty()) {
                // The host is keyed as channel 31 so it shares one map with slaves keyed by
                // channelOfDevice. A slave reporting channel 31, or two slaves reporting the same
                // channel, overwrite each other, and the last one wins.
                deviceVersionInfo.channelOfDevice = 31
                hashMap.set(deviceVersionInfo.channelOfDevice, deviceVersionInfo)
            }
        }


        //slave
        //decode device list
        if (deviceVersionInfo.slaveDevicesVersions != null) {
            // Null slaves and slaves without an rwatch version are skipped.
            deviceVersionInfo.slaveDevicesVersions.forEach { slaveDeviceVersionInfo ->
                if ((slaveDeviceVersionInfo != null) && (slaveDeviceVersionInfo.extraVersion != null)) {
                    var extraVersionInfo = (slaveDeviceVersionInfo.extraVersion)
                    if (extraVersionInfo.rwatchVersion != null && !extraVersionInfo.rwatchVersion.isNullOrEmpty()) {
                        hashMap.set(slaveDeviceVersionInfo.channelOfDevice, slaveDeviceVersionInfo)
                    }
                }
            }
        }

        // If the map is empty, the host entry stays, the flag stays false, and the ok button
        // upgrades items one by one.
        if (hashMap.size > 0 && !isGetVersionAgainAfterUpgrade) {
            list.clear()
            isDataFromGetAllVersionInterface = true
        }

        // Every map entry, including the host at channel 31, becomes a SlaveDeviceRwatch, so the
        // host is upgraded through the bitmask like the slaves.
        hashMap.forEach({ entry ->
            var item = entry.value
            var extraVersionInfo = (item.extraVersion)
            if ((extraVersionInfo.rwatchVersion != null) && !extraVersionInfo.rwatchVersion.isNullOrEmpty()) {
                var slaveDeviceRwatch =
                        SlaveDeviceRwatch(this@MultiRwatchUpgradeActivity)
                slaveDeviceRwatch.setVersion(extraVersionInfo.rwatchVersion)
                slaveDeviceRwatch.channel = item.channelOfDevice
                slaveDeviceRwatch.setSlaveDeviceType(item.deviceType)
                if (isGetVersionAgainAfterUpgrade) {
                    updateItemVersionText(slaveDeviceRwatch)
                } else {
                    list.add(slaveDeviceRwatch)
                }
            }
        })
        // Unlike getDevVersion, this rebuild also runs on the reload, re-adding the views of the
        // same entities.
        withContext(Dispatchers.Main) {
            findViewById<TableLayout>(R.id.tabLayout).removeAllViews()
            list.forEach { baseMultiVersionEntity ->
                findViewById<TableLayout>(R.id.tabLayout).addView(baseMultiVersionEntity.getView())
            }
        }
    }


    // Keeps the select-all checkbox in sync with the item selection
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(messageEvent: MessageEvent.MultiUpgradeCheckedChange) {
        if (!getIsAllChecked()) {
            findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_default);
        }else{
            findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_selected);

        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_multi_rwatch_upgrade
    }

    var deviceMsgCallback: STNetDeviceCallback = object : STNetDeviceCallback {
        // Only JSON objects whose KEY is UPEVENTSTATUS are handled. Missing fields such as PARAM,
        // CHL, POS or ERRORCODE throw JSONException, which is passed to ExceptionHandler.
        override fun deviceMsgCallback(msgType: STNetDevMsgType?, datas: ByteArray?, datalen: Int, ulMsgParam2: Int) {
            if (datas == null) {
                return
            }
            try {
                var state = String(datas, 0, datas!!.size, Charset.forName("utf-8"))
                KLog.e("json", "deviceMsgCallback is $state")
                val json = JSONObject(state)
                if (!json.has("KEY")) {
                    return
                }
                val key = json.getString("KEY")
                if ("UPEVENTSTATUS" != key) {
                    return
                }
                var errorCode = getErrorCode(json)
                var param = json.getJSONObject("PARAM")
                if (param.has("DEVPOS")) {
                    KLog.e("ai", "UPEVENTSTATUS has devpos")
                    // JSONTokener tells a scalar DEVPOS from an array. A scalar applies the
                    // top-level error code to every entity with channel and position -1; an array
                    // passes each element's CHL, POS and ERRORCODE to every entity in turn.
                    val posType = JSONTokener(param.get("DEVPOS").toString()).nextValue()
                    if (posType is Int) {
                        KLog.e("ai", "UPEVENTSTATUS  devpos is object")
                        list.forEach { baseMultiVersionEntity ->
                            baseMultiVersionEntity.setResult(-1, -1, errorCode)
                        }
                    } else if (posType is JSONArray) {
                        //slave need get channel info
                        val devPos = param.getJSONArray("DEVPOS")
                        for (index in 0 until devPos.length()) {
                            val chl = devPos.getJSONObject(index).getInt("CHL")
                            val pos = devPos.getJSONObject(index).getInt("POS")
                            val errCode = devPos.getJSONObject(index).getInt("ERRORCODE")
                            val position = devPos.getJSONObject(index).getInt("POS")
                            list.forEach { baseMultiVersionEntity ->
                                baseMultiVersionEntity.setResult(chl, pos, errCode)
                            }
                        }
                    }
                } else {
                    KLog.e("ai", "UPEVENTSTATUS no devpos")
                    list.forEach { baseMultiVersionEntity ->
                        baseMultiVersionEntity.setResult(-1, -1, errorCode)
                    }
                }
                val allFinish = getIsAllFinished()
                KLog.e("ai", "UPEVENTSTATUS allFinished =$allFinish, isDataFromGetAllVersionInterface = $isDataFromGetAllVersionInterface")
                // The 15000 ms delay is posted on tabLayout, so the reload and its progress
                // handling run on the UI thread.
                if (allFinish) {
                    // Re-reads the versions once the device has had time to restart
                    findViewById<TableLayout>(R.id.tabLayout).postDelayed(Runnable {
                        isGetVersionAgainAfterUpgrade = true
                        doBusiness(this@MultiRwatchUpgradeActivity)
                    }, 15000)
                }
            } catch (e: JSONException) {
                ExceptionHandler.handle(e)
            }

        }
    }

    /**
     * Returns -1 only when PARAM is absent; a PARAM without ERRORCODE throws.
     */
    internal fun getErrorCode(obj: JSONObject): Int {
        if (obj.has("PARAM")) {
            return obj.getJSONObject("PARAM").getInt("ERRORCODE")
        }
        return -1

    }

    /**
     * True for an empty list, because no entry is found unchecked.
     */
    private fun getIsAllChecked() : Boolean {
        var result: Boolean = true
        list.forEach{ baseMultiVersionEntity ->
            if (baseMultiVersionEntity.isChecked() == false) result = false
        }
        return result
    }

    // True when no checked item is still upgrading
    internal fun getIsAllFinished() : Boolean {
        var result : Boolean = true
        list.forEach {
            if (it.isChecked() && it.isUpgrading()) result = false
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        cancel()
    }
}
