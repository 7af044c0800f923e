/*
 * Reads and writes device configuration sections for AI calibration screens and reports each
 * outcome through the LiveData fields that the view observes. Most getters fetch a section, cache
 * it in a field and post one value. The matching setters change that cache and send the whole
 * section back, so a setter only works after its getter has filled the cache. The requests built
 * by hand here run on the shared single-thread config executor, except the storage queries. The
 * PCAE/PCA pair also keeps the raw camera array in a static field, so savePCA can edit it and send
 * it again.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.AdasHeightEntity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.AdasHeightEntityN9M20;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.DsmAlarmEntity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.PCAE;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.SpeedAlarmConfig;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;
import com.prirotor.mdvr.direct.entity.StoragePasswordEntity;
import com.prirotor.mdvr.direct.maintenance.IPCModeBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds cached device sections between a read and its write. The IPC list and the camera array are
 * static, so every instance of this view model shares them.
 */
public class SmartpadAiCalibrationViewModel extends BaseViewModel {

    /**
     * Client used by the requests built by hand in this class: getMDVRConfig for reads,
     * setMDVRConfig for writes, plus the storage queries.
     */
    private GeneralImpl mBiz = GeneralImpl.getInstance();

    /**
     * Last IPCCTR list read by getIPCDebugMode or getCameraPosition. setDebugMode and
     * setCameraPosition edit it in place and send it back whole, and restoreAllIPCdebugMode sends
     * it as it is. It starts empty, so a setter called before any read fails on get(channelIndex).
     */
    static List<IPCModeBean> mOriginIPCModeBeans = new ArrayList<>();

    /**
     * 获取&设置调试模式
     */
    public MutableLiveData<Integer> liveData_getDebugMode = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_SetDebugModeResult = new MutableLiveData<>();

    /**
     *  adas高度设置
     */
    public MutableLiveData<AdasHeightEntity> liveData_getAdasHeigth = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setAdasHeigthResult = new MutableLiveData<>();

    /**
     * IO告警设置
     */
    public MutableLiveData<List<IOAlarmSettingEntity>> liveData_queryIOConfig = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setIOConfigResult = new MutableLiveData<>();

    /**
     * 速度源配置
     */
    public MutableLiveData<SpeedAlarmConfig> liveData_getSpeedConfig = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setSpeedConfigResult = new MutableLiveData<>();
    /**
     * DSM 、ADAS摄像头位置
     */
    public MutableLiveData<Integer> liveData_getDsmCameraPositionResult = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setDsmCameraPositionResult = new MutableLiveData<>();

    public MutableLiveData<Integer> liveData_getAdasDriverPosition = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setAdasDriverPosition = new MutableLiveData<>();

    /**
     * live data on error
     */
    public MutableLiveData<Integer> liveData_onError = new MutableLiveData<>();

    //通道旋转角度
    public MutableLiveData<Integer> liveData_getChannelRotate = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_setChannelRotate = new MutableLiveData<>();

    /**
     * 获取单个通道的 触发灵敏度
     */
    public MutableLiveData<Integer> liveData_getChannelSensitivity = new MutableLiveData<>();

    public MutableLiveData<Integer> liveData_getTurningSignalType = new MutableLiveData<>();

    /**
     * Receives 0 only when the turning signal read fails.
     */
    public MutableLiveData<Integer> liveData_getTurningSignalTypeFailed = new MutableLiveData<>();

    public MutableLiveData<Integer> liveData_setTurningSignalTypeResult = new MutableLiveData<>();

    /**
     * PCAE list from the last getChannelRotate; setChannelRotate edits one entry and sends the
     * whole list back.
     */
    ArrayList<PCAE> mOriginPcaes = new ArrayList<>();

    /**
     * True when getPCAExtra parsed a PCAE or PCA reply, false when both reads failed.
     */
    public MutableLiveData<Boolean> mLiveData_getPacComplete = new MutableLiveData<>();

    /**
     * USRTYPE of the logged-in user, found by getXiaoCheUserType.
     */
    public MutableLiveData<Integer> xiaoCheGotUserType = new MutableLiveData<>();

