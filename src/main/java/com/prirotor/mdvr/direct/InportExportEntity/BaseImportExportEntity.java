/*
 * Runs one import, export or device-action task and shows it as a single row in a task table. Each
 * subclass supplies its dialog, its command and its progress mode. Tapping the row's image opens a
 * dialog, and its OK button calls startSendCommand. That method runs sendCommand on an io thread.
 * Progress then comes from one of two sources: a Timer that polls the device each second and posts
 * OtherTaskEvent through EventBus, or an Rx interval that fakes progress over a fixed number of
 * seconds. Both sources end in showProgress or showErrorInfo, which finish the row through
 * afterTaskState. The static fields isExecuteFinished and CurrentType are shared by every row, so
 * only one task can be started at a time.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentExportEvidenceDataDialog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentChannelChooseDialog;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentConfirmPasswordDialog;
import com.prirotor.mdvr.direct.fragment.FragmentFileExportDialog;
import com.prirotor.mdvr.direct.fragment.PrintLogLevelDialogFragment;
import com.prirotor.mdvr.direct.util.TaskManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses decide the dialog in showDialog, the progress mode in isMockedProgress and the device
 * call in sendCommand. The rest of the task lifecycle is handled here.
 */
public abstract class BaseImportExportEntity {
    /**
     * Shared by all rows and read by parseExportType on the cancel and polling paths. The initial
     * -1 matches no case, so it falls to the import branch there.
     */
    public static int CurrentType = -1;
    /**
     * Task-type codes are not assigned in numeric order (53, 39, 35 and 40 sit out of sequence).
     * SortedEntityType lists them separately in its own order.
     */
    public static final int EXPORT_ALARM_LOG = 0;
    public static final int EXPORT_USER_LOG = 1;
    public static final int EXPORT_1062_CUSTOM_USER_LOG = 53;
    public static final int EXPORT_PARAMS_CONFIG = 2;
    public static final int IMPORT_PARAMS_CONFIG = 3;
    public static final int EXPORT_DSMALARM = 4;
    public static final int IMPORT_DSM = 5;
    public static final int IMPORT_SERVER = 6;
    public static final int IMPORT_IPC = 7;
    public static final int EXPORT_DSM = 39;
    public static final int EXPORT_BLACK_BOX = 8;
    public static final int EXPORT_DIAL_LOG = 9;
    public static final int RESTORE_DEFAULT_SETTING = 10;
    public static final int EXPORT_IMAGE = 11;
    public static final int UPGRADE_OBD = 12;
    public static final int EXPORT_PRINT_DATA = 13;
    public static final int EXPORT_FENCE = 14;
    public static final int IMPORT_FENCE = 15;
    public static final int EXPORT_BORAD_LOG_IN_APC = 16;
    public static final int EXPORT_BORAD_PARAMS_IN_APC = 17;
    public static final int IMPORT_BORAD_PARAMS_IN_APC = 18;
    public static final int EXPORT_BORAD_LOG_IN_MDVR = 19;
    public static final int REBOOT = 20;
    public static final int EXPORT_GPS_DATA = 21;
    public static final int IMPORT_DRIVER_CHECKING_FILE = 22;
    public static final int DELETE_DRIVER_CHECKING_FILE = 23;
    public static final int IMPORT_CAMERA_CONFIG_FILE = 24;
    public static final int EXPORT_CAMERA_CONFIG_FILE = 25;
    public static final int EXPORT_EVIDENCE_DATA_FILE = 26;
    public static final int EXPORT_190_EVIDENCE = 27;
    public static final int IMPORT_190_EVIDENCE = 28;
    public static final int EXPORT_FACE_LIBRARY = 29;
    public static final int IMPORT_C34_CAMERA_CONFIG = 30;
    public static final int EXPORT_C34_CAMERA_CONFIG = 31;
    public static final int IMPORT_MONTION_SENSOR_COFIG = 32;
    public static final int EXPORT_MONTION_SENSOR_COFIG = 33;
    public static final int IMPORT_SCHOOL_BUS_ALARM_MP3 = 34;
    public static final int DELETE_SCHOOL_BUS_ALARM_MP3 = 40;
    public static final int IPC_RESET = 36;
    public static final int IMPORT_AI_MP3 = 37;
    public static final int DELETE_AI_MP3 = 38;
    public static final int IMPORT_TEMPERATURE_PANEL_CONFIG = 41;
    public static final int EXPORT_TEMPERATURE_PANEL_CONFIG = 42;
    public static final int IMPORT_PORT_TEMPERATURE_PANEL_AUDIO_FILE = 43;
    public static final int RESET_TEMPERATURE_PANEL_PWD = 44;
    public static final int CLEAR_VIDEO_ENCRYPT_KEY = 45;
    public static final int EXPORT_DUBAI_CAR_PLATE_PICTURE = 35;
    public static final int IMPORT_VIDEO_ENCRYPT_KEY = 46;
    public static final int IMPORT_CAN_CONFIG = 47;
    public static final int EXPORT_CAN_CONFIG = 48;
    public static final int IMPORT_FANCE_CONFIG = 49;
    public static final int EXPORT_FANCE_CONFIG = 50;
    public static final int IMPORT_NETWORK_CONFIG = 51;
    public static final int EXPORT_NETWORF_CONFIG = 52;




