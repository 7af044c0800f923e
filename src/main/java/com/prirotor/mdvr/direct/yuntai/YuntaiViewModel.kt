/*
 * Sends yuntai control commands and reads which channels support them, all through generalImpl and
 * all launched on the same executor dispatcher. getChannelEnable builds a nested GET request from
 * a dash-separated key path and walks the JSON reply down that same path. It turns the channel
 * list it finds into a bitmask and posts it to livedata_getChannelEnableBits. Each control method
 * launches a coroutine that sends one YuntaiCommand with the current channel, a rate and a last
 * argument. Aperture, zoom, focus, wiper and light commands are followed by Stop, while move and
 * preset commands are not. channel and speed are read when each coroutine runs, not when the
 * method is called.
 */
package com.prirotor.mdvr.direct.yuntai

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.netdevice.devtype.YuntaiCommand
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.BaseViewModel
import com.prirotor.mdvr.direct.common.Constant
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds the channel and speed state that every command method below reads, and the LiveData that
 * getChannelEnable fills.
 */
class YuntaiViewModel : BaseViewModel() {

    /**
     * Read inside each launched coroutine, so changing it before a queued command actually runs
     * changes the channel that command targets.
     */
    var channel: Int = 0
    /**
     * speed's getter multiplies this by 6, so the default 3 gives a rate of 18, the same value the
     * wiper, light and preset methods pass literally.
     */
    var speedBase: Int = 3
    // the stored value is kept, but the effective speed is always derived from speedBase
    var speed: Int = 0
        get() = speedBase * 6
        set(value) {
            field = value
        }

