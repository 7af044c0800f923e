/*
 * Lets a P5 screen read and change device settings over two channels: plain HTTP GET requests to
 * the device's web server, and JSON config messages sent through a GeneralImpl instance. Each
 * request method resolves the web port with getWebPort, does its network work on a background
 * scheduler, then posts the outcome to one of the MutableLiveData fields for observers. setP5WebIp
 * has to be called before the HTTP requests because their URLs are built from mP5WebIp. getP5Param
 * and getModelStatus must succeed before saveP5ImgData and setModelStatus, because those two reuse
 * the config objects the reads stored. Each request type keeps its own Disposable, so starting it
 * again cancels the earlier run, and onCleared cancels them all.
 */
package com.prirotor.mdvr.direct.p5common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class P5InputParamViewModel extends AndroidViewModel {

    private final static String TAG = P5InputParamViewModel.class.getSimpleName();

    /**
     * One handle per request type; each method disposes its own handle before subscribing again,
     * so only the newest call of that type can post a result.
     */
    private Disposable mLoadOnBoardDisPosable, mClearOnBoardDisposable, mDownloadDisposable, mGetCaptureImageDisposable;

    /**
     * Most of these get a fallback when a request throws (null, 0, "1" or the exception message),
     * so observers still hear back. livedata_p5ParamGetted and livedata_saveP5dataSuccess get
     * nothing when their request throws.
     */
    MutableLiveData<OnOffNumber> livedata_loadNumOnBoard = new MutableLiveData<>();
    MutableLiveData<String> livedata_clearNumOnBoard = new MutableLiveData<>();
    MutableLiveData<P5DataEntity> livedata_p5ParamGetted = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_saveP5dataSuccess = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_getmodelstatus = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_setmodelstatus = new MutableLiveData<>();
    MutableLiveData<String> livedata_download = new MutableLiveData<>();
    MutableLiveData<String> livedata_getdoor_position = new MutableLiveData<>();
    MutableLiveData<Bitmap> livedata_get_captureimage = new MutableLiveData<>();

    private String mP5WebIp;
    /**
     * Zero means not yet resolved. Every pipeline stores the result of getWebPort here, so the
     * first call resolves the port and later calls reuse it.
     */
    private int mP5WebPort = 0;
    private Disposable mDisposableP5GetData;
    private Disposable mDisposableP5SaveData;
    private Disposable mDisposableP5GetModelStatusData;
    private Disposable mDisposableP5SetModelStatusData;
    private Disposable mP5GetDoorPisitionDisposable;
    private final Gson gson = new Gson();
    /**
     * Filled by postP5Data from the last getP5Param reply; saveP5ImgData edits this same object
     * and sends it back.
     */
    P5ParamConfig mP5ParamConfig;
    /**
     * Filled by getModelStatus; setModelStatus changes its first IPCCTR entry and sends it back.
     */
    P5ModelConfig mP5ModelConfig;
    /**
     * Last entity read from the device, or last entity saved with error code 0.
     */
    P5DataEntity mP5dataEntity;
    private GeneralImpl mGeneralImpl;
    /**
     * Sent as the Cookie header on every getHttpResult request; setCookieStr replaces it.
     */
    private String mCookieStr = "Crole=1; keydata5abcd=YOUR_KEYDATA; role=1; session=YOUR_SESSION; uid=YOUR_USER; userlan=0";

    public P5InputParamViewModel(Application application) {
        super(application);
        // The GeneralImpl instance index is chosen once from the connection mode; getWebPort
        // checks the same flag to pick the port.
        if (GlobalDataUtils.getInstance().isDirectConnectedP5()) {
            mGeneralImpl = GeneralImpl.getInstance(0);
        } else {
            mGeneralImpl = GeneralImpl.getInstance(1);
        }
    }

    public void setP5WebIp(String p5WebIp) {
        mP5WebIp = p5WebIp;
    }

    /**
     * Reads the on/off counters over HTTP and parses them with Gson. Gson returns null for the
     * empty body that getHttpResult gives on a non-200 reply, so observers get null then, just as
     * they do on any exception.
     */
    void loadNumOnBoard() {
        dispose(mLoadOnBoardDisPosable);
        mLoadOnBoardDisPosable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.newThread())
                .map(port -> getHttpResult("http://" + mP5WebIp + ":" + String.valueOf(port) + "/device.rsp?opt=liveView&cmd=getGetOnOffNumber"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    OnOffNumber onOffNumber = gson.fromJson(s, OnOffNumber.class);
                    livedata_loadNumOnBoard.postValue(onOffNumber);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    livedata_loadNumOnBoard.postValue(null);
                });
    }

    /**
     * Issues a GET with 6 s connect and read timeouts and returns the body decoded with the
     * platform default charset, or an empty string for any status other than 200. I/O errors
     * propagate into the calling pipeline's error callback, and the connection is disconnected in
     * finally on every path.
     */
    private String getHttpResult(String path) throws IOException {
        LogManager.e(TAG, "getHttpResult url = " + path);
        URL url = new URL(path);
        Log.e("LoadNumOnBoradAsyncTask", "path:" + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Cookie", mCookieStr);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                byte[] data = readInputStream(conn.getInputStream());
                return new String(data);
            }
            return "";
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Asks the device to reset the counters. Observers get the raw response body, or the exception
     * message on failure, both as a String.
     */
    void clearNumOnBorad() {
        dispose(mClearOnBoardDisposable);
        mClearOnBoardDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> getHttpResult("http://" + mP5WebIp + ":" + String.valueOf(port) + "/device.rsp?opt=liveView&cmd=clearGetOnOffNumber"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    livedata_clearNumOnBoard.postValue(s);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    livedata_clearNumOnBoard.postValue(throwable.getLocalizedMessage());
                });
    }

    /**
     * Fetches one still frame as a Bitmap. If loadImage returns null, RxJava 2 rejects the null
     * coming out of map with a NullPointerException, so that case also reaches the error callback
     * and posts null.
     */
    public void getCaptureImage() {
        dispose(mGetCaptureImageDisposable);
        mGetCaptureImageDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    LogManager.d(TAG, "getCaptureImage start loadimg");
                    // Math.random() makes each URL differ, e.g. v=0.734..., so every call asks for
                    // a new frame rather than a cached one.
                    String url = "http://" + mP5WebIp + ":" + String.valueOf(port) + "/device.rsp?opt=capture&cmd=onvif&ch=1&rst=4&v=" + Math.random();
                    Bitmap bitmap = loadImage(url);
                    LogManager.d(TAG, "getCaptureImage end loadimg, url = " + url);
                    return bitmap;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    livedata_get_captureimage.postValue(bitmap);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    livedata_get_captureimage.postValue(null);
                });
    }

    /**
     * Returns null for a null or empty URL, on any exception, or when BitmapFactory cannot decode
     * the stream. It uses 5 s timeouts, shorter than getHttpResult's 6 s, and sends no cookie.
     */
    private Bitmap loadImage(String url){
        if(url == null || "".equals(url)){
            return null;
        }
        HttpURLConnection mUrlConn = null;
        try {
            URL mUrl = new URL(url);
            mUrlConn = (HttpURLConnection) mUrl.openConnection();
            mUrlConn.setDoInput(true);
            mUrlConn.setConnectTimeout(5000);
            mUrlConn.setReadTimeout(5000);
            mUrlConn.connect();
            InputStream mIs = mUrlConn.getInputStream();
            Bitmap mBitmap = BitmapFactory.decodeStream(mIs);
            mIs.close();
            return mBitmap;
        }catch(Exception e){
            LogManager.d(TAG, "loadImage err =" + e.getLocalizedMessage());
        } finally {
            if (mUrlConn != null) mUrlConn.disconnect();
        }
        return null;
    }

    /**
     * Sends the device's save-snapshot request; the reply body, or the exception message on
     * failure, is posted to livedata_download.
     */
    void download() {
        dispose(mDownloadDisposable);
        mDownloadDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> getHttpResult("http://" + mP5WebIp + ":" + String.valueOf(port) + "/download.rsp?opt=saveSnapPicture"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    livedata_download.postValue(s);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    livedata_download.postValue(throwable.getLocalizedMessage());
                });
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1. On an IOException the stack trace is
     * printed and whatever was read so far is returned.
     */
    private byte[] readInputStream(InputStream inputStream) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
            inputStream.close();
            bout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bout.toByteArray();
    }

    /**
     * Writes p5 into the PCP5T node of the config read by getP5Param and sends the whole config
     * back. Without a prior successful getP5Param, mP5ParamConfig is null and the map step throws;
     * that reaches the error callback and posts nothing.
     */
    void saveP5ImgData(P5DataEntity p5) {
        dispose(mDisposableP5SaveData);
        mDisposableP5SaveData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    mP5ParamConfig.getP5Mdvr().getP5Pis().getP5Pcp5t().setP5DataEntity(p5);
                    String json = gson.toJson(mP5ParamConfig);
                    return mGeneralImpl.setMDVRConfig(json);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setErrorCode -> {
                    LogManager.d(TAG, "saveP5ImgData error == " + String.valueOf(setErrorCode));
                    // The raw error code is posted, and observers decide what counts as success.
                    livedata_saveP5dataSuccess.postValue(setErrorCode);
                    // Only code 0 replaces the cached entity, so a rejected save leaves the last
                    // confirmed values in place.
                    setP5DataEntity(p5, setErrorCode);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    private void setP5DataEntity(P5DataEntity p5, int setErrorCode) {
        if (setErrorCode == 0) {
            mP5dataEntity = p5;
        }
    }

    void setCookieStr(String cookie) {
        this.mCookieStr = cookie;
    }

    /**
     * Reads the P5 settings. The request nests {"MDVR":{"PIS":{"PCP5T":{"P5":"?"}}}} under
     * PARAMETER, which is the same path postP5Data later walks through the parsed P5ParamConfig.
     */
    void getP5Param() {
        dispose(mDisposableP5GetData);
        mDisposableP5GetData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    JSONObject lastObj = new JSONObject();
                    JSONObject p5 = new JSONObject();
                    p5.put("P5", "?");
                    JSONObject pcp5t = new JSONObject();
                    pcp5t.put("PCP5T", p5);
                    JSONObject pis = new JSONObject();
                    pis.put("PIS", pcp5t);
                    JSONObject mdvr = new JSONObject();
                    mdvr.put("MDVR", pis);

                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", mdvr);
                    LogManager.d(TAG, "getP5Param param = " + lastObj);
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getP5Param = " + result);
                    postP5Data(result);
                }, throwable -> {
                    // A failed request posts nothing to livedata_p5ParamGetted.
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * Handles that are null or already disposed are left alone.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        // Cancels all nine request handles when the ViewModel is cleared, so no pipeline callback
        // posts to LiveData afterward.
        super.onCleared();
        dispose(mLoadOnBoardDisPosable);
        dispose(mClearOnBoardDisposable);
        dispose(mDownloadDisposable);
        dispose(mGetCaptureImageDisposable);
        dispose(mDisposableP5GetData);
        dispose(mDisposableP5SaveData);
        dispose(mDisposableP5GetModelStatusData);
        dispose(mDisposableP5SetModelStatusData);
        dispose(mP5GetDoorPisitionDisposable);
    }

    /**
     * Parses the response into mP5ParamConfig and extracts the P5 entity. If parsing or any getter
     * in the chain throws, the previously cached entity is posted instead; that entity is null
     * before the first successful read.
     */
    private void postP5Data(String result) {
        try {
            mP5ParamConfig = gson.fromJson(result, P5ParamConfig.class);
            mP5dataEntity = mP5ParamConfig.getP5Mdvr().getP5Pis().getP5Pcp5t().getP5DataEntity();
            livedata_p5ParamGetted.postValue(mP5dataEntity);
        } catch (Exception e) {
            livedata_p5ParamGetted.postValue(mP5dataEntity);
        }

    }

    /**
     * Reads the IPCCTR config, keeps the parsed object for setModelStatus and posts the option
     * model of its first entry. RxJava 2 routes an exception thrown inside the success callback,
     * such as a parse failure or an empty array, to the error callback, so those cases also end
     * with 0 posted.
     */
    void getModelStatus() {
        dispose(mDisposableP5GetModelStatusData);
        mDisposableP5GetModelStatusData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    JSONObject ipcctr = new JSONObject();
                    ipcctr.put("IPCCTR", "?");
                    JSONObject mdvr = new JSONObject();
                    mdvr.put("MDVR", ipcctr);

                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", mdvr);
                    LogManager.d(TAG, "getModelStatus lastObj = " + lastObj);
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getModelStatus = " + result);
                    mP5ModelConfig = gson.fromJson(result, P5ModelConfig.class);
                    int optionModel = mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].getOptionModel();
                    livedata_getmodelstatus.postValue(optionModel);
                }, throwable -> {
                    livedata_getmodelstatus.postValue(0);
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * Sets the option model on the first IPCCTR entry of the config held from getModelStatus and
     * sends it back. Observers get 0 both on success and on failure; the device's error code goes
     * only to the log.
     */
    void setModelStatus(int modeStatus) {
        dispose(mDisposableP5SetModelStatusData);
        mDisposableP5SetModelStatusData = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].setOptionModel(modeStatus);

                    String lastObj = gson.toJson(mP5ModelConfig);
                    LogManager.d(TAG, "setModelStatus lastObj = " + lastObj);
                    return mGeneralImpl.setMDVRConfig(lastObj);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errCode -> {
                    LogManager.d(TAG, "setModelStatus error = " + String.valueOf(errCode));
                    livedata_setmodelstatus.postValue(0);
                }, throwable -> {
                    livedata_setmodelstatus.postValue(0);
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * Reads the DEVP node under RIP and posts the door position plus one as text. For example, 0
     * from the device becomes "1", and any failure also posts "1".
     */
    void getDoorPosition() {
        dispose(mP5GetDoorPisitionDisposable);
        mP5GetDoorPisitionDisposable = Observable.fromCallable(() -> mP5WebPort = getWebPort())
                .subscribeOn(Schedulers.io())
                .map(port -> {
                    JSONObject devp = new JSONObject();
                    devp.put("DEVP", "?");
                    JSONObject rip = new JSONObject();
                    rip.put("RIP", devp);
                    JSONObject mdvr = new JSONObject();
                    mdvr.put("MDVR", rip);
                    JSONObject lastObj = new JSONObject();
                    lastObj.put("MODULE", "CONFIGMODEL");
                    lastObj.put("OPERATION", "GET");
                    lastObj.put("PARAMETER", mdvr);
                    LogManager.d(TAG, "getDoorPosition lastObj = " + lastObj);
                    return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getDoorPosition result = " + result);
                    P5DoorConfig config = gson.fromJson(result, P5DoorConfig.class);
                    livedata_getdoor_position.postValue(String.valueOf(config.getMdvr().getRip().getDoorPosition() + 1));
                }, throwable -> {
                    livedata_getdoor_position.postValue("1");
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }


    /**
     * Returns the cached port when it is non-zero. Otherwise it asks BaseBiz for the port that
     * matches the connection mode, and callers store the result in mP5WebPort.
     */
    private int getWebPort() {
        if (mP5WebPort != 0) {
            return mP5WebPort;
        }
        return GlobalDataUtils.getInstance().isDirectConnectedP5() ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }
}
