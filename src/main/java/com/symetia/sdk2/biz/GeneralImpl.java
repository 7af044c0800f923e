/*
 * Bridges the IGeneral operations to the device SDK. Most methods send one request through
 * mNetDevice and turn the STResponseData they get back into an int status, the raw response text,
 * or an entity built with Gson. Instances are shared per login type through getInstance, which
 * keeps them in the static fields mGeneral and mGeneralP2, or returns GeneralFake objects in the
 * fake build flavor. A LOGIN_TYPE_P2 instance sends login, logout and the parameter get, set and
 * default calls through mP2NetDevice, and every other method goes to mNetDevice. Queries mostly
 * unwrap a RESPONSE object before parsing, and commands map SDK error codes through getResult or
 * getLoginResult.
 */
package com.symetia.sdk2.biz;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.utils.IGsonUtils;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.manager.STManager;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRequestCtrlEventType;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.netdownloadfile.STNetDownloadFile;
import com.prirotor.mdvr.direct.BuildConfigHelper;
import com.symetia.sdk2.ExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用业务
 */

public class GeneralImpl implements IBaseBiz, IGeneral {

    // 登录mdvr
    public static final int LOGIN_TYPE_MDVR = 0;
    // 登录P2
    public static final int LOGIN_TYPE_P2 = 1;
    private static final String TAG = "GeneralImpl";
    // 登录信息对象
    private STNetDeviceInfo mNetDeviceInfo;
    /**
     * Picks which device object login, logout and the parameter calls use. It is fixed at
     * construction, and the no-argument constructor leaves it at 0, which equals LOGIN_TYPE_MDVR.
     */
    private int mLoginType;
    /**
     * Built once per instance from mNetDevice when the instance is created, so even a P2 instance
     * runs maintenance-log downloads through mNetDevice. exportMainTainRecord starts a download on
     * it and getDownloaddataProcess reads that download's progress.
     */
    private STNetDownloadFile mDownloadFile = new STNetDownloadFile(mNetDevice);

    /**
     * Used by getInstance() and leaves mLoginType at its default, LOGIN_TYPE_MDVR.
     */
    protected GeneralImpl() {

    }

    /**
     * Stores the login type that loginDevice, logout and the config methods later check to choose
     * between mP2NetDevice and mNetDevice.
     */
    protected GeneralImpl(int loginType) {
        this.mLoginType = loginType;
    }

    /************************************ 登录登出管理 *******************************************/

    public static GeneralImpl getInstance() {
        // In the fake flavor each call asks GeneralFake for its instance and overwrites mGeneral
        // with it, so on this path no real instance is created or returned.
        if ("fake".equals(BuildConfigHelper.FLAVOR)) {
            mGeneral = GeneralFake.getInstance();
        } else {
            // Created lazily on the first call and then reused, so every caller of getInstance()
            // shares one object and its mNetDeviceInfo.
            if (mGeneral == null) {
                mGeneral = new GeneralImpl();
            }
        }
        return mGeneral;
    }

    public static GeneralImpl getInstance(int loginType) {
        if ("fake".equals(BuildConfigHelper.FLAVOR)) {
            // The fake flavor stores the result in mGeneral and returns it for every login type,
            // P2 included. mGeneralP2 is not touched on this path.
            mGeneral = GeneralFake.getInstance(loginType);
        } else {
            // P2 requests get their own cached instance, so an MDVR login and a P2 login can exist
            // side by side without one replacing the other's mLoginType.
            if (loginType == LOGIN_TYPE_P2) {
                if (mGeneralP2 == null) {
                    mGeneralP2 = new GeneralImpl(LOGIN_TYPE_P2);
                }
                return mGeneralP2;
            } else {
                // Any type other than LOGIN_TYPE_P2 shares mGeneral. Once mGeneral exists the
                // loginType argument is ignored, so an instance first built by getInstance() keeps
                // LOGIN_TYPE_MDVR.
                if (mGeneral == null) {
                    mGeneral = new GeneralImpl(loginType);
                }
            }
        }
        return mGeneral;
    }

    /**
     * One cached instance per login path, filled lazily by the two getInstance methods.
     */
    static GeneralImpl mGeneral, mGeneralP2;

    /**
     * 登录设备
     */
    @Override
    public int loginDevice(String ip, int port, String userName, String password, Object callback,boolean useMd5Normal) {
        // 登录
        mNetDeviceInfo = new STNetDeviceInfo();
        // These fields go on the STNetDeviceInfo created just above, which replaces the object
        // from any earlier login on this instance.
        mNetDeviceInfo.setDeviceIP(ip);
        mNetDeviceInfo.setDeviceMediaPort(port);
        mNetDeviceInfo.setUsername(userName);
        mNetDeviceInfo.setPassword(password);
        // The link type is fixed to LINK_N9M for both MDVR and P2 logins. Only the device object
        // chosen below differs.
        mNetDeviceInfo.setLinkType(STLinkType.LINK_N9M);
        mNetDeviceInfo.useMd5Normal = useMd5Normal;
        mNetDeviceInfo.loginObject = 1;
        STResponseData data = null;
        // The callback is cast to STNetDeviceCallback, so passing any other object throws
        // ClassCastException before a request is sent.
        if (mLoginType == LOGIN_TYPE_P2) {
            data = mP2NetDevice.loginDevice(mNetDeviceInfo, (STNetDeviceCallback) callback);
        } else {
            data = mNetDevice.loginDevice(mNetDeviceInfo, (STNetDeviceCallback) callback);
        }
        // The raw SDK result is remapped. Error 7 is replaced by the ERRORCODE inside RESPONSE,
        // and 5 becomes 9999, as in getLoginResult.
        return getLoginResult(data);
    }

