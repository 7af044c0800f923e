/*
 * Stores this app's settings, login and server details, photo options, decode choices and cached
 * object lists in one private Android SharedPreferences file. Callers normally reach it through
 * getInstance, which builds a single shared instance from the application context. Most scalar
 * values use a get/set pair on one key, and each getter has a fixed fallback for when the key has
 * never been written. Lists of Serializable entities are turned into strings by SerializableUtil
 * before being stored, and the per-channel cross-line map is stored as JSON text. Setters use
 * commit or apply, and getters see new values either way because both update the in-memory copy at
 * once.
 */
package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.FaultType;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.ibase.utils.StringUtils;
import com.prirotor.mdvr.direct.c6d_entity.TestItemInfo;
import com.prirotor.mdvr.direct.entity.RoleUser;
import com.prirotor.mdvr.direct.entity.WifiInfo;
import com.seldetor.video.utils.SerializableUtil;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a single SharedPreferences handle. Every getter and setter works through a key constant
 * declared here, so two methods share data only when they use the same key.
 */
public class SharedPreferencesUtil {
    /**
     * Each constant's string value is the entry name inside the preferences file. Changing a value
     * leaves data saved under the old name unreachable, so existing installs would fall back to
     * defaults.
     */
    public static final String ALL_TASK = "ALL_TASK";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String KEY_OFFLINE_MAINTAIN_START_TIME = "KEY_OFFLINE_MAINTAIN_START_TIME";
    public static final String KEY_OFFLINE_MAINTAIN_FINISH_TIME = "KEY_OFFLINE_MAINTAIN_FINISH_TIME";

    public static final String START_TIME = "START_TIME";
    public static final String START_FORMAT_TIME = "START_FORMAT_TIME";
    public static final String SERVER_IP = "SERVER_IP";
    public static final String SERVER_PORT = "SERVER_PORT";
    public static final String SERVER_REMEMBER_PWD = "SERVER_REMEMBER_PWD";
    public static final String UPLOAD_TYPE = "UPLOAD_TYPE";
    /**
     * The value is spelled exactly like the constant name. A saved provider is found only under
     * this exact string, so correcting the spelling would lose stored values.
     */
    public static final String LOACATION_PROVIDER = "LOACATION_PROVIDER";
    public static final String REGISTRATION_ID = "REGISTRATION_ID";
    public static final String KEY_IS_IN_ACCEPTANCE_MODE = "KEY_IS_IN_ACCEPTANCE_MODE";
    /**
     * Private key read and written only by putCrossLineMapOfChannel and getCrossLineMapOfChannel.
     * Its value is JSON text, not a primitive.
     */
    private static final String KEY_CHANNEL_CROSS_LINE = "KEY_CHANNEL_CROSS_LINE";

    /**
     * Private key used only by getDeviceNo and setDeviceNo.
     */
    private static final String KEY_DEVICE_NO = "KEY_DEVICE_NO";

    public static final String KEY_ROLE_USER = "KEY_ROLE_USER";
    public static final String TEST_INFO = "TEST_INFO";
    public static final String KEY_FAULTS_TYPE = "KEY_FAULTS_TYPE";
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";

    public static final String KEY_IS_SAVE = "KEY_IS_SAVE";
    public static final String KEY_IS_CENTER = "KEY_IS_CENTER";
    public static final String KEY_IS_DRAWTEXT = "KEY_IS_DRAWTEXT";
    public static final String KEY_LINE_Y = "KEY_LINE_Y";
    public static final String KEY_WIFIINFO = "KEY_WIFIINFO";
    /**
     * Unlike most keys, the stored name lacks the KEY_ prefix. The string value is what matters
     * when reading existing data.
     */
    public static final String KEY_BlackBoxGpsFrame = "BlackBoxGpsFrame";
    public static final String KEY_USER_SECONDPWD = "KEY_USER_SECONDPWD";
    public static final String KEY_INPUT_CAR_NUMBER = "KEY_INPUT_CAR_NUMBER";
    public static final String KEY_PLATFORM_IP = "KEY_PLATFORM_IP";
    public static final String KEY_PLATFORM_USER = "KEY_PLATFORM_USER";
    public static final String KEY_PLATFORM_PWD = "KEY_PLATFORM_PWD";
    public static final String KEY_PLATFORM_PORT = "KEY_PLATFORM_PORT";
    public static final String KEY_CROSS_LINE_STRING = "KEY_CROSS_LINE_STRING";
    public static final String KEY_DETECTION_RECTANGLE_STRING = "KEY_DETECTION_RECTANGLE_STRING";
    public static final String KEY_LONG_CLICK_NOTICE = "KEY_LONG_CLICK_NOTICE";
    public static final String KEY_GUIDELINE = "KEY_GUIDELINE";