    /**
     * Sentinel meaning no result has been recorded; init skips showErrorInfo when it receives this
     * value.
     */
    protected final static int NO_RESULT = -9999;
    /**
     * Sentinel task id; afterTaskState resets mCurrentTaskId to it once the task has been removed
     * from TaskManager.
     */
    protected final static int NO_TASK = -1;
    /**
     * showExportEvidenceDataDialog calls applyPattern on this instance, so after that call the
     * instance formats with yyyyMMddHHmmss rather than this pattern.
     */
    protected final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected TextView textTitle;
    protected Button btnCancel;
    protected TextView textError;
    protected TextView textProgress;
    protected ProgressBar progressBar;
    protected View progressLayout;
    protected Context mContext;
    protected TableRow mTableRow;
    protected ImageView image;
    /**
     * Passed to stopOperationTask on cancel and to TaskManager.removeTask when the task finishes.
     * In the code shown, only init assigns it a real id.
     */
    public int mCurrentTaskId = NO_TASK;
    /**
     * Kept together with mCurrentProgress, mCurrentResult and savedResultString so that init can
     * rebuild the row's display from these four values.
     */
    public ExportState mExportState = ExportState.DEFAULT_STATE;
    public int mCurrentProgress = 0;
    /**
     * Every type constant defined above appears here exactly once, in an order that differs from
     * their numeric values.
     */
    public static int[] SortedEntityType = new int[]{
            EXPORT_ALARM_LOG,
            EXPORT_USER_LOG,
            EXPORT_1062_CUSTOM_USER_LOG,
            EXPORT_DIAL_LOG,
            EXPORT_BLACK_BOX,
            EXPORT_IMAGE,
            EXPORT_PARAMS_CONFIG,
            IMPORT_PARAMS_CONFIG,
            IMPORT_IPC,
            EXPORT_DSMALARM,
            IMPORT_SERVER,
            UPGRADE_OBD,
            EXPORT_FENCE,
            IMPORT_FENCE,
            IMPORT_DSM,
            EXPORT_DSM,
            RESTORE_DEFAULT_SETTING,
            EXPORT_PRINT_DATA,
            EXPORT_BORAD_LOG_IN_APC,
            EXPORT_BORAD_PARAMS_IN_APC,
            IMPORT_BORAD_PARAMS_IN_APC,
            EXPORT_BORAD_LOG_IN_MDVR,
            REBOOT,
            EXPORT_GPS_DATA,
            IMPORT_DRIVER_CHECKING_FILE,
            DELETE_DRIVER_CHECKING_FILE,
            IMPORT_CAMERA_CONFIG_FILE,
            EXPORT_CAMERA_CONFIG_FILE,
            EXPORT_EVIDENCE_DATA_FILE,
            EXPORT_190_EVIDENCE,
            IMPORT_190_EVIDENCE,
            EXPORT_FACE_LIBRARY,
            EXPORT_C34_CAMERA_CONFIG,
            IMPORT_C34_CAMERA_CONFIG,
            EXPORT_MONTION_SENSOR_COFIG,
            IMPORT_MONTION_SENSOR_COFIG,
            IMPORT_SCHOOL_BUS_ALARM_MP3,
            DELETE_SCHOOL_BUS_ALARM_MP3,
            EXPORT_DUBAI_CAR_PLATE_PICTURE,
            IPC_RESET,
            IMPORT_AI_MP3,
            DELETE_AI_MP3,
            IMPORT_TEMPERATURE_PANEL_CONFIG,
            EXPORT_TEMPERATURE_PANEL_CONFIG,
            IMPORT_PORT_TEMPERATURE_PANEL_AUDIO_FILE,
            RESET_TEMPERATURE_PANEL_PWD,
            IMPORT_VIDEO_ENCRYPT_KEY,
            CLEAR_VIDEO_ENCRYPT_KEY,
            IMPORT_CAN_CONFIG,
            EXPORT_CAN_CONFIG,
            EXPORT_FANCE_CONFIG,
            IMPORT_FANCE_CONFIG,
            EXPORT_NETWORF_CONFIG,
            IMPORT_NETWORK_CONFIG,



    };
    /**
     * Singleton device gateway used here for stopping tasks and for querying export and import
     * progress.
     */
    protected GeneralImpl profileBiz = GeneralImpl.getInstance();
    public String savedResultString;
    /**
     * Holds the mocked-progress interval subscription so that disposeMock can stop it when a
     * result arrives.
     */
    private Disposable mockedProgressDispose;
    public int mCurrentResult = NO_RESULT;


