/*
 * Declares recorded-video operations on a device: a calendar search and file list, playback
 * control, talk-back voice, local recording, and backup, export and black-box download with their
 * progress queries. openPlayback opens playback on a set of channels, and the speed, seek, pause
 * and stream calls take no channel set of their own; stopRemotePlay ends it. Callbacks are
 * registered and unregistered in pairs with the same object.
 */
package com.symetia.ibase;

import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.ExportDataType;

import java.util.Map;

/**
 * Recorded video of a device: search, playback control, backup and black-box download. Vendor
 * SDK types pass as Object.
 */
public interface IPlayBack {

    /**
     * Channels travel as a long mask, so up to 64 channels fit; for example channels 0 and 2 give
     * 0b101 = 5.
     */
    Map<Integer, DayOfMonthData> queryByMonth(long channelBit, int year, int month, Object streamType, Object storageType);

    Object queryFileList(long channelNumber, String beginDate, String endDate, Object streamType, Object stSearchDiskType);

    void openPlayback(long channelBit, String beginTime, String endTime, Object videoViews, Object streamType, Object storageType, boolean isMirror);

    void stopRemotePlay();

    void writeVoiceData(byte[] buf, int size);

    void openVoice(int channel);

    void closeVoice();

    void fastForward();

    void slowPlay();

    void framePlay();

    int getPlaySpeed();

    void remotePlayFrame(int direction);

    void setSpeed(int speed);

    int playSeek(String offset);

    void pausePlay(boolean bPause);

    boolean isPauseVideo();

    void switchSurface(int channel, Object videoSurfaceView, boolean isMirror);

    void addStream(Object streamType, Object videoSurfaceView, String offset, int channel);

    void removeStream(Object streamType, String offset, int channel);

    void registerPlaybackCallback(Object playbackCallback);

    void unRegisterPlaybackCallback(Object playbackCallback);

    <T> int downloadBlackBoxData(String startTime, String endTime, String filePath, T hardDiskType);

    Object getDoloadProgress();

    void stopDownloadBlackBoxData();

    int setUploadStateInfo(boolean bUpload);

    int unlock(long channelBit, Object streamType, String strBeginTime, String strEndTime);

    /**
     * Sizes are long because a total can exceed the int range of 2^31-1.
     */
    long queryVideoFileSize(Object streamType, String beginTime, String endTime, long channelBit, Object netDevDiskType);

    long queryBlackBoxFileSize(Object streamType, String beginTime, String endTime, long channelBit, Object netDevDiskType);

    int cancelBackup();

    /**
     * backupALLAlarmVideo takes the same parameter list; taskId is an array as in the IGeneral
     * export calls.
     */
    int backup(long channelBit, Object streamType, String beginDate, String endDate, int[] taskId, ExportDataType dataType, Object netDevDiskType);

    int exportBlackBoxFile(String strStartTime, String strEndTime, Object objStoreType);

    Object getBackupRecordFileProcess();

    Object getExportFileProcess();

    int backupALLAlarmVideo(long channelBit, Object streamType, String beginDate, String endDate, int[] taskId, ExportDataType dataType, Object netDevDiskType);

    String getDevicePlayBackPwd();

    void startRecord(String fileName);

    void stopRecord();
}
