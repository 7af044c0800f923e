// Stand-in for the device SDK's STNetDevice: one session with an MDVR. The commands are answered
// by the stand-in device of package standin.mdvr (see Session and Mdvr there).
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

import standin.mdvr.Session;

public class STNetDevice {
    private final Session session = new Session(this);

    public STNetDevice() {
    }

    /** The stand-in session behind this SDK object (streams, playback and downloads use it). */
    public Session session() {
        return session;
    }

    public STResponseData loginDevice(STNetDeviceInfo info, STNetDeviceCallback callback) {
        return session.login(info, callback);
    }

    public int logoutDevice(STNetDeviceCallback callback) {
        return session.logout(callback);
    }

    public STResponseData getDevInfoEX() {
        return session.devInfo();
    }

    public STResponseData requestFaultReportData() {
        return session.faults(false);
    }

    public STResponseData requestFaultReportDataHistory() {
        return session.faults(true);
    }

    public STResponseData getServerStateAndInfo() {
        return session.servers();
    }

    public STResponseData getIOStatus() {
        return session.ioStatus();
    }

    public int adjustSixAxis() {
        return session.calibrate("SIXAXIS");
    }

    public int adjustSixAxisWithExtern(STExternDevType type) {
        return session.calibrate("SIXAXIS_" + type.name());
    }

    public STResponseData requestStatusData() {
        return session.runInfo();
    }

    public STResponseData getDiskInfo() {
        return session.disks();
    }

    public STResponseData formatDisk(int storageIndex, STNetDevFormatType type) {
        return session.format(storageIndex, type);
    }

    public int setUploadStateInfo(boolean upload) {
        return session.uploadState(upload);
    }

    public STResponseData getMDVRParam(STEnumType.STNetDevParamType type) {
        return session.mdvrParam(type);
    }

    public int setCarLockState(boolean locked) {
        return session.carLock(locked);
    }

    public STResponseData importFile(STNetDevImportFileType type) {
        return session.importFile(type.name());
    }

    public STResponseData exportFile(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                     String begin, String end, boolean exportAll, STStorageType storage) {
        // exportAll and storage are not passed on, so in this stub the export behaves the same
        // whatever storage or scope is named.
        return session.exportFile(type, alarmType, begin, end);
    }

    public STResponseData exportFileConvertTxt(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                               String begin, String end, boolean exportAll, STStorageType storage,
                                               boolean convertTxt) {
        // convertTxt, exportAll and storage are dropped too, so this stub answers exactly as
        // exportFile does.
        return session.exportFile(type, alarmType, begin, end);
    }

    public STResponseData remoteImportParamFile(STRemoteParamFileType type, String path) {
        return session.remoteImport(type.name(), path);
    }

    public STResponseData remoteExportParamFile(STRemoteParamFileType type, String path) {
        return session.remoteExport(type.name(), path);
    }

    public STResponseData getIPCVersionsIndex(int channel) {
        return session.ipcVersions(channel);
    }

    public STResponseData getYunweiCheckInfoWithStartTime(String begin, String end) {
        return session.maintenanceCheck(begin, end);
    }

    public int sendFileToDevice(String path, STNetDevSendFileType.SendFileType type,
                                STNetDevSendFileType.SendFileLocationType location, int taskId) {
        // The file type is not passed on; only the location's name (null when no location is
        // given), the path and taskId reach the session.
        return session.sendFile(path, location == null ? null : location.name(), taskId);
    }

    public STResponseData getSendFileProcess(int taskId) {
        return session.sendFileProgress(taskId);
    }

    public STResponseData getHWConfigTableInfo() {
        return session.hwTable();
    }

    public STResponseData controlHWConfigTableInfo(STNetDevHWCtrlType type, String user, String oldPassword,
                                                   String newPassword) {
        // user is ignored in this stub, and every type except CHANGE_SUPER_PASSWORD, null
        // included, goes to the session as false.
        return session.controlHwTable(type == STNetDevHWCtrlType.CHANGE_SUPER_PASSWORD, oldPassword, newPassword);
    }

    public int setCameraParamInfo(String json) {
        return session.setCameraParams(json);
    }

    public int controlAHDCameraChannel(int channel, STAHDOprType type, int taskId) {
        // Only the channel reaches the session; the menu key and taskId are ignored in this stub.
        return session.channelCommand(channel);
    }

    public STResponseData getDeviceUTCTime() {
        return session.utc();
    }

    public STResponseData commonCtrlEventTypeCommondWithTime(int ctrlEvent, String begin, String end, boolean all) {
        return session.ctrlEvent(ctrlEvent, begin, end);
    }

    public STResponseData commonCtrlEventTypeCommond(int ctrlEvent) {
        return session.ctrlEvent(ctrlEvent, "", "");
    }

    public STResponseData requestSetDefault(STRestoreType type, long channelBits) {
        return session.setDefault(type, channelBits);
    }

    public STResponseData getExportFileProcess(STNetDevExportFileType type) {
        return session.exportProgress(type);
    }

    public STResponseData getImportFileProcess() {
        return session.importProgress();
    }

    public STResponseData getDeviceVersionInfo() {
        return session.versions();
    }

    public STResponseData upgradeFile(STNetDevUpgradeFileType type) {
        return session.upgrade(type, -1);
    }

    public STResponseData upgradeFile(STNetDevUpgradeFileType type, int channel) {
        return session.upgrade(type, channel);
    }

    public STResponseData getUpgradefileInfo(STNetDevUpgradeFileType type) {
        return session.upgradeFileInfo(type);
    }

