/*
 * Runs a login screen with two modes picked by a radio group: direct device login and
 * maintenance-platform login. In device mode, a Wi-Fi join requested through arguments or a
 * scanned QR code runs in WifiDirectWorkAsyncTask via connectWifi. The registered receiver passes
 * network state to setWifiState, which fills address and port and enables login. login probes the
 * address over TCP, loginDeviceTask calls the SDK login, and getDeviceInfoTask loads device info
 * before opening MainActivity. In platform mode LoginPlatformAsyTask probes two URLs and hands
 * over to WebService.loginPlatform. Mode, target SSID, the QR auto-login flag and
 * Constant.savedLoginIp are shared across these paths.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.discovery.Device;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.manager.STManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.CaptureActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.QuickSettingViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.CameraStatusEntity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.RegexUtil;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WebService;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements STNetDeviceCallback so that it can pass itself to generalImpl.loginDevice and receive
 * device messages in deviceMsgCallback. The click, focus and radio-group listeners are attached in
 * initViews; onFocusChange has an empty body.
 */
public class FragmentLoginDevice extends BaseFragment implements View.OnFocusChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, STNetDeviceCallback {

    /**
     * Encryption capability of the target network. It comes from the arguments, is set to "none"
     * by the QR path, falls back to myApp.getCapabilities() in initViews, and is passed to
     * WifiUitl.connectToSsid and saved on myApp.
     */
    private String mCapabilities;
    /**
     * Passphrase for the direct connection. It is used as the WPA2 passphrase on Android 10+, and
     * on the branded-device fallback only a non-empty value opens the system Wi-Fi picker.
     */
    private String mWifiPwd;


    /**
     * The host Activity set in onAttach. Many UI paths check it for null before they touch
     * resources.
     */
    private Context mContext;
    private WifiDirectWorkAsyncTask mWifiDirectWorkAsyncTask;
    /**
     * Makes registerReceiver and unregisterReceiver idempotent, so at most one receiver is
     * registered at a time. onDestroy resets it.
     */
    private boolean isRegister = false;
    private LoginPlatformAsyTask mLoginPlatformAsyTask;
    private String mOneUrlString;
    /**
     * The base URL followed by "/Saffron", probed only if the base URL does not answer.
     */
    private String mTwoUrlString;
    /**
     * Last real SSID shown as connected. It is handed to myApp.setEssid after a successful device
     * login and is used as the failure label when no target SSID is set.
     */
    private String mSsidToShowInMainActivity;
    /**
     * When true, WifiDirectWorkAsyncTask.onPostExecute reports the network as already connected
     * and, for a QR auto-login, clicks login at once instead of waiting for the broadcast.
     */
    private boolean isSsidToConnectSameWithLast = false;
    private static final String WIFI_DEFAULT_PASSWORD = "";
    private Spinner mWifiSpinner;
    private View mSpinnerView;
    /**
     * Devices from DEVICEDISCOVER messages, keyed by wired address. Every read and write happens
     * inside synchronized blocks on the map itself, because the callback and the UI runnable both
     * use it.
     */
    HashMap<String, Device> mDeviceHashMap = new HashMap<>();
    /**
     * Snapshot of the current connection taken in onCreate. initViews uses it to decide whether
     * login can be enabled at start, and doBusiness uses it to decide whether to start discovery.
     */
    private WifiInfo wifiInfo;
    /**
     * Saved Wi-Fi entries from preferences, replaced by an empty list when none are stored so that
     * it is not null.
     */
    private List<com.prirotor.mdvr.direct.entity.WifiInfo> wifiInfos;
    private BroadcastReceiver mWifiBroadcastReceiver;
    private IntentFilter mWifiIntentFilter;
    /**
     * SDK instance 0, used for loginDevice, getDevInfo and searchLocal.
     */
    private IGeneral generalImpl = GeneralImpl.getInstance(0);

    private static final String PARAM_SSID = "ssid";
    private static final String PARAM_PASSWORD = "wifipwd";
    private static final String PARAM_CAPABILITY = "capabilities";
    private static final String LOGIN_FLAG = "LOGIN_FLAG";
    private GlobalDataUtils mGlobalDataUtils = GlobalDataUtils.getInstance();

    private static final boolean DEBUG = true;
    private static final String TAG = "FragmentLoginDevice";
    private Gson mGson = new Gson();
    QuickSettingViewModel viewModel;

    private String carNumber;
    /**
     * Request code for CaptureActivity. onActivityResult accepts the scan only when resultCode is
     * 1 and data is present.
     */
    public static final int REQUEST_CODE_SCAN_QR = 16;
    /**
     * Set when a QR result arrives. It makes verify pass, supplies default credentials for blank
     * fields in loginDeviceTask, and triggers an automatic login click once Wi-Fi connects. It is
     * cleared when the SDK login returns.
     */
    private boolean isAutoLoginFromScanQrCode;

    private static final String DEFAULT_PLATFORM_IP = "192.168.151.43";

    private static final String DEFAULT_PLATFORM_PORT = "6006";


    /**
     * User name used for a discovered device whose Username is empty.
     */
    private static final String DEFAULT_USERNAME = "admin";

    /**
     * Not final because onCreate replaces it when login_use_190_default_pwd is set. Since it is
     * static, the replacement stays for every later instance in the process.
     */
    private static String DEFAULT_PAWD = "admin";

    /**
     * Port that read() returns when no port has been saved, so it can be told apart from a stored
     * one.
     */
    private static final int DEVICE_PORT_DEFAULT = -1;

    /**
     * Stored under "keepSate" by write(). It checks the remember box and lets setDefaultLoginData
     * refill the password.
     */
    private static final int KEEP_STATE_TRUE = 1;

    /**
     * Stored when the remember box is unchecked. setDefaultLoginData then clears the password
     * field.
     */
    private static final int KEEP_STATE_FALSE = 2;

    private static final int KEEP_STATE_DEFAULT = 0;

