/*
 * Fetches and saves blind-spot calibration entries through JSON config commands.
 * getBsdCalibrateData builds a GET request from the dashed key, runs it in a coroutine on the
 * config executor's dispatcher, walks the nested reply down to the BSDC array, caches it in
 * mBSDEntityList and posts the entry for the requested direction. The save methods edit that
 * cached list in place and write the whole list back, so they do nothing until a fetch has filled
 * it.
 */
package com.prirotor.mdvr.direct.BSDCalibration

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.json.JSONObject

open class BSDCalibrationViewModel : BaseViewModel() {
    fun getBsdCalibrateData(bsdDirection: Int) {
        val param = "MDVR-IAP-BSDC"
        if (!param.contains("-")) throw IllegalArgumentException()
        val parmaArray = param.split("-")
        // Build the nested request parameter: {"MDVR":{"IAP":{"BSDC":"?"}}}
        val parameter = HashMap<String, Any>()
        var current = HashMap<String, Any>()
        // Each dash segment becomes one nesting level: for MDVR-IAP-BSDC, index 0 points current
        // at parameter and adds MDVR, index 1 adds IAP under it, and the last index stores "?" as
        // the BSDC leaf instead of another map.
        parmaArray.forEachIndexed { index, s ->
            val child = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                current[s] = "?"
                return@forEachIndexed
            }
            if (index == 0) current = parameter
            current[s] = child
            current = child
        }
        val request = HashMap<String, Any>()
        request["OPERATION"] = "GET"
        request["MODULE"] = "CONFIGMODEL"
        request["PARAMETER"] = parameter
        val cmd = Gson().toJson(request)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val responseStr = generalImpl.getMDVRConfig(cmd).responseStr
            try {
                if (TextUtils.isEmpty(responseStr)) return@launch
                var resultObject = JSONObject(responseStr)
                // Mirrors the request path: each key before the last descends one object level,
                // and a missing key ends the call silently with mBSDEntityList unchanged; the last
                // key is read as a JSON array of entries.
                parmaArray.forEachIndexed { index, s ->
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(s)) return@launch
                        resultObject = resultObject.getJSONObject(s)
                    } else {
                        val list: List<BSDEntity> = Gson().fromJson(
                            resultObject.getJSONArray(s).toString(),
                            object : TypeToken<List<BSDEntity>>() {}.type
                        )
                        mBSDEntityList = list
                        // postValue is used because this runs inside the coroutine; a bsdDirection
                        // outside the list's range throws here and is handled by the catch below.
                        livedata_getBsdData.postValue(list[bsdDirection])
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
            }
        }
    }

    /**
     * Shared by the fetch and both saves; it starts empty, which turns the saves into no-ops.
     */
    internal var mBSDEntityList: List<BSDEntity> = ArrayList()
    val livedata_saveBsdData = MutableLiveData<Int>()
    val livedata_saveBsdHeight = MutableLiveData<Int>()
    val livedata_getBsdData = MutableLiveData<BSDEntity>()

    /**
     * Overwrites the cross point of the entry at index direction in the cached list, then writes
     * the full list back and posts the setConfig callback value to livedata_saveBsdData.
     */
    fun saveBSDArray(direction: Int, crossPointX: Int, crossPointY: Int) {
        if (mBSDEntityList.isEmpty()) return
        mBSDEntityList.let {
            it[direction].crossPointX = crossPointX
            it[direction].crossPointY = crossPointY
        }
        setConfig("MDVR-IAP-BSDC", mBSDEntityList) {
            livedata_saveBsdData.postValue(it)
        }
    }

    /**
     * Same flow as saveBSDArray, but for bsdHeight and distence2CarHead, reporting through
     * livedata_saveBsdHeight.
     */
    fun saveBSDHeight(direction: Int, height: Int, distanceToCarHead: Int) {
        if (mBSDEntityList.isEmpty()) return
        mBSDEntityList.let {
            it[direction].bsdHeight = height
            it[direction].distence2CarHead = distanceToCarHead
        }
        setConfig("MDVR-IAP-BSDC", mBSDEntityList) {
            livedata_saveBsdHeight.postValue(it)
        }
    }
}
