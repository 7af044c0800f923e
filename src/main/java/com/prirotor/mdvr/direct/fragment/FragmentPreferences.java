/*
 * Shows a connected device's web settings page in a WebView and lets that page start native
 * screens. loadURL looks up the device web port off the main thread, then loads a login URL built
 * from MyApp's IP, credentials and the saved language. This happens only when the user is an admin
 * or isChangYun holds for the login's main and sub type. The page calls back through the "Android"
 * JavaScript bridge to store IPC and remote-device lists, open AHD or P3 AHD screens, or log in to
 * a device on a background task and open the P2, P3 or P5 main activity. A connectivity receiver
 * and a WEB_ACTION receiver share the fragment's flags and WebView. A lost network or a failed
 * load makes the next onResume reload the page, and WEB_ACTION pushes the remote-device list back
 * into the page.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.IPCEntity;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.IPCManager;
import com.socks.library.KLog;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.AhdSettingActivity;
import com.prirotor.mdvr.direct.IPCSwitchActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.entity.ApcData;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2MainActivity;
import com.prirotor.mdvr.direct.p3ahd.P3AhdActivity;
import com.prirotor.mdvr.direct.p3ahd.P3AhdConstant;
import com.prirotor.mdvr.direct.p3common.P3MainActivity;
import com.prirotor.mdvr.direct.p5common.P5MainActivity;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces.
 */
