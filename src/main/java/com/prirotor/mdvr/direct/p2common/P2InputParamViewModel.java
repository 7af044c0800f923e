/*
 * Sends P2 device requests over HTTP on the RxJava io scheduler and reports each outcome through
 * public LiveData fields. Every public method first disposes its own earlier request and builds
 * the URL from the given IP and the port from BaseBiz.getP2WebPort(). saveImgData and download
 * POST a "REQ=<json>" body built from a P2Bean. getP2Param sends the JSON URL-encoded in a GET
 * query and parses the reply into mP2Bean. The two onboard-count methods send plain GET commands.
 * Every response body is read through readInputStream, and a non-200 reply becomes an empty
 * string.
 */
package com.prirotor.mdvr.direct.p2common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DialogFragmentP2Param的ViewModel
 */
public class P2InputParamViewModel extends AndroidViewModel {
    public P2InputParamViewModel(Application application) {
        super(application);
    }


    /**
     * Holds the running save request so that a newer saveImgData call can dispose it, which stops
     * the older result from reaching the LiveData below.
     */
    Disposable mDisposableSaveData;
    /**
     * Neither save LiveData carries data: every post is null, so observers react to the emission
     * itself. Each completed saveImgData request posts to exactly one of the two.
     */
    public MutableLiveData<Nullable> livedata_saveP2dataSuccess = new MutableLiveData<>();
    public MutableLiveData<Nullable> livedata_saveP2dataFailed = new MutableLiveData<>();

