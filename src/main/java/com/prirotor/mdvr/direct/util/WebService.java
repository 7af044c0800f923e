/*
 * Wraps the maintenance platform's HTTP API as static calls built on HttpUtils. loginPlatform sets
 * the shared base URL in Constant and the session TOKEN. Every later request adds that TOKEN as a
 * "Token" header, but only while useSafeMathodLoginPlatform is true, so a successful login has to
 * come first for the header to be sent. Search calls build GET query strings by hand and hand the
 * raw JSON reply to an OnResultListener, wrapped in load and unLoad. Submits go by POST. Login
 * results reach the UI as Handler messages through sendMessage, and picture upload runs as an
 * RxJava Observable on the io scheduler.
 */
package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.symetia.ibase.entity.DeviceFault;
import com.symetia.ibase.entity.DeviceTask;
import com.symetia.ibase.entity.ServerStatus;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.listener.OnResultListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static String TAG = "WebService";
    /**
     * loginPlatform sends these negative codes as Message.what. GET_FAILED means the server
     * answered but rejected both the plain and the MD5 attempt. SERVER_ERROR means the MD5 attempt
     * hit a network failure, or a reply could not be parsed as JSON.
     */
    public static final int GET_FAILED = -1;
    public static final int CREATE_FAILED = -2;
    public static final int SERVER_ERROR = -3;
    /**
     * Static and shared by every request in this class. It is set from the "Token" field of a
     * login reply with CR and LF removed, and reset to empty when a reply has no such field.
     */
    public static String TOKEN = "";
    /**
     * Becomes true only after a login reply that carried a Token, and false after one that did
     * not. Each request checks it before adding the Token header.
     */
    public static boolean useSafeMathodLoginPlatform = false;

    public static final int DEVICE_ITEM = 6;
    public static final int PLATFORM2DEVICE = 7;
    public static final int SEARCH_SERVER_STATUS = 0;
    public static final int SEARCH_DEVICE_FAULT = 1;
    public static final int SEARCH_DEVICE_NO_MORE = 2;
    public static final int SEARCH_DEVICE_NO_DATA = 3;

    /**
     * Logs in to the maintenance platform; a failed plain login is retried once with the MD5 password.
     */
    public static void loginPlatform(final Context context, final Handler handler, final String ip, final String port, final String username,
                                     final String password, final String ssid, final View view, boolean isHttpMothod, final boolean ifRememberPWD, final boolean isSafeMathod) {
        // The username and password are URL-encoded, then Base64-encoded. passwordStr is sent only
        // on the plain attempt; the safe attempt sends the MD5 of the raw password instead.
        final String usernameStr = Base64Utils.base64Encrypt(Base64Utils.urlEncrypt(username));
        final String passwordStr = Base64Utils.base64Encrypt(Base64Utils.urlEncrypt(password));
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserName", usernameStr);
        if (isSafeMathod) {
            params.addBodyParameter("PassWord", MD5Util.getMD5String(password));
        } else {
            params.addBodyParameter("PassWord", passwordStr);
        }
        StringBuilder str = new StringBuilder().append("http://").append(ip).append(":").append(port);
        if (isHttpMothod) str.append("/Saffron");
        Constant.sConnectUrlFrontString = str.toString();
        // The view serves as a busy indicator. When a retry happens, the recursive call sets it
        // visible again, so it stays shown until the final attempt ends.
        view.setVisibility(View.VISIBLE);
        Log.e(TAG, Constant.sConnectUrlFrontString + "/api/login");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, Constant.sConnectUrlFrontString + "/api/login", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, error.getMessage());
                        // A failed plain attempt calls loginPlatform again with isSafeMathod true.
                        // A failure on that second attempt ends the chain, so at most two requests
                        // go out per login.
                        if (!isSafeMathod) {
                            loginPlatform(context, handler, ip, port, username, password, ssid, view, isHttpMothod, ifRememberPWD, true);
                        } else {
                            view.setVisibility(View.GONE);
                            WebService.sendMessage(handler, WebService.SERVER_ERROR, 0, null, null, null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, "login response received");
                        try {
                            // If this parse fails, the exception is only reported. The second
                            // parse at the next try block fails the same way and posts
                            // SERVER_ERROR.
                            JSONObject jsonObj = new JSONObject(responseInfo.result);
                            if (jsonObj.has("Token")) {
                                TOKEN = jsonObj.getString("Token");
                                // CR and LF are removed because the token is later sent as an HTTP
                                // header value, and header values cannot contain line breaks.
                                if (TOKEN.contains("\n"))
                                    TOKEN = TOKEN.replace("\n", "");
                                if (TOKEN.contains("\r"))
                                    TOKEN = TOKEN.replace("\r", "");
                                // This is set whenever a Token field is present, before Code and
                                // Result are checked. A rejected reply that still carries a Token
                                // therefore turns the header on.
                                useSafeMathodLoginPlatform = true;
                            } else {
                                TOKEN = "";
                                useSafeMathodLoginPlatform = false;
                            }
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                        }
                        // The indicator is hidden before the outcome is known. A retry shows it
                        // again.
                        view.setVisibility(View.GONE);
                        MyApp myApp = MyApp.getInstance();
                        try {
                            // code starts at -1 and result at false, so a reply missing either
                            // field counts as a rejection.
                            JSONObject object = new JSONObject(responseInfo.result.toString());
                            int code = -1;
                            boolean result = false;
                            if (object.has("Code")) {
                                code = object.getInt("Code");
                            }
                            if (object.has("Result")) {
                                result = object.getBoolean("Result");
                            }

                            // Success needs both Code 200 and Result true. Then the reply is
                            // saved, MaintenanceActivity is started with the ssid, and server,
                            // user and remember-password settings are stored. The context must be
                            // a WifiListActivity whose application is MyApp, or the casts throw.
                            if (200 == code && result) {
                                GsonUtils.saveLoginMessage((MyApp) context.getApplicationContext(), responseInfo.result.toString());
                                context.startActivity(new Intent(context, MaintenanceActivity.class).putExtra("ssid", ssid));

                                SharedPreferencesUtil.getInstance(myApp).setMaintainServerIP(ip);
                                SharedPreferencesUtil.getInstance(myApp).setMaintainServerPort(port);
                                SharedPreferencesUtil.getInstance(myApp).setMainTainStaffName(username);
                                SharedPreferencesUtil.getInstance(myApp).setMainTainStaffPwd(password);
                                SharedPreferencesUtil.getInstance(myApp).setMaintainServerRememberPwd(ifRememberPWD);

                                myApp.setPlatformLogin(true);
                                ((WifiListActivity) context).finish();
                            } else {
                                // A rejected plain login is retried with the MD5 password, just
                                // like a network failure. A rejected MD5 login posts GET_FAILED
                                // with no lists attached.
                                if (!isSafeMathod) {
                                    loginPlatform(context, handler, ip, port, username, password, ssid, view, isHttpMothod, ifRememberPWD, true);
                                } else {
                                    view.setVisibility(View.GONE);
                                    sendMessage(handler, GET_FAILED, 0, null, null, null);
                                }
                            }
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                            // An unparseable reply posts SERVER_ERROR straight away; unlike a
                            // rejection, it is not retried.
                            sendMessage(handler, SERVER_ERROR, 0, null, null, null);
                        }
                    }
                });
    }

    /**
     * This is a fire-and-forget POST. chipCode goes in the "Token" body field, separate from the
     * session Token header. Failures are only logged, and nothing is reported back to the caller.
     */
    public static void sendToken(String url, String chipCode, final String isOpen, final String validate) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("Token", chipCode);
        params.addBodyParameter("Switch", isOpen);
        params.addBodyParameter("Validate", validate);
        if (useSafeMathodLoginPlatform)
            params.addHeader("Token", TOKEN);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, error.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, responseInfo.result.toString());
                        try {
                            JSONObject objects = new JSONObject(responseInfo.result.toString());
                            boolean result = false;
                            int flag = -1;

                            if (objects.has("Result")) {
                                result = objects.getBoolean("Result");
                            }
                            if (objects.has("Code")) {
                                flag = objects.getInt("Code");
                            }
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                        }
                    }
                });
    }

    public static void searchFaultMessage(String url, String Value, String FaultType, String UserId,
                                          String RepariState, String PageIndex, String PageSize,
                                          String Validate, final OnResultListener listener) {
        // The query is plain concatenation with no URL encoding, and a null argument appends
        // "null". Example: url "u", Value "a", FaultType "1", UserId "7", RepariState "0",
        // PageIndex "1", PageSize "10", Validate "v" give
        // "u?Value=a&FaultType=1&UserId=7&RepariState=0&PageIndex=1&PageSize=10&Validate=v".
        StringBuilder bd = new StringBuilder();
        bd.append(url)
                .append("?")
                .append("Value")
                .append("=")
                .append(Value)
                .append("&")
                .append("FaultType")
                .append("=")
                .append(FaultType)
                .append("&")
                .append("UserId")
                .append("=")
                .append(UserId)
                .append("&")
                .append("RepariState")
                .append("=")
                .append(RepariState)
                .append("&")
                .append("PageIndex")
                .append("=")
                .append(PageIndex)
                .append("&")
                .append("PageSize")
                .append("=")
                .append(PageSize)
                .append("&")
                .append("Validate")
                .append("=")
                .append(Validate);
        // load runs before the request is sent. Both callbacks call unLoad first, so the loading
        // state ends whether the request succeeds or fails.
        listener.load();
        RequestParams params = new RequestParams();
        if (useSafeMathodLoginPlatform)
            params.addHeader("Token", TOKEN);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, bd.toString(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, error.getLocalizedMessage());
                        listener.unLoad();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, responseInfo.result.toString());
                        listener.unLoad();
                        // The raw reply text goes to the listener unparsed, with false as the
                        // second argument.
                        listener.onGetResultListener(responseInfo.result.toString(), false);
                    }

                });
    }

    public static void searchTask(String url, String keyword, String TaskType, final String UserId,
                                  String RepariState, String PageIndex, String PageSize,
                                  String Validate, final OnResultListener listener) {
        StringBuilder bd = new StringBuilder();
        // keyword is sent under "Value" and TaskType under "FaultType". This gives the task search
        // the same parameter names as searchFaultMessage.
        bd.append(url)
                .append("?")
                .append("Value")
                .append("=")
                .append(keyword)
                .append("&")
                .append("FaultType")
                .append("=")
                .append(TaskType)
                .append("&")
                .append("UserId")
                .append("=")
                .append(UserId)
                .append("&")
                .append("RepariState")
                .append("=")
                .append(RepariState)
                .append("&")
                .append("PageIndex")
                .append("=")
                .append(PageIndex)
                .append("&")
                .append("PageSize")
                .append("=")
                .append(PageSize)
                .append("&")
                .append("Validate")
                .append("=")
                .append(Validate);
        // load is paired with unLoad on both callback paths, as in searchFaultMessage.
        listener.load();
        RequestParams params = new RequestParams();
        if (useSafeMathodLoginPlatform)
            params.addHeader("Token", TOKEN);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, bd.toString(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, error.getLocalizedMessage());
                        listener.unLoad();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, responseInfo.result.toString());
                        listener.unLoad();
                        // On failure the listener gets no result call, only unLoad.
                        listener.onGetResultListener(responseInfo.result.toString(), false);
                    }

                });
    }

    public static void sendMessage(
            Handler handler,
            int what,
            int Count,
            List<DeviceFault> deviceFaults,
            List<DeviceTask> deviceTasks,
            List<ServerStatus> serverStatusList) {
        // obtainMessage takes a pooled Message already targeted at this handler, so handler must
        // not be null.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("Count", Count);
        // Each list is cast to Serializable, so callers must pass a Serializable List such as
        // ArrayList, or null. A null list is stored as null, and the receiver must check for it.
        bundle.putSerializable("deviceFaults", (Serializable) deviceFaults);
        bundle.putSerializable("deviceTasks", (Serializable) deviceTasks);
        bundle.putSerializable("serverStatusList", (Serializable) serverStatusList);
        msg.setData(bundle);
        // what carries the outcome code, for example GET_FAILED or SERVER_ERROR from
        // loginPlatform. Count is 0 on those paths.
        msg.what = what;
        handler.sendMessage(msg);
    }

    public static void submitMaintainTask(String url, String taskId,
                                          String validate, String remark, String faultId, final OnResultListener listener) {
        RequestParams params = new RequestParams();
        // taskId is sent in the "Token" body field. The session token, when enabled, travels
        // separately as a header.
        params.addBodyParameter("Token", taskId);
        params.addBodyParameter("Validate", validate);
        params.addBodyParameter("Remark", remark);
        params.addBodyParameter("FaultId", faultId);
        if (useSafeMathodLoginPlatform)
            params.addHeader("Token", TOKEN);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, error.getLocalizedMessage());
                        // No reply: the listener gets an empty one, which it takes as a failed submit.
                        listener.onSubmitListener("");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, responseInfo.result.toString());
                        // The raw reply text is handed over unparsed; the listener decides whether
                        // the submit succeeded.
                        listener.onSubmitListener(responseInfo.result.toString());
                    }
                });
    }

    public static void searchServerStatus(final Boolean isFirstSearch, String url,
                                          String validate, final OnResultListener listener) {
        StringBuilder bd = new StringBuilder();
        // Only Validate goes into the query. Example: url "u" and validate "v" give
        // "u?Validate=v".
        bd.append(url)
                .append("?")
                .append("Validate")
                .append("=")
                .append(validate);
        listener.load();
        RequestParams params = new RequestParams();
        if (useSafeMathodLoginPlatform)
            params.addHeader("Token", TOKEN);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, bd.toString(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, error.getLocalizedMessage());
                        listener.unLoad();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, responseInfo.result.toString());
                        listener.unLoad();
                        // isFirstSearch is not used here and goes to the listener unchanged, so
                        // the caller can tell a first load from a refresh.
                        listener.onGetResultListener(responseInfo.result.toString(), isFirstSearch);
                    }
                });
    }

    public static Observable<Integer> uploadMaintainPicture(String url, final String userName, final String PictureType,
                                                            final String localPicturePath, final String mVehicleIdentification,
                                                            final String pictureFullName, final ResultListener onResultListener) {
        // Nothing runs until the Observable is subscribed. subscribeOn(Schedulers.io()) keeps the
        // file read and request setup off the caller's thread. The emitted value is always 0; the
        // upload result arrives later through onResultListener.
        return Observable.fromCallable(() -> {
            String params = null;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("username", userName);
            hashMap.put("license", mVehicleIdentification);
            hashMap.put("chnnel", "-1");
            hashMap.put("picturename", pictureFullName);
            hashMap.put("type", PictureType);
            // An empty path or a missing file emits 0 without calling onResultListener, so the
            // caller gets no result callback in that case.
            if (TextUtils.isEmpty(localPicturePath)) return 0;
            File file = new File(localPicturePath);
            if (!file.exists()) return 0;
            try (FileInputStream inputFile = new FileInputStream(file);
                 DataInputStream in = new DataInputStream(inputFile)) {
                // available() is used as the file length. readFully throws EOFException, an
                // IOException, if fewer bytes arrive; that is handled below and returns 0.
                byte[] temp = new byte[inputFile.available()];// 字节数组
                in.readFully(temp);
                in.close();
                inputFile.close();
                // The bytes are Base64-encoded, then URL-encoded. Three input bytes become four
                // Base64 characters, and any "+", "/" or "=" among them becomes %2B, %2F or %3D in
                // the value.
                String temp_base64 = new String(Base64.encodeBase64(temp));
                params = URLEncoder.encode(temp_base64, "utf-8");
            } catch (IOException e) {
                ExceptionHandler.INSTANCE.handle(e);
                return 0;
            }
            // The encoded image is stored under the "imsage" key. The JSONObject built from the
            // map keeps every key exactly as written above.
            hashMap.put("imsage", params);
            JSONObject object = new JSONObject(hashMap);
            RequestParams requestParams = new RequestParams();
            // The body is sent as UTF-8 JSON text rather than as form fields, so the content type
            // is set to application/json.
            StringEntity entity = new StringEntity(object.toString(), "utf-8");
            requestParams.setBodyEntity(entity);
            requestParams.setContentType("application/json");
            if (useSafeMathodLoginPlatform)
                requestParams.addHeader("Token", TOKEN);
            HttpUtils httpUtils = new HttpUtils();
            // The connection and socket timeouts are each 60 * 1000 = 60000 ms, longer than the
            // default, which suits a large Base64 body.
            httpUtils.configTimeout(60 * 1000);
            httpUtils.configSoTimeout(60 * 1000);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            Log.e(TAG, error.getLocalizedMessage());
                            // On a network failure the listener gets false together with the fixed
                            // code -100.
                            onResultListener.onResult(false, -100);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.e(TAG, responseInfo.result.toString());
                            // An empty reply returns without calling the listener at all.
                            if (TextUtils.isEmpty(responseInfo.result)) return;
                            boolean flag = false;
                            int code = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                // If a field is missing, the JSONException stops parsing. Values
                                // read before the exception are kept and the rest stay false and
                                // 0. For example, Result true with no Code reports (true, 0).
                                flag = jsonObject.getBoolean("Result");
                                code = jsonObject.getInt("Code");
                            } catch (JSONException e) {
                                ExceptionHandler.INSTANCE.handle(e);
                            }
                            onResultListener.onResult(flag, code);
                        }
                    });
            // send only queues the request, so 0 is returned before any reply arrives.
            return 0;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Receives the upload reply's Result and Code, or false and -100 on a network failure. It is
     * called on the HttpUtils callback path, not by the Observable.
     */
    public interface ResultListener {
        void onResult(boolean flag, int code);
    }
}
