/*
 * Downloads every recording found for a time range from a networked recorder into the app's
 * external downloads folder, one file at a time, and reports progress and errors through LiveData.
 * startDownload asks the device for the vehicle number and the first channel name, lists the
 * matching remote files, queues them in mRemoteFileInfoExes and starts downloadSingle on the first
 * one. downloadSingle starts the device transfer and polls it every second. When a file completes,
 * it is removed from the queue and the next file is subscribed into mDisposable. Progress is a
 * percentage of the caller's total size across all files, and cancelDownload stops everything
 * under the lock that the completion step also takes.
 */
package com.com.timeline;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.entity.RemoteFileInfoEx;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdownloadrecordfile.STNetDownloadRecord;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.symetia.sdk2.entity.NetDevice;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.entity.TaskEntity;
import com.prirotor.mdvr.direct.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRecordToLocalManager extends AndroidViewModel {
    PlayBackImpl mPlayBack;
    GeneralImpl mGeneral;

    /**
     * Static and reassigned on each downloadSingle call, so it holds the folder of the most recent
     * download.
     */
    public static String floderPath = "";

    public DownloadRecordToLocalManager(Application application) {
        super(application);
        mPlayBack = PlayBackImpl.getInstance();
        mGeneral = GeneralImpl.getInstance();
    }

    public MutableLiveData<String> livedata_error = new MutableLiveData<>();
    /**
     * null is posted only as a signal to show the progress dialog; the value carries nothing.
     */
    public MutableLiveData<Nullable> livedata_showExportProgressDislog = new MutableLiveData<>();
    public MutableLiveData<TaskEntity> livedata_showExportProgress = new MutableLiveData<>();

    /**
     * The caller's total byte count over all files; it is the denominator of every percentage.
     */
    private long totalSizeToDownload = 0L;

    private STNetDownloadRecord mDownloadRecord;
    /**
     * Holds the startDownload chain at first and, after each finished file, the subscription for
     * the next file, so disposing it stops whichever download is polling.
     */
    Disposable mDisposable;
    private final STNetDevice mNetDevice = NetDevice.newSingletonInstance();
    List<RemoteFileInfoEx> mRemoteFileInfoExes = new ArrayList<>();

    private String channelName;// 通道名，取第一个通道的名字
    private String fileDownloadName;
    private String fileDownloadPath;
    /**
     * Bytes of files already finished in this run; the current file's GETSIZE is added to it to
     * get the overall percentage.
     */
    private long downloadedSize = 0L;
    private String carNumber;  // 车牌号
    public void startDownload(long totalSize, long mChannelBit, String date, String startTime, String endTime) {
        totalSizeToDownload = totalSize;
        KLog.e("debug", "DownloadRecordToLocalManager.startDownload() called with: totalSize = [" + totalSize + "], mChannelBit = [" + mChannelBit + "], date = [" + date + "], startTime = [" + startTime + "], endTime = [" + endTime + "]");
        // The time loses its colons and is appended to the date; for example, a startTime of
        // 08:30:00 adds 083000.
        String sTime = date + startTime.replace(":", "");
        String eTime = date + endTime.replace(":", "");

        livedata_showExportProgressDislog.postValue(null);

        // Any exception thrown in these steps, including device errors and an empty file list,
        // reaches the error handler, which posts its message and calls cancelDownload.
        mDisposable = Observable.fromCallable(() -> getCarInfo())
                .subscribeOn(Schedulers.newThread())
                        .map(ripCarinfo -> {
                            channelName = getChannelName();
                            carNumber = ripCarinfo.getCarNumber();
                            if(TextUtils.isEmpty(carNumber)){
                                carNumber = GlobalDataUtils.getInstance().getLoginResult().getDsNo();
                            }
                            return 0;
                        })
                .map(integer -> getFileList(mChannelBit, sTime, eTime))
                .map(remoteFileInfoExes -> {
                    // An empty list is turned into an exception so that the error handler reports
                    // it instead of the chain finishing silently.
                    if (remoteFileInfoExes.isEmpty()) {
                        throw new NullPointerException("remoteFileInfoExes empty");
                    } else {
                        // The list from Arrays.asList is fixed-size, so it is copied into the
                        // ArrayList queue, whose head is removed as each file completes.
                        mRemoteFileInfoExes.addAll(remoteFileInfoExes);
                        return remoteFileInfoExes.get(0);
                    }
                })
                .flatMap(remoteFileInfoEx -> downloadSingle(remoteFileInfoEx))
                .subscribe(
                        result -> {

                        }, throwable -> {
                            KLog.e("ai", "DownloadRecordToLocalManager.startDownload() " + throwable.getMessage());
                            livedata_error.postValue(throwable.getMessage());
                            cancelDownload();
                        }
                );

    }

    private Observable<Integer> downloadSingle(RemoteFileInfoEx remoteFile) {
        return Observable.just(remoteFile)
                .subscribeOn(Schedulers.io())
                .map(remoteFileInfoEx -> {
                    int index = remoteFile.getChannel() + 1;
                    // Uses characters 0-8 and 8-14 of the start time and 8-14 of the end time, so
                    // both strings need at least 14 characters or the substring throws and the
                    // download ends in the error handler. The channel suffix is 1-based: channel 0
                    // gives CH1.
                    fileDownloadName = remoteFileInfoEx.getStartTime().substring(0, 8) + "_" + remoteFileInfoEx.getStartTime().substring(8, 14) + "_" + remoteFileInfoEx.getEndTime().substring(8, 14) + "_" + carNumber + "_CH" + index + ".264";
                    floderPath = getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    fileDownloadPath = floderPath + File.separator + fileDownloadName;
                    KLog.e("ai", "downloadSingle() file path = " + fileDownloadPath);
                    FileUtils.createFile(floderPath);
                    // Any earlier file with the same name is deleted so that the device writes a
                    // fresh one.
                    FileUtils.deleteFile(fileDownloadPath);

                    return remoteFileInfoEx;
                })
                .map(remoteFileInfoEx -> {
                    mDownloadRecord = new STNetDownloadRecord(mNetDevice);
                    int result = mDownloadRecord.startDownloadRecordData(remoteFileInfoEx.getName(), fileDownloadPath, remoteFileInfoEx.getStartTime(), remoteFileInfoEx.getEndTime());
                    if (result != 0) {
                        // A nonzero start result becomes a localized message and is thrown.
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(result)));
                    }
                    KLog.e("ai", "downloadSingle() file info = " + remoteFileInfoEx.toString());

                    return 0;
                })
                .flatMap(integer -> Observable.interval(0, 1000, TimeUnit.MILLISECONDS))
                .map(aLong -> mDownloadRecord.getDownloadRecordDataProcess())
                .map(mSTResponseData -> {
                    if(mSTResponseData.getError() != 0){
                        KLog.e("debug", "downloadSingle getprocess Error :" +mSTResponseData.getError());
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(mSTResponseData.getError())));
                    }
                    KLog.e("debug", "downloadSingle getprocess :" + mSTResponseData.getResponseStr());

                    try {
                        JSONObject respJson = new JSONObject(mSTResponseData.getResponseStr());
                        JSONObject jsonResponse = respJson.getJSONObject("RESPONSE");
                        String getSize = jsonResponse.getString("GETSIZE");
                        String totalSize = jsonResponse.getString("TOTALSIZE");
                        int state = jsonResponse.getInt("STATE");
                        // For example, 3,000,000 bytes from finished files plus a GETSIZE of
                        // 1,000,000 against a total of 8,000,000 gives 50. The math is in float,
                        // so a total of 0 makes the quotient infinite or NaN, which the int cast
                        // turns into Integer.MAX_VALUE or 0.
                        long temptotal = downloadedSize + Long.parseLong(getSize);
                        TaskEntity task = new TaskEntity();
                        int percent  = (int) (((temptotal * 1.0f /totalSizeToDownload)*1.0f)*100);
                        KLog.e("downloadSingle","downloadSingle temptotal =" +temptotal + " , percent = " +percent +", state = " +state);
                        task.setProgress(percent);

                        // STATE 2 is handled as a failure: the failed task is posted, the whole
                        // run is stopped and deleteAllH264File is called.
                        if(state == 2){
                            task.setErrorCode(ErrorCode.EXECUTION_FAILED.getCode());
                            livedata_showExportProgress.postValue(task);
                            if (null != mDisposable && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                            downloadedSize = 0;
                            cancelDownload();
                            FileUtils.deleteAllH264File();
                            // 已投递的失败状态不能再被改写
                            return 0;
                        }
                        task.setErrorCode(0);
                        // Locked on this, like cancelDownload, so a cancel cannot clear the queue
                        // between the removal and the next-file lookup.
                        synchronized (this) {
                        // STATE 3 with a nonzero TOTALSIZE marks the current file complete; with a
                        // TOTALSIZE of 0 nothing changes and polling continues.
                        if (state == 3) {
                            if(Long.parseLong(totalSize) != 0){
                                downloadedSize += Long.parseLong(getSize);
                                if(mRemoteFileInfoExes.size() >0){
                                    mRemoteFileInfoExes.remove(0);
                                }

                                if(percent >= 100){
                                    if (null != mDisposable && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                    downloadedSize = 0;
                                }
                                task.setFinishedDownloadPath(fileDownloadPath);
                                // Disposing stops this file's polling, but the rest of this lambda
                                // still runs, so the progress with the finished path is still
                                // posted below.
                                mDisposable.dispose();

                                if(mRemoteFileInfoExes.size() >0){
                                    // Like the handler in startDownload, this error handler calls
                                    // cancelDownload.
                                    mDisposable = downloadSingle(mRemoteFileInfoExes.get(0)).subscribe(integer -> {

                                    }, throwable ->{
                                        KLog.e("ai", "DownloadRecordToLocalManager.startDownload() " + throwable.getMessage());
                                        livedata_error.postValue(throwable.getMessage());
                                        cancelDownload();
                                    });

                                }
                            }
                        }
                        }
                        // Posted on every poll except a failure, with error code 0.
                        livedata_showExportProgress.postValue(task);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON parse error becomes an exception so that the stream ends through
                        // the error handler.
                        throw new NullPointerException(e.getMessage());
                    }
                    return 0;
                });
    }

    /**
     * The stream type follows Constant.PlaybackStreamType and stays MAIN when that matches none of
     * the three types. A storage type of 0 selects DISK and any other value selects SDCARD. The
     * summed size is only logged; the caller's totalSize drives the progress.
     */
    private List<RemoteFileInfoEx> getFileList(long mChannelBit, String sTime, String eTime) {
        STSearchDiskType st = STSearchDiskType.SDCARD;  // SDCARD DISK
        STEnumType.STStreamType type = STEnumType.STStreamType.MAIN;

        if (Constant.PlaybackStreamType == STEnumType.STStreamType.SUB.getValue()) {
            type = STEnumType.STStreamType.SUB;
        } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.MAIN.getValue()) {
            type = STEnumType.STStreamType.MAIN;
        } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.IMAGE.getValue()) {
            type = STEnumType.STStreamType.IMAGE;
        }

        if (Constant.Playback_Storage_Type == 0) {
            st = STSearchDiskType.DISK;
        }

        RemoteFileInfoEx[] remoteFiles = (RemoteFileInfoEx[]) mPlayBack.queryFileList(mChannelBit, sTime, eTime, type, st);

        long totalSize =0;
        for (RemoteFileInfoEx item : remoteFiles) {
                totalSize += item.getnFileSize();
        }
        KLog.e("ai", "DownloadRecordToLocalManager.getFileList() totalSize = " + totalSize);

        return Arrays.asList(remoteFiles);
    }

    /**
     * Resets the progress and the queue and disposes the active stream, then stops the device
     * transfer if one was ever created. It is called from both error handlers, the STATE 2 path
     * and onCleared.
     */
    public void cancelDownload() {
        synchronized (this) {
        downloadedSize = 0;
        mRemoteFileInfoExes.clear();
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDownloadRecord == null) {
            return;
        }
        mDownloadRecord.stopDownloadRecordData();
        }
    }




    /**
     * Asks the device configuration for MDVR.RIP. An empty response throws, a response without
     * MDVR gives an empty RipCarinfo, and otherwise Gson maps the RIP object.
     */
    private RipCarinfo getCarInfo() throws JSONException {


        JSONObject jsonObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        JSONObject mdvrOb = new JSONObject();
        mdvrOb.put("RIP", "?");
        parameters.put("MDVR", mdvrOb);
        jsonObject.put("MODULE", "CONFIGMODEL");
        jsonObject.put("OPERATION", "GET");
        jsonObject.put("PARAMETER", parameters);

        KLog.e("ai", "QuickSettingViewModel.getCarInfo() " + jsonObject.toString());
        STResponseData mSTResponseData = mGeneral.getMDVRConfig(jsonObject.toString());
        String result = mSTResponseData.getResponseStr();
        if (TextUtils.isEmpty(result)) {
            KLog.e("ai", "json result is null");
            throw new NullPointerException("get rip json result is null");
        }
        KLog.json("debug", result);
        JSONObject getJson = new JSONObject(result);
        if (!getJson.has("MDVR")) {
            return new RipCarinfo();
        }
        String mdvr = getJson.getJSONObject("MDVR").getJSONObject("RIP").toString();
        return new Gson().fromJson(mdvr, RipCarinfo.class);
    }

    /**
     * Sends the same request shape for MDVR.DOSD.CHN. It returns "-" when MDVR is absent and the
     * first CHN entry otherwise, and it throws when CHN is empty.
     */
    private String getChannelName() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        JSONObject mdvrOb = new JSONObject();
        JSONObject ripOb = new JSONObject();
        ripOb.put("CHN", "?");
        mdvrOb.put("DOSD", ripOb);
        parameters.put("MDVR", mdvrOb);
        jsonObject.put("MODULE", "CONFIGMODEL");
        jsonObject.put("OPERATION", "GET");
        jsonObject.put("PARAMETER", parameters);


        KLog.e("ai", "getChannelName() " + jsonObject.toString());
        STResponseData mSTResponseData = mGeneral.getMDVRConfig(jsonObject.toString());
        String result = mSTResponseData.getResponseStr();
        if (TextUtils.isEmpty(result)) {
            KLog.e("ai", "json result is null");
            throw new NullPointerException("get channel json result is null");
        }
        KLog.json("debug", result);
        JSONObject getJson = new JSONObject(result);
        if (!getJson.has("MDVR")) {
            return "-";
        }
        JSONObject object = getJson.getJSONObject("MDVR").getJSONObject("DOSD");
        JSONArray array = object.getJSONArray("CHN");
        String mdvr = array.toString();
        String[] channels = new Gson().fromJson(mdvr, String[].class);
        if (channels != null && channels.length > 0) {
            return channels[0];
        }

        throw new NullPointerException("get channel json result is null");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any download when the ViewModel is destroyed, so the device transfer and the
        // polling do not outlive it.
        cancelDownload();
    }
}