    public static final String KEY_PREVIEW_DECODE_TYPE = "KEY_PREVIEW_DECODE_TYPE";
    public static final String KEY_PREVIEW_HARDWARE_DECODE_TYPE = "KEY_PREVIEW_HARDWARE_DECODE_TYPE";

    /**
     * Private key used only by isAgreedUserPrivacy and setAgreedUserPrivacy.
     */
    private static final String KEY_USER_PRIVACY_AGREED = "KEY_USER_PRIVACY_AGREED";

    /**
     * 默认平台IP/端口/user/password
     */
    private static final String DEFAULT_PLATFORM_IP = "192.168.151.43";
    /**
     * The platform getters return these fallbacks until the matching setter has stored a value.
     * Writing an empty string stores that empty string and no longer falls back.
     */
    private static final String DEFAULT_PLATFORM_USER = "admin";
    private static final String DEFAULT_PLATFORM_PAWD = "123456";
    private static final String DEFAULT_PLATFORM_PORT = "8000";

    public static final String KEY_SHOULD_SHOW_YUE_BIAO_DECLARATION_DIALOG = "KEY_SHOULD_SHOW_YUE_BIAO_DECLARATION_DIALOG";

    public static final String KEY_526_HDD_PASSWORD_CHECK = "KEY_526_HDD_PASSWORD_CHECK";
    public static final String KEY_526_SD_PASSWORD_CHECK = "KEY_526_SD_PASSWORD_CHECK";
    /**
     * Lazily created by getInstance and guarded by the class lock that its static synchronized
     * modifier takes.
     */
    private static SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Backing store for every method. All instances open the same named file, so they read and
     * write the same data.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Returns the one shared instance, creating it on the first call. Being static synchronized,
     * two threads calling this first cannot both construct an instance.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context mContext) {
        if (mSharedPreferencesUtil == null) {
            // Passing the application context means the singleton does not hold on to the Activity
            // or Service that made the first call.
            mSharedPreferencesUtil = new SharedPreferencesUtil(mContext.getApplicationContext());
        }
        return mSharedPreferencesUtil;
    }

    /**
     * The constructor is public, so extra instances can be made, but they open the same file name
     * and therefore share stored values.
     */
    public SharedPreferencesUtil(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        mSharedPreferences = context.getSharedPreferences("SharedPreferencesUtil", Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk synchronously on the calling thread and returns a success flag, which
     * this method discards.
     */
    public void setCrossLineStatus(boolean status) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_CROSS_LINE_STRING, status);
        editor.commit();
    }

    public boolean getCrossLineStatus() {
        return mSharedPreferences.getBoolean(KEY_CROSS_LINE_STRING, false);
    }

    public void setDetectionRectangleStatus(boolean status) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_DETECTION_RECTANGLE_STRING, status);
        editor.commit();
    }

    public boolean getDetectionRectangleStatus() {
        return mSharedPreferences.getBoolean(KEY_DETECTION_RECTANGLE_STRING, false);
    }

    public void setLongClickStatus(boolean status) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_LONG_CLICK_NOTICE, status);
        editor.commit();
    }

    public boolean getLongClickStatus() {
        // Defaults to true, unlike the other display flags, so the long-click notice is on until
        // it is turned off.
        return mSharedPreferences.getBoolean(KEY_LONG_CLICK_NOTICE, true);
    }

    public void setMainTainStaffName(String mUserName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USERNAME, mUserName);
        editor.commit();
    }

    public String getMainTainStaffName() {
        return mSharedPreferences.getString(KEY_USERNAME, "");
    }

    public void setMainTainStaffPwd(String mPwd) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_PASSWORD, mPwd);
        editor.commit();
    }

    public String getMainTainStaffPwd() {
        return mSharedPreferences.getString(KEY_PASSWORD, "");
    }

    public boolean isLogin() {
        return mSharedPreferences.getBoolean(IS_LOGIN, false);
    }

    public void setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(IS_LOGIN, isLogin);
        editor.commit();
    }

    /**
     * The fallback is computed by DateUtils on every call and is not saved. Until setStartTime
     * runs, two calls can return different times.
     */
    public String getStartTime() {
        return mSharedPreferences.getString(START_TIME, DateUtils.getCurrentTime());
    }

    public void setStartTime(String mStartTime) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(START_TIME, mStartTime);
        editor.commit();
    }

    /**
     * Same fallback behaviour as getStartTime, but uses the formatted-time helper from DateUtils.
     */
    public String getStartFormatTime() {
        return mSharedPreferences.getString(START_FORMAT_TIME, DateUtils.getCurrentFormatTime());
    }

    public void setStartFormatTime(String mStartTime) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(START_FORMAT_TIME, mStartTime);
        editor.commit();
    }

    /**
     * Returns a fixed built-in host string when no IP has been saved.
     */
    public String getMaintainServerIP() {
        return mSharedPreferences.getString(SERVER_IP, "192.168.240.1");
    }

    public void setMaintainServerIP(String mServerAddress) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SERVER_IP, mServerAddress);
        editor.commit();
    }

    /**
     * The port is kept as a String. It falls back to "80" until setMaintainServerPort stores one.
     */
    public String getMaintainServerPort() {
        return mSharedPreferences.getString(SERVER_PORT, "80");
    }


    public void setMaintainServerRememberPwd(boolean rememberPwd) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SERVER_REMEMBER_PWD, rememberPwd);
        editor.commit();
    }

    public boolean getMaintainServerRememberPwd() {
        return mSharedPreferences.getBoolean(SERVER_REMEMBER_PWD, false);
    }

    /**
     * Despite its parameter name, this stores the port under SERVER_PORT. It is the counterpart of
     * getMaintainServerPort.
     */
    public void setMaintainServerPort(String mServerAddress) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SERVER_PORT, mServerAddress);
        editor.commit();
    }

    /**
     * Returns 0 when no upload way has been saved. The shown code gives no meaning to other
     * values.
     */
    public int getUpLoadWay() {
        return mSharedPreferences.getInt(UPLOAD_TYPE, 0);
    }

    public void setUpLoadWay(int mUpLoadWay) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(UPLOAD_TYPE, mUpLoadWay);
        editor.commit();
    }

    /**
     * Deserialises the cached task list. If the key is absent, the empty-string fallback is passed
     * to string2List. The result is null when nothing decodes or decoding throws, so callers must
     * null-check.
     */
    public synchronized List<TaskInfo> getTaskInfosList() {
        String task = mSharedPreferences.getString(ALL_TASK, "");
        try {
            List<TaskInfo> tasks = SerializableUtil.string2List(task);
            if (tasks != null) {
                return tasks;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when string2List returns null or throws.
        return null;
    }

    /**
     * Serialises the list and stores it under ALL_TASK. If list2String throws, the empty string is
     * stored instead, which replaces any previously saved list.
     */
    public synchronized void putTaskInfosList(List<TaskInfo> mTaskInfos) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String task = "";
        try {
            task = SerializableUtil.list2String(mTaskInfos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(ALL_TASK, task);
        editor.commit();
    }

    public String getLocationProvider() {
        // Falls back to LocationManager.NETWORK_PROVIDER, so location starts from the network
        // provider until another provider name is saved.
        return mSharedPreferences.getString(LOACATION_PROVIDER, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 设置地理位置提供者
     */
    public void setLocationProvider(String locationProvider) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LOACATION_PROVIDER, locationProvider);
        editor.commit();
    }


    /**
     * Same decode-or-null pattern as getTaskInfosList, applied to the KEY_ROLE_USER entry.
     */
    public synchronized List<RoleUser> getRoleUsersList() {
        String task = mSharedPreferences.getString(KEY_ROLE_USER, "");
        try {
            List<RoleUser> roleusers = SerializableUtil.string2List(task);
            if (roleusers != null) {
                return roleusers;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将登录用户信息存入sharedpreferences
     */
    public synchronized void putRoleUsersList(List<RoleUser> roleUsers) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String usersList = "";
        try {
            // On IOException usersList stays empty and is still written, clearing the stored
            // users.
            usersList = SerializableUtil.list2String(roleUsers);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(KEY_ROLE_USER, usersList);
        editor.commit();
    }

    /**
     * Same decode-or-null pattern as getTaskInfosList, applied to the KEY_FAULTS_TYPE entry.
     */
    public synchronized List<FaultType> getFaultTypesList() {
        String faultTypes = mSharedPreferences.getString(KEY_FAULTS_TYPE, "");
        try {
            List<FaultType> types = SerializableUtil.string2List(faultTypes);
            if (types != null) {
                return types;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将故障类型存入sharedpreferences
     */
    public synchronized void putFaultTypesList(List<FaultType> faultTypes) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String types = "";
        try {
            // On IOException the empty string is kept and committed, replacing the stored fault
            // types.
            types = SerializableUtil.list2String(faultTypes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(KEY_FAULTS_TYPE, types);
        editor.commit();
    }

    /**
     * 获取注册id
     */
    public String getRegistrationId() {
        // Empty string means no registration id has been stored yet.
        return mSharedPreferences.getString(REGISTRATION_ID, "");
    }

    /**
     * 设置注册id
     */
    public void setRegistrationId(String RegistrationId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(REGISTRATION_ID, RegistrationId);
        editor.commit();
    }

    public String getPlatformUser() {
        return mSharedPreferences.getString(KEY_PLATFORM_USER, DEFAULT_PLATFORM_USER);
    }

    public void setPlatformUser(String user) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_PLATFORM_USER, user);
        editor.commit();
    }

    public String getPlatformPwd() {
        return mSharedPreferences.getString(KEY_PLATFORM_PWD, DEFAULT_PLATFORM_PAWD);
    }

    public void setPlatformPwd(String platformPwd) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_PLATFORM_PWD, platformPwd);
        editor.commit();
    }

    public String getPlatformIp() {
        return mSharedPreferences.getString(KEY_PLATFORM_IP, DEFAULT_PLATFORM_IP);
    }

    public void setPlatformIp(String platformIp) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_PLATFORM_IP, platformIp);
        editor.commit();
    }

    public String getPlatformPort() {
        return mSharedPreferences.getString(KEY_PLATFORM_PORT, DEFAULT_PLATFORM_PORT);
    }

    public void setPlatformPort(String platformPort) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_PLATFORM_PORT, platformPort);
        editor.commit();
    }

    /**
     * Returns an empty string until saveUserSecPwd has stored a value.
     */
    public String getUserSecPwd() {
        return mSharedPreferences.getString(KEY_USER_SECONDPWD, "");
    }

    public void saveUserSecPwd(String userSecPwd) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USER_SECONDPWD, userSecPwd);
        editor.commit();
    }

    /**
     * 是否允许拍照保存到本地图库
     */
    public boolean isSave() {
        return mSharedPreferences.getBoolean(KEY_IS_SAVE, false);
    }

    /**
     * 拍照是否允许保存到本地
     */
    public void setSave(boolean isSave) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_IS_SAVE, isSave);
        editor.commit();
    }

    /**
     * 拍照是否是中心点测出
     */
    public boolean isCenter() {
        return mSharedPreferences.getBoolean(KEY_IS_CENTER, false);
    }

    /**
     * 拍照是否是中心点测出
     */
    public void setCenter(boolean isCenter) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_IS_CENTER, isCenter);
        // apply updates the in-memory map at once and writes to disk in the background. A read
        // right after this call already sees the new flag.
        editor.apply();
    }

    /**
     * 拍照是否画字
     */
    public boolean isDrawText() {
        return mSharedPreferences.getBoolean(KEY_IS_DRAWTEXT, false);
    }


    /**
     * 拍照是否画字
     */
    public void setDrawText(boolean isDrawText) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_IS_DRAWTEXT, isDrawText);
        // Uses apply like setCenter, so the write does not block the caller.
        editor.apply();
    }

    /**
     * Catches only IOException, which also covers StreamCorruptedException, so it behaves like the
     * other list getters.
     */
    public synchronized List<TestItemInfo> getTestItemInfosList() {
        String taskinfos = mSharedPreferences.getString(TEST_INFO, "");
        try {
            List<TestItemInfo> testInfos = SerializableUtil.string2List(taskinfos);
            if (testInfos != null) {
                return testInfos;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized void putTestItemInfosList(List<TestItemInfo> testItemInfos) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String taskinfos = "";
        try {
            // If serialisation fails, the empty string is committed under TEST_INFO.
            taskinfos = SerializableUtil.list2String(testItemInfos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(TEST_INFO, taskinfos);
        editor.commit();
    }

    /**
     * Same decode-or-null pattern, reading the KEY_WIFIINFO entry.
     */
    public synchronized List<WifiInfo> getWifiInfosList() {
        String taskinfos = mSharedPreferences.getString(KEY_WIFIINFO, "");
        try {
            List<WifiInfo> wifis = SerializableUtil.string2List(taskinfos);
            if (wifis != null) {
                return wifis;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public synchronized void putWifiInfosList(List<WifiInfo> wifiInfos) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String taskinfos = "";
        try {
            taskinfos = SerializableUtil.list2String(wifiInfos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(KEY_WIFIINFO, taskinfos);
        editor.commit();
    }

    public synchronized List<BlackBoxGpsFrame> getBlackBoxGpsFramesList() {
        String taskinfos = mSharedPreferences.getString(KEY_BlackBoxGpsFrame, "");
        // Returns null before string2List is called when nothing is stored, so an empty entry
        // never reaches the deserialiser.
        if (StringUtils.isEmpty(taskinfos)) return null;
        try {
            List<BlackBoxGpsFrame> blackbox = SerializableUtil.string2List(taskinfos);
            if (blackbox != null) {
                return blackbox;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized void putBlackBoxGpsFramesList(List<BlackBoxGpsFrame> blackBoxGpsFrames) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String taskinfos = "";
        try {
            // On IOException the empty string is committed, which makes the next
            // getBlackBoxGpsFramesList return null early.
            taskinfos = SerializableUtil.list2String(blackBoxGpsFrames);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(KEY_BlackBoxGpsFrame, taskinfos);
        editor.commit();
    }

    /**
     * 拍照时，输入车牌号，车牌号保存到sharp中
     */
    public synchronized void setInputCarNumber(String carNumber) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_INPUT_CAR_NUMBER, carNumber);
        editor.commit();
    }

    /**
     * 拍照后保存时，默认车牌号为sharp值
     */
    public synchronized String getCarNumber() {
        return mSharedPreferences.getString(KEY_INPUT_CAR_NUMBER, "");
    }


    public synchronized void setKeyOfflineMaintainStartTime(String time) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_OFFLINE_MAINTAIN_START_TIME, time);
        editor.commit();
    }

    public synchronized String getKeyOfflineMaintainStartTime() {
        // Empty string means no offline-maintain start time has been recorded.
        return mSharedPreferences.getString(KEY_OFFLINE_MAINTAIN_START_TIME, "");
    }

    public synchronized void setKeyOfflineMaintainFinishTime(String time) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_OFFLINE_MAINTAIN_FINISH_TIME, time);
        editor.commit();
    }

    public synchronized String getKeyOfflineMaintainFinishTime() {
        return mSharedPreferences.getString(KEY_OFFLINE_MAINTAIN_FINISH_TIME, "");
    }

    /**
     * 预览解码类型，0--硬件，1--软件
     */
    public synchronized int getPreviewDecodeType() {
        // Defaults to 0, which the comment above marks as hardware decoding.
        return mSharedPreferences.getInt(KEY_PREVIEW_DECODE_TYPE, 0);
    }

    /**
     * 预览解码类型，0--硬件，1--软件
     */
    public synchronized void setPreviewDecodeType(int decodeType) {
        // Chained edit that commits synchronously. It is equivalent to the editor-variable style
        // used elsewhere.
        mSharedPreferences.edit()
                .putInt(KEY_PREVIEW_DECODE_TYPE, decodeType)
                .commit();
    }

    /**
     * 硬解码类型/方式，0--cpu，1--gpu，默认gpu
     */
    public synchronized int getPreviewHardwareDecodeType() {
        // Defaults to 1, matching the documented GPU default.
        return mSharedPreferences.getInt(KEY_PREVIEW_HARDWARE_DECODE_TYPE, 1);
    }

    /**
     * 硬解码类型/方式，0--cpu，1--gpu，默认gpu
     */
    public synchronized void setPreviewHardwareDecodeType(int decodeType) {
        mSharedPreferences.edit()
                .putInt(KEY_PREVIEW_HARDWARE_DECODE_TYPE, decodeType)
                .commit();
    }

    public synchronized String getDeviceNo() {
        return mSharedPreferences.getString(KEY_DEVICE_NO, "");
    }

    public synchronized void setDeviceNo(final String dsNo) {
        // Written with apply, so the device number is visible to later reads at once, while the
        // disk write finishes in the background.
        mSharedPreferences.edit().putString(KEY_DEVICE_NO, dsNo).apply();
    }

    /**
     * Encodes the map as a JSON array holding one object, using channel numbers as string keys.
     * For example, {1=true, 3=false} becomes [{"1":true,"3":false}].
     */
    public synchronized void putCrossLineMapOfChannel(Map<Integer, Boolean> crossLineMap) {
        JSONArray jsonArray = new JSONArray();
        // Raw Iterator and Map.Entry types, so each key and value is used as a plain Object.
        Iterator it = crossLineMap.entrySet().iterator();
        Map.Entry entry;
        // A single object collects every entry, so all channels end up in one element of the
        // array.
        JSONObject jsonObject = new JSONObject();
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            try {
                // String.valueOf turns the Integer key into its decimal text, which
                // getCrossLineMapOfChannel parses back with Integer.valueOf.
                jsonObject.put(String.valueOf(entry.getKey()), entry.getValue());
            } catch (JSONException e) {
                // A failed entry is logged and skipped, and the remaining entries are still
                // written.
                LogManager.e("putCrossLineMapOfChannel", e.getLocalizedMessage());
            }
        }
        // The one object is wrapped in an array, the shape the reader loops over.
        jsonArray.put(jsonObject);

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_CHANNEL_CROSS_LINE, jsonArray.toString());
        // Uses apply, so the JSON string is saved without blocking the caller.
        editor.apply();
    }

    /**
     * Always returns a non-null ConcurrentHashMap. It is empty when nothing is stored or parsing
     * fails at the start.
     */
    public synchronized Map<Integer, Boolean> getCrossLineMapOfChannel() {
        Map<Integer, Boolean> crossLineMap = new ConcurrentHashMap<>();

        String json = mSharedPreferences.getString(KEY_CHANNEL_CROSS_LINE, "");
        try {
            // With nothing stored, the empty string makes the JSONArray constructor throw
            // JSONException, which is caught below and yields an empty map.
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject;
            JSONArray names;
            // Reads every object in the array, although the writer stores only one. A key repeated
            // across objects keeps its last value.
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // names() returns null for an empty object, which happens when an empty map was
                // saved.
                names = jsonObject.names();

                if (names != null) {
                    for (int n = 0; n < names.length(); n++) {
                        String key = names.getString(n);
                        Boolean value = jsonObject.getBoolean(key);
                        // Converts the key text back to an Integer. For example, "3" with value
                        // false becomes the map entry 3=false.
                        crossLineMap.put(Integer.valueOf(key), value);
                    }
                }
            }
        } catch (JSONException e) {
            // Entries added before the failing element stay in the returned map, so a parse error
            // can give a partial result.
            LogManager.e("getCrossLineMapOfChannel", e.getLocalizedMessage());
        }

        return crossLineMap;
    }

    /**
     * 是否处于验收模式中
     */
    public synchronized boolean isInAcceptanceMode() {
        return mSharedPreferences.getBoolean(KEY_IS_IN_ACCEPTANCE_MODE, false);
    }

    /**
     * 设置验收模式
     *
     * @param inAcceptanceMode true--处于验收模式中
     */
    public synchronized void setInAcceptanceMode(boolean inAcceptanceMode) {
        // apply, so the acceptance-mode flag is written asynchronously but is readable
        // immediately.
        mSharedPreferences.edit()
                .putBoolean(KEY_IS_IN_ACCEPTANCE_MODE, inAcceptanceMode)
                .apply();
    }

    /**
     * 是否已同意了用户协议
     */
    public synchronized boolean isAgreedUserPrivacy() {
        return mSharedPreferences.getBoolean(KEY_USER_PRIVACY_AGREED, false);
    }

    /**
     * 设置用户是否同意使用用户协议
     */
    public synchronized void setAgreedUserPrivacy(boolean isAgreed) {
        // Saved with apply, like the other flags in this later group.
        mSharedPreferences.edit()
                .putBoolean(KEY_USER_PRIVACY_AGREED, isAgreed)
                .apply();
    }

    /**
     * 设置中心辅助线状态
     *
     * @param isGuidelineEnable 辅助线/栅格线状态 true---启用，false---关闭
     */
    public synchronized void putGuidelineStatus(Boolean isGuidelineEnable) {
        // The Boolean parameter is unboxed by putBoolean.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_GUIDELINE, isGuidelineEnable);
        editor.commit();
    }

    /**
     * 辅助线是否开启
     *
     * @return boolean isGuidelineEnable, 辅助线/栅格线的状态，true---启用，false---关闭
     */
    public synchronized boolean getGuidelineStatus() {
        // Guidelines are off until putGuidelineStatus stores true.
        return mSharedPreferences.getBoolean(KEY_GUIDELINE, false);
    }

    /**
     * 526 硬盘密码是否 已验证
     *
     * @param isChecked true--已经验证, false--未验证
     */
    public synchronized void set526HddPasswordChecked(boolean isChecked) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_526_HDD_PASSWORD_CHECK, isChecked);
        editor.commit();
    }

    /**
     * 526 硬盘密码是否 已验证
     */
    public synchronized boolean is526HddPasswordChecked() {
        // Returns false until set526HddPasswordChecked stores true.
        return mSharedPreferences.getBoolean(KEY_526_HDD_PASSWORD_CHECK, false);
    }

    /**
     * 526 SD卡密码是否 已验证
     *
     * @param isChecked true--已经验证, false--未验证
     */
    public synchronized void set526SdCardPasswordChecked(boolean isChecked) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_526_SD_PASSWORD_CHECK, isChecked);
        editor.commit();
    }

    /**
     * 526 SD卡密码是否 已验证
     */
    public synchronized boolean is526SdCardPasswordChecked() {
        return mSharedPreferences.getBoolean(KEY_526_SD_PASSWORD_CHECK, false);
    }

    /**
     * 是否应该显示粤标测声明弹框
     *
     * @return true--应该显示
     */
    public synchronized boolean shouldShowYueBiaoDeclaration() {
        // Defaults to true, so the declaration dialog is shown until
        // setShouldShouldYueBiaoDeclaration stores false.
        return mSharedPreferences.getBoolean(KEY_SHOULD_SHOW_YUE_BIAO_DECLARATION_DIALOG, true);
    }

    /**
     * 设置是否应该显示粤标测声明弹框
     *
     * @param value true--应该显示
     */
    public synchronized void setShouldShouldYueBiaoDeclaration(boolean value) {
        // The method name is used as it stands. It writes the same key that
        // shouldShowYueBiaoDeclaration reads.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_SHOULD_SHOW_YUE_BIAO_DECLARATION_DIALOG, value);
        editor.commit();
    }

}
