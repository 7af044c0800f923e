package com.prirotor.mdvr.direct.common;

import com.prirotor.mdvr.direct.MyApp;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide paths, flags and session values. The paths live under the app's external files
 * folder, like FileUtils' own root; the fields are read the first time this class is used, so
 * that must be after MyApp.onCreate. Directory paths end with a separator unless noted.
 */
public class Constant {

    /** App files root, without a trailing separator. */
    public static final String ROOT_PATH = MyApp.getInstance().getExternalFilesDir(null).getAbsolutePath();
    public static final String SDCARD_ROOT_PATH = ROOT_PATH + File.separator;

    /** Working folder of one device maintenance; zipped into SAVE_LAST_FILES_PATH when done. */
    public static final String SAVE_FILES_PATH = SDCARD_ROOT_PATH + "MainTain/Record/";
    /** Previous_Fault.txt and Current_Fault.txt sit beside the other record files. */
    public static final String SAVE_FAULT_FILES_PATH = SAVE_FILES_PATH;
    /** The device writes Operate_Record.txt here. */
    public static final String SAVE_EXPORT_RACORD_PATH = SAVE_FILES_PATH;
    /** Channel snapshots taken from the device. */
    public static final String SAVE_SNOPSHOT_FILES_PATH = SAVE_FILES_PATH + "Channel_Screenshot/";
    /** Phone camera pictures of a device maintenance. */
    public static final String SAVE_PICTURE_FILES_PATH = SAVE_FILES_PATH + "Camera_Screenshot/";
    /** Maintenance pictures taken while logged in to the platform. */
    public static final String SAVE_FILES_PATH_PLATFORM = SDCARD_ROOT_PATH + "MainTain/Platform/";
    /** Maintenance pictures taken offline, zipped later by MaintainUploadService. */
    public static final String SAVE_FILES_PATH_OFFLINE = SDCARD_ROOT_PATH + "MainTain/Offline/";
    /** Zipped maintenance packages waiting for upload. */
    public static final String SAVE_LAST_FILES_PATH = SDCARD_ROOT_PATH + "MainTain/Upload/";
    /** Shown on the login screen as the cache folder. */
    public static final String LOCAL_PATH_ADDRESS = SAVE_LAST_FILES_PATH;
    /** GDS serial port logs. */
    public static final String SERIALPORT_LOG_FILE_PATH = SDCARD_ROOT_PATH + "GDS/SerialLog/";
    /** Calibration frame captures, without a trailing separator. */
    public static final String IMAGE_DIR = ROOT_PATH + File.separator + "Calibration";
    /** Snapshot shown for driver registration. */
    public static final String DRIVER_REGIST_FILE = IMAGE_DIR + File.separator + "driver_regist.jpg";

    /** Where maintenance pictures go, by who took them. */
    public enum MAINTAIN_TYPE {
        LOGIN_DEVICE, LOGIN_PLATFORM, OFFLINE
    }

    public static MAINTAIN_TYPE CURRENT_MAINTAIN_TYPE = MAINTAIN_TYPE.LOGIN_DEVICE;

    public static String getMaintainCameraDirPath() {
        switch (CURRENT_MAINTAIN_TYPE) {
            case LOGIN_PLATFORM:
                return SAVE_FILES_PATH_PLATFORM + "Camera_Screenshot/";
            case OFFLINE:
                return SAVE_FILES_PATH_OFFLINE + "Camera_Screenshot/";
            case LOGIN_DEVICE:
            default:
                return SAVE_PICTURE_FILES_PATH;
        }
    }

    /** JPEG quality of maintenance pictures. */
    public static int QUALITY = 100;
    public static int CURRENT_CHANNEL = 1;

    /** Base URL of the maintenance platform, set by the platform login. */
    public static String sConnectUrlFrontString = "";
    /** Device IP of the last successful login, offered again on the login screen. */
    public static String savedLoginIp;
    public static boolean isOpen = false;

    /** Logcat recording started from the login screen. */
    public static boolean isLogFileRecording = false;
    public static String LogFileRecordingPath = "";

    /** One thread for device configuration requests, so they run in order. */
    public static final ExecutorService mSingleExecutorServiceToGetConfig = Executors.newSingleThreadExecutor();

    // Playback
    public static boolean PLAYBACK_PAUSE = false;
    public static boolean PLAYBACK_STOP = false;
    public static boolean PLAYBACK_VOICE_ON = false;
    public static int PlaybackStreamType = 1;
    public static int Playback_Storage_Type = 0;
    public static boolean Playback_IS_SUPPORT_PROTECT_STORAGE = false;
    /** Channel -> whether its playback stream is portrait. */
    public static final Map<Integer, Boolean> PlaybackChannelRotateMap = new HashMap<>();
    public static boolean KEY_526_HDD_PASSWORD_CHECK_PASSED = false;
    public static boolean KEY_526_SD_PASSWORD_CHECK_PASSED = false;

    /** Device user type read after login: 0 any, 1 and 2 limit playback to their channels. */
    public static int XIAO_CHE_USER_TYPE = 0;
    public static final List<Integer> PL_CHANNEL_LIST = Arrays.asList(0, 1, 2, 3);
    public static final List<Integer> ET_CHANNEL_LIST = Arrays.asList(4, 5, 6, 7);

    // AI calibration
    public enum AiCalibrationState {
        NONE
    }

    public static AiCalibrationState CurrentAiCalibrationSate = AiCalibrationState.NONE;
    public static boolean IS_ADAS_CALIBRATE_OK = false;
    public static boolean IS_DSM_CALIBRATE_OK = false;
    public static boolean IS_PCAE = false;
    public static int ADAS_CHANNEL = 0;
    public static int DSM_RESULT_CHANNEL = 0;
    /** 0 left, 1 right. */
    public static int BSD_CURRENT_DIRECTION = 0;
    public static int SIMPLE_BSD_CURRENT_DIRECTION = 0;
    public static int TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
    public static boolean OnlyShowFrontBlindSpot = false;
}
