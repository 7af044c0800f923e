/*
 * Holds app-wide state for the connected recorder. An eagerly created singleton carries the login
 * result, camera info, record status, open-stream flags and car number. Static fields hold the
 * activity list, per-channel camera invalid states, the focus channel and the mute and
 * capture-deletion flags. Device checks read the login result's device name or file system
 * version. recycle resets only some of this state; camera info, record status, stream flags, car
 * number and the activity list keep their values.
 */
package com.seldetor.video.utils;

import android.app.Activity;
import android.os.Build;

import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.view.IconView;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MdvrInfo;
import com.prirotor.mdvr.direct.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalDataUtils {

    private static final int SYSTEM_TYPE_D5_SD = 20;
    private static final int SYSTEM_TYPE_D5_AHD = 21;

    private static final int SYSTEM_TYPE_D5M35_SD = 22;
    private static final int SYSTEM_TYPE_D5M35_HDD = 23;

    private static final int SYSTEM_TYPE_D5_35_STANDARD = 32;

    private static final int SYSTEM_TYPE_D5_35_SV_HDD = 33;
    private static final int SYSTEM_TYPE_D5_50 = 50;

    private static final int SYSTEM_TYPE_D5M_50_HDD = 46;

    private static final int SYSTEM_TYPE_D5_35_SV_SD = 47;

    private static final int SYSTEM_TYPE_D5M_50_SD = 52;

    private static final int SYSTEM_TYPE_D5P_50 = 53;

    private static final int SYSTEM_TYPE_D5X_SD = 63;

    private static final int SYSTEM_TYPE_D5X_HDD = 64;

    private static final int SYSTEM_TYPE_D5X_SD_NO_AI = 65;

    private static final int SYSTEM_TYPE_D5X_HDD_NO_AI = 66;

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static volatile GlobalDataUtils instance = new GlobalDataUtils();
    public static List<Activity> activityList = new ArrayList<>();
    private static final int PTD_D5 = 14;
    private static final int PTD_D5M = 16;
    private static final int PTD_D5_35 = 20;
    /**
     * Keyed by channel number; the concurrent map allows access from more than one thread without
     * outside locking.
     */
    public static Map<Integer, IconView.CameraInvalidState> cameraInvalidStateMap = new ConcurrentHashMap<>();
    public static boolean isNeedDeleteCaptureOfPic = false;
    public static boolean isSettingMute = false;
    public static int mFocusChannel;//聚焦通道
    private boolean isOpenStreamTag[];
    private RecordStatusEntity recordStatusEntity;
    MdvrInfo[] mMdvrInfos;
    /**
     * Separate from the static isChangYun(int, int) check; recycle sets it back to false.
     */
    private boolean isChangYun = false;
    private String mCarNumber;
    public boolean isHasBackupTask = false;

    private GlobalDataUtils() {
    }

    public static GlobalDataUtils getInstance() {
        return instance;
    }

    public void setIsOpenStreamTag(boolean[] isOpenStreamTag) {
        this.isOpenStreamTag = isOpenStreamTag;
    }

    public boolean[] getIsOpenStreamTag() {
        return isOpenStreamTag;
    }

    private LoginResult loginResult;

    public void setLoginResult(LoginResult loginResults) {
        this.loginResult = loginResults;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * Clears the login result, so isNewFileSystem, isC6D30, isDirectConnectedP5 and
     * isDirectConnectedP3 all return false afterwards, and isSpad does too while a device is
     * logged in.
     */
    public void recycle() {
        loginResult = null;
        isChangYun = false;
        mFocusChannel = 0;
        isSettingMute=false;
        cameraInvalidStateMap.clear();
        isNeedDeleteCaptureOfPic = false;
    }

    public MdvrInfo[] getCameraInfo() {
        return mMdvrInfos;
    }

    public void setCameraInfo(MdvrInfo[] mMdvrInfos) {
        this.mMdvrInfos = mMdvrInfos;
    }

    public void setRecordStatusEntity(RecordStatusEntity entity) {
        this.recordStatusEntity = entity;
    }

    public RecordStatusEntity getRecordStatusEntity() {
        return this.recordStatusEntity;
    }

    /**
     * Returns false before any login; only file system version 1 counts as new.
     */
    public boolean isNewFileSystem() {
        return getLoginResult() != null
                && getLoginResult().getFileSystemVersion() == 1;
    }


    public String getCarNumber() {
        return mCarNumber;
    }

    public void setCarNumber(String mCarNumber) {
        this.mCarNumber = mCarNumber;
    }

    public boolean isSpad() {
        // With no device logged in, the answer depends on the phone's own Build model and device
        // strings. Otherwise it depends on the device name in the login result.
        if (!MyApp.getInstance().isDeviceLogin()) {
            return "msm8953 for arm64".equals(Build.MODEL) && "msm8953_64".equals(Build.DEVICE);
        }

        if(getInstance().getLoginResult() == null) {
            return false;
        }
        return "SPAD".equals(getInstance().getLoginResult().getDevName());
    }

    public boolean isC6D30() {
        if(getInstance().getLoginResult() == null) {
            return false;
        }
        return "928_VB".equals(getInstance().getLoginResult().getDevName());
    }

    public boolean isDirectConnectedP5() {
        if (null == loginResult) {
            return false;
        }
        // Upper-casing the name makes the match case-insensitive, so "p5" also returns true.
        return "P5".equals(loginResult.getDevName().toUpperCase());
    }

    public boolean isDirectConnectedP3() {
        if (null == loginResult) {
            return false;
        }
        return "P3".equals(loginResult.getDevName().toUpperCase());
    }

    /**
     * 根据主类型和子类型判断设备是否需要做特殊处理
     */
    public static boolean isChangYun(int mainType, int subType) {

        // Sub types 20 to 23 are contiguous and share one range check, and the other sub types are
        // compared singly. Either a listed sub type or main type 14, 16 or 20 returns true. For
        // example, main 0 with sub 22 is true, and main 14 with sub 24 is also true.
        return (subType >= SYSTEM_TYPE_D5_SD && subType <= SYSTEM_TYPE_D5M35_HDD)
                || SYSTEM_TYPE_D5_35_STANDARD == subType
                || SYSTEM_TYPE_D5_35_SV_HDD == subType
                || SYSTEM_TYPE_D5M_50_HDD == subType
                || SYSTEM_TYPE_D5_35_SV_SD == subType
                || SYSTEM_TYPE_D5_50 == subType
                || SYSTEM_TYPE_D5M_50_SD == subType
                || SYSTEM_TYPE_D5P_50 == subType
                || SYSTEM_TYPE_D5X_SD == subType
                || SYSTEM_TYPE_D5X_HDD == subType
                || SYSTEM_TYPE_D5X_SD_NO_AI == subType
                || SYSTEM_TYPE_D5X_HDD_NO_AI == subType

                || mainType == PTD_D5
                || mainType == PTD_D5M
                || mainType == PTD_D5_35;
    }


}
