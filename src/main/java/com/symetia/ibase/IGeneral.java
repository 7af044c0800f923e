/*
 * Declares the device-wide operations a backend provides to the screens: login and logout, status
 * and version queries, log and config import or export, firmware upgrades and device settings.
 * Actions report an int result or return nothing, while queries return entities, strings or Object
 * for the caller to cast. Longer jobs such as remote imports, exports and upgrades take an int
 * task id, and the progress and stop methods take a task id as well.
 */
package com.symetia.ibase;

import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;

import java.util.List;

/**
 * Device-wide business: login, queries, import/export, upgrades and settings. Vendor SDK types
 * pass as Object here; the implementation casts them.
 */
public interface IGeneral {

    int loginDevice(String ip, int port, String userName, String password, Object callback, boolean useMd5Normal);

    int logout(Object callback);

    String getDevInfo();

    V5FaultReportEntity queryFaultReport();

    V5FaultReportEntity queryHistoryFaultReport();

    ServerState queryServerStatus();

    String queryIOStatusInfo();

    int adjustSixAxis();

    DevOpsEntity queryDevOps();

    StorageInfoEntity queryStorageInfo();

    int formatting(int index, Object type);

    /**
     * Same signature as IPlayBack.setUploadStateInfo, so a class implementing both interfaces
     * fulfils both with a single method.
     */
    int setUploadStateInfo(boolean is);

    void setOilSwitch(boolean is);

    void setTemperatureSwitch(boolean is);

    String getTempUnit();

    void setObdUploadInfoMask(boolean is);

    void setRwatchUploadInfoMask(boolean is);

    void setLockStateUploadInfoMask(boolean is);

    /**
     * Returns an int result, unlike the void switch and mask setters above, which give callers no
     * result code.
     */
    int setCarLockState(boolean locked);

    int importGDSConfigFile(int[] chns);

    int exportGDSConfigFile(int[] chns);

    /**
     * The remote variants name a file by path and take one int task id, where the local GDS
     * import, export and upgrade calls take an array of channels instead.
     */
    int remoteImportGDSConfig(String filePath, int taskId);

    int remoteExportGDSConfig(String filePath, int taskId);

    int upgradeGDS(int[] chns);

    List<IPCVersionEntity> queryIPCVersion(int channel);

    MainTainInfo mainTainCheckInfo(String startTime, String endTime);

    int exportMainTainRecord(int type, String fileName, String start, String end, int taskId);

    /**
     * Takes an int task id of the same type that exportMainTainRecord and sendFileToDevice
     * receive.
     */
    String getDownloaddataProcess(int taskId);

    int sendFileToDevice(Object type, String path, int taskId);

    String getSendFileProcess(int taskId);

    String getHWConfigTableInfo();

    int controlHWConfigTable(Object type, String userName, String oldPassword, String newPassword);

    int importHWConfigFile(int[] chns);

    int exportHWConfigFile(int[] mChannels);

    String getCameraInfo();

    int setCameraInfo(String camInfo);

    int controlAhdChannel(int channel, Object type, int taskId);

    MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] utcTime, String[] timeZone);

    /**
     * Here task ids come as an int array, unlike the single int of the remote calls; start and end
     * are time strings in the form the implementation parses.
     */
    int exportAllAlarmLog(int[] taskId, boolean isAuto, String start, String end, Object alarmType, boolean feature);

    int exportAllUserLog(int[] taskId, boolean isAuto, String start, String end);

    int export1062CustomUserLog(int[] taskId, boolean isAuto, String start, String end);

    int export1062CustomUserLog20(int[] channelArray, boolean isAllLog, String beginTime, String endTime);

    int exportParamsConfigFile(int[] taskId);

    int importParamsConfigFile(int[] taskId);

    int exportBlackBoxFile(int[] taskId, int type, boolean isAuto, String start, String end);

    int exportAllDialLog(int[] taskIds, boolean isExport, String startTime, String endTime);

    int restoreSetting();

    int exportImage(int[] taskId, boolean isExport, String startTime, String endTime);

    int exportPrintData(int[] taskId, boolean isExport, String startTime, String endTime);

    int exportFence(int[] taskId);

    int importFence(int[] taskId);

    int exportBorad(int[] taskId, boolean isExport, String startTime, String endTime);

    int exportBoradPararm(int[] taskId);

    int importBoradPararm(int[] taskId);

    int exportDsmAlarmLog(int[] taskId, boolean isExport, String startTime, String endTime);

    int exportGreenDriver(int[] taskId, boolean isExport, String startTime, String endTime);

    int exportBoradFromMdvr(int[] taskId, boolean isExport, String startTime, String endTime);

    int importDSMConfig(int[] taskId);

    int exportDSMConfig();

    int importServerConfig(int[] taskId);

    int importIPCConfig(int[] taskId);

    /**
     * The export progress query is chosen by a type argument, while getImportFileProcess takes
     * none.
     */
    Object getExportFileProcess(Object type);

    Object getImportFileProcess();

    DeviceVersionInfoEntity queryVersionInfo();

    int upgradeVersion();

    int upgradeCP4();

    String queryCP4Version();

    List<RedEVEntity> queryIPCList();

    int upgradeIPC(int channel, int[] taskId);

    int upgradeRWatch();

    DeviceVersionInfoEntity queryUpgradeFileVersion();

    Object getUpgradeProcess(Object type, int channelPosition);

    Object getP2UpgradeProcess(Object type, int channelPosition);

    /**
     * Extra arguments go through the Object varargs; a call that gives none passes an empty array,
     * not null.
     */
    int upgradeP2(int channelPosition, int[] taskId, Object... objects);

    int upgradeP2TOF(int channelPosition, int[] taskId, Object... objects);

    String getDevStatusInfo(int type);

    int setAudioTesting(boolean isEnterTest);

    /**
     * Stops a task by type and int task id and returns nothing, so the caller gets no result code.
     */
    void stopOperationTask(Object type, int taskId);

    int upgradeRemoteGDS(String filePath, int taskId);

    int upgradeRemoteOBD(String filePath, int taskId, int enginetype);

    Object getRemoteUpgradeProcess(int taskId);

    String getDeviceGenralStatus(Object type);

    /**
     * Java picks getDeviceGenralStatus(Object) for a single argument, since a varargs method is
     * only considered when no fixed-arity method applies; calls with none or two or more arguments
     * reach this version, and so does a single Object[] argument, which is more specific here and
     * is taken as the array itself.
     */
    String getDeviceGenralStatus(Object... types);

    int upgradeCanbox();

    int setControlDevCmd(int type);

    int upgradePrinter();

    int exportGpsData(String startTime, String endTime, boolean isExport);

    void setSoundLightAlarmUploadInfoMask(boolean is);

    int upgradeSoundLightAlarm();

    int setAdjustSixAxisWithExtern();

    Object getMDVRConfig(String param);

    int setMDVRConfig(String param);

    <T> String queryChannelCamera(T[] t);

    <T> int switchChannelCamera(T[] t);

    int importDriverCheckingFile(int[] taskId);

    int deleteDriverCheckingFile();

    int upgrade4G();

    int importEvidenceCategory(int[] taskId);

    int exportEvidenceCategory(int[] taskId);

    int remotePanlButton(int buttonType, String policeId);

    int exportFaceLibrary();

    void searchLocal();

    int upgradeGPS();

    int exportCameraConfigDataFile();

    int importCameraConfigDataFile();

    int exportEvidenceDataBlockboxFile(boolean isExport, String startTime, String endTime);

    int enterAcceptanceMode();

    int quitAcceptanceMode();

    Object getLogLevelConfig();

    <T> int setLogLevelConfig(List<T> levels);

    int exportC34CameraConfigDataFile();

    int importC34CameraConfigDataFile();

    int exportMotionSensorConfig();

    int importMotionSensorConfig();

    int importMP3File();

    Object getMDVRDefaultConfig(String param);

    int exportDubaiCarPlatePicture();

    /**
     * Takes ipcs as a long, which carries 64 bits, and returns Object for the caller to cast.
     */
    Object restoreIPCchannel(long ipcs);

    int hideGpsOsd(boolean isHide);

    int upgradeControlBox();

    int upgradeTemperaturePanel();

    int importTemperaturePanelConfig();

    int exportTemperaturePanelConfig();

    int importTemperaturePanelAudioFile();

    int restoreTemperaturePanelPwd();

    Object getTemperaturePanelVersion();

    int yuntaiControlWidthPresetPosition(Object command, int channel, int speed, int presetPosition);

    int importAIAlarmMp3File();

    int deleteAIAlarmMp3File();

    int deleteSchoolBusMp3File();

    int upgradeRwatch(int devId, int mChannelId);

    Object getAllDevVersionInfo();

    Object getP3AhdData(int doorIndex);

    int clearP3AhdCountInfo(int doorIndex);

    /**
     * slaChannelMask is a single int, so it carries at most 32 bits, while the file mask comes as
     * an int array.
     */
    int upgradeMultiChanneledSla(int slaChannelMask, int[] slaFileMask);

    int upgradePowerBox();

    int importVideoEncryptKey();

    int clearVideoEncryptKey();

    int importCanConfig();

    int exportCanConfig();

    int importFanceConfig();

    int exportFanceConfig();

    int importNetworkConfig();

    int exportNetworkConfig();

    int import526ParamConfig();

    int export526ParamConfig();

    /**
     * Indexes are passed as boxed Integers in a List; the result is Object, so the caller casts
     * it.
     */
    Object get526StoragePassword(List<Integer> indexs);

    int enableVideoMosaicIfSupport();

    int disableVideoMosaic();
}
