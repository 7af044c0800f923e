/*
 * Reads and writes sections of the device configuration through the GeneralImpl singleton and
 * hands the results to the UI through LiveData. Each getter builds a request of the form
 * {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{key:"?"}}}. It runs getMDVRConfig
 * on the io scheduler, parses one section of the reply into an entity, and keeps the whole reply
 * in a JSONObject field. The matching setter patches that section inside the kept reply and sends
 * the whole object back with setMDVRConfig, so each set depends on its get having succeeded first.
 * Most errors go to ExceptionHandler, not to the observers.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.entity.CenterServerParam;
import com.prirotor.mdvr.direct.entity.M3GEntity;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.entity.ServerParam;
import com.prirotor.mdvr.direct.maintenance.IPCModeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a ViewModel it is retained across configuration changes of its owner, so the replies cached
 * in the JSON fields stay available between a get and a later set.
 */
public class QuickSettingViewModel extends ViewModel {
    /**
     * The singleton that performs every blocking device query and write; its methods are only
     * called inside fromCallable on the io scheduler.
     */
    private GeneralImpl mBiz;
    /**
     * Each LiveData here is written only with postValue, which can be called from any thread, and
     * several subscribers below run on io threads. Observers receive the latest value on the main
     * thread.
     */
    private MutableLiveData<CenterServerParam> serverParams;
    private MutableLiveData<List<ServerParam>> serverParamsECMSLivedata;
    private MutableLiveData<M3GEntity> mM3GEntity;
    private MutableLiveData<Integer> communicationServerType;
    private MutableLiveData<Integer> setServerParamResult;
    private MutableLiveData<Integer> setServerParamECMSResultLiveData;
    private MutableLiveData<Integer> setCommunicationResult;
    private MutableLiveData<RipCarinfo> mRipCarinfo ;
    private MutableLiveData<Integer> setCarInfoResult ;

    /**
     * These hold the whole last reply of the matching get call. Each set method edits the MDVR
     * object inside one of them in place and sends it back. They start empty, so a set called
     * before its get throws JSONException at getJSONObject("MDVR"). That exception is handled and
     * nothing is sent.
     */
    private JSONObject MDVRparam;
    private JSONObject MDVRparamECMS;
    private JSONObject communicationParam;
    private JSONObject carInfoParam;

    /**
     * Replaced by getAndSetDebugMode on an io thread with the list read from the device, with OPM
     * overwritten on each entry.
     */
    List<IPCModeBean> mIPCModeBeans = new ArrayList<>();
    public QuickSettingViewModel() {
        mBiz = GeneralImpl.getInstance();
        serverParams = new MutableLiveData<>();
        serverParamsECMSLivedata = new MutableLiveData<>();
        mM3GEntity = new MutableLiveData<>();
        communicationServerType = new MutableLiveData<>();
        setServerParamResult = new MutableLiveData<>();
        setServerParamECMSResultLiveData = new MutableLiveData<>();
        setCommunicationResult = new MutableLiveData<>();
        mRipCarinfo = new MutableLiveData<>();
        setCarInfoResult = new MutableLiveData<>();
        MDVRparam = new JSONObject();
        MDVRparamECMS = new JSONObject();
        communicationParam = new JSONObject();
        carInfoParam = new JSONObject();
    }

    public MutableLiveData<CenterServerParam> getServerParams() {
        return serverParams;
    }
    public MutableLiveData<M3GEntity> getM3GEntity(){
        return mM3GEntity;
    }
    public MutableLiveData<Integer> getCommunicationServerType(){
        return communicationServerType;
    }
    public MutableLiveData<Integer> getSetServerParamResult(){
        return setServerParamResult;
    }
    public MutableLiveData<Integer> getSetCommunicationResult(){
        return setCommunicationResult;
    }

    public MutableLiveData<RipCarinfo> getRipCarinfo() {
        return mRipCarinfo;
    }

    public MutableLiveData<Integer> getSetCarInfoResult() {
        return setCarInfoResult;
    }

    public MutableLiveData<List<ServerParam>> getServerParamsECMSLivedata() {
        return serverParamsECMSLivedata;
    }

    public MutableLiveData<Integer> getSetServerParamECMSResultLiveData() {
        return setServerParamECMSResultLiveData;
    }

