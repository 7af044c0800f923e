/*
 * BaseViewModel reads and writes device configuration by turning a dash-separated key path into
 * nested maps, serializing them with Gson and sending them through GeneralImpl. The three read
 * methods share the same steps. Each builds a GET command whose leaf holds "?", then runs the SDK
 * call in a coroutine on Constant's executor, then walks the JSON reply back down the same path.
 * The read methods differ only in how they convert the value found at the last key. setConfig
 * builds the same nesting but puts the entity at the leaf. Every callback runs on the executor's
 * thread, and onCleared cancels the shared MainScope.
 */
package com.prirotor.mdvr.direct

import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.symetia.common.STResponseData
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.common.Constant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Delegating CoroutineScope to MainScope() lets every method call launch directly, and one
 * cancel() in onCleared covers all of them.
 */
open class BaseViewModel : ViewModel(), CoroutineScope by MainScope() {
    val generalImpl = GeneralImpl.getInstance()

    /**
     * @param strParam 获取json的关键字，用“-”隔开
     *                  依赖于Gson解析，如果不组装好数据，会异常
     * @param blockOnResult 返回时，调用线程不是主线程！
     */
    inline fun <reified T> getConfig(strParam: String, noinline blockOnResult: (T) -> Any, noinline blockOnError: (Exception) -> Any, isGetDefaultParam: Boolean = false) {
        // The path needs at least two segments, so a single key like "A" throws here,
        // synchronously and before any request is sent.
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")

        val result = HashMap<String, Any>()
        var map1 = HashMap<String, Any>()
        // For "A-B-C" the loop yields result = {A:{B:{C:"?"}}}. The initial map1 is a throwaway,
        // and index 0 swaps it for result so the first level lands in result. After that, each
        // step descends into the new child map. Because a dash is required, index 0 is never the
        // last index.
        parmaArray.forEachIndexed { index, s ->
            val map2 = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                map1[s] = "?"
                return@forEachIndexed
            }
            if (index == 0) {
                map1 = result
            }
            map1[s] = map2
            map1 = map2
        }

        val secondLevelParam = HashMap<String, Any>()
        secondLevelParam["OPERATION"] = "GET"
        secondLevelParam["MODULE"] = "CONFIGMODEL"
        secondLevelParam["PARAMETER"] = result
        // The command looks like
        // {"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{"A":{"B":{"C":"?"}}}}, though
        // HashMap does not fix the key order.
        val cmd = Gson().toJson(secondLevelParam)