    /**
     * 保存数据到P2
     * @param newP2Data 需要保存的P2数据
     */
    public void saveImgData(String p2ip,P2dataEntity.PARAMETERBean.MDVRBean.PISBean.PCP2TBean.P2Bean newP2Data, int result_code) {
        KLog.e("ai", "DialogFragmentP2Param.saveImgData() ");
        // Disposing the earlier subscription means only the latest save reports success or
        // failure.
        if(mDisposableSaveData!= null && !mDisposableSaveData.isDisposed()){
            mDisposableSaveData.dispose();
        }
        mDisposableSaveData = Observable.fromCallable(() -> {
            String path1 = null;
            // The port is read inside the callable, on the io thread, and unlike the other
            // requests it is not stored into the p2WebPort field.
            path1 = "http://" + p2ip + ":" + BaseBiz.getP2WebPort() + "/getparameter.json";


            String data = "";
            try {
                //http://192.168.18.41/getparameter.json?REQ={"MODULE":"CONFIGMODEL","OPERATION":"SET","PARAMETER":{ "MDVR": { "PIS":{ "PCP2T": { "P2": { "BCL": 100,"RWES": 320,"BHES":250,"THES":50,"DIR":3,"LWES":10,"CBT":1,"ISD":120,"ITH":180,"ODD":130,"LDD":145,"RDD":100,"ICD":120} }	}} }}
                JSONObject httpObject = new JSONObject();
                JSONObject parameterObject = new JSONObject();
                JSONObject mdvrObject = new JSONObject();
                JSONObject pisObject = new JSONObject();
                JSONObject P2TObject = new JSONObject();
                JSONObject P2Object = new JSONObject();
                // Each device key is filled from one bean getter, for example BCL from getLineY
                // and LWES from getLeftUpX. download builds the same thirteen pairs, so a change
                // to this mapping must be made in both places.
                P2Object.put("BCL", newP2Data.getLineY());
                P2Object.put("RWES", newP2Data.getRightDownX());
                P2Object.put("BHES", newP2Data.getRightDownY());
                P2Object.put("THES", newP2Data.getLeftUpY());
                P2Object.put("DIR", newP2Data.getArrowDirection());
                P2Object.put("LWES", newP2Data.getLeftUpX());
                P2Object.put("CBT", newP2Data.getCalibrationType());
                P2Object.put("ISD", newP2Data.getSetupHorizontal());
                P2Object.put("ITH", newP2Data.getSetupHeight());
                P2Object.put("ODD", newP2Data.getDistanceToDoorEdge());
                P2Object.put("LDD", newP2Data.getDistanceToLeftDoor());
                P2Object.put("RDD", newP2Data.getDistanceToRightDoor());
                P2Object.put("ICD", newP2Data.getDistanceToImageCenter());


                P2TObject.put("P2", P2Object);
                pisObject.put("PCP2T", P2TObject);
                mdvrObject.put("PIS", pisObject);
                parameterObject.put("MDVR", mdvrObject);
                httpObject.put("MODULE", "CONFIGMODEL");
                httpObject.put("OPERATION", "SET");
                httpObject.put("PARAMETER", parameterObject);
                // The JSON goes into a form-style body behind the "REQ=" prefix and is not
                // URL-encoded here, unlike the query string in getP2Param.
                data = "REQ=" + httpObject.toString();
                URL url = new URL(path1);
                Log.e("SetImgDataAsynctask", "path:" + path1 + "\ndata=" + data);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Cookie", "uid=admin");
                connection.setRequestMethod("POST");
                // The connect and read timeouts are each 6000 ms, so an unreachable device fails
                // after about six seconds per phase.
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                // setDoOutput(true) is required before getOutputStream can be used to write the
                // request body.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                PrintWriter out = new PrintWriter(connection.getOutputStream());
                out.print(data);
                out.flush();
                // Closing the writer finishes sending the body before getResponseCode waits for
                // the reply.
                out.close();
                // Any status other than 200 falls through to return "". The subscriber cannot
                // parse "" as JSON and posts failure.
                if (connection.getResponseCode() == 200) {
                    // 获取响应的输入流对象
                    InputStream is = connection.getInputStream();
                    byte[] chars = readInputStream(is);
                    String result = new String(chars);
                    return result;
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            return "";
        }).subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    if (s == null) {
                        KLog.e("ai","P2InputParamViewModel.saveImgData() 6");
                        livedata_saveP2dataFailed.postValue(null);
                    } else {
                        KLog.e("ai","P2InputParamViewModel.saveImgData() result "+s);
                        try {
                            // Success needs RESPONSE.ERRORCODE to equal 0.
                            // {"RESPONSE":{"ERRORCODE":0}} posts success, and ERRORCODE 3 posts
                            // failure. A missing RESPONSE or ERRORCODE posts failure, and an
                            // unparsable body such as "" throws and posts failure in the catch.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("RESPONSE")) {
                                JSONObject responseJson = jsonObject.getJSONObject("RESPONSE");
                                if (responseJson.has("ERRORCODE")) {
                                    int errorCode = responseJson.getInt("ERRORCODE");
                                    if(errorCode==0) {
                                        KLog.e("ai","P2InputParamViewModel.saveImgData() 1");
                                        livedata_saveP2dataSuccess.postValue(null);
                                    }else{
                                        KLog.e("ai","P2InputParamViewModel.saveImgData() 2");
                                        livedata_saveP2dataFailed.postValue(null);
                                    }
                                }else{
                                    KLog.e("ai","P2InputParamViewModel.saveImgData() 3");
                                    livedata_saveP2dataFailed.postValue(null);
                                }
                            }else{
                                KLog.e("ai","P2InputParamViewModel.saveImgData() 4");
                                livedata_saveP2dataFailed.postValue(null);
                            }
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                            livedata_saveP2dataFailed.postValue(null);
                        }
                    }

                }, e -> {
                    // Exceptions from the request itself end up here and count as a failed save.
                    ExceptionHandler.INSTANCE.handle(e);
                    livedata_saveP2dataFailed.postValue(null);
                });
    }


    /**
     * Holds the running parameter fetch so that a repeated getP2Param call cancels it.
     */
    private Disposable mGetParamDisposable;

    /**
     * Receives the same P2Bean object that is stored in mP2Bean. Failures post null to the
     * separate failed LiveData instead.
     */
    public MutableLiveData<P2dataEntity.PARAMETERBean.MDVRBean.PISBean.PCP2TBean.P2Bean> livedata_p2ParamGetted = new MutableLiveData<>();
    public MutableLiveData<Nullable> livedata_p2ParamGetted_failed = new MutableLiveData<>();


    /**
     * Starts at 80 and is overwritten by getP2Param, loadNumOnBoard, clearNumOnBorad and download
     * before they build a URL. Their map lambdas use a parameter of the same name, so the URL
     * always uses the value just read.
     */
    int p2WebPort = 80;
    /**
     * Records the last IP passed to getP2Param or loadNumOnBoard.
     */
    public String p2IP = "";

    /**
     * The last successfully parsed P2 parameters. A failed fetch leaves the earlier value in
     * place.
     */
    public P2dataEntity.PARAMETERBean.MDVRBean.PISBean.PCP2TBean.P2Bean mP2Bean;

    public void getP2Param(String p2ip) {
        p2IP = p2ip;

        if (mGetParamDisposable != null && !mGetParamDisposable.isDisposed()) {
            mGetParamDisposable.dispose();
        }
        // The assignment inside fromCallable runs on the io thread and emits the port to the map
        // step.
        mGetParamDisposable = Observable.fromCallable(() -> p2WebPort = BaseBiz.getP2WebPort())
                .subscribeOn(Schedulers.io())
                .map(p2WebPort -> {
                    String path = "";
                    // The path ends with "?REQ=" so that the encoded JSON can be appended directly
                    // as the query value.
                    path = "http://" + p2ip + ":" + p2WebPort + "/getparameter.json?REQ=";
                    String p2models = "";
                    try {
                        JSONObject httpObject = new JSONObject();
                        JSONObject parameterObject = new JSONObject();
                        JSONObject mdvrObject = new JSONObject();
                        JSONObject pisObject = new JSONObject();
                        JSONObject P2TObject = new JSONObject();
                        JSONObject P2Object = new JSONObject();
                        P2Object.put("BCL", "?");
                        P2Object.put("RWES", "?");
                        P2Object.put("BHES", "?");
                        P2Object.put("THES", "?");
                        P2Object.put("DIR", "?");
                        P2Object.put("LWES", "?");
                        P2Object.put("DDEN", "?");


                        P2TObject.put("P2", "?");
                        pisObject.put("PCP2T", P2TObject);
                        mdvrObject.put("PIS", pisObject);
                        parameterObject.put("SESSION", "98190dc2-0890-4ef8-ac9a-5940995e6119");
                        parameterObject.put("MDVR", mdvrObject);
                        httpObject.put("MODULE", "CONFIGMODEL");
                        httpObject.put("OPERATION", "GET");
                        httpObject.put("PARAMETER", parameterObject);
                        // The JSON contains braces, quotes and colons, so it is URL-encoded as
                        // UTF-8 before it goes into the query string.
                        p2models = URLEncoder.encode(httpObject.toString(), "utf-8");
                        URL url = new URL(path + p2models);
                        Log.e("LoadImgDataAsynctask", "path:" + path + p2models);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Cookie", "uid=admin");
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        // A non-200 status skips the body and returns "". The subscriber then
                        // takes the failure branch.
                        if (connection.getResponseCode() == 200) {
                            // 获取响应的输入流对象
                            InputStream is = connection.getInputStream();
                            byte[] chars = readInputStream(is);
                            return new String(chars);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                    return "";
                })
                .subscribe(response -> {
                    try {
                        // Gson returns null for an empty response, so a failed fetch throws on the
                        // getter chain and is handled here. Failure is posted then, and mP2Bean is
                        // not reassigned.
                        mP2Bean = new Gson().fromJson(response, P2dataEntity.class).getPARAMETER().getMDVR().getPIS().getPCP2T().getP2();
                        livedata_p2ParamGetted.postValue(mP2Bean);
                    }catch (Exception e1){
                        ExceptionHandler.INSTANCE.handle(e1);
                        livedata_p2ParamGetted_failed.postValue(null);
                    }
                }, e -> {
                    // Errors that reach this consumer are only passed to the handler, and neither
                    // parameter LiveData is posted.
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    /**
     * Holds the running onboard-count request so that a repeated call cancels it.
     */
    Disposable loadOnBoardDisPosable;

    /**
     * Receives the raw response body, or "" when the status is not 200 or the request throws.
     * Parsing is left to the observer.
     */
    public MutableLiveData<String> livedata_loadNumOnBoard = new MutableLiveData<>();

    public void loadNumOnBoard(String p2ip) {
        p2IP = p2ip;
        if (loadOnBoardDisPosable != null && !loadOnBoardDisPosable.isDisposed()) {
            loadOnBoardDisPosable.dispose();
        }
        loadOnBoardDisPosable = Observable.fromCallable(() -> p2WebPort = BaseBiz.getP2WebPort())
                .subscribeOn(Schedulers.io())
                .map(p2WebPort -> {
                    String path = "";
                    // The command is carried entirely in the query string, and no body is sent.
                    path = "http://" + p2ip + ":" + p2WebPort + "/device.rsp?opt=liveView&cmd=getGetOnOffNumber";
                    try {
                        URL url = new URL(path);
                        Log.e("LoadNumOnBoradAsyncTask", "path:" + path);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Cookie", "uid=admin");
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        if (connection.getResponseCode() == 200) {
                            // 获取响应的输入流对象
                            InputStream is = connection.getInputStream();
                            byte[] chars = readInputStream(is);
                            return new String(chars);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                    return "";
                })
                .subscribe(response -> {
                    // postValue is used because this runs off the main thread; LiveData delivers
                    // the value to observers on the main thread.
                    livedata_loadNumOnBoard.postValue(response);
                }, ExceptionHandler.INSTANCE::handle);
    }


    Disposable clearOnBoardDisposable;

    /**
     * Receives the raw reply to the clear command, or "" on failure, with no parsing here.
     */
    public MutableLiveData<String> livedata_clearNumOnBoard = new MutableLiveData<>();

    /**
     * 清除上下车数据
     */
    public void clearNumOnBorad(String p2ip) {
        // A repeated clear call disposes the earlier one so that only the newest result is posted.
        if (clearOnBoardDisposable != null && !clearOnBoardDisposable.isDisposed()) {
            clearOnBoardDisposable.dispose();
        }
        clearOnBoardDisposable = Observable.fromCallable(() -> p2WebPort = BaseBiz.getP2WebPort())
                .subscribeOn(Schedulers.io())
                .map(p2WebPort -> {
                    String path = "";
                    // Unlike loadNumOnBoard, this method leaves p2IP unchanged.
                    path = "http://" + p2ip + ":" + p2WebPort + "/device.rsp?opt=liveView&cmd=clearGetOnOffNumber";
                    try {
                        URL url = new URL(path);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Cookie", "uid=admin");
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        if (connection.getResponseCode() == 200) {
                            // 获取响应的输入流对象
                            InputStream is = connection.getInputStream();
                            byte[] chars = readInputStream(is);
                            return new String(chars);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                    return "";
                })
                .subscribe(response -> {
                    livedata_clearNumOnBoard.postValue(response);
                }, ExceptionHandler.INSTANCE::handle);
    }


    Disposable downloadDisposable;

    /**
     * Receives the raw reply from the snapshot request, or "" when it fails.
     */
    public MutableLiveData<String> livedata_download = new MutableLiveData<>();

    /**
     * 把P2数据连同DDEN发送给P2，请求保存抓拍图片
     *
     * @param newP2Data 需要发送的P2数据
     */
    public void download(String p2ip, P2dataEntity.PARAMETERBean.MDVRBean.PISBean.PCP2TBean.P2Bean newP2Data, int DDEN, int deviceType) {
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        downloadDisposable = Observable.fromCallable(() -> p2WebPort = BaseBiz.getP2WebPort())
                .subscribeOn(Schedulers.io())
                .map(p2WebPort -> {
                    String path = "";

                    path = "http://" + p2ip + ":" + p2WebPort + "/download.rsp?opt=saveSnapPicture";

                    String data = "";
                    try {
                        JSONObject httpObject = new JSONObject();
                        JSONObject parameterObject = new JSONObject();
                        JSONObject mdvrObject = new JSONObject();
                        JSONObject pisObject = new JSONObject();
                        JSONObject P2TObject = new JSONObject();
                        JSONObject P2Object = new JSONObject();
                        // These are the same thirteen key-to-getter pairs as in saveImgData, so
                        // both places must change together.
                        P2Object.put("BCL", newP2Data.getLineY());
                        P2Object.put("RWES", newP2Data.getRightDownX());
                        P2Object.put("BHES", newP2Data.getRightDownY());
                        P2Object.put("THES", newP2Data.getLeftUpY());
                        P2Object.put("DIR", newP2Data.getArrowDirection());
                        P2Object.put("LWES", newP2Data.getLeftUpX());
                        P2Object.put("CBT", newP2Data.getCalibrationType());
                        P2Object.put("ISD", newP2Data.getSetupHorizontal());
                        P2Object.put("ITH", newP2Data.getSetupHeight());
                        P2Object.put("ODD", newP2Data.getDistanceToDoorEdge());
                        P2Object.put("LDD", newP2Data.getDistanceToLeftDoor());
                        P2Object.put("RDD", newP2Data.getDistanceToRightDoor());
                        P2Object.put("ICD", newP2Data.getDistanceToImageCenter());
                        // DDEN is the one extra key, taken from the method argument rather than
                        // from the bean.
                        P2Object.put("DDEN", DDEN);

                        P2TObject.put("P2", P2Object);
                        pisObject.put("PCP2T", P2TObject);
                        mdvrObject.put("PIS", pisObject);
                        parameterObject.put("MDVR", mdvrObject);
                        httpObject.put("MODULE", "CONFIGMODEL");
                        // The body carries OPERATION "GET", while saveImgData sends "SET" for the
                        // same P2 structure.
                        httpObject.put("OPERATION", "GET");
                        httpObject.put("PARAMETER", parameterObject);
                        data = "REQ=" + httpObject.toString();
                        URL url = new URL(path);
                        Log.e("DownloadAsynctask", "path:" + path + "\ndata=" + data);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Cookie", "uid=admin");
                        connection.setRequestMethod("POST");
                        // The connect and read timeouts here are 30000 ms, five times the 6000 ms
                        // used by the other requests.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        PrintWriter out = new PrintWriter(connection.getOutputStream());
                        out.print(data);
                        out.flush();
                        out.close();
                        if (connection.getResponseCode() == 200) {
                            // 获取响应的输入流对象
                            InputStream is = connection.getInputStream();
                            byte[] chars = readInputStream(is);
                            return new String(chars);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                    return "";
                })
                .subscribe(s -> {
                    KLog.e("ai","P2InputParamViewModel.download() " + s);
                    // An empty string is posted as well, so observers must treat "" as the failure
                    // case.
                    livedata_download.postValue(s);
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }


    /**
     * Copies the stream into memory in chunks of up to 4096 bytes until read returns -1. A
     * 10000-byte body takes at least three reads: 4096, 4096 and 1808. On an IOException it
     * returns the bytes read so far, and the input stream is closed only when the loop ends
     * normally.
     */
    private byte[] readInputStream(InputStream is) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                stream.write(buffer, 0, len);
            }
            is.close();
            stream.close();
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return stream.toByteArray();
    }
}
