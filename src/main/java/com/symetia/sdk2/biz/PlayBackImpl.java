/*
 * Wraps the device's record search, remote playback, black-box download, backup and export calls
 * behind the IPlayBack interface, turning JSON response strings into entity objects, maps and
 * integer codes. One process-wide instance is kept and rebuilt when a different channel number is
 * requested; search and download helpers belong to each instance, while the playback object and
 * the speed scheduler are static and shared by all instances. Playback controls check isPlay,
 * which openPlayback and switchSurface set and stopRemotePlay clears, and speed changes step
 * through a fixed table from an index that starts at normal speed. Device commands that return an
 * error code pass it through getResult.
 */
package com.symetia.sdk2.biz;

import android.text.TextUtils;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.ibase.entity.RemoteFileInfo;
import com.symetia.ibase.entity.RemoteFileInfoEx;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdownloadfile.STHardDiskVersionType;
import com.symetia.netdownloadfile.STNetDownloadFile;
import com.symetia.netplayback.STNetPlayback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netplayback.STPlayBackRotateType;
import com.symetia.netsearch.STNetSearch;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBackImpl implements IBaseBiz, IPlayBack {

    private static final String TAG = "PlayBackImpl";
    private static PlayBackImpl instance;
    /**
     * Static but assigned in the constructor, so it always holds the channel of the most recently
     * built instance; getInstance compares against it to decide whether to rebuild.
     */
    private static int mChannelNum;
    private STNetSearch stNetSearch;
    private STNetDownloadFile stNetDownloadFile;
    private boolean isPause;
    private boolean isPlay;
    /**
     * Built once when the class loads and never replaced, so rebuilding the instance for another
     * channel keeps the same playback object, along with its open session and registered
     * callbacks.
     */
    private static STNetPlayback mStNetPlayback = new STNetPlayback(mNetDevice);
    /**
     * Speed steps reached by fastForward and slowPlay; index 4 holds 1, the normal speed, and the
     * ends hold -16 and 16.
     */
    private static final int[] ITEM = new int[]{-16, -8, -4, -2, 1, 2, 4, 8, 16};
    /**
     * A single-thread executor, so blocking speed commands run one at a time in the order they
     * were issued.
     */
    private static final Scheduler SPEED_SCHEDULER = Schedulers.from(Executors.newSingleThreadScheduledExecutor());
    /**
     * Index into ITEM, not a speed; 4 means the value 1.
     */
    private int mCurrentItem = 4;
    private PlayBackImpl(int channelNum) {
        this.mChannelNum = channelNum;
        stNetSearch = new STNetSearch(mNetDevice);
        stNetDownloadFile = new STNetDownloadFile(mNetDevice);
    }

    /**
     * A new instance replaces the old one when the channel differs, e.g. getInstance(0) then
     * getInstance(2) builds a fresh one whose isPlay, isPause and speed index start from their
     * defaults, while holders of the old reference keep its separate state.
     */
    public static PlayBackImpl getInstance(int channelNum) {
        if (instance == null || mChannelNum != channelNum) {
            instance = new PlayBackImpl(channelNum);
        }
        return instance;
    }

    /**
     * Returns the current instance whatever channel it was built for; channel 0 is used only when
     * none exists yet.
     */
    public static PlayBackImpl getInstance() {
        if (instance == null) {
            instance = new PlayBackImpl(0);
        }
        return instance;
    }

    @Override
    public Map<Integer, DayOfMonthData> queryByMonth(long channelBit, int year, int month, Object streamType, Object storageType) {
        // Both Object parameters are cast directly, so callers must pass an STSearchDiskType and
        // an STStreamType or a ClassCastException is thrown.
        STSearchDiskType diskType = (STSearchDiskType) storageType;
        STResponseData responseData = stNetSearch.searchCalendarByMonthEx(channelBit, (STEnumType.STStreamType) streamType, year, month, diskType);
        String status = responseData.getResponseStr();
        Map<Integer, DayOfMonthData> lastMonthDayStatus = new HashMap<>();
        // An empty response, a missing RESPONSE or CALENDER key, or any JSON error yields an empty
        // or partly filled map rather than null.
        if (TextUtils.isEmpty(status)) {
            return lastMonthDayStatus;
        }
        try {
            JSONObject responseJson = new JSONObject(status);
            if (!responseJson.has("RESPONSE")) {
                return lastMonthDayStatus;
            }
            responseJson = responseJson.getJSONObject("RESPONSE");
            if (!responseJson.has("CALENDER")) {
                return lastMonthDayStatus;
            }
            JSONArray calenderArrays = responseJson.getJSONArray("CALENDER");
            // CHCALENDER and CHANNEL are read with throwing getters, so if either is absent the
            // JSONException is handled below and the map is returned empty.
            JSONArray channelArrays = responseJson.getJSONArray("CHCALENDER");
            //总路数
            int channelNums = responseJson.getInt("CHANNEL");

            if (calenderArrays == null || calenderArrays.length() == 0) {
                return lastMonthDayStatus;
            }
            // CHCALENDER is read at the same index as CALENDER, so the device must list both in
            // the same order; the day is the map key, so a repeated day keeps only the last entry.
            for (int i = 0; i < calenderArrays.length(); i++) {
                DayOfMonthData monthData = new DayOfMonthData();
                // Each entry is a fixed-width digit string: characters 6-7 give the day, 8-15 the
                // property, and the first eight characters name the key inside the matching
                // CHCALENDER object; a non-numeric slice throws NumberFormatException, which this
                // catch does not handle.
                String dateTime = calenderArrays.getString(i);
                //日期
                int day = Integer.valueOf(dateTime.substring(6, 8));
                //属性值
                int property = Integer.valueOf(dateTime.substring(8, 16));
                monthData.setDay(day);
                monthData.setProperty(property);

                //多路
                JSONArray fileDayInfosArrays = channelArrays.getJSONObject(i).getJSONArray(dateTime.substring(0, 8));
                //录像状态和通道
                int[] videoStates = new int[fileDayInfosArrays.length()];
                int channelPro = 0;
                for (int j = 0; j < fileDayInfosArrays.length(); j++) {
                    String videoStatecurrent = fileDayInfosArrays.getString(j);
                    // JSON null reaches getString as the text "null"; such a channel gets state 0
                    // and no bit.
                    if (!"null".equals(videoStatecurrent)) {
                        // Bit j marks channel j as having recordings, e.g. entries "3", "null",
                        // "1" give bits 1 + 4 = 5 and states [3, 0, 1].
                        channelPro += 1 << j;
                        videoStates[j] = Integer.parseInt(videoStatecurrent);
                    } else {
                        videoStates[j] = 0;
                    }
                }
                monthData.setChannelsRecordStates(videoStates);
                //1 2 4 8 注意通道从0开始的
                monthData.setChannelBits(channelPro);
                monthData.setChannelNums(channelNums);
                lastMonthDayStatus.put(day, monthData);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return lastMonthDayStatus;
    }

    @Override
    public Object queryFileList(long channelNumber, String beginDate, String endDate, Object streamType, Object stSearchDiskType) {
        //发送指令
        STNetSearch mNetSearch = new STNetSearch(mNetDevice);
        STResponseData responseData = mNetSearch.searchFilelistByDayEx(channelNumber, (STEnumType.STStreamType) streamType, beginDate, endDate, (STSearchDiskType) stSearchDiskType);
        String rs = responseData.getResponseStr();
        // Every failure path returns an empty RemoteFileInfo array, while success returns a
        // RemoteFileInfoEx array, so callers receive an Object of either type.
        if (TextUtils.isEmpty(rs)) {
            return new RemoteFileInfo[0];
        }
        try {
            JSONObject responseJson = new JSONObject(rs);
            if (!responseJson.has("RESPONSE")) {
                return new RemoteFileInfo[0];
            }
            responseJson = responseJson.getJSONObject("RESPONSE");
            if (!responseJson.has("COUNT") || !responseJson.has("CHANNEL") || !responseJson.has("STARTTIME") ||
                    !responseJson.has("ENDTIME") || !responseJson.has("TYPE")) {
                return new RemoteFileInfo[0];
            }
            //有文件 解析中文件数量
            int count = responseJson.getInt("COUNT");
            if (count <= 0) {
                return new RemoteFileInfo[0];
            }
            // FILENAME and SIZE use throwing getters too, so a response missing either ends in the
            // catch below with an empty result, even though their lengths are only checked further
            // down.
            JSONArray FILENAMEJsonArray = responseJson.getJSONArray("FILENAME");
            JSONArray sizeJsonArray = responseJson.getJSONArray("SIZE");

            JSONArray startJsonArray = responseJson.getJSONArray("STARTTIME");
            JSONArray endJsonArray = responseJson.getJSONArray("ENDTIME");
            JSONArray channelArray = responseJson.getJSONArray("CHANNEL");
            JSONArray fileTypeArray = responseJson.getJSONArray("TYPE");
            // TYPE is not part of this length check; if it is shorter than COUNT, getInt throws
            // and the whole result becomes empty.
            if (startJsonArray.length() != endJsonArray.length() || endJsonArray.length() != channelArray.length() || channelArray.length() != count) {
                return new RemoteFileInfo[0];
            }
            RemoteFileInfoEx[] fileinfoEx = new RemoteFileInfoEx[count];

            for (int i = 0; i < count; i++) {
                RemoteFileInfoEx remoteFileInfo = new RemoteFileInfoEx();
                remoteFileInfo.setChannel(channelArray.getInt(i));
                remoteFileInfo.setStartTime(startJsonArray.getString(i));
                remoteFileInfo.setEndTime(endJsonArray.getString(i));
                //设备返回的文件类型加一后作为本地文件类型
                remoteFileInfo.setFileType(fileTypeArray.getInt(i) + 1);
                if (FILENAMEJsonArray != null && FILENAMEJsonArray.length() == count) {
                    remoteFileInfo.setName(FILENAMEJsonArray.getString(i));
                }
                if (sizeJsonArray != null && sizeJsonArray.length() == count) {
                    // SIZE entries are read as strings and parsed to long; a non-numeric size
                    // throws NumberFormatException, which this catch does not handle.
                    remoteFileInfo.setnFileSize(Long.parseLong(sizeJsonArray.getString(i)));
                }
                fileinfoEx[i] = remoteFileInfo;
            }
            return fileinfoEx;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new RemoteFileInfo[0];
    }

    @Override
    public void openPlayback(long channelBit, String beginTime, String endTime, Object videoViews, Object streamType, Object
            storageType, boolean isMirror) {
        // Set before the device call, so playback controls are enabled even if opening fails.
        isPlay = true;
        NativeSurfaceView[] views = (NativeSurfaceView[]) videoViews;
        // One rotate setting per view, all with normal rotation and the same mirror flag.
        STPlayBackRotateType[] types = new STPlayBackRotateType[views.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = new STPlayBackRotateType(STEnumType.STRotateType.NOMAL, isMirror);
        }
        mStNetPlayback.openPlayback(channelBit, (STEnumType.STStreamType) streamType, views, beginTime, endTime, (STSearchDiskType) storageType, types);
    }

    @Override
    public void stopRemotePlay() {
        isPlay = false;
        // Restores the speed index to normal so the next session starts at speed 1; isPause is
        // left unchanged.
        mCurrentItem = 4;
        mStNetPlayback.stopRemotePlay();
    }

    @Override
    public void writeVoiceData(byte[] buf, int size) {
        //unavailable
    }

    @Override
    public void openVoice(int channel) {
        mStNetPlayback.openSound(channel);
    }

    @Override
    public void closeVoice() {
        mStNetPlayback.closeSound();
    }

    @Override
    public void fastForward() {
        // All speed and frame controls are no-ops until a session is open.
        if (!isPlay) {
            return;
        }
        // Moves one step toward 16 and stops there, e.g. index 4 (1) becomes 5 (2).
        if (mCurrentItem < ITEM.length - 1) {
            mCurrentItem += 1;
            setSpeed(ITEM[mCurrentItem]);
        }
    }

    @Override
    public void slowPlay() {
        if (!isPlay) {
            return;
        }
        // Moves one step toward -16 and stops there, e.g. index 4 (1) becomes 3 (-2).
        if (mCurrentItem > 0) {
            mCurrentItem -= 1;
            setSpeed(ITEM[mCurrentItem]);
        }
    }

    @Override
    public void framePlay() {
        if (!isPlay) {
            return;
        }
        // Always steps in direction 1 through remotePlayFrame.
        remotePlayFrame(1);
    }

    @Override
    public int getPlaySpeed() {
        // Reports the table value, not the index; a direct setSpeed call does not move the index,
        // so this can differ from the speed last sent.
        return ITEM[mCurrentItem];
    }

    @Override
    public void remotePlayFrame(int direction) {
        mStNetPlayback.remotePlayFrame(direction);
    }

    @Override
    public void setSpeed(int speed) {
        //在单独的线程中执行阻塞的倍速设置
        Observable.fromCallable(() -> mStNetPlayback.remotePlayHighSpeed(speed)
        ).subscribeOn(SPEED_SCHEDULER).
                subscribe(res -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    public int playSeek(String offset) {
        if (!isPlay) {
            // Returns -1 without contacting the device when no session is open.
            return -1;
        }
        return mStNetPlayback.remotePlaySeek(offset);
    }

    @Override
    public void pausePlay(boolean bPause) {
        // The flag is stored whether or not a session is open, and only this call changes it.
        isPause = bPause;
        mStNetPlayback.remotePlayPause(bPause);
    }

    @Override
    public boolean isPauseVideo() {
        return isPause;
    }

    @Override
    public void switchSurface(int channel, Object videoSurfaceView, boolean isMirror) {
        // Marks playback active, just as openPlayback does, so speed and seek controls work
        // afterward.
        isPlay = true;
        mStNetPlayback.switchSurface(channel, (NativeSurfaceView) videoSurfaceView, STEnumType.STRotateType.NOMAL, isMirror);
    }

    @Override
    public void addStream(Object streamType, Object videoSurfaceView, String offset, int channel) {
        mStNetPlayback.addStream((STEnumType.STStreamType) streamType, (NativeSurfaceView) videoSurfaceView, offset, channel);
    }

    @Override
    public void removeStream(Object streamType, String offset, int channel) {
        mStNetPlayback.removeStream((STEnumType.STStreamType) streamType, offset, channel);
    }

    @Override
    public void registerPlaybackCallback(Object playbackCallback) {
        mStNetPlayback.registerPlaybackMsgCallback((STNetPlaybackCallback) playbackCallback);
    }

    @Override
    public void unRegisterPlaybackCallback(Object playbackCallback) {
        mStNetPlayback.unregisterPlaybackMsgCallback((STNetPlaybackCallback) playbackCallback);
    }

    @Override
    public <T> int downloadBlackBoxData(String startTime, String endTime, String filePath, T hardDiskType) {
        // The generic argument is cast to STHardDiskVersionType, so any other type fails at
        // runtime.
        return stNetDownloadFile.startDownloadBlackBoxFileStart(startTime, endTime, filePath, (STHardDiskVersionType) hardDiskType);
    }

    @Override
    public Object getDoloadProgress() {
        return stNetDownloadFile.getDownloadProcess();
    }

    @Override
    public void stopDownloadBlackBoxData() {
        stNetDownloadFile.stopDownload();
    }

    @Override
    public int setUploadStateInfo(boolean bUpload) {
        return mNetDevice.setUploadStateInfo(bUpload);
    }

    @Override
    public int unlock(long channelBit, Object streamType, String strBeginTime, String strEndTime) {
        String[] beginTimeArry = new String[1];
        beginTimeArry[0] = strBeginTime;
        String[] endTimeArry = new String[1];
        endTimeArry[0] = strEndTime;
        STResponseData responseData = mNetDevice.setRecordLock(false, channelBit,(STEnumType.STStreamType) streamType, beginTimeArry, endTimeArry);
        return getResult(responseData);
    }

    @Override
    public long queryVideoFileSize(Object streamType, String beginTime, String endTime, long channelBit, Object netDevDiskType) {
        STResponseData responseData = mNetDevice.getFileTotalSize(STEnumType.STFileDataType.VIDEO,
                (STEnumType.STStreamType) streamType, beginTime, endTime, (STNetDevDiskType) netDevDiskType, channelBit);
        try {
            JSONObject jsonObject = new JSONObject(responseData.getResponseStr());
            if (jsonObject.has("TOTALSIZE")) {
                return jsonObject.getLong("TOTALSIZE");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return 0;
    }

    @Override
    public long queryBlackBoxFileSize(Object streamType, String beginTime, String endTime, long channelBit, Object netDevDiskType) {
        STResponseData responseData = mNetDevice.getFileTotalSize(STEnumType.STFileDataType.BLACKBOX,
                (STEnumType.STStreamType) streamType, beginTime, endTime, (STNetDevDiskType) netDevDiskType, channelBit);
        try {
            JSONObject jsonObject = new JSONObject(responseData.getResponseStr());
            if (jsonObject.has("TOTALSIZE")) {
                return jsonObject.getLong("TOTALSIZE");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return 0;
    }

    /**
     * 取消备份任务。
     *
     * @return 错误码
     */
    @Override
    public int cancelBackup() {
        // Stops the black-box and alarm export tasks and then every backup task; only the last
        // stop's code is returned.
        mNetDevice.stopTask(STNetDevExportFileType.BLACKBOX);
        mNetDevice.stopTask(STNetDevExportFileType.ALARM);
        return mNetDevice.stopTask(STNetDevBackupType.ALL);
    }

    @Override
    public int backup(long channelBit, Object streamType, String beginDate, String endDate, int[] taskId, ExportDataType dataType, Object netDevDiskType) {
        // Only AVI and MP4 select a specific format; any other export type, including null, keeps
        // ALL. The taskId array is not used.
        STNetDevBackupType type = STNetDevBackupType.ALL;
        if (dataType == ExportDataType.VIDEO_AVI) {
            type = STNetDevBackupType.AVI;
        } else if (dataType == ExportDataType.VIDEO_MP4) {
            type = STNetDevBackupType.MP4;
        }
        STResponseData responseData = mNetDevice.backupRecordFile(type, beginDate, endDate,
                channelBit, (STEnumType.STStreamType) streamType, (STNetDevDiskType) netDevDiskType, STNetRecordVideoType.ALL_TYPE_RECORD);
        return getResult(responseData);
    }

    @Override
    public int exportBlackBoxFile(String strStartTime, String strEndTime, Object objStoreType) {
        // Covers every alarm type within the time range in a single export request.
        STResponseData responseData = mNetDevice.exportFile(STNetDevExportFileType.BLACKBOX, STNetDevExportFileType.STNetDevExportAlarmType.ALL, strStartTime, strEndTime, false, (STStorageType) objStoreType);
        return getResult(responseData);
    }

    /**
     * 获取备份百分比。
     */
    @Override
    public Object getBackupRecordFileProcess() {
        return mNetDevice.getBackupRecordFileProcess();
    }

    @Override
    public Object getExportFileProcess() {
        // Reports progress for the black-box export only, matching exportBlackBoxFile.
        return mNetDevice.getExportFileProcess(STNetDevExportFileType.BLACKBOX);
    }

    /**
     * error为7时解析返回的ERRORCODE，为5时返回9999，其它直接返回error。
     *
     * @param responseData
     * @return 错误码
     */
    private int getResult(STResponseData responseData) {
        // e.g. error 5 returns 9999; error 7 with ERRORCODE 12 in the body returns 12; error 7
        // whose body lacks ERRORCODE or is not valid JSON stays 7.
        int status = responseData.getError();
        if (status != 7) {
            if (status == 5) {
                return 9999;
            }
            return status;
        }
        try {
            JSONObject responseJson = new JSONObject(responseData.getResponseStr());
            if (responseJson.has("ERRORCODE")) {
                status = responseJson.getInt("ERRORCODE");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return status;
    }

    @Override
    public int backupALLAlarmVideo(long channelBit, Object streamType, String beginDate, String endDate, int[] taskId, ExportDataType dataType, Object netDevDiskType) {
        //告警
        STResponseData response = mNetDevice.backupRecordFile(STNetDevBackupType.ALL, beginDate, endDate,
                channelBit, (STEnumType.STStreamType) streamType, (STNetDevDiskType) netDevDiskType, STNetRecordVideoType.ALARM_RECORD);
        return getResult(response);
    }

    @Override
    public String getDevicePlayBackPwd() {
        return mNetDevice.getDevicePlayBackPwd().getResponseStr();
    }

    @Override
    public void startRecord(String fileName) {
        mStNetPlayback.startRecord(fileName);
    }

    @Override
    public void stopRecord() {
        mStNetPlayback.stopRecord();
    }
}
