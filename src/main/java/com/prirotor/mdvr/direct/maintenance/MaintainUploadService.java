/*
 * Background service that uploads maintenance files. On creation it starts a timer that reloads
 * the server address and staff credentials from preferences every 30 seconds. When no upload is
 * running, each tick hands the first unfinished TaskInfo to UploadManager, and each successful
 * UploadMaintainFileResult event chains to the next task. Other EventBus events upload single
 * screenshots, clean the screenshot folder when the maintenance activity finishes, zip offline
 * screenshots into a new task, and restart the timer. isUploading is shared between the timer
 * thread and main-thread event handlers.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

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
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.WebService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainUploadService extends Service {
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Screenshots whose upload succeeded while the activity was still open; they are deleted when
     * it finishes.
     */
    private List<File> uploadedFileList = new ArrayList<>();
    /**
     * Screenshots with a request in flight; cleanup on activity finish skips them.
     */
    private List<File> uploadingFileList = new ArrayList<>();
    UploadManager mUploadManager;
    Timer mTimer;
    /**
     * Set when a task lookup starts. It is cleared when no task is found or an upload fails, and
     * the timer skips its run while it is set.
     */
    private boolean isUploading;
    /**
     * Once true, a screenshot is deleted as soon as its upload succeeds, because the folder
     * cleanup has already run.
     */
    private boolean isMaintainPlatformActivityFinished;

    /**
     * Filled by getLoginIP on each timer tick, so they stay null until the first tick runs.
     */
    String ip, port, user, pwd;

    @Override
    public void onCreate() {
        super.onCreate();
        mUploadManager = new UploadManager();
        EventBus.getDefault().register(this);
        startRegularCheck();//-开始检查.
    }

    //获取 IP

    private void getLoginIP() {
        ip = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getMaintainServerIP();
        port = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getMaintainServerPort();
        user = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getMainTainStaffName();
        pwd = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getMainTainStaffPwd();
    }


    private void startRegularCheck() {
        // The old timer is cancelled first so restarts do not stack timers. Each new timer first
        // fires after 300 ms and then every 30 s.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                KLog.e("ai", "MaintainUploadService.run() 运维上传服务运行中");
                getLoginIP();
                // Credentials are refreshed even when an upload is in progress; only the task
                // check is skipped.
                if (isUploading) return;
                checkAndUploadMaintailFiles();
            }
        }, 300, 30 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  toUploadSinglePicture(MessageEvent.MaintainUploadSinglePicture event) {
        File ayncFile = event.getFile();
        // Marked as in flight before the request starts, so an activity-finished cleanup during
        // the upload leaves the file alone.
        uploadingFileList.add(ayncFile);
        String url = "http://" + ip + ":" + port + "/RepairRecord.do?Action=imageupload";
        KLog.e("UploadSinglePicture", "url = " + url);
        WebService.uploadMaintainPicture(url, user,"" + event.getFixedPosition() , event.getPicturePath(), event.getCarNumber(), event.getPictureFullName(), (aBoolean, integer) -> {
            KLog.e("UploadSinglePicture", "result = " + aBoolean + " code = " + integer + " car = " + event.getCarNumber() + " picName = " + event.getPictureFullName() + " picPosition = " + event.getFixedPosition());
            if (uploadingFileList.contains(ayncFile)) {
                uploadingFileList.remove(ayncFile);
            }
            // Counts as success only when the flag is true and the code is 200; anything else
            // shows the failure toast.
            if (aBoolean && integer == 200) {
                if (isMaintainPlatformActivityFinished) {//上传已退出
                    // The activity already finished and its cleanup skipped this in-flight file,
                    // so it is deleted here instead.
                    ayncFile.delete();
                    File last = new File(Constant.SAVE_FILES_PATH_PLATFORM + "Camera_Screenshot/");
                    if (last.list().length == 0) {
                        KLog.e("ai", "全部上传完成");
                    }
                } else {
                    uploadedFileList.add(ayncFile);

                    File last = new File(Constant.SAVE_FILES_PATH_PLATFORM + "Camera_Screenshot/");
                    // Logs completion once the number of uploaded files equals the number of
                    // entries in the screenshot folder.
                    if (uploadedFileList.size() == last.list().length) {
                        KLog.e("ai", "全部上传完成");
                    }
                }
                Toast.makeText(this, getResources().getString(R.string.send_file_todevice_success), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, getResources().getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        }).subscribeOn(Schedulers.io()).subscribe(e -> {
        }, e -> ExceptionHandler.INSTANCE.handle(e));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaintainActivityFinished(MessageEvent.MaintainActiityFinished event) {
        // Example: with a folder holding a (uploaded), b (in flight) and c (neither), a and c are
        // deleted and b is kept until its callback deletes it.
        isMaintainPlatformActivityFinished = true;
        File file = new File(Constant.SAVE_FILES_PATH_PLATFORM + "Camera_Screenshot/");
        File[] files = file.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (uploadedFileList.contains(f)) {
                f.delete();
                uploadedFileList.remove(f);
            } else if (!uploadingFileList.contains(f)) {
                f.delete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalMaintainTakePictureFinished(MessageEvent.LocalMaintainTakePictureFinished event) {
        // Zipping runs on an IO thread. When a new task was created, the timer is restarted so the
        // next check happens after 300 ms instead of up to 30 s later.
        Observable.fromCallable(() -> zipOfflineMaintainFile()).subscribeOn(Schedulers.io())
                .subscribe(e -> {
                    if (e) startRegularCheck();
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaintainActivityCreated(MessageEvent.MaintainActiityCreated event) {
        isMaintainPlatformActivityFinished = false;
        startRegularCheck();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    public void checkAndUploadMaintailFiles() {
        // The flag is set before the lookup and stays set while the upload runs; only a failed
        // result or an empty lookup clears it.
        isUploading = true;
        TaskInfo taskInfo = getTaskInfoToUpload();
        if (taskInfo != null) {
            mUploadManager.upload(taskInfo);
        } else {
            isUploading = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadMaintainFileResult(MessageEvent.UploadMaintainFileResult event) {
        // A resource id of -1 means the event carries no message.
        if (event.getMessageResId() != -1)
            Toast.makeText(this, getResources().getString(event.getMessageResId()), Toast.LENGTH_SHORT).show();
        if (!event.isSuccess()) {
            // A failure ends the chain and clears the flag, so the next timer tick can retry.
            isUploading = false;
            return;
        }
        // A success moves straight on to the next unfinished task instead of waiting for the
        // timer.
        checkAndUploadMaintailFiles();
    }

    private TaskInfo getTaskInfoToUpload() {
        List<TaskInfo> taskInfoList = mUploadManager.getTaskInfoList();
        // Returns the first task whose finish flag is false, or null when the list is empty or
        // every task is finished.
        if (taskInfoList.size() <= 0) return null;
        for (TaskInfo taskInfo : taskInfoList) {
            if (taskInfo.isFinish()) continue;
            return taskInfo;
        }
        return null;
    }

    private boolean zipOfflineMaintainFile() {
        File file = new File(Constant.SAVE_FILES_PATH_OFFLINE + "Camera_Screenshot/");
        // Runs only when the offline screenshot folder exists and has entries.
        if (file.exists() && file.list().length > 0) {
            // The record text file is written into the offline folder before zipping, so it ends
            // up inside the archive.
            createLocalMaintainLogTxt();
            String appendix = Constant.SAVE_LAST_FILES_PATH;
            String fileName = DateUtils.getCurrentTimestamp() + ".ML";
            FileUtils.zipFolder(getApplicationContext(), Constant.SAVE_FILES_PATH_OFFLINE, appendix + fileName);
            // The whole offline folder is zipped to a timestamped ".ML" file and then emptied.
            FileUtils.deleteAllFiles(new File(Constant.SAVE_FILES_PATH_OFFLINE));

            TaskInfo info = new TaskInfo();
            List<TaskInfo> taskInfosList = SharedPreferencesUtil.getInstance(getApplicationContext()).getTaskInfosList();
            if (taskInfosList == null) taskInfosList = new ArrayList<>();
            info.setFinish(false);
            info.setUserName(user);
            info.setMainTainTime(DateUtils.getCurrentDateTime());
            // Only the file name is stored, without the SAVE_LAST_FILES_PATH prefix used when
            // zipping.
            info.setFilePath(fileName);
            taskInfosList.add(info);
            // The new unfinished task is appended to the persisted list, creating the list if none
            // was saved yet.
            SharedPreferencesUtil.getInstance(getApplicationContext()).putTaskInfosList(taskInfosList);
            return true;
        }
        return false;
    }

    private void createLocalMaintainLogTxt() {
        String maintainStaffCardNumber = "";
        String maintainStartTime = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getKeyOfflineMaintainStartTime();
        String maintainEndTime = SharedPreferencesUtil.getInstance(MyApp.getInstance()).getKeyOfflineMaintainFinishTime();
        String maintainStaffName = user;
        String maintainStaffPwd = pwd;
        String maintainProtocol = "";
        // Card number and protocol are left empty, while from and fixedSuccess are fixed at 1. The
        // name and password come from the last timer tick.
        int from = 1;
        int fixedSuccess = 1;
        String carNumber = SharedPreferencesUtil.getInstance(this).getCarNumber();
        String recordString = EasyCheckUtils.getMaintainRecordString(maintainStaffCardNumber, maintainStartTime, maintainEndTime, maintainStaffName, maintainStaffPwd, maintainProtocol, from, fixedSuccess, carNumber);
        // Nothing is written when the built record string is empty.
        if (!EasyCheckUtils.isEmpty(recordString)) {
            FileUtils.stringWriteInFile(recordString, Constant.SAVE_FILES_PATH_OFFLINE + "Maintain_Record.txt");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic checks and removes the EventBus subscriptions registered in onCreate.
        if (mTimer != null) mTimer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