        // The dispatcher is built from Constant's executor, so the blocking SDK call and both
        // callbacks run on that executor's thread rather than the main thread.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // When isGetDefaultParam is true, the same command is sent to the default-config query
            // instead of the current-config one.
            val mdvrResponseData: STResponseData = if (!isGetDefaultParam) {
                generalImpl.getMDVRConfig(cmd)
            } else {
                generalImpl.getMDVRDefaultConfig(cmd)
            }
            val attach = mdvrResponseData.responseStr
            try {
                // An empty response, or a missing intermediate key below, throws and ends in
                // blockOnError.
                if (TextUtils.isEmpty(attach)) {
                    throw IllegalStateException("Empty response")
                }
                val jsonObject = JSONObject(attach)
                var resultObject = jsonObject
                // Intermediate keys descend one JSONObject level each. Only the last key's value
                // is converted and delivered, so blockOnResult runs at most once.
                for ((index, key) in parmaArray.withIndex()) {
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            throw IllegalStateException("Missing key $key")
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else if (T::class == List::class || T::class == ArrayList::class) {
                        val data = resultObject.getJSONArray(key)
                        val replaceResult = Gson().fromJson<T>(data.toString(), object : TypeToken<T>() {}.type)
                        blockOnResult(replaceResult)
                    } else if (T::class == Int::class
                            || T::class == Long::class
                            || T::class == Double::class
                            || T::class == Boolean::class
                            || T::class == String::class) {//基本类型解析
                        // Since T is reified, this cast is checked. A JSON value of another boxed
                        // type, such as a Long where Int is asked for, throws ClassCastException
                        // and ends in blockOnError.
                        blockOnResult(resultObject.get(key) as T)
                    } else {
                        // Any other T must sit in the reply as a JSON object. It is mapped via
                        // T::class.java, which drops any generic arguments of T.
                        val data = resultObject.getJSONObject(key)
                        blockOnResult(Gson().fromJson<T>(data.toString(), T::class.java))
                    }
                }
            } catch (e: Exception) {
                // Failures are passed to ExceptionHandler first and only then to the caller's
                // error callback.
                ExceptionHandler.handle(e)
                blockOnError(e)
            }
        }

    }

    /**
     * 解析java类型的基本类型或者自定义的类型，因为不像Kotlin可以很方便检查类型
     * @param clazz 自定义的 kotlin 类型 好像反射用这个就够了 Class<T> | Java类型 Class<T>::class.java
     */
    fun <T> getJavaObjectConfig(
            clazz: Class<T>,
            strParam: String,
            blockOnResult: (T) -> Any,
            blockOnError: (Exception) -> Any,
            isGetDefaultParam: Boolean = false
    ) {
        // This variant takes a Class instead of a reified type, so it can be called from Java. A
        // scalar must be given as its boxed class, such as Integer, because the comparisons below
        // use javaObjectType. A primitive int class falls through to the Gson branch.
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")

        val result = HashMap<String, Any>()
        var map1 = HashMap<String, Any>()
        parmaArray.forEachIndexed { index, s ->
            val map2 = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                map1[s] = "?"
                return@forEachIndexed
            }
            if (index == 0) {
                map1 = result
            }
            map1[s] = map2
            map1 = map2
        }

        val secondLevelParam = HashMap<String, Any>()
        secondLevelParam["OPERATION"] = "GET"
        secondLevelParam["MODULE"] = "CONFIGMODEL"
        secondLevelParam["PARAMETER"] = result
        val cmd = Gson().toJson(secondLevelParam)

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val mdvrResponseData: STResponseData = if (!isGetDefaultParam) {
                generalImpl.getMDVRConfig(cmd)
            } else {
                generalImpl.getMDVRDefaultConfig(cmd)
            }
            val attach = mdvrResponseData.responseStr
            try {
                if (TextUtils.isEmpty(attach)) {
                    throw IllegalStateException("Empty response")
                }
                val jsonObject = JSONObject(attach)
                var resultObject = jsonObject
                for ((index, key) in parmaArray.withIndex()) {
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            throw IllegalStateException("Missing key $key")
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else if (clazz == Int::class.javaObjectType
                            || clazz == Long::class.javaObjectType
                            || clazz == Double::class.javaObjectType
                            || clazz == Boolean::class.javaObjectType
                            || clazz == String::class.java) {
                        // T is erased here, so this cast does no check at this point.
                        blockOnResult(resultObject.get(key) as T)
                    } else {
                        val data = resultObject.getJSONObject(key)
                        // The leaf must be a JSON object, and Gson maps it onto clazz.
                        blockOnResult(Gson().fromJson(data.toString(), clazz))
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                blockOnError(e)
            }
        }
    }

    /**
     * 解析java类型的基本类型或者自定义的类型，因为不像Kotlin可以很方便检查类型
     * @param itemClazz 自定义的 kotlin 类型 好像反射用这个就够了 Class<T> | Java类型 Class<T>::class.java
     */
    fun <T> getJavaListConfig(
            itemClazz: Class<T>,
            strParam: String,
            blockOnResult: (@JvmSuppressWildcards List<T>) -> Any,
            blockOnError: (Exception) -> Any,
            isGetDefaultParam: Boolean = false
    ) {
        // The reply's leaf must be a JSON array, and each element is converted using itemClazz.
        // @JvmSuppressWildcards keeps the callback's parameter as List<T> for Java callers.
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")

        val result = HashMap<String, Any>()
        var map1 = HashMap<String, Any>()
        parmaArray.forEachIndexed { index, s ->
            val map2 = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                map1[s] = "?"
                return@forEachIndexed
            }
            if (index == 0) {
                map1 = result
            }
            map1[s] = map2
            map1 = map2
        }

        val secondLevelParam = HashMap<String, Any>()
        secondLevelParam["OPERATION"] = "GET"
        secondLevelParam["MODULE"] = "CONFIGMODEL"
        secondLevelParam["PARAMETER"] = result
        val cmd = Gson().toJson(secondLevelParam)

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // This logs which thread the request runs on, under the "ai" tag.
            KLog.e("ai", "getJavaListConfig launch current name ${Thread.currentThread().name}")
            val mdvrResponseData: STResponseData = if (!isGetDefaultParam) {
                generalImpl.getMDVRConfig(cmd)
            } else {
                generalImpl.getMDVRDefaultConfig(cmd)
            }
            val attach = mdvrResponseData.responseStr
            try {
                if (TextUtils.isEmpty(attach)) {
                    throw IllegalStateException("Empty response")
                }
                val jsonObject = JSONObject(attach)
                var resultObject = jsonObject
                for ((index, key) in parmaArray.withIndex()) {
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            throw IllegalStateException("Missing key $key")
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else {
                        val data = resultObject.getJSONArray(key)
                        val list = ArrayList<T>()
                        // For an empty array, 0..-1 is an empty range, so an empty list is
                        // delivered.
                        for (i in 0..data.length()-1) {
                            if (itemClazz == Int::class.javaObjectType
                                    || itemClazz == Long::class.javaObjectType
                                    || itemClazz == Double::class.javaObjectType
                                    || itemClazz == Boolean::class.javaObjectType
                                    || itemClazz == String::class.java) {
                                // Scalar elements are added as JSONArray returns them, with an
                                // unchecked cast.
                                list.add(data.get(i) as T)
                            } else {
                                // Non-scalar elements must each be a JSON object, or getJSONObject
                                // throws and the whole call ends in blockOnError.
                                list.add(Gson().fromJson(data.getJSONObject(i).toString(), itemClazz))
                            }
                        }

                        blockOnResult(list)
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                blockOnError(e)
            }
        }
    }

    /**
     * setConfig sends only the nested map, with no OPERATION or MODULE wrapper. The Int that
     * setMDVRConfig returns is passed to blockOnResult unchanged, on the executor's thread.
     */
    fun setConfig(strParam: String, entity: Any, blockOnResult: (Int) -> Any) {
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")

        val result = HashMap<String, Any>()
        var map1 = HashMap<String, Any>()
        parmaArray.forEachIndexed { index, s ->
            val map2 = HashMap<String, Any>()
            if (index == parmaArray.size - 1) {
                // The entity becomes the leaf value. Gson serializes it only when the coroutine
                // runs, so changes made to it before then are included.
                map1[s] = entity
                return@forEachIndexed
            }
            if (index == 0) {
                map1 = result
            }
            map1[s] = map2
            map1 = map2
        }

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // For "A-B" with entity 5, the string sent is {"A":{"B":5}}.
            val setResult = generalImpl.setMDVRConfig(Gson().toJson(result))
            blockOnResult(setResult)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels every coroutine launched from this scope. Cancellation is cooperative, so
        // an SDK call already blocking the thread still finishes, and its callback can still run
        // after onCleared.
        cancel()
    }

}
