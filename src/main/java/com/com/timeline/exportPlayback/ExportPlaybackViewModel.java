/*
 * Drives an export from a recording device in up to three stages (video, blackbox and alarm log)
 * and reports progress to the UI through LiveData. exportVideo starts the backup on a new thread
 * and, on success, polls the backup progress every second. The device status callback delivers the
 * same progress as well as the blackbox and alarm-log results. mCurrentExportItem says which stage
 * is running; the callback and the poll's completion branch both read and change it and
 * mDisposable while holding this object's lock. Blackbox runs only after a VIDEO_POOL video
 * export, and the alarm log only after a blackbox on the new file system.
 */
package com.com.timeline.exportPlayback;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.dx.mdvr.direct.R;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.TaskEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportPlaybackViewModel extends AndroidViewModel implements STNetDeviceCallback {
    private static final int EXPORTING_VIDEO = 1;
    private static final int EXPORTING_BLACKBOX = 2;
    private static final int  EXPORTING_ALARMLOG = 3;
    private int mCurrentExportItem = EXPORTING_VIDEO; // 当前正在导出视频、黑匣子或告警日志
    /**
     * Time range and storage type saved by exportVideo for the later blackbox and alarm-log
     * stages.
     */
    private String startTime;
    private String endTime;
    private STStorageType stStorageType;
    private ExportDataType mExportDataType = ExportDataType.VIDEO_POOL;
    /**
     * Posts null once the backup has started, as a signal to show the progress dialog.
     */
    public MutableLiveData<Nullable> livedata_showExportProgressDislog = new MutableLiveData<>();
    /**
     * Error text for a backup that failed to start.
     */
    public MutableLiveData<String> livedata_showExportError = new MutableLiveData<>();
    /**
     * Progress and error code for each stage; 98 holds back completion while the blackbox stage
     * remains.
     */
    public MutableLiveData<TaskEntity> livedata_showExportProgress = new MutableLiveData<>();
    PlayBackImpl mPlayBackImpl = PlayBackImpl.getInstance();
    GeneralImpl mGeneral = GeneralImpl.getInstance();
    /**
     * The one-second progress poll; each new poll disposes the previous one.
     */
    Disposable mDisposable;

    public ExportPlaybackViewModel(Application application) {
        super(application);
        // Registers for device messages for the model's lifetime; onCleared unregisters.
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops polling before unregistering, so no tick posts after the model is cleared.
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    /**
     * Starts a video backup and records the range, data type and storage type used by the stages
     * after it. The storage type is UDISK when Constant.Playback_Storage_Type is 0 and DEFAULT
     * otherwise, while the backup call itself gets diskType. A result of 0 starts polling and
     * opens the dialog, -1 posts the generic failure text, and any other code is mapped to a
     * message by ErrorCode.parseCode.
     */
    public void exportVideo(long chnMask, Object listMediaFileForPlay, String start, String end, ExportDataType dataType, Object diskType) {
        // 初始化操作
        mCurrentExportItem = EXPORTING_VIDEO;
        mExportDataType = dataType;
        startTime = start;
        endTime = end;
        stStorageType = STStorageType.DEFAULT;
        if(Constant.Playback_Storage_Type == 0)
            stStorageType = STStorageType.UDISK;
        Observable<Integer> observable = Observable.fromCallable(() -> {
            // Receives an extra value from backup that is not read afterwards.
            int[] intRef = new int[1];
            return mPlayBackImpl.backup(chnMask, listMediaFileForPlay, start, end, intRef, dataType, diskType);
        });
        observable.subscribeOn(Schedulers.newThread()).subscribe(integer -> {
            if (integer == 0) {
                getExportVideoProgress();
                livedata_showExportProgressDislog.postValue(null);
            } else if(integer == -1) {
                livedata_showExportError.postValue(getApplication().getString(R.string.back_up_failed));
            } else {
                livedata_showExportError.postValue(getApplication().getString(ErrorCode.parseCode(integer)));
            }
        }, mErrorConsumer);
    }

    /**
     * Shared by every chain here; an error also ends that chain, so a failure while polling stops
     * the poll.
     */
    Consumer<Throwable> mErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            ExceptionHandler.INSTANCE.handle(throwable);
        }
    };

    /**
     * 开始导出黑匣子，只在出错时上报
     */
    private void exportBlackbox() {
        // Set before the call so that status messages arriving during it go to the blackbox branch
        // of deviceMsgCallback.
        mCurrentExportItem = EXPORTING_BLACKBOX;
        Observable<Integer> observable = Observable.fromCallable(() -> {
            return mPlayBackImpl.exportBlackBoxFile(startTime, endTime, stStorageType);
        });
        observable.subscribeOn(Schedulers.newThread()).subscribe(result -> {
            if (result != 0) {
                TaskEntity taskEntity = new TaskEntity();
                taskEntity.setErrorCode(result);
                livedata_showExportProgress.postValue(taskEntity);
            }
        }, mErrorConsumer);
    }

    private void exportAlarmLog(){
        // Routes later status messages to the alarm-log branch, which always reports the stage as
        // finished.
        mCurrentExportItem = EXPORTING_ALARMLOG;
        Observable<Integer> observable = Observable.fromCallable(()->{
            // totalDays and the two false flags are passed as they stand; totalDays is not read
            // afterwards.
            int [] totalDays = new int[1];
            return mGeneral.exportAllAlarmLog(totalDays, false, startTime, endTime, stStorageType, false);
        });

        observable.subscribeOn(Schedulers.newThread()).subscribe(result -> {
            if (result != 0) {
                TaskEntity taskEntity = new TaskEntity();
                taskEntity.setErrorCode(result);
                livedata_showExportProgress.postValue(taskEntity);
            }
        }, mErrorConsumer);
    }

    /**
     * 每秒查询导出视频的进度信息
     */
    private void getExportVideoProgress() {
        // Only one poll may run, so the previous one is stopped first.
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        // Each tick, starting one second after subscribing, reads the backup progress and parses
        // it into a TaskEntity.
        mDisposable = Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).map(aLong -> {
            return (STResponseData) mPlayBackImpl.getBackupRecordFileProcess();
        }).map(this::getProgressFromResopnse).subscribe(taskEntity -> {
            int progress = taskEntity.getProgress();
            // -1 marks a response without usable progress and is skipped.
            if (progress < 0) {
                return;
            }
            // Values up to 98 are posted as they are; 99 matches no branch and is dropped.
            if(progress <= 98) {
                livedata_showExportProgress.postValue(taskEntity);
            } else if(progress == 100) {
                // Locks the same object as deviceMsgCallback, since this in a lambda is the view
                // model, so a status message and the poll cannot both finish the video stage.
                synchronized (this) {
                    // The device status message may already have ended the video step.
                    if(mDisposable.isDisposed() || mCurrentExportItem != EXPORTING_VIDEO) {
                        return;
                    }
                    // Only VIDEO_POOL continues to the blackbox step.
                    if(mExportDataType != ExportDataType.VIDEO_POOL) {
                        mDisposable.dispose();
                        livedata_showExportProgress.postValue(taskEntity);
                        return;
                    }
                    // 导出黑匣子之前，进度不能跳到 100
                    taskEntity.setProgress(98);
                    livedata_showExportProgress.postValue(taskEntity);

                    // Polling stops before the blackbox stage begins, so later ticks cannot enter
                    // this branch again.
                    if(!mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                    exportBlackbox();
                }
            }
        },mErrorConsumer);
    }

    /**
     * 主动取消导出视频
     */
    public void cancelExport(){
        // Stops only the local progress poll; no call is made to the device here.
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    /**
     * Returns progress -1 when the response has no PRO, carries ERRORCODE 81, or is not valid
     * JSON. Example: {"PRO":45,"ERRORCODE":0} gives progress 45 and error 0; without ERRORCODE the
     * error stays 0.
     */
    private TaskEntity getProgressFromResopnse(STResponseData stResponseData) {
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setProgress(-1);
        try {
            JSONObject json = new JSONObject(stResponseData.getResponseStr());
            if (!json.has("PRO")) {
                return taskEntity;
            }
            int errorcode = 0;
            int progress = 0;
            if (json.has("ERRORCODE")) {
                errorcode = json.getInt("ERRORCODE");
            }
            // 错误码为 81 时不更新进度
            if(errorcode == 81) {
                return taskEntity;
            }

            if (json.has("PRO")) {
                progress = json.getInt("PRO");
            }

            taskEntity.setErrorCode(errorcode);
            taskEntity.setProgress(progress);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

        return taskEntity;
    }

    /**
     * 处理 UPEVENTSTATUS 消息，按当前导出项依次推进 视频 -> 黑匣子 -> 告警日志
     */
    @Override
    public synchronized void deviceMsgCallback(STNetDevMsgType type, byte[] data, int size, int flag) {
        // Messages without data are ignored.
        if (data == null) {
            return;
        }
        String stData = new String(data,0,data.length, Charset.forName("utf-8"));
        try {
            JSONObject json = new JSONObject(stData);
            // Only messages with both PARAM and KEY, and with KEY equal to UPEVENTSTATUS, are
            // handled; a PARAM lacking ERRORCODE or PRO throws and goes to the exception handler.
            if(json.has("PARAM") && json.has("KEY")){
                if (json.has("KEY") && !"UPEVENTSTATUS".equals(json.getString("KEY"))){
                    return;
                }
                JSONObject paramJson = json.getJSONObject("PARAM");
                int errorCode = paramJson.getInt("ERRORCODE");
                int progress = paramJson.getInt("PRO");
                // Messages with error 0 or 81 and progress below 100 are in-progress reports left
                // to the poll. Anything else (another error, or progress 100) ends the poll and is
                // routed by the current stage. Example: error 0 with PRO 100 during a VIDEO_POOL
                // export posts 98 and starts the blackbox.
                if (!((errorCode == 0 || errorCode == 81) && progress != 100)) {
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }

                    TaskEntity taskEntity = new TaskEntity();

                    taskEntity.setErrorCode(errorCode);
                    taskEntity.setProgress(progress);
                    if (mCurrentExportItem == EXPORTING_VIDEO) {
                        if (progress == 100 && mExportDataType == ExportDataType.VIDEO_POOL) {
                            // 导出黑匣子之前，进度不能跳到 100
                            taskEntity.setProgress(98);
                            livedata_showExportProgress.postValue(taskEntity);
                            exportBlackbox();
                        } else {
                            livedata_showExportProgress.postValue(taskEntity);
                        }
                    } else if (mCurrentExportItem == EXPORTING_BLACKBOX) {
                        // Code 33 counts as finished, with no error.
                        if(errorCode == 33) {
                            progress = 100;
                            taskEntity.setErrorCode(0);
                            taskEntity.setProgress(progress);
                        }

                        // On the old file system the blackbox result is final and posted as it is.
                        // On the new one a finished blackbox starts the alarm log without posting,
                        // and other results are posted.
                        if(!GlobalDataUtils.getInstance().isNewFileSystem()){
                            livedata_showExportProgress.postValue(taskEntity);
                        } else if(progress == 100){
                            taskEntity.setProgress(99);
                            exportAlarmLog();
                        }else{
                            livedata_showExportProgress.postValue(taskEntity);
                        }
                    } else if (mCurrentExportItem == EXPORTING_ALARMLOG){
                        // The alarm-log stage always posts 100, with 33 turned into 0 as in the
                        // blackbox stage.
                        if(errorCode == 33) errorCode = 0;
                        taskEntity.setErrorCode(errorCode);
                        taskEntity.setProgress(100);
                        livedata_showExportProgress.postValue(taskEntity);
                    }
                    KLog.e("ai", "export--->  callback FragmentExportProgressDialog.run() " + taskEntity.toString());
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }
}
