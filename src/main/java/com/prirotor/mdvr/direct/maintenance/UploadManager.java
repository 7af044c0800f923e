/*
 * Uploads one stored maintenance record file to an FTP server and reports progress and the outcome
 * over EventBus. upload chains the steps with RxJava: pick a reachable HTTP endpoint, POST to it
 * for the FTP address, send the file over FTP, POST the server path back, then delete the local
 * copy. The steps share state through fields rather than through the stream: the FTP address, the
 * local and server paths and the current task are written by one step and read by a later one.
 * getTaskInfoList must run before upload, because progress and success handling update the task
 * list it caches.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.FtpManager;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.WebService;
import com.prirotor.mdvr.direct.util.WifiUitl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    private String mUpLoadUrlString;
    private String currentServerFilePath;
    private String currentLocalFilePath;
    private int mLastPosition;
    private TaskInfo currentTaskInfo;
    ObservableEmitter uploadEmitter;
    private List<TaskInfo> mTaskInfos;
    private String mFTPip;
    private int mFTPport;
    private Disposable mSubscribe;

    public void upload(TaskInfo taskInfo) {
        // skipWhile holds back progress values until 100 arrives, so the server is notified only
        // after the whole file is sent; values below 100 still pass doOnNext and are posted as
        // progress. If 30 seconds pass without a new value, timeout ends the chain with an error.
        // That error, like every other, goes to broadcastUploadFailed.
        mSubscribe = Observable.fromCallable(() -> getUploadUrl())
                .subscribeOn(Schedulers.io())
                .flatMap(mUrlString -> getRxFTPipAndPort(mUrlString))
                .flatMap(ftpip -> doRxUpload(taskInfo))
                .timeout(30 * 1000L, TimeUnit.MILLISECONDS)
                .doOnNext(sche -> postProgress(sche))
                .skipWhile(sche -> sche != 100)
                .flatMap(sche -> notifyAfterUploadSuccess(mUpLoadUrlString, currentServerFilePath))
                .flatMap(s -> deleteLocalFile())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(complete -> showUploadSuccess(), f -> broadcastUploadFailed(f.getMessage()), () -> showUploadSuccess());
    }

    private String getUploadUrl() {
        String ipAddress = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getMaintainServerIP();
        String port = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getMaintainServerPort();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://").append(ipAddress).append(":").append(port);
        KLog.e("ai", "thread..." + Thread.currentThread().getName());
        String saffron_url = urlBuilder.toString() + "/Saffron";
        String normal_url = urlBuilder.toString();
        if (WifiUitl.isNetworkAvailable(saffron_url)) {
            return saffron_url + "/RepairRecord.do";
        } else if (WifiUitl.isNetworkAvailable(normal_url)) {
            return normal_url + "/RepairRecord.do";
        }
        // When neither base answers, the empty string is passed on as the URL for the
        // FTP-parameter request.
        return "";
    }

    private Observable<String> getRxFTPipAndPort(String mUrlString) {
        KLog.e("ai", "url: " + mUrlString);
        return Observable.<String>create(ftpEmitter -> {
                    // Saved so that upload can hand the same endpoint to notifyAfterUploadSuccess
                    // later in the chain.
                    mUpLoadUrlString = mUrlString;
                    getRepairRecord(mUrlString, "", ftpEmitter);
                }

        ).subscribeOn(Schedulers.io());
    }

    private Observable<String> notifyAfterUploadSuccess(String mUrlString, final String mFtpPath) {
        KLog.e("ai", "UploadManager.notifyAfterUploadSuccess() ");
        return Observable.<String>create(notify -> {
                    getRepairRecord(mUrlString, mFtpPath, notify);
                }
        ).subscribeOn(Schedulers.io());
    }


    /**
     * Shared by both server calls: an empty path asks for the FTP address, and a non-empty path
     * reports the uploaded file. In both cases the reply must be JSON with Code 200 and Result
     * true. Any other reply, a parse error or a failed request ends the stream with an error.
     */
    private void getRepairRecord(String mUrlString, final String mFtpPath, ObservableEmitter<String> emitter) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("Path", mFtpPath);
        params.addBodyParameter("Action", "Inform");
        if (WebService.useSafeMathodLoginPlatform) {
            params.addHeader("Token", WebService.TOKEN);
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, mUrlString, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Every transport failure reports the message "url is empty", which
                // broadcastUploadFailed maps to a result with message resource -1.
                emitter.onError(new Throwable("url is empty"));
                KLog.e("ai", "url is empty");
            }

            @Override
            public void onSuccess(ResponseInfo<String> mResponseInfo) {
                try {
                    JSONObject json = new JSONObject(mResponseInfo.result);
                    int code = json.getInt("Code");
                    boolean result = json.getBoolean("Result");
                    if (code == 200 && result) {
                        if (!EasyCheckUtils.isEmpty(mFtpPath)) {
                            emitter.onNext("delete");
                            return;
                        }
                        // Stored in fields, not only emitted, because doRxUpload reads mFTPip and
                        // mFTPport instead of the value passed down the stream.
                        mFTPip = json.getString("FtpIp");
                        mFTPport = json.getInt("FtpPort");
                        KLog.e("ai", "ftp: " + mFTPip + mFTPport);
                        if (emitter != null) {
                            emitter.onNext(mFTPip);
                        }
                    } else if (TextUtils.isEmpty(mFtpPath)) {
                        emitter.onError(new Throwable("get ftp param failed!"));
                        KLog.e("ai", "get ftp param failed!");
                    } else {
                        // 上传文件成功,通知服务器失败
                        emitter.onError(new Throwable("notify failed after upload success!"));
                        KLog.e("ai", "notify failed after upload success!");
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                    emitter.onError(e);
                }
            }
        });
    }

    private void broadcastUploadFailed(String message) {
        MessageEvent.UploadMaintainFileResult uploadResult = new MessageEvent.UploadMaintainFileResult();
        uploadResult.setSuccess(false);
        if (message != null && "url is empty".equals(message)) {
            uploadResult.setMessageResId(-1);
        } else {
            uploadResult.setMessageResId(R.string.maintain_file_upload_failed);
        }
        EventBus.getDefault().post(uploadResult);
    }

    private void broadcastUploadSuccess() {
        MessageEvent.UploadMaintainFileResult uploadResult = new MessageEvent.UploadMaintainFileResult();
        uploadResult.setSuccess(true);
        uploadResult.setMessageResId(R.string.maintain_file_upload_success);
        EventBus.getDefault().post(uploadResult);
    }

    /**
     * Removes the file whose path doUpload stored, then emits a value so the final subscriber runs
     * showUploadSuccess.
     */
    private Observable<String> deleteLocalFile() {
        KLog.e("ai", "UploadManager.deleteLocalFile() ");
        return Observable.<String>create(deleteEmitter -> {
            FileUtils.deleteFile(currentLocalFilePath);
            deleteEmitter.onNext("complete");
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Keeps only the tasks whose file still exists under the local save directory. It writes the
     * pruned list back to preferences and caches it in mTaskInfos, which the progress and success
     * handlers update in place. A null or empty stored list yields an empty list, and that empty
     * list is saved.
     */
    public List<TaskInfo> getTaskInfoList() {
        List<TaskInfo> taskInfosList = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getTaskInfosList();
        List<TaskInfo> tmpList = new ArrayList<>();
        if (taskInfosList != null && taskInfosList.size() > 0) {
            for (TaskInfo taskInfo : taskInfosList) {
                File tmpFile = new File(Constant.SAVE_LAST_FILES_PATH + taskInfo.getFilePath());
                if (tmpFile.exists()) {
                    tmpList.add(taskInfo);
                }
            }
        }
        SharedPreferencesUtil.getInstance(MyApp.getInstance()).putTaskInfosList(tmpList);
        mTaskInfos = tmpList;
        return mTaskInfos;
    }

    private Observable<Integer> doRxUpload(TaskInfo taskInfo) {
        return Observable.<Integer>create(uEmitter -> {
            uploadEmitter = uEmitter;
            doUpload(mFTPip, mFTPport, taskInfo, uEmitter);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Tries the first FTP account, then a second one. If both logins fail, it returns without
     * emitting, so the chain ends only through the 30-second timeout in upload.
     */
    private void doUpload(String ftpip, int ftpport, final TaskInfo taskInfo, ObservableEmitter<Integer> emitter) {
        FtpManager ftpManager = new FtpManager();
        boolean isConnected = ftpManager.isConnect(ftpip, ftpport, FtpManager.sUserName, FtpManager.sPassWord);
        if (!isConnected) {
            isConnected = ftpManager.isConnect(ftpip, ftpport, FtpManager.sUserName_1366, FtpManager.sPassWord_1366);
        }
        if (!isConnected) {
            return;
        }
        // Each upload goes into a folder named by the current date-time, so rec.zip lands at
        // /RepairRecord/<date-time>/rec.zip. This full path is what the server is told afterwards.
        String serverDir = "/RepairRecord/" + DateUtils.getCurrentDateTime() + "/";
        currentServerFilePath = serverDir + taskInfo.getFilePath();
        currentLocalFilePath = Constant.SAVE_LAST_FILES_PATH + taskInfo.getFilePath();
        try {
            ftpManager.uploadSingleFile(Constant.SAVE_LAST_FILES_PATH, taskInfo.getFilePath(), serverDir, new FtpManager.UploadProgressListener() {
                @Override
                public void onUploadProgress(int currentStep, long uploadSize, File file) {
                    currentTaskInfo = taskInfo;
                    // A step value of 1 marks the end of the transfer: 100 is emitted and the
                    // stream completes.
                    if (1 == currentStep) {
                        emitter.onNext(100);
                        KLog.e("ai", "progress: " + 100);
                        emitter.onComplete();
                        KLog.e("ai", "progress: " + "complete");
                    } else {
                        // Percentage of bytes sent: 512 of 2048 bytes gives 0.25 * 100 = 25. The
                        // float division keeps the ratio from truncating to 0 before it is scaled.
                        int sche = (int) ((float) uploadSize / file.length() * 100);
                        Log.e("upLoadFile", "sche is " + sche);
                        // Progress is written into the cached task list here and again in
                        // postProgress; both match tasks by file path.
                        for (TaskInfo info : mTaskInfos) {
                            if (info.getFilePath().equals(taskInfo.getFilePath())) {
                                info.setSchedule(sche);
                            }
                        }
                        KLog.e("ai", "progress: " + sche);
                        emitter.onNext(sche);
                        postProgress(sche);
                    }
                }
            });
        } catch (IOException e) {
            KLog.e("ai", "upload error: " + e.getMessage());
            e.printStackTrace();
            emitter.onError(new Throwable(e));
        }
    }

    private void showUploadSuccess() {
        // Ends the subscription held in mSubscribe, so no further events reach the handlers once
        // success is shown.
        mSubscribe.dispose();
        postProgress(100);
        // Marks the task with the matching file path as finished at 100 percent and saves the list
        // before the success event is posted.
        for (TaskInfo taskInfo : mTaskInfos) {
            if (taskInfo.getFilePath().equals(currentTaskInfo.getFilePath())) {
                taskInfo.setFinish(true);
                taskInfo.setSchedule(100);
            }
        }
        SharedPreferencesUtil.getInstance(MyApp.getInstance()).putTaskInfosList(mTaskInfos);
        broadcastUploadSuccess();
    }

    /**
     * Posts one progress event and copies the value into the matching cached task, saving the
     * whole list to preferences on each call. It relies on currentTaskInfo, which the FTP progress
     * callback sets before the first value is emitted.
     */
    private void postProgress(int sche) {
        MessageEvent.UploadMaintainFileProgress uploadProgress = new MessageEvent.UploadMaintainFileProgress();
        uploadProgress.setProgress(sche);
        for (TaskInfo taskInfo : mTaskInfos) {
            if (taskInfo.getFilePath().equals(currentTaskInfo.getFilePath())) {
                taskInfo.setSchedule(sche);
            }
        }
        SharedPreferencesUtil.getInstance(MyApp.getInstance()).putTaskInfosList(mTaskInfos);
        EventBus.getDefault().post(uploadProgress);
        KLog.e("ai", "UploadManager.postProgress() ");
    }

}