    /**
     * Publishes the MCMS section as a CenterServerParam on serverParams and caches the full reply
     * in MDVRparam, which setServerParams later edits.
     */
    public void getServerParam() {
        KLog.e("ai", "QuickSettingViewModel.getServerParam() ");
        Long test = new Long(1024L * 4);

        byte[] result = new byte[test.intValue()];
        JSONObject wholeJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        JSONObject mdvrJson = new JSONObject();
        JSONObject mcmsJson = new JSONObject();
        try {
            wholeJson.put("MODULE", "CONFIGMODEL");
            wholeJson.put("OPERATION", "GET");
            // PARAMETER is attached before it is filled. This works because JSONObject stores the
            // reference, so the MDVR and MCMS entries put afterwards still appear in wholeJson.
            wholeJson.put("PARAMETER", paramJson);
            paramJson.put("MDVR", mdvrJson);
            mdvrJson.put("MCMS", "?");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);

            e.printStackTrace();
        }
        KLog.e("ai", "param :" + wholeJson.toString() + " result length " + result.length);
        // getMDVRConfig blocks, so it runs on the io scheduler, and the reply is handled on the
        // main thread. An exception thrown inside the success lambda, such as a missing MDVR or
        // MCMS key, is routed by RxJava to the error lambda.
        Observable.fromCallable(new Callable<STResponseData>() {

            @Override
            public STResponseData call() throws Exception {

                return mBiz.getMDVRConfig(wholeJson.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    KLog.e("ai", "return " + String.valueOf(s) + " length :" + test.intValue());
                    String responseStr = s.getResponseStr();
                    KLog.e("ai", "result " + responseStr);
                    // An empty or null reply posts nothing, so observers keep whatever value they
                    // had.
                    if (!TextUtils.isEmpty(responseStr)) {
                        KLog.e("debug", responseStr);
                        // The reply carries MDVR at its top level, not under PARAMETER, e.g.
                        // {"MDVR":{"MCMS":{...}}}.
                        JSONObject MCMS = new JSONObject(responseStr).getJSONObject("MDVR").getJSONObject("MCMS");
                        CenterServerParam centerServerParam = new Gson().fromJson(MCMS.toString(), CenterServerParam.class);
                        // The reply is cached only after MCMS parsed, so a malformed reply leaves
                        // the previous cache in place.
                        MDVRparam = new JSONObject(responseStr);
                        serverParams.postValue(centerServerParam);
                    } else {
                        KLog.e("ai", "json result is null");
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);

                });
    }


    /**
     * Needs a prior successful getServerParam. The entity is serialized with Gson, so its field
     * names become the keys written under MCMS.
     */
    public void setServerParams(CenterServerParam centerServerParam) {

        try {
            JSONObject centerServerParamJson = new JSONObject(new Gson().toJson(centerServerParam));
            // This is the same object held inside MDVRparam, so the put below already changes
            // MDVRparam. Putting MDVR back afterwards stores the same reference again.
            JSONObject MDVR = MDVRparam.getJSONObject("MDVR");
            MDVR.put("MCMS", centerServerParamJson);
            MDVRparam.put("MDVR", MDVR);
            KLog.e("ai", "json: " + MDVRparam.toString());


            // There is no observeOn, so the result lambda runs on an io thread. That is why the
            // result goes out through postValue.
            Observable.fromCallable(
                    new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {

                            return mBiz.setMDVRConfig(MDVRparam.toString());
                        }
                    }
            ).subscribeOn(Schedulers.io()).subscribe(
                    integer -> {
                        // Only a zero result is posted. Any other value is dropped, so observers
                        // get no update for a non-zero result.
                        if (integer == 0) {
                            KLog.e("ai", "QuickSettingViewModel.setServerParams() " + String.valueOf(integer));
                            setServerParamResult.postValue(integer);
                        }
                    }, throwable -> {
                        ExceptionHandler.INSTANCE.handle(throwable);

                    }
            );
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);

        }
    }

    /**
     * The list counterpart of getServerParam. Without observeOn, parsing and posting happen on the
     * io thread.
     */
    public void getECMSServerParam() {

        Long test = new Long(1024L * 4);

        byte[] result = new byte[test.intValue()];
        JSONObject wholeJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        JSONObject mdvrJson = new JSONObject();
        JSONObject mcmsJson = new JSONObject();
        try {
            wholeJson.put("MODULE", "CONFIGMODEL");
            wholeJson.put("OPERATION", "GET");
            wholeJson.put("PARAMETER", paramJson);
            paramJson.put("MDVR", mdvrJson);
            mdvrJson.put("ECMS", "?");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        KLog.e("ai", "param :" + wholeJson.toString() + " result length " + result.length);
        Observable.fromCallable(new Callable<STResponseData>() {

            @Override
            public STResponseData call() throws Exception {
                return mBiz.getMDVRConfig(wholeJson.toString());
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // The reply is rewritten before it is parsed, so both the entity list and the
                    // cached MDVRparamECMS see the renamed keys.
                    String responseStr = s.getResponseStr();

                    if (!TextUtils.isEmpty(responseStr)) {
                        // map the device's key names to the ones used by ServerParam
                        responseStr = responseStr.replaceAll("\"NT\"(\\s*):", "\"NWT\"$1:");
                        // "$1" keeps any whitespace between key and colon, e.g. "RS" : 1 becomes
                        // "CS" : 1. The match runs over the whole reply string, not just the ECMS
                        // array.
                        responseStr = responseStr.replaceAll("\"RS\"(\\s*):", "\"CS\"$1:");
                        responseStr = responseStr.replaceAll("\"RPORT\"(\\s*):", "\"CPORT\"$1:");
                        KLog.e("debug", responseStr);
                        // ECMS is read as a JSON array here. A non-array value throws
                        // JSONException, which reaches the error lambda below.
                        JSONArray array = new JSONObject(responseStr).getJSONObject("MDVR").getJSONArray("ECMS");
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<ServerParam> so Gson can build typed elements.
                        Type listType = new TypeToken<List<ServerParam>>() {
                        }.getType();
                        List<ServerParam> centerServerParam = new Gson().fromJson(array.toString(), listType);
                        // The cached reply keeps the renamed keys. setServerParamsECMS replaces
                        // the ECMS array with a list mapped back to the device's names before
                        // sending.
                        MDVRparamECMS = new JSONObject(responseStr);
                        serverParamsECMSLivedata.postValue(centerServerParam);
                    } else {
                        KLog.e("ai", "json result is null");
                    }
                }, throwable -> {
                    Log.e("ai", throwable.getMessage());
                });

    }

    /**
     * Needs a prior successful getECMSServerParam. It takes the list from getServerParams(),
     * renames keys back, swaps it into the cached reply and sends that reply.
     */
    public void setServerParamsECMS(CenterServerParam serverParams) {

        try {
            String list = new Gson().toJson(serverParams.getServerParams());
            // map the entity's key names back to the device's ones
            list = list.replaceAll("\"NWT\"(\\s*):", "\"NT\"$1:");
            list = list.replaceAll("\"CS\"(\\s*):", "\"RS\"$1:");
            list = list.replaceAll("\"CPORT\"(\\s*):", "\"RPORT\"$1:");
            // Parsing back into a JSONArray makes ECMS a nested JSON array in the sent text rather
            // than a quoted string.
            JSONArray ecmsJsonArray = new JSONArray(list);
            JSONObject MDVR = MDVRparamECMS.getJSONObject("MDVR");
            MDVR.put("ECMS", ecmsJsonArray);
            KLog.e("ai", "json: " + MDVRparam.toString());
            MDVRparamECMS.put("MDVR", MDVR);
            Observable.fromCallable(
                    new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {

                            return mBiz.setMDVRConfig(MDVRparamECMS.toString());
                        }
                    }
            ).subscribeOn(Schedulers.io()).subscribe(
                    integer -> {
                        // Same rule as setServerParams: a non-zero result produces no LiveData
                        // update.
                        if (integer == 0) {
                            KLog.e("ai", "QuickSettingViewModel.setServerParams() " + String.valueOf(integer));
                            setServerParamECMSResultLiveData.postValue(integer);
                        }
                    }, throwable -> {
                        ExceptionHandler.INSTANCE.handle(throwable);

                    }
            );
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);

        }
    }


    /**
     * Requests the M3M and MP entries of M3G. Here the request is built inner object first, then
     * wrapped.
     */
    public void getCommunicationModule() {
        Long test = new Long(1024L * 4);
        byte[] result = new byte[test.intValue()];
        JSONObject wholeJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        JSONObject mdvrJson = new JSONObject();
        JSONObject m3g = new JSONObject();

        try {

            m3g.put("M3M", "?");
            m3g.put("MP", "?");
            mdvrJson.put("M3G", m3g);
            paramJson.put("MDVR", mdvrJson);
            wholeJson.put("MODULE", "CONFIGMODEL");
            wholeJson.put("OPERATION", "GET");
            wholeJson.put("PARAMETER", paramJson);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        KLog.e("ai", "param :" + wholeJson.toString() + " result length " + result.length);
        Observable.fromCallable(new Callable<STResponseData>() {

            @Override
            public STResponseData call() throws Exception {

                return mBiz.getMDVRConfig(wholeJson.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // This runs on the main thread because of observeOn, so the JSON parsing below
                    // happens there too.
                    String json = s.getResponseStr();
                    if (!TextUtils.isEmpty(json)) {
                        KLog.json("debug", json);
                        JSONObject MDVRJson = new JSONObject(json);
                        // A missing MDVR or M3G key throws JSONException, which goes to
                        // ExceptionHandler through the error lambda.
                        JSONObject MDVR = MDVRJson.getJSONObject("MDVR");
                        JSONObject M3GJson = MDVR.getJSONObject("M3G");
                        M3GEntity m3GEntity = new Gson().fromJson(M3GJson.toString(), M3GEntity.class);
                        // Kept only after M3G parsed; setCommunicationParam edits this object.
                        communicationParam = new JSONObject(json);
                        mM3GEntity.postValue(m3GEntity);
                    } else {
                        KLog.e("ai", "json result is null");
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);

                });
    }

    /**
     * Needs a prior successful getCommunicationModule. Unlike the server setters, every result
     * value is posted, zero or not.
     */
    public void setCommunicationParam(M3GEntity m3GEntity) {
        try {
            JSONObject m3GEntityJson = new JSONObject(new Gson().toJson(m3GEntity));
            JSONObject MDVR = communicationParam.getJSONObject("MDVR");
            MDVR.put("M3G", m3GEntityJson);
            communicationParam.put("MDVR", MDVR);
            KLog.e("ai", "json : " + communicationParam.toString());


            Observable.fromCallable(
                    new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {

                            return mBiz.setMDVRConfig(communicationParam.toString());
                        }
                    }
            ).subscribeOn(Schedulers.io()).subscribe(
                    integer -> {

                        KLog.e("ai", "QuickSettingViewModel.setCommunicationParam() " + String.valueOf(integer));
                        setCommunicationResult.postValue(integer);
                    }, throwable -> {
                        ExceptionHandler.INSTANCE.handle(throwable);

                    }
            );
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);

        }
    }

    /**
     * Posts the getNt() value of the DevOps query's getThreeGEntity().
     */
    public void getServerType() {
        KLog.e("ai", "QuickSettingViewModel.getServerType() ");
        Observable.fromCallable(new Callable<DevOpsEntity>() {

            @Override
            public DevOpsEntity call() throws Exception {

                return mBiz.queryDevOps();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(s -> {

                    KLog.e("ai", "QuickSettingViewModel.getServerType() " + String.valueOf(s));
                    // When the entity is absent nothing is posted, and observers keep their
                    // previous value.
                    if(s.getThreeGEntity() == null) return;
                    int n = s.getThreeGEntity().getNt();
                        communicationServerType.postValue(n);

                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));

    }


    /**
     * Reads the RIP section. Without observeOn, parsing and posting happen on the io thread, and
     * the full reply is cached in carInfoParam.
     */
    public void getCarInfo() {
        Long test = new Long(1024L * 4);
        byte[] result = new byte[test.intValue()];
        JSONObject wholeJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        JSONObject mdvrJson = new JSONObject();
        JSONObject rip = new JSONObject();

        try {
            mdvrJson.put("RIP", "?");
            paramJson.put("MDVR", mdvrJson);
            wholeJson.put("MODULE", "CONFIGMODEL");
            wholeJson.put("OPERATION", "GET");
            wholeJson.put("PARAMETER", paramJson);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        KLog.e("ai", "QuickSettingViewModel.getCarInfo() " + wholeJson.toString());

        Observable.fromCallable(new Callable<STResponseData>() {

            @Override
            public STResponseData call() throws Exception {

                return mBiz.getMDVRConfig(wholeJson.toString());
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    String json = s.getResponseStr();
                    if (!TextUtils.isEmpty(json)) {
                        KLog.json("debug", json);
                        JSONObject MDVRJson = new JSONObject(json);
                        JSONObject MDVR = MDVRJson.getJSONObject("MDVR");
                        JSONObject RIP = MDVR.getJSONObject("RIP");
                        RipCarinfo ripCarinfo = new Gson().fromJson(RIP.toString(), RipCarinfo.class);
                        // Cached only after RIP parsed; setCarInfo edits this object.
                        carInfoParam = new JSONObject(json);
                        mRipCarinfo.postValue(ripCarinfo);
                    } else {
                        KLog.e("ai", "json result is null");
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }


    /**
     * Needs a prior successful getCarInfo. Every result value is posted, zero or not.
     */
    public void setCarInfo(RipCarinfo ripCarinfo){
        try {
            JSONObject ripCarinfoJson = new JSONObject(new Gson().toJson(ripCarinfo));
            JSONObject MDVR = carInfoParam.getJSONObject("MDVR");
            MDVR.put("RIP", ripCarinfoJson);
            carInfoParam.put("MDVR", MDVR);
            KLog.e("ai", "QuickSettingViewModel.setCarInfo() " + carInfoParam.toString());


            Observable.fromCallable(
                    new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {

                            return mBiz.setMDVRConfig(carInfoParam.toString());
                        }
                    }
            ).subscribeOn(Schedulers.io()).subscribe(
                    integer -> {

                        KLog.e("ai", "result " + String.valueOf(integer));
                        setCarInfoResult.postValue(integer);
                    }, throwable -> {
                        ExceptionHandler.INSTANCE.handle(throwable);

                    }
            );
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);

        }
    }

    /**
     * Returns a cold Observable, so nothing is sent until a caller subscribes. The body then runs
     * on the io scheduler and emits the single setMDVRConfig result.
     */
    public Observable<Integer> setDebugMode(List<IPCModeBean> ipcModeBeans) {
        return Observable.fromCallable(
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        Long test = new Long(1024L * 4);

                        byte[] result = new byte[test.intValue()];
                        JSONObject wholeJson = new JSONObject();
                        JSONObject paramJson = new JSONObject();
                        // The body sent is {"MDVR":{"IPCCTR":[...]}}, without the MODULE/OPERATION
                        // envelope the get requests use.
                        String json = new Gson().toJson(ipcModeBeans);
                        // A JSONException here is outside the try below. It leaves call() and
                        // reaches the subscriber's error path.
                        JSONArray ipcJsonArray = new JSONArray(json);
                        KLog.json("debug", json.toString());
                        try {
                            paramJson.put("IPCCTR", ipcJsonArray);
                            wholeJson.put("MDVR", paramJson);
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);

                        }
                        return mBiz.setMDVRConfig(wholeJson.toString());
                    }
                }
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Read-modify-write of the IPCCTR list. It reads the list, sets OPM to mode on every entry and
     * writes the list back through setDebugMode. The final result is ignored, and only errors are
     * reported.
     */
    public void getAndSetDebugMode(int mode) {

        // The request is built inside the callable, so even the JSON assembly runs on the io
        // scheduler.
        Observable.fromCallable(new Callable<STResponseData>() {

            @Override
            public STResponseData call() throws Exception {
                Long test = new Long(1024L * 4);

                byte[] result = new byte[test.intValue()];
                JSONObject wholeJson = new JSONObject();
                JSONObject paramJson = new JSONObject();
                JSONObject mdvrJson = new JSONObject();
                JSONObject IPCCTRJson = new JSONObject();
                try {
                    mdvrJson.put("IPCCTR", "?");
                    paramJson.put("MDVR", mdvrJson);
                    wholeJson.put("MODULE", "CONFIGMODEL");
                    wholeJson.put("OPERATION", "GET");
                    wholeJson.put("PARAMETER", paramJson);
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);

                }
                return mBiz.getMDVRConfig(wholeJson.toString());
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<STResponseData, List<IPCModeBean>>() {
                    @Override
                    public List<IPCModeBean> apply(STResponseData s) throws Exception {
                        String responseStr = s.getResponseStr();
                        if (!TextUtils.isEmpty(responseStr)) {
                            KLog.json("debug", responseStr);
                            JSONObject MDVRjson = new JSONObject(responseStr);
                            // IPCCTR must be a JSON array whose objects Gson can map to
                            // IPCModeBean. Anything else throws and ends the chain before any
                            // write.
                            JSONArray IPCCTR = MDVRjson.getJSONObject("MDVR").getJSONArray("IPCCTR");
                            KLog.json("debug", IPCCTR.toString());
                            Type listType = new TypeToken<List<IPCModeBean>>() {
                            }.getType();
                            // Replaces the shared field. For example, three entries with mode 1
                            // give three entries that all have OPM 1.
                            mIPCModeBeans = new Gson().fromJson(IPCCTR.toString(), listType);
                            for (IPCModeBean ipcModeBean : mIPCModeBeans) {
                                ipcModeBean.setOPM(mode);
                            }

                            return mIPCModeBeans;
                        } else {
                            KLog.e("ai", "json result is null");
                            // Ends the chain with an error, so no camera list is written.
                            throw new IllegalStateException("json result is null");
                        }
                    }
                })
                .flatMap(new Function<List<IPCModeBean>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(List<IPCModeBean> ipcModeBeans) throws Exception {
                        // flatMap subscribes to the returned Observable, so the write starts only
                        // after the read and edit succeeded. The write runs on the io scheduler
                        // given in setDebugMode.
                        return setDebugMode(ipcModeBeans);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {

                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }
}
