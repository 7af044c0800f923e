// Stand-in for the device SDK's STNetDevice: one session with an MDVR. Behind it answers the
// stand-in device of package standin.mdvr (state document, tasks, recordings, pushes).
package com.symetia.netdevice;

import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.YuntaiCommand;

import java.util.HashMap;
import java.util.List;

public class STNetDevice {

    public STNetDevice() {
    }

    private static STResponseData todo() {
        return new STResponseData(0, "{}");
    }

    public STResponseData loginDevice(STNetDeviceInfo info, STNetDeviceCallback callback) { return todo(); }
    public int logoutDevice(STNetDeviceCallback callback) { return 0; }
    public STResponseData getDevInfoEX() { return todo(); }
    public STResponseData requestFaultReportData() { return todo(); }
    public STResponseData requestFaultReportDataHistory() { return todo(); }
    public STResponseData getServerStateAndInfo() { return todo(); }
    public STResponseData getIOStatus() { return todo(); }
    public int adjustSixAxis() { return 0; }
    public int adjustSixAxisWithExtern(STExternDevType type) { return 0; }
    public STResponseData requestStatusData() { return todo(); }
    public STResponseData getDiskInfo() { return todo(); }
    public STResponseData formatDisk(int storageIndex, STNetDevFormatType type) { return todo(); }
    public int setUploadStateInfo(boolean upload) { return 0; }
    public STResponseData getMDVRParam(STEnumType.STNetDevParamType type) { return todo(); }
    public int setCarLockState(boolean locked) { return 0; }
    public STResponseData importFile(STNetDevImportFileType type) { return todo(); }
    public STResponseData exportFile(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                     String begin, String end, boolean exportAll, STStorageType storage) { return todo(); }
    public STResponseData exportFileConvertTxt(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                               String begin, String end, boolean exportAll, STStorageType storage, boolean convertTxt) { return todo(); }
    public STResponseData remoteImportParamFile(STRemoteParamFileType type, String path) { return todo(); }
    public STResponseData remoteExportParamFile(STRemoteParamFileType type, String path) { return todo(); }
    public STResponseData getIPCVersionsIndex(int channel) { return todo(); }
    public STResponseData getYunweiCheckInfoWithStartTime(String begin, String end) { return todo(); }
    public int sendFileToDevice(String path, STNetDevSendFileType.SendFileType type,
                                STNetDevSendFileType.SendFileLocationType location, int taskId) { return 0; }
    public STResponseData getSendFileProcess(int taskId) { return todo(); }
    public STResponseData getHWConfigTableInfo() { return todo(); }
    public STResponseData controlHWConfigTableInfo(STNetDevHWCtrlType type, String user, String oldPassword, String newPassword) { return todo(); }
    public int setCameraParamInfo(String json) { return 0; }
    public int controlAHDCameraChannel(int channel, STAHDOprType type, int taskId) { return 0; }
    public STResponseData getDeviceUTCTime() { return todo(); }
    public STResponseData commonCtrlEventTypeCommondWithTime(int ctrlEvent, String begin, String end, boolean all) { return todo(); }
    public STResponseData commonCtrlEventTypeCommond(int ctrlEvent) { return todo(); }
    public STResponseData requestSetDefault(STRestoreType type, long channelBits) { return todo(); }
    public STResponseData getExportFileProcess(STNetDevExportFileType type) { return todo(); }
    public STResponseData getImportFileProcess() { return todo(); }
    public STResponseData getDeviceVersionInfo() { return todo(); }
    public STResponseData upgradeFile(STNetDevUpgradeFileType type) { return todo(); }
    public STResponseData upgradeFile(STNetDevUpgradeFileType type, int channel) { return todo(); }
    public STResponseData getUpgradefileInfo(STNetDevUpgradeFileType type) { return todo(); }
    public STResponseData getUpgradeFileSwInfo() { return todo(); }
    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type) { return todo(); }
    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type, int channelPosition) { return todo(); }
    public STResponseData getP2UpgradeProcess(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) { return todo(); }
    public STResponseData upgradeP2File(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) { return todo(); }
    public STResponseData getCHNEnableAndLiveStatusInfo(int statusBits) { return todo(); }
    public STResponseData setUploadAUTest(boolean enter) { return todo(); }
    public int stopTask(STNetDevExportFileType type) { return 0; }
    public int stopTask(STNetDevBackupType type) { return 0; }
    public STResponseData remoteUpgradeDevice(String filePath, STRmoteUpgradeType type, int taskId, int engineType) { return todo(); }
    public STResponseData getRemoteUpgradeProcess(int taskId) { return todo(); }
    public STResponseData GetDevGenralStatusInfo(STQueryStatusType type) { return todo(); }
    public STResponseData GetDevGenralStatusInfoByBits(int bits) { return todo(); }
    public int SetControlDevCmd(STNetCtrlCmdType type) { return 0; }
    public STResponseData getDevParamInfo(String request) { return todo(); }
    public int setDevParamInfo(String tree) { return 0; }
    public STResponseData getDevDefaultParamInfo(String request) { return todo(); }
    public STResponseData getGeneralDevCtrl() { return todo(); }
    public int setGeneralDevCtrl(ChnSigInfo[] infos) { return 0; }
    public STResponseData proxyMsg(HashMap<String, Object> header, byte[] ext) { return todo(); }
    public int remoteControlButton(int buttonType, String policeId) { return 0; }
    public STResponseData enterAcceptanceMode(int duration) { return todo(); }
    public STResponseData quitAcceptanceMode() { return todo(); }
    public STResponseData getLogLevelConfig() { return todo(); }
    public int setLogLevelConfig(List<LogLevelInfo> levels) { return 0; }
    public STResponseData hideGpsOSD(boolean hide) { return todo(); }
    public STResponseData restoreTemperturePanelPwd() { return todo(); }
    public STResponseData getTemperaturePanelVersion() { return todo(); }
    public int controlTripodHead(YuntaiCommand command, int channel, int speed, int presetPosition) { return 0; }
    public STResponseData upgradeRwatch(int devId, int channelId) { return todo(); }
    public STResponseData getAllDeviceVersionInfo() { return todo(); }
    public STResponseData getApcPassengerInfo(int doorIndex) { return todo(); }
    public int clearP3AhdCountInfo(int doorIndex) { return 0; }
    public int upgradeMultiChanneledSLAV(int channelMask, int[] fileMask) { return 0; }
    public STResponseData getStoragePassword(List<Integer> indexes) { return todo(); }
    public int sdkCommonCtrl(STOpenCloseType type, boolean open) { return 0; }
    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType streamType,
                                           String begin, String end, STNetDevDiskType disk, long channelBits) { return todo(); }
    public STResponseData setRecordLock(boolean lock, long channelBits, STEnumType.STStreamType streamType,
                                        String[] begins, String[] ends) { return todo(); }
    public STResponseData backupRecordFile(STNetDevBackupType type, String begin, String end, long channelBits,
                                           STEnumType.STStreamType streamType, STNetDevDiskType disk,
                                           STNetRecordVideoType recordType) { return todo(); }
    public STResponseData getBackupRecordFileProcess() { return todo(); }
    public STResponseData getDevicePlayBackPwd() { return todo(); }
    public STResponseData getRemoteFace(int channel, String savePath) { return todo(); }
    public int deriverInfoRegist(String name, String id, SnapFileInfo[] snaps) { return 0; }
    public int setVideoParam(int channelMask, int[] bright, int[] chroma, int[] contrast, int[] saturation) { return 0; }
}
