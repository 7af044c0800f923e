/*
 * Answers the device-facing interface inherited from GeneralImpl mostly with fixed JSON replies.
 * Query methods parse a JSON string embedded in the method with org.json, strip the outer RESPONSE
 * (or MDVR) envelope and map the inner text to entity classes with one shared Gson instance. A
 * smaller group forwards to the inherited mNetDevice or mP2NetDevice and returns the live reply or
 * progress object unchanged. Most command, import, export and upgrade methods return 0 or do
 * nothing. One shared instance is kept by getInstance, and the login type stored on it decides
 * which device object the two config getters ask.
 */
package com.symetia.sdk2.biz;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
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
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdownloadfile.STNetDownloadFile;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mdvr相关接口实现类，返回固定的示例数据
 */

public class GeneralFake extends GeneralImpl {
    private static final String TAG = GeneralFake.class.getSimpleName();
    /**
     * Shared by every method that maps JSON text to an entity, so no method builds its own parser.
     */
    private static final Gson gson = new Gson();
    /**
     * Holds the single instance handed out by both getInstance overloads; it is package-private
     * and static, so code in the same package can also read or replace it.
     */
    static GeneralFake mGeneral;
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Compared only against LOGIN_TYPE_P2 in getMDVRConfig and getMDVRDefaultConfig; any other
     * value, including the default 0, selects mNetDevice.
     */
    private int mLoginType;
    private STNetDeviceInfo mNetDeviceInfo;
    /**
     * Field initializers run after the GeneralImpl constructor has finished, so this receives
     * whatever mNetDevice the superclass had set by then.
     */
    private STNetDownloadFile mDownloadFile = new STNetDownloadFile(mNetDevice);
    /**
     * Values for mLoginType; only LOGIN_TYPE_P2 is tested explicitly, so LOGIN_TYPE_MDVR behaves
     * as the fallback for every non-P2 value.
     */
    public static final int LOGIN_TYPE_MDVR = 0;
    public static final int LOGIN_TYPE_P2 = 1;

    /**
     * Leaves mLoginType at 0, the same value as LOGIN_TYPE_MDVR, so an instance made through
     * getInstance() routes config calls to mNetDevice.
     */
    private GeneralFake() {
        //avoid to new
    }

    /**
     * Public, so callers can also create separate instances that bypass the shared mGeneral slot
     * and carry their own login type.
     */
    public GeneralFake(int loginType) {
        mLoginType = loginType;
    }


    /**
     * Creates the shared instance lazily on first call and otherwise returns it as is; unlike the
     * overload it never touches the stored login type, so it keeps whatever an earlier
     * getInstance(int) set.
     */
    public static GeneralFake getInstance() {
        if (mGeneral == null) {
            mGeneral = new GeneralFake();
        }
        return mGeneral;
    }


    /**
     * Assigns loginType on every call, not only on creation, because an existing instance may hold
     * another type; example: getInstance(1) then getInstance(0) leaves the shared object with type
     * 0, and every holder of it sees the change.
     */
    public static GeneralFake getInstance(int loginType) {
        if (mGeneral == null) {
            mGeneral = new GeneralFake(loginType);
        }
        mGeneral.mLoginType = loginType;
        return mGeneral;
    }

