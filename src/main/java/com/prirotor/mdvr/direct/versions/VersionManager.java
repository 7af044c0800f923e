/*
 * Holds the app's feature switches as public static booleans, grouped by name prefix (common,
 * login, playback, preview, preference, more), which other code reads directly. Defaults are the
 * field initializers: fields with no initializer start false. parseXml2CurrentVersion overrides
 * them from a properties-format version.xml asset by matching each key to a field of the same name
 * through reflection. Loading the class sets STManager AES info and resets the saved preview
 * decode type to 0, so MyApp must already be available when the class is first touched.
 */
package com.prirotor.mdvr.direct.versions;

import android.content.res.AssetManager;

import com.socks.library.KLog;
import com.symetia.manager.STManager;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.Set;

public class VersionManager {

    static {
        // VersionHolder makes the same call with the same arguments, so whichever class loads
        // first applies it and the other repeats it.
        STManager.setAesInfo(192, "CUSTOMER_04.190", true, false);
    }

    static {
        // Needs MyApp.getInstance() to be usable when this class is first touched. Any saved
        // preview decode type is reset to 0 here.
        SharedPreferencesUtil.getInstance(MyApp.getInstance()).setPreviewDecodeType(0);
    }

    /**
     * Each field name here is also a key in version.xml, because the parser finds fields by exact
     * name; renaming a field leaves its key unmatched, which is only logged, and the field keeps
     * its default.
     */
    public static boolean common_yunwei = true;// 运维功能

    public static boolean common_hardwareConfig = true; //硬件配置
    public static boolean common_other_showClearEncryptKey;//清除主码
    public static boolean common_GreenDrive_showGreenDriveSixAxisStatus = true;
    public static boolean common_base_showDeviceModuleTemperatureAndHumidityInfo;//温湿度
    public static boolean common_base_showBaseInfoOBDEngineHours;
    public static boolean common_base_useC6DDeviceModuleFragment;//C6D
    public static boolean common_base_showBaseInfoOBDDeviceBatteryVoltage;//OBD电池电压
    public static boolean common_base_showBaseInfoVoltageInOthersTab;//显示电压
    public static boolean common_base_showBaseInfoOBDCoolantTemperature;//显示OBD冷却液温度
    public static boolean common_base_showBaseInfoIOpanicBtnName;//显示报警按键
    public static boolean common_base_showBaseInfoRealtimeStatus = true;//显示实时数据
    public static boolean common_base_show_different_server_protocol;//自定义协议
    public static boolean common_base_showBaseInfoOBDTurnDirection;//转向
    public static boolean common_base_showBaseInfoBwcStatus;//执法仪连接状态
    public static boolean common_base_should_auto_refresh;
    public static boolean common_base_showBaseInfoOBDstatus = true;
    public static boolean common_base_showBaseInfoOBDsimpleStyle;//外观
    public static boolean common_base_showBaseInfoOBDConnectStatus;
    public static boolean common_base_showBaseInfoOBDvinNumber;
    public static boolean common_base_showBaseInfoIOstatus = true;
    public static boolean common_base_showBaseInfoIOConfiguredName;
    public static boolean common_base_showBaseIfo6AxisInSingleTab;
    public static boolean common_base_showBaseInfoBatteryInfo = true;
    public static boolean common_base_showBaseInfoSerialPortStatus;
    public static boolean common_base_showBaseIfoAccPauseInOthersTab;
    public static boolean common_base_showBaseInfoServerStatusProtocolType = true;
    public static boolean common_storage_canCommonUserFormatedSDCard;//普通用户有权限用于格式化SD卡

    public static boolean common_device_should_auto_refresh;//激活刷新按钮
    public static boolean common_device_showDeviceModuleBluetooth = true;
    public static boolean common_device_showDeviceModuleBatteryInfo;
    public static boolean common_device_showDeviceModuleCommunicationIP = true;
    public static boolean common_device_showDeviceModuleWifiIP = true;
    public static boolean common_device_showDeviceModuleWifiEssid;//wifi ssid
    public static boolean common_device_showDeviceModuleNetworkDialInterface;//显示拨号类型
    public static boolean common_device_show_communicationModeule = true;//通信模块
    public static boolean common_device_showDeviceModuleWifiMac;
    public static boolean common_device_showDeviceModuleOBDConnectStatus = true;
    public static boolean common_device_showDeviceModuleCommunicationIMEI = true;
    public static boolean common_device_showDeviceModuleCommunicationIMSI = true;