public class FragmentPreferences extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_CODE = 0;
    public static final String WEB_ACTION = "WEB_ACTION";
    private static final String TAG = "FragmentPreferences";
    /**
     * Gates the Log.d tracing in sendData2Web, both WebView clients and the JavaScript bridge.
     */
    private static boolean DEBUG = true;
    public static String URL = "file:///android_asset/ipc_test.html";


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private WebView mWebView;
    private MyApp myApp;
    private XDialog mXDialog;
    private ProgressBar mPreferencesSeekBar;
    private TextView mPreferencesTextView;
    private LinearLayout mPreferencesLinearLayout;
    private LinearLayout mPermissionDeniedFrameLayout;
    private View mP2LoadingView;
    private GlobalDataUtils globaDataUtils = GlobalDataUtils.getInstance();
    /**
     * Read once when the fragment is constructed; the later null checks look at globaDataUtils'
     * current value, while the admin tests use this snapshot.
     */
    private LoginResult loginResult = globaDataUtils.getLoginResult();
    private Gson mGson = new Gson();

    // 离线时，可通过广播检测网络状态的变化，动态加载成功后将计数置为0；
    String language = "1";
    /**
     * count, isNetInterrupt and isLoadSuccess start as 0, true, true, so the first onResume does
     * not reload; isNetInterrupt false records a network loss and isLoadSuccess false records a
     * load error.
     */
    private int count = 0;
    private boolean isNetInterrupt = true;
    private boolean isLoadSuccess = true;
    /**
     * Holds the last URL built by loadURL; stays empty until the first port lookup succeeds.
     */
    private String loadUrlStr = "";
    private View rootView;
    private BroadcastReceiver mNetStateBroadcastReceiver;
    private SendData2WebReceiver receiver;
    public ArrayList<RedEVEntity> mRedevSrcList, mRedevCloneList;
    /**
     * At most one login runs at a time; setP2Data cancels the previous task before storing a new
     * one, and onDestroy cancels it.
     */
    private P2LoginWorkAsyncTask mP2LoginWorkAsyncTask;

    /**
     * No arguments are set, so onCreate finds getArguments() null and mParam1 and mParam2 stay
     * null.
     */
    public static FragmentPreferences newInstance() {
        return new FragmentPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered against the activity here and unregistered in onDestroy, so it receives
        // network changes across view rebuilds.
        registerBroadrecevicer(getActivity());
        myApp = (MyApp) getActivity().getApplication();
        language = PreferenceConstant.getLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            // A reused rootView must be removed from its old parent first, because Android throws
            // IllegalStateException when a view that still has a parent is added to another
            // container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Reapplies view lookups and WebView settings only; the page load, the bridge and the
            // WEB_ACTION receiver from the first inflation are not repeated.
            initView();
        } else {
            rootView = inflater.inflate(R.layout.device_preferences, container, false);
            initView();
            // Without a login result the view is returned with nothing loaded, no bridge and no
            // WEB_ACTION receiver.
            if (globaDataUtils.getLoginResult() == null) return rootView;
            int mainType = globaDataUtils.getLoginResult().getMainType();
            int subType = globaDataUtils.getLoginResult().getSubType();
            // Users who are neither admin nor isChangYun see the permission-denied panel instead
            // of the WebView and progress layout.
            if (!loginResult.isAdmin() && !(GlobalDataUtils.isChangYun(mainType, subType))) {
                mPermissionDeniedFrameLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mPreferencesLinearLayout.setVisibility(View.GONE);
            } else {
                loadURL(loadUrlStr);
            }
            // loadURL's page load runs in a later main-thread callback, so this interface is in
            // place before that page loads.
            mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
            receiver = new SendData2WebReceiver();
            IntentFilter filter = new IntentFilter(WEB_ACTION);
            // Paired with the unregister in onDestroy.
            getActivity().registerReceiver(receiver, filter);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when an earlier load failed while the WebView exists, or when the network
        // receiver recorded a loss. For example, after Wi-Fi drops, isNetInterrupt is false and
        // count is 1; this resumes resets both and reloads.
        if ((!isLoadSuccess && mWebView != null) || !isNetInterrupt) {
            if (!isNetInterrupt) {
                isNetInterrupt = true;
                count = 0;
            }
            mWebView.clearFormData();
            isLoadSuccess = true;
            language = PreferenceConstant.getLanguage();
            // Returns without reloading, but the flags above are already reset, so a later resume
            // will not retry.
            if (globaDataUtils.getLoginResult() == null) return;
            int mainType = globaDataUtils.getLoginResult().getMainType();
            int subType = globaDataUtils.getLoginResult().getSubType();
            // Same permission gate as onCreateView.
            if (loginResult.isAdmin() || GlobalDataUtils.isChangYun(mainType, subType)) {
                loadURL(loadUrlStr);
            }
        } else {
            // Nothing to reload, so the progress layout is hidden rather than left showing.
            mPreferencesLinearLayout.setVisibility(View.GONE);
        }

    }


    // Resolves the device web port, then loads the login page in the selected language
    private void loadURL(final String URL) {
        // The port lookup runs on the io scheduler; the URL is built and loaded on the main
        // thread.
        Observable.fromCallable(() -> {
            KLog.e("ai", "FragmentPreferences.loadURL() thread :" + Thread.currentThread().getName());
            return BaseBiz.getWebPort();
        }).subscribeOn(Schedulers.io())//返回io线程
                .observeOn(AndroidSchedulers.mainThread())//返回主线程
                .subscribe(webPort -> {
                    if (webPort == 0) {
                        webPort = 80;
                    }
                    // The lookup can finish after the fragment is detached or its activity is
                    // finishing, so views are not touched then.
                    if (!isAdded() || getActivity().isFinishing()) return;
                    // Username and password are Uri-encoded so characters such as & or spaces
                    // cannot split the query. The url parameter names the page the device opens
                    // after login.
                    loadUrlStr = "http://" + myApp.getIp() + ":" + String.valueOf(webPort) + "/logincheck.rsp?username=" + Uri.encode(myApp.getUserName()) + "&userpwd=" + Uri.encode(myApp.getPassword()) + "&url=/WAP/mobileTelephone_left.rsp&language=" + language;
                    // Logs the URL with the encoded password replaced by ***.
                    Log.e("setting-onResume", loadUrlStr.replace("userpwd=" + Uri.encode(myApp.getPassword()), "userpwd=***"));
                    mWebView.loadUrl(loadUrlStr);
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    private void initView() {
        mP2LoadingView = rootView.findViewById(R.id.preferences_p2_login_load_progressBar);
        mPreferencesLinearLayout = (LinearLayout) rootView.findViewById(R.id.preferences_linearlayout);
        mPreferencesTextView = (TextView) rootView.findViewById(R.id.preferences_percentage_textview);
        mPreferencesSeekBar = (ProgressBar) rootView.findViewById(R.id.preferences_seekbar);
        // Shown on each view setup; onPageFinished or a resume without reload hides it.
        mPreferencesLinearLayout.setVisibility(View.VISIBLE);
        mPermissionDeniedFrameLayout = (LinearLayout) rootView.findViewById(R.id.permission_denied_framelayout);
        mWebView = (WebView) rootView.findViewById(R.id.device_preference_webview);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Once per app run, tracked by MyApp's flag, the WebView cache, form data and cookies are
        // cleared before the first page.
        if (MyApp.getInstance().isFirstOpenWebView()) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            getActivity().getCacheDir().delete();
            CookieManager.getInstance().removeAllCookie();
            MyApp.getInstance().setFirstOpenWebView(false);
        }
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setDrawingCacheBackgroundColor(getResources().getColor(android.R.color.transparent));
        mWebView.buildDrawingCache();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        String appCacheDir = getActivity().getApplication().getCacheDir().getAbsolutePath();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 bytes is an 8 MB application cache limit.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDatabaseEnabled(true);
        // Colour 0 is fully transparent, so the layout behind shows through.
        mWebView.setBackgroundColor(0);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // Shown and dismissed by the login task around a device login.
        mXDialog = new XDialog(getActivity());
    }

    /**
     * Forwards the index to the host activity; it does nothing once onDetach has cleared the
     * listener.
     */
    public void onButtonPressed(int index) {
        if (mListener != null) {
            mListener.onFragmentInteraction(index);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A cast failure is rethrown with a message naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // onReceivedError checks mWebView for null because of this reset.
        mWebView = null;

        try {
            // Sets the support Fragment's private mChildFragmentManager field to null by
            // reflection; a missing or inaccessible field is rethrown unchecked, so detach fails
            // rather than continuing.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void showP2LoginLoading() {
        if (mP2LoadingView != null) {
            mP2LoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void closeP2LoginLoad() {
        if (mP2LoadingView != null) {
            mP2LoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mP2LoginWorkAsyncTask != null) {
            // After cancel, AsyncTask skips onPostExecute, so no activity is started for a
            // destroyed fragment.
            mP2LoginWorkAsyncTask.cancel(true);
            mP2LoginWorkAsyncTask = null;
        }

        // All three steps share one try block, so an exception in any of them skips the remaining
        // steps and is only logged.
        try {
            mXDialog.dismissDialog();
            getActivity().unregisterReceiver(mNetStateBroadcastReceiver);
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }


    public void showIPCSwitchDialog() {
        // Called from setIPCData once both lists are stored.
        startActivity(new Intent(getActivity(), IPCSwitchActivity.class));
    }

    public void sendData2Web(final int action) {
        // Serialized before posting, so the page gets the list as it was at call time.
        final String json = mGson.toJson(IPCManager.staticRemoteDeviceInfoList);
        KLog.e("ai", "Preference:sendData2Web-loadurl =  " + "javascript:receiveDataFromPad(" + action + "," + json + ")");
        // Posting runs loadUrl on the WebView's thread whatever thread calls this. The JSON is
        // inlined as a JavaScript literal, e.g. action 0 gives
        // javascript:receiveDataFromPad(0,[{...}]).
        mWebView.post(
                () -> mWebView.loadUrl("javascript:receiveDataFromPad(" + action + "," + json + ")")
        );
        if (DEBUG) Log.d(TAG, "sendData2Web(void)");
    }


    // show error info in webview
    public String showErrorPage(String errorCode, String url) {
        String userPwd;
        int i = 0;
        // Masks the password before display. Each &-separated item containing "userpwd=" is
        // replaced by "userpwd=" plus one * per character beyond its eight-character prefix. For
        // example, "userpwd=abc" (11 chars) becomes "userpwd=***", and a bare "userpwd=" becomes
        // "userpwd=**".
        String items[] = url.split("&");
        for (i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].contains("userpwd=")) {
                userPwd = items[i];
                String str = "userpwd=";
                if (userPwd.length() > 8) {
                    for (int j = 0; j < userPwd.length() - 8; j++) {
                        str += "*";
                    }
                } else {
                    str += "**";
                }
                url = url.replace(items[i], str);
            }
        }

        int textSizePx = getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getDip(R.dimen.webview_text_size), getResources().getDisplayMetrics());
        // The masked URL is HTML-encoded for both the link and its text; the error code follows
        // the localized error_code label.
        return "<html><body ><table align=\"center\" style=\"color:white;font-size:" + textSizePx + "px;\"><tr><td><a href=\"" + TextUtils.htmlEncode(url) + "\" style=\"color:white;\">" + TextUtils.htmlEncode(url) + "</a></td></tr>" +
                "<tr><td>" + getResources().getString(R.string.error_code) + errorCode + "</td></tr>" +
                "</table></body></html>";
    }

    /**
     * Returns the dimension's raw unit value without converting to pixels, e.g. 16sp gives 16.0. A
     * resource that is not a dimension gives -1.
     */
    public float getDip(int id) {
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        float dimensionRaw = -1;
        if (value.type == TypedValue.TYPE_DIMENSION) {
            dimensionRaw = TypedValue.complexToFloat(value.data);
        }
        return dimensionRaw;
    }

    private void registerBroadrecevicer(Context context) {
        // With no context, no receiver is created and mNetStateBroadcastReceiver stays null.
        if (context == null) {
            return;
        }
        mNetStateBroadcastReceiver = new IntenterBoradCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mNetStateBroadcastReceiver, filter);
    }


    /**
     * Only a loss of the active network changes state. Wi-Fi and Ethernet connections leave the
     * flags alone, which only onResume clears.
     */
    public class IntenterBoradCastReceiver extends BroadcastReceiver {
        private ConnectivityManager mConnectivityManager;
        private NetworkInfo netInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    String name = netInfo.getTypeName();
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        //WiFi 连接
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        // Ethernet
                    }
                } else {
                    // No network: mark the interruption once so onResume reloads the page
                    if (count == 0) {
                        isNetInterrupt = false;
                        count++;
                    }
                }
            }
        }
    }

    /**
     * Any WEB_ACTION broadcast pushes the current remote-device list to the page with action 0.
     */
    private class SendData2WebReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WEB_ACTION.equals(intent.getAction())) {
                sendData2Web(0);
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (DEBUG) Log.d(TAG, "onProgressChanged(" + progress + ")");
            // Mirrors WebView progress 0–100 into the bar and label, e.g. 45 shows "45%".
            mPreferencesSeekBar.setProgress(progress);
            mPreferencesTextView.setText(String.valueOf(progress + "%"));
            super.onProgressChanged(view, progress);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (DEBUG) Log.d(TAG, "shouldOverrideUrlLoading(" + view + ", " + url + ")");
            // Uri.getHost drops scheme and port, so only the bare host is compared with the device
            // IP. Links to other hosts return true and are left unloaded.
            if (!TextUtils.equals(myApp.getIp(), Uri.parse(url).getHost())) return true;
            view.loadUrl(url);
            // A logout link on the device page logs the app out too, with the same event as the
            // bridge's logout().
            if (url.contains("logincheck.rsp?method=logout")) {
                EventBus.getDefault().post(new MessageEvent.LogoutEvent());
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            if (DEBUG) Log.d(TAG, "onReceivedError(" + view + ", " + errorCode + ","
                    + "description, " + failingUrl + ")");
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Known WebViewClient error constants become their names; any other code is kept as
            // its number string.
            String error = String.valueOf(errorCode);
            switch (errorCode) {
                case ERROR_HOST_LOOKUP:
                    error = "ERROR_HOST_LOOKUP";
                    break;
                case ERROR_CONNECT:
                    error = "ERROR_CONNECT";
                    break;
                case ERROR_TIMEOUT:
                    error = "ERROR_TIMEOUT";
                    break;
                case ERROR_UNKNOWN:
                    error = "ERROR_UNKNOWN";
                    break;
                case ERROR_AUTHENTICATION:
                    error = "ERROR_AUTHENTICATION";
                    break;
                case ERROR_BAD_URL:
                    error = "ERROR_BAD_URL";
                    break;
                case ERROR_FAILED_SSL_HANDSHAKE:
                    error = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case ERROR_FILE:
                    error = "ERROR_FILE";
                    break;
                case ERROR_FILE_NOT_FOUND:
                    error = "ERROR_FILE_NOT_FOUND";
                    break;
                case ERROR_IO:
                    error = "ERROR_IO";
                    break;
                case ERROR_PROXY_AUTHENTICATION:
                    error = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case ERROR_REDIRECT_LOOP:
                    error = "ERROR_REDIRECT_LOOP";
                    break;
                case ERROR_TOO_MANY_REQUESTS:
                    error = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case ERROR_UNSUPPORTED_AUTH_SCHEME:
                    error = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case ERROR_UNSUPPORTED_SCHEME:
                    error = "ERROR_UNSUPPORTED_SCHEME";
                    break;
                default:
                    break;
            }
            // Makes the next onResume reload the login URL.
            isLoadSuccess = false;
            if (mWebView != null) {
                // Replaces the failed page with a local error page whose link retries the masked
                // URL.
                mWebView.loadDataWithBaseURL(null, showErrorPage(error, failingUrl), "text/html", "UTF-8", null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (DEBUG) Log.d(TAG, "onPageStarted(" + url + ")'");
            // The progress layout is shown for each page start and hidden in onPageFinished.
            mPreferencesLinearLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (DEBUG) Log.d(TAG, "onPageFinished(" + url + ")'");
            mPreferencesLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Client register this Interface in APP,JS can call method through register parameters
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        public void setResult(String result) {
        }

        @JavascriptInterface
        public void setIPCData(String redev, String ipc) {
            if (DEBUG) Log.d(TAG, "setIPCData(" + redev + "," + ipc + ")");
            // The IPC list is cleared before parsing, so if parsing ipc throws, the list is left
            // empty. Both arguments are expected to be JSON arrays.
            IPCManager.removeAll();
            for (IPCEntity entity : mGson.<ArrayList<IPCEntity>>fromJson(ipc,
                    new TypeToken<List<IPCEntity>>() {
                    }.getType())) {
                if (DEBUG) Log.d(TAG, entity.toString());
                IPCManager.addIPC(entity);
            }
            //加入redev的逻辑
            mRedevSrcList = new ArrayList<>();
            mRedevSrcList = mGson.<ArrayList<RedEVEntity>>fromJson(redev,
                    new TypeToken<List<RedEVEntity>>() {
                    }.getType());
            // Replaced in place, so holders of this static list see the page's new contents.
            IPCManager.staticRemoteDeviceInfoList.clear();
            IPCManager.staticRemoteDeviceInfoList.addAll(mRedevSrcList);

            showIPCSwitchDialog();
            if (DEBUG) Log.d(TAG, "setIPCData(void)");
        }

        @JavascriptInterface
        public void setAHDData() {
            // Opens AHD settings; the page passes no data.
            startActivity(new Intent(getActivity(), AhdSettingActivity.class));
        }

        @JavascriptInterface
        public void setP2Data(String p2DataJson) {
            KLog.e("ai", "WebAppInterface.setP2Data()");
            // An empty JSON string or an empty IP does nothing.
            if (!TextUtils.isEmpty(p2DataJson)) {
                ApcData apcData = mGson.fromJson(p2DataJson, ApcData.class);
                if (!TextUtils.isEmpty(apcData.getIp())) {
                    if (mP2LoginWorkAsyncTask != null) {
                        mP2LoginWorkAsyncTask.cancel(true);
                        mP2LoginWorkAsyncTask = null;
                    }
                    mP2LoginWorkAsyncTask = new P2LoginWorkAsyncTask();
                    // Runs on BaseBiz's shared executor rather than AsyncTask's serial default.
                    mP2LoginWorkAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), apcData);
                }

            }
        }

        @JavascriptInterface
        public void setP3AhdData(String p3DataJson) {
            KLog.e("ai", "WebAppInterface.setP3AhdData() " + p3DataJson);
            if (!TextUtils.isEmpty(p3DataJson)) {
                try {
                    JSONObject object = new JSONObject(p3DataJson);
                    // Both CHN and DP are required; if either is missing it returns without
                    // opening anything.
                    if (!object.has("CHN")) {
                        return;
                    }
                    if (!object.has("DP")) {
                        return;
                    }

                    // Stored in static fields that P3AhdActivity is opened after. For example,
                    // {"CHN":2,"DP":1} sets channel 2 and doorIndex 1. A non-numeric value throws
                    // JSONException, which goes to ExceptionHandler and opens no activity.
                    P3AhdConstant.channel = object.getInt("CHN");
                    P3AhdConstant.doorIndex = object.getInt("DP");

                    Intent intent = new Intent(getActivity(), P3AhdActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }
        }


        @JavascriptInterface
        public void logout() {
            EventBus.getDefault().post(new MessageEvent.LogoutEvent());
        }
    }

    /**
     * onPreExecute closes video and shows the dialog, doInBackground logs in with the page's
     * values, and onPostExecute maps the result code to an activity or a toast.
     */
    private class P2LoginWorkAsyncTask extends AsyncTask<ApcData, Integer, Integer> {

        private int channel = 0;
        private String deviceIp;
        private int devicePort;
        private String username;
        private String password;
        private GeneralImpl generalImpl = GeneralImpl.getInstance(1);
        private int type = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EventBus.getDefault().post(new MessageEvent.CloseVideo());
            mXDialog.showDialog();
        }

        @Override
        protected Integer doInBackground(ApcData... p2Data) {
            // Uses only the first ApcData. The fields are saved so onPostExecute can build the
            // activity extras from them.
            ApcData apcData = p2Data[0];
            deviceIp = apcData.getIp();
            devicePort = apcData.getPort();
            username = apcData.getUser();
            password = apcData.getPwd();
            channel = apcData.getChn();
            type = apcData.getType();


            // Returns loginDevice's result code, which onPostExecute reads as 0 for success.
            return generalImpl.loginDevice(deviceIp, devicePort, username, password, null, true);
        }

        @Override
        protected void onPostExecute(Integer errorCode) {
            super.onPostExecute(errorCode);
            // Dismissed first so the dialog closes whatever the outcome.
            mXDialog.dismissDialog();

            FragmentActivity activity = getActivity();
            // A fragment that is no longer attached has no activity, so nothing is shown.
            if (activity == null) return;
            if (errorCode == 0) {
                Bundle bundle = new Bundle();
                bundle.putString(P2Global.P2_IP, deviceIp);
                bundle.putInt(P2Global.P2_PORT, devicePort);
                bundle.putString(P2Global.P2_USER, username);
                bundle.putString(P2Global.P2_PWD, password);
                // The channel is stored minus one, e.g. chn 3 from the page becomes 2.
                bundle.putInt(P2Global.P2_CHN, channel - 1);

                // P2MainActivity is the default; a P3 or P5 type selects the matching main
                // activity instead.
                Class<? extends Activity> cls = P2MainActivity.class;
                if (type == ApcData.ApcType.P3.getValue()) {
                    cls = P3MainActivity.class;
                } else if (type == ApcData.ApcType.P5.getValue()) {
                    cls = P5MainActivity.class;
                }
                startActivityForType(activity, cls, bundle);
            } else if (errorCode == 5) {
                ToastUtils.getInstance().showToast(activity, getResources().getString(R.string.username_or_password_error));
            } else if (errorCode == -1) {
                ToastUtils.getInstance().showToast(activity, getResources().getString(R.string.server_error));
            } else if (errorCode == 100) {
                ToastUtils.getInstance().showToast(activity, getResources().getString(R.string.LOGIN_EXPIRED));
            } else {
                ToastUtils.getInstance().showToast(activity, getString(ErrorCode.parseCode(errorCode)));
            }

        }

        private void startActivityForType(Context context, Class<? extends Activity> cls, Bundle bundle) {
            // The context only builds the intent; the fragment's own startActivity launches it.
            Intent intent = new Intent(context, cls);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