    /**
     * liveData 获取存储设备信息
     */
    public MutableLiveData<StorageInfoEntity> mLiveData_getStorageEntity = new MutableLiveData<>();

    /**
     * liveData 526 存储设备密码
     */
    public MutableLiveData<List<StoragePasswordEntity>> mLiveData_getStoragePassword = new MutableLiveData<>();
    public MutableLiveData<String> mLiveData_getStoragePasswordErrorTip = new MutableLiveData<>();

    /**
     * DYWE value read by getYueBiaoParam, or -1 when the read fails.
     */
    public MutableLiveData<Integer> mLiveData_getYueBiaoParamChecked = new MutableLiveData<>();
    public MutableLiveData<Integer> mLiveData_setueBiaoParamChecked = new MutableLiveData<>();

    /**
     * Raw PCAE or PCA array from the last successful getPCAExtra. savePCA writes into these same
     * objects, so keys it does not touch are sent back unchanged. Null until a read succeeds.
     */
    static JSONArray cameraArray;

    /**
     * Fixed at channel 0; no lookup is done.
     */
    public int getAdasChannelIndex() {
        return 0;
    }

    /**
     * Needs mOriginIPCModeBeans filled first. The change is made on the cached bean itself, so a
     * later restoreAllIPCdebugMode sends the new OPM, not the one read from the device.
     */
    public void setDebugMode(int channelIndex, int mode) {
        IPCModeBean bean  = mOriginIPCModeBeans.get(channelIndex);
        bean.setOPM(mode);
        setConfig("MDVR-IPCCTR", mOriginIPCModeBeans, (value) -> {
            liveData_SetDebugModeResult.postValue(value);
            return null;
        });
    }

    public void setAllChannelDebugMode(int mode) {
        // Works on clones so the cached list keeps the values read from the device; that is what
        // lets restoreAllIPCdebugMode put them back after all channels were switched.
        List<IPCModeBean> newList = new ArrayList<>();
        for (IPCModeBean bean : mOriginIPCModeBeans) {
            IPCModeBean newBean = null;
            try {
                newBean = bean.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                ExceptionHandler.INSTANCE.handle(e);
            }
            newBean.setOPM(mode);
            newList.add(newBean);
        }

        setConfig("MDVR-IPCCTR", newList, (value) -> {
            liveData_SetDebugModeResult.postValue(value);
            return null;
        });

    }