    /**
     * 登出
     */
    @Override
    public int logout(Object callback) {
        KLog.e("ai", "GeneralImpl.logout() ");
        // Mirrors loginDevice: a P2 instance logs out through mP2NetDevice and any other through
        // mNetDevice. The SDK result is returned as is, with no getLoginResult remapping.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.logoutDevice((STNetDeviceCallback) callback);
        }
        return mNetDevice.logoutDevice((STNetDeviceCallback) callback);
    }


    /************************************ 车机信息管理 *******************************************/
    /**
     * 获取设备信息
     *
     * @return json
     */
    @Override
    public String getDevInfo() {
        // Returns the SDK response text unparsed, as the device sent it.
        STResponseData data = mNetDevice.getDevInfoEX();
        return data.getResponseStr();
    }

    /**
     * 获取故障信息
     */
    @Override
    public V5FaultReportEntity queryFaultReport() {
        STResponseData data = mNetDevice.requestFaultReportData();
        String json = data.getResponseStr();
        // An empty or null response gives null rather than an empty entity, unlike the missing-key
        // cases below.
        if (TextUtils.isEmpty(json)) return null;

        try {
            JSONObject joStr = new JSONObject(json);
            // A body without RESPONSE, or a RESPONSE without INFO, gives an empty
            // V5FaultReportEntity instead of null.
            if (!joStr.has("RESPONSE")) {
                return new V5FaultReportEntity();
            }

            JSONObject info = joStr.getJSONObject("RESPONSE");
            if (!info.has("INFO")) {
                return new V5FaultReportEntity();
            }

            // json is set to the INFO text only here. If an earlier JSON step throws, json still
            // holds the whole response and Gson parses that instead.
            json = info.getString("INFO");

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        // Gson maps the INFO JSON onto V5FaultReportEntity fields using the shared static gson
        // instance.
        return gson.fromJson(json, V5FaultReportEntity.class);
    }

    /**
     * 历史故障信息
     */
    @Override
    public V5FaultReportEntity queryHistoryFaultReport() {
        // Unwraps RESPONSE and then INFO like queryFaultReport, but starts from the history
        // request and has no early return for an empty response.
        STResponseData data = mNetDevice.requestFaultReportDataHistory();
        // Starts empty, so when parsing throws Gson gets an empty string rather than the full
        // response as in queryFaultReport.
        String infoJson = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new V5FaultReportEntity();
            }
            JSONObject info = jsonObject.getJSONObject("RESPONSE");
            if (!info.has("INFO")) {
                return new V5FaultReportEntity();
            }

            infoJson = info.getString("INFO");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

        return gson.fromJson(infoJson, V5FaultReportEntity.class);
    }

    /************************************ 监控 *******************************************/

    /**
     * 监控服务器接入状态
     *
     * @return ServerState
     */
    @Override
    public ServerState queryServerStatus() {
        // Returned as is when the response is empty, lacks RESPONSE or fails to parse, so the
        // method gives a non-null ServerState whenever it returns.
        ServerState serverState = new ServerState();
        try {
            STResponseData data = mNetDevice.getServerStateAndInfo();
            // Logs the SDK error code and raw text before any parsing, which helps tell a device
            // error from a malformed body.
            Log.d(TAG, "---> Error " + data.getError() + ",String is " + data.getResponseStr());
            String json = data.getResponseStr();
            if (TextUtils.isEmpty(json)) {
                return serverState;
            }
            JSONObject jsonObject = new JSONObject(json);
            Log.d(TAG, jsonObject.toString());
            if (!jsonObject.has("RESPONSE")) {
                return serverState;
            }
            JSONObject response = jsonObject.getJSONObject("RESPONSE");
            // Only the RESPONSE object is passed on. getServerState reads its keys directly, and a
            // missing key throws JSONException, which is caught below.
            return getServerState(response);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return serverState;
    }

    /**
     * Builds a ServerState from parallel arrays in RESPONSE. ADD is read as strings, and CPT, CS,
     * E and M are converted to ints by getObjectsToInt. CMSN must be present, but its value is
     * discarded.
     */
    private ServerState getServerState(JSONObject object) throws JSONException {
        ServerState state = new ServerState();
        // 字段缺失时抛出异常；服务器数量取自地址列表长度
        object.getInt("CMSN");
        // The arrays are read in this order, and a missing key stops the build at that point by
        // throwing. Nothing checks that the five arrays have the same length.
        String[] ADD = getObjects(object, "ADD");
        int[] CPT = getObjectsToInt(object, "CPT");
        int[] CS = getObjectsToInt(object, "CS");
        int[] E = getObjectsToInt(object, "E");
        int[] M = getObjectsToInt(object, "M");
        state.setAdd(ADD);
        state.setCpt(CPT);
        state.setCs(CS);
        state.setEnables(E);
        state.setM(M);
        // Example: an ADD array of two entries sets cmsn to 2, whatever number CMSN held.
        state.setCmsn(ADD.length);
        return state;
    }

    /**
     * Copies a JSON array into a String array of the same length. getString turns numbers and
     * booleans into their text.
     */
    private String[] getObjects(JSONObject object, String key) throws JSONException {
        JSONArray array = object.getJSONArray(key);
        String[] data = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            data[i] = array.getString(i);
        }
        return data;
    }

    /**
     * Converts a JSON array into an int array of the same length by reading each item as a string.
     * Example: ["1", "", "3"] becomes {1, -1, 3}.
     */
    private int[] getObjectsToInt(JSONObject object, String key) throws JSONException {
        JSONArray array = object.getJSONArray(key);
        int[] data = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            String s = array.getString(i);
            // An empty entry is stored as -1, so callers see -1 where the device left a value
            // blank.
            if (StringUtils.isEmpty(s)) {
                data[i] = -1;
            } else {
                // A non-numeric entry makes Integer.valueOf throw NumberFormatException. That is
                // not a JSONException, so queryServerStatus does not catch it and it reaches the
                // caller.
                data[i] = Integer.valueOf(s);
            }
        }
        return data;
    }

    /**
     * 获取io状态
     *
     * @return
     */
    @Override
    public String queryIOStatusInfo() {
        // Returns the RESPONSE value as JSON text, or an empty string when the key is missing or
        // the body does not parse.
        STResponseData io = mNetDevice.getIOStatus();
        String json = io.getResponseStr();
        String response = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("RESPONSE")) {
                return response;
            }
            // getString gives the RESPONSE object serialized back to a string, so callers parse it
            // themselves.
            response = jsonObject.getString("RESPONSE");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return response;
    }

    @Override
    public int adjustSixAxis() {
        // Passes the SDK's int status through without getResult remapping.
        return mNetDevice.adjustSixAxis();
    }

    /**
     * A single Gson shared by all instances. Each query method uses it to map extracted JSON onto
     * entity classes.
     */
    private static final Gson gson = new Gson();

    /**
     * 获取车机状态信息
     */
    @Override
    public DevOpsEntity queryDevOps() {
        // Unwraps RESPONSE and then INFO like the fault queries, with an empty DevOpsEntity when
        // either key is missing.
        STResponseData data = mNetDevice.requestStatusData();
        String infoJson = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            // Logs the whole parsed response before it is unwrapped.
            LogManager.d(TAG,jsonObject.toString());
            if (!jsonObject.has("RESPONSE")) {
                return new DevOpsEntity();
            }
            JSONObject info = jsonObject.getJSONObject("RESPONSE");
            if (!info.has("INFO")) {
                return new DevOpsEntity();
            }
            infoJson = info.getString("INFO");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

        return gson.fromJson(infoJson, DevOpsEntity.class);
    }

    @Override
    public StorageInfoEntity queryStorageInfo() {
        // The RESPONSE object itself, not a nested field, is mapped onto StorageInfoEntity. A
        // missing RESPONSE gives an empty entity.
        STResponseData diskInfo = mNetDevice.getDiskInfo();
        String responseJson = "";
        try {
            JSONObject jsonObject = new JSONObject(diskInfo.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new StorageInfoEntity();
            }
            responseJson = jsonObject.getString("RESPONSE");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return gson.fromJson(responseJson, StorageInfoEntity.class);
    }

    @Override
    public int formatting(int index, Object type) {
        // type must be an STNetDevFormatType. The result goes through getLoginResult, so for error
        // 7 it reads ERRORCODE inside RESPONSE rather than at the top level.
        STResponseData data = mNetDevice.formatDisk(index, (STNetDevFormatType) type);
        return getLoginResult(data);
    }

    @Override
    public int setUploadStateInfo(boolean is) {
        // Sends the upload-state flag and returns the SDK status unchanged.
        return mNetDevice.setUploadStateInfo(is);
    }

    @Override
    public void setOilSwitch(boolean is) {
        // Sends the same upload-state request as setUploadStateInfo and drops its result, since
        // this method returns nothing.
        mNetDevice.setUploadStateInfo(is);
    }

    @Override
    public void setTemperatureSwitch(boolean is) {
        // Same request as setOilSwitch. There is no separate temperature call here.
        mNetDevice.setUploadStateInfo(is);
    }

    @Override
    public String getTempUnit() {
        // Reads the MDVR_GSP_TM parameter block and returns it as raw JSON for the caller to
        // parse.
        STResponseData data = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_GSP_TM);
        return data.getResponseStr();
    }

    @Override
    public void setObdUploadInfoMask(boolean is) {
        // 状态切换,上报mdvr会上传
        mNetDevice.setUploadStateInfo(is);
    }

    /**
     * The request runs on a new thread, so this method returns before the device answers and the
     * SDK result is lost. Each call starts a separate thread.
     */
    @Override
    public void setRwatchUploadInfoMask(boolean is) {
        // 状态切换,上报rwatch会上传
        new Thread(() -> mNetDevice.setUploadStateInfo(is)).start();
    }

    @Override
    public void setLockStateUploadInfoMask(boolean is) {
        // Like setRwatchUploadInfoMask, the request runs on its own new thread and its result is
        // not returned.
        new Thread(() -> mNetDevice.setUploadStateInfo(is)).start();
    }

    @Override
    public int setCarLockState(boolean locked) {
        // Returns the SDK status for the lock request as is.
        return mNetDevice.setCarLockState(locked);
    }

    /************************************GDS文件操作*******************************************/

    /**
     * import GDS configure file
     */
    @Override
    public int importGDSConfigFile(int[] chns) {
        // Starts an import of the GDS config file type on the device. getResult turns error 7 into
        // the top-level ERRORCODE when one is present.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.GDSCONFIG_FILE);
        return getResult(data);
    }

    /**
     * export GDS configure file
     */
    @Override
    public int exportGDSConfigFile(int[] chns) {
        // Config-file exports pass empty start and end times, the flag true and default storage,
        // unlike log exports, which take a time range.
        STResponseData data = mNetDevice.exportFile(
                STNetDevExportFileType.GDSCONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * remote import GDS configure file
     */
    @Override
    public int remoteImportGDSConfig(String filePath, int taskId) {
        // Remote import sends a file path with the GDS param type. The path is passed through
        // unchanged.
        STResponseData data = mNetDevice.remoteImportParamFile(STRemoteParamFileType.GDS, filePath);
        return getResult(data);
    }

    /**
     * remote export GDS configure file
     */
    @Override
    public int remoteExportGDSConfig(String filePath, int taskId) {
        // Counterpart of remoteImportGDSConfig, using the export call with the same GDS type and
        // path.
        STResponseData data = mNetDevice.remoteExportParamFile(STRemoteParamFileType.GDS, filePath);
        return getResult(data);
    }

    /**
     * upgrade GDS
     */
    @Override
    public int upgradeGDS(int[] chns) {
        // Upgrades from the GDS upgrade file on the device. Progress is read separately through
        // getUpgradeProcess.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_GDS);
        return getResult(data);
    }

    /**
     * 查询ipc版本
     *
     * @param channel
     * @return
     */
    @Override
    public List<IPCVersionEntity> queryIPCVersion(int channel) {
        // Logs the call at error level under the tag "ai" on each call.
        KLog.e("ai", "GeneralImpl.queryIPCVersion() ");
        STResponseData data = mNetDevice.getIPCVersionsIndex(channel);
        String ipcs = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            // A missing RESPONSE or VERS key gives an empty list rather than null.
            if (!jsonObject.has("RESPONSE"))
                return new ArrayList<>();
            JSONObject response = jsonObject.getJSONObject("RESPONSE");
            if (!response.has("VERS")) {
                return new ArrayList<>();
            }
            // VERS is read as text so Gson can parse it as an array below.
            ipcs = response.getString("VERS");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        // The anonymous TypeToken keeps the List element type at runtime, which Gson needs to
        // build IPCVersionEntity objects.
        return gson.fromJson(ipcs, new TypeToken<List<IPCVersionEntity>>() {
        }.getType());
    }

    @Override
    public MainTainInfo mainTainCheckInfo(String startTime, String endTime) {
        // Asks for maintenance check info between the given start and end times, which are passed
        // through as strings.
        STResponseData info = mNetDevice.getYunweiCheckInfoWithStartTime(startTime, endTime);
        String responseStr = info.getResponseStr();
        // Unlike most queries here, every failure path returns null, so callers must check for it.
        if (TextUtils.isEmpty(responseStr)) {
            return null;
        }
        try {
            JSONObject joStr = new JSONObject(responseStr);
            if (!joStr.has("RESPONSE")) {
                return null;
            }
            // IGsonUtils.analysisFaultInfo builds the MainTainInfo from the RESPONSE object.
            return IGsonUtils.analysisFaultInfo(joStr.getJSONObject("RESPONSE"));
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return null;
    }

    @Override
    public int exportMainTainRecord(int type, String fileName, String start, String end, int taskId) {
        // Starts the operation-log download on mDownloadFile with the given type, time range and
        // target file name. Its progress is read with getDownloaddataProcess.
        return mDownloadFile.startDownloadOperationLogStart(type, start, end, fileName);
    }

    @Override
    public String getDownloaddataProcess(int taskId) {
        // Reads progress from the same mDownloadFile that exportMainTainRecord started and returns
        // it as the SDK response text.
        STResponseData data = mDownloadFile.getDownloadProcess();
        return data.getResponseStr();
    }

    @Override
    public int sendFileToDevice(Object type, String path, int taskId) {
        // The send-file type is fixed to MAINTAIN. Only the location comes from the caller.
        STNetDevSendFileType.SendFileType sendFileType =
                STNetDevSendFileType.SendFileType.MAINTAIN;
        // type must be a SendFileLocationType or the cast throws ClassCastException. taskId
        // identifies the transfer for getSendFileProcess.
        return mNetDevice.sendFileToDevice(path, sendFileType, (STNetDevSendFileType.SendFileLocationType) type, taskId);
    }

    /**
     * 获取发送文件进度
     */
    @Override
    public String getSendFileProcess(int taskId) {
        // Polls progress for the transfer started with the same taskId in sendFileToDevice.
        STResponseData data = mNetDevice.getSendFileProcess(taskId);
        return data.getResponseStr();
    }

    @Override
    public String getHWConfigTableInfo() {
        // Returns the hardware config table as raw JSON text.
        STResponseData data = mNetDevice.getHWConfigTableInfo();
        return data.getResponseStr();
    }

    /**
     * 控制硬件配置表
     */
    @Override
    public int controlHWConfigTable(Object type, String userName, String oldPassword, String newPassword) {
        // type must be an STNetDevHWCtrlType. The credentials are passed through unchanged, and
        // the result is remapped by getLoginResult.
        STResponseData data = mNetDevice.controlHWConfigTableInfo((STNetDevHWCtrlType) type, userName, oldPassword, newPassword);
        return getLoginResult(data);
    }

    /**
     * 硬件配置表,导入
     */
    @Override
    public int importHWConfigFile(int[] chns) {
        // Imports the hardware table file through the same importFile path used for the other
        // config types.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.HWTABLE_FILE);
        return getResult(data);

    }

    /**
     * 硬件配置表,导出
     */
    @Override
    public int exportHWConfigFile(int[] mChannels) {
        // Whole-file export with an empty time range and default storage, like
        // exportGDSConfigFile.
        STResponseData data = mNetDevice.exportFile(
                STNetDevExportFileType.HWTABLE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**************************** 摄像头操作 ********************************/
    /**
     * 获取设备镜头信息
     */
    @Override
    public String getCameraInfo() {
        // Reads the MDVR_PCA parameter block as raw JSON.
        STResponseData data = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PCA);
        return data.getResponseStr();
    }

    /**
     * 设置相机信息
     */
    @Override
    public int setCameraInfo(String camInfo) {
        // camInfo is sent as given, and the SDK status is returned without remapping.
        return mNetDevice.setCameraParamInfo(camInfo);
    }

    /**
     * AHD摄像机操作控制
     */
    @Override
    public int controlAhdChannel(int channel, Object type, int taskId) {
        // type must be an STAHDOprType. taskId is passed to the SDK along with the channel.
        return mNetDevice.controlAHDCameraChannel(channel, (STAHDOprType) type, taskId);
    }
    /************************** other ***********************/

    /**
     * 获取设备UTC时间
     */
    @Override
    public MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] utcTime, String[]
            timeZone) {
        STResponseData data = mNetDevice.getDeviceUTCTime();
        try {
            JSONObject response = new JSONObject(data.getResponseStr());
            // getString throws when RESPONSE is missing, which leads to the empty UtcEntity below.
            String info = response.getString("RESPONSE");
            return gson.fromJson(info, MainTainInfo.UtcEntity.class);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new MainTainInfo.UtcEntity();
    }

    @Override
    public int exportAllAlarmLog(int[] taskId, boolean isAuto, String start, String end, Object alarmType, boolean feature) {
        // Exports alarms converted to text, with the alarm category fixed to ALL. The object
        // passed as alarmType is cast to STStorageType and used as the storage target.
        STResponseData data = mNetDevice.
                exportFileConvertTxt(
                        STNetDevExportFileType.ALARM
                        , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                        , start, end, isAuto, (STStorageType) alarmType, feature);
        return getResult(data);
    }

    @Override
    public int exportAllUserLog(int[] taskId, boolean isAuto, String start, String end) {
        // Exports the user log over the caller's time range to default storage.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.USER
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , start, end, isAuto, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int export1062CustomUserLog(int[] taskId, boolean isAuto, String start, String end) {
        // Same as exportAllUserLog, but with the USER_1062_CUSTOM file type.
        STResponseData data = mNetDevice.exportFile(
                STNetDevExportFileType.USER_1062_CUSTOM
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , start, end, isAuto, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int export1062CustomUserLog20(int[] channelArray, boolean isAllLog, String beginTime, String endTime) {
        // Uses the generic control-event request with the EXPORT_1062_USER_LOG_20 code and the
        // time range, rather than exportFile.
        STResponseData data = mNetDevice.commonCtrlEventTypeCommondWithTime(STNetRequestCtrlEventType.EXPORT_1062_USER_LOG_20.getValue(),
                beginTime,endTime,isAllLog);
        return getResult(data);
    }


    /**
     * Formats a day as eight digits (year, month, day), used to build whole-day export ranges.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat format =  new SimpleDateFormat("yyyyMMdd");

    @Override
    public int exportParamsConfigFile(int[] taskId) {
        // The day string gets 000000 and 235959 appended, giving two 14-digit times that cover
        // today from midnight to the last second.
        String now = format.format(new Date());
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.CONFIG
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , now + "000000", now + "235959", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importParamsConfigFile(int[] taskId) {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.CONFIG);
        // Logs the raw import response at error level before it is mapped.
        LogManager.e("importParamsConfigFile", data.getResponseStr());
        return getResult(data);
    }

    @Override
    public int exportBlackBoxFile(int[] taskId, int type, boolean isAuto, String start, String end) {
        // Black-box export over the given time range to default storage, with the file type
        // BLACKBOX and alarm type ALL.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.BLACKBOX
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , start, end, isAuto, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int exportAllDialLog(int taskIds[], boolean isExport, String startTime, String endTime) {
        // Dial-log export uses the ROUTERLOG file type over the given range.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.ROUTERLOG
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , startTime, endTime, isExport, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int restoreSetting() {
        // Restores device defaults with the DEVICE restore type and 0 as the second argument.
        // restoreIPCchannel uses the same request with the IPC type.
        STResponseData data = mNetDevice.requestSetDefault(STRestoreType.DEVICE, 0);
        return getResult(data);
    }

    @Override
    public int exportImage(int taskId[], boolean isExport, String startTime, String endTime) {
        // Image export over the given time range.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.IMAGE
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , startTime, endTime, isExport, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 获取登陆返回的错误码
     *
     * @param data
     * @return
     */
    private int getLoginResult(STResponseData data) {
        // Maps a response's error for login-style calls. Example: error 7 with body
        // {"RESPONSE":{"ERRORCODE":3}} returns 3; error 7 with no RESPONSE returns -1; error 5
        // returns 9999; any other value is returned as is.
        int error = data.getError();
        if (error == 7) {
            try {
                JSONObject jsonObject = new JSONObject(data.getResponseStr());
                if (!jsonObject.has("RESPONSE")) {
                    return -1;
                }
                JSONObject response = jsonObject.getJSONObject("RESPONSE");
                // A RESPONSE without ERRORCODE throws here, so error stays at 7.
                error = response.getInt("ERRORCODE");
            } catch (JSONException e) {
                // On a parse failure, error keeps the value 7.
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else if (error == 5) {
            // 账号已登录
            error = 9999;
        }
        return error;
    }

    /**
     * 获取返回的错误码
     *
     * @param data
     * @return
     */
    private int getResult(STResponseData data) {
        // Works like getLoginResult but reads ERRORCODE at the top level of the body. Example:
        // error 7 with {"ERRORCODE":12} returns 12; error 7 without that key stays 7; error 5
        // becomes 9999; other values pass through.
        int error = data.getError();
        if (error == 7) {
            try {
                JSONObject jsonObject = new JSONObject(data.getResponseStr());
                // A body without ERRORCODE keeps the raw 7 instead of returning -1 as
                // getLoginResult does.
                if (jsonObject.has("ERRORCODE")) {
                    error = jsonObject.getInt("ERRORCODE");
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else if (error == 5) {
            // 账号已登录
            error = 9999;
        }
        return error;
    }

    @Override
    public int exportPrintData(int taskId[], boolean isExport, String startTime, String endTime) {
        // Print backup export over the given time range.
        STResponseData responseData = mNetDevice.exportFile(STNetDevExportFileType.PRINTBACKUPFILE
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isExport, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 电子围栏导出
     */
    @Override
    public int exportFence(int[] taskId) {
        // Electronic fence export as a whole file, with no time range.
        STResponseData responseData = mNetDevice.exportFile(STNetDevExportFileType.EFENCE_FILE
                , STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , "", "", true, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 电子围栏导入
     */
    @Override
    public int importFence(int[] taskId) {
        // Fence import, the counterpart of exportFence.
        STResponseData responseData = mNetDevice.importFile(STNetDevImportFileType.EFENCE_FILE);

        return getResult(responseData);
    }

    /**
     * 客流统计导出
     */
    @Override
    public int exportBorad(int[] taskId, boolean isExport, String startTime, String endTime) {
        // Passenger-flow export of the counting-device file type over the time range.
        STResponseData responseData = mNetDevice.exportFile(
                STNetDevExportFileType.PASSENGER_FLOW_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , startTime, endTime, isExport, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 导出电子客流参数
     */
    @Override
    public int exportBoradPararm(int[] taskId) {
        // P2 parameter export goes through mNetDevice, not mP2NetDevice, even on a P2 instance.
        STResponseData responseData = mNetDevice.exportFile(
                STNetDevExportFileType.P2_PARAM,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , "", "", true, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 导入电子客流参数
     */
    @Override
    public int importBoradPararm(int[] taskId) {
        // Import counterpart using the P2_PARAM import type, also through mNetDevice.
        STResponseData responseData = mNetDevice.importFile(
                STNetDevImportFileType.P2_PARAM);

        return getResult(responseData);
    }

    /**
     * 导出DSM报警日志
     */
    @Override
    public int exportDsmAlarmLog(int[] taskId, boolean isExport, String startTime, String endTime) {
        // Exports alarm logs filtered to the DSM alarm type instead of ALL.
        STResponseData responseData = mNetDevice.exportFile(
                STNetDevExportFileType.ALARM,
                STNetDevExportFileType.STNetDevExportAlarmType.DSM
                , startTime, endTime, isExport, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 导出绿色驾驶
     */
    @Override
    public int exportGreenDriver(int[] taskId, boolean isExport, String startTime, String endTime) {
        // Green-driving data uses the MEATDATA file type.
        STResponseData responseData = mNetDevice.exportFile(
                STNetDevExportFileType.MEATDATA,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , startTime, endTime, isExport, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 导出视频流客流
     */
    @Override
    public int exportBoradFromMdvr(int[] taskId, boolean isExport, String startTime, String endTime) {
        // Passenger flow recorded by the MDVR itself uses a different file type from exportBorad.
        STResponseData responseData = mNetDevice.exportFile(
                STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL
                , startTime, endTime, isExport, STStorageType.DEFAULT);

        return getResult(responseData);
    }

    /**
     * 导入DSM配置文件
     */
    @Override
    public int importDSMConfig(int[] taskId) {
        // DSM config import goes through upgradeFile with UPGRADE_DSM_PARAM rather than
        // importFile, so its progress is read through getUpgradeProcess.
        STResponseData responseData = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_DSM_PARAM);

        return getResult(responseData);
    }

    /**
     * 导出DSM配置文件
     */
    @Override
    public int exportDSMConfig() {

        // Builds today's full-day range the same way as exportParamsConfigFile.
        String now = format.format(new Date());

        STResponseData responseData = mNetDevice.exportFile(STNetDevExportFileType.DSM_CONFIG,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                now + "000000", now + "235959", true, STStorageType.DEFAULT);
        return getResult(responseData);
    }

    /**
     * 导入服务器配置文件
     */
    @Override
    public int importServerConfig(int taskId[]) {
        // Server config import also uses the upgrade path, with UPGRADE_SERVER_PARAM.
        STResponseData responseData = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_SERVER_PARAM);

        return getResult(responseData);
    }

    /**
     * 导入IPC配置文件
     */
    @Override
    public int importIPCConfig(int taskId[]) {
        // IPC config import uses the upgrade path with UPGRADE_IPC_PARAM.
        STResponseData responseData = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC_PARAM);

        return getResult(responseData);
    }


    /**
     * 获取导出进度
     */
    @Override
    public Object getExportFileProcess(Object type) {
        // type must be the STNetDevExportFileType used to start the export. The SDK's progress
        // object is returned as is.
        return mNetDevice.getExportFileProcess((STNetDevExportFileType) type);
    }

    @Override
    public Object getImportFileProcess() {

        // Import progress takes no type, and the SDK's progress object is returned directly.
        return mNetDevice.getImportFileProcess();

    }

//版本升级

    /**
     * 获取版本信息
     *
     * @return DeviceVersionInfoEntity
     */
    @Override
    public DeviceVersionInfoEntity queryVersionInfo() {
        // Reads version info. A missing RESPONSE or a parse error gives an empty
        // DeviceVersionInfoEntity instead of null.
        STResponseData data = mNetDevice.getDeviceVersionInfo();
        String response = data.getResponseStr();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Either check returns an empty entity. Otherwise RESPONSE is read as text and mapped
            // by Gson.
            if (!jsonObject.has("RESPONSE") || jsonObject.get("RESPONSE") == null) {
                return new DeviceVersionInfoEntity();
            }
            response = jsonObject.getString("RESPONSE");
            return gson.fromJson(response, DeviceVersionInfoEntity.class);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new DeviceVersionInfoEntity();
    }

    /**
     * 升级与确认
     *
     * @return
     */
    @Override
    public int upgradeVersion() {
        // Firmware upgrade from the file already on the device. Progress comes from
        // getUpgradeProcess.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_FIREWARE);
        return getResult(data);
    }

    /**
     * 升级CP4
     *
     * @return
     */
    @Override
    public int upgradeCP4() {
        // CP4 upgrade. queryCP4Version reads the version of the CP4 upgrade file.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CP4);
        return getResult(data);
    }

    /**
     * 获取cp4获取升级文件版本
     *
     * @return
     */
    @Override
    public String queryCP4Version() {
        // Returns RESPONSE.VERS as text, or an empty string when either key is missing or parsing
        // fails.
        STResponseData data = mNetDevice.getUpgradefileInfo(STNetDevUpgradeFileType.UPGRADE_CP4);
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE"))
                return info;
            JSONObject response = jsonObject.getJSONObject("RESPONSE");
            if (response.has("VERS")) {
                info = response.getString("VERS");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return info;
    }
    /**
     * 查询IPC列表
     */
    @Override
    public List<RedEVEntity> queryIPCList() {
        // The IPC list lives in the MDVR_REDEV parameter block, whose body is keyed by MDVR rather
        // than RESPONSE.
        STResponseData data = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_REDEV);
        String redEV = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("MDVR")) {
                return new ArrayList<RedEVEntity>();
            }
            JSONObject info = jsonObject.getJSONObject("MDVR");
            // A missing MDVR or REDEV gives an empty list. Otherwise REDEV is parsed below as a
            // JSON array of RedEVEntity.
            if (!info.has("REDEV")) return new ArrayList<RedEVEntity>();

            redEV = info.getString("REDEV");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

        // As in queryIPCVersion, the TypeToken supplies the generic list type. If parsing throws,
        // redEV is still empty when it reaches Gson.
        return gson.fromJson(redEV, new TypeToken<List<RedEVEntity>>() {
        }.getType());
    }

    /**
     * 升级IPC
     */
    @Override
    public int upgradeIPC(int channel, int[] taskId) {
        // The channel picks which IPC the upgrade file is applied to.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC, channel);
        return getResult(data);
    }

    /**
     * 升级RWATCH
     */
    @Override
    public int upgradeRWatch() {
        // RWATCH upgrade from the file on the device. upgradeRwatch is the variant that takes a
        // device id and channel.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_RWATCH);
        return getResult(data);
    }

    /**
     * 获取升级文件信息(升级文件版本)
     */
    @Override
    public DeviceVersionInfoEntity queryUpgradeFileVersion() {
        // Reads the upgrade-file software info and handles three outcomes for RESPONSE: DEVINFO
        // present, ERRORCODE present, or neither.
        STResponseData data = mNetDevice.getUpgradeFileSwInfo();
        String json;

        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new DeviceVersionInfoEntity();
            }
            JSONObject response = jsonObject.getJSONObject("RESPONSE");
            // DEVINFO holds the JSON that is mapped onto DeviceVersionInfoEntity.
            if (response.has("DEVINFO")) {
                json = response.getString("DEVINFO");
            } else {
                // Without DEVINFO, an ERRORCODE is returned inside an otherwise empty entity, so
                // callers can tell a device error from missing data.
                if (response.has("ERRORCODE")) {
                    DeviceVersionInfoEntity info = new DeviceVersionInfoEntity();
                    info.setErrorCode(response.getInt("ERRORCODE"));
                    return info;
                }
                // When neither key is present, Gson gets an empty string.
                json = "";
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            // Returns early here, so json is never used before it is assigned.
            return new DeviceVersionInfoEntity();
        }

        return gson.fromJson(json, DeviceVersionInfoEntity.class);
    }

    /**
     * 获取升级进度 (note 当前通道本身对应的位置，非通道号!!!!! )
     *
     * @param channelPosition
     * @return
     */
    @Override
    public Object getUpgradeProcess(Object type, int channelPosition) {
        // -1 means no position, and the SDK overload without one is used. type must be an
        // STNetDevUpgradeFileType.
        if (-1 == channelPosition) {
            return mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) type);
        }

        return mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) type, channelPosition);
    }

    /**
     * 获取P2升级进度
     *
     * @param type
     * @param channelPosition
     * @return
     */
    @Override
    public Object getP2UpgradeProcess(Object type, int channelPosition) {

        // The position is turned into a door type by getSTNetDeviceP2Type before the SDK call.
        return mNetDevice.getP2UpgradeProcess((STNetDevUpgradeFileType) type, getSTNetDeviceP2Type(channelPosition));
    }

    /**
     * 升级P2板
     *
     * @param channelPosition
     * @return
     */
    @Override
    public int upgradeP2(int channelPosition, int[] taskId, Object... objects) {
        // Upgrades the P2 board at the door mapped from channelPosition, and the result goes
        // through getResult.
        STResponseData data = mNetDevice.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2, getSTNetDeviceP2Type(channelPosition));
        return getResult(data);
    }

    /**
     * Maps a position to a door: 0 is DOOR_FRONT, 1 is DOOR_CENTER, and every other value,
     * negatives included, is DOOR_BEBIND. For example, 2 and -1 both map to DOOR_BEBIND.
     */
    private STNetDevUpgradeFileType.STNetDeviceP2Type getSTNetDeviceP2Type(int channelPosition) {
        STNetDevUpgradeFileType.STNetDeviceP2Type type;
        if (channelPosition == 0) {
            type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_FRONT;
        } else if (1 == channelPosition) {
            type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_CENTER;
        } else {
            type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_BEBIND;
        }
        return type;
    }

    /**
     * 升级深度版P2 3D摄像机
     */
    @Override
    public int upgradeP2TOF(int channelPosition, int[] taskId, Object... objects) {
        // Same door mapping as upgradeP2, but with the UPGRADE_P2TOF file type.
        STResponseData data = mNetDevice.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2TOF, getSTNetDeviceP2Type(channelPosition));
        return getResult(data);
    }

    /************************************ 车机状态 *******************************************/

    /**
     * 获取车机状态
     *
     * @return json
     */
    @Override
    public String getDevStatusInfo(int type) {
        // type is passed to the SDK as is, and the response text is returned unparsed.
        STResponseData data = mNetDevice.getCHNEnableAndLiveStatusInfo(type);
        return data.getResponseStr();
    }

    /************************************ 视频 *******************************************/
    /**
     * 设置音频测试状态
     */
    @Override
    public int setAudioTesting(boolean isEnterTest) {
        // Enters or leaves audio test mode. The result is remapped by getResult.
        STResponseData data = mNetDevice.setUploadAUTest(isEnterTest);
        return getResult(data);
    }

    /**
     * 停止导入导出任务
     */
    @Override
    public void stopOperationTask(Object type, int taskId) {
        // type must be an STNetDevExportFileType, which the SDK uses to choose the task to stop.
        mNetDevice.stopTask((STNetDevExportFileType) type);
    }

    @Override
    public int upgradeRemoteGDS(String filePath, int taskId) {
        // Remote GDS upgrade from a file path, tagged with taskId. The last argument is 0 for GDS.
        STResponseData data = mNetDevice.remoteUpgradeDevice(filePath, STRmoteUpgradeType.GDS, taskId, 0);
        return getResult(data);
    }

    @Override
    public int upgradeRemoteOBD(String filePath, int taskId, int enginetype) {
        // Remote OBD upgrade passes the caller's engine type as the last argument.
        STResponseData data = mNetDevice.remoteUpgradeDevice(filePath, STRmoteUpgradeType.OBD, taskId, enginetype);
        return getResult(data);
    }

    @Override
    public Object getRemoteUpgradeProcess(int taskId) {
        // Progress for the remote upgrade started with the same taskId.
        return mNetDevice.getRemoteUpgradeProcess(taskId);
    }

    @Override
    public String getDeviceGenralStatus(Object type) {
        // Queries a single status type. type must be an STQueryStatusType.
        STResponseData data = mNetDevice.GetDevGenralStatusInfo((STQueryStatusType) type);
        return data.getResponseStr();
    }

    @Override
    public String getDeviceGenralStatus(Object... types) {
        // The types' values are OR-ed into one mask so a single request covers all of them.
        // Example: types with values 1 and 4 give 5; an empty argument list gives 0.
        int statusBit = 0;
        for (Object type : types) {
            statusBit |= ((STQueryStatusType) type).getValue();
        }

        STResponseData data = mNetDevice.GetDevGenralStatusInfoByBits(statusBit);
        return data.getResponseStr();
    }

    @Override
    public int upgradeCanbox() {
        // CANBOX upgrade from the file on the device.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CANBOX);
        return getResult(data);
    }

    @Override
    public int setControlDevCmd(int type) {

        // The int code is first mapped to an STNetCtrlCmdType by getCtrlCmdType. The SDK status is
        // returned unchanged.
        return mNetDevice.SetControlDevCmd(getCtrlCmdType(type));
    }

    /**
     * Maps 0 to REBOOT, 1 to AWAIT, 2 to CLOSE, 3 to TIMING_REBOOT and 4 to SLEEP_3G. Any other
     * value, for example 7 or -1, becomes AWAKEN.
     */
    private STNetCtrlCmdType getCtrlCmdType(int type) {
        STNetCtrlCmdType cmdType;

        if (type == 0) {
            cmdType = STNetCtrlCmdType.REBOOT;
        } else if (type == 1) {
            cmdType = STNetCtrlCmdType.AWAIT;
        } else if (type == 2) {
            cmdType = STNetCtrlCmdType.CLOSE;
        } else if (type == 3) {
            cmdType = STNetCtrlCmdType.TIMING_REBOOT;
        } else if (type == 4) {
            cmdType = STNetCtrlCmdType.SLEEP_3G;
        } else {
            cmdType = STNetCtrlCmdType.AWAKEN;
        }

        return cmdType;
    }

    @Override
    public int upgradePrinter() {
        // Printer upgrade from the file on the device, with the result mapped by getResult.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_PRINTER);
        return getResult(data);
    }

    @Override
    public int exportGpsData(String startTime, String endTime, boolean isExport) {

        // GPS source data export over the given time range. The isExport flag comes last in this
        // method's parameters but is passed in the usual position.
        STResponseData data = mNetDevice.exportFile(
                STNetDevExportFileType.GPSSOURCE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                startTime, endTime, isExport, STStorageType.DEFAULT
        );
        return getResult(data);
    }

    /**
     * Sends the same upload-state flag as the other mask setters, on the calling thread, and drops
     * the result.
     */
    @Override
    public void setSoundLightAlarmUploadInfoMask(boolean is) {
        // 状态切换,上报声光警灯会上传
        mNetDevice.setUploadStateInfo(is);
    }

    @Override
    public int upgradeSoundLightAlarm() {
        // Sound-light alarm upgrade, with the result mapped by getResult.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_SLALARM);
        return getResult(data);
    }

    @Override
    public int setAdjustSixAxisWithExtern() {
        // Six-axis calibration through the GDS external device rather than the main unit.
        return mNetDevice.adjustSixAxisWithExtern(STExternDevType.GDS);
    }

    @Override
    public STResponseData getMDVRConfig(String param) {
        // Routes by login type. The response object is returned as is for the caller to read.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevParamInfo(param);
        }
        return mNetDevice.getDevParamInfo(param);
    }

    @Override
    public int setMDVRConfig(String param) {
        // Routes by login type like getMDVRConfig. param is the JSON to set.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.setDevParamInfo(param);
        }
        return mNetDevice.setDevParamInfo(param);
    }

    @Override
    public <T> String queryChannelCamera(T[] t) {
        // Reads the general device control info and returns its text.
        STResponseData data = mNetDevice.getGeneralDevCtrl();
        return data.getResponseStr();
    }

    @Override
    public <T> int switchChannelCamera(T[] t) {
        // The array must really be a ChnSigInfo[]; any other array type throws ClassCastException.
        return mNetDevice.setGeneralDevCtrl((ChnSigInfo[]) t);
    }


    @Override
    public int importDriverCheckingFile(int[] taskId) {
        // Imports the driver response confirmation file.
        STResponseData responseData = mNetDevice.importFile(STNetDevImportFileType.DRIVER_RESP_SURE);
        return getResult(responseData);
    }

    @Override
    public int deleteDriverCheckingFile() {
        // The result is collapsed: any non-zero SDK error becomes 9999 and success is 0, without
        // getResult's ERRORCODE lookup.
        STResponseData responseData = mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.REMOVE_DRIVER_CHECK_FILE.getValue());
        if (responseData.getError() != 0) {
            return 9999;
        }
        return 0;
    }

    public int proxyMsgToDevice(HashMap<String, Object> header, byte[] extData) {

        // Forwards the header map and extra bytes as given and returns only the error code of the
        // response.
        return mNetDevice.proxyMsg(header,extData).getError();
    }

    /**
     * 升级4G
     */
    @Override
    public int upgrade4G() {
        // 4G module upgrade, mapped through getResult.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_4G);
        return getResult(data);
    }


    @Override
    public int importEvidenceCategory(int[] taskId) {
        // Imports the evidence category file.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.EVIDENCE_FILE);
        return getResult(data);
    }

    @Override
    public int exportEvidenceCategory(int[] taskId) {
        // Builds today's whole-day export range, as in exportParamsConfigFile.
        String now = format.format(new Date());
        STResponseData data = mNetDevice.exportFile(
                STNetDevExportFileType.EVIDENCE_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                now + "000000", now + "235959", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 远程按下紧急事件
     */
    @Override
    public int remotePanlButton(int buttonType, String policeId) {
        // buttonType and policeId go to the SDK unchanged, and its status is returned directly.
        return mNetDevice.remoteControlButton(buttonType, policeId);
    }

    @Override
    public int exportFaceLibrary() {
        // Exports the face database as a whole file.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.FACE_DATABASE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "",
                true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 搜索局域网内设备
     */
    @Override
    public void searchLocal() {
        // Starts a local network search through STManager, without using this instance's login.
        STManager.SearchLocalDevice();
    }

    /**
     * 升级GPS模块
     */
    @Override
    public int upgradeGPS() {
        // GPS module upgrade, mapped through getResult.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_GPS);
        return getResult(data);
    }

    /**
     * 导出C28镜头配置参数
     */
    @Override
    public int exportCameraConfigDataFile() {
        // C28 camera config export, with no time range.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.C28_CAMERA_CONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "",
                true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 导入C28镜头配置参数
     */
    @Override
    public int importCameraConfigDataFile() {
        // C28 camera config import, the counterpart of the export above.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.C28_CAMERA_CONFIG_FILE);
        return getResult(data);
    }

    /**
     * 导出证据数据黑匣子文件
     */
    @Override
    public int exportEvidenceDataBlockboxFile(boolean isExport, String startTime, String endTime){
        // Evidence data export over the time range, with the isExport flag chosen by the caller.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.EVIDENCE_DATA_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime,
                isExport, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 进入验收模式
     */
    @Override
    public int enterAcceptanceMode() {
        STResponseData data = mNetDevice.enterAcceptanceMode(50);//时间写死
        return getResult(data);
    }

    @Override
    public int quitAcceptanceMode() {
        // Leaves acceptance mode. The result goes through getResult.
        STResponseData data = mNetDevice.quitAcceptanceMode();
        return getResult(data);
    }

    @Override
    public STResponseData getLogLevelConfig() {
        // Returns the raw response holding the current log levels.
        return mNetDevice.getLogLevelConfig();
    }

    @Override
    public <T> int setLogLevelConfig(List<T> levels) {
        // The list is passed as a raw List, so its element type is not checked here.
        return mNetDevice.setLogLevelConfig((List) levels);
    }

    /**
     * 导出C34镜头配置参数
     */
    @Override
    public int exportC34CameraConfigDataFile() {
        // C34 camera config export, with no time range.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.C34_CAMERA_CONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "",
                true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 导入C34镜头配置参数
     */
    @Override
    public int importC34CameraConfigDataFile() {
        // C34 camera config import.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.C34_CAMERA_CONFIG_FILE);
        return getResult(data);
    }

    /**
     * 导出motion sensor配置文件
     */
    @Override
    public int exportMotionSensorConfig() {
        // Motion sensor config export as a whole file.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "",
                true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 导入motion sensor配置文件
     */
    @Override
    public int importMotionSensorConfig() {
        // Motion sensor config import.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.MOTION_SENSOR_CONFIG_FILE);
        return getResult(data);
    }

    /**
     * 导入mp3音频文件
     */
    @Override
    public int importMP3File() {
        // Imports the school-bus alarm MP3 file type. deleteSchoolBusMp3File removes it through a
        // control event.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.SCHOOL_BUS_ALARM_MP3_FILE);
        return getResult(data);
    }

    /**
     * 获取默认参数
     * @param param json json格式的参数
     */
    @Override
    public STResponseData getMDVRDefaultConfig(String param) {
        // Default parameters are routed by login type like getMDVRConfig.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevDefaultParamInfo(param);
        }
        return mNetDevice.getDevDefaultParamInfo(param);
    }
    /**
     * 导出迪拜车牌图片
     */
    @Override
    public int exportDubaiCarPlatePicture() {
        // Exports the plate pictures as a whole file, with no time range.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "",
                true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public STResponseData restoreIPCchannel(long ipcs) {
        // Restores IPC defaults through the same request as restoreSetting, with the caller's ipcs
        // value in place of 0, and returns the raw response.
        return mNetDevice.requestSetDefault(STRestoreType.IPC,ipcs);
    }

    /**
     * 设置是否覆盖GPSOSD
     * @param isHide true 覆盖 false不覆盖
     */
    @Override
    public int hideGpsOsd(boolean isHide) {
        // Sends the OSD flag, and the result is mapped through getResult.
        STResponseData data = mNetDevice.hideGpsOSD(isHide);
        return getResult(data);
    }

    @Override
    public int upgradeControlBox() {
        // Upgrade request and getResult mapping in one expression.
        return getResult(mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CONTROL_BOX));
    }

    @Override
    public int upgradeTemperaturePanel() {
        // Temperature panel upgrade, mapped through getResult.
        return getResult(mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL));
    }

    @Override
    public int importTemperaturePanelConfig() {
        // Temperature panel config import.
        return getResult(mNetDevice.importFile(STNetDevImportFileType.TEMPERATURE_PANEL_CONFIG));
    }

    @Override
    public int exportTemperaturePanelConfig() {
        // Temperature panel config export as a whole file, with default storage.
        return getResult(mNetDevice.exportFile(STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "",
                true, STStorageType.DEFAULT));
    }

    @Override
    public int importTemperaturePanelAudioFile() {
        // Temperature panel audio file import.
        return getResult(mNetDevice.importFile(STNetDevImportFileType.TEMPERATURE_PANEL_AUDIO_FILE));
    }

    @Override
    public int restoreTemperaturePanelPwd() {
        // Restores the temperature panel password through its own SDK call, mapped through
        // getResult.
        return getResult(mNetDevice.restoreTemperturePanelPwd());
    }

    @Override
    public STResponseData getTemperaturePanelVersion() {
        // Returns the raw response with the temperature panel version.
        return mNetDevice.getTemperaturePanelVersion();
    }

    @Override
    public int yuntaiControlWidthPresetPosition(Object command, int channel, int speed, int presetPosition) {
        // command must be a YuntaiCommand. The channel, speed and preset position go through
        // unchanged.
        return mNetDevice.controlTripodHead((YuntaiCommand) command,channel,speed,presetPosition);
    }

    /**
     * 导入AI报警Mp3文件
     */
    @Override
    public int importAIAlarmMp3File() {
        // Imports the AI alarm MP3 file type. deleteAIAlarmMp3File removes it.
        return getResult(mNetDevice.importFile(STNetDevImportFileType.AI_MP3_FILE));
    }

    /**
     * 删除ai音频文件
     */
    @Override
    public int deleteAIAlarmMp3File() {
        // Deletion goes through the generic control event and getResult, unlike
        // deleteDriverCheckingFile, which collapses errors to 9999.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_AI_ALARM_MP3_FILE.getValue()));
    }

    /**
     * 删除校车音频文件
     */
    @Override
    public int deleteSchoolBusMp3File() {
        // Same control-event pattern with the school-bus MP3 delete code.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_SCHOOLBUS_ALARM_MP3_FILE.getValue()));
    }

    /**
     * 升级设备
     *
     * @param devId      设备id
     * @param mChannelId 设备通道
     * @return 0：成功，否则为失败
     */
    @Override
    public int upgradeRwatch(int devId, int mChannelId) {
        // RWATCH upgrade for a given device id and channel. The result goes through getResult.
        return getResult(mNetDevice.upgradeRwatch(devId,mChannelId));
    }

    /**
     * 获取所有设备版本信息
     *
     * @return
     */
    @Override
    public STResponseData getAllDevVersionInfo() {
        // Returns the raw response listing the version info of all devices.
        return mNetDevice.getAllDeviceVersionInfo();
    }

    /**
     * 获取客流信息
     *
     * @param doorIndex 门索引
     * @return
     */
    @Override
    public STResponseData getP3AhdData(int doorIndex) {
        // Passes the door index to the SDK and returns its raw response.
        return mNetDevice.getApcPassengerInfo(doorIndex);
    }

    /**
     * 清除客流信息
     *
     * @return
     */
    @Override
    public int clearP3AhdCountInfo(int doorIndex) {
            // Clears the count for the given door and returns the SDK status unmapped.
            return mNetDevice.clearP3AhdCountInfo(doorIndex);
    }

    /**
     * 一次升级多个子系统
     *
     */
    @Override
    public int upgradeMultiChanneledSla(int slaChannelMask, int[] slaFileMask) {
        // Both masks go to the SDK unchanged, and its status is returned without getResult.
        return mNetDevice.upgradeMultiChanneledSLAV(slaChannelMask,slaFileMask);
    }

    /**
     * 升级电源箱
     *
     */
    @Override
    public int upgradePowerBox() {
        // The generic control-event request carries only the event code, and the outcome is mapped
        // by getResult. The methods below follow the same pattern with other codes.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_POWER_BOX.getValue()));
    }

    /**
     * 导入视频加密秘钥文件
     *
     */
    @Override
    public int importVideoEncryptKey() {
        // Sends the IMPORT_VIDEO_ENCRYPT_KEY control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_VIDEO_ENCRYPT_KEY.getValue()));
    }

    /**
     * 清空视频加密秘钥文件
     *
     */
    @Override
    public int clearVideoEncryptKey() {
        // Sends the DELETE_VIDEO_ENCRYPT_KEY control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.DELETE_VIDEO_ENCRYPT_KEY.getValue()));
    }

    /**
     * 导入CAN配置
     *
     */
    @Override
    public int importCanConfig() {
        // Sends the IMPORT_CAN_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_CAN_CONFIG.getValue()));
    }

    /**
     * 导出CAN配置
     *
     */
    @Override
    public int exportCanConfig() {
        // Sends the EXPORT_CAN_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_CAN_CONFIG.getValue()));
    }
    /**
     * 导入围栏配置
     *
     */
    @Override
    public int importFanceConfig() {
        // Sends the IMPORT_FANCE_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_FANCE_CONFIG.getValue()));
    }
    /**
     * 导出围栏配置
     *
     */
    @Override
    public int exportFanceConfig() {
        // Sends the EXPORT_FANCE_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_FANCE_CONFIG.getValue()));
    }
    /**
     * 导入网络配置
     *
     */
    @Override
    public int importNetworkConfig() {
        // Sends the IMPORT_NETWORK_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_NETWORK_CONFIG.getValue()));
    }
    /**
     * 导出网络配置
     *
     */
    @Override
    public int exportNetworkConfig() {
        // Sends the EXPORT_NETWORF_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_NETWORF_CONFIG.getValue()));
    }
    /**
     * 导入526参数配置
     *
     */
    @Override
    public int import526ParamConfig() {
        // Sends the IMPORT_526_PARAM_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.IMPORT_526_PARAM_CONFIG.getValue()));
    }
    /**
     * 导出526参数配置
     *
     */
    @Override
    public int export526ParamConfig() {
        // Sends the EXPORT_526_PARAM_CONFIG control event.
        return getResult(mNetDevice.commonCtrlEventTypeCommond(STNetRequestCtrlEventType.EXPORT_526_PARAM_CONFIG.getValue()));
    }

    /**
     * 获取526存储设备密码
     *
     */
    @Override
    public STResponseData get526StoragePassword(List<Integer> indexs) {
        // The index list is passed through, and the raw response is returned for the caller to
        // parse.
        return mNetDevice.getStoragePassword(indexs);
    }

	/**
     * 主动开启视频马赛克
     */
    @Override
    public int enableVideoMosaicIfSupport() {
        // Opens the VIDEO_MOSAIC feature through the SDK's common open/close control and returns
        // its status unmapped.
        return mNetDevice.sdkCommonCtrl(STOpenCloseType.VIDEO_MOSAIC,true);
    }

    /**
     * 主动关闭视频马赛克
     */
    @Override
    public int disableVideoMosaic() {
        // Same control with false, which closes the feature.
        return mNetDevice.sdkCommonCtrl(STOpenCloseType.VIDEO_MOSAIC,false);
    }
}