    public static boolean common_storage_showStorageModuleFormatTypeDialog = true;

    public static boolean common_other_showImportDsmConfig;
    public static boolean common_other_show526ImportExport;
    public static boolean common_other_showOthersC28CameraConfig;
    public static boolean common_other_showOthersExportGps;
    public static boolean common_other_show1062NewUserLog;
    public static boolean common_other_showOtherIPCReset;
    public static boolean common_other_showOthersElectronicFences = true;//电子围栏
    public static boolean common_other_showOthersPassengersDevices = true;//客流设备
    public static boolean common_other_showOthersDriverCheckingFile;
    public static boolean common_other_showOthersTurkeyXiaoche;
    public static boolean common_other_showOthersZdxcExports;
    public static boolean common_other_showOthersOBDupgrade;
    public static boolean common_other_showOthersRebootDevice = true;//重启设备
    public static boolean common_other_showExportDubaiCarPlatePicture;
    public static boolean common_other_showImportExportCanConfig;
    public static boolean common_other_showOtherExportFaceLibrary;
    public static boolean common_other_showOtherExport190Evidence;
    public static boolean common_other_showOtherImport190Evidence;
    public static boolean common_other_showThermometerpanel;
    public static boolean common_satellite_info;//是否显示卫星信息
    public static boolean common_version_showVersionInfoCanBoxInfo;
    public static boolean common_version_showVersionInfoCP4Version = true;
    public static boolean common_version_showVersionInfoBluetoothVersion;
    public static boolean common_version_showVersionInfoIPCchannelOne = true;
    public static boolean common_version_showVersionInfo4Gversion = true;
    public static boolean common_GreenDrive;

    /**
     * Login switches; those initialized to true are on unless version.xml sets them to something
     * other than "true".
     */
    public static boolean login_showRememberPasswordCheckbox = true;
    public static boolean login_showLocalDevice;
    public static boolean login_canUseSuperPwd;
    public static boolean login_fillInRememberedPassword = true;
    public static boolean login_is1062;//登录判断类型
    public static boolean login_showLoginIpAndPort = true;
    public static boolean login_useFixedIP;
    public static boolean login_enableWifiWhenAppStart = true;
    public static boolean login_showPlatformLogin = true;
    public static boolean login_showDefaultAccount = true;
    public static boolean login_filterSTwifi = true; //是否过滤WIFI列表
    public static boolean login_Fake;
    public static boolean login_showLoginTakePic = true;
    public static boolean login_use190Md5Pwd;
    public static boolean login_showDefaultPassword = true;
    public static boolean login_police_contorl;
    public static boolean login_showCustomBackground;
    public static boolean login_use_190_default_pwd;
    public static boolean login_use_system_wifi_page = true;
    public static boolean login_showLoginPageBottomLogo = true;
    public static boolean login_showLoginPageAppNameText;
    public static boolean login_showLocalPlaybackBtn;
    public static boolean login_showLoginPageTopLogo = true;
    public static boolean login_showScanQRcodeToLogin;

    /**
     * Playback switches; like every flag here, any of them can be overridden by a version.xml key
     * of the same name.
     */
    public static boolean playback_onlyUseSubStreamPlayback;
    public static boolean playback_enable1318_get_playback_password;
    public static boolean playback_enable10to13channelOnlyOneSelect;
    public static boolean playback_showPlaybackTab = true;
    public static boolean playback_forceEnableStreamChoice;
    public static boolean playback_1062_control_channel_of_student_police;
    public static boolean playback_should_check_password;
    public static boolean playback_showSelectStreamType = true;
    public static boolean playback_showExportMP4ToPhoneLocal;
    public static boolean playback_showSelectStorageType = true;
    public static boolean playback_cobvertH264ToMP4;
    public static boolean playback_showExportMP4ToUDisk;
    public static boolean playback_showExportAVI = true;
    public static boolean playback_showExportCapacity = true;
    public static boolean playback_EXPORT_MP4_IN_PLATFORM_N9M1_0;
    public static boolean playback_EXPORT_MP4_IN_PLATFORM_N9M2 = true;

//----------------------------预览----------------------------

