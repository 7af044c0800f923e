/*
 * Lists the sound-and-light alarm units of a device with their versions and lets the user choose
 * which ones to upgrade. On start it reads the single-device version info, and after that the
 * multi-device version JSON. If the multi-device data yields per-channel entries, it replaces the
 * list and upgrades go out as channel bit masks. Upgrade status messages from the device are
 * passed to every item. Once no checked item is still upgrading, the screen waits 15 s, ends the
 * round and reads versions again. isGetVersionAgainAfterUpgrade makes those later reads update
 * existing rows in place instead of adding new ones.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.symetia.ibase.base.BaseActivity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceVersionInfo
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import com.prirotor.mdvr.direct.common.ErrorCode

import java.nio.charset.Charset

import kotlinx.android.synthetic.main.activity_multi_sla_upgrade.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class MultiSLAUpgradeActivity : BaseActivity(), CoroutineScope by MainScope(){

    /**
     * Set to true only by getAllDevVersion, when that read finds channeled entries on the first
     * load; it then chooses the mask-based upgrade path in ok_btn.
     */
    var isDataFromGetAllVersionInterface = false //判断是否从获取多版本里的声光报警数据
    private val generalImpl = GeneralImpl.getInstance()
    /**
     * Rows shown in tabLayout; filled by both version reads and read by every check, upgrade and
     * result handler.
     */
    private val list = arrayListOf<BaseMultiVersionEntity>()
    /**
     * While false, version reads add new rows and rebuild tabLayout; once
     * DeviceMsgCallbackRunnable sets it true, reads only copy new version text into matching
     * existing rows.
     */
    var isGetVersionAgainAfterUpgrade = false

    override fun bindLayout(): Int = R.layout.activity_multi_sla_upgrade

    override fun initViews(vararg views: View?) {
        registerEventBus()

        checkbox.setOnClickListener {
            // flag is true when every row is checked, so a click unchecks all rows and shows the
            // default box; otherwise it checks all rows.
            val flag = getIsAllChecked()
            for (item in list) {
                item.setChecked(!flag)
            }
            if (flag) {
                checkbox.setBackgroundResource(R.drawable.playback_checkbox_default)
            } else {
                checkbox.setBackgroundResource(R.drawable.playback_checkbox_selected)
            }
        }

        cancel_btn.setOnClickListener {
            finish()
        }
        ok_btn.setOnClickListener {

            // Nothing starts unless at least one row is checked.
            if (list.all { !it.isChecked() }) {
                showToast(getString(R.string.select_a_version))
                return@setOnClickListener
            }

            launch(Dispatchers.IO) {
                if (!isDataFromGetAllVersionInterface) {

                    // Calls upgrade on each row in order and stops on reaching the second
                    // VeyesSLA, so that row and any row after it are not called.
                    var num = 0
                    for (item in list) {
                        if (item is VeyesSLA)
                            num++
                        if (num > 1) {
                            break
                        }
                        item.upgrade()
                    }

                } else {

                    // bit mask of channels, and per channel a bit mask of device positions
                    var channels = 0
                    // Indexed by channel, so channel numbers must be 0..31; the host entry uses
                    // 31.
                    val channeled = IntArray(32)

                    for (item in list) {
                        if(item.isChecked() && item is ChanneledDeviceSLA) {
                            // Example: a checked row with channel 2 and devPosition 1 sets bit 4
                            // in channels and bit 2 in channeled[2]; channel 31 sets the sign bit
                            // of channels.
                            channels = channels or (1 shl item.channel)
                            channeled[item.channel] = channeled[item.channel] or (1 shl item.devPosition)
                            item.upgrade()
                        }
                    }
                    // Sent once, after every checked row has been marked through its own upgrade
                    // call.
                    generalImpl.upgradeMultiChanneledSla(channels, channeled)
                }

                withContext(Dispatchers.Main) {
                    // The progress is closed here only if no checked row is already upgrading;
                    // otherwise the device callback closes it later.
                    if (getIsAllFinished()) {
                        dismissProgress()
                    }
                }
            }
        }

        // Makes the first reads in doBusiness add rows rather than update them.
        isGetVersionAgainAfterUpgrade = false//再次获取设备的所有版本信息
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    override fun doBusiness(ctx: Context?) {
        showProgress()
        // getDevVersion is awaited before getAllDevVersion starts, so the later read can clear the
        // rows built by the first when channeled data exists.
        launch{
            getDevVersion().await()
            getAllDevVersion().join()
            withContext(Dispatchers.Main){
                dismissProgress()
            }
        }
    }

    private fun getDevVersion(): Deferred<Int> = async(Dispatchers.IO) {
        // If no version info comes back, the list is left as it is and 0 is returned.
        val versionEntity = generalImpl.queryVersionInfo() ?: return@async 0

        var veyesVersion = ""
        var leftVeyesVersion = ""
        var rightVeyesVersion = ""

        veyesVersion = versionEntity.soundLightAlarm?:""
        leftVeyesVersion = versionEntity.leftSoundLightAlarm?:""
        rightVeyesVersion = versionEntity.rightSoundLightAlarm?:""

        // A left unit becomes a VeyesSLA at position 1 and a right unit one at position 2; the
        // matching in updateItemVersionText relies on these positions.
        if(!TextUtils.isEmpty(leftVeyesVersion)){
            val VeyesSLA = VeyesSLA(this@MultiSLAUpgradeActivity)
            VeyesSLA.setVersion(leftVeyesVersion)
            VeyesSLA.devPosition = 1
            if(isGetVersionAgainAfterUpgrade){
                updateItemVersionText(VeyesSLA)
            }else{
                list.add(VeyesSLA)
            }
        }

        if(!TextUtils.isEmpty(rightVeyesVersion)){
            val VeyesSLA = VeyesSLA(this@MultiSLAUpgradeActivity)
            VeyesSLA.setVersion(rightVeyesVersion)
            VeyesSLA.devPosition = 2
            if(isGetVersionAgainAfterUpgrade){
                updateItemVersionText(VeyesSLA)
            }else{
                list.add(VeyesSLA)
            }
        }

        // The host row is created only when neither side reports a version but the combined value
        // is present.
        if (TextUtils.isEmpty(leftVeyesVersion) && TextUtils.isEmpty(rightVeyesVersion) && !TextUtils.isEmpty(veyesVersion)) {
            val hostDeviceSLA = HostDeviceSLA(this@MultiSLAUpgradeActivity)
            hostDeviceSLA.setVersion(veyesVersion)
            if(isGetVersionAgainAfterUpgrade){
                updateItemVersionText(hostDeviceSLA)
            }else{
                list.add(hostDeviceSLA)
            }
        }

        withContext(Dispatchers.Main) {
            if (!isGetVersionAgainAfterUpgrade) {
                // Views are rebuilt only on the first read; later reads change text in the
                // existing rows.
                tabLayout.removeAllViews()
                list.map{ item -> tabLayout.addView(item.getView()) }
            }
        }
        return@async 0
    }

    private fun getAllDevVersion() = launch(Dispatchers.IO){
        val vers = generalImpl.allDevVersionInfo

        // A non-zero error shows a toast and leaves the list built by getDevVersion unchanged.
        if (vers.error != 0) {
            withContext(Dispatchers.Main) {
                showToast(getString(ErrorCode.parseCode(vers.error)))
            }
            return@launch
        }
        val str = vers.responseStr
        val jsonObject = JSONObject(str)
        if (!jsonObject.has("VERS")) {
            return@launch
        }
        val vs = jsonObject.getString("VERS")
        if(vs.isNullOrEmpty()){
            return@launch
        }

        // The VERS value is itself a JSON string, parsed a second time into DeviceVersionInfo.
        val mainDeviceVersionInfo = Gson().fromJson(vs, DeviceVersionInfo::class.java) ?: return@launch

        val map : java.util.HashMap<Int, DeviceVersionInfo> = HashMap()

        //解析主机版本号
        mainDeviceVersionInfo.extraVersion?.let {
            it.dualSlaVersions?.let {
                if (it.isNotEmpty()) {
                    // The host's own dual alarm versions are stored under key 31, which also keeps
                    // them apart from slave channels.
                    mainDeviceVersionInfo.channelOfDevice = 31
                    map[mainDeviceVersionInfo.channelOfDevice] = mainDeviceVersionInfo
                }
            }
        }

        // Slaves without extraVersion are skipped; a slave reporting the same channel as an
        // earlier entry replaces it in the map.
        mainDeviceVersionInfo.slaveDevicesVersions?.forEach {
            if (it == null || it.extraVersion == null) {
                return@forEach
            }
            map[it.channelOfDevice] = it
        }

        // With at least one map entry on the first load, the rows from getDevVersion are dropped
        // and the channeled path takes over.
        if (map.size > 0 && !isGetVersionAgainAfterUpgrade) {
            list.clear()
            isDataFromGetAllVersionInterface = true
        }

        map.forEach { (k, v) ->
            v.extraVersion?.let {
                it.dualSlaVersions?.let {
                    // Each non-empty slot becomes one row, and its index is used as devPosition,
                    // so an empty slot 0 with a filled slot 1 gives a single row at position 1.
                    for (i in 0..it.lastIndex) {
                        if (!it[i].isNullOrEmpty()) {
                            val item = ChanneledDeviceSLA(this@MultiSLAUpgradeActivity)
                            item.setVersion(it[i])
                            item.devPosition = i
                            item.channel = k
                            item.setSlaveDeviceType(v.deviceType)
                            if(isGetVersionAgainAfterUpgrade){
                                updateItemVersionText(item)
                            }else{
                                list.add(item)
                            }
                        }
                    }
                }
            }
        }
        withContext(Dispatchers.Main){
            if(!isGetVersionAgainAfterUpgrade){
                tabLayout.removeAllViews()
                list.forEach {
                    tabLayout.addView(it.getView())
                }
            }
        }

    }

    /**
     * Posted to the UI thread by updateItemVersionText; copies the freshly read host version into
     * the shown row when the channels match.
     */
    internal inner class HostItemVersionUpdate(item: HostDeviceSLA, multiSLAUpgradeActivity: MultiSLAUpgradeActivity, multiVersionEntity: BaseMultiVersionEntity) : Runnable {

        private val item: HostDeviceSLA
        private val multiVersionEntity: BaseMultiVersionEntity

        init {
            this.item = item
            this.multiVersionEntity = multiVersionEntity
        }

        override fun run() {
            if (item.channel == multiVersionEntity.channel) {
                item.setVersion((multiVersionEntity as HostDeviceSLA).getVersion())
            }
        }
    }

    /**
     * UI-thread task that copies the new version into a VeyesSLA row when channel and devPosition
     * both match the fresh entry.
     */
    internal inner class VeyesItemVersionUpdate(item: VeyesSLA, multiSLAUpgradeActivity: MultiSLAUpgradeActivity, multiVersionEntity: BaseMultiVersionEntity) : Runnable {

        private val item: VeyesSLA
        private val multiVersionEntity: BaseMultiVersionEntity

        init {
            this.item = item
            this.multiVersionEntity = multiVersionEntity
        }

        override fun run() {
            if (item.channel == (multiVersionEntity as VeyesSLA).channel && item.devPosition == multiVersionEntity.devPosition) {
                item.setVersion(multiVersionEntity.getVersion())
            }
        }
    }


    /**
     * UI-thread task that copies the new version into a ChanneledDeviceSLA row with the same
     * channel and devPosition.
     */
    internal inner class ChanneledItemVersionUpdate(item: ChanneledDeviceSLA, multiSLAUpgradeActivity: MultiSLAUpgradeActivity, multiVersionEntity: BaseMultiVersionEntity) : Runnable {

        val item : ChanneledDeviceSLA
        val multiVersionEntity : BaseMultiVersionEntity

        init{
            this.item = item
            this.multiVersionEntity = multiVersionEntity
        }

        override fun run() {
            if (item.channel == (multiVersionEntity as ChanneledDeviceSLA).channel && item.devPosition == multiVersionEntity.devPosition) {
                item.setVersion(multiVersionEntity.getVersion())
            }
        }
    }

    /**
     * Rows are matched first by exact class name and then by channel, plus devPosition for
     * VeyesSLA and ChanneledDeviceSLA rows. A fresh entry with no matching row changes nothing.
     */
    private fun updateItemVersionText(device: BaseMultiVersionEntity) {
        for(item in list){
            if(item.javaClass.name != device.javaClass.name) continue
            when(item){
                is HostDeviceSLA ->{
                    if(item.channel == device.channel){
                        runOnUiThread(HostItemVersionUpdate(item, this@MultiSLAUpgradeActivity, device))
                    }
                }
                is VeyesSLA ->{
                    if(device is VeyesSLA){
                        if(item.channel == device.channel && item.devPosition == device.devPosition){
                            runOnUiThread(VeyesItemVersionUpdate(item, this@MultiSLAUpgradeActivity, device))
                        }
                    }
                }
                is ChanneledDeviceSLA ->{
                    if(device  is ChanneledDeviceSLA){
                        if(item.channel == device.channel && item.devPosition == device.devPosition){
                            runOnUiThread(ChanneledItemVersionUpdate(item, this@MultiSLAUpgradeActivity, device))
                        }
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(messageEvent: MessageEvent.MultiUpgradeCheckedChange) {
        // Keeps the select-all box in step after any single row changes.
        if (!getIsAllChecked()) {
            checkbox.setBackgroundResource(R.drawable.playback_checkbox_default)
        } else {
            checkbox.setBackgroundResource(R.drawable.playback_checkbox_selected)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVeyesCheck(messageEvent: MessageEvent.MultiUpgradeVeyesDeviceChecked) {
        val flag = messageEvent.isCheck
        for (item in list) {
            // Applies one checked state to every VeyesSLA row together.
            if (item is VeyesSLA) {
                if (item.isChecked() != flag) {
                    item.setChecked(flag)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSalveCheck(messageEvent: MessageEvent.MultiUpgradeSlaveDeviceChecked) {
        val flag = messageEvent.isCheck
        val chl = messageEvent.channel
        for (item in list) {
            if (item is ChanneledDeviceSLA) {
                // Affects only channeled rows on the event's channel, and never rows of channel
                // 31, the host key.
                if (item.isChecked() != flag && chl == item.channel && item.channel != 31) {
                    item.setChecked(flag)
                }
            }
        }
    }

    private fun getIsAllChecked() : Boolean{
        // An empty list counts as all checked.
        return list.count { item -> !item.isChecked() } == 0
    }

    private fun getIsAllFinished() : Boolean{
        // True when no row is both checked and upgrading, including when the list is empty.
        return list.count { item -> item.isChecked() && item.isUpgrading() } == 0
    }

    /**
     * False once the screen is closing, so the delayed reset does not touch a finished screen.
     */
    private fun getIsAdded(): Boolean {
        return !isFinishing
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        // Cancels the MainScope, so version reads and upgrade coroutines still running are
        // stopped.
        cancel()
    }

    var deviceMsgCallback: STNetDeviceCallback = STNetDeviceCallback { msgType, datas, _, _ ->
        if (datas == null) return@STNetDeviceCallback

        val len = datas.size
        val charset = Charset.forName("utf-8")
        // The payload is decoded as UTF-8 JSON; only messages whose KEY is UPEVENTSTATUS are
        // handled.
        val jsonStr = String(datas, 0, len, charset)
        KLog.e("json", "deviceMsgCallback is $jsonStr")
        try {
            val jsonObject = JSONObject(jsonStr)
            if (!jsonObject.has("KEY")) {
                return@STNetDeviceCallback
            }
            val key = jsonObject.getString("KEY")
            if ("UPEVENTSTATUS" == key) {
                val errcode = getErrorCode(jsonObject)
                val paramJsonObject = jsonObject.getJSONObject("PARAM")

                if (!paramJsonObject.has("DEVPOS")) {
                    KLog.e("ai", "UPEVENTSTATUS no devpos")
                    // With no DEVPOS, every row gets -1 for channel and position along with the
                    // top-level error code.
                    list.mapNotNull { item -> item.setResult(-1, -1, errcode) }

                    if (getIsAllFinished()) {
                        // The 15000 ms delay runs before the round is ended and versions are
                        // re-read.
                        tabLayout.postDelayed(DeviceMsgCallbackRunnable(), 15000)
                    }
                    return@STNetDeviceCallback
                }
                val devpos_json = paramJsonObject.get("DEVPOS").toString()
                // The JSONTokener check chooses the form of DEVPOS: a single number or an array of
                // per-channel results.
                val json = JSONTokener(devpos_json).nextValue()
                if (json is Int) {
                    var pos = paramJsonObject.getInt("DEVPOS")
                    // Both 255 and 0 become position 0 before being passed to every row with
                    // channel -1.
                    if (pos == 255 || pos == 0) {
                        pos = 0
                    }
                    list.map { item ->item.setResult(-1, pos, errcode) }
                } else if (json is JSONArray) {
                    val array = paramJsonObject.getJSONArray("DEVPOS")
                    for (i in 0 until array.length()) {
                        val channel = array.getJSONObject(i).getInt("CHL")
                        val devPos = array.getJSONObject(i).getInt("POS")
                        val errorCode = array.getJSONObject(i).getInt("ERRORCODE")
                        val pos = array.getJSONObject(i).getInt("POS")
                        // Each array element's CHL, POS and ERRORCODE are passed to every row,
                        // leaving each row's setResult to choose what it takes.
                        list.map { item -> item.setResult(channel, devPos, errorCode) }
                    }
                }

                if (getIsAllFinished()) {
                    tabLayout.postDelayed(DeviceMsgCallbackRunnable(), 15000)
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a missing PARAM, CHL, POS or ERRORCODE field lands here, and no
            // row is updated after that point.
            ExceptionHandler.handle(e)
        }
    }

    /**
     * Runs on the UI thread after the 15 s delay. It resets the select-all box and ends upgrading
     * on every row. It switches later version reads to update-in-place mode.
     */
    inner class DeviceMsgCallbackRunnable() : Runnable {
        override fun run() {
            if (getIsAdded()) {
                KLog.e("SLA onHDFinished")
                dismissProgress()
                checkbox.setBackgroundResource(R.drawable.playback_checkbox_default)
                isGetVersionAgainAfterUpgrade = true

                list.map { item -> item.stopUpgrade()}

                // Each round was ended above, so the versions the device now reports are read again.
                if(!list.any{item -> item.getIsUpdateSuccess()}){
                    // The read runs only when no row reports a successful update.
                    getDevVersion()
                }
            }
        }
    }

    /**
     * Returns -1 when PARAM is missing; a PARAM without ERRORCODE throws, and the device callback
     * catches it.
     */
    private fun getErrorCode(jsonObject: JSONObject): Int {
        if (!jsonObject.has("PARAM")) {
            return -1
        }
        return jsonObject.getJSONObject("PARAM").getInt("ERRORCODE")
    }
}
