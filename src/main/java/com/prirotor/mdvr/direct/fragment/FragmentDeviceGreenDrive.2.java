package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.OBDDataView;
import com.prirotor.mdvr.direct.entity.OBDUpgradeView;
import com.prirotor.mdvr.direct.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceGreenDrive extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener, STNetDeviceCallback {

    private MainActivity mMainActivity;

    private BaseInfoView mBaseInfoView;
    private ConfigFileView mConfigFileView;
    private OBDDataView mOBDDataView;
    private OBDUpgradeView mObUpgradeView;
    private GDSUpgradeView mGdsUpgradeView;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mAddLayout;
    /**
     * Id of the last task started, 0 to 6 as listed in executeExportTask.
     */
    private int mCurrentGreenType;

    private static X6Info mX6Info;
    private GdsObdInfo mObdInfo;
    private static final GeneralImpl mGeneralImpl;
    private int mGDSUImportTaskId;
    /**
     * Volatile because these task results are written from background threads.
     */
    private volatile int mGDSUImportRequestResult;
    private volatile int mGDSUExportRequestResult;

    private volatile int mGDSRemoteImportRequestResult;
    private int mGDSRemoteExportTaskId;
    private volatile int mGDSRemoteExportRequestResult;

    private int mGDSUUpgradeTaskId;
    private volatile int mGDSUUpgradeRequestResult;

    private int mGDSRemoteUpgradeTaskId;

    private int mOBDRemoteUpgradeTaskId;

    private static String MDVR_CONFIG_IMPORT_FILEPATH = "";
    /**
     * Maps each file name shown in the OBD upgrade spinner to its file.
     */
    private HashMap<String, File> obdBinFileMap = new HashMap<>();
    /**
     * Per file name, maps hex engine code strings to the engine type names shown in the demarcate
     * spinner.
     */
    private HashMap<String, HashMap<String, String>> engineTypeFileMap = new HashMap<>();
    private Timer remoteGDSUpgradeProcessTimer;
    private int remoteGDSCount;
    private Handler mUpdateHandler;

    /**
     * Number of 1 s progress ticks before a remote GDS upgrade is reported as timed out. It is
     * also the divisor of the progress estimate.
     */
    private int remoteGDSUpgradeWait;

    private void setModuleStatus(){
        // Strings come from the activity's resources, so nothing is updated while the fragment has
        // no activity.
        if (getActivity() == null) return;
        String obdStatus = getActivity().getResources().getString(R.string.green_drive_obd_status);
        String obdDataStatus = getActivity().getResources().getString(R.string.green_drive_obd_data_status);
        String sixAxisStatus = getActivity().getResources().getString(R.string.green_drive_SixAxis_status);
        if (mBaseInfoView != null) {
            TextView moduleStatusTextView = mBaseInfoView.mModuleStatusTextView;
            moduleStatusTextView.getText().toString();

            String newText = obdDataStatus;
            // Status 0 counts as normal; a null mObdInfo counts as not available.
            if(mObdInfo != null && mObdInfo.getObdPickStatus() == 0){
                newText += getActivity().getResources().getString(R.string.green_drive_obd_status_normal);
            }else {
                newText += getActivity().getResources().getString(R.string.green_drive_obd_status_not_available);
            }

            newText += "\n";
            newText += obdStatus;
            if(mObdInfo != null && mObdInfo.getObdStatus() == 0){
                newText += getActivity().getResources().getString(R.string.green_drive_obd_status_normal);
            }else {
                newText += getActivity().getResources().getString(R.string.green_drive_obd_status_not_available);
            }

            newText += "\n";
            newText += sixAxisStatus;
            // The six-axis module counts as normal whenever mX6Info is set.
            if(mX6Info != null){
                newText += getActivity().getResources().getString(R.string.green_drive_obd_status_normal);
            }else {
                newText += getActivity().getResources().getString(R.string.green_drive_obd_status_not_available);
            }

            setText(moduleStatusTextView, newText);
        }
    }


    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void setOBDDataView(){
        mOBDDataView = new OBDDataView(mMainActivity, mLayoutInflater, mAddLayout);
        mOBDDataView.addView();
        // Without OBD info the data view is added empty.
        if (mObdInfo != null) {
            mOBDDataView.setObdInfo(mObdInfo);
        }
    }

    private void setObdUpgradeView(){
        mObUpgradeView = new OBDUpgradeView(mMainActivity, mLayoutInflater, mAddLayout);
        mObUpgradeView.addView();
    }

    /**
     * 导出任务处理方法
     */
    private void exportTask(int taskId) {
        mCurrentGreenType = taskId;
        beforeExport(taskId);
        // Config import and export run on Constant.mSingleExecutorServiceToGetConfig, one at a
        // time in order, while upgradeTask uses the io scheduler. A result of 0 only means the
        // request was accepted, and progress then comes from the timer started below.
        Observable.create((ObservableOnSubscribe<Integer>) e -> e.onNext(executeExportTask(taskId)))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == 0) {
                        // Export tasks pass 2 as the dialog's second argument and upgradeTask
                        // passes 1.
                        mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), 2, getResources().getColor(R.color.execute_success));
                        startUpdaterTimer(taskId);
                    } else {
                        showErrorText(taskId, result);
                    }
                }, e -> {
                    // Exceptions thrown in executeExportTask, such as a missing values entry, end
                    // here and are only logged. The status text stays as beforeExport set it.
                    Log.e("ai", e.getMessage());
                });
    }


    private void upgradeTask(int taskId, Object... values) {
        mCurrentGreenType = taskId;
        beforeExport(taskId);
        // Task 5 needs a path at values[0]. Task 6 also needs a boxed Integer engine type at
        // values[1].
        Observable.create((ObservableOnSubscribe<Integer>) e -> e.onNext(executeExportTask(taskId, values)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == 0) {
                        mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), 1, getResources().getColor(R.color.execute_success));
                        startUpdaterTimer(taskId);
                    } else {
                        showErrorText(taskId, result);
                    }
                }, e -> {
                    Log.e("ai", e.getMessage());
                });
    }


    /**
     * Marks the status line as executing before the background call starts. Only task ids 0 to 3
     * have a line here. Upgrades 4 to 6 keep their current text, and nothing changes while
     * mContext is null.
     */
    private void beforeExport(int taskId) {
        if (taskId == 1) {
            if (mContext != null) {
                mConfigFileView.mExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        } else if (taskId == 0) {
            if (mContext != null) {
                mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        } else if (taskId == 2) {
            if (mContext != null) {
                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        } else if (taskId == 3) {
            if (mContext != null) {
                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        }
    }


    /**
     * Runs off the main thread. Task ids are 0 for GDS config import, 1 for export, 2 for remote
     * import from MDVR_CONFIG_IMPORT_FILEPATH, 3 for remote export, 4 for GDS upgrade, 5 for
     * remote GDS upgrade and 6 for remote OBD upgrade. Any other id returns -1.
     */
    private int executeExportTask(int taskId, Object... values) {
        int result = 0;
        if (taskId == 1) {
            int[] errorCodeList = new int[1];
            result = mGeneralImpl.exportGDSConfigFile(errorCodeList);
            mGDSUExportRequestResult = result;
        } else if (taskId == 0) {
            // errorCodeList is an out-parameter, and for import and upgrade its first element is
            // kept as the task id.
            int[] errorCodeList = new int[1];
            result = mGeneralImpl.importGDSConfigFile(errorCodeList);
            mGDSUImportRequestResult = result;
            mGDSUImportTaskId = errorCodeList[0];
        } else if (taskId == 2) {
            result = mGeneralImpl.remoteImportGDSConfig(MDVR_CONFIG_IMPORT_FILEPATH, 0);
            mGDSRemoteImportRequestResult = result;
        } else if (taskId == 3) {
            // The directory is made first so the remote export has a place for config.gdp under
            // Constant.SDCARD_ROOT_PATH.
            if (!FileUtils.isFileExist("GDS/MDVR/Config")) {
                FileUtils.createMrdirs("GDS/MDVR/Config");
            }
            result = mGeneralImpl.remoteExportGDSConfig(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/Config/config.gdp", 0);
            mGDSRemoteExportRequestResult = result;
            mGDSRemoteExportTaskId = 0;
        } else if (taskId == 4) {
            int[] errorCodeList = new int[1];
            result = mGeneralImpl.upgradeGDS(errorCodeList);
            mGDSUUpgradeRequestResult = result;
            mGDSUUpgradeTaskId = errorCodeList[0];
        } else if (taskId == 5) {
            String filePath = values[0].toString();
            result = mGeneralImpl.upgradeRemoteGDS(filePath, 0);
            mGDSRemoteUpgradeTaskId = 0;
        } else if (taskId == 6) {
            String filePath = values[0].toString();
            // The cast needs a boxed Integer; remoteUpgradeOBD passes an int, which autoboxes.
            int engineType = (Integer) values[1];
            result = mGeneralImpl.upgradeRemoteOBD(filePath, mOBDRemoteUpgradeTaskId, engineType);

        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Any task id other than 0 to 5 falls through to the OBD upgrade prompt. Text and colour both
     * come from ErrorCode for the given result.
     */
    private void showErrorText(int taskId, int result) {
        TextView errorInfoTextView;
        if (taskId == 0) {
            errorInfoTextView = mConfigFileView.mImportConfigErrorInfoTextView;
        } else if (taskId == 1) {
            errorInfoTextView = mConfigFileView.mExportConfigErrorInfoTextView;
        } else if (taskId == 2) {
            errorInfoTextView = mConfigFileView.mRemoteImportConfigErrorInfoTextView;
        } else if (taskId == 3) {
            errorInfoTextView = mConfigFileView.mRemoteExportConfigErrorInfoTextView;
        } else if (taskId == 4){
            errorInfoTextView = mGdsUpgradeView.mUpgradeErrorTv;
        } else if (taskId==5){
            errorInfoTextView = mGdsUpgradeView.mUpgradeErrorTv;
        } else {
            errorInfoTextView = mObUpgradeView.mErrorPromptTv;
        }
        errorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(result)));
        if (ErrorCode.parseCodeColor(result)) {
            errorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        } else {
            errorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }
    }


    private Timer mUpdateTimer;

    private void startUpdaterTimer(int taskId) {
        // mUpdateTimer and mSchTimerTask are overwritten below, so the previous timer is released
        // first.
        freeUpdateTimer();

        mUpdateTimer = new Timer();
        // The second SchTimerTask argument is 2 for GDS upgrade, 3 for remote GDS or OBD upgrade,
        // 0 for local and remote export, and 1 for both imports.
        if (taskId == 4) {
            mSchTimerTask = new SchTimerTask(taskId, 2, STNetDevExportFileType.GDSCONFIG_FILE);
        } else if (taskId == 5 || taskId ==6) {
            mSchTimerTask = new SchTimerTask(taskId, 3, STNetDevExportFileType.GDSCONFIG_FILE);
        } else if (taskId == 1 || taskId == 3) {
            mSchTimerTask = new SchTimerTask(taskId, 0, STNetDevExportFileType.GDSCONFIG_FILE);
        } else {
            mSchTimerTask = new SchTimerTask(taskId, 1, STNetDevExportFileType.GDSCONFIG_FILE);
        }

        // The first poll comes after 1 s, then one every 1 s.
        mUpdateTimer.schedule(mSchTimerTask, 1000, 1000);
    }

    private SchTimerTask mSchTimerTask;// 定时器任务

    /**
     * All three keys must be present, or getInt throws JSONException to the caller. The event
     * carries mCurrentGreenType, so it is tied to the most recently started task.
     */
    private MessageEvent.GreenDriveTaskEvent getTaskEntity(JSONObject jsonObject) throws JSONException {
        final int getSize = jsonObject.getInt("GETSIZE");
        final int devCode = jsonObject.getInt("DEVCODE");
        final int totalSize = jsonObject.getInt("TOTALSIZE");
        int progress = getSize / totalSize;
        MessageEvent.GreenDriveTaskEvent taskEvent = new MessageEvent.GreenDriveTaskEvent(mCurrentGreenType, devCode, progress);
        return taskEvent;
    }

    private void remoteUpgradeGDS(final File file) {
        if(mMainActivity!=null)
            mMainActivity.showUpgradeLoadingDialog();

        BaseBiz.executeMulti(new Runnable() {

            @Override
            public void run() {
                // This runs on a BaseBiz worker thread, so every view change below goes through
                // mUpdateHandler.post.
                int result = mGeneralImpl.upgradeRemoteGDS(file.getPath(), 0);
                if (result == 0) {
                    mGDSRemoteUpgradeTaskId = 0;

                    remoteGDSCount = 0;
                    // Any earlier progress timer is cancelled first, so only one timer advances
                    // remoteGDSCount and posts progress.
                    if (remoteGDSUpgradeProcessTimer != null) {
                        remoteGDSUpgradeProcessTimer.cancel();
                        remoteGDSUpgradeProcessTimer = null;
                    }
                    remoteGDSUpgradeProcessTimer = new Timer();
                    TimerTask remoteProgressTimerTask = new TimerTask() {
                        @Override
                        public void run() {

                            // The check runs before the increment. With remoteGDSUpgradeWait at
                            // 60, the first tick (0 s) shows 1%, the sixtieth tick (59 s) shows
                            // 100%, and the timeout fires on the next tick at about 60 s.
                            // remoteGDSCount is then reset to 0 while the timer keeps its
                            // schedule.
                            if (remoteGDSCount == remoteGDSUpgradeWait) {
                                //超时提醒
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mMainActivity!=null)
                                            mMainActivity.hideUpgradeLoadingDialog();

                                        if(mGdsUpgradeView!=null){
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        }
                                    }
                                });
                                remoteGDSCount = 0;
                                return;
                            }
                            remoteGDSCount++;

                            // Once the task id is -6, ticks still count toward the timeout but no
                            // longer push progress.
                            if(mGDSRemoteUpgradeTaskId == -6){
                                return;
                            }
                            //按已等待时间估算进度
                            int progress = remoteGDSCount * 100 / remoteGDSUpgradeWait;
                            setProgress(progress,1);
                        }
                    };
                    // Ticks start at once and repeat every 1000 ms, so remoteGDSUpgradeWait counts
                    // seconds.
                    remoteGDSUpgradeProcessTimer.schedule(remoteProgressTimerTask, 0, 1000);

                } else if (result == -1) {
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mMainActivity!=null)
                                mMainActivity.hideUpgradeLoadingDialog();

                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(ErrorCode.parseCode(ErrorCode.UNSTABLE_NET.getCode())));
                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                        }
                    });
                } else {
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mMainActivity!=null)
                                mMainActivity.hideUpgradeLoadingDialog();

                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(ErrorCode.parseCode(result)));
                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(getResources().getColor(R.color.execute_failed));
                        }
                    });
                }

            }
        });
    }

    /**
     * The chosen engine type name is mapped back to its code through engineTypeFileMap for the
     * selected file.
     */
    private void remoteUpgradeOBD() {
        String fileName = (String) mObUpgradeView.mOBDUpgradeFileSpinner.getSelectedItem();
        // An empty or missing selection shows the empty-file prompt and starts nothing.
        if(fileName==null||"".equals(fileName)){
            mObUpgradeView.mErrorPromptTv.setText(mContext.getResources().getString(R.string.green_drive_obd_upgrade_file_empty));
            mObUpgradeView.mErrorPromptTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }else {
            File file = obdBinFileMap.get(fileName);
            if(file.getPath()!=null){
                String engineType = (String) mObUpgradeView.mDemarcateSpinner.getSelectedItem();
                int engineTypeByte = -1;
                try {
                    HashMap<String, String> codeNameHashMap = engineTypeFileMap.get(fileName);
                    for (Map.Entry<String, String> entry : codeNameHashMap.entrySet()) {
                        if(entry.getValue().equals(engineType)){
                            // Keys are hex strings, so "1A" becomes 26. If several names match,
                            // the last one met in HashMap order wins.
                            engineTypeByte = Integer.parseInt(entry.getKey(), 16);
                        }
                    }
                    // -1 means no name matched; then no upgrade starts and no message is shown.
                    if (engineTypeByte != -1)
                        upgradeTask(6, file.getPath(), engineTypeByte);
                }catch (NumberFormatException e){
                    // A key that is not valid hex lands here and shows the engine type error.
                    mObUpgradeView.mErrorPromptTv.setText(getResources().getString(R.string.green_drive_file_engine_type_error));
                    mObUpgradeView.mErrorPromptTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    e.printStackTrace();
                }
            }

        }
    }
}