    /**
     * Unwraps RESPONSE, then INFO, and hands the INFO text to Gson. A missing level returns an
     * empty entity, while a JSONException leaves info as the empty string, for which Gson's
     * fromJson returns null rather than an entity.
     */
    @Override
    public V5FaultReportEntity queryFaultReport() {
        String info = "";
        try {
            String responseStr = "{\"KEY\":\"GETRUNINFO\",\"RESPONSE\":{\"INFO\":{\"BV\":\"1111\",\"DEV\":\"0\",\"DT\":\"2020-07-20 20:36:22\",\"F\":[{\"I\":1},{\"E\":{\"CH\":{\"C\":3,\"M\":15}},\"G\":{\"C\":0,\"J\":0,\"S\":0,\"T\":\"2000000000:00:00\",\"W\":0},\"I\":4},{\"E\":{\"CH\":{\"C\":12,\"M\":15}},\"G\":{\"C\":0,\"J\":0,\"S\":0,\"T\":\"2000000000:00:00\",\"W\":0},\"I\":8},{\"E\":{\"S\":[{\"I\":0,\"L\":2},{\"I\":1,\"L\":2}]},\"G\":{\"C\":0,\"J\":0,\"S\":0,\"T\":\"2000000000:00:00\",\"W\":0},\"I\":3}],\"SN\":\"009D0018DD\",\"V\":\"AIBOX4_5F\",\"VER\":1}}}";
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("RESPONSE")) {
                JSONObject data = jsonObject.getJSONObject("RESPONSE");
                if (data.has("INFO")) {
                    // getString on a nested object returns its JSON text, which is why Gson can
                    // parse that text again as V5FaultReportEntity.
                    info = data.getString("INFO");
                } else {
                    return new V5FaultReportEntity();
                }
            } else {
                return new V5FaultReportEntity();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return gson.fromJson(info, V5FaultReportEntity.class);
    }


    /**
     * Builds a new empty entity on each call, with no parsing and no device access.
     */
    @Override
    public V5FaultReportEntity queryHistoryFaultReport() {
        return new V5FaultReportEntity();
    }


    @Override
    public ServerState queryServerStatus() {
        // Starts from an empty ServerState so a JSONException still yields a non-null result with
        // no fields filled.
        ServerState serverState = new ServerState();
        String json = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETCMSCONNECTSTATUS\",\"RESPONSE\":{\"ADD\":[\"192.168.9.200:5556\",\"192.168.161.57:5556\",\"192.168.150.64:7445\",\"192.168.132.114:21081\"],\"CMSN\":4,\"CPT\":[0,0,2,2],\"CS\":[0,0,0,0],\"E\":[1,1,1,1],\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"M\":[0,2,0,0]},\"SESSION\":\"edb0d5d8-93d1-43e1-9c21-3e8e445e965c\"}";
        try {
            // getJSONObject throws instead of returning null when RESPONSE is absent, so that case
            // lands in the catch below.
            JSONObject object = new JSONObject(json).getJSONObject("RESPONSE");
            serverState = getServerState(object);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return serverState;
    }

    /**
     * Copies five parallel arrays into ServerState, each keeping its order, so index i in ADD,
     * CPT, CS, E and M describes the same server entry. Any absent key throws JSONException to the
     * caller.
     */
    private ServerState getServerState(JSONObject object) throws JSONException {
        ServerState serverState = new ServerState();
        // The value is discarded, but the call still throws when CMSN is missing or not numeric,
        // so the method only proceeds for replies that carry it.
        object.getInt("CMSN");
        String[] strings = getObjects(object, "ADD");
        int[] cpt = getObjectsToInt(object, "CPT");
        int[] cs = getObjectsToInt(object, "CS");
        int[] e = getObjectsToInt(object, "E");
        int[] m = getObjectsToInt(object, "M");
        serverState.setAdd(strings);
        serverState.setCpt(cpt);
        serverState.setCs(cs);
        serverState.setEnables(e);
        serverState.setM(m);
        // The count is taken from the length of the ADD array rather than from CMSN; with four
        // addresses, as in the embedded reply, cmsn becomes 4.
        serverState.setCmsn(strings.length);
        return serverState;
    }


    /**
     * Reads each element through getString, so numbers come back in their text form; an empty
     * array gives a zero-length result.
     */
    private String[] getObjects(JSONObject object, String key) throws JSONException {
        JSONArray json = object.getJSONArray(key);
        String[] result = new String[json.length()];
        for (int i = 0; i < json.length(); i++) {
            String value = json.getString(i);
            result[i] = value;

        }
        return result;
    }

    /**
     * Reads each element as text and converts it with Integer.valueOf, so 2 and "2" both give 2,
     * and an empty text becomes -1. Text that is not a whole number throws NumberFormatException,
     * which is not a JSONException and so passes the catch in queryServerStatus.
     */
    private int[] getObjectsToInt(JSONObject object, String key) throws JSONException {
        JSONArray json = object.getJSONArray(key);
        int[] result = new int[json.length()];
        for (int i = 0; i < json.length(); i++) {
            String value = json.getString(i);
            if (StringUtils.isEmpty(value)) {
                result[i] = -1;
            } else {
                result[i] = Integer.valueOf(value);
            }
        }
        return result;
    }


    /**
     * Returns the RESPONSE object as JSON text rather than as an entity, leaving parsing to the
     * caller; if RESPONSE is absent or parsing fails, the whole reply, envelope included, is
     * returned instead.
     */
    @Override
    public String queryIOStatusInfo() {
        String result = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETUPDATEIOSTATUS\",\"RESPONSE\":{\"ACC\":{\"A\":1},\"ERRORCODE\":null,\"FN\":{\"N\":0},\"IO\":[{\"NAME\":\"Sensor1\",\"NSER\":\"S1\",\"S\":0,\"SNO\":0,\"U\":21},{\"NAME\":\"Sensor2\",\"NSER\":\"S2\",\"S\":0,\"SNO\":1,\"U\":19},{\"NAME\":\"Sensor3\",\"NSER\":\"S3\",\"S\":0,\"SNO\":2,\"U\":20},{\"NAME\":\"Sensor4\",\"NSER\":\"S4\",\"S\":0,\"SNO\":3,\"U\":0},{\"NAME\":\"Sensor5\",\"NSER\":\"S5\",\"S\":0,\"SNO\":4,\"U\":0},{\"NAME\":\"Sensor6\",\"NSER\":\"S6\",\"S\":0,\"SNO\":5,\"U\":0},{\"NAME\":\"Sensor7\",\"NSER\":\"S7\",\"S\":0,\"SNO\":6,\"U\":0},{\"NAME\":\"Sensor8\",\"NSER\":\"S8\",\"S\":0,\"SNO\":7,\"U\":0}],\"P\":{\"C\":0,\"J\":\"0\",\"S\":0,\"T\":\"20200720204231\",\"V\":2,\"W\":\"0\"},\"PB\":0},\"SESSION\":\"edb0d5d8-93d1-43e1-9c21-3e8e445e965c\"}";
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("RESPONSE")) {
                return object.getString("RESPONSE");
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * Logs the parsed reply before unwrapping RESPONSE and INFO. Missing RESPONSE or INFO gives an
     * empty DevOpsEntity, and a JSONException leaves result holding the full envelope, which Gson
     * then maps against the outer keys.
     */
    @Override
    public DevOpsEntity queryDevOps() {
        String result = "{\"KEY\":\"GETRUNINFO\",\"RESPONSE\":{\"INFO\":{\"3G\":{\"BS\":0,\"IMEI\":\"861390042980287\",\"IP\":\"\",\"MN\":21,\"NM\":0,\"NT\":255,\"SI\":0,\"SIM\":\"\",\"SR\":0,\"SS\":0,\"ST\":1,\"SVER\":\"SLM730_V08\"},\"4G\":{\"BS\":0,\"IMEI\":\"861390042980287\",\"IP\":\"\",\"MN\":21,\"NM\":0,\"NT\":255,\"SI\":0,\"SIM\":\"\",\"SR\":0,\"SS\":2,\"ST\":1,\"SVER\":\"SLM730_V08\"},\"BD\":null,\"BI\":{\"SN\":\"0\",\"ST\":\"2020-07-20 20:45:00\",\"TZ\":\"+9\"},\"BT\":{\"CS\":0,\"N\":\"\",\"S\":0},\"ETH\":{\"C\":1,\"E\":[{\"N\":\"eth0\",\"V\":1}]},\"GPS\":{\"G\":{\"C\":0,\"H\":0,\"J\":0,\"M\":0,\"S\":0,\"W\":0},\"N\":0,\"S\":1,\"SI\":0},\"IPC\":{\"C\":0},\"R\":{\"CH\":4,\"CS\":[{\"C\":2,\"CAS\":2,\"S\":0},{\"C\":1,\"CAS\":1,\"S\":0},{\"C\":0,\"CAS\":1,\"S\":0},{\"C\":3,\"CAS\":1,\"S\":0}]},\"S\":[{\"ID\":2,\"O\":0,\"ST\":{\"L\":0,\"SE\":4,\"T\":0},\"T\":9},{\"ID\":1,\"O\":0,\"ST\":{\"L\":0,\"SE\":4,\"T\":0},\"T\":9},{\"ID\":0,\"O\":0,\"ST\":{\"L\":0,\"SE\":4,\"T\":0},\"T\":8}],\"SERIAL\":{\"C\":1,\"SS\":[{\"N\":\"RS232-1\",\"S\":0}]},\"SWI\":{\"MCUV\":\"AIBOX4_V262.C_T200624.02\",\"MPUV\":\"T20051301\"},\"T\":{\"I\":4200,\"O\":4200},\"UPS\":{\"OV\":0,\"S\":0},\"V\":1860,\"WIFI\":{\"ID\":\"\",\"IP\":\"\",\"MAC\":\"00:00:00:00:00:00\",\"MS\":0,\"N\":\"ra0\",\"SL\":0}}}}";
        try {
            JSONObject jsonObject = new JSONObject(result);
            LogManager.d(TAG, jsonObject.toString());
            if (jsonObject.has("RESPONSE")) {
                JSONObject data = jsonObject.getJSONObject("RESPONSE");
                if (data.has("INFO")) {
                    result = data.getString("INFO");
                } else {
                    return new DevOpsEntity();
                }
            } else {
                return new DevOpsEntity();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return gson.fromJson(result, DevOpsEntity.class);
    }


    /**
     * Only one envelope level is removed because the storage fields sit directly under RESPONSE,
     * so the whole RESPONSE text goes to Gson; a missing RESPONSE gives an empty entity.
     */
    @Override
    public StorageInfoEntity queryStorageInfo() {
        String result = "{\"KEY\":\"GETDISKINFO\",\"RESPONSE\":{\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"STORAGECOUNT\":2,\"STORAGEINDEX\":[0,1],\"STORAGELASTSIZE\":[0,0],\"STORAGEPOSITION\":[0,0],\"STORAGESNO\":[\"\",\"\"],\"STORAGESTATUS\":[0,0],\"STORAGETOTALSIZE\":[0,0],\"STORAGETYPE\":[2,2],\"STORAGEUNIT\":[0,0]}}";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("RESPONSE")) {
                result = jsonObject.getString("RESPONSE");
            } else {
                return new StorageInfoEntity();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return gson.fromJson(result, StorageInfoEntity.class);
    }

    @Override
    public List<IPCVersionEntity> queryIPCVersion(int channel) {
        KLog.e("ai", "GeneralImpl.queryIPCVersion() ");
        String result = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETIPCVERS\",\"RESPONSE\":{\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"VERS\":[{\"INDEX\":3,\"V\":\"\"}]},\"SESSION\":\"ff7f6d2d-86f3-4ebe-82ef-4f06c1846c08\"}";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("RESPONSE")) {
                JSONObject data = jsonObject.getJSONObject("RESPONSE");
                if (data.has("VERS")) {
                    result = data.getString("VERS");
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // A TypeToken subclass captures List<IPCVersionEntity> because generic element types are
        // erased at runtime; with List.class alone Gson would have no element class to build.
        Type type = new TypeToken<List<IPCVersionEntity>>() {
        }.getType();
        return gson.fromJson(result, type);
    }


    /**
     * startTime and endTime are not read. RESPONSE is passed to IGsonUtils.analysisFaultInfo as a
     * JSONObject, not as text, and the method returns null when RESPONSE is missing or parsing
     * throws, unlike most queries here, which fall back to an empty entity.
     */
    @Override
    public MainTainInfo mainTainCheckInfo(String startTime, String endTime) {
        String json = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"DEVVERIFY\",\"RESPONSE\":{\"ERRORCODE\":null,\"F\":[null,null,{\"DT\":\"20200720000000\",\"SN\":\"\"},null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],\"R\":{\"ONL\":210,\"RNO\":0,\"TS\":0},\"S\":{\"SNO\":0},\"T\":\"20200720210202\"},\"SESSION\":\"ff7f6d2d-86f3-4ebe-82ef-4f06c1846c08\"}\n";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("RESPONSE")) {
                    JSONObject object = jsonObject.getJSONObject("RESPONSE");
                    return IGsonUtils.analysisFaultInfo(object);
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }

        }
        return null;
    }


    /**
     * The utcTime and timeZone arrays are not written; the time comes back only through the
     * returned UtcEntity. getString throws when RESPONSE is missing, so that case and any parse
     * error both reach the empty entity at the end.
     */
    @Override
    public MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] utcTime, String[] timeZone) {
        String responseStr = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETCTRLUTC\",\"RESPONSE\":{\"CURT\":1595247368,\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"Z\":\"540A\"},\"SESSION\":\"624dc098-42ff-4cf4-992b-39d1055a2a90\"}";

        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            String responseStr2 = jsonObject.getString("RESPONSE");
            return gson.fromJson(responseStr2, MainTainInfo.UtcEntity.class);
        } catch (JSONException e) {
            LogManager.e(TAG, e.getMessage());
        }
        return new MainTainInfo.UtcEntity();
    }

    /**
     * Turns a response's error value into a result code. For 7 the code is read from
     * RESPONSE.ERRORCODE in the reply text, 5 becomes 9999, and other values pass through;
     * example: error 7 with ERRORCODE 3 gives 3, error 7 with no RESPONSE gives -1, and error 7
     * whose text fails to parse keeps 7.
     */
    private int getLoginResult(STResponseData responseData) {
        int result = responseData.getError();
        if (result == 7) {
            try {
                String json = responseData.getResponseStr();
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("RESPONSE")) {
                    JSONObject data = jsonObject.getJSONObject("RESPONSE");
                    result = data.getInt("ERRORCODE");
                } else {
                    return -1;
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        } else if (result == 5) {
            result = 9999;
        }
        return result;
    }

    /*********************************************************************************************
     ******************************下载导入升级 文件相关接口*****************************************
     ********************************************************************************************/

    private int getResult(STResponseData responseData) {
        // Same mapping as getLoginResult, except that ERRORCODE is looked up at the top level of
        // the reply and a missing key keeps the original value instead of giving -1; example:
        // error 7 with a top-level ERRORCODE of 12 gives 12, and error 5 gives 9999.
        int result = responseData.getError();
        if (result == 7) {
            try {
                String json = responseData.getResponseStr();
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("ERRORCODE")) {
                    result = jsonObject.getInt("ERRORCODE");
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        } else if (result == 5) {
            result = 9999;
        }
        return result;
    }

    /**
     * Forwards to the live device; the argument must be an STNetDevExportFileType or null,
     * otherwise the cast throws ClassCastException.
     */
    @Override
    public Object getExportFileProcess(Object exportFileType) {
        return mNetDevice.getExportFileProcess((STNetDevExportFileType) exportFileType);
    }


    /**
     * Forwards to the live device and returns its progress object without conversion.
     */
    @Override
    public Object getImportFileProcess() {
        return mNetDevice.getImportFileProcess();
    }


    /***********************************************************************************************
     ************************************** 版本相关接口 ****************************************
     **********************************************************************************************/

    @Override
    public DeviceVersionInfoEntity queryVersionInfo() {
        // The reply is split across lines for readability; org.json ignores whitespace between
        // tokens. The has check runs before get, which would throw for a missing key, and any miss
        // or parse error falls through to an empty entity.
        String json = "{\n" +
                "    \"KEY\":\"GETDEVVER\",\n" +
                "    \"RESPONSE\":{\n" +
                "        \"APPVERSION\":\"T20062402\",\n" +
                "        \"CP4\":\"\",\n" +
                "        \"KERNEL\":\"T20061100\",\n" +
                "        \"MANVERSION\":\"AIBOX4_V262.C_T200624.02\",\n" +
                "        \"MCU\":\"T20051301\",\n" +
                "        \"ROOTFS\":\"T20061700\",\n" +
                "        \"RWV\":\"\",\n" +
                "        \"UBOOT\":\"T20061100\",\n" +
                "        \"WMV\":[\n" +
                "            \"SLM730_V08\",\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"PTMV\":{\n" +
                "            \"MVER\":\"testv2.1.3\",\n" +
                "            \"AVER\":\"test v1.0.0\"\n" +
                "        }\n" +
                "    }\n" +
                "}";
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("RESPONSE") && object.get("RESPONSE") != null) {
                json = object.getString("RESPONSE");
                return gson.fromJson(json, DeviceVersionInfoEntity.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return new DeviceVersionInfoEntity();
    }

    /**
     * Unlike queryVersionInfo, this asks the live device for CP4 upgrade-file info and returns the
     * VERS value as text; a missing RESPONSE or VERS, or a reply that does not parse, all give an
     * empty string.
     */
    @Override
    public String queryCP4Version() {
        String version = "";
        try {
            STResponseData stResponseData = mNetDevice.getUpgradefileInfo(STNetDevUpgradeFileType.UPGRADE_CP4);
            JSONObject jsonObject = new JSONObject(stResponseData.getResponseStr());
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("VERS")) {
                    version = jsonObject.getString("VERS");
                }
            } else {
                return "";
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return version;
    }


    /**
     * 获取IPC列表
     */
    @Override
    public List<RedEVEntity> queryIPCList() {
        // Reads the REDEV array under MDVR, not under RESPONSE as the other queries do, and maps
        // each entry in order to a RedEVEntity; a missing MDVR or REDEV returns an empty list.
        String json = "{\"MDVR\":{\"REDEV\":[{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.101\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":1,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.102\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":1,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.103\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":1,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":1,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":3,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.103\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":4,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.105\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.106\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.107\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.108\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0}]},\"SERIAL\":0}";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("MDVR")) {
                JSONObject data = jsonObject.getJSONObject("MDVR");
                if (data.has("REDEV")) {
                    json = data.getString("REDEV");
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // Same generic-type capture as in queryIPCVersion, here for a list of RedEVEntity.
        Type type = new TypeToken<List<RedEVEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Builds a new empty entity without contacting the device, so every version field keeps its
     * default.
     */
    @Override
    public DeviceVersionInfoEntity queryUpgradeFileVersion() {
        return new DeviceVersionInfoEntity();
    }

    /***********************************************************************************************
     ************************************ 数据导入，导出，下载 升级 ************************************
     **********************************************************************************************/

    @Override
    public Object getUpgradeProcess(Object upgradeFileType, int channel) {
        // A channel of -1 selects the overload without a channel; any other value, including other
        // negatives, is passed through as a channel. The file type must be an
        // STNetDevUpgradeFileType for the cast to succeed.
        if (-1 == channel) {
            return mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) upgradeFileType);
        } else {
            return mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) upgradeFileType, channel);
        }

    }

    /*********************************************************************************************
     ********************************************P2接口 *******************************************
     ********************************************************************************************/

    @Override
    public Object getP2UpgradeProcess(Object versionType, int position) {
        // Converts the position to a door type through getSTNetDeviceP2Type before forwarding, so
        // position 0 asks about DOOR_FRONT and 1 about DOOR_CENTER.
        return mNetDevice.getP2UpgradeProcess((STNetDevUpgradeFileType) versionType, getSTNetDeviceP2Type(position));
    }

    /**
     * Maps 0 and 1 explicitly and sends every other value, including negatives and values above 2,
     * to DOOR_BEBIND; example: position 5 gives DOOR_BEBIND.
     */
    private STNetDevUpgradeFileType.STNetDeviceP2Type getSTNetDeviceP2Type(int position) {
        STNetDevUpgradeFileType.STNetDeviceP2Type result;
        if (position == 0) {
            result = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_FRONT;
        } else if (1 == position) {
            result = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_CENTER;
        } else {
            result = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_BEBIND;
        }
        return result;
    }


    @Override
    public Object getRemoteUpgradeProcess(final int taskId) {
        // Forwards the task id unchanged; no check is made that a task with this id was started
        // here.
        return mNetDevice.getRemoteUpgradeProcess(taskId);
    }

    @Override
    public String getDeviceGenralStatus(Object stQueryStatusType) {
        // Returns the raw reply text from the device; the argument must be an STQueryStatusType or
        // null for the cast to succeed.
        STResponseData stResponseData = mNetDevice.GetDevGenralStatusInfo((STQueryStatusType) stQueryStatusType);
        return stResponseData.getResponseStr();


    }

    /**
     * Maps codes 0 to 4 in order onto fixed commands and treats every other value, such as 5 or
     * -1, as AWAKEN, so an out-of-range code still yields a command rather than an error.
     */
    private STNetCtrlCmdType getCtrlCmdType(int cmd) {
        if (cmd == 0) {
            return STNetCtrlCmdType.REBOOT;
        } else if (cmd == 1) {
            return STNetCtrlCmdType.AWAIT;
        } else if (cmd == 2) {
            return STNetCtrlCmdType.CLOSE;
        } else if (cmd == 3) {
            return STNetCtrlCmdType.TIMING_REBOOT;
        } else if (cmd == 4) {
            return STNetCtrlCmdType.SLEEP_3G;
        } else {
            return STNetCtrlCmdType.AWAKEN;

        }
    }


    /**
     * 获取网络配置信息
     *
     * @param sendJson 参数
     * @return -返回网络配置信息
     */

    @Override
    public STResponseData getMDVRConfig(String sendJson) {
        STResponseData responseData;
        // Only LOGIN_TYPE_P2 routes to mP2NetDevice. Because mLoginType lives on the shared
        // instance, a later getInstance(int) call changes which device this method asks.
        if (mLoginType == LOGIN_TYPE_P2) {
            responseData = mP2NetDevice.getDevParamInfo(sendJson);
        } else {
            responseData = mNetDevice.getDevParamInfo(sendJson);
        }
        return responseData;
    }


    @Override
    public <T> String queryChannelCamera(T[] chnSigInfos) {
        // The chnSigInfos argument is not read; the reply text of getGeneralDevCtrl is returned as
        // is.
        STResponseData responseData = mNetDevice.getGeneralDevCtrl();
        return responseData.getResponseStr();
    }


    @Override
    public STResponseData getLogLevelConfig() {
        // Returns the device's response object without inspecting its error value.
        return mNetDevice.getLogLevelConfig();
    }

    @Override
    public STResponseData getMDVRDefaultConfig(String sendJson) {
        STResponseData responseData = null;
        // Routes like getMDVRConfig but asks for default parameters; both branches assign
        // responseData, so the null initial value is always replaced.
        if (mLoginType == LOGIN_TYPE_P2) {
            responseData = mP2NetDevice.getDevDefaultParamInfo(sendJson);
        } else {
            responseData = mNetDevice.getDevDefaultParamInfo(sendJson);
        }
        return responseData;
    }


    @Override
    public STResponseData restoreIPCchannel(long channelBits) {
        // channelBits is forwarded unchanged together with the IPC restore type; no range check is
        // made here, so 0 is forwarded as well.
        return mNetDevice.requestSetDefault(STRestoreType.IPC, channelBits);
    }


    @Override
    public int adjustSixAxis() {
        return 0;
    }


    /**
     * None of the three arguments is read, so no channel is changed for any input.
     */
    @Override
    public int controlAhdChannel(int channel, Object operaType, int taskId) {
        return 0;
    }


    /**
     * The credentials are neither read nor stored.
     */
    @Override
    public int controlHWConfigTable(Object cmdType, String username, String oldPassword, String newPassword) {
        return 0;
    }


    @Override
    public int deleteDriverCheckingFile() {
        return 0;
    }


    @Override
    public int enterAcceptanceMode() {
        return 0;
    }


    @Override
    public int exportAllAlarmLog(int[] taskId, boolean isExportAll, String startTime, String endTime, Object storageType, boolean convertTxt) {
        return 0;

    }


    @Override
    public int exportAllDialLog(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportAllUserLog(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportBlackBoxFile(int[] taskId, int dlEventType, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportBorad(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportBoradFromMdvr(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportBoradPararm(int[] taskId) {
        return 0;
    }


    @Override
    public int exportC34CameraConfigDataFile() {
        return 0;
    }


    @Override
    public int exportCameraConfigDataFile() {
        return 0;
    }


    @Override
    public int exportDsmAlarmLog(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportDubaiCarPlatePicture() {
        return 0;
    }


    @Override
    public int exportEvidenceCategory(int[] taskIds) {
        return 0;
    }

    @Override
    public int exportEvidenceDataBlockboxFile(boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportFaceLibrary() {
        return 0;
    }

    @Override
    public int exportFence(int[] taskId) {
        return 0;
    }


    @Override
    public int exportGDSConfigFile(int[] taskId) {
        return 0;
    }


    @Override
    public int exportGpsData(String startTime, String endTime, boolean isExportAll) {
        return 0;
    }


    @Override
    public int exportGreenDriver(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportHWConfigFile(int[] taskId) {

        return 0;
    }


    @Override
    public int exportImage(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int exportMainTainRecord(int downloadType, String path, String startTime, String endTime, int taskId) {
        return 0;
    }


    @Override
    public int exportMotionSensorConfig() {
        return 0;
    }


    @Override
    public int exportParamsConfigFile(int[] taskId) {
        return 0;
    }


    @Override
    public int exportPrintData(int[] taskId, boolean isExportAll, String startTime, String endTime) {
        return 0;
    }


    @Override
    public int formatting(int storageIndex, Object formatType) {
        return 0;
    }

    @Override
    public String getCameraInfo() {
        return "{\"MDVR\":{\"PCA\":[{\"BL\":0,\"BLV\":31,\"BM\":0,\"DN\":2,\"EDN\":0,\"EM\":0,\"EMAX\":50,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":31,\"GVM\":0,\"HEN\":1,\"ISM\":0,\"LF\":3,\"LT\":2,\"RT\":0,\"SM\":1,\"W\":0,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":31,\"BM\":0,\"DN\":1,\"EDN\":0,\"EM\":0,\"EMAX\":50,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":31,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":3,\"LT\":1,\"RT\":0,\"SM\":0,\"W\":0,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":31,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":50,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":31,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":1,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":0,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128}]},\"SERIAL\":0}\n";
    }


    @Override
    public String getDevInfo() {
        return "{\"KEY\":\"GETDEVINFOEX\",\"RESPONSE\":{\"ACHN\":0,\"CARNAME\":\"AIBOX4_5F\",\"CHANNEL\":4,\"CMPNAME\":\"\",\"CNAME\":\"CUSTOMER_NULL\",\"DEVNAME\":\"AIBOX40\",\"DSNO\":\"009D0018DD\",\"FSV\":1,\"ISUTC\":0,\"LEVEL\":2,\"MTYPE\":94,\"PV\":0,\"SSID\":\"5a844924-188e-4773-b105-cee3d8da9462\",\"STYPE\":81,\"StreamName\":\"\",\"TSE\":0}}\n";
    }

    @Override
    public String getDevStatusInfo(int statusBits) {
        return "{\"KEY\":\"GETDEVSTATUSINFO\",\"RESPONSE\":{\"CPI\":{\"CH\":[{\"MD\":0,\"PROT\":0,\"TYPE\":6},{\"MD\":1,\"PROT\":0,\"TYPE\":8},{\"MD\":0,\"PROT\":0,\"TYPE\":2},{\"MD\":0,\"PROT\":0,\"TYPE\":22}]},\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"TSI\":{\"IES\":0}}}\n";
    }


    @Override
    public String getDownloaddataProcess(int taskId) {
        return "";
    }

    @Override
    public String getHWConfigTableInfo() {
        return "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETHWCONFIGTABLE\",\"RESPONSE\":{\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"RCT\":{\"AC\":3,\"AIN\":0,\"CP4\":0,\"CTE\":1,\"DC\":0,\"ESD\":0,\"GPS\":0,\"ISD\":0,\"STC\":0,\"STCI\":[{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0}],\"UPS\":0,\"VN\":1,\"WF\":0,\"WR\":1},\"SCT\":{\"AC\":0,\"AIN\":1,\"CP4\":0,\"CTE\":1,\"DC\":6,\"ESD\":0,\"GPS\":0,\"ISD\":1,\"STC\":0,\"STCI\":[{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0}],\"UPS\":0,\"VN\":1,\"WF\":0,\"WR\":1}},\"SESSION\":\"ff7f6d2d-86f3-4ebe-82ef-4f06c1846c08\"}";
    }

    @Override
    public String getSendFileProcess(int taskId) {
        return "";
    }


    @Override
    public String getTempUnit() {
        return "{\"MDVR\":{\"GSP\":{\"TM\":0}},\"SERIAL\":0}";
    }


    @Override
    public int hideGpsOsd(boolean isHide) {
        return 0;
    }


    @Override
    public int importC34CameraConfigDataFile() {
        return 0;
    }


    @Override
    public int importCameraConfigDataFile() {
        return 0;
    }

    @Override
    public int importDSMConfig(int[] taskId) {
        return 0;
    }


    @Override
    public int importDriverCheckingFile(int[] taskId) {
        return 0;
    }


    @Override
    public int importEvidenceCategory(int[] taskIds) {
                return 0;

    }


    @Override
    public int importFence(int[] taskId) {
        return 0;
    }


    @Override
    public int importGDSConfigFile(int[] taskId) {
        return 0;
    }


    @Override
    public int importHWConfigFile(int[] taskId) {

        return 0;
    }


    @Override
    public int importIPCConfig(int[] taskId) {
        return 0;
    }


    @Override
    public int importMP3File() {
        return 0;
    }


    @Override
    public int importMotionSensorConfig() {
        return 0;

    }


    @Override
    public int importParamsConfigFile(int[] taskId) {
        return 0;
    }


    @Override
    public int importServerConfig(int[] taskId) {
        return 0;
    }


    @Override
    public int loginDevice(String deviceIp, int mediaPort, String userName, String passWord, Object object, boolean useMd5Normal) {
        return 0;
    }


    @Override
    public int logout(Object object) {
        return 0;

    }


    @Override
    public int proxyMsgToDevice(HashMap<String, Object> param, byte[] expandData) {
        return 0;
    }


    @Override
    public int quitAcceptanceMode() {
        return 0;
    }


    @Override
    public int remoteExportGDSConfig(String szFilePath, int nTaskID) {
        return 0;
    }


    @Override
    public int remoteImportGDSConfig(String szFileName, int nTaskID) {
        return 0;
    }


    @Override
    public int remotePanlButton(int mButtonType, String strPoliceID) {
        return 0;
    }


    @Override
    public int restoreSetting() {
        return 0;
    }


    @Override
    public void searchLocal() {
    }


    @Override
    public int sendFileToDevice(Object locationType, String path, int taskId) {
                return 0;

    }


    @Override
    public int setAdjustSixAxisWithExtern() {
        return 0;
    }


    @Override
    public int setAudioTesting(boolean isTest) {
        return 0;
    }

    @Override
    public int setCameraInfo(String strCameraInfo) {
        return 0;
    }


    @Override
    public int setCarLockState(boolean isLocked) {
        return 0;
    }


    @Override
    public int setControlDevCmd(int cmd) {
        return 0;
    }


    @Override
    public void setLockStateUploadInfoMask(boolean isUpload) {
    }


    @Override
    public <T> int setLogLevelConfig(List<T> list) {
        return 0;
    }


    @Override
    public int setMDVRConfig(String sendJson) {
        return 0;
    }


    @Override
    public void setObdUploadInfoMask(boolean isUpload) {
    }

    @Override
    public void setOilSwitch(boolean isOpen) {
    }


    @Override
    public void setRwatchUploadInfoMask(boolean isUpload) {
    }


    @Override
    public void setSoundLightAlarmUploadInfoMask(boolean isUpload) {
    }


    @Override
    public void setTemperatureSwitch(boolean isOpen) {
    }


    @Override
    public int setUploadStateInfo(boolean isOpenUpload) {
        return 0;
    }


    @Override
    public void stopOperationTask(Object fileType, int taskId) {
    }


    @Override
    public <T> int switchChannelCamera(T[] chnSigInfos) {
        return 0;
    }


    @Override
    public int upgrade4G() {
        return 0;
    }


    @Override
    public int upgradeCP4() {
        return 0;
    }


    @Override
    public int upgradeCanbox() {
        return 0;
    }


    @Override
    public int upgradeControlBox() {
        return 0;
    }


    @Override
    public int upgradeGDS(int[] taskId) {
        return 0;
    }


    @Override
    public int upgradeGPS() {
        return 0;
    }


    @Override
    public int upgradeIPC(int channel, int[] taskId) {
        return 0;
    }


    @Override
    public int upgradeP2(int bitPosition, int[] taskId, Object... objects) {
        return 0;
    }

    @Override
    public int upgradeP2TOF(int bitPosition, int[] taskId, Object... objects) {
        return 0;
    }


    @Override
    public int upgradePrinter() {
        return 0;

    }


    @Override
    public int upgradeRWatch() {
        return 0;
    }


    @Override
    public int upgradeRemoteGDS(String filePath, int taskId) {
        return 0;
    }


    @Override
    public int upgradeRemoteOBD(String filePath, int taskId, int enginetype) {
        return 0;
    }


    @Override
    public int upgradeSoundLightAlarm() {
        return 0;
    }


    @Override
    public int upgradeVersion() {
        return 0;
    }
}
