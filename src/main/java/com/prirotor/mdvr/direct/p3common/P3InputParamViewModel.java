/*
 * Runs the P3 input-parameter screen's device requests off the main thread and posts each outcome
 * to a LiveData field for the UI to observe. Some requests are plain HTTP GETs to the device web
 * page that carry the cookieStr header, and the rest send MDVR config JSON through mGeneralImpl.
 * Before each request, the web port is resolved once into mP3WebPort. Each kind of request keeps
 * its own Disposable, so a repeated call cancels the earlier run and onCleared cancels them all.
 * mP3dataEntity holds the last parameter set that was confirmed, and it is posted back when a read
 * cannot be parsed.
 */
package com.prirotor.mdvr.direct.p3common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class P3InputParamViewModel extends AndroidViewModel {


    /**
     * Picks GeneralImpl instance 0 when directly connected to the P3 and instance 1 otherwise. The
     * choice is made once here, so a later change of connection mode does not reach this view
     * model.
     */
    public P3InputParamViewModel(Application application) {
        super(application);

        if (GlobalDataUtils.getInstance().isDirectConnectedP3()) {
            mGeneralImpl = GeneralImpl.getInstance(0);
        } else {
            mGeneralImpl = GeneralImpl.getInstance(1);
        }
    }
    /**
     * There is one Disposable per request kind, so dispose() can cancel only the run that a new
     * call of the same kind replaces.
     */
    private Disposable loadOnBoardDisPosable;
    private Disposable clearOnBoardDisposable;
    private Disposable mDisposableP3SaveData;
    private Disposable mDisposableP3GetData;
    private Disposable mDisposableP3GetModelStatusData;
    private Disposable mDisposableP3SetModelStatusData;

    /**
     * 0 means the port is not resolved yet. The first pipeline to run fills it from getWebPort()
     * on its worker thread, and later calls reuse it.
     */
    private int mP3WebPort = 0;

    private GeneralImpl mGeneralImpl;
    /**
     * Holds the IP last passed to loginDeviceToGetCookie, loadNumOnBoard or getP3Param.
     */
    String mP3Ip = "";

    /**
     * Results are delivered with postValue from the subscribers, so observers see only the latest
     * value of each field.
     */
    MutableLiveData<String> livedata_loadNumOnBoard = new MutableLiveData<>();
    MutableLiveData<String> livedata_clearNumOnBoard = new MutableLiveData<>();
    MutableLiveData<P3DataEntity> livedata_p3ParamGetted = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_saveP3dataSuccess = new MutableLiveData<>();
    MutableLiveData<String> livedata_saveP3dataFailed = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_getmodelstatus = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_setmodelstatus = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_logindevice = new MutableLiveData<>();

    private Gson gson = new Gson();

    /**
     * Replaced by a save that returns code 0 or by a successful parse in postP3Data. It stays null
     * until one of those happens, and null is what failed reads post before then.
     */
    P3DataEntity mP3dataEntity;
    private final HttpUtils httpUtils = new HttpUtils();
    /**
     * Sent as the Cookie header by getHttpResult. A non-empty login result or setCookieStr
     * replaces it.
     */
    private String cookieStr = "Crole=1; keydata5abcd=YOUR_KEYDATA; " +
            "role=1; session=YOUR_SESSION; uid=demo_user; userlan=0";


    /**
     * login to the device web page
     * @param ip  ip
     * @param channel channel
     * @param userName user name
     * @param pwd password
     */
    void loginDeviceToGetCookie(String ip, int channel, String userName, String pwd) {
        mP3Ip = ip;
        String language = PreferenceConstant.getLanguage();
        // The URL is built on the calling thread with getWebPort() at call time, and the password
        // travels as a query parameter.
        String url = "http://" + mP3Ip + ":" + getWebPort() + "/logincheck.rsp?username=" + userName
                + "&userpwd=" + pwd + "&url=advance.rsp?ch=" + channel + "&language=" + language;
        Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.newThread())
                .map(port -> {
                    // the session cookie comes with the login's redirect, so the redirect is not followed
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(6000);
                    conn.setReadTimeout(6000);
                    try {
                        CookieManager cookies = new CookieManager();
                        // getHeaderFields() sends the request, and CookieManager parses the
                        // Set-Cookie headers of the reply into its store. Joining the store gives
                        // a header value such as "a=1; b=2".
                        cookies.put(conn.getURL().toURI(), conn.getHeaderFields());
                        return TextUtils.join("; ", cookies.getCookieStore().getCookies());
                    } finally {
                        conn.disconnect();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cookie -> {
                    // A reply with no cookies joins to "", and in that case the previous cookieStr
                    // is kept.
                    if (!cookie.isEmpty()) {
                        cookieStr = cookie;
                    }
                }, ExceptionHandler.INSTANCE::handle);
    }

    /**
     * get p3 device camera num on borad
     * @param ip  ip
     * @param channel channel
     */
    void loadNumOnBoard(String ip, int channel) {
        mP3Ip = ip;
        // Cancels any pending load, so only the newest call can post a result.
        dispose(loadOnBoardDisPosable);
        loadOnBoardDisPosable = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.newThread())
                .map(port -> {
                    String url = "http://" + ip + ":" + port + "/device.rsp?opt=liveView&cmd=getGetOnOffNumber&ch=" + channel;
                    // A non-200 reply reaches observers as "". IOExceptions go to
                    // ExceptionHandler, and nothing is posted for them.
                    return getHttpResult(url);
                }) .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> livedata_loadNumOnBoard.postValue(result), ExceptionHandler.INSTANCE::handle);
    }

    /**
     * get http result
     * @param url request url
     * @return response body, or an empty string if the response code is not 200
     * @throws IOException
     */
    private String getHttpResult(String url) throws IOException {
        // keep the password out of the logs
        String logUrl = url.replaceAll("userpwd=[^&]*", "userpwd=***");
        LogManager.e("getHttpResult", "url = " + logUrl);
        URL connectUrl = new URL(url);
        Log.e("LoadNumOnBoradAsyncTask", "path:" + logUrl);
        HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
        try {
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Cookie", cookieStr);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            // getResponseCode() is the point where the request is actually sent, so the headers
            // and timeouts above must be set before it.
            int resCode = conn.getResponseCode();
            if (resCode == 200) {
                InputStream is = conn.getInputStream();
                byte[] data = readInputStream(is);
                // The bytes are decoded with the platform default charset.
                return new String(data);
            }
            return "";
        } finally {
            // The finally block releases the connection on the 200 path, the non-200 path and the
            // exception path alike.
            conn.disconnect();
        }
    }

    /**
     * clear p3 device camera num on borad
     * @param ip  ip
     * @param channel channel
     */
    void clearNumOnBorad(String ip, int channel) {
        // Unlike loadNumOnBoard, this leaves mP3Ip unchanged and runs on the io scheduler.
        dispose(clearOnBoardDisposable);
        clearOnBoardDisposable = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    String url = "http://" + ip + ":" + port + "/device.rsp?opt=liveView&cmd=clearGetOnOffNumber&ch=" + channel;
                    return getHttpResult(url);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> livedata_clearNumOnBoard.postValue(result), ExceptionHandler.INSTANCE::handle);
    }

    private int getWebPort() {
        // Direct P3 connections use BaseBiz.getWebPort(), and other connections use
        // BaseBiz.getP2WebPort().
        return GlobalDataUtils.getInstance().isDirectConnectedP3() ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }

    /**
     * read input stream
     * @param is input stream
     * @return bytes read
     */
    private byte[] readInputStream(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Copies the stream in 4 KB chunks until read() returns -1 at end of stream.
        byte[] buffer = new byte[1024 * 4];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so inside an Rx map it arrives at the
            // subscriber's error handler.
            throw new RuntimeException(e);
        } finally {
            try {
                // The stream is closed on both the normal and the failing path, and a close
                // failure is only printed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    /**
     * save p3 param to device
     * @param ip  ip
     * @param p3dataEntity p3 entity
     * @param channel channel
     */
    void saveP3ImgData(String ip, P3DataEntity p3dataEntity, int channel) {
        dispose(mDisposableP3SaveData);
        mDisposableP3SaveData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    JSONArray P3Array = new JSONArray();
                    // Padding with `channel` empty objects puts the filled object at index
                    // `channel`. For channel 1 the array is [{}, {FLUX:...}].
                    for (int i = 0; i < channel; i++) {
                        P3Array.put(new JSONObject());
                    }
                    JSONObject P3Obj = new JSONObject();
                    P3Obj.put("FLUX", p3dataEntity.getFlux());
                    P3Obj.put("FLUY", p3dataEntity.getFluy());
                    P3Obj.put("FRDX", p3dataEntity.getFrdx());
                    P3Obj.put("FRDY", p3dataEntity.getFrdy());
                    P3Obj.put("DLUX", p3dataEntity.getDlux());
                    P3Obj.put("DLUY", p3dataEntity.getDluy());
                    P3Obj.put("DRDX", p3dataEntity.getDrdx());
                    P3Obj.put("DRDY", p3dataEntity.getDrdy());
                    P3Obj.put("CM", p3dataEntity.getCalibrationType());
                    P3Obj.put("IDD", p3dataEntity.getDistanceToDoorEdge());
                    P3Obj.put("IH", p3dataEntity.getSetupHeight());
                    P3Obj.put("IICD", p3dataEntity.getDistanceToImageCenter());
                    P3Obj.put("ILDD", p3dataEntity.getDistanceToLeftDoor());
                    P3Obj.put("IRDD", p3dataEntity.getDistanceToRightDoor());
                    P3Obj.put("ISD", p3dataEntity.getSetupDirection());
                    P3Array.put(P3Obj);

                    // Wraps the array as {"MDVR":{"PIS":{"PCP3T":{"P3":[...]}}}}. This bare MDVR
                    // object is passed to setMDVRConfig, whereas reads add a MODULE/OPERATION
                    // wrapper.
                    JSONObject base = new JSONObject();
                    base.put("P3", P3Array);
                    JSONObject PCP3T = new JSONObject();
                    PCP3T.put("PCP3T", base);
                    JSONObject PIS = new JSONObject();
                    PIS.put("PIS", PCP3T);
                    JSONObject MDVR = new JSONObject();
                    MDVR.put("MDVR", PIS);

                    // The returned code is treated as 0 for success by the subscriber and by
                    // setP3DataEntity.
                    int error = mGeneralImpl.setMDVRConfig(MDVR.toString());
                    return error;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(errCode -> {

                    LogManager.d("saveP3ImgData", "error == " + String.valueOf(errCode));
                    // Every code, non-zero ones included, goes to livedata_saveP3dataSuccess. Only
                    // 0 posts SetParaSuccess on EventBus and caches the entity.
                    livedata_saveP3dataSuccess.postValue(errCode);
                    if (errCode == 0) {
                        EventBus.getDefault().post(new MessageEvent.SetParaSuccess());
                    }
                    setP3DataEntity(p3dataEntity, errCode);

                }, ExceptionHandler.INSTANCE::handle);

    }

    /**
     * set p3 data entity
     * @param p3dataEntity p3 entity
     * @param error error code, 0 means success
     */
    private void setP3DataEntity(P3DataEntity p3dataEntity, int error) {
        // A failed save leaves the last confirmed entity in place.
        if (error == 0) {
            mP3dataEntity = p3dataEntity;
        }
    }

    /**
     * set cookie string
     * @param cookieStr  cookie string
     */
    void setCookieStr(String cookieStr) {
        this.cookieStr = cookieStr;
    }


    /**
     * get p3 data from deive
     * @param ip  ip
     * @param channel channel
     */
    void getP3Param(String ip, int channel) {
        mP3Ip = ip;
        dispose(mDisposableP3GetData);
        mDisposableP3GetData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    JSONArray P3Array = new JSONArray();
                    for (int i = 0; i < channel; i++) {
                        P3Array.put(new JSONObject());
                    }
                    JSONObject P3Obj = new JSONObject();
                    // Each key gets "?" so the device fills in its value. DP is requested here
                    // even though saveP3ImgData never writes it.
                    P3Obj.put("FLUX", "?");
                    P3Obj.put("FLUY", "?");
                    P3Obj.put("FRDX", "?");
                    P3Obj.put("FRDY", "?");
                    P3Obj.put("DLUX", "?");
                    P3Obj.put("DLUY", "?");
                    P3Obj.put("DRDX", "?");
                    P3Obj.put("DRDY", "?");
                    P3Obj.put("CM", "?");
                    P3Obj.put("IDD", "?");
                    P3Obj.put("IH", "?");
                    P3Obj.put("IICD", "?");
                    P3Obj.put("ILDD", "?");
                    P3Obj.put("IRDD", "?");
                    P3Obj.put("ISD", "?");
                    P3Obj.put("DP", "?");
                    P3Array.put(P3Obj);
                    JSONObject base = new JSONObject();
                    base.put("P3", P3Array);
                    JSONObject PCP3T = new JSONObject();
                    PCP3T.put("PCP3T", base);
                    JSONObject PIS = new JSONObject();
                    PIS.put("PIS", PCP3T);
                    JSONObject MDVR = new JSONObject();
                    MDVR.put("MDVR", PIS);
                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", MDVR);
                    // The GET request is
                    // {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":...}}, and the
                    // reply text is handed to postP3Data on the main thread.
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d("getP3Param", result);
                    postP3Data(result, channel);
                }, ExceptionHandler.INSTANCE::handle);

    }


    /**
     * Skips null and already-disposed handles, so it is safe to call before a request has ever
     * run.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Cancels all six pipelines so no subscriber posts after the view model is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        dispose(loadOnBoardDisPosable);
        dispose(clearOnBoardDisposable);
        dispose(mDisposableP3SaveData);
        dispose(mDisposableP3GetData);
        dispose(mDisposableP3GetModelStatusData);
        dispose(mDisposableP3SetModelStatusData);
    }

    /**
     * post p3 data to ui
     * @param result  get data result
     * @param channel channel
     */
    private void postP3Data(String result, int channel) {
        // Walks MDVR → PIS → PCP3T → P3. Any missing level, or any parse or index exception, posts
        // the cached mP3dataEntity instead, so every call posts exactly one value, which may be
        // null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("MDVR")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                return;
            }
            JSONObject mdvr = jsonObject.getJSONObject("MDVR");
            if (!mdvr.has("PIS")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                return;
            }
            JSONObject pis = mdvr.getJSONObject("PIS");
            if (!pis.has("PCP3T")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                return;
            }
            JSONObject pcgtp3 = pis.getJSONObject("PCP3T");
            if (!pcgtp3.has("P3")) {
                livedata_p3ParamGetted.postValue(mP3dataEntity);
                return;
            }
            JSONArray ips = pcgtp3.getJSONArray("P3");
            // Reads index `channel`, the slot the request padded to. getString on an object entry
            // yields its JSON text, and Gson maps that text onto P3DataEntity.
            P3DataEntity p3dataEntity = gson.fromJson(ips.getString(channel), P3DataEntity.class);
            // The parsed entity becomes the new fallback for later failed reads.
            mP3dataEntity = p3dataEntity;
            livedata_p3ParamGetted.postValue(p3dataEntity);

        } catch (Exception e) {
            livedata_p3ParamGetted.postValue(mP3dataEntity);
        }
    }

    /**
     * get p3 device status
     * @param ip ip
     * @param channel channel
     */
    void getModelStatus(String ip, int channel) {
        dispose(mDisposableP3GetModelStatusData);

        mDisposableP3GetModelStatusData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    // Builds {"MDVR":{"IPCCTR":[{}, ..., {"OPM":"?"}]}} with the query at index
                    // `channel`. It is sent with the same MODULE/OPERATION wrapper as getP3Param.
                    JSONArray IPCCTRArray = new JSONArray();
                    for (int i = 0; i < channel; i++) {
                        IPCCTRArray.put(new JSONObject());
                    }
                    JSONObject P3Obj = new JSONObject();
                    P3Obj.put("OPM", "?");
                    IPCCTRArray.put(P3Obj);

                    JSONObject baseIPCCTR = new JSONObject();
                    baseIPCCTR.put("IPCCTR", IPCCTRArray);
                    JSONObject MDVR = new JSONObject();
                    MDVR.put("MDVR", baseIPCCTR);
                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", MDVR);
                    LogManager.d("getModelStatus", "lastObj = " + lastObj);

                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d("getModelStatus", result);
                    // The reply is parsed in the subscriber on the main thread, and a missing
                    // MDVR, IPCCTR or OPM posts 0.
                    JSONObject json = new JSONObject(result);
                    if (!json.has("MDVR")) {
                        livedata_getmodelstatus.postValue(0);
                        return;
                    }
                    JSONObject mdvr = json.getJSONObject("MDVR");
                    if (!mdvr.has("IPCCTR")) {
                        livedata_getmodelstatus.postValue(0);
                        return;
                    }
                    JSONArray ipcctrs = mdvr.getJSONArray("IPCCTR");
                    // If the array is shorter than channel + 1, getJSONObject throws, and the
                    // error handler below posts 0.
                    JSONObject channelObj = ipcctrs.getJSONObject(channel);
                    if (!channelObj.has("OPM")) {
                        livedata_getmodelstatus.postValue(0);
                        return;
                    }

                    // getInt also accepts numeric strings, and it throws for other values, which
                    // leads to the 0 posted by the error handler.
                    int operation = channelObj.getInt("OPM");
                    livedata_getmodelstatus.postValue(operation);


                }, e -> {
                    livedata_getmodelstatus.postValue(0);
                    ExceptionHandler.INSTANCE.handle(e);
                });

    }

    /**
     * set p3 device status
     * @param ip ip
     * @param channel channel
     * @param status status to set
     */
    void setModelStatus(String ip, int channel, int status) {
        dispose(mDisposableP3SetModelStatusData);

        mDisposableP3SetModelStatusData = Observable.fromCallable(() -> {
            if (mP3WebPort == 0) {
                mP3WebPort = getWebPort();
            }
            return mP3WebPort;
        })
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    // Same padding as getModelStatus, with the requested status at index
                    // `channel`. The MDVR object is sent bare, as in saveP3ImgData.
                    JSONArray IPCCTRArray = new JSONArray();
                    for (int i = 0; i < channel; i++) {
                        IPCCTRArray.put(new JSONObject());
                    }
                    JSONObject P3Obj = new JSONObject();
                    P3Obj.put("OPM", status);
                    IPCCTRArray.put(P3Obj);

                    JSONObject baseIPCCTR = new JSONObject();
                    baseIPCCTR.put("IPCCTR", IPCCTRArray);
                    JSONObject MDVR = new JSONObject();
                    MDVR.put("MDVR", baseIPCCTR);
                    LogManager.d("setModelStatus", "lastObj = " + MDVR);
                    return mGeneralImpl.setMDVRConfig(MDVR.toString());
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d("setModelStatus", "error = " + String.valueOf(result));
                    // Observers receive 0 on both the result path and the error path. The code
                    // returned by setMDVRConfig is only logged.
                    livedata_setmodelstatus.postValue(0);

                }, e -> {
                    livedata_setmodelstatus.postValue(0);
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

}
