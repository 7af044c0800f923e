/*
 * Runs a three-stage evidence export on the device: alarm video first, then the evidence data
 * (blackbox) file, then images. Each stage sends its request off the main thread. A zero return
 * sets `currentStep` to that stage and starts a one-second progress poll. Progress also arrives as
 * device pushes through `deviceMsgCallback`, which are routed by `currentStep`. Reaching 100 posts
 * that stage's success LiveData and starts the next stage with the saved time window.
 * `currentStep` is the shared gate every poller and push handler checks, and `progressDisposable`
 * holds the chain of whichever stage is running.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ExportEvidenceViewModel extends AndroidViewModel implements STNetDeviceCallback {

    /**
     * Subscription of the running stage's request-and-poll chain. Each stage start replaces it,
     * and it is disposed at 100, in `cancelExport` and in `onCleared`.
     */
    Disposable progressDisposable;

    /**
     * These LiveData are pure signals: only null is ever posted, so observers react to the
     * emission and not to its value.
     */
    MutableLiveData<Nullable> livedata_videoExportSuccess = new MutableLiveData();
    MutableLiveData<Nullable> livedata_blackboxExportSuccess = new MutableLiveData();
    MutableLiveData<Nullable> livedata_imageExportSuccess = new MutableLiveData();
    MutableLiveData<Nullable> livedata_dismiss = new MutableLiveData();

    /**
     * Percent from 0 to 100, shared by all three stages, so the dialog resets its bar when a stage
     * succeeds.
     */
    MutableLiveData<Integer> livedata_progress = new MutableLiveData();
    /**
     * Gets both a nonzero return from a stage request and a nonzero ERRORCODE reported during
     * progress.
     */
    MutableLiveData<Integer> livedata_error_code = new MutableLiveData();
    /**
     * Stage ids for `currentStep`. Progress is accepted only for the stage stored there, and
     * `STEP_NONE` makes every poll and push a no-op.
     */
    int STEP_NONE = 0;
    int STEP_EXPORT_VIDEO = 1;
    int STEP_EXPORT_BLACKBOX = 2;
    int STEP_EXPORT_IMAGE = 3;


    int currentStep = STEP_NONE;
    public ExportEvidenceViewModel(Application application) {
        super(application);
        // Registration makes `deviceMsgCallback` receive device pushes until `onCleared`
        // unregisters it.
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * Kept so the blackbox and image stages, which are started from progress handlers, reuse the
     * same time window.
     */
    String startTime;
    String endTime;

    PlayBackImpl mPlayBack = PlayBackImpl.getInstance();
    /**
     * Stage 1. `currentStep` stays `STEP_NONE` while the request runs on the shared single-thread
     * executor, so no progress is accepted before the device accepts the export. The `subscribe`
     * `onNext` is empty because all the work happens as side effects inside the poll's `map`.
     */
    public void startVideoExport(String startTime, String endTime)
    {
        currentStep = STEP_NONE;
        this.startTime = startTime;
        this.endTime = endTime;
        progressDisposable =
                Observable.fromCallable(

                        () ->{
                            return exportAlarmVideo(startTime, endTime);
                        }
                        )
                        .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)) //默认表现都是单线程. 自己通过subscribeOn 才会改线程
                        .flatMap(integer -> {
                            // Example: the backup returns 5, so 5 is posted to the dialog and
                            // `Exception("5")` reaches `ExceptionHandler`. `currentStep` stays
                            // `STEP_NONE`, so nothing is polled.
                            if (integer != 0)
                            {
                                livedata_error_code.postValue(integer);
                                return Observable.error(new Exception(""+integer));
                            }

                            // Set before polling begins so that the first poll passes its step
                            // check.
                            currentStep = STEP_EXPORT_VIDEO;
                            return getExportVideoProgress();
                        })
                        .subscribe(integer -> {

                        }, (e) -> {
                            ExceptionHandler.INSTANCE.handle(e);
                        })
        ;

    }

    /**
     * Entry point used by the dialog; the export always begins with the video stage.
     */
    public void start(String startTime, String endTime)
    {
        startVideoExport(startTime, endTime);
    }

    /**
     * Synchronized because the poll thread and the device-callback thread can both deliver video
     * progress. The step check drops late reports once 100 has moved the export on.
     */
    private synchronized void onVideoExportProgress(int pro, int errorCode)
    {
        KLog.e("ai", "ExportEvidenceViewModel.onVideoExportProgress()  1111");
        if (currentStep != STEP_EXPORT_VIDEO)
        {
            return;
        }

        livedata_progress.postValue(pro);
        // An error stops polling and clears the step, then still falls through to the 100 check
        // below.
        if (errorCode != 0)
        {
            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_error_code.postValue(errorCode);
        }

        // The poll is disposed before `startBlackboxExport` overwrites `progressDisposable`. The
        // success signal makes the dialog switch to its stage 2 label.
        if (pro == 100)
        {
            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_videoExportSuccess.postValue(null);
            KLog.e("ai", "ExportEvidenceViewModel.onVideoExportProgress() 开始下载黑匣子");
            startBlackboxExport(startTime, endTime);
        }

    }

    /**
     * On error the step is cleared but the poll is left running; its `map` then returns 0 without
     * querying, because the step no longer matches.
     */
    private synchronized void onBlackboxProgress(int pro, int errorCode)
    {
        if (currentStep != STEP_EXPORT_BLACKBOX)
        {
            return;
        }

        livedata_progress.postValue(pro);
        if (errorCode != 0)
        {
            livedata_error_code.postValue(errorCode);
            currentStep = STEP_NONE;
        }

        if (pro == 100)
        {
            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_blackboxExportSuccess.postValue(null);

            startImageExport(startTime, endTime);
        }
    }

    /**
     * Last stage: at 100 it posts image success and starts nothing further.
     */
    private void onImageProgress(int pro, int errorCode)
    {
        if (currentStep != STEP_EXPORT_IMAGE)
        {
            return;
        }

        livedata_progress.postValue(pro);
        if (errorCode != 0)
        {
            livedata_error_code.postValue(errorCode);
            currentStep = STEP_NONE;
        }

        if (pro == 100)
        {
            progressDisposable.dispose();
            currentStep = STEP_NONE;
            livedata_imageExportSuccess.postValue(null);
        }
    }

    /**
     * Requests an AVI backup of alarm video to HDD for every channel bit in the login result,
     * using sub and main streams; 0 means accepted.
     */
    private int exportAlarmVideo(String startTime, String endTime)
    {
        return mPlayBack.backupALLAlarmVideo(GlobalDataUtils.getInstance().getLoginResult().getAllChannelBits(), STEnumType.STStreamType.SUBANDMAIN,
                startTime, endTime, new int[]{}, ExportDataType.VIDEO_AVI, STNetDevDiskType.HDD);
    }

    /**
     * Polls every second on io. The map emits 0 when the stage is not video, when the response has
     * no PRO, or when the code is `ANALYSING_CMD`. Otherwise it forwards PRO and ERRORCODE, e.g.
     * `{"PRO":40,"ERRORCODE":0}` posts 40% and emits 0.
     */
    private Observable<Integer> getExportVideoProgress()
    {
        return Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map((l) -> {
                    if (currentStep != STEP_EXPORT_VIDEO)
                    {
                        return 0;
                    }

                    STResponseData res = (STResponseData) mPlayBack.getBackupRecordFileProcess();
                    JSONObject response = new JSONObject(res.getResponseStr());
                    // A response without PRO carries no progress and is skipped.
                    if (!response.has("PRO"))
                    {
                        return 0;
                    }

                    int errorCode = response.has("ERRORCODE") ? response.getInt("ERRORCODE") : 0;
                    // `ANALYSING_CMD` means the device is still working on the command, so it is
                    // treated as pending and not as an error.
                    if (errorCode == ErrorCode.ANALYSING_CMD.getCode())
                    {
                        return 0;
                    }

                    int pro = response.has("PRO") ? response.getInt("PRO") : 0;
                    onVideoExportProgress(pro, errorCode);
                    return errorCode;
                })
                ;
    }

    /**
     * Same shape as startVideoExport, but the request runs on the io scheduler and a failed poll closes the
     * dialog.
     */
    private void startBlackboxExport(String startTime, String endTime)
    {
        // As in the video stage, the step stays `STEP_NONE` until the request returns 0, so
        // progress for this stage is ignored before then.
        currentStep = STEP_NONE;
        this.startTime = startTime;
        this.endTime = endTime;
        progressDisposable =
                Observable.fromCallable(

                        () ->{
                            return exportBlackbox(startTime, endTime);
                        }
                )
                        .subscribeOn(Schedulers.io())
                        .flatMap(integer -> {
                            if (integer != 0)
                            {
                                livedata_error_code.postValue(integer);
                                return Observable.error(new Exception(""+integer));
                            }

                            currentStep = STEP_EXPORT_BLACKBOX;
                            return getExportFileProgress(STNetDevExportFileType.EVIDENCE_DATA_FILE);
                        })
                        .subscribe(integer -> {

                        }, (e) -> {
                            ExceptionHandler.INSTANCE.handle(e);
                            // A refused request already shows its code; a failed poll closes.
                            if (currentStep == STEP_EXPORT_BLACKBOX) {
                                currentStep = STEP_NONE;
                                livedata_dismiss.postValue(null);
                            }
                        })
        ;
    }

    /**
     * Image stage, same shape as startBlackboxExport.
     */
    private void startImageExport(String startTime, String endTime)
    {
        // The step is cleared while the image request is pending; only a 0 return enables image
        // progress.
        currentStep = STEP_NONE;
        this.startTime = startTime;
        this.endTime = endTime;
        progressDisposable =
                Observable.fromCallable(

                        () ->{
                            return exportImage(startTime, endTime);
                        }
                )
                        .subscribeOn(Schedulers.io())
                        .flatMap(integer -> {
                            if (integer != 0)
                            {
                                livedata_error_code.postValue(integer);
                                return Observable.error(new Exception(""+integer));
                            }

                            currentStep = STEP_EXPORT_IMAGE;
                            return getExportFileProgress(STNetDevExportFileType.IMAGE);
                        })
                        .subscribe(integer -> {

                        }, (e) -> {
                            ExceptionHandler.INSTANCE.handle(e);
                            // A refused request already shows its code; a failed poll closes.
                            if (currentStep == STEP_EXPORT_IMAGE) {
                                currentStep = STEP_NONE;
                                livedata_dismiss.postValue(null);
                            }
                        })
        ;
    }


    /**
     * Requests the evidence data file for the stored window; 0 means accepted.
     */
    private int exportBlackbox(String startTime, String endTime)
    {
        return mGeneral.exportEvidenceDataBlockboxFile(false, startTime, endTime);
    }

    private int exportImage(String startTime, String endTime)
    {
        // Requests images for the channel array `{0}` over the stored window.
        return mGeneral.exportImage(new int[]{0}, false, startTime, endTime);
    }

    GeneralImpl mGeneral = GeneralImpl.getInstance();
    /**
     * Shared poll for the blackbox and image stages. Any type other than `EVIDENCE_DATA_FILE` maps
     * to the image step and to `onImageProgress`.
     */
    private Observable<Integer> getExportFileProgress(STNetDevExportFileType stNetDevExportFileType)
    {
        // the step that polling for this file type belongs to
        int expectedStep = stNetDevExportFileType == STNetDevExportFileType.EVIDENCE_DATA_FILE
                ? STEP_EXPORT_BLACKBOX : STEP_EXPORT_IMAGE;
        return Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map((l) -> {
                    if (currentStep != expectedStep)
                    {
                        return 0;
                    }

                    STResponseData res = (STResponseData) mGeneral.getExportFileProcess(stNetDevExportFileType);
                    JSONObject response = new JSONObject(res.getResponseStr());
                    if (!response.has("PRO"))
                    {
                        return 0;
                    }

                    int errorCode = response.has("ERRORCODE") ? response.getInt("ERRORCODE") : 0;
                    if (errorCode == ErrorCode.ANALYSING_CMD.getCode())
                    {
                        return 0;
                    }

                    int pro = response.has("PRO") ? response.getInt("PRO") : 0;
                    // Routes progress by file type; the step check above has already confirmed
                    // that the matching stage is active.
                    if (stNetDevExportFileType == STNetDevExportFileType.EVIDENCE_DATA_FILE)
                    {
                        onBlackboxProgress(pro, errorCode);
                    }
                    else
                    {
                        onImageProgress(pro, errorCode);
                    }
                    return errorCode;
                })
                ;
    }

    /**
     * Decodes the whole byte array as UTF-8 JSON and handles only KEY `UPEVENTSTATUS` that has a
     * PARAM. PARAM.ERRORCODE is required: without it `getInt` throws, and the exception is handled
     * in the catch. The push is dispatched by `currentStep`, so it is dropped while idle.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int len, int ind) {
        if (data == null)
        {
            return;
        }

        String jsonStr = new String(data, 0, data.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (!jsonObject.has("KEY"))
            {
                return;
            }


            if ("UPEVENTSTATUS".equals(jsonObject.getString("KEY")))
            {
                KLog.e("ai", "ExportEvidenceViewModel.deviceMsgCallback() 收到 UPEVENTSTATUS");
                KLog.json("debug", jsonStr);
                if (!jsonObject.has("PARAM"))
                {
                    return;
                }

                JSONObject param = jsonObject.getJSONObject("PARAM");
                int errorCode = param.getInt("ERRORCODE");
                int pro = param.has("PRO") ? param.getInt("PRO") : 0;

                // Each handler checks the step again, so a push that races with a stage change is
                // still dropped safely.
                if (currentStep == STEP_EXPORT_VIDEO)
                {
                    onVideoExportProgress(pro, errorCode);
                }
                else if (currentStep == STEP_EXPORT_BLACKBOX)
                {
                    onBlackboxProgress(pro, errorCode);
                }
                else if (currentStep == STEP_EXPORT_IMAGE)
                {
                    onImageProgress(pro, errorCode);
                }

            }
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * When idle, dismiss is posted at once and again when the background task finishes. Otherwise
     * polling stops, and a video backup is cancelled or a blackbox task stopped depending on the
     * stage; the step is then cleared and the dialog dismissed.
     */
    public void cancelExport()
    {
        if (currentStep == STEP_NONE)
        {
            livedata_dismiss.postValue(null);
        }

        if (progressDisposable != null && (!progressDisposable.isDisposed()))
        {
            progressDisposable.dispose();
        }
        // Runs on the same single-thread executor as the video request, so it queues behind a
        // request that is still in flight.
        Observable.fromCallable(() -> {
            if (currentStep == STEP_EXPORT_VIDEO)
            {
                mPlayBack.cancelBackup();
            }
            else if (currentStep == STEP_EXPORT_BLACKBOX)
            {
                mGeneral.stopOperationTask(STNetDevExportFileType.EVIDENCE_DATA_FILE, 0);
            }

            currentStep = STEP_NONE;
            return 0;
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> livedata_dismiss.postValue(null));
    }

    /**
     * Unregisters first so no further pushes arrive, then clears the step and disposes polling so
     * that late poll ticks do nothing.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        BaseBiz.unRegisterDevMsgCallback(this);
        currentStep = STEP_NONE;
        if (progressDisposable != null)
        {
            progressDisposable.dispose();
        }

    }
}