    /**
     * Tag used for every dialog this class shows through a fragment manager, except the print-log
     * dialog.
     */
    public static final String TAG = "dialog";
    FragmentFileExportDialog fileExportDialog;
    FragmentConfirmPasswordDialog passwordDialog;
    FragmentCommonDialog commonDialog;
    FragmentChannelChooseDialog mChannelChooseDialog;
    /**
     * Shared by showExportFileDialogWithDetailTime and showOneDayExportDialog, so whichever ran
     * last holds the reference.
     */
    FragmentFileExportDialog fileExportDialogWithDetailTime;
    FragmentExportEvidenceDataDialog mEvidenceDataDialog;


    private PrintLogLevelDialogFragment printLogDialogFragment;

    /**
     * At most one polling timer per row; onSendCommandCompleteState cancels any existing one
     * before creating a new timer.
     */
    private Timer progressTimer;
    /**
     * Written as a side effect of parseExportType. SchTimerTask reads it right after that call to
     * choose between the export and import progress queries.
     */
    private boolean isExportType;


    /**
     * Inflates the row with no parent view and caches its child views. The constructor also wires
     * the image tap to showDialog and the cancel button to doCancel.
     */
    public BaseImportExportEntity(Fragment fragment) {
        mContext = fragment.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mTableRow = (TableRow) inflater.inflate(R.layout.item_export_param, null, false);
        textTitle = mTableRow.findViewById(R.id.export_alarm_log_textview);
        btnCancel = mTableRow.findViewById(R.id.export_alarm_log_cancel_btn);
        textError = mTableRow.findViewById(R.id.export_alarm_log_error_info_textview);
        textProgress = mTableRow.findViewById(R.id.export_alarm_log_schedule_textview);
        progressBar = mTableRow.findViewById(R.id.export_alarm_log_progressbar);
        progressLayout = mTableRow.findViewById(R.id.export_alarm_log_linearlayout);
        image = mTableRow.findViewById(R.id.export_alarm_log_imageview);
        // The image is hidden when there is no login result or the user is not an admin, which
        // leaves no way to open the dialog.
        if (GlobalDataUtils.getInstance().getLoginResult() == null || !GlobalDataUtils.getInstance().getLoginResult().isAdmin()) {
            image.setVisibility(View.INVISIBLE);
        }
        image.setOnClickListener(v -> {

            // This flag is static, so a running task in any row blocks every row from opening its
            // dialog.
            if (isExecuteFinished == false) {
                Toast.makeText(fragment.getContext(),
                        fragment.getActivity().getResources().getString(R.string.toast_last_task_not_finished),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            showDialog(fragment);


        });
        btnCancel.setOnClickListener(v -> doCancel());
        // In mocked mode the cancel button is never shown: it is hidden here, and both init and
        // beforeTaskState skip showing it.
        if (isMockedProgress()) {
            btnCancel.setVisibility(View.GONE);
        }

    }

    /**
     * Must open a dialog whose OK path ends in startSendCommand. Its cancel path should set
     * isExecuteFinished back to true, as the helper dialogs below do.
     */
    public abstract void showDialog(Fragment fragment);

    protected abstract boolean isMockedProgress();

    /**
     * Runs on an io thread, so it must not touch views. It returns an ErrorCode value and may
     * write a task id into taskId[0]. In real mode 0 starts polling; in mocked mode 0 or
     * TASK_COMPLETE starts the fake progress.
     */
    protected abstract int sendCommand(int[] taskId);

    /**
     * Restores a row from saved values; only BEING_STATE and COMPLETE_STATE show the progress
     * area. mExportState is assigned before showErrorInfo runs, so for a COMPLETE_STATE row
     * showErrorInfo returns at once. Only the resultString branch below can then set that row's
     * text.
     */
    public void init(int errorCode, ExportState state, int
            progress, int id, String resultString) {
        mCurrentResult = errorCode;
        mCurrentTaskId = id;
        mCurrentProgress = progress;
        mExportState = state;
        savedResultString = resultString;
        if (state == ExportState.BEING_STATE || state == ExportState.COMPLETE_STATE) {
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            textProgress.setText(progress + "%");
            mCurrentTaskId = id;
            if (errorCode != NO_RESULT) {
                showErrorInfo(errorCode);
            }
            if (state == ExportState.BEING_STATE && !isMockedProgress()) {
                btnCancel.setVisibility(View.VISIBLE);
            }
            // A non-empty saved string replaces whatever text showErrorInfo set, coloured by the
            // same success/failure rule.
            if (!TextUtils.isEmpty(resultString)) {
                textError.setText(resultString);

                if (ErrorCode.parseCodeColor(errorCode)) {
                    textError.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        }

    }

    /**
     * Called by the mock ticker and presumably by whoever receives the polling events. At 100 it
     * stops the active progress source. Example: pro=100 with a null string stops the timer and
     * reports SUCCESS, while pro=100 with a result string resets the bar to 0 and opens the result
     * dialog instead.
     */
    public void showProgress(int pro, String expordBoardResultString, Fragment fragment) {
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(pro);
        textProgress.setText(pro + "%");
        mCurrentProgress = pro;
        if (pro >= 100) {
            KLog.e("ai", "BaseImportExportEntity.showProgress() 100");
            if (isMockedProgress()) {
                disposeMock();
            } else {
                freeUpdateTimer();
            }
            // Through showErrorInfo this reaches afterTaskState(SUCCESS), which marks the row
            // complete and releases isExecuteFinished.
            if (TextUtils.isEmpty(expordBoardResultString)) {
                showErrorInfo(ErrorCode.SUCCESS.getCode());
            }

        }


        // The mock path passes null for both the string and the fragment, so it never reaches this
        // dialog.
        if (!TextUtils.isEmpty(expordBoardResultString)) {
            textError.setVisibility(View.GONE);
            progressBar.setProgress(0);
            textProgress.setText(0 + "%");
            showExportBoardResultDialog(fragment, R.string.export_results, expordBoardResultString);
        }
    }

    /**
     * Turns a result code into the row's text and colour. Any code other than EXECUTING also stops
     * the progress source and finishes the task. beforeTaskState uses EXECUTING only to show its
     * "executing" text without ending anything.
     */
    public void showErrorInfo(int code) {
        // Once a row is complete, later codes are ignored, so the first final result stays. A late
        // timer event or the mock's last tick cannot overwrite it.
        if (mExportState == ExportState.COMPLETE_STATE) {
            return;
        }
        textError.setVisibility(View.VISIBLE);
        if (code != ErrorCode.EXECUTING.getCode()) {
            if (isMockedProgress()) {
                disposeMock();
            } else {
                freeUpdateTimer();
            }
        }
        // GET_DATA_FAILED gets its own message instead of the generic text from
        // ErrorCode.parseCode.
        if (code == ErrorCode.GET_DATA_FAILED.getCode()) {
            textError.setText(mContext.getString(R.string.export_non_passenger_flow_data));
        } else {
            textError.setText(mContext.getString(ErrorCode.parseCode(code)));
        }
        // Success codes keep the current progress. Failure codes zero the bar and record the code
        // as the row's result.
        if (ErrorCode.parseCodeColor(code)) {
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        } else {
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
            progressBar.setProgress(0);
            textProgress.setText(0 + "%");
            mCurrentProgress = 0;
            mCurrentResult = code;
        }
        if (code != ErrorCode.EXECUTING.getCode()) {
            afterTaskState(code);
        }
    }

    /**
     * Shows caller-supplied text as the final result. afterTaskState(0) stores 0 first, then
     * mCurrentResult is overwritten with code. Only the mock is disposed here; a polling timer
     * stops on its next run because the row is now complete.
     */
    public void showCustomStringResult(int code, String result, int progress) {
        textError.setText(result);
        if (ErrorCode.parseCodeColor(code)) {
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        } else {
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }
        afterTaskState(0);
        progressBar.setProgress(progress);
        textProgress.setText(progress + "%");
        disposeMock();
        mCurrentProgress = progress;
        mCurrentResult = code;
        savedResultString = result;
    }

    /**
     * mExportState must become BEING_STATE before showErrorInfo runs. Otherwise a row left
     * COMPLETE by its previous run would return early and never show the executing text.
     */
    private void beforeTaskState() {
        mExportState = ExportState.BEING_STATE;
        mCurrentResult = ErrorCode.EXECUTING.getCode();
        showErrorInfo(ErrorCode.EXECUTING.getCode());
        mCurrentProgress = 0;
        if (!isMockedProgress()) {
            btnCancel.setVisibility(View.VISIBLE);
        }
        progressLayout.setVisibility(View.VISIBLE);
        // Clearing the static flag blocks every row's dialog until this task finishes or is
        // cancelled.
        isExecuteFinished = false;
        progressBar.setProgress(0);
        textProgress.setText(0 + "%");
    }

    /**
     * Final step for every outcome: it releases the global flag, hides cancel and marks the row
     * complete. It removes the task from TaskManager before resetting the id, since the id is lost
     * after the reset. A cancel result also zeroes the bar.
     */
    public void afterTaskState(int code) {
        isExecuteFinished = true;
        mCurrentResult = code;
        mExportState = ExportState.COMPLETE_STATE;
        btnCancel.setVisibility(View.GONE);
        TaskManager.removeTask(mCurrentTaskId);
        mCurrentTaskId = NO_TASK;
        if (code == ErrorCode.EXPORT_CANCEL.getCode()) {
            mCurrentProgress = 0;
            progressBar.setProgress(mCurrentProgress);
        }

    }

    //模拟进度时，发送命令后用计时器模拟进度条
    protected void startSendCommand() {
        // Must run first so the row is in BEING_STATE before any result can arrive from the
        // background call.
        beforeTaskState();
        // One-element array so the io-thread lambda can hand back a task id; a lambda cannot
        // assign a captured local.
        int[] taskId = new int[1];
        // Real mode: the returned code goes to onSendCommandCompleteState on the main thread. Any
        // exception is reported as OPERATE_OVERTIME.
        if (!isMockedProgress()) {
            Observable.fromCallable(() -> {
                return sendCommand(taskId);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        onSendCommandCompleteState(integer, taskId[0]);
                    }, t -> {
                        ExceptionHandler.INSTANCE.handle(t);
                        showErrorInfo(ErrorCode.OPERATE_OVERTIME.getCode());
                    })

            ;

        } else if (isMockedProgress()) {
            // Mocked mode turns TASK_COMPLETE into SUCCESS on the io thread, before the check
            // below looks at the code.
            Observable.fromCallable(() -> {
                int result = sendCommand(taskId);
                if (result == ErrorCode.TASK_COMPLETE.getCode()) {
                    return ErrorCode.SUCCESS.getCode();
                }
                return result;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (integer == 0 || integer == ErrorCode.TASK_COMPLETE.getCode()) {
                            // If the row was cancelled or finished while the command ran, no
                            // ticker is started.
                            if (mExportState != ExportState.BEING_STATE) {
                                return;
                            }
                            int mockWaitTimeSecond = getMockWaitTimeSecond();
                            // Emits 0 up to mockWaitTimeSecond-1, one per second, starting
                            // immediately; with 30 seconds the ticks are 0 through 29.
                            mockedProgressDispose = Observable.intervalRange(0, mockWaitTimeSecond, 0, 1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                                        if (it == (mockWaitTimeSecond - 1)) {//最后一秒，显示请求是否完成的结果
                                            // waitAsyncResult returning true means a result is
                                            // still awaited. With the base default, the last tick
                                            // therefore reports OPERATE_OVERTIME, unless the row
                                            // is already complete, in which case showErrorInfo
                                            // ignores the call.
                                            boolean waitFinished = !waitAsyncResult();
                                            if (waitFinished) {
                                                showProgress(100, null, null);
                                            } else {
                                                showErrorInfo(ErrorCode.OPERATE_OVERTIME.getCode());
                                            }
                                        } else {
                                            // Stops further ticks once the row has left
                                            // BEING_STATE, for example after a cancel.
                                            if (mExportState!=ExportState.BEING_STATE){
                                                mockedProgressDispose.dispose();
                                            }
                                            // Example with 30 seconds: tick 15 gives 1500/30 =
                                            // 50%, and tick 28 gives 93%. The bar reaches 100 only
                                            // through the last-tick branch.
                                            int progress = (int) ((it * 100) / (mockWaitTimeSecond * 1f));
                                            showProgress(progress, null, null);
                                        }
                                    }, t -> {
                                        ExceptionHandler.INSTANCE.handle(t);
                                    });
                        } else {
                            showErrorInfo(integer);
                        }
                    }, t -> {
                        ExceptionHandler.INSTANCE.handle(t);
                        showErrorInfo(ErrorCode.OPERATE_OVERTIME.getCode());
                    });

        }
    }

    /**
     * Length of the fake progress in seconds; subclasses override it to change the mocked
     * duration.
     */
    protected int getMockWaitTimeSecond() {
        return 30;
    }

    /**
     * Default meaning a result is still pending, so a mocked run ends in a timeout unless a
     * subclass overrides this.
     */
    protected boolean waitAsyncResult() {
        return true;
    }


    /**
     * Safe to call repeatedly: it does nothing when no ticker exists or the ticker is already
     * disposed.
     */
    private void disposeMock() {
        if (mockedProgressDispose != null && !mockedProgressDispose.isDisposed()) {
            mockedProgressDispose.dispose();
        }
    }

    /**
     * A code of 0 means the device accepted the task: polling starts after one second and repeats
     * every second. Any other code is shown at once as the final result.
     */
    protected void onSendCommandCompleteState(int type, int id) {
        if (type == 0) {
            // Any previous timer is cancelled before being replaced, so only one poller runs per
            // row.
            if (progressTimer == null) {
                progressTimer = new Timer();
            } else {
                freeUpdateTimer();
                progressTimer = new Timer();
            }
            progressTimer.schedule(new SchTimerTask(), 1000, 1000);
        } else {
            showErrorInfo(type);
        }
    }

    /**
     * Asks the device to stop the task of type CurrentType with mCurrentTaskId on an io thread. It
     * waits 2 seconds before marking the row cancelled on the main thread. If the stop call
     * throws, the error is only handled, and the row is left as it was.
     */
    private void doCancel() {
        Observable.fromCallable(() -> {
            STNetDevExportFileType exportFileType = parseExportType();
            profileBiz.stopOperationTask(exportFileType, mCurrentTaskId);
            return 1;
        }).subscribeOn(Schedulers.io())
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    onCancelComplete();
                }, t -> {
                    ExceptionHandler.INSTANCE.handle(t);
                });

    }

    /**
     * showErrorInfo normally releases the flag through afterTaskState. Setting it again here also
     * covers a row that was already complete, where showErrorInfo returns early.
     */
    private void onCancelComplete() {
        showErrorInfo(ErrorCode.EXPORT_CANCEL.getCode());
        isExecuteFinished = true;
    }

    /**
     * Static and shared across all rows: false while any task is in progress. It is read on the
     * main thread and by SchTimerTask on the timer thread.
     */
    public static boolean isExecuteFinished = true;


    /**
     * The dialog's time callback stores the chosen range and export-all choice in fields that
     * subclasses can read in sendCommand. OK starts the task, and cancel releases the global flag.
     */
    protected void showExportFileDialog(Fragment fragment, int
            titleId) {
        fileExportDialog = FragmentFileExportDialog.newInstance(false);
        fileExportDialog.setOnOKListener(() -> {
            startSendCommand();

        });
        fileExportDialog.setOnCancelListener(() -> isExecuteFinished = true);
        fileExportDialog.setFileDownLoadTimeStamp((isExportAll, exportStartTime, exportEndTime) -> {
            this.isExportAll = isExportAll;
            mExportStartTime = exportStartTime;
            mExportEndTime = exportEndTime;
        });
        fileExportDialog.setTitle(mContext.getResources().getString(titleId));
        fileExportDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    /**
     * Null until a date dialog's callback has fired; showExportEvidenceDataDialog formats both
     * values, so they must be set first.
     */
    protected Date mExportStartTime;
    protected Date mExportEndTime;

    /**
     * Same flow as showExportFileDialog, but the dialog is built with its default constructor
     * instead of newInstance(false).
     */
    protected void showExportFileDialogWithDetailTime(Fragment fragment, int
            titleId) {
        fileExportDialogWithDetailTime = new FragmentFileExportDialog();
        fileExportDialogWithDetailTime.setOnOKListener(() -> {
            startSendCommand();

        });
        fileExportDialogWithDetailTime.setOnCancelListener(() -> {
            isExecuteFinished = true;
        });
        fileExportDialogWithDetailTime.setFileDownLoadTimeStamp((isExportAll, exportStartTime, exportEndTime) -> {
            this.isExportAll = isExportAll;
            mExportStartTime = exportStartTime;
            mExportEndTime = exportEndTime;
        });
        fileExportDialogWithDetailTime.setTitle(mContext.getResources().getString(titleId));
        fileExportDialogWithDetailTime.show(fragment.getChildFragmentManager(), TAG);
    }

    /**
     * OK does not send a command here. It closes this dialog and opens the evidence-data dialog,
     * passing along the range just chosen.
     */
    protected void showOneDayExportDialog(Fragment fragment, int
            titleId) {
        fileExportDialogWithDetailTime = FragmentFileExportDialog.newInstance(true, true);
        fileExportDialogWithDetailTime.setOnOKListener(() -> {
            fileExportDialogWithDetailTime.dismiss();
            showExportEvidenceDataDialog(fragment);


        });
        fileExportDialogWithDetailTime.setOnCancelListener(() -> isExecuteFinished = true);
        fileExportDialogWithDetailTime.setFileDownLoadTimeStamp((isExportAll, exportStartTime, exportEndTime) -> {
            this.isExportAll = isExportAll;
            mExportStartTime = exportStartTime;
            mExportEndTime = exportEndTime;
        });
        fileExportDialogWithDetailTime.setTitle(mContext.getResources().getString(titleId));
        fileExportDialogWithDetailTime.show(fragment.getChildFragmentManager(), TAG);
    }

    /**
     * Builds a confirmation from the title. A title of "Reboot" gives the are_you_sure text
     * followed by " reboot?".
     */
    protected void showCommonDialog(Fragment fragment, int
            titleId) {
        commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(this::startSendCommand);
        commonDialog.setOnCancelListener(() -> isExecuteFinished = true);
        commonDialog.setTitle(mContext.getResources().getString(titleId));
        String titleString = mContext.getResources().getString(titleId);
        commonDialog.setContent(mContext.getResources().getString(R.string.are_you_sure) + " " + titleString.toLowerCase() + "?");
        commonDialog.show(fragment.getChildFragmentManager(), TAG);

    }


    /**
     * Same confirmation dialog as showCommonDialog.
     */
    protected void show526CommonDialog(Fragment fragment, int
            titleId) {
        commonDialog = new FragmentCommonDialog();

        commonDialog.setOnOKListener(this::startSendCommand);
        commonDialog.setOnCancelListener(() -> isExecuteFinished = true);
        commonDialog.setTitle(mContext.getResources().getString(titleId));
        String titleString = mContext.getResources().getString(titleId);

        commonDialog.setContent(mContext.getResources().getString(R.string.are_you_sure) + " " + titleString.toLowerCase() + "?");
        commonDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    /**
     * Shows result text left-aligned. Either button releases the global flag and nothing else.
     */
    public void showExportBoardResultDialog(Fragment fragment, int
            titleId, String content) {
        commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(() -> {
            isExecuteFinished = true;
        });
        commonDialog.setOnCancelListener(() -> isExecuteFinished = true);
        commonDialog.setTitle(mContext.getResources().getString(titleId));
        commonDialog.setContent(content);
        commonDialog.setGravity(Gravity.LEFT);
        commonDialog.show(fragment.getChildFragmentManager(), TAG);


    }

    /**
     * Title is a ready string rather than a resource id. OK starts the task and cancel releases
     * the flag.
     */
    protected void showPasswordDialog(Fragment fragment, String customTitle) {
        passwordDialog = new FragmentConfirmPasswordDialog();
        passwordDialog.setTitle(customTitle);
        passwordDialog.setOnOKListener(
                this::startSendCommand
        );
        passwordDialog.setOnCancelListener(() -> isExecuteFinished = true);

        passwordDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    /**
     * The channel value passed to the OK listener is ignored; OK only starts the task.
     */
    protected void showChooseChannelDialog(Fragment fragment, int title) {
        mChannelChooseDialog = new FragmentChannelChooseDialog();
        mChannelChooseDialog.setOnOKListener(l -> {
            startSendCommand();
        });
        mChannelChooseDialog.setOnCancelListener(() -> isExecuteFinished = true);
        mChannelChooseDialog.setTitle(mContext.getResources().getString(title));
        mChannelChooseDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    protected void showExportEvidenceDataDialog(Fragment fragment) {
        // Changes the shared formatter's pattern, which persists for later uses of
        // mSimpleDateFormat in this instance.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        mEvidenceDataDialog = new FragmentExportEvidenceDataDialog();
        mEvidenceDataDialog.setStartTime(mSimpleDateFormat.format(mExportStartTime));
        mEvidenceDataDialog.setEndTime(mSimpleDateFormat.format(mExportEndTime));
        mEvidenceDataDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    public TableRow getTableRow() {
        return mTableRow;
    }

    // 未列出的类型按导入任务查询进度
    private STNetDevExportFileType parseExportType() {
        // Assumes an export; only the default branch switches to an import query.
        isExportType = true;
        STNetDevExportFileType exportFileType;
        switch (CurrentType) {
            case EXPORT_USER_LOG:
                exportFileType = STNetDevExportFileType.USER;
                break;
            case EXPORT_PARAMS_CONFIG:
                exportFileType = STNetDevExportFileType.CONFIG;
                break;
            case EXPORT_ALARM_LOG:
            case EXPORT_DSMALARM:
                exportFileType = STNetDevExportFileType.ALARM;
                break;
            case EXPORT_BLACK_BOX:
                exportFileType = STNetDevExportFileType.BLACKBOX;
                break;
            case EXPORT_IMAGE:
                exportFileType = STNetDevExportFileType.IMAGE;
                break;
            case EXPORT_FENCE:
                exportFileType = STNetDevExportFileType.EFENCE_FILE;
                break;
            case EXPORT_DIAL_LOG:
                exportFileType = STNetDevExportFileType.ROUTERLOG;
                break;
            case EXPORT_PRINT_DATA:
                exportFileType = STNetDevExportFileType.PRINTBACKUPFILE;
                break;
            case EXPORT_FACE_LIBRARY:
                exportFileType = STNetDevExportFileType.FACE_DATABASE;
                break;
            case EXPORT_BORAD_PARAMS_IN_APC:
                exportFileType = STNetDevExportFileType.P2_PARAM;
                break;
            case EXPORT_BORAD_LOG_IN_MDVR:
                exportFileType = STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE;
                break;
            case EXPORT_BORAD_LOG_IN_APC:
                exportFileType = STNetDevExportFileType.PASSENGER_FLOW_FILE;
                break;
            // Types without a case use ALARM as a filler type with isExportType false. Polling
            // then calls getImportFileProcess, and cancel passes ALARM to stopOperationTask.
            default:
                exportFileType = STNetDevExportFileType.ALARM;
                isExportType = false;
                break;
        }

        return exportFileType;
    }

    /**
     * Cancels and drops the timer so the next task creates a fresh one; a missing timer is only
     * logged.
     */
    private void freeUpdateTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        } else {
            LogManager.d("freeUpdateTimer", "null==progressTimer");
        }
    }

    /**
     * Runs on the Timer's own thread, so it touches no views and reports progress through EventBus
     * events.
     */
    private class SchTimerTask extends TimerTask {

        @Override
        public void run() {
            // Stops polling once any path has finished the task or marked the row complete.
            if (isExecuteFinished || mExportState == ExportState.COMPLETE_STATE) {
                LogManager.d("SchTimerTask", "isExecuteFinished || mExportState == ExportState.COMPLETE_STATE");
                cancel();
                return;
            }
            STNetDevExportFileType exportFileType = parseExportType();
            STResponseData responseData;
            if (isExportType) {
                responseData = (STResponseData) profileBiz.getExportFileProcess(exportFileType);
            } else {
                responseData = (STResponseData) profileBiz.getImportFileProcess();
            }
            LogManager.d("SchTimerTask", responseData.getResponseStr());
            int error = responseData.getError();

            // Any error other than 0 or ANALYSING_CMD stops polling without posting an event, so
            // the row gets no update from this path.
            if (!(error == 0 || error == ErrorCode.ANALYSING_CMD.getCode())) {
                cancel();
                return;
            }
            try {

                // Progress is read from the "PRO" field of the JSON reply and stays 0 when that
                // field is absent.
                JSONObject json = new JSONObject(responseData.getResponseStr());
                int progressGlobal = 0;
                if (json.has("PRO")) {
                    progressGlobal = json.getInt("PRO");
                }
                // At 100 the timer is cancelled, but this final value is still posted below.
                if (progressGlobal == 100) {
                    cancel();
                }
                if (isExecuteFinished) {
                    cancel();
                    return;
                }
                // Example: a reply of {"PRO":45} with error 0 posts OtherTaskEvent(0, 0, 45, "").
                EventBus.getDefault().post(new MessageEvent.OtherTaskEvent(0, error, progressGlobal, ""));
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
                if (isExecuteFinished) {
                    cancel();
                    return;
                }
                // An unparsable reply is posted as error -1 with progress 0 rather than stopping
                // the timer.
                EventBus.getDefault().post(new MessageEvent.OtherTaskEvent(0, -1, 0, ""));
            }

        }
    }

    /**
     * Uses getFragmentManager rather than the child manager used by the other dialogs. The
     * previous reference is simply replaced.
     */
    protected void showPrintLog(Fragment fragment) {

        if (printLogDialogFragment != null) {
            printLogDialogFragment = null;
        }
        printLogDialogFragment = new PrintLogLevelDialogFragment();
        printLogDialogFragment.show(fragment.getFragmentManager(), "PrintLogLevelDialogFragment");
    }

    /**
     * Set only by the date dialogs' callbacks; false until one of them fires.
     */
    boolean isExportAll;
}