    public STResponseData getUpgradeFileSwInfo() {
        return session.upgradeFileSwInfo();
    }

    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type) {
        return session.upgradeProgress(type);
    }

    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type, int channelPosition) {
        // channelPosition is ignored here, so this overload gives the same reply as the one
        // without it.
        return session.upgradeProgress(type);
    }

    public STResponseData getP2UpgradeProcess(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) {
        return session.p2Progress(type, door);
    }

    public STResponseData upgradeP2File(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) {
        return session.upgradeP2(type, door);
    }

    public STResponseData getCHNEnableAndLiveStatusInfo(int statusBits) {
        return session.channelStatus(statusBits);
    }

    public STResponseData setUploadAUTest(boolean enter) {
        return session.flag("AUDIOTEST", enter);
    }

    public int stopTask(STNetDevExportFileType type) {
        return session.stopExport(type);
    }

    public int stopTask(STNetDevBackupType type) {
        // The backup type is ignored; every call runs the same stopBackup.
        return session.stopBackup();
    }

    public STResponseData remoteUpgradeDevice(String filePath, STRmoteUpgradeType type, int taskId, int engineType) {
        return session.remoteUpgrade(filePath, type, taskId, engineType);
    }

    public STResponseData getRemoteUpgradeProcess(int taskId) {
        return session.remoteUpgradeProgress(taskId);
    }

    public STResponseData GetDevGenralStatusInfo(STQueryStatusType type) {
        return session.generalStatus(type.getValue());
    }

    public STResponseData GetDevGenralStatusInfoByBits(int bits) {
        return session.generalStatus(bits);
    }

    public int SetControlDevCmd(STNetCtrlCmdType type) {
        return session.controlCmd(type);
    }

    public STResponseData getDevParamInfo(String request) {
        return session.getConfig(request, false);
    }

    public int setDevParamInfo(String tree) {
        return session.setConfig(tree);
    }

    public STResponseData getDevDefaultParamInfo(String request) {
        return session.getConfig(request, true);
    }

    public STResponseData getGeneralDevCtrl() {
        return session.channelCameras();
    }

    public int setGeneralDevCtrl(ChnSigInfo[] infos) {
        return session.switchChannelCameras(infos);
    }

    public STResponseData proxyMsg(HashMap<String, Object> header, byte[] ext) {
        return session.proxyMsg(header, ext);
    }

    public int remoteControlButton(int buttonType, String policeId) {
        return session.panicButton(buttonType, policeId);
    }

    public STResponseData enterAcceptanceMode(int duration) {
        // duration is not passed on; the session only gets the ACCEPTANCE flag switched on.
        return session.flag("ACCEPTANCE", true);
    }

    public STResponseData quitAcceptanceMode() {
        return session.flag("ACCEPTANCE", false);
    }

    public STResponseData getLogLevelConfig() {
        return session.logConfig();
    }

    public int setLogLevelConfig(List<LogLevelInfo> levels) {
        return session.setLogConfig(levels);
    }

    public STResponseData hideGpsOSD(boolean hide) {
        return session.flag("GPSOSDHIDDEN", hide);
    }

    public STResponseData restoreTemperturePanelPwd() {
        return session.restorePanelPassword();
    }

    public STResponseData getTemperaturePanelVersion() {
        return session.panelVersion();
    }

    public int controlTripodHead(YuntaiCommand command, int channel, int speed, int presetPosition) {
        // speed is not passed on; only the command's name, the channel and the preset position
        // reach the session.
        return session.ptz(command.name(), channel, presetPosition);
    }

    public STResponseData upgradeRwatch(int devId, int channelId) {
        return session.upgradeRwatch(devId, channelId);
    }

    public STResponseData getAllDeviceVersionInfo() {
        return session.allVersions();
    }

    public STResponseData getApcPassengerInfo(int doorIndex) {
        return session.passengers(doorIndex);
    }

    public int clearP3AhdCountInfo(int doorIndex) {
        return session.clearPassengers(doorIndex);
    }

    public int upgradeMultiChanneledSLAV(int channelMask, int[] fileMask) {
        return session.upgradeSoundLightAlarms(channelMask, fileMask);
    }

    public STResponseData getStoragePassword(List<Integer> indexes) {
        return session.storagePasswords(indexes);
    }

    public int sdkCommonCtrl(STOpenCloseType type, boolean open) {
        // Only the error code of the flag reply is returned; its JSON text is dropped.
        return session.flag(type.name(), open).getError();
    }

    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType streamType,
                                           String begin, String end, STNetDevDiskType disk, long channelBits) {
        // streamType is not passed on in this stub.
        return session.totalSize(dataType, begin, end, disk, channelBits);
    }

    public STResponseData setRecordLock(boolean lock, long channelBits, STEnumType.STStreamType streamType,
                                        String[] begins, String[] ends) {
        // streamType is not passed on in this stub.
        return session.lock(lock, channelBits, begins, ends);
    }

    public STResponseData backupRecordFile(STNetDevBackupType type, String begin, String end, long channelBits,
                                           STEnumType.STStreamType streamType, STNetDevDiskType disk,
                                           STNetRecordVideoType recordType) {
        // streamType is not passed on in this stub.
        return session.backup(type, begin, end, channelBits, disk, recordType);
    }

    public STResponseData getBackupRecordFileProcess() {
        return session.backupProgress();
    }

    public STResponseData getDevicePlayBackPwd() {
        return session.playbackPasswords();
    }

    public STResponseData getRemoteFace(int channel, String savePath) {
        return session.remoteFace(channel, savePath);
    }

    public int deriverInfoRegist(String name, String id, SnapFileInfo[] snaps) {
        return session.registerDriver(name, id, snaps);
    }

    public int setVideoParam(int channelMask, int[] bright, int[] chroma, int[] contrast, int[] saturation) {
        return session.setVideoParam(channelMask, bright, chroma, contrast, saturation);
    }
}
