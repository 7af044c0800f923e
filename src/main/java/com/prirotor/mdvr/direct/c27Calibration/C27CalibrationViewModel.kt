/*
 * Loads and saves per-channel C27 line calibration through a device config command. getC27Param
 * builds a GET request for the MDVR-RDCP path and runs it on a single-thread executor. It then
 * walks the JSON reply down that path, parses the final array into C27LineEntity items, posts the
 * requested channel's entry and caches the whole list in mC27LineList. setC27Param edits that
 * cached list and sends all of it back through setConfig. It therefore needs an earlier successful
 * getC27Param whose list reaches channelIndex.
 */
package com.prirotor.mdvr.direct.c27Calibration

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class C27CalibrationViewModel : BaseViewModel(), CoroutineScope by MainScope() {

    /**
     * Receives only the requested channel's entry, posted from the background coroutine.
     */
    val livedata_c27Param = MutableLiveData<C27LineEntity>()
    val livedata_setParamResult = MutableLiveData<Int>()
    /**
     * Written by the getC27Param coroutine and read by setC27Param on the caller's thread; empty
     * until a load succeeds.
     */
    var mC27LineList: MutableList<C27LineEntity> = mutableListOf()

    fun getC27Param(channelIndex: Int) {
        val parameters = "MDVR-RDCP"
        if (!parameters.contains("-")) {
            throw IllegalArgumentException()
        }
        // Gives ["MDVR", "RDCP"], which is used both to build the request and to walk the reply.
        val parameterArray = parameters.split("-")
        val jsonElementMap = HashMap<String, Any>()
        // Builds the nested parameter map, e.g. {"MDVR": {"RDCP": "?"}}
        var jsonObjectTemp: Any? = jsonElementMap
        var hashMap: Any
        // Each part except the last adds a fresh map under its key and descends into it; the last
        // part gets the "?" marker instead.
        for (index in parameterArray.indices) {
            hashMap = HashMap<String, Any>()
            if (index == parameterArray.size - 1) {
                (jsonObjectTemp as HashMap<String, Any>)[parameterArray[index]] = "?"
                continue
            }
            if (index == 0) {
                (jsonObjectTemp as HashMap<String, Any>)[parameterArray[index]] = hashMap
                jsonObjectTemp = hashMap
            } else {
                (jsonObjectTemp as HashMap<String, Any>)[parameterArray[index]] = hashMap
                jsonObjectTemp = hashMap
            }
        }
        val jsonObject = HashMap<String, Any>()
        jsonObject["OPERATION"] = "GET"
        jsonObject["MODULE"] = "CONFIGMODEL"
        jsonObject["PARAMETER"] = jsonElementMap
        // Produces a JSON object with OPERATION, MODULE and the nested PARAMETER map.
        val cmd = Gson().toJson(jsonObject)
        val isGeneralDefaultConfig = false
        // The shared single-thread executor runs config reads one at a time.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val result = if (!isGeneralDefaultConfig) {
                generalImpl.getMDVRConfig(cmd)
            } else {
                generalImpl.getMDVRDefaultConfig(cmd)
            }
            val resultStr: String? = result.responseStr
            try {
                // A null or empty reply ends quietly, with nothing posted and the cache unchanged.
                if (TextUtils.isEmpty(resultStr)) {
                    return@launch
                }
                var resultObject = JSONObject(resultStr)
                var jsonObject: JSONObject
                // For MDVR the walk descends one object level; for RDCP, the last part, it parses
                // the list and stops.
                for (index in parameterArray.indices) {
                    if (index == parameterArray.size - 1) {
                        // The first test compares List with itself, so this branch is the one
                        // taken and RDCP must hold a JSON array.
                        val list = if (List::class.java ==  List::class.java || List::class.java == ArrayList::class.java) {
                            val jsonArray: JSONArray = resultObject!!.getJSONArray(parameterArray[index])
                            val type = object : TypeToken<List<C27LineEntity>>() {}.type
                            Gson().fromJson<List<C27LineEntity>>(jsonArray.toString(), type)
                        } else if (List::class.java == Int::class.java || List::class.java == Long::class.java || List::class.java == Double::class.java || List::class.java == Boolean::class.java || List::class.java == String::class.java) {
                            resultObject!!.get(parameterArray[index]) as List<C27LineEntity>
                        } else {
                            jsonObject = resultObject!!.getJSONObject(parameterArray[index])
                            Gson().fromJson(jsonObject.toString(), List::class.java) as List<C27LineEntity>
                        }

                        val everyChannelParam = Runnable {
                            // A channelIndex outside the list throws here, before the cache is
                            // replaced; the catch below handles it.
                            livedata_c27Param.postValue(list[channelIndex])
                            mC27LineList.clear()
                            mC27LineList.addAll(list)
                        }
                        everyChannelParam.run()
                        break
                    } else {
                        if (!resultObject!!.has(parameterArray[index])) {
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(parameterArray[index])
                    }
                }
            } catch (e: Exception) {
                // Any JSON or Gson failure is passed to ExceptionHandler, and nothing is posted.
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
            }
        }
    }

    fun setC27Param(channelIndex: Int,  c27DotEntity: C27DotEntity,  crossEntity: C27DotEntity) {
        // Throws if the list was never loaded or is shorter than channelIndex + 1.
        mC27LineList[channelIndex].dotEntity = c27DotEntity
        mC27LineList[channelIndex].crossEntity = crossEntity
        // The full list is written back, not just the edited channel, and setConfig's integer
        // result is posted.
        setConfig("MDVR-RDCP",mC27LineList){
            livedata_setParamResult.postValue(it)
        }
    }
}