    //获取通道 是否支持云台
    val livedata_getChannelEnableBits = MutableLiveData<Int>()
    /**
     * Requests the config at the path in tmpsplit and posts a bitmask of channels whose enable is
     * 1; nothing is posted on an empty reply, a missing key or a parse error.
     */
    fun getChannelEnable() {
        var tmpsplit = "MDVR-PTZP"
        // A path without a dash splits into one segment, which the loop below writes only into
        // tmpmap and never into request, so the request would go out empty.
        if (!tmpsplit.contains("-")) {
            throw IllegalArgumentException()
        }
        // For "MDVR-PTZP" the loop turns ["MDVR", "PTZP"] into request = {"MDVR": {"PTZP": "?"}}:
        // the first pass links a new map under "MDVR", and the last pass stores "?" under "PTZP"
        // and stops.
        val tmp = tmpsplit.split("-")
        var request = HashMap<String, Any>()
        var tmpmap = HashMap<String, Any>()
        for (i in tmp.indices) {
            //配置对象的key
            if (i == tmp.size - 1) {
                tmpmap[tmp[i]] = "?"
                break
            }
            //下一级的map
            val nextOne = HashMap<String, Any>()
            tmpmap[tmp[i]] = nextOne
            // Keeps a handle on the top-level map, because tmpmap moves one level deeper on each
            // pass and would otherwise lose the root.
            if (i == 0) {
                //第一级别的map
                request = tmpmap
            }
            tmpmap = nextOne
        }
        // Serialises to {"OPERATION":"GET","MODULE":"CONFIGMODEL","PARAMETER":{...}}, with the
        // nested path map as the parameter.
        val obj = HashMap<String, Any>()
        obj["OPERATION"] = "GET"
        obj["MODULE"] = "CONFIGMODEL"
        obj["PARAMETER"] = request
        val cmd = Gson().toJson(obj)
        // Every request and control command in this class is launched on this same dispatcher.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            val isDefaultConfig = false
            var str = if (isDefaultConfig == false) {
                (generalImpl.getMDVRConfig(cmd)).responseStr

            } else {
                (generalImpl.getMDVRDefaultConfig(cmd)).responseStr
            }


            try {
                // An empty reply returns early, so observers keep whatever bitmask was posted
                // last.
                if (TextUtils.isEmpty(str)) {
                    return@launch
                }
                var tmpJsonInfo = JSONObject(str)

                // Descends the reply one key at a time, mirroring the request. For
                // {"MDVR":{"PTZP":[...]}} it steps into "MDVR", and on the last index it reads
                // "PTZP". A missing intermediate key returns silently.
                for (i in tmp.indices) {
                    if (i!=tmp.size -1){
                        if (tmpJsonInfo.has(tmp[i])) {
                            tmpJsonInfo = tmpJsonInfo.getJSONObject(tmp[i])
                            continue
                        }
                        return@launch
                    }
                    //执行到这，说明上面的所有对象都存在
                    val t = tmp[i]

                    //解析不同的类型
                    when {
                        List::class.java == List::class.java || List::class.java == ArrayList::class.java -> {
                            // getJSONArray throws a JSONException if the last key holds something
                            // other than an array; the catch below takes it.
                            val innerArrays = tmpJsonInfo.getJSONArray(t)
                            // The anonymous TypeToken subclass keeps the element type, so Gson
                            // builds YuntaiChannelEntity objects rather than generic maps.
                            val listType = object : TypeToken<List<YuntaiChannelEntity>>() {

                            }.type
                            val entityModel =
                                Gson().fromJson<List<YuntaiChannelEntity>>(
                                    innerArrays.toString(),
                                    listType
                                )

                            call {
                                // Bit n is set when entry n has enable == 1: enables [1, 0, 1]
                                // give 0b101 = 5. Since shl uses only the low five bits of its
                                // count, the mask covers at most 32 channels.
                                var bits = 0
                                entityModel.forEachIndexed { indexSub, yuntaiChannelEntity ->
                                    if (yuntaiChannelEntity.enable == 1) {
                                        bits = bits or (1 shl indexSub) //按照索引，左移动
                                    }
                                }
                                // postValue can be called from this background coroutine;
                                // observers receive the value on the main thread, and posts made
                                // in quick succession may arrive as only the last one.
                                livedata_getChannelEnableBits.postValue(bits)
                            }
                        }
                        List::class.java == Int::class.javaObjectType
                                || List::class.java == Long::class.javaObjectType
                                || List::class.java == Double::class.javaObjectType
                                || List::class.java == Boolean::class.javaObjectType
                                || List::class.java == String::class.java -> {
                            val entityModel = tmpJsonInfo.get(t) as List<YuntaiChannelEntity>
                            call {
                                var bits = 0
                                entityModel.forEachIndexed { indexSub, yuntaiChannelEntity ->
                                    if (yuntaiChannelEntity.enable == 1) {
                                        bits = bits or (1 shl indexSub) //按照索引，左移动
                                    }
                                }
                                livedata_getChannelEnableBits.postValue(bits)
                            }

                        }
                        else -> {
                            val innerObj = tmpJsonInfo.getJSONObject(t)
                            val entityModel =
                                Gson().fromJson(
                                    innerObj.toString(),
                                    List::class.java
                                ) as List<YuntaiChannelEntity>
                            call {
                                var bits = 0
                                entityModel.forEachIndexed { indexSub, yuntaiChannelEntity ->
                                    if (yuntaiChannelEntity.enable == 1) {
                                        bits = bits or (1 shl indexSub) //按照索引，左移动
                                    }
                                }
                                livedata_getChannelEnableBits.postValue(bits)
                            }
                        }
                    }


                }


            } catch (e: Exception) {
                // Any parse or cast failure ends the attempt here without posting a value.
                ExceptionHandler.handle(e)
                ExceptionHandler.handle(e)
            }

        }

    }


    /**
     * -------------------------以下是云台业务接口----------------------------------------
     */

    fun yuntaiStop() {
        // Sends Stop on its own; the move methods below rely on a separate call to this to halt.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)
        }

    }

    /**
     * Moves send no trailing Stop, unlike the aperture, zoom, focus, wiper and light methods.
     */
    fun yuntaiMoveUp() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.MoveUp, channel, speed, 1)
        }

    }

    fun yuntaiMoveDown() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.MoveDown, channel, speed, 1)
        }
    }

    fun yuntaiMoveLeft() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.MoveLeft, channel, speed, 1)
        }

    }

    fun yuntaiMoveRight() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.MoveRight, channel, speed, 1)
        }

    }

    /**
     * The command and an immediate Stop run back to back in one coroutine, so each call yields a
     * single step.
     */
    fun yuntaiApertureUp() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.ApertureUp,
                channel,
                speed,
                1
            )
            // This Stop uses the current speed and last argument 1, like the Stop in the other
            // paired methods.
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    fun yuntaiApertureDown() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.ApertureDown,
                channel,
                speed,
                1
            )
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    /**
     * Same step-then-Stop pattern as aperture, applied to zoom.
     */
    fun yuntaiZoomUp() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.ZoomUp, channel, speed, 1)
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    fun yuntaiZoomDown() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.ZoomDown, channel, speed, 1)
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }

    }

    /**
     * Same step-then-Stop pattern, applied to focus.
     */
    fun yuntaiFocusUp() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.FocusUp, channel, speed, 1)
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    fun yuntaiFocusDown() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.FocusDown, channel, speed, 1)
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    /**
     * Passes the fixed rate 18 instead of speed; only the trailing Stop uses the current speed.
     */
    fun yuntaiWindshieldWiperStart() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.WindshieldWiperStart,
                channel,
                18,
                1
            )
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    /**
     * Mirrors the wiper start: fixed rate 18 for the command, current speed for the trailing Stop.
     */
    fun yuntaiWindshieldWiperStop() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.WindshieldWiperStop,
                channel,
                18,
                1
            )
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)
        }
    }

    /**
     * presetPosition goes in the last argument, where the movement methods pass 1, and no Stop
     * follows.
     */
    fun yuntaiSetPresetPosition(presetPosition: Int) {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.SetPresetPosition,
                channel,
                18,
                presetPosition
            )//预置位速率在 网络设备控制时，为18
        }

    }

    /**
     * Same call shape as setting a preset, with InvokePresetPosition as the command.
     */
    fun yuntaiInvokePresetPosition(presetPosition: Int) {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.InvokePresetPosition,
                channel,
                18,
                presetPosition
            )//预置位速率在 网络设备控制时，为18
        }

    }

    /**
     * Same call shape as setting a preset, with ClearPresetPosition as the command.
     */
    fun yuntaiClearPresetPosition(presetPosition: Int) {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(
                YuntaiCommand.ClearPresetPosition,
                channel,
                18,
                presetPosition
            )//预置位速率在 网络设备控制时，为18
        }

    }

    /**
     * Unlike the other commands, the light command passes 0 as its last argument; the Stop that
     * follows still passes 1.
     */
    fun yuntaiLightOn() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.LightOn, channel, 18, 0)
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

    /**
     * Mirrors yuntaiLightOn: rate 18 and last argument 0 for the command, then Stop with the
     * current speed.
     */
    fun yuntaiLightOff() {
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.LightOff, channel, 18, 0)
            generalImpl.yuntaiControlWidthPresetPosition(YuntaiCommand.Stop, channel, speed, 1)

        }
    }

}