    public static boolean preview_fixedChannel2;
    /**
     * Preview switches start here; fields without an initializer, including the one just above
     * this line, stay false unless version.xml sets them.
     */
    public static boolean preview_showBwcStatus;
    public static boolean preview_show1062C28Calibrate;
    public static boolean preview_showGPSOSD;
    public static boolean preview_showDriverRegistCalibrate;
    public static boolean preview_hideAdjustImage;//隐藏预览调整图像
    public static boolean preview_showSinglePreview263DriverRegistButton;
    public static boolean preview_show4DotsCalibrate;
    public static boolean preview_disableFaceMosaicWhenCalibrate = true;
    public static boolean preview_showC34Calibrate;
    public static boolean preview_showTopViewBSD12DotsCalibrate;
    public static boolean preview_showC27Calibrate;
    public static boolean preview_showC28Calibrate;
    public static boolean preview_showDscCalibrate;
    public static boolean preview_showSimpleBSDCalibrate;
    public static boolean preview_enableFaceMosaicIfSupport;
    public static boolean preview_transformBSDParamTo720p;
    public static boolean preview_showLeftAICalibrationButton;
    public static boolean preview_showTripodHeadCalibrate;
    public static boolean preview_showAdasCalibrate;
    public static boolean preview_showDsmCalibrate;
    public static boolean preview_showSwitchCameras;
    public static boolean preview_showBusParkingCalibrate;
    public static boolean preview_showBSDCalibrateEntrance = true;
    public static boolean preview_showSanitationCalibrate;
    public static boolean preview_showRoofAntiSlip;
    public static boolean preview_onlyUseSubStreamPreview;
    public static boolean preview_showGuideLines = true;
    public static boolean preview_showForwardBackwardADAS;
    public static boolean preview_showForwardBSDInBSDHome;

    //-----------配置---------------
    public static boolean preference_showLogTab;
    /**
     * Preference-tab switches; both start false.
     */
    public static boolean preference_disableCl29mAhdCameraSetting;

    //--------------更多-------------
    public static boolean more_showPlatform = true;
    /**
     * Switches for the "more" page; more_showPlatform and more_showDecodeType start true, the
     * other two false.
     */
    public static boolean more_showAcceptance;//验收模式
    public static boolean more_showHelp;
    public static boolean more_showDecodeType = true;//解码

    /**
     * 从assets中的version.xml读取配置，按名称写入同名的静态字段
     */
    public static void parseXml2CurrentVersion() {
        // Needs MyApp.getInstance() and its assets, and only overwrites the fields named in the
        // file, so any flag it does not list keeps its initializer value.
        KLog.e("ai", "VersionManager.parseXml2CurrentVersion() time ");
        try {
            // Properties.loadFromXML reads the Java properties XML format (entry elements with key
            // attributes), not arbitrary XML.
            Properties prop = new Properties();
            AssetManager am = MyApp.getInstance().getAssets();//获得该应用的AssetManager
            // If version.xml is missing, open throws IOException, which the outer catch takes, so
            // every flag keeps its default.
            InputStream is = am.open("version.xml");
            prop.loadFromXML(is);
            // Keys are unique in Properties, so each field is set at most once; the order in which
            // keys are visited is unspecified.
            Set<String> set = prop.stringPropertyNames();
            for (String name : set) {
                String value = prop.getProperty(name);
                try {
                    // getDeclaredField only finds fields declared in VersionManager itself; an
                    // unknown key throws NoSuchFieldException, which is caught per key so the
                    // remaining keys are still applied.
                    Field field = VersionManager.class.getDeclaredField(name);
                    // The fields are static, so the instance passed to set is ignored, but
                    // newInstance still runs the default constructor. Boolean.valueOf is true only
                    // for "true" in any letter case: "TRUE" gives true, while "1" or "yes" give
                    // false. An IllegalAccessException or InstantiationException here leaves the
                    // loop, and keys not yet visited keep their defaults.
                    field.set(VersionManager.class.newInstance(), Boolean.valueOf(value));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    KLog.e("ai","VersionManager parse error!!!" + " NoSuchFieldException field name: " + name);
                }
            }
            // loadFromXML already closes the stream once it returns, so this close comes after
            // that.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        KLog.e("ai", "VersionManager.parseXml2CurrentVersion() end ");
    }
}
