/*
 * Sets up the vendor middleware and version data when the process starts, then serves as one
 * process-wide store of session state for the rest of the app. That state covers login
 * credentials, server address and Wi-Fi settings, device, maintenance and verification results,
 * login and logout flags, and several version and status entities. Other code reaches the object
 * through the static getInstance or through getApplication, and reads and writes each value
 * through getters and setters that store and return it as given, with no checks or locking. A
 * private helper formats a crash description and writes it to its own file under
 * CrashHandler.LOG_PATH.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.example.gdsjni.GDSToolSDK;
import com.seldetor.video.entity.RecordStatusEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.MainTainFault;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.manager.LogLevel;
import com.symetia.manager.STManager;
import com.symetia.sdk2.ApplicationHolder;
import com.prirotor.mdvr.direct.BSDCalibration.BSDDebugModeEntity;
import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;
import com.prirotor.mdvr.direct.entity.GdsBaseInfo;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.entity.ServerParam;
import com.prirotor.mdvr.direct.util.CrashHandler;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyApp extends MultiDexApplication {
    public static int NO_TASK = -1;
    private static MyApp me;
    public static final boolean isAudioDev = false;
    public static final boolean isDump = false;
    /**
     * 网络是否访问成功
     */
    public static boolean isNetWorkSuccess = true;
    /**
     * Starts at NO_TASK (-1), and getCP4UpgradeTaskId returns -1 until setCP4UpgradeTaskId stores
     * another id.
     */
    private int mCP4UpgradeTaskId = NO_TASK;
    private boolean isFirstOpenWebView = true;
    /**
     * This entity, mGdsBaseInfo and mServerParam start as new objects, so their getters return
     * non-null until a setter stores null. The other entity fields start null and stay null until
     * their setters run.
     */
    private GDSDriveActionEntity mGdsDriveActionEntity = new GDSDriveActionEntity();

    private final static boolean IS_DEBUG = true;
    /**
     * 是否为严格模式
     */
    private final static boolean DEBUG_STRICT_MODE = true;

    private CrashHandler mCrashHandler;
    private String userName;
    private String password;
    private String ip;
    private int port;
    private String essid;
    private String capabilities;
    private String wifipassword;
    private P2VersionEntity mP2VersionEntity;
    private RecordStatusEntity recordStatusEntity;
    private GdsBaseInfo mGdsBaseInfo = new GdsBaseInfo();
    private String gdsVersion;
    private String obdVersion;
    private boolean isUpdate = false;
    private ServerParam mServerParam=new ServerParam();
    /**
     * 最后一次刷新时间
     */
    private String mLastRefreshTime;

    private static GDSToolSDK gdsApi;
    private String mDevVerifyJsonString;
    private String mDevCheckInfoJson;
    private MainTainFault mainTainFault;
    private MainTainInfo mainTainInfo;
    private boolean isVerifySuccess;
    private int mainTainanceType;
    private DeviceStatus deviceStatus;
    private boolean isFirstLogin = false;
    private boolean isExit = false;
    /**
     * Kept apart from deviceStatus, so setting either one leaves the other unchanged.
     */
    private DeviceStatus tempDeviceStatus;
    /**
     * 标记设备是否连接
     */
    private boolean isDeviceLogin;
    /**
     * 标记平台是否连接
     */
    private boolean isPlatformLogin;
    /**
     * 用户权限
     */
    private String validate;
    /**
     * 请求diagnosis计算状态
     */
    private boolean isTask2Device;
    /**
     * 标记注销登录的方式
     */
    private int logoutFlag;

    private int devClass;
    private int channel;

    private String deviceModel;

    /**
     * Returns the object held in the field, so changes made through it are seen by every caller
     * until setGdsDriveActionEntity swaps it for another.
     */
    public GDSDriveActionEntity getGdsDriveActionEntity() {
        return mGdsDriveActionEntity;
    }

    public void setGdsDriveActionEntity(GDSDriveActionEntity gdsDriveActionEntity) {
        mGdsDriveActionEntity = gdsDriveActionEntity;
    }

    /**
     * Returns the stored instance and never creates one.
     */
    public static MyApp getInstance() {
        return me;
    }


    /**
     * MultiDexApplication's own attachBaseContext installs the secondary dex files, so the super
     * call must stay and run before anything that could load classes from them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // me is set before the middleware and version setup below, so anything they reach that
        // calls getInstance already gets this application. Before onCreate runs, getInstance
        // returns null.
        me = this;

        // The middleware is initialised before its log level is set. This method hands the
        // application to ApplicationHolder only after these three calls, so anything inside them
        // that reads ApplicationHolder does not get it from here.
        STManager.initMiddleWare();
        STManager.setLogLevel(LogLevel.NORMAL, 20);
        VersionManager.parseXml2CurrentVersion();
        //for SymetiaSDK
        ApplicationHolder.INSTANCE.setApplication(MyApp.this);
    }

    /**
     * Builds a report of a label line followed by the error type, message and stack, each under
     * its own heading, and writes it to a new file in the logs folder under CrashHandler.LOG_PATH.
     * The folder is created first if it is absent.
     */
    private void dumpFromBugly(int crashtype, String errorType, String message,
                               String stacktrace) {
        String sourceString = "";

        // Codes 0, 1, 2 and 4 get a label. Code 3 and any other value get an empty label, which
        // gives a file name starting "bugly--crash--".
        switch (crashtype) {
            case 0:
                sourceString = "JAVA_CRASH";
                break;
            case 1:
                sourceString = "JAVA_CATCH";
                break;
            case 2:
                sourceString = "NATIVE";
                break;
            case 4:
                sourceString = "ANR";
                break;
            default:
                sourceString = "";
                break;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(sourceString).append("\n");
        sb.append("error Type :\n");
        sb.append(errorType).append("\n");
        sb.append("error Message :\n");
        sb.append(message).append("\n");
        sb.append("error Stack :\n");
        sb.append(stacktrace).append("\n");

        // 保存文件
        try {
            // The millisecond count follows the formatted time, so two reports written in the same
            // second still get different names. For crashtype 2 the name has the form
            // bugly-NATIVE-crash--yyyy-MM-dd-HH-mm-ss-millis.log, with the time taken in the
            // device's default time zone.
            long timestamp = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            String fileName = "/bugly-" + sourceString + "-crash--" + time
                    + "-" + timestamp + ".log";

            String filePath = CrashHandler.LOG_PATH + "/logs/";
            File dir = new File(filePath);
            // The mkdirs result is not checked. If the folder still cannot be made, the
            // FileOutputStream constructor throws and the catch below handles it.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(filePath
                    + fileName);
            // getBytes encodes with the platform default charset.
            fos.write(sb.toString().getBytes());
            fos.close();
        } catch (Exception e) {
            // Failures are logged here and not rethrown, so the caller carries on even when the
            // report could not be written.
            Log.e("", "an error occured while writing file...", e);
        }
    }

    public boolean isFirstOpenWebView() {
        return isFirstOpenWebView;
    }

    public void setFirstOpenWebView(boolean firstOpenWebView) {
        isFirstOpenWebView = firstOpenWebView;
    }

    /**
     * The user name, password and Wi-Fi password are kept in memory as plain strings for the life
     * of the process, and each setter replaces the earlier value.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Defaults to 0 until setPort runs, and is stored apart from ip with no range check.
     */
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getEssid() {
        return essid;
    }

    public void setEssid(String essid) {
        this.essid = essid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getWifipassword() {
        return wifipassword;
    }

    public void setWifipassword(String wifipassword) {
        this.wifipassword = wifipassword;
    }

    public void setCP4UpgradeTaskId(int taskId) {
        mCP4UpgradeTaskId = taskId;
    }

    public int getCP4UpgradeTaskId() {
        return mCP4UpgradeTaskId;
    }

    public RecordStatusEntity getRecordStatusEntity() {
        return recordStatusEntity;
    }

    public void setRecordStatusEntity(RecordStatusEntity recordStatusEntity) {
        this.recordStatusEntity = recordStatusEntity;
    }

    public P2VersionEntity getP2VersionEntity() {
        return mP2VersionEntity;
    }

    public void setP2VersionEntity(P2VersionEntity mP2VersionEntity) {
        this.mP2VersionEntity = mP2VersionEntity;
    }

    public static GDSToolSDK getGdsApi() {
        if (gdsApi == null)
            return new GDSToolSDK();
        return gdsApi;
    }

    public GdsBaseInfo getmGdsBaseInfo() {
        return mGdsBaseInfo;
    }

    public void setmGdsBaseInfo(GdsBaseInfo mGdsBaseInfo) {
        this.mGdsBaseInfo = mGdsBaseInfo;
    }

    public String getGdsVersion() {
        return gdsVersion;
    }

    public void setGdsVersion(String gdsVersion) {
        this.gdsVersion = gdsVersion;
    }

    public String getObdVersion() {
        return obdVersion;
    }

    public void setObdVersion(String obdVersion) {
        this.obdVersion = obdVersion;
    }

    /**
     * Stored as given, with no check on the time format.
     */
    public void setLastRefreshTime(String lastRefreshTime) {
        this.mLastRefreshTime = lastRefreshTime;
    }

    public String getLastRefreshTime() {
        return mLastRefreshTime;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Accepts null and then replaces the ServerParam object created with the application.
     */
    public void setServerParam(ServerParam mServerParam) {
        this.mServerParam = mServerParam;
    }
    public ServerParam getServerParam(){
        return mServerParam;
    }

    /**
     * After this, getInstance returns a MyApp built with new rather than the running application.
     * That object has had neither attachBaseContext nor onCreate.
     */
    public static void setMe(){
        me=new MyApp();
    };
    public String getDevVerifyJsonString() {
        return mDevVerifyJsonString;
    }

    public void setDevVerifyJsonString(String mDevVerifyJsonString) {
        this.mDevVerifyJsonString = mDevVerifyJsonString;
    }

    public String getDevCheckInfoJson() {
        return mDevCheckInfoJson;
    }

    public void setDevCheckInfoJson(String mDevCheckInfoJson) {
        this.mDevCheckInfoJson = mDevCheckInfoJson;
    }
    public MainTainFault getMainTainFault() {
        return mainTainFault;
    }

    public void setMainTainFault(MainTainFault mainTainFault) {
        this.mainTainFault = mainTainFault;
    }

    public MainTainInfo getMainTainInfo() {
        return mainTainInfo;
    }

    public void setMainTainInfo(MainTainInfo mainTainInfo) {
        this.mainTainInfo = mainTainInfo;
    }

    /**
     * False until setVerifySuccess(true) is called.
     */
    public boolean isVerifySuccess() {
        return isVerifySuccess;
    }

    public void setVerifySuccess(boolean verifySuccess) {
        isVerifySuccess = verifySuccess;
    }

    public int getMainTainanceType() {
        return mainTainanceType;
    }

    public void setMainTainanceType(int mainTainanceType) {
        this.mainTainanceType = mainTainanceType;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    /**
     * The device and platform login flags both start false, and setting one never changes the
     * other.
     */
    public boolean isDeviceLogin() {
        return isDeviceLogin;
    }

    public void setDeviceLogin(boolean deviceLogin) {
        isDeviceLogin = deviceLogin;
    }

    public boolean isPlatformLogin() {
        return isPlatformLogin;
    }

    public void setPlatformLogin(boolean platformLogin) {
        isPlatformLogin = platformLogin;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public boolean isTask2Device() {
        return isTask2Device;
    }

    public void setTask2Device(boolean task2Device) {
        isTask2Device = task2Device;
    }

    /**
     * Defaults to 0 until a flag is stored.
     */
    public void setLogoutFlag(int flag) {
        this.logoutFlag = flag;
    }

    public int getLogoutFlag() {
        return logoutFlag;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    /**
     * Starts false and changes only through setExit.
     */
    public boolean isExit() {
        return isExit;
    }

    public DeviceStatus getTempDeviceStatus() {
        return tempDeviceStatus;
    }

    public void setTempDeviceStatus(DeviceStatus tempDeviceStatus) {
        this.tempDeviceStatus = tempDeviceStatus;
    }


    /**
     * 存放所有BSD调校订阅信息
     */
    public List<BSDDebugModeEntity> mBSDDebugModeEntityList = new ArrayList<>();
}