    /**
     * Returns a cold Observable, so nothing is sent until the caller subscribes. The body nests
     * the Gson form of the cached beans under MDVR then IPCCTR, and the emitted Integer is the
     * setMDVRConfig result.
     */
    public Observable<Integer> restoreAllIPCdebugMode() {
        Observable<Integer> obs = Observable.fromCallable(() -> {
            byte[] result = new byte[new Long(1024*4).intValue()];
            JSONObject json = new JSONObject();
            JSONObject root = new JSONObject();
            JSONObject mdvr = new JSONObject();
            Gson gson = new Gson();
            String iaCache = gson.toJson(mOriginIPCModeBeans);

            // The Gson output is parsed again so it nests as a JSONArray rather than as an escaped
            // string value.
            JSONArray iaCacheJSONArray = new JSONArray(iaCache);
            try {
                mdvr.put("IPCCTR", iaCacheJSONArray);
                root.put("MDVR", mdvr);
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            return mBiz.setMDVRConfig(root.toString());
        });

        // The single-thread config executor keeps this write in order with the other config reads
        // and writes queued on it.
        return obs.subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));
    }

    /**
     *  获取IPC调试模式
     * @param channelIndex
     */
    public void getIPCDebugMode(int channelIndex) {
        // Refreshes the shared static cache before posting, so a later setDebugMode or
        // setCameraPosition edits the list just read. channelIndex must lie within the returned
        // list.
        getJavaListConfig(IPCModeBean.class, "MDVR-IPCCTR", ipcModeBeans -> {
            mOriginIPCModeBeans = ipcModeBeans;
            int mode = mOriginIPCModeBeans.get(channelIndex).getOPM();
            liveData_getDebugMode.postValue(mode);
            return null;
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }, false);
    }

    public void getAdasSetupHeight() {
        // The login result picks the entity class used to parse the same MDVR-IAP section; both
        // branches post to the same LiveData.
        if(GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            getJavaObjectConfig(AdasHeightEntityN9M20.class, "MDVR-IAP", entity -> {
                liveData_getAdasHeigth.postValue(entity);
                return null;
            }, e -> {
                ExceptionHandler.INSTANCE.handle(e);
                return null;
            },false);
        } else {
            getJavaObjectConfig(AdasHeightEntity.class, "MDVR-IAP", entity -> {
                liveData_getAdasHeigth.postValue(entity);
                return null;
            }, e -> {
                ExceptionHandler.INSTANCE.handle(e);
                return null;
            },false);
        }
    }

    /**
     * Sends the given entity as the whole MDVR-IAP section and posts the value the setConfig
     * callback receives.
     */
    public void setAdasHeight(final AdasHeightEntity entity) {
        setConfig("MDVR-IAP", entity, (value) -> {
            liveData_setAdasHeigthResult.postValue(value);
            return null;
        });
    }

    /**
     * A failed read posts 0 to the shared liveData_onError rather than to its own failure
     * LiveData.
     */
    public void getAdasDriverPosition() {
        getJavaObjectConfig(Integer.class, "MDVR-IAP-LRR", entity -> {
            liveData_getAdasDriverPosition.postValue(entity);
            return null;
        }, e -> {
            liveData_onError.postValue(0);
            return null;
        }, false);
    }

    public void setAdasDriverPosition(final int position) {
        setConfig("MDVR-IAP-LRR", position, (value) -> {
            liveData_setAdasDriverPosition.postValue(value);
            return 0;
        });
    }

    /**
     * DSMA list from the last getLDWSensitivity; setLDWSensitivity edits it and sends it back
     * whole.
     */
    List<DsmAlarmEntity> mDsmAlarmEntities;
    /**
     * 获取DSM触发灵敏度
     */
    public void getLDWSensitivity(final int channelIndex) {
        // The lambda parameter shadows the field, hence the explicit this. A channelIndex out of
        // range still caches the list but posts nothing, and read errors are dropped without any
        // post.
        getJavaListConfig(DsmAlarmEntity.class, "MDVR-DSM-DSMA", mDsmAlarmEntities -> {
            this.mDsmAlarmEntities = mDsmAlarmEntities;
            if (channelIndex >= mDsmAlarmEntities.size()) {
                return null;
            }
            liveData_getChannelSensitivity.postValue(mDsmAlarmEntities.get(channelIndex).getSensitivity());
            return null;
        }, e -> {
            return null;
        }, false);
    }

    /**
     * Does nothing before a successful getLDWSensitivity or for a channel past the cached list. No
     * result is posted in any case, since the callback ignores the value.
     */
    public void setLDWSensitivity(int channelIndex, int levelIndex) {
        if (mDsmAlarmEntities == null)
            return;
        if (channelIndex >= mDsmAlarmEntities.size())
            return;
        mDsmAlarmEntities.get(channelIndex).setSensitivity(levelIndex);
        setConfig("MDVR-DSM-DSMA", mDsmAlarmEntities, (value) -> {
            return null;
        });
    }



    /**
     * Cached by queryIOAlarmSetting; setIOConfig sends the list it is given, not this field.
     */
    List<IOAlarmSettingEntity> ioAlarmSettingEntityList;

    public void queryIOAlarmSetting() {
        /**
         * 获取 IO 告警设置
         */
        getJavaListConfig(IOAlarmSettingEntity.class, "MDVR-IOP", ioAlarmSettingEntityList -> {
            this.ioAlarmSettingEntityList = ioAlarmSettingEntityList;
            liveData_queryIOConfig.postValue(ioAlarmSettingEntityList);
            return null;
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }, false);
    }


    public void setIOConfig(List<IOAlarmSettingEntity> ioAlarmSettingEntityList) {
        setConfig("MDVR-IOP", ioAlarmSettingEntityList, (value) -> {
            liveData_setIOConfigResult.postValue(value);
            return null;
        });
    }

    public void getTurningSignalType() {
        // A read failure posts 0 to liveData_getTurningSignalTypeFailed, so observers tell a
        // failure apart from a real type of 0.
        getJavaObjectConfig(Integer.class, "MDVR-GSP-FLR", turningType -> {
            liveData_getTurningSignalType.postValue(turningType);
            return null;
        }, e -> {
            liveData_getTurningSignalTypeFailed.postValue(0);
            return null;
        }, false);
    }

    public void setTurningSignalType(final int type) {
        setConfig("MDVR-GSP-FLR", type, (value) -> {
            liveData_setTurningSignalTypeResult.postValue(value);
            return null;
        });
    }

    /**
     * MDVR-SAP object from the last getSpeedAlarmTriggerSource; setSpeedConfig changes only its SF
     * field.
     */
    SpeedAlarmConfig config;

    public void getSpeedAlarmTriggerSource() {
        getJavaObjectConfig(SpeedAlarmConfig.class, "MDVR-SAP", config -> {
            this.config = config;
            liveData_getSpeedConfig.postValue(config);
            return null;
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }, false);
    }

    /**
     * Does nothing until getSpeedAlarmTriggerSource has cached the config. The other SAP fields
     * are sent back with the values last read.
     */
    public void setSpeedConfig(int index) {
        if (config == null) {
            return;
        }
        config.setSF(index);
        setConfig("MDVR-SAP", config,  (value) -> {
            liveData_setSpeedConfigResult.postValue(value);
            return null;
        });
    }

    public void getCameraPosition(int channelIndex) {
        // Fills the same static list as getIPCDebugMode, so either read prepares both setDebugMode
        // and setCameraPosition.
        getJavaListConfig(IPCModeBean.class, "MDVR-IPCCTR", mOriginIPCModeBeans -> {
            SmartpadAiCalibrationViewModel.mOriginIPCModeBeans = mOriginIPCModeBeans;
            int position = mOriginIPCModeBeans.get(channelIndex).getIAT();
            liveData_getDsmCameraPositionResult.postValue(position);
            return null;
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }, false);
    }

    /**
     * Needs a prior read of MDVR-IPCCTR. The edit lands in the shared cache, so it also shows up
     * in any later restoreAllIPCdebugMode.
     */
    public void setCameraPosition(int channelIndex, int position) {
        mOriginIPCModeBeans.get(channelIndex).setIAT(position);
        setConfig("MDVR-IPCCTR", mOriginIPCModeBeans, (value) -> {
            liveData_setDsmCameraPositionResult.postValue(value);
            return null;
        });
    }

    public void getChannelRotate(int channelIndex) {
        getJavaListConfig(PCAE.class, "MDVR-PCAE", pcaes -> {
            mOriginPcaes = (ArrayList<PCAE>) pcaes;
            liveData_getChannelRotate.postValue(mOriginPcaes.get(channelIndex).getRT());
            return null;
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }, false);
    }


    /**
     * Before getChannelRotate has filled the cache, this posts 0 and sends nothing, so an observer
     * of liveData_setChannelRotate still gets an answer.
     */
    public void setChannelRotate(int channelIndex, int rotate) {
        if (mOriginPcaes == null || mOriginPcaes.isEmpty()) {
            liveData_setChannelRotate.postValue(0);
            return;
        }
        mOriginPcaes.get(channelIndex).setRT(rotate);
        setConfig("MDVR-PCAE", mOriginPcaes, (value) -> {
            liveData_setChannelRotate.postValue(value);
            return null;
        });
    }

    /**
     * Starts with the PCAE key; getPCAExtra falls back to PCA on failure.
     */
    public void getPCA() {
        getPCAExtra(true);
    }

    /**
     * 读取 PCAE 配置，失败时改读 PCA
     */
    private void getPCAExtra(boolean pcae) {
        // Builds a GET request with MODULE CONFIGMODEL, OPERATION GET and PARAMETER holding MDVR
        // with the PCAE or PCA key set to "?".
        Observable.fromCallable(() -> {
            Map<String, Object> request = new HashMap<>();
            Map<String, Object> map1 = new HashMap<String, Object>();
            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put(pcae ? "PCAE" : "PCA", "?");
            map1.put("MDVR", map2);
            request.put("PARAMETER", map1);
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            return mBiz.getMDVRConfig(new Gson().toJson(request));
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe(data -> {
            String result = data.getResponseStr();
            KLog.e("ai", "result " + result);

            // An empty reply is turned into an exception so it reaches the error handler and, on
            // the PCAE pass, the PCA retry.
            if (TextUtils.isEmpty(result)) {
                throw new NullPointerException("pcae json result is null");
            }

            JSONObject root = new JSONObject(result);
            // A reply without MDVR or the key goes to the error handler too.
            if (!root.has("MDVR") || !root.getJSONObject("MDVR").has(pcae ? "PCAE" : "PCA")) {
                throw new JSONException("no " + (pcae ? "PCAE" : "PCA") + " in reply");
            }
            if (root.has("MDVR")) {
                JSONObject mdvrJson = root.getJSONObject("MDVR");
                if (mdvrJson.has(pcae ? "PCAE" : "PCA")) {
                    String key = pcae ? "PCAE" : "PCA";
                    cameraArray = root.getJSONObject("MDVR").getJSONArray(key);

                    List<MdvrInfo> list = new ArrayList<>();
                    // An element missing RT, or FM on the PCAE pass, or F or ISM on the PCA pass,
                    // makes getInt throw, which sends the whole read to the error handler; nothing
                    // is stored or posted for partial data.
                    for (int i = 0; i < cameraArray.length(); i++) {
                        JSONObject cameraJson = cameraArray.getJSONObject(i);
                        MdvrInfo info = new MdvrInfo();
                        info.setRt(cameraJson.getInt("RT"));
                        if (pcae) {
                            // FM packs two flags: 2 or 3 sets flip status, 1 or 3 sets ISM. For
                            // example FM 3 gives flip 1 and ISM 1, and FM 2 gives flip 1 and ISM
                            // 0.
                            int value = cameraJson.getInt("FM");
                            info.setFlipStatus(value == 2 || value == 3 ? 1 : 0);
                            info.setIsm(value ==  1 || value ==  3 ? 1: 0);
                        } else {
                            // The PCA form keeps the two flags as separate F and ISM keys.
                            info.setFlipStatus(cameraJson.getInt("F"));
                            info.setIsm(cameraJson.getInt("ISM"));
                        }

                        list.add(info);
                    }
                    MdvrInfo[] infos = list.toArray(new MdvrInfo[list.size()]);
                    // Camera info is stored globally before completion is posted, so an observer
                    // of mLiveData_getPacComplete finds it already set.
                    GlobalDataUtils.getInstance().setCameraInfo(infos);
                    mLiveData_getPacComplete.postValue(true);
                    // Records globally which key the device answered.
                    Constant.IS_PCAE = pcae;
                }

            }

        }, e -> {
            // Any failure on the PCAE read, including the empty-result exception thrown in the
            // success handler, retries once with the PCA key. Only a failed PCA read posts false.
            ExceptionHandler.INSTANCE.handle(e);
            if (pcae)
                getPCAExtra(false);
            else
                mLiveData_getPacComplete.postValue(false);
        });
    }

    /**
     * Needs a successful getPCA first; without cameraArray it returns without sending. mdvrInfos
     * must hold an entry for each array element, in the same order. The pcae flag alone picks the
     * key and encoding; it is not checked against the form the read used.
     */
    public void savePCA(List<MdvrInfo> mdvrInfos, boolean pcae) {
        if (cameraArray == null)
            return;

        Observable.fromCallable(() -> {
            new Long(1024 * 4);
            JSONObject root = new JSONObject();
            JSONObject pcaJson = new JSONObject();
            // Edits the cached JSON objects in place, so fields other than RT, FM, F and ISM keep
            // the values read from the device, and the cache matches what was sent.
            for (int i = 0; i < cameraArray.length(); i++) {
                JSONObject cameraJson = cameraArray.getJSONObject(i);
                MdvrInfo info = mdvrInfos.get(i);
                cameraJson.put("RT", info.getRt());
                if (pcae) {
                    int FH = info.getFlipStatus();
                    int FV = info.getIsm();
                    int value = 0;
                    // Reverses the FM read: flip status adds 2 and ISM adds 1. For example, flip 1
                    // and ISM 0 give 2, which reads back as flip 1 and ISM 0. Any nonzero flag
                    // counts as set.
                    if (FH == 0 && FV == 0) {
                        value = 0;
                    } else if (FH == 0) {
                        value = 1;
                    } else if (FV == 0) {
                        value = 2;
                    } else {
                        value = 3;
                    }

                    cameraJson.put("FM", value);
                } else {
                    cameraJson.put("F", info.getFlipStatus());
                    cameraJson.put("ISM", info.getIsm());
                }
            }

            KLog.json("debug", cameraArray.toString());

            String key = pcae ? "PCAE" : "PCA";
            try {
                pcaJson.put(key, cameraArray);
                root.put("MDVR", pcaJson);
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }

            // The write result is ignored; only failures are handled, and no LiveData reports
            // completion.
            return mBiz.setMDVRConfig(root.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe((it) -> {

        }, (e) -> {
            ExceptionHandler.INSTANCE.handle(e);
        });

    }

    /**
     * Asks for MDVR.USRMNG.USRINFO and posts USRTYPE for each entry whose USRNAME equals the user
     * name of the app's login.
     */
    public void getXiaoCheUserType() {
        Observable.fromCallable(() -> {
            Map<String, Object> request = new HashMap<>();
            Map<String, Object> map1 = new HashMap<String, Object>();
            Map<String, Object> map2 = new HashMap<String, Object>();
            Map<String, Object> map3 = new HashMap<String, Object>();
            map3.put("USRINFO", "?");
            map2.put("USRMNG", map3);
            map1.put("MDVR", map2);
            request.put("PARAMETER", map1);
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            KLog.e("ai", "currentThread USRINFO" + Thread.currentThread().getName());
            return mBiz.getMDVRConfig(new Gson().toJson(request));
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe((data) -> {
            String result = data.getResponseStr();
            KLog.e("ai", "result " + result);

            if (TextUtils.isEmpty(result)) {
                throw new NullPointerException("pcae json result is null");
            }

            JSONObject root = new JSONObject(result);
            if (root.has("MDVR")) {
                JSONObject mdvrJson = root.getJSONObject("MDVR");
                if (mdvrJson.has("USRMNG")) {
                    JSONObject usrmng = mdvrJson.getJSONObject("USRMNG");
                    JSONArray userInfoArray = usrmng.getJSONArray("USRINFO");
                    // Posts once per matching entry, so duplicate names post more than once and no
                    // match posts nothing. Entries missing either key are skipped. An empty reply
                    // throws and goes to the error handler.
                    for (int i = 0; i < userInfoArray.length(); i ++) {
                        JSONObject userInfo = userInfoArray.getJSONObject(i);
                        if (userInfo.has("USRNAME") && userInfo.has("USRTYPE")) {
                            String name = userInfo.getString("USRNAME");
                            if (name.equals(MyApp.getInstance().getUserName())) {
                                int type = userInfo.getInt("USRTYPE");
                                KLog.e("ai","xiaoche post user:" + MyApp.getInstance().getUserName() + ", type :" + type);
                                xiaoCheGotUserType.postValue(type);
                            }
                        }
                    }
                }

            }
        }, (e) -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    /**
     * Runs on a new thread rather than the config executor, so it is not queued behind config
     * reads and writes.
     */
    public void queryStorageInfo() {
        Observable.fromCallable(() -> {
            return mBiz.queryStorageInfo();
        }).subscribeOn(Schedulers.newThread()).subscribe((storageEntity) -> {
            mLiveData_getStorageEntity.postValue(storageEntity);
        }, (e) -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    /**
     * 获取526存储密码
     * @param indexList 索引，存储索引 0，1，2，3等
     */
    public void getStoragePassword(List<Integer> indexList) {
        Observable.fromCallable(() -> {
            return mBiz.get526StoragePassword(indexList);
        }).subscribeOn(Schedulers.newThread()).subscribe((data) -> {
            // Outcome by reply: a nonzero ERRORCODE posts its localized message; zero with SK
            // posts the parsed list; zero without SK posts an empty tip; a reply without ERRORCODE
            // posts nothing.
            JSONObject jsonObject =new JSONObject(data.getResponseStr());

            if (jsonObject.has("ERRORCODE")) {
                int result = jsonObject.getInt("ERRORCODE");
                if (result != 0) {
                    mLiveData_getStoragePasswordErrorTip.postValue(MyApp.getInstance().getResources().getString(ErrorCode.parseCode(result)));
                } else {
                    if (jsonObject.has("SK")) {
                        // Gson needs the TypeToken to build a typed List from the SK array.
                        List<StoragePasswordEntity> mlist = new Gson().fromJson(jsonObject.getJSONArray("SK").toString(), new TypeToken<List<StoragePasswordEntity>>(){}.getType());
                        mLiveData_getStoragePassword.postValue(mlist);
                        return;
                    }
                    mLiveData_getStoragePasswordErrorTip.postValue("");
                }
            }
        }, (e) -> {
            // A failure posts an empty tip, so an observer of the tip LiveData is still told.
            mLiveData_getStoragePasswordErrorTip.postValue("");
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    /**
     * Builds the request on the caller's thread, nesting MDVR, PIS, PBT and TKAI with DYWE set to
     * "?", then sends it on the config executor.
     */
    public void getYueBiaoParam() {
        byte[] result = new byte[new Long(1024*4).intValue()];
        JSONObject json = new JSONObject();
        JSONObject parameter = new JSONObject();
        JSONObject pis = new JSONObject();
        JSONObject pbt = new JSONObject();
        JSONObject tkai = new JSONObject();
        JSONObject dywe = new JSONObject();

        try {
            dywe.put("DYWE", "?");
            tkai.put("TKAI", dywe);
            pbt.put("PBT", tkai);
            pis.put("PIS", pbt);

            parameter.put("MDVR", pis);
            json.put("MODULE", "CONFIGMODEL");
            json.put("OPERATION", "GET");
            json.put("PARAMETER", parameter);

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        KLog.e("ai", "QuickSettingViewModel.getCarInfo() " + json.toString());
        Observable.fromCallable(() -> {
            return mBiz.getMDVRConfig(json.toString());
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe(data -> {
            String resultString = data.getResponseStr();
            // An empty reply is only logged and nothing is posted, while a failure posts -1.
            if (!TextUtils.isEmpty(resultString)) {
                KLog.json("debug", resultString);
                JSONObject root = new JSONObject(resultString);
                // A reply missing any level of this path makes getJSONObject or getInt throw,
                // which goes to the error handler and posts -1.
                int isChecked = root.getJSONObject("MDVR").getJSONObject("PIS").getJSONObject("PBT").getJSONObject("TKAI").getInt("DYWE");
                KLog.e("ai", "FragmentLoginDevice.getDeviceInfoTask() get yuebiao param  post");
                mLiveData_getYueBiaoParamChecked.postValue(isChecked);
            } else {
                KLog.e("ai", "json result is null");
            }
        }, (e) -> {
            ExceptionHandler.INSTANCE.handle(e);
            // -1 marks failure, apart from the DYWE values read on success.
            mLiveData_getYueBiaoParamChecked.postValue(-1);
        });

    }

    /**
     * Writes DYWE as 1 when checked and 0 otherwise, under the same nested path the read uses, and
     * posts the setMDVRConfig result.
     */
    public void setYueBiaoParam(boolean isChecked) {
        JSONObject mdvr = new JSONObject();
        JSONObject pis = new JSONObject();
        JSONObject pbt = new JSONObject();
        JSONObject tkai = new JSONObject();
        JSONObject dywe = new JSONObject();
        try {
            dywe.put("DYWE", isChecked ? 1 : 0);
            tkai.put("TKAI", dywe);
            pbt.put("PBT", tkai);
            pis.put("PIS", pbt);
            mdvr.put("MDVR", pis);
            Observable.fromCallable(() -> {
                return mBiz.setMDVRConfig(mdvr.toString());
            }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe((result) -> {
                KLog.e("ai", "result " + String.valueOf(result));
                mLiveData_setueBiaoParamChecked.postValue(result);
            }, (e) ->{
                ExceptionHandler.INSTANCE.handle(e);
            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

}
