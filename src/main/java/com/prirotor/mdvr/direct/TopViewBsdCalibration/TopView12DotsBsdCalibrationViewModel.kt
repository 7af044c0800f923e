/*
 * Reads and writes a list of top-view BSD calibration dot entries stored under the nested config
 * key path MDVR, PIS, PBT, RDL. getParam and getDefault send the same GET request built from that
 * path. Each walks the JSON reply down the same keys in a coroutine and posts the entry picked by
 * Constant.TOP_VIEW_BSD_CURRENT_DIRECTION to its own LiveData. getParam also keeps the whole list
 * in cachedArraylist, which setParam edits and writes back, so setParam can only save after
 * getParam has cached at least two entries.
 */
package com.prirotor.mdvr.direct.TopViewBsdCalibration

import android.arch.lifecycle.MutableLiveData
import android.support.annotation.Nullable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.common.STResponseData
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

class TopView12DotsBsdCalibrationViewModel : BaseViewModel(), CoroutineScope by MainScope() {

    val livedata_getParam = MutableLiveData<TopViewBsdDotEntity>()
    /**
     * Posted with null as a bare signal when handling a current or default reply throws; it
     * carries no details.
     */
    val livedata_error = MutableLiveData<Nullable>()

    /**
     * Filled only by getParam, never by getDefault; setParam replaces one entry in it and sends
     * the whole list back.
     */
    var cachedArraylist = ArrayList<TopViewBsdDotEntity>()

    fun getParam() {
        val path = "MDVR-PIS-PBT-RDL"
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = path.split("-")

        // Nested parameter map built from the dash-separated path; the last key is queried with "?"
        val parameter = HashMap<String, Any>()
        // This starting map is swapped for parameter at index 0, so each key nests inside the one
        // before it; for this path the request holds {MDVR:{PIS:{PBT:{RDL:"?"}}}}.
        var current = HashMap<String, Any>()
        parmaArray.forEachIndexed { index, s ->
            val child = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                current[s] = "?"
                return@forEachIndexed
            }
            if (index == 0) {
                current = parameter
            }
            current[s] = child
            current = child
        }
        val request = HashMap<String, Any>()
        request["OPERATION"] = "GET"
        request["MODULE"] = "CONFIGMODEL"
        request["PARAMETER"] = parameter
        val cmd = Gson().toJson(request)

        // The work runs on the dispatcher made from Constant.mSingleExecutorServiceToGetConfig,
        // which is why results go out through postValue.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val mdvrConfig: STResponseData = generalImpl.getMDVRConfig(cmd)
            val responseStr = mdvrConfig.responseStr
            try {
                // A null or empty reply ends the coroutine with nothing posted, so observers
                // receive neither data nor error.
                if (TextUtils.isEmpty(responseStr)) {
                    return@launch
                }
                var resultObject = JSONObject(responseStr)
                parmaArray.forEachIndexed { index, s ->
                    if (index != parmaArray.size - 1) {
                        // A missing intermediate key also ends the coroutine silently, without
                        // touching the cache.
                        if (!resultObject.has(s)) {
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(s)
                    } else {
                        val result: ArrayList<TopViewBsdDotEntity> = Gson().fromJson(
                            resultObject.getJSONArray(s).toString(),
                            object : TypeToken<ArrayList<TopViewBsdDotEntity>>() {}.type
                        )
                        cachedArraylist = result
                        // Direction 0 posts the first entry and 1 the second; any other value
                        // posts nothing, though the list is still cached. A list shorter than the
                        // chosen index throws inside the try and ends in the error path.
                        if (Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 0) {
                            livedata_getParam.postValue(result[0])
                        } else if (Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 1) {
                            livedata_getParam.postValue(result[1])
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                livedata_error.postValue(null)
            }
        }

    }


    val livedata_getDefaultParam = MutableLiveData<TopViewBsdDotEntity>()
    val livedata_setParamResult = MutableLiveData<Int>()

    fun setParam(topViewBsdIndex: Int, topViewBsdDotEntity: TopViewBsdDotEntity) {
        // With fewer than two cached entries, as before getParam has finished, the method reports
        // -1 and sends nothing.
        if (cachedArraylist.size < 2)
        {
            livedata_setParamResult.postValue(-1)
            return;
        }
        // Removing and re-adding at the same index swaps one entry in place and keeps the size and
        // order; an index outside 0 until size throws here.
        cachedArraylist.removeAt(topViewBsdIndex)
        cachedArraylist.add(topViewBsdIndex, topViewBsdDotEntity)
        // Writes the full list back under the same path, and the value setConfig hands to the
        // callback is posted unchanged.
        setConfig("MDVR-PIS-PBT-RDL", cachedArraylist) {
            livedata_setParamResult.postValue(it)
        }
    }


    /**
     * Builds and walks the request as getParam does, but calls getMDVRDefaultConfig, posts to
     * livedata_getDefaultParam and leaves cachedArraylist untouched, so a later setParam still
     * edits the current values.
     */
    fun getDefault() {
        val path = "MDVR-PIS-PBT-RDL"
        if (!path.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = path.split("-")

        // Nested parameter map built from the dash-separated path; the last key is queried with "?"
        val parameter = HashMap<String, Any>()
        var current = HashMap<String, Any>()
        parmaArray.forEachIndexed { index, s ->
            val child = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                current[s] = "?"
                return@forEachIndexed
            }
            if (index == 0) {
                current = parameter
            }
            current[s] = child
            current = child
        }
        val request = HashMap<String, Any>()
        request["OPERATION"] = "GET"
        request["MODULE"] = "CONFIGMODEL"
        request["PARAMETER"] = parameter
        val cmd = Gson().toJson(request)

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val mdvrConfig: STResponseData = generalImpl.getMDVRDefaultConfig(cmd)
            val responseStr = mdvrConfig.responseStr
            try {
                if (TextUtils.isEmpty(responseStr)) {
                    return@launch
                }
                var resultObject = JSONObject(responseStr)
                parmaArray.forEachIndexed { index, s ->
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(s)) {
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(s)
                    } else {
                        val result: ArrayList<TopViewBsdDotEntity> = Gson().fromJson(
                            resultObject.getJSONArray(s).toString(),
                            object : TypeToken<ArrayList<TopViewBsdDotEntity>>() {}.type
                        )
                        if (Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 0) {
                            livedata_getDefaultParam.postValue(result[0])
                        } else if (Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 1) {
                            livedata_getDefaultParam.postValue(result[1])
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
                livedata_error.postValue(null)
            }
        }
    }

}
