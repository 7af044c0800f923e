/*
 * Reads and writes the bus-parking configuration stored under the key path MDVR-IAP-RBP. getparam
 * turns that path into a nested GET request and runs it on the config executor. It then walks the
 * JSON reply along the same path and posts the first list entry to livedata_getparam. setParam
 * swaps that first entry into the cached list and sends the whole list through setConfig, posting
 * the result to livedata_setParam, so it only has an effect after getparam has loaded a list.
 */
package com.prirotor.mdvr.direct.busParking

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.common.STResponseData
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.json.JSONObject

class BusParkingViewModel : BaseViewModel(), CoroutineScope by MainScope() {
    val livedata_getparam = MutableLiveData<BusParkingEntity>()
    val livedata_setParam = MutableLiveData<Int?>()
    
    
    /**
     * Holds the last list loaded by getparam; setParam edits it so that any other entries are sent
     * back unchanged.
     */
    private var busParkingList = ArrayList<BusParkingEntity>()

    fun getparam() {
        val key = "MDVR-IAP-RBP"
        if (!key.contains("-")) throw IllegalArgumentException()
        val paramArray = key.split("-")
        // Nest the key parts into the PARAMETER object, with "?" as the innermost value
        val parameter = HashMap<String, Any>()
        var current = HashMap<String, Any>()
        for ((index, s) in paramArray.withIndex()) {
            val child = HashMap<String, Any>()
            if (index == paramArray.size - 1) {
                current[s] = "?"
                continue
            }
            // Example: for MDVR, IAP, RBP this builds {MDVR:{IAP:{RBP:"?"}}}. The first child goes
            // into parameter itself, and the initial map is only a placeholder.
            if (index == 0) current = parameter
            current[s] = child
            current = child
        }
        val request = HashMap<String, Any>()
        request["OPERATION"] = "GET"
        request["MODULE"] = "CONFIGMODEL"
        request["PARAMETER"] = parameter
        val cmd = Gson().toJson(request)
        // The request and parsing run off the main thread on this dispatcher, which is why results
        // are published with postValue.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val mdvrConfig: STResponseData = generalImpl.getMDVRConfig(cmd)
            val responseStr = mdvrConfig.responseStr
            try {
                if (TextUtils.isEmpty(responseStr)) return@launch
                var resultObject = JSONObject(responseStr)
                for ((index, s) in paramArray.withIndex()) {
                    if (index != paramArray.size - 1) {
                        if (!resultObject.has(s)) return@launch
                        resultObject = resultObject.getJSONObject(s)
                    } else {
                        // The last key holds an array that is parsed as a list, and only its first
                        // entry is posted; an empty array makes loadedList[0] throw, which the
                        // catch below handles.
                        val jsonArray = resultObject.getJSONArray(s)
                        val type: Type = object : TypeToken<ArrayList<BusParkingEntity>>() {}.type
                        val loadedList: ArrayList<BusParkingEntity> = Gson().fromJson(jsonArray.toString(), type)
                        busParkingList = loadedList
                        livedata_getparam.postValue(loadedList[0])
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
            }
        }

    }

    //    发送命令
    fun setParam(busParkingEntity: BusParkingEntity) {
        // Without a loaded list there is nothing to merge into, so the call is dropped.
        if (busParkingList.isEmpty()) return
        busParkingList[0] = busParkingEntity
        setConfig(
            "MDVR-IAP-RBP",
            busParkingList
        ) { livedata_setParam.postValue(it) }


    }

}