    /**
     * Arguments are read in onCreate; a non-empty ssid starts the direct Wi-Fi connection there,
     * unless auto-login or Constant.isOpen blocks it.
     */
    public static FragmentLoginDevice newInstance(String ssid, String wifiPassword, String encryption) {
        FragmentLoginDevice fragment = new FragmentLoginDevice();
        Bundle args = new Bundle();
        args.putString(PARAM_SSID, ssid);
        args.putString(PARAM_PASSWORD, wifiPassword);
        args.putString(PARAM_CAPABILITY, encryption);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag is read in initViews into loginString. checkAutoLogin treats "deviceAutoLogin" and
     * "isPlatAuto" as requests to log in at once.
     */
    public static FragmentLoginDevice newInstance(String loginModel) {
        FragmentLoginDevice fragment = new FragmentLoginDevice();
        Bundle args = new Bundle();
        args.putString(LOGIN_FLAG, loginModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a limit of 1, an unreachable device gets one retry in resetViewStatusAndReLogin before
     * the error toast. mCurrentLoginCount is set back to 0 after giving up.
     */
    private static final int MAX_LOGIN_COUNT = 1;
    private int mCurrentLoginCount = 0;

    private static final int DELAT_TIME = 5 * 1000;

    private static boolean isFirstLogin = true;


    /**
     * The host activity, which onAttach requires to implement the interface. It receives view ids
     * through onButtonPressed.
     */
    private OnFragmentInteractionListener mListener;

    private MyApp myApp;

    /**
     * Driven by NETWORK_STATE_CHANGED broadcasts. On CONNECTED it fills the address: device mode
     * uses loopback on one build, a fixed address if login_useFixedIP is set, the saved login IP
     * when there is no target SSID, and otherwise the DHCP server address. Maintenance mode uses
     * the stored maintain-server IP. It then fills the port and, after a DHCP phase, enables
     * login. DISCONNECTED unbinds and shows failure. The state is recorded last for the next
     * comparison.
     */
    public void setWifiState(NetworkInfo networkInfo) {
        KLog.e(TAG, "wifi-- networkinfo : " + networkInfo.toString());
        DetailedState state = networkInfo.getDetailedState();
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        if (state == DetailedState.CONNECTED) {
            if (mContext != null && ssid != null) {
                // On Android 10+ the process is rebound to whatever network it is already bound to
                // (see bindNetwork), so traffic stays on the device Wi-Fi requested in
                // connectWifi.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bindNetwork();
                }
                // The DHCP server of the joined network is taken as the device address. intToIp
                // unpacks it low byte first.
                String ip = intToIp(wifiManager.getDhcpInfo().serverAddress);
                Log.i(TAG, "device ip : " + WifiUitl.getGateway());
                if (isDeviceLogin) {
                    // The listed Build.MODEL and Build.DEVICE pair gets the locked loopback
                    // address. initViews and checkSpadLocalServerEnable check the same pair.
                    if (Build.MODEL.equals("msm8953 for arm64") && Build.DEVICE.equals("msm8953_64")) {
                        mDeviceIpEt.setText("127.0.0.1");
                        mDeviceIpEt.setEnabled(false);
                    } else {
                        if (VersionManager.login_useFixedIP) {
                            mDeviceIpEt.setText("192.168.50.234");
                            mDeviceIpEt.setEnabled(false);
                        } else {
                            showConnectedTo(ssid);

                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                            sharedPreferences.getString("hintIp", "");

                            // A saved IP is set by the last successful device login and cleared by
                            // onPause when logged out and by the scan and reconnect buttons. It
                            // wins only when no target SSID was given, so a new direct connection
                            // always shows the new network's address.
                            if (!TextUtils.isEmpty(Constant.savedLoginIp) && TextUtils.isEmpty(mSsidToConnect)) {
                                mDeviceIpEt.setText(Constant.savedLoginIp);

                            } else {
                                mDeviceIpEt.setText(ip);
                            }
                        }

                    }

                } else {
                    mDeviceIpEt.setText(SharedPreferencesUtil.getInstance(myApp).getMaintainServerIP());
                }


                // 默认port
                if (WifiUitl.isGdsLogin(mDeviceIpEt.getText().toString().trim())) {
                    mDevicePortEt.setText(getActivity().getResources().getString(R.string.gds_port_value));
                } else {
                    if (isDeviceLogin) {
                        mDevicePortEt.setText(getActivity().getResources().getString(R.string.port_value));
                    } else {
                        mDevicePortEt.setText(SharedPreferencesUtil.getInstance(myApp).getPlatformPort());
                    }
                }
            }

            if (mLoginBtn != null) {
                // ipObtained is set only by OBTAINING_IPADDR and cleared by CONNECTING and
                // DISCONNECTED. A CONNECTED broadcast with no DHCP phase since the last of those
                // leaves the button as it is.
                if (ipObtained) {
                    // The 1300 ms delay posts to a Handler, so the runnable checks again that the
                    // activity is alive. This is where a QR auto-login clicks login, and where
                    // periodic local discovery starts when login_showLocalDevice is on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showConnectedTo(ssid);
                                mLoginBtn.setEnabled(true);
                                if (isAutoLoginFromScanQrCode) {
                                    mLoginBtn.setEnabled(true);
                                    mLoginBtn.performClick();
                                }

                                if (VersionManager.login_showLocalDevice) {
                                    delayTimeSearchLocal();
                                }


                            }
                        }
                    }, 1300);
                }
            }

        } else if (state == DetailedState.CONNECTING) {
            ipObtained = false;
        } else if (state == DetailedState.DISCONNECTED) {
            ipObtained = false;
            if (mContext != null) {
                unBindNetwork();

                if (null != mSsidToConnect) {
                    showFailedConnectTo(mSsidToConnect);
                } else if (null != mSsidToShowInMainActivity) {
                    showFailedConnectTo(mSsidToShowInMainActivity);
                }


                // A drop straight from AUTHENTICATING hands over to the system Wi-Fi picker. That
                // happens only for a non-empty password on the matching brands.
                if (mLastWifiConnectState != null && mLastWifiConnectState == DetailedState.AUTHENTICATING) {
                    jumpToHuaweiSystemWifi();
                }


            }
        } else if (state == DetailedState.OBTAINING_IPADDR) {
            // Marks the DHCP phase that later lets CONNECTED enable login. With login_filterSTwifi
            // the "ST-" prefix is hidden, so "ST-1234" is shown as "1234".
            ipObtained = true;

            if (mContext != null && ssid != null) {
                if (VersionManager.login_filterSTwifi) {
                    if (ssid.startsWith("ST-")) {
                        mWifiConnectState.setText(MessageFormat.format(mContext.getResources().getString(R.string.wifi_get_ip_address), ssid.substring(3)));
                    } else {
                        mWifiConnectState.setText(MessageFormat.format(mContext.getResources().getString(R.string.wifi_get_ip_address), ssid));
                    }
                } else {
                    mWifiConnectState.setText(MessageFormat.format(mContext.getResources().getString(R.string.wifi_get_ip_address), ssid));
                }
            }
        }
        // Saved after the branches so that the DISCONNECTED branch above still sees the previous
        // state.
        this.mLastWifiConnectState = networkInfo.getDetailedState();
    }

    /**
     * Uses getActivity() resources, so it needs the fragment to be attached. The "ST-" prefix is
     * stripped only when login_filterSTwifi is on.
     */
    private void showFailedConnectTo(String ssid) {
        if (VersionManager.login_filterSTwifi) {
            if (ssid.startsWith("ST-")) {
                mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_failed_connected_to) + ssid.substring(3));
            } else {
                mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_failed_connected_to) + ssid);
            }
        } else {
            mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_failed_connected_to) + ssid);
        }
    }

    private void showConnectedTo(String ssid) {
        if (ssid == null) {
            return;
        }
        // Quotes are stripped because the system reports SSIDs in quotes, for example "\"ST-1\""
        // becomes "ST-1".
        if (ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }
        // placeholder ssids reported by the system are not kept for the main page
        if (!"<unknown ssid>".equals(ssid) && !"unknown ssid".equals(ssid)) {
            mSsidToShowInMainActivity = ssid;
        }
        if (VersionManager.login_filterSTwifi) {
            if (ssid.startsWith("ST-")) {
                mWifiConnectState.setText(mContext.getResources().getString(R.string.wifi_connected_to) + ssid.substring(3));
            } else {
                mWifiConnectState.setText(mContext.getResources().getString(R.string.wifi_connected_to) + ssid);
            }
        } else {
            mWifiConnectState.setText(mContext.getResources().getString(R.string.wifi_connected_to) + ssid);
        }
    }

    private String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF)
                + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Reads the arguments, may swap the default password, loads the app, connection snapshot and
     * saved list, and observes car info. Any car-info emission goes to checkCarInfo, which opens
     * MainActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        if (getArguments() != null) {
            mSsidToConnect = getArguments().getString(PARAM_SSID);
            mCapabilities = getArguments().getString(PARAM_CAPABILITY);
            mWifiPwd = getArguments().getString(PARAM_PASSWORD);
        }

        // Because DEFAULT_PAWD is static, this also changes the default for later instances and
        // for discovered devices without a password.
        if (VersionManager.login_use_190_default_pwd) {
            DEFAULT_PAWD = "Sv123456";
        }
        myApp = (MyApp) getActivity().getApplication();
        wifiInfo = WifiUitl.getConntectionInfo();
        wifiInfos = SharedPreferencesUtil.getInstance(myApp).getWifiInfosList();
        if (wifiInfos == null) {
            wifiInfos = new ArrayList<>();
        }

        viewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        viewModel.getRipCarinfo().observe(this, this::checkCarInfo);
        // The direct connection starts only for a manual entry with a target SSID. The QR flow,
        // Constant.isOpen or a LOGIN_FLAG argument skip it.
        if (!isAutoLoginFromScanQrCode
                && !Constant.isOpen
                && loginString == null
                // wifi 直连模式
                && !TextUtils.isEmpty(mSsidToConnect)) {
            mWifiDirectWorkAsyncTask = new WifiDirectWorkAsyncTask();
            // Runs on the multi-thread executor, while the QR path uses the single executor.
            mWifiDirectWorkAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());
        }


        // Paired with unregister in onDestroy. It delivers String events and HintIpSetted events
        // to the two subscriber methods.
        EventBus.getDefault().register(this);
    }

    /**
     * Logs every content provider whose authority contains the package prefix, with its index,
     * followed by the total count.
     */
    private void printConflictProviders() {
        List<ProviderInfo> providerInfoList = getContext().getApplicationContext().getPackageManager().queryContentProviders(null, 0, 0);
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < providerInfoList.size(); i++) {
            if (providerInfoList.get(i).authority.contains("com.prirotor.")) {
                s.append("i: " + i + " " + providerInfoList.get(i).toString() + "---" + providerInfoList.get(i).authority + "\n");
            }
        }
        Log.e(TAG, "provide: " + " size " + providerInfoList.size() + "\n" + s);
    }

    /**
     * Called from onResume. Of the actions in the filter, only NETWORK_STATE_CHANGED is acted on:
     * it feeds setWifiState. The others are logged or ignored, and all of them are dropped once
     * the activity is finishing.
     */
    private void registerReceiver() {
        if (!isRegister) {
            mWifiBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        String action = intent.getAction();
                        Log.d(TAG, "action=" + action);
                        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                            if (wifiState != WifiManager.WIFI_STATE_ENABLED) {
                                // wifi disabled
                                Log.w(TAG, "please turn on wifi_list_activity!");
                            }
                        } else if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {

                        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                            setWifiState(info);
                        }
                    }
                }
            };
            mWifiIntentFilter = new IntentFilter();
            mWifiIntentFilter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            mWifiIntentFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
            mWifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mWifiIntentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
            mWifiIntentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            mWifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            mContext.registerReceiver(mWifiBroadcastReceiver, mWifiIntentFilter);
            isRegister = true;
        }

    }

    /**
     * Called from onPause. If unregistering throws, the exception is logged and isRegister stays
     * true, so registerReceiver will not add a second receiver.
     */
    private void unregisterReceiver() {
        if (isRegister) {
            try {
                mContext.unregisterReceiver(mWifiBroadcastReceiver);
                isRegister = false;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

        }
    }

    /**
     * Reads the logout flag on MyApp: 1 selects device login and any other non-zero value selects
     * maintenance login. The flag is then set back to 0 so it applies once. Checking a radio runs
     * onCheckedChanged, which refills the defaults before the password is cleared here.
     */
    private void setExitChecked() {
        boolean isDeviceLogin = myApp.getLogoutFlag() == 1;
        if (myApp.getLogoutFlag() != 0) {
            mDeviceLoginButton.setChecked(isDeviceLogin);
            mMainTainLoginButton.setChecked(!isDeviceLogin);
            myApp.setLogoutFlag(0);
            if (!mKeepSateCheckbox.isChecked()) {
                mDevicePasswordEt.setText("");
            }
        }
    }

    /**
     * Fills the form for the current mode. Device mode reads the "userInfo" preferences with
     * defaults of gateway, 9006, and "admin" or DEFAULT_PAWD depending on the VersionManager
     * flags; maintenance mode reads SharedPreferencesUtil. It does nothing once the fragment is
     * detached or the activity is finishing.
     */
    private void setDefaultLoginData() {
        if (mContext == null
                || isDetached()
                || getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        String deviceIp;
        String devicePort;
        String userName;
        String password;
        int keepSate;
        if (isDeviceLogin) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            deviceIp = sharedPreferences.getString("deviceIp", WifiUitl.getGateway());
            // The port is stored as an int, so it is converted back to text for the field.
            devicePort = String.valueOf(sharedPreferences.getInt("devicePort", 9006));
            userName = sharedPreferences.getString("userName", VersionManager.login_showDefaultAccount ? "admin" : "");
            password = sharedPreferences.getString("password", VersionManager.login_showDefaultPassword ? DEFAULT_PAWD : "");
            keepSate = sharedPreferences.getInt("keepSate", KEEP_STATE_TRUE);

        } else {
            deviceIp = SharedPreferencesUtil.getInstance(myApp).getMaintainServerIP();
            devicePort = SharedPreferencesUtil.getInstance(myApp).getMaintainServerPort();
            userName = SharedPreferencesUtil.getInstance(myApp).getMainTainStaffName();
            password = SharedPreferencesUtil.getInstance(myApp).getMainTainStaffPwd();
            // Maps the boolean setting onto the same KEEP_STATE values as device mode.
            keepSate = SharedPreferencesUtil.getInstance(myApp).getMaintainServerRememberPwd() ? KEEP_STATE_TRUE : KEEP_STATE_FALSE;
        }
        mAddressText.setText(R.string.server_address);
        // Follows the same saved-IP rule as setWifiState.
        if (!TextUtils.isEmpty(Constant.savedLoginIp) && TextUtils.isEmpty(mSsidToConnect)) {
            mDeviceIpEt.setText(Constant.savedLoginIp);
        } else {
            mDeviceIpEt.setText(deviceIp);
        }
        mDevicePortEt.setText(devicePort);
        mDeviceUserEt.setText(userName);
        // The password is refilled only when remembering is on and login_fillInRememberedPassword
        // is set; otherwise the field is emptied.
        if (keepSate == KEEP_STATE_TRUE) {
            mKeepSateCheckbox.setChecked(true);
            if (password != null && VersionManager.login_fillInRememberedPassword) {
                mDevicePasswordEt.setText(password);
            } else {
                mDevicePasswordEt.setText("");
            }
        } else {
            mKeepSateCheckbox.setChecked(false);
            mDevicePasswordEt.setText("");
        }
    }

    /**
     * Turns loginString into a mode and sets isAutoLogin. Other values leave both flags unchanged.
     * Checking the radio also runs onCheckedChanged, which sets isDeviceLogin again and loads
     * defaults.
     */
    private boolean checkAutoLogin() {
        if ("deviceAutoLogin".equals(loginString)) {
            isDeviceLogin = true;
            isAutoLogin = true;
            mDeviceLoginButton.setChecked(true);
        } else if ("isPlatAuto".equals(loginString)) {
            isDeviceLogin = false;
            isAutoLogin = true;
            mMainTainLoginButton.setChecked(true);
        }
        return isAutoLogin;
    }

    /**
     * Forwards a view id to the host. The reconnect button and a successful device login
     * (R.id.login_device_btn) both use this.
     */
    public void onButtonPressed(int v) {
        if (mListener != null) {
            mListener.onFragmentInteraction(v);
        }
    }

    /**
     * Registers the Wi-Fi receiver. If a device session is still marked as logged in, it logs out
     * on the single background executor, marks exit, and then re-enables the button on the UI
     * thread, so coming back to this screen ends the session.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
        if (myApp.isExit()) {
            mLoginBtn.setEnabled(true);
            mLoginBtn.setText(getString(R.string.login));
        } else {
            if (myApp.isDeviceLogin()) {
                BaseBiz.executeSingle(new Runnable() {
                    @Override
                    public void run() {
                        GeneralImpl.getInstance(0).logout(null);
                        myApp.setExit(true);
                        myApp.setDeviceLogin(false);
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                mLoginBtn.setEnabled(true);
                                mLoginBtn.setText(getString(R.string.login));
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Stops Wi-Fi broadcasts while the screen is hidden. The saved IP is dropped unless a device
     * is logged in, so stale addresses are not refilled.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        unregisterReceiver();
        if (!myApp.isDeviceLogin()) {
            Constant.savedLoginIp = null;
        }
    }

    /**
     * Uses the Activity overload of onAttach. A host that does not implement
     * OnFragmentInteractionListener gets a ClassCastException.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Used only in the platform path. A QR auto-login passes at once, a null view fails, an empty
     * value gets the "required" error, the IP must match RegexUtil, and the port must parse as an
     * Integer ("6006" passes, "60a6" fails). A passing field has its error cleared.
     */
    public boolean verify(View view) {
        if (isAutoLoginFromScanQrCode) {
            return true;
        }
        if (view == null) {
            return false;
        }
        EditText v = (EditText) view;
        String value = v.getText().toString();
        if (value == null || value.length() == 0) {
            v.setError(mContext.getResources().getString(R.string.required));
            return false;
        }

        switch (view.getId()) {
            case R.id.device_ip:
                if (!RegexUtil.matchIpForRegex(value)) {
                    v.setError(mContext.getResources().getString(R.string.ip_format_error));
                    return false;
                }
                break;
            case R.id.device_port:
                try {
                    Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    v.setError(mContext.getResources().getString(R.string.nan));
                    return false;
                }
                break;
        }
        v.setError(null);
        return true;
    }


    /**
     * The scan and reconnect buttons clear the saved IP, so the next fill uses the new network's
     * address.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scanQRcode:
                Constant.savedLoginIp = null;
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN_QR);
                break;
            case R.id.login_device_btn:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                login();
                break;
            case R.id.wifi_reconnect_btn:
                Constant.savedLoginIp = null;

                if (VersionManager.login_use_system_wifi_page) {
                    Intent intent = new Intent();
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    // Request code 1 is picked up in onActivityResult, which then calls
                    // WifiUitl.isConnect().
                    startActivityForResult(intent, 1);
                } else {
                    onButtonPressed(v.getId());
                }
                break;

        }
    }

    /**
     * A QR result shows loading, turns on auto-login and starts the connection; the device login
     * follows from setWifiState or onPostExecute.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_QR && data != null && resultCode == 1) {
            showLoading();
            String result = data.getStringExtra("qr_code");
            KLog.e("ai", "result = " + result);
            isAutoLoginFromScanQrCode = true;
            connectWifiAndLoginDevice(result);
        } else if (requestCode == 1) {
            WifiUitl.isConnect();
        }
    }

    /**
     * Normalizes the scanned text into an SSID: "1234" becomes "ST-1234", and any text already
     * containing "ST-" is kept. Any running connection task is cancelled before a new one starts
     * on the single executor. mWifiPwd is left as it was.
     */
    private void connectWifiAndLoginDevice(String result) {
        mSsidToConnect = result.contains("ST-") ? result : ("ST-" + result);
        mCapabilities = "none";
        if (mWifiDirectWorkAsyncTask != null) {
            mWifiDirectWorkAsyncTask.cancel(true);
            mWifiDirectWorkAsyncTask = null;
        }
        mWifiDirectWorkAsyncTask = new WifiDirectWorkAsyncTask();
        mWifiDirectWorkAsyncTask.executeOnExecutor(BaseBiz.getSingleExe());
    }

    /**
     * Asks for confirmation before connecting to the given SSID text. OK runs
     * connectWifiAndLoginDevice and Cancel dismisses the dialog.
     */
    private void showConnectWifiDialog(String substring) {
        FragmentCommonDialog dialogFrag = FragmentCommonDialog.newInstance(true);
        dialogFrag.setTitle(getResources().getString(R.string.connect_wifi_dialog_title));
        dialogFrag.setContent(getResources().getString(R.string.connect_wifi_dialog_message) + substring + " ?");
        dialogFrag.setOnCancelListener(() -> dialogFrag.dismiss());
        dialogFrag.setOnOKListener(() -> {
            connectWifiAndLoginDevice(substring);
        });
        dialogFrag.show(getActivity().getSupportFragmentManager(), "wifi_list_activity");
    }

    /**
     * In device mode an existing session goes straight to MainActivity. Otherwise a background
     * thread checks that the address accepts TCP, then runs loginDeviceTask on the UI thread; any
     * failure goes to resetViewStatusAndReLogin. Platform mode checks IP, port and user, stopping
     * at the first failure, then starts a fresh LoginPlatformAsyTask.
     */
    private void login() {
        if (getActivity() == null
                || getActivity().isFinishing()
                || isDetached()) {
            return;
        }
        if (isDeviceLogin) {
            hideKeyBoard();
            if (!myApp.isDeviceLogin()) {
                showLoading();
                new Thread(() -> {
                    try {
                        // Start time for the elapsed-time logs in loginDeviceTask and
                        // getDeviceInfoTask.
                        loginStartTime = System.currentTimeMillis();
                        Socket socket = new Socket();
                        socket.setSoTimeout(100);
                        socket.setKeepAlive(false);
                        String deviceIp = mDeviceIpEt.getText().toString().trim();
                        if (VersionManager.login_useFixedIP) {
                            deviceIp = "192.168.50.234";
                        }
                        // An empty or non-numeric port throws NumberFormatException here, which
                        // the outer catch sends to the retry path.
                        int devicePort = Integer.parseInt(mDevicePortEt.getText().toString());
                        try {
                            // The connect attempt waits at most 2000 ms. On failure the socket is
                            // closed before the exception is rethrown to the outer handler.
                            socket.connect(new InetSocketAddress(deviceIp, devicePort), 2000);
                        } catch (IOException e) {
                            socket.close();
                            throw e;
                        }
                        if (socket.isConnected()) {
                            if (socket.isConnected()) {
                                socket.close();
                            }
                            String finalDeviceIp = deviceIp;
                            // The runnable may run after teardown, so it checks the activity and
                            // every field again. finalDeviceIp exists because the lambda needs an
                            // effectively final value.
                            getActivity().runOnUiThread(() -> {
                                if (getActivity() == null || getActivity().isFinishing() || mDeviceIpEt == null || mDevicePortEt == null || mDeviceUserEt == null || mDevicePasswordEt == null) {
                                    return;
                                }
                                KLog.e("ai", "网络 开始登陆。。" + (System.currentTimeMillis() - loginStartTime));
                                loginDeviceTask(finalDeviceIp, devicePort, mDeviceUserEt.getText().toString().trim(), mDevicePasswordEt.getText().toString());
                            });
                        } else {
                            KLog.e("ai", "网络 未连接");
                            resetViewStatusAndReLogin();
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                        resetViewStatusAndReLogin();
                    }

                }).start();
            } else {
                gotoActivity();
            }
        } else {
            if (verify(mDeviceIpEt) && verify(mDevicePortEt) && verify(mDeviceUserEt)) {
                freeLoginPlatformAsyTask();
                mLoginPlatformAsyTask = new LoginPlatformAsyTask();
                mLoginPlatformAsyTask.execute();
                // The capabilities are stored as soon as the platform task starts, whatever its
                // outcome.
                myApp.setCapabilities(mCapabilities);
            }
        }
    }

    /**
     * Posts to the UI thread. The first failure raises the count from 0 to 1 and calls login()
     * again after 500 ms. A failure with the count at 1 sets it back to 0, re-enables the button,
     * hides loading and shows the network toast.
     */
    private void resetViewStatusAndReLogin() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // unreachable device: retry once after 500ms
            if (mCurrentLoginCount < MAX_LOGIN_COUNT) {
                mCurrentLoginCount++;
                new Handler().postDelayed(() -> {
                    login();
                }, 500);
                return;
            }
            mCurrentLoginCount = 0;

            if (mLoginBtn == null) {
                return;
            }
            mLoginBtn.setEnabled(true);
            hideLoading();
            ToastUtils.getInstance().showToast(mContext, getString(R.string.network_not_available_tip));// 网络不可达
        });

    }

    /**
     * cancel(true) interrupts the running task. The field is nulled so that onDestroy and the next
     * login do not cancel it twice.
     */
    private void freeLoginPlatformAsyTask() {
        if (mLoginPlatformAsyTask != null) {
            mLoginPlatformAsyTask.cancel(true);
            mLoginPlatformAsyTask = null;
        }
    }

    /**
     * Decodes the payload as UTF-8 JSON and dispatches on KEY. Record status is stored globally
     * and posted as a sticky event so that later subscribers still get it. Fault reports replace
     * Previous_Fault.txt. Info changes may set the P2 version. Discovery adds new devices to the
     * spinner. JSON errors go to ExceptionHandler.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
        if (bytes == null) {
            return;
        }
        String msg = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (!jsonObject.has("KEY")) {
                return;
            }
            String key = jsonObject.getString("KEY");
            if ("SENDRECORDSTATUS".equals(key)) {
                String PARAM = jsonObject.getString("PARAM");
                RecordStatusEntity recordStatusEntity = mGson.fromJson(PARAM, RecordStatusEntity.class);
                // 录像状态
                GlobalDataUtils.getInstance().setRecordStatusEntity(recordStatusEntity);
                EventBus.getDefault().postSticky(new MessageEvent.RecordStatus(recordStatusEntity));

            } else if ("DEVFAULTUPLOAD".equals(key)) {
                String PARAM = jsonObject.getString("PARAM");
                myApp.setDevVerifyJsonString(PARAM);

                // The old file is deleted before writing, so it holds only the latest fault
                // report.
                FileUtils.createFile(Constant.SAVE_FAULT_FILES_PATH);
                FileUtils.deleteFile(Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
                FileUtils.stringWriteInFile(PARAM, Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
            } else if ("DEVINFOCHANGEUPLOAD".equals(key)) {
                String PARAM = jsonObject.getString("PARAM");
                JSONObject param = new JSONObject(PARAM);
                if (param.has("CAMS")) {
                    // AI 通道信息
                    List<CameraStatusEntity> list = new Gson().fromJson(param.getJSONArray("CAMS").toString(), new TypeToken<List<CameraStatusEntity>>() {
                    }.getType());
                    for (int index = 0; index < list.size(); index++) {
                        CameraStatusEntity statusEntity = list.get(index);
                        if (statusEntity == null) {
                            continue;
                        }
                        if ("ADAS".equals(statusEntity.getName())) {

                        } else if ("DSM".equals(statusEntity.getName())) {

                        }
                    }
                }
                // The P2 version is stored only when PARAM has RESPONSE containing P2I, and the
                // whole PARAM text is parsed into P2VersionEntity.
                if (!param.has("RESPONSE")) {
                    return;
                }

                JSONObject jsonObjectResult = param.getJSONObject("RESPONSE");
                if (!jsonObjectResult.has("P2I")) {
                    return;
                }
                myApp.setP2VersionEntity(mGson.fromJson(PARAM, P2VersionEntity.class));
            } else if ("DEVICEDISCOVER".equals(key)) {
                String param = jsonObject.getString("PARAM");
                JSONObject jsonp = new JSONObject(param);
                Gson gson = new Gson();
                Device device = gson.fromJson(jsonp.toString(), Device.class);
                synchronized (mDeviceHashMap) {
                    // An address already seen returns early, so repeated discovery replies do not
                    // rebuild the spinner.
                    if (mDeviceHashMap.get(device.wiredNetwork.Address) != null) {
                        return;
                    }
                    mDeviceHashMap.put(device.wiredNetwork.Address, device);
                }
                getActivity().runOnUiThread(() -> {
                    mSpinnerView.setVisibility(View.VISIBLE);
                    mWifiConnectState.setVisibility(View.GONE);
                    // The values are copied under the lock so that initSpinner works on a snapshot
                    // while the callback keeps adding.
                    Device[] devices;
                    synchronized (mDeviceHashMap) {
                        devices = mDeviceHashMap.values().toArray(new Device[0]);
                    }
                    initSpinner(devices);
                });

            }

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

    }

    /**
     * views[0] is the root layout. The VersionManager flags hide sections, and the public view
     * fields are used directly, so they must already be set. The device radio is checked by
     * default before LOGIN_FLAG is read, and checkAutoLogin may switch it and click login. The
     * user-type observer applies AES keys for types 1 and 2 and only stores other values.
     */
    @Override
    public void initViews(View... views) {
        super.initViews(views);
        mSmartViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        if (VersionManager.login_showScanQRcodeToLogin && !GlobalDataUtils.getInstance().isSpad()) {
            Button button = views[0].findViewById(R.id.btn_scanQRcode);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
        if (!VersionManager.login_showPlatformLogin) {
            views[0].findViewById(R.id.rg_login).setVisibility(View.GONE);
        }
        if (!VersionManager.login_showRememberPasswordCheckbox) {
            views[0].findViewById(R.id.layout_remember).setVisibility(View.INVISIBLE);
        }
        if (!VersionManager.login_showLoginIpAndPort) { // 登录 ip 和port

            views[0].findViewById(R.id.layout_ip).setVisibility(View.GONE);
        }

        mSpinnerView = views[0].findViewById(R.id.rl_spinner);
        mWifiSpinner = views[0].findViewById(R.id.wifi_spinner);
        mWifiConnectState = views[0].findViewById(R.id.wifi_connect_state);
        mWifiReconnctBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        // Limits the port to five characters. verify only checks that the text parses.
        mDevicePortEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        mLoginRadioGroup.setOnCheckedChangeListener(this);
        mDeviceLoginButton.setChecked(true);


        if (getArguments() != null) {
            mCapabilities = getArguments().getString(PARAM_CAPABILITY);
            loginString = getArguments().getString(LOGIN_FLAG);
        }
        if (mCapabilities == null) {
            mCapabilities = myApp.getCapabilities();
        }
        if (checkAutoLogin()) {
            mLoginBtn.performClick();
        }
        // On this build the Wi-Fi controls are hidden and login targets loopback on port 9006;
        // checkSpadLocalServerEnable then keeps login disabled until that port answers.
        if (Build.MODEL.equals("msm8953 for arm64") && Build.DEVICE.equals("msm8953_64")) {
            mWifiReconnctBtn.setVisibility(View.INVISIBLE);
            views[0].findViewById(R.id.layout_wifi_connect).setVisibility(View.INVISIBLE);
            mDeviceIpEt.setText("127.0.0.1");
            mDeviceIpEt.setEnabled(false);
            mDeviceIpEt.setBackground(new ColorDrawable(0));
            mDevicePortEt.setText("9006");
            mLoginBtn.setEnabled(true);
        }
        if (!isAutoLogin) {
            // Login is enabled from the start only when an actual network is joined: the SSID is
            // non-empty and not "0x", and the network id is not -1.
            if (wifiInfo != null && !EasyCheckUtils.isEmpty(wifiInfo.getSSID()) && !"0x".equals(wifiInfo.getSSID()) && wifiInfo.getNetworkId() != -1) {
                mLoginBtn.setEnabled(true);
                showConnectedTo(wifiInfo.getSSID());
            }
        }

        // Runs after the defaults so that the mode chosen at logout overrides the initial radio
        // selection.
        setExitChecked();
        if (Build.MODEL.equals("msm8953 for arm64") && Build.DEVICE.equals("msm8953_64")) {
            checkSpadLocalServerEnable();
        }


        mSmartViewModel.xiaoCheGotUserType.observe(this, type -> {
            KLog.e("ai", "xiaoche aes  get user " + type);
            Constant.XIAO_CHE_USER_TYPE = type;
            if (type == 1) {
                setXiaoCheAesInfo(1);
            } else if (type == 2) {
                setXiaoCheAesInfo(2);
            }
        });
    }

    /**
     * Starts repeated local discovery only when a network with a non-empty SSID was joined at
     * creation and login_showLocalDevice is on.
     */
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        if (wifiInfo != null && !StringUtils.isEmpty(wifiInfo.getSSID()) && VersionManager.login_showLocalDevice) {
            delayTimeSearchLocal();
        }
    }

    private void checkSpadLocalServerEnable() {
        mLoginBtn.setEnabled(false);
        showLoading();
        mProgressTipText.setText(R.string.spad_reboot_initializing_bofore_login_enable);
        checkSpadLocalServer = new Timer();
        checkSpadLocalServer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Socket socket = new Socket("127.0.0.1", 9006);
                    if (socket.isConnected()) {
                        checkSpadLocalServer.cancel();
                        mLoginBtn.post(() -> {
                            mLoginBtn.setEnabled(true);
                            hideLoading();
                            mProgressTipText.setText(R.string.logging_in);
                        });

                    }
                    socket.close();

                } catch (IOException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                    mLoginBtn.post(() -> mLoginBtn.setEnabled(false));
                }
            }
        }, 0, 1000);

    }


    @Override
    public int bindLayout() {
        return R.layout.login_device;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Hides the soft keyboard only if some view has focus.
     */
    public void hideKeyBoard() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    long loginStartTime;
    /**
     * Kept so that the callback can be unregistered before a new request and in onDestroy.
     */
    ConnectivityManager connectivityManager;
    ConnectivityManager.NetworkCallback networkCallback;
    Timer checkSpadLocalServer;
    /**
     * Held during Android 10+ connections. It is released before a new one is made and in
     * onDestroy.
     */
    private WifiManager.WifiLock mWifiLock;

    /**
     * Runs on the AsyncTask thread. On Android 10+ it requests a WPA2 network by SSID and returns
     * true once the request is filed; the outcome arrives through the callback and the broadcast
     * receiver. Below that, WifiUitl.connectToSsid reports success directly, and a failure on
     * matching brands with a password opens the system picker.
     */
    private Boolean connectWifi() {
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //android 10 的连接方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (WifiUitl.getWifiManager() == null) {
                    return false;
                }
                if (mWifiLock != null && mWifiLock.isHeld()) {
                    mWifiLock.release();
                }
                mWifiLock = WifiUitl.getWifiManager().createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "lock");
                mWifiLock.acquire();
            }
            WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(mSsidToConnect)
                    .setWpa2Passphrase(mWifiPwd)
                    .build();

            // INTERNET is removed so that a device access point with no internet access can still
            // satisfy the request. The system then asks the user to approve the specified network.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();
            connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only one callback is kept in the field, so the old one is unregistered before it is
            // replaced.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Clearing the process binding when the network is lost sends later sockets
                    // back to the default network.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(null);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                    }
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    KLog.e("ai", "FragmentLoginDevice.onAvailable() ");
                    // Binding the whole process makes the TCP probe and the SDK login go over the
                    // device Wi-Fi, even though it has no internet capability.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(network);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    KLog.e("ai", "FragmentLoginDevice.onUnavailable() ");
                    if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // When the request cannot be met, the branded-device fallback may open the
                    // system Wi-Fi picker.
                    jumpToHuaweiSystemWifi();

                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
            return true;
        } else { // android 9 或以下

            boolean isSuccess = WifiUitl.connectToSsid(mSsidToConnect, mWifiPwd, mCapabilities);

            if (!isSuccess) {
                if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                    return isSuccess;
                }
                if (!TextUtils.isEmpty(mWifiPwd)) {
                    if ("HUAWEI".equals(Build.MANUFACTURER) || "HUAWEI".equals(Build.BRAND) || "honor".equals(Build.BRAND)) {
                        Intent intent = new Intent();
                        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                        startActivity(intent);
                    }
                }
            }
            return isSuccess;
        }

    }

    /**
     * Opens the system Wi-Fi picker only when a password is set and Build.MANUFACTURER or
     * Build.BRAND matches the listed values.
     */
    private void jumpToHuaweiSystemWifi() {
        if (!TextUtils.isEmpty(mWifiPwd)) {
            if ("HUAWEI".equals(Build.MANUFACTURER) || "HUAWEI".equals(Build.BRAND) || "honor".equals(Build.BRAND)) {
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
            }
        }
    }

    /**
     * Removes any process network binding, so sockets use the default network again. It needs an
     * attached activity for the service lookup.
     */
    private void unBindNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            cm.bindProcessToNetwork(null);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * Reads the current process binding, clears it, then binds the same network again. If nothing
     * was bound, the process ends up unbound.
     */
    private void bindNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network thriNet = cm.getBoundNetworkForProcess();
        unBindNetwork();
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            cm.bindProcessToNetwork(thriNet);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(thriNet);
        }
    }

    /**
     * EventBus delivers events by type, so any String posted on the default bus is shown here as a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveWifiConfigrationDeleteResult(String result) {
        Toast.makeText(mContext.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
    }

    // 读取SharedPreferences文件中保存的数据
    public Map<String, Object> read() {

        // 获取SharedPreferences对象
        SharedPreferences pref = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String deviceIp = pref.getString("deviceIp", null);
        // When no port was saved, the port is -1 and the IP is null. The password default depends
        // on login_showDefaultAccount, while setDefaultLoginData uses login_showDefaultPassword.
        int port = pref.getInt("devicePort", DEVICE_PORT_DEFAULT);


        String userName = pref.getString("userName", VersionManager.login_showDefaultAccount ? "admin" : null);


        String password = pref.getString("password", VersionManager.login_showDefaultAccount ? DEFAULT_PAWD : null);

        int keep = pref.getInt("keepSate", KEEP_STATE_TRUE);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deviceIp", deviceIp);
        map.put("devicePort", port);
        map.put("userName", userName);
        map.put("password", password);
        map.put("keepSate", keep);
        return map;
    }

    /**
     * Saves device credentials to "userInfo" after a successful login. The password is saved
     * whatever the box says; keepSate alone decides whether it is refilled. commit() writes
     * synchronously on the calling thread.
     */
    public void write(boolean isChecked, String deviceIp,
                      int port, String username, String password) {
        if (mContext == null) {
            return;
        }

        SharedPreferences pref = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("deviceIp", deviceIp);
        editor.putInt("devicePort", port);
        editor.putString("userName", username);
        editor.putString("password", password);
        if (isChecked) {
            editor.putInt("keepSate", KEEP_STATE_TRUE);
        } else {
            editor.putInt("keepSate", KEEP_STATE_FALSE);
        }

        editor.commit();
    }

    /**
     * Any RipCarinfo emission, whatever its content, opens MainActivity and finishes the host.
     */
    private void checkCarInfo(RipCarinfo ripCarinfo) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }


    /**
     * With login_is1062, turns off sub-stream-only preview before leaving. The host is finished so
     * that Back does not return to the login screen.
     */
    private void gotoActivity() {
        if (VersionManager.login_is1062) {
            VersionManager.preview_onlyUseSubStreamPreview = false;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops device messages, the platform task, discovery ticks, the local-server poll, the
        // Wi-Fi lock, EventBus and the network callback. The exit flag is cleared for the next
        // onResume.
        BaseBiz.unRegisterDevMsgCallback(this);
        freeLoginPlatformAsyTask();
        dispose(mDelayTimeSearchLocalDisposable);
        if (checkSpadLocalServer != null) {
            checkSpadLocalServer.cancel();
        }
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        isRegister = false;
        isAutoLogin = false;

        myApp.setExit(false);
        EventBus.getDefault().unregister(this);
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Entered on the UI thread. It marks the button as logging in, rejects the password "120223"
     * as bad credentials unless login_canUseSuperPwd is set, and for a QR auto-login fills blank
     * fields with "admin" and "120223". The SDK login runs on the io scheduler. Result 0 saves the
     * session and continues in getDeviceInfoTask; any other result or an error restores the
     * button.
     */
    private void loginDeviceTask(String deviceIp, int port, String userName, String password) {
        mLoginBtn.setText(R.string.logging_in);
        mLoginBtn.setEnabled(false);

        if (!VersionManager.login_canUseSuperPwd && "120223".equals(password)) {
            dealLoginErrorStatus(5);
            if (mLoginBtn == null) {
                return;
            }
            mLoginBtn.setEnabled(true);
            mLoginBtn.setText(getString(R.string.login));
            return;
        }

        String userNameFinal;
        String pwdFinal;
        if (TextUtils.isEmpty(userName) && isAutoLoginFromScanQrCode) {
            userNameFinal = "admin";
        } else {
            userNameFinal = userName;
        }
        if (TextUtils.isEmpty(password) && isAutoLoginFromScanQrCode) {
            pwdFinal = "120223";
        } else {
            pwdFinal = password;
        }
        // Read on the UI thread before the work moves to the io scheduler.
        boolean keepState = mKeepSateCheckbox.isChecked();

        Observable.fromCallable(() -> {
            KLog.e("ai", "网络 开始登陆。。2 " + (System.currentTimeMillis() - loginStartTime));
            int ret = generalImpl.loginDevice(deviceIp, port, userNameFinal, pwdFinal, FragmentLoginDevice.this, !VersionManager.login_use190Md5Pwd);
            KLog.e("ai", "网络 登陆接口结束 " + (System.currentTimeMillis() - loginStartTime));
            return ret;
        }).subscribeOn(Schedulers.io()).subscribe(retu -> {
            if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
                return;
            }
            // Cleared on any result, so later manual logins go through normal field handling.
            isAutoLoginFromScanQrCode = false;
            if (retu == 0) {
                KLog.e("ai", "网络 第一步登陆成功 " + (System.currentTimeMillis() - loginStartTime));
                write(keepState, deviceIp, port, userNameFinal, pwdFinal);
                SharedPreferencesUtil.getInstance(mContext).setStartFormatTime(DateUtils.getCurrentFormatTime());
                SharedPreferencesUtil.getInstance(mContext).setStartTime(DateUtils.getCurrentTime());

                myApp.setUserName(userNameFinal);
                myApp.setPassword(pwdFinal);
                myApp.setIp(deviceIp);
                myApp.setPort(port);
                myApp.setEssid(mSsidToShowInMainActivity);
                KLog.e("ai", "mianactivity  show essid:  set:: " + mSsidToShowInMainActivity);
                myApp.setCapabilities(mCapabilities);
                myApp.setWifipassword("");
                myApp.setDeviceLogin(true);
                getDeviceInfoTask();
                // Kept so that setWifiState and setDefaultLoginData can refill this address until
                // onPause or a scan or reconnect clears it.
                Constant.savedLoginIp = deviceIp;
                Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = false;
                Constant.KEY_526_SD_PASSWORD_CHECK_PASSED = false;

            } else {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> dealLoginErrorStatus(retu));
                if (mLoginBtn == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    mLoginBtn.setEnabled(true);
                    mLoginBtn.setText(getString(R.string.login));
                    hideLoading();
                });
            }
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                if (!isAdded() || mLoginBtn == null) {
                    return;
                }
                mLoginBtn.setEnabled(true);
                mLoginBtn.setText(getString(R.string.login));
                hideLoading();
            });
        });
    }

    /**
     * Sets playback defaults and asks the view model for PCA and, under police control, the user
     * type. It then gets device info as JSON and, on the main thread, stores the LoginResult. If
     * the device number differs from the saved one, for example "A1" then "B2", captured pictures
     * are flagged for deletion. Finally it notifies the host and opens MainActivity, or runs the
     * declaration flow for one client name.
     */
    private void getDeviceInfoTask() {
        Observable.fromCallable(() -> {
            Constant.PlaybackStreamType = 1;
            Constant.Playback_Storage_Type = 0;
            mSmartViewModel.getPCA();

            if (VersionManager.login_police_contorl) {
                Constant.XIAO_CHE_USER_TYPE = 0;
                mSmartViewModel.getXiaoCheUserType();

            }
            return "";
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).map(ret -> {
            return generalImpl.getDevInfo();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                LoginResult loginResult = mGson.fromJson(jsonObject.getString("RESPONSE"), LoginResult.class);
                if (VersionManager.playback_forceEnableStreamChoice) {
                    loginResult.setLoginTse(1);
                }
                mGlobalDataUtils.setLoginResult(loginResult);
                String devuceNoLast = SharedPreferencesUtil.getInstance(getContext()).getDeviceNo();
                String deviceNo = loginResult.getDsNo();
                //设备唯一标识更变
                GlobalDataUtils.isNeedDeleteCaptureOfPic = !devuceNoLast.equals(deviceNo);
                SharedPreferencesUtil.getInstance(getContext()).setDeviceNo(deviceNo);
                // A level-1 login under police control applies AES type 0, which uses both keys.
                if (VersionManager.login_police_contorl) {
                    if (loginResult.getLevel() == 1) {
                        setXiaoCheAesInfo(0);
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            onButtonPressed(R.id.login_device_btn);
            KLog.e("ai", "网络 登陆成功 耗时" + (System.currentTimeMillis() - loginStartTime));

            if ("CUSTOMER_00.0010_GD1076".equals(mGlobalDataUtils.getLoginResult().getClientName())) {
                dismissProgress();
                // Get result 0 shows the declaration and any other value goes on to MainActivity.
                // Any set result goes on to MainActivity.
                mSmartViewModel.mLiveData_getYueBiaoParamChecked.observe(this, result -> {
                    KLog.e("ai", "FragmentLoginDevice.getDeviceInfoTask() get yuebiao param " + result);
                    if (result == 0) {
                        showYueBiaoDecalration();
                    } else {
                        gotoActivity();
                    }

                });
                mSmartViewModel.mLiveData_setueBiaoParamChecked.observe(this, result -> {
                    dismissProgress();
                    gotoActivity();
                });
                // The declaration dialog's OK stores that it has been shown and sets the
                // parameter; the set-result observer above then opens MainActivity.
                if (SharedPreferencesUtil.getInstance(getContext()).shouldShowYueBiaoDeclaration()) {
                    showYueBiaoDecalration();
                } else {
                    KLog.e("ai", "FragmentLoginDevice.getDeviceInfoTask() get yuebiao param ");
                    mSmartViewModel.getYueBiaoParam();
                }
            } else {
                gotoActivity();
            }

        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
        });
    }

    /**
     * Code 5 shows bad credentials and -1 shows a server error, and both restart discovery when
     * login_showLocalDevice is on. Code 132 shows the authorization dialog only for the one
     * checked client name. Any other code is mapped to a string by ErrorCode.parseCode.
     */
    private void dealLoginErrorStatus(int retu) {
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            return;
        }
        if (retu == 5) {
            if (mContext != null) {
                ToastUtils.getInstance().showToast(mContext, getResources().getString(R.string.username_or_password_error));
            }
            if (VersionManager.login_showLocalDevice) {
                delayTimeSearchLocal();
            }
        } else if (retu == -1) {
            if (mContext != null) {
                ToastUtils.getInstance().showToast(mContext, getResources().getString(R.string.server_error));
            }
            if (VersionManager.login_showLocalDevice) {
                delayTimeSearchLocal();
            }
        } else if (retu == 132) {
            if (mContext != null
                    && "CUSTOMER_00.0010_GD1076".equals(mGlobalDataUtils.getLoginResult().getClientName())) {
                showYueBiaoAuthorition();
            }
        } else {
            if (mContext != null) {
                ToastUtils.getInstance()
                        .showToast(mContext, getResources().getString(ErrorCode.parseCode(retu)));

            }
        }
    }


    /**
     * Device mode shows the reconnect button. Maintenance mode hides it and enables login at once
     * because it needs no Wi-Fi step. Both reload the defaults for the new mode.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_device_login:
                isDeviceLogin = true;
                mMainTainLoginButton.setTextColor(getResources().getColor(R.color.light_blue));
                mDeviceLoginButton.setTextColor(getResources().getColor(R.color.black));
                mWifiReconnctBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_maintenance_login:
                isDeviceLogin = false;
                mMainTainLoginButton.setTextColor(getResources().getColor(R.color.black));
                mDeviceLoginButton.setTextColor(getResources().getColor(R.color.light_blue));
                mWifiReconnctBtn.setVisibility(View.INVISIBLE);
                mLoginBtn.setEnabled(true);
                break;
        }
        setDefaultLoginData();

    }

    /**
     * Reloads the form when another screen posts a HintIpSetted event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHintIpSetted(MessageEvent.HintIpSetted hintIpSetted) {
        setDefaultLoginData();
    }

    /**
     * Only switches between GONE and VISIBLE; an INVISIBLE view is left as it is.
     */
    private void showLoading() {
        if (mProgressView != null) {
            if (mProgressView.getVisibility() == View.GONE)
                mProgressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (mProgressView != null) {
            if (mProgressView.getVisibility() == View.VISIBLE) {
                mProgressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Current mode, set by the radio group and by checkAutoLogin. setWifiState, login and
     * setDefaultLoginData read it.
     */
    private boolean isDeviceLogin = false;

    /**
     * 设备
     */
    public EditText mDeviceIpEt;
    public EditText mDevicePortEt;
    public EditText mDeviceUserEt;
    public EditText mDevicePasswordEt;
    public CheckBox mKeepSateCheckbox;
    public Button mLoginBtn;
    public RadioGroup mLoginRadioGroup;
    public RadioButton mDeviceLoginButton;
    public RadioButton mMainTainLoginButton;
    public View mProgressView;// 进度
    public TextView mProgressTipText;// 进度
    public Button mWifiReconnctBtn;
    public TextView mWifiConnectState;
    public TextView mAddressText;// 文本

    private String loginString;
    SmartpadAiCalibrationViewModel mSmartViewModel;

    /**
     * Spinner labels and their devices. They build up across initSpinner calls, so the list only
     * grows.
     */
    private Set<String> mDeviceNames = new HashSet<>();
    private Map<String, Device> deviceMap = new HashMap<>();

    /**
     * Turns platform-login codes into toasts: -3 (also sent by LoginPlatformAsyTask when neither
     * URL answers) means server error, and -1 means bad credentials.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                    ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.server_error));
                    break;
                case -1:
                    ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.username_or_password_error));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Labels each device by carNum, then deviceName, then wired address. The loop runs from the
     * end, so when two devices share a label the one with the lower index is kept in deviceMap.
     * Adapter order follows the HashSet, not discovery order. Spinner also reports the first
     * selection once the adapter is set, so the fields fill from that entry.
     */
    private void initSpinner(Device[] devices) {
        for (int i = devices.length - 1; i >= 0; i--) {
            Device device = devices[i];
            String carNum = device.carNum;
            if (TextUtils.isEmpty(device.carNum)) {
                if (!TextUtils.isEmpty(device.deviceName)) {
                    carNum = device.deviceName;
                } else {
                    carNum = device.wiredNetwork.Address;
                }
            }
            mDeviceNames.add(carNum);
            deviceMap.put(carNum, device);
        }
        List<String> list = new LinkedList<String>();
        list.addAll(mDeviceNames);
        if (list.size() != 0 && getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            mWifiSpinner.setAdapter(adapter);
            mWifiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Device device = deviceMap.get(list.get(position));
                    // The media port is used as the login port, and empty credentials fall back to
                    // DEFAULT_USERNAME and DEFAULT_PAWD.
                    setLoginUser(device.wiredNetwork.Address, String.valueOf(device.nMediaPort),
                            TextUtils.isEmpty(device.Username) ? DEFAULT_USERNAME : device.Username,
                            TextUtils.isEmpty(device.Userpassword) ? DEFAULT_PAWD : device.Userpassword);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private void setLoginUser(String host, String port, String userName, String pwd) {
        mDeviceIpEt.setText(host);
        mDevicePortEt.setText(port);
        mDeviceUserEt.setText(userName);
        mDevicePasswordEt.setText(pwd);
    }

    /**
     * Moves connectWifi off the UI thread. On Android 10+ success only means the request was
     * filed, so the label says "connecting to" and the receiver reports the real connection.
     * Failure hides loading and shows the failed SSID.
     */
    private class WifiDirectWorkAsyncTask extends AsyncTask<Void, Void, Boolean> {
        public WifiDirectWorkAsyncTask() {
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return connectWifi();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            KLog.e(TAG, "wifi-- change wifi result = " + success);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (success) {
                if (mContext != null) {
                    if (isSsidToConnectSameWithLast) {
                        mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_connected_to) + (mSsidToConnect.startsWith("ST-") ? mSsidToConnect.substring(3) : mSsidToConnect));
                        if (isAutoLoginFromScanQrCode) {
                            mLoginBtn.setEnabled(true);
                            mLoginBtn.performClick();
                        }
                    } else {
                        if (VersionManager.login_filterSTwifi) {
                            if (mSsidToConnect.startsWith("ST-")) {
                                mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_connecting_to) + mSsidToConnect.substring(3));
                            } else {
                                mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_connecting_to) + mSsidToConnect);
                            }
                        } else {
                            mWifiConnectState.setText(getActivity().getResources().getString(R.string.wifi_connecting_to) + mSsidToConnect);
                        }
                    }
                }
            } else {
                hideLoading();
                showFailedConnectTo(mSsidToConnect);
            }
        }
    }

    private DetailedState mLastWifiConnectState;

    private class LoginPlatformAsyTask extends AsyncTask<Void, Void, Boolean> {
        private boolean isNeed;

        public LoginPlatformAsyTask() {
            StringBuilder oneUrlSb = new StringBuilder();
            oneUrlSb.append("http://");
            oneUrlSb.append(mDeviceIpEt.getText().toString());
            oneUrlSb.append(":");
            oneUrlSb.append(mDevicePortEt.getText().toString());
            mOneUrlString = oneUrlSb.toString();

            StringBuilder twoUrlSb = oneUrlSb.append("/");
            twoUrlSb.append("Saffron");
            mTwoUrlString = twoUrlSb.toString();
        }

        @Override
        protected void onPreExecute() {
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... v) {
            // isNeed records which URL answered, false for the base and true for the suffixed one,
            // and is passed to WebService.loginPlatform.
            if (WifiUitl.isNetworkAvailable(myApp, mOneUrlString)) {
                isNeed = false;
                return true;
            }
            if (WifiUitl.isNetworkAvailable(myApp, mTwoUrlString)) {
                isNeed = true;
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                WebService.loginPlatform(getActivity(), mUpdateHandler, mDeviceIpEt.getText().toString(),
                        mDevicePortEt.getText().toString(), mDeviceUserEt.getText().toString().trim(),
                        mDevicePasswordEt.getText().toString().trim(), mSsidToConnect, mProgressView, isNeed, mKeepSateCheckbox.isChecked(), false);
            } else {
                WebService.sendMessage(mUpdateHandler, -3, 0, null, null, null);
                hideLoading();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Target SSID, empty by default. It comes from the arguments or the QR scan and decides
     * whether onCreate starts a direct connection and whether a saved IP may be refilled.
     */
    private String mSsidToConnect = "";
    private boolean isAutoLogin = false;
    private Disposable mSearchLocalDeviceDisposable;
    private Disposable mDelayTimeSearchLocalDisposable;

    /**
     * No scheduler is given, so searchLocal runs synchronously on the subscribing thread, which is
     * the main thread when it is called from delayTimeSearchLocal.
     */
    private void searchLocalDevice() {
        dispose(mSearchLocalDeviceDisposable);
        Observable.fromCallable(() -> {
            generalImpl.searchLocal();
            return 1;
        }).subscribe();
    }

    private void dispose(Disposable mDisposable) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Disposes any earlier interval so that only one runs. The new one ticks at once and then
     * every 5000 ms on the main thread until onDestroy disposes it.
     */
    private void delayTimeSearchLocal() {
        dispose(mDelayTimeSearchLocalDisposable);
        mDelayTimeSearchLocalDisposable = Observable.interval(0, 5 * 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(tick -> {
            searchLocalDevice();
        }, throwable -> {
            ExceptionHandler.INSTANCE.handle(throwable);
        });
    }

    /**
     * Type 0 applies both keys, 1 the first, and 2 the second, all with the same leading
     * arguments; other types do nothing.
     */
    private void setXiaoCheAesInfo(int type) {
        KLog.e("ai", "xiaoche aes  set key " + type);
        if (type == 0) {
            STManager.setAllChannelAesInfo(256, true, true, "CUSTOMER_90038", "CUSTOMER_ETTS");
        } else if (type == 1) {
            STManager.setAllChannelAesInfo(256, true, true, "CUSTOMER_90038");
        } else if (type == 2) {
            STManager.setAllChannelAesInfo(256, true, true, "CUSTOMER_ETTS");
        }
    }

    /**
     * Shown before the main screen for the one client name. OK stores that it has been shown and
     * sets the parameter, whose result observer in getDeviceInfoTask then opens MainActivity.
     */
    private void showYueBiaoDecalration() {
        KLog.e("ai", "FragmentLoginDevice.showYueBiaoDecalration() ");
        FragmentCommonDialog dialogFrag = FragmentCommonDialog.newInstance(false);
        dialogFrag.setTitle(getString(R.string.disclaimer));
        dialogFrag.setContent(getString(R.string.disclaimer_tip));
        dialogFrag.setOnOKListener(() -> {
            SharedPreferencesUtil.getInstance(getContext()).setShouldShouldYueBiaoDeclaration(false);
            mSmartViewModel.setYueBiaoParam(true);
        });
        dialogFrag.show(getChildFragmentManager(), "yuebiao");
    }

    /**
     * Shown for login code 132. OK only dismisses it, so the user stays on the login screen.
     */
    private void showYueBiaoAuthorition() {
        KLog.e("ai", "FragmentLoginDevice.showYueBiaoDecalration() ");
        FragmentCommonDialog dialogFrag = FragmentCommonDialog.newInstance(false);
        dialogFrag.setTitle(getString(R.string.message));
        dialogFrag.setContent("记录仪授权已过期，请联系保险续约，联系电话400 000 0000");
        dialogFrag.setOnOKListener(() -> dialogFrag.dismiss());
        dialogFrag.show(getChildFragmentManager(), "yuebiao2");
    }

    /**
     * See the comment on the ipObtained check in setWifiState.
     */
    private boolean ipObtained = false;

}
