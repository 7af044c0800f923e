/*
 * Runs a device maintenance screen on top of the GeneralImpl SDK: a device check, the standard
 * fault, recording and storage status, record export, pictures, snapshots and closing the
 * maintenance. Background work (AsyncTasks, Timer tasks, device callbacks, HTTP replies, FTP
 * progress) reports through numbered messages to mUpdateHandler, which updates dialogs, buttons
 * and files. Closing runs in order: export the record if none is in the working folder, write the
 * current fault JSON, confirm in a dialog, zip the folder, then show its size and queue it in the
 * local task list. Static flags for verification and the three checks decide FINISH or UNFINISH.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.FaultInfo;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MainTainFault;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.PassRecord;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfo;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.QuickSettingViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.VideoInfoAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.fragment.LoginDialogFragment;
import com.prirotor.mdvr.direct.listener.OnCameraListener;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FileSizeUtil;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.FtpManager;
import com.prirotor.mdvr.direct.util.GsonUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WifiUitl;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with BaseBiz as a device message receiver from onCreate until onDestroy, so
 * deviceMsgCallback and setMsgType can still run between onDestroyView and onDestroy; the camera
 * and permission callbacks it implements have empty bodies here.
 */
public class FragmentDeviceMaintenance_old extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnCameraListener, PermissionsChecker.PermissionCheckListener, STNetDeviceCallback {
    private static final String TAG = FragmentDeviceMaintenance_old.class.getSimpleName();
    /**
     * Length of the check window in milliseconds, 180000 ms or three minutes; DeviceVerifyAsyTask
     * ends the window at the device time and starts it CUTTIME earlier.
     */
    private static final long CUTTIME = 180000;
    private static final int DELAYTIME = 0;
    /**
     * Kinds of DeviceVerifyAsyTask: MAINTAINVERIFY parses the JSON cached in MyApp, MAINRAINCHECK
     * is a user-started check behind the countdown dialog, and MAIN_GETDATA is the check run when
     * the screen opens with nothing cached; MAIN_GETDATA also skips the recording dialog in
     * setMainTainFault.
     */
    private static final int MAINTAINVERIFY = 0;
    private static final int MAINRAINCHECK = 1;
    private static final int MAIN_GETDATA = 2;
    /**
     * Timer periods in milliseconds: the countdown ticks every VERFITY_UPDATE_TIME and the
     * transfer progress is polled every UPADTE_TIME.
     */
    private static final int VERFITY_UPDATE_TIME = 1000;
    private static final int UPADTE_TIME = 2000;
    /**
     * msg.what codes for mUpdateHandler, from here down to SNOT_FAILED apart from FINISH and
     * UNFINISH; they must stay distinct from one another because a single switch dispatches them
     * all.
     */
    private static final int EXPORT_FAILED = 1;
    private static final int EXPORT_SUCCESS = 0;
    /**
     * Values for sMainTainStatus and, through MyApp.setMainTainanceType, the stored maintenance
     * type; they are never sent as handler codes, so FINISH sharing 2 with UPDATE_SCHLUDE causes
     * no clash.
     */
    private static final int FINISH = 2;
    private static final int UNFINISH = 1;
    private static final int UPDATE_SCHLUDE = 2;
    private static final int SEND_SUCCESS = 3;
    private static final int SEND_FAILED = 4;
    private static final int CONNETCT_FTPSERVER = 8;
    private static final int EXPORT_TIME_OUT = -1;
    private static final int UPLOAD_TIME_OUT = -2;
    private static final int UPLOAD_SUCCESS = 9;
    private static final int UPLOAD_FAILED = 10;
    private static final int UPDATE_FAULT = 11;
    private static final int GET_FAILED = 12;
    private static final int UPDATE_SCHEDUL_DATA = 111;
    private static final int UPDATE_SUCCESS = 112;
    private static final int UPDATE_SCH = 113;
    private static final int SNOT_FAILED = 5;
    /**
     * Target path for record exports through the SDK; MainTainAsyTask deletes it before each
     * export so the device writes into an empty target.
     */
    private static final String EXPORT_FILE_SAVE_PATH = Constant.SAVE_EXPORT_RACORD_PATH + "Operate_Record.txt";
    /**
     * Job kinds for MainTainAsyTask, kept in sMainTainType so setMsgType and SchTimerTask know
     * which job a task stop or a progress reply belongs to.
     */
    private static final String MAINTAIN_COMPLETED = "MAINTAIN_COMPLETED";
    private static final String EXPORT_SDCARD = "UPLOAD_SD";
    private static final String EXPORT_RECORD = "EXPORT_RECORD";
    /**
     * Static so the check results outlast this fragment instance; the complete button ANDs them
     * with isDeviceVerify to pick FINISH or UNFINISH, and each starts as true.
     */
    private static boolean isMainTainComplete = true;
    private static boolean isNormalStandard = true;
    private static boolean isNormalRecord = true;
    private static boolean isNormalStorage = true;
    // 1：代表维护未完成；2：代表维护完成
    private static int sMainTainStatus = 1;
    /**
     * Task ids copied out of mTaskId after each export or send; the start values are distinct
     * negatives so no two job kinds begin with the same id.
     */
    private static int sExportRecordTaskId = -1;
    private static int sMainTainCompletedTaskId = -2;
    private static int sExportSdCardTaskId = -3;
    /**
     * Set by the MainTainAsyTask constructor and cleared to an empty string by
     * MainTainCompleteAsyTask; the empty string matches no job kind, so setMsgType then ignores
     * NMSG_TASK_STOP and a missing RESPONSE in SchTimerTask is reported as UPLOAD_FAILED.
     */
    private static String sMainTainType = EXPORT_RECORD;
    /**
     * True while the export is the first step of closing maintenance; the EXPORT_SUCCESS and
     * EXPORT_FAILED cases then open the completion dialog instead of finishing the progress dialog
     * and re-enabling the export button.
     */
    private static boolean isLastExport = false;
    /**
     * Set by the verify button; as a static it keeps its value across fragment instances and feeds
     * the FINISH decision.
     */
    private static boolean isDeviceVerify = false;
    private static final STNetDevSendFileType.SendFileLocationType SEND_TO_PLATFORM = STNetDevSendFileType.SendFileLocationType.SERVER;
    private static final STNetDevSendFileType.SendFileLocationType SEND_TO_SDCARD = STNetDevSendFileType.SendFileLocationType.SDCARDORUDISK;
    /**
     * Disposed in freeAllAsyTask when it is still active.
     */
    private Disposable mCaptureDisposable;

    private View mLayoutMainView;
    private TextView mNotSupportTextView;
    private MyApp myApp;
    private CaptureUtils mCaptureUtils;
    /**
     * The current task of each kind; the free methods cancel and clear it before a new one is
     * stored, so at most one task of each kind is referenced.
     */
    private DeviceVerifyAsyTask mDeviceVerifyAsyTask;
    private MainTainAsyTask mMainTainAsyTask;

    private ListView mStorageListView, mFaultListView, mVideoListView;
    private View mFaultView, mLayAdvanceSettingView;
    private TextView mNotFaultText, mVideoTextView;
    private Button mDeviceVerifyButton;
    private Button mExportMaintainRecordButton, mMaintainTakePicButton, mMaintainCompleteButton;
    private TextView mMaintainLoginButton;
    private Button mCameraSnotButton;
    /**
     * mVerifyTimer drives the countdown and mUpdateTimer the progress poll; freeUpdateTimer
     * cancels both, so starting either one stops the other.
     */
    private Timer mVerifyTimer, mUpdateTimer;
    private TimerTask mVerifyTimerTask;
    private SchTimerTask mSchTimerTask;

    private ProgressBar mExportRecordPb;
    private TextView mExportScheduleText;
    /**
     * mTimeDialogUtil holds the countdown dialog, mScheduleDialogUtil the progress dialog that the
     * export and transfer cases dismiss.
     */
    private DialogUtil mTimeDialogUtil, mScheduleDialogUtil;
    /**
     * mVerifyTime is the countdown in seconds. The other two count polling ticks with no total,
     * or after a send reaches 100%, before a transfer times out.
     */
    private int mVerifyTime = 50, mExportOutTime = 20, mUpLoadOutTime = 20;
    private UpLoadFileToServerAsyTask mUpLoadFileToServerAsyTask;
    private FtpManager mFtpManager;
    private ZipFilesAsyTask mZipFilesAsyTask;
    private TextView mStandardNotText;
    /**
     * Name of the latest zip, set by ZipFilesAsyTask; sends, the FTP upload, the size dialog, the
     * task list and every zip deletion read it, so a new zip replaces the one they all refer to.
     */
    private String mZipFilesName;
    /**
     * Remote folder of the last FTP upload, set in upLoadFile and read by the UPDATE_SUCCESS case
     * for the second platform call.
     */
    private String mUploadPath;
    private View mLayoutSnotView;
    private View mMainTainPbView;
    /**
     * Server state from the last check, queried in every DeviceVerifyAsyTask and saved through
     * EasyCheckUtils.saveMaintainServerInfo in its onPostExecute.
     */
    private ServerState mServerState;
    /**
     * Base addresses tried in this order by UpLoadFileToServerAsyTask.
     */
    private String mOneUrlString, mTwoUrlString;
    /**
     * One-element array recreated at the start of each export or send; its first slot is handed to
     * the SDK and read back by SchTimerTask and the completion export when they ask for progress.
     */
    private int[] mTaskId;
    private RadioButton mUpLoadButton;

    private FragmentCamera mFragmentCamera;
    private FragmentChannelCaptureThumbnails mCaptureThumbnails;
    private boolean isTake = false;
    private int mChannels;
    /**
     * Set when the user defers the recording check; the next verify press then opens
     * showChoiceDialog instead of a fresh countdown.
     */
    private boolean isLaterVerify = false;
    /**
     * Base address plus /RepairRecord.do, used for both platform calls: the first with an empty
     * path, the second with the uploaded file's path.
     */
    private String mUpLoadUrlString;

    /**
     * SDK entry used for every device query, export and send in this class.
     */
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);
    private PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance();
    private boolean isSlipPicture = false;
    private int mSlipType = 0;

    /**
     * PassRecord storage types; only HDD rows get a health status appended in storageDialog.
     */
    private static final int HDD = 0;
    private static final int SD_CARD = 1;
    private static final int FLASH_DISK = 2;


    /**
     * A record channel count equal to NOCHANNEL shows the no-data text instead of the recording
     * list.
     */
    private static final int NOCHANNEL = 0;
    private RadioGroup mCompleteChoiceGroup;
    private LoginDialogFragment mLoginDialogFragment;
    private Fragment mParentFragment;
    /**
     * Stored as the maintenance type when a new check starts, so the next initViews loads check
     * data instead of showing the finished status.
     */
    private static final int UNKNOW = 0;
    private FragmentCaptureSlip mFragmentCaptureSlip;
    private FragmentPhotoSingleSlip mFragmentPhotoSingleSlip;
    private FragmentMainTainPhotoThumbnails mFragmentMainTainThumbnails;
    private MainActivity mainActivity;
    private LoginResult loginResult;

    /**
     * Results from timers, the device callback, HTTP replies and FTP progress are posted here as
     * msg.what codes; a no-argument Handler uses the looper of the thread that creates the
     * fragment, so view changes happen there and not on the posting thread.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Export result: outside of closing, the progress dialog shows 100%, the poll
                // stops, the dialog closes and the export button works again.
                case EXPORT_SUCCESS:
                    // The working-folder Operate_Record.txt is removed whichever branch follows,
                    // through FileUtils.deleteFileByNull.
                    FileUtils.deleteFileByNull(Constant.SAVE_FILES_PATH + "Operate_Record.txt");
                    if (!isLastExport) {
                        if (mainActivity != null) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_success));
                        }
                        if (mExportRecordPb != null && mExportScheduleText != null) {
                            mExportRecordPb.setProgress(100);
                            mExportScheduleText.setText(100 + "%");
                        }
                        freeUpdateTimer();
                        if (mScheduleDialogUtil != null) {
                            mScheduleDialogUtil.dismiss();
                        }
                        mExportMaintainRecordButton.setClickable(true);
                    } else {
                        mainTainCompleteDialog();
                        unLoad();
                    }
                    break;
                // Posted through refreshCurrentStatus, which has already stopped the poll and
                // closed the progress dialog; only the toast and the export button are left to
                // handle.
                case EXPORT_TIME_OUT:
                    ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_out_time));
                    if (mExportMaintainRecordButton != null) {
                        mExportMaintainRecordButton.setClickable(true);
                    }
                    break;
                case EXPORT_FAILED:
                    FileUtils.deleteFileByNull(Constant.SAVE_FILES_PATH + "Operate_Record.txt");
                    if (!isLastExport) {
                        if (mainActivity != null) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_failed));
                        }
                        freeUpdateTimer();
                        if (mScheduleDialogUtil != null) {
                            mScheduleDialogUtil.dismiss();
                        }
                        mExportMaintainRecordButton.setClickable(true);
                    } else {
                        mainTainCompleteDialog();
                        unLoad();
                    }
                    break;
                // Starts the progress poll for the job kind in msg.obj: the first poll runs after
                // 500 ms and then every UPADTE_TIME; freeUpdateTimer first keeps a single poller
                // alive.
                case UPDATE_SCHLUDE:
                    String mainType = (String) msg.obj;
                    freeUpdateTimer();
                    mUpdateTimer = new Timer();
                    mSchTimerTask = new SchTimerTask(mainType);
                    mUpdateTimer.schedule(mSchTimerTask, 500, UPADTE_TIME);
                    break;
                // Percent from SchTimerTask; 100 is not drawn here because the success cases set
                // 100% themselves.
                case UPDATE_SCHEDUL_DATA:
                    int sch = msg.getData().getInt("sch");
                    Log.e("schedule", "" + sch + "%");
                    if (sch != 100) {
                        mExportRecordPb.setProgress(sch);
                        mExportScheduleText.setText(sch + "%");
                    }
                    break;
                // FTP progress percent from upLoadFile, carried as a boxed int in msg.obj.
                case UPDATE_SCH:
                    int schedule = (int) msg.obj;
                    if (mExportRecordPb != null && mExportScheduleText != null) {
                        mExportRecordPb.setProgress(schedule);
                        mExportScheduleText.setText(schedule + "%");
                    }
                    break;
                // Reached from setMsgType when the device reports NMSG_TASK_STOP for a send. The
                // cached check data is cleared, then the zip and the working folder are deleted
                // off this thread and sMainTainStatus is stored; a stored FINISH (2) or UNFINISH
                // (1) is non-zero, so the next initViews shows the status text instead of starting
                // a check.
                case SEND_SUCCESS:
                    if (mScheduleDialogUtil != null) {
                        mScheduleDialogUtil.dismiss();
                    }
                    KLog.e("ai", "设备登陆 上传成功");
                    ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_success));
                    if (mExportRecordPb != null && mExportScheduleText != null) {
                        mExportRecordPb.setProgress(100);
                        mExportScheduleText.setText(100 + "%");
                    }
                    freeUpdateTimer();
                    myApp.setMainTainInfo(null);
                    myApp.setMainTainFault(null);
                    updateMaintainStatus();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                            FileUtils.deleteAllFiles(new File(Constant.SAVE_FILES_PATH));
                            myApp.setMainTainanceType(sMainTainStatus);
                        }
                    }).start();
                    break;
                // The zip stays on the phone; fileDialog shows its size and its OK adds it to the
                // local task list as unfinished.
                case SEND_FAILED:
                    if (mainActivity != null) {
                        ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_failed));
                    }
                    freeUpdateTimer();
                    if (mScheduleDialogUtil != null) {
                        mScheduleDialogUtil.dismiss();
                    }
                    fileDialog();
                    break;
                case UPLOAD_TIME_OUT:
                    if (mainActivity != null) {
                        // With UPLOAD_TO_PLATFORM no toast is shown. The zip is deleted in every
                        // case.
                        if (mUploadPlatform == UPLOAD_SDCARD) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.upload_out_time));
                        } else if (mUploadPlatform == EXPORT_RECORD_PLATFORM) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_out_time));
                        }
                    }
                    // The zip is deleted through BaseBiz.executeSingle so the file work stays off
                    // the handler's thread.
                    BaseBiz.executeSingle(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                        }
                    });
                    break;
                case SNOT_FAILED:
                    if (mainActivity != null) {
                        ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.snot_failed));
                    }
                    break;
                // The platform reply's FtpIp and FtpPort arrive in the bundle; upLoadFile runs on
                // a new thread so the FTP login and upload stay off the handler's thread.
                case CONNETCT_FTPSERVER:
                    final Bundle ftpBundle = msg.getData();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadFile(ftpBundle);
                        }
                    }).start();
                    break;
                // The platform accepted the second Inform call carrying the uploaded path. Toast
                // wording follows mUploadPlatform; the zip, the working folder and the cached
                // check data are then dropped on a background thread and sMainTainStatus is stored
                // as the maintenance type.
                case UPLOAD_SUCCESS:
                    unLoad();
                    updateMaintainStatus();
                    mScheduleDialogUtil.dismiss();
                    if (mainActivity != null) {
                        if (mUploadPlatform == UPLOAD_TO_PLATFORM || mUploadPlatform == UPLOAD_SDCARD) {
                            KLog.e("ai", "设备登陆 上传成功");
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_success));
                        } else if (mUploadPlatform == EXPORT_RECORD_PLATFORM) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_file_todevice_success));
                        }
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                            FileUtils.deleteAllFiles(new File(Constant.SAVE_FILES_PATH));
                            myApp.setMainTainInfo(null);
                            myApp.setMainTainFault(null);
                            myApp.setMainTainanceType(sMainTainStatus);
                        }
                    }).start();
                    break;
                // Posted for a failed HTTP call or platform reply, a failed FTP login or upload,
                // an export or SD-card send that did not start, or an unreachable platform; like
                // SEND_FAILED it ends with fileDialog so the zip can be queued.
                case UPLOAD_FAILED:
                    unLoad();
                    if (mainActivity != null) {
                        if (UPLOAD_TO_PLATFORM == mUploadPlatform || mUploadPlatform == UPLOAD_SDCARD) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_failed));
                        } else if (EXPORT_RECORD_PLATFORM == mUploadPlatform) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_file_todevice_failed));
                        }
                    }
                    mScheduleDialogUtil.dismiss();
                    fileDialog();
                    break;
                // A device message with new check data: only the standard fault list is redrawn,
                // while the record and storage sections keep their state; an empty list counts as
                // normal.
                case UPDATE_FAULT:
                    MainTainInfo mainTainInfo = (MainTainInfo) msg.obj;
                    if (mDeviceVerifyButton != null) {
                        mDeviceVerifyButton.setClickable(true);
                    }
                    List<FaultInfo> standardFaultInfos = mainTainInfo.getStandardFaultInfos();
                    // These views are null when init took the not-supported branch, since
                    // initViews never ran.
                    if (mFaultListView == null || mStandardNotText == null) return;
                    if (standardFaultInfos == null || standardFaultInfos.size() <= 0) {
                        mFaultListView.setVisibility(View.GONE);
                        mStandardNotText.setVisibility(View.VISIBLE);
                        isNormalStandard = true;
                    } else {
                        mFaultListView.setVisibility(View.VISIBLE);
                        mStandardNotText.setVisibility(View.GONE);
                        setFaultAdapter(standardFaultInfos);
                    }
                    break;
                case UPDATE_SUCCESS:
                    // Tells the platform where the zip was put: the folder upLoadFile used plus
                    // the zip name.
                    getRepairRecord(mUpLoadUrlString, mUploadPath + mZipFilesName);
                    break;
                case GET_FAILED:
                    if (mainActivity == null) return;
                    ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.platform_failed_to_get));
                    break;
            }
        }
    };
    /**
     * Selects the toast wording for upload results and is handed to
     * EasyCheckUtils.getMainTainRecord and ZipFilesAsyTask; its values are UPLOAD_TO_PLATFORM,
     * UPLOAD_SDCARD and EXPORT_RECORD_PLATFORM.
     */
    private int mUploadPlatform = 0;

    /**
     * Remote base folder; upLoadFile appends the current date-time and a slash to it, giving
     * /RepairRecord/<time>/.
     */
    private final static String UPLOAD_FILE_PATH = "/RepairRecord/";
    private final static int UPLOAD_TO_PLATFORM = 0;
    private final static int UPLOAD_SDCARD = 1;
    private final static int EXPORT_RECORD_PLATFORM = 2;
    /**
     * Set by the radio buttons in showChoiceDialog; it stays false unless revalidation is picked,
     * so OK with no choice redraws the cached result.
     */
    private boolean isRevalidate = false;

    /**
     * mainActivity must already be set by onAttach, since the application object is taken from it.
     * The channel count comes from the global login result, and the callback registered here is
     * removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = (MyApp) mainActivity.getApplication();
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
        mChannels = loginResult.getChannel();
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * Builds the car-info observer on each resume; the car number it stores is required by the
     * complete button.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViewModel();
    }

    /**
     * Only NMSG_TASK_STOP matters: for a platform or SD-card send it means the send has finished
     * and posts SEND_SUCCESS. With sMainTainType empty or EXPORT_RECORD nothing is posted.
     */
    public void setMsgType(STNetDevMsgType msgType) {
        if (msgType == STNetDevMsgType.NMSG_TASK_STOP) {
            if (sMainTainType.equals(MAINTAIN_COMPLETED)) {
                EasyCheckUtils.sendMessage(mUpdateHandler, SEND_SUCCESS, null);
            } else if (sMainTainType.equals(EXPORT_SDCARD)) {
                EasyCheckUtils.sendMessage(mUpdateHandler, SEND_SUCCESS, null);
            }
        }
    }

    public void setParentFragment(Fragment parentFragment) {
        this.mParentFragment = parentFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isMainActivityDestroy", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mOperationsView = inflater.inflate(R.layout.device_maintain_home, container, false);
        init(mOperationsView);
        return mOperationsView;
    }

    /**
     * 设备维护Fragment初始化
     *
     * @param mOperationsView 父视图
     */
    private void init(View mOperationsView) {
        mLayoutMainView = mOperationsView.findViewById(R.id.layout_main);
        mNotSupportTextView = mOperationsView.findViewById(R.id.tv_v232_does_not_support_prompt_words);
        if (loginResult.getLoginTse() == 1 || loginResult.getLoginTse() == 0){
            mLayoutMainView.setVisibility(View.VISIBLE);
            mNotSupportTextView.setVisibility(View.GONE);
            initViews(mOperationsView);
            ViewUtils.inject(mOperationsView);
        }else if (loginResult.getLoginTse() == -1 ){
            mLayoutMainView.setVisibility(View.GONE);
            mNotSupportTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化设备维护控件
     *
     * @param operationsView 父视图
     */
    private void initViews(View operationsView) {
        mDeviceVerifyButton = (Button) operationsView.findViewById(R.id.btn_operations_devices_verify);
        mDeviceVerifyButton.setOnClickListener(this);
        mNotFaultText = (TextView) operationsView.findViewById(R.id.tv_not_fault);
        mStandardNotText = (TextView) operationsView.findViewById(R.id.tv_standard_not_fault);
        mFaultView = operationsView.findViewById(R.id.lay_fault_list);
        mFaultListView = (ListView) operationsView.findViewById(R.id.listview_fault);
        mVideoListView = (ListView) operationsView.findViewById(R.id.listview_video);
        mVideoTextView = (TextView) operationsView.findViewById(R.id.tv_device_verify_video_status);
        mStorageListView = (ListView) operationsView.findViewById(R.id.lv_device_verify_memory_status);
        // 扩展信息
        mCameraSnotButton = (Button) operationsView.findViewById(R.id.btn_operations_camera_snot);
        mCameraSnotButton.setOnClickListener(this);
        mMaintainTakePicButton = (Button) operationsView.findViewById(R.id.btn_operates_maintain_take_picture);
        mMaintainTakePicButton.setOnClickListener(this);
        mMaintainLoginButton = (TextView) operationsView.findViewById(R.id.btn_operations_maintain_login);
        mMaintainLoginButton.setOnClickListener(this);
        // 将登录信息的内容设置到填充到按钮上面
        String mainTainStaffName = SharedPreferencesUtil.getInstance(mainActivity).getMainTainStaffName();
        if (!EasyCheckUtils.isEmpty(mainTainStaffName)) {
            mMaintainLoginButton.setText(mainTainStaffName);
            mMaintainLoginButton.setTextColor(getResources().getColor(R.color.text_selected_color));
        }

        mExportMaintainRecordButton = (Button) operationsView.findViewById(R.id.btn_operations_export_maintain_record);
        mExportMaintainRecordButton.setOnClickListener(this);
        mMaintainCompleteButton = (Button) operationsView.findViewById(R.id.btn_operations_maintain_complete);
        mMaintainCompleteButton.setOnClickListener(this);

        mLayoutSnotView = operationsView.findViewById(R.id.layout_screensnot);
        mMainTainPbView = operationsView.findViewById(R.id.lay_maintain_pb);

        setViewVisibility(true, true);
        mFtpManager = new FtpManager();

        loginToast();
        // Clickability follows the saved login state, so the maintenance buttons act only after a
        // maintenance login.
        setButtonClick();
        // 设备检测
        if (myApp.getDevVerifyJsonString() != null) {
            freeDeviceAsyTask();
            myApp.setFirstLogin(false);
            mDeviceVerifyAsyTask = new DeviceVerifyAsyTask(MAINTAINVERIFY);
            mDeviceVerifyAsyTask.execute();
        } else {
            myApp.setFirstLogin(false);
            // A non-zero type, FINISH or UNFINISH, was stored after a finished send or upload; the
            // status text is shown instead of check data.
            if (myApp.getMainTainanceType() != 0) {
                updateMaintainStatus();
            } else {
                if (myApp.getMainTainInfo() == null) {
                    // Shows the fault area with the fault cached in MyApp, if any, while the fresh
                    // check runs in the background.
                    setMainTainFault(null, MAIN_GETDATA);
                    freeDeviceAsyTask();
                    mDeviceVerifyAsyTask = new DeviceVerifyAsyTask(MAIN_GETDATA);
                    mDeviceVerifyAsyTask.execute();
                } else {
                    updateListView(myApp.getMainTainInfo(), MAIN_GETDATA);
                }
            }
        }

    }

    public static FragmentDeviceMaintenance_old newInstance() {
        return new FragmentDeviceMaintenance_old();
    }

    /**
     * Take photos for maintenance
     */
    private void maintainTakePictures() {
        EventBus.getDefault().post(new MessageEvent.ThumbnilsPictakeMsg(0));
    }

    @Override
    public void onDestroyView() {
        if (mDeviceVerifyButton != null) {
            mDeviceVerifyButton.setClickable(true);
        }
        super.onDestroyView();
    }

    /**
     * Stops tasks and timers, drops a pending EXPORT_SUCCESS so no completion dialog opens after
     * destruction, hides the parent loading and unregisters the device callback.
     */
    @Override
    public void onDestroy() {
        freeAllAsyTask();
        mUpdateHandler.removeMessages(EXPORT_SUCCESS);
        unLoad();
        BaseBiz.unRegisterDevMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            //拍摄快照
            case R.id.btn_operations_camera_snot:
                FileUtils.createFile(Constant.SAVE_SNOPSHOT_FILES_PATH);
                mSlipType = 1;
                EventBus.getDefault().post(new MessageEvent.AddPreFragment(VideoFrameType.GROUP, 0));
                break;
            case R.id.btn_operates_maintain_take_picture:
                setViewVisibility(false, true);
                maintainTakePictures();
                break;
            case R.id.btn_operations_maintain_login:
                mainTainLogin();
                break;
            // The export button stays unclickable until EXPORT_SUCCESS, EXPORT_FAILED or
            // EXPORT_TIME_OUT turns it back on. The progress dialog is built before the task so
            // its onPreExecute can show it.
            case R.id.btn_operations_export_maintain_record:
                mExportMaintainRecordButton.setClickable(false);
                exportRecordDialog();
                freeMainTainAsyTask();
                mMainTainAsyTask = new MainTainAsyTask(EXPORT_RECORD);
                mMainTainAsyTask.execute();
                break;
            // Each press restarts the countdown at 50 seconds. After a deferred recording check
            // the user first chooses between a new check and the cached result.
            case R.id.btn_operations_devices_verify: {
                mDeviceVerifyButton.setClickable(false);
                isDeviceVerify = true;
                mVerifyTime = 50;
                if (isLaterVerify) {
                    showChoiceDialog();
                } else {
                    timeDialog();
                }
            }
            break;
            // Closing maintenance needs the car number from initViewModel. Example: verified, no
            // standard faults, recordings judged normal and storage normal give FINISH (2); any
            // false flag gives UNFINISH (1). A non-empty Operate_Record.txt in the working folder
            // skips the device export.
            case R.id.btn_operations_maintain_complete: {
                // 获取当前车牌号
                if (TextUtils.isEmpty(GlobalDataUtils.getInstance().getCarNumber())) {
                    Toast.makeText(getContext(), R.string.maintain_no_car_number_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                showNoPicturesToast();
                boolean isCompleted = isDeviceVerify && isNormalStandard && isNormalRecord && isNormalStorage;
                isMainTainComplete = isCompleted;
                sMainTainStatus = isCompleted ? FINISH : UNFINISH;

                // Disabled until the completion dialog's OK or Cancel turns it back on, so a
                // second close cannot start meanwhile.
                mMaintainCompleteButton.setEnabled(false);
                File file = new File(Constant.SAVE_FILES_PATH + "Operate_Record.txt");
                if (file.exists() && file.length() > 0) {
                    mainTainCompleteDialog();
                } else {
                    new MainTainCompleteAsyTask().execute();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 显示没有照片提示
     */
    private void showNoPicturesToast() {
        int channel = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        File file = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
        if (!file.exists() || file.list().length < channel) {
            Toast.makeText(getContext(), R.string.maintain_cameras_not_all_captured, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests write storage permission with this fragment as the listener; the answer arrives in
     * permissionAccess or permissionDenied.
     */
    public void onScreenShotCapture() {
        mSlipType = 1;

        mPermissionsChecker.doCheck(mainActivity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, this);
    }

    /**
     * The login dialog is created once and reused; setCancelable(false) keeps back and outside
     * touches from closing it, and it receives mParentFragment before each show.
     */
    private void mainTainLogin() {
        if (mLoginDialogFragment == null) {
            mLoginDialogFragment = new LoginDialogFragment();
        }
        mLoginDialogFragment.setmParentFragment(mParentFragment);
        mLoginDialogFragment.show(getFragmentManager(), "Login");
        mLoginDialogFragment.setCancelable(false);
    }

    /**
     * Only a MainActivity host is kept; with any other host mainActivity stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void showLoad(boolean isShow) {
        mMainTainPbView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Can be called on the SDK's thread, so view work goes through mUpdateHandler. The task-stop
     * check runs first, also for messages without data. The payload is read as UTF-8 JSON in one
     * of two shapes, OPERATION equal to DEVVERIFY with RESPONSE, or KEY equal to KEY with PARAM,
     * and both become new check data; bad JSON is only logged.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] datas, int dataOffset, int dataLength) {
        LogManager.d(TAG, "msgType is " + msgType.getValue());
        setMsgType(msgType);
        if (datas == null) {
            return;
        }
        String str = new String(datas, 0, datas.length, Charset.forName("utf-8"));
        LogManager.e(TAG, "deviceMsgCallback is " + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has("OPERATION")) {
                String operation = jsonObject.getString("OPERATION");
                if ("DEVVERIFY".equals(operation)) {
                    saveUpdateMainTainMsg(jsonObject, "RESPONSE");
                }
            } else if (jsonObject.has("KEY")) {
                String key = jsonObject.getString("KEY");
                if ("KEY".equals(key)) {
                    saveUpdateMainTainMsg(jsonObject, "PARAM");
                }
            }
        } catch (JSONException e) {
            LogManager.e(TAG, "deviceMsgCallback is " + e.getMessage());
        }

    }

    /**
     * @param jsonObject device message
     * @param str        param or response
     * @throws JSONException if the key is missing
     */
    private void saveUpdateMainTainMsg(JSONObject jsonObject, String str) throws JSONException {
        myApp.setDevCheckInfoJson(jsonObject.getString(str));
        MainTainInfo mainTainInfo = GsonUtils.analysisFaultInfo(jsonObject.getJSONObject(str));
        myApp.setMainTainInfo(mainTainInfo);
        EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_FAULT, mainTainInfo);
    }

    /**
     * Opens the countdown dialog and starts a MAINRAINCHECK task; the task's onPostExecute closes
     * the dialog, and so does the countdown reaching zero, which also cancels the task. Cancel
     * stops both and resets the counters.
     */
    private void timeDialog() {
        isLaterVerify = false;
        mTimeDialogUtil = new DialogUtil(mainActivity, R.layout.layout_time_dialog, 0.5, 0.375);
        final TextView time = mTimeDialogUtil.mDialogView.findViewById(R.id.tv_dialog_verify_time);
        Button verifyCancel = mTimeDialogUtil.mDialogView.findViewById(R.id.btn_verify_cancel);
        verifyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeUpdateTimer();
                mTimeDialogUtil.dismiss();
                freeDeviceAsyTask();
                mDeviceVerifyButton.setClickable(true);
                mVerifyTime = 50;
                mUpLoadOutTime = 20;
            }
        });
        freeDeviceAsyTask();
        mTimeDialogUtil.mCommonDialog.show();
        showTime(time, mTimeDialogUtil.mCommonDialog);
        mDeviceVerifyAsyTask = new DeviceVerifyAsyTask(MAINRAINCHECK);
        mDeviceVerifyAsyTask.execute();
    }

    private void exportRecordDialog() {
        mScheduleDialogUtil = new DialogUtil(mainActivity, R.layout.dialog_export_record, 0.5, 0.375);
        mExportRecordPb = (ProgressBar) mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_progressbar);
        mExportScheduleText = (TextView) mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_schedule_textview);
    }

    /**
     * Ticks once a second on the UI thread through runOnUiThread, lowering mVerifyTime and showing
     * it after 00:00:; with DELAYTIME 0 the first tick runs at once, so 50 shows as 00:00:49. At
     * zero the dialog closes. freeUpdateTimer first also stops any progress poll.
     */
    private void showTime(final TextView tv, final Dialog dialog) {
        freeUpdateTimer();
        mVerifyTimer = new Timer();
        if (mVerifyTimerTask != null) {
            mVerifyTimerTask.cancel();
            mVerifyTimerTask = null;
        }
        mVerifyTimerTask = new TimerTask() {
            public void run() {
                if (null == mainActivity) return;
                mainActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mVerifyTime -= 1;
                        tv.setText("00:00:" + String.valueOf(mVerifyTime));
                        if (mVerifyTime <= 0) {
                            freeTimeTask(dialog);
                        }
                    }
                });
            }
        };
        mVerifyTimer.schedule(mVerifyTimerTask, DELAYTIME, VERFITY_UPDATE_TIME);
    }

    /**
     * Acts only while the dialog is showing, so when both the countdown and onPostExecute call it,
     * only the first call stops the timers, resets the countdown and cancels the check.
     */
    private void freeTimeTask(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            freeUpdateTimer();
            dialog.dismiss();
            mVerifyTime = 50;
            freeDeviceAsyTask();
        }
    }

    /**
     * @param what 发送给mUpdateHandler的消息
     */
    private void refreshCurrentStatus(int what) {
        freeUpdateTimer();
        mScheduleDialogUtil.dismiss();
        EasyCheckUtils.sendMessage(mUpdateHandler, what, null);
    }

    /**
     * Writes the latest device JSON to Current_Fault.txt in the fault folder, or deletes a stale
     * one when there is none. OK checks the required fields through
     * EasyCheckUtils.getMainTainRecord and only then starts the zip; Cancel just closes. Both turn
     * the complete button back on.
     */
    private void mainTainCompleteDialog() {
        String devCheckInfoJson = myApp.getDevCheckInfoJson();
        if (!EasyCheckUtils.isEmpty(devCheckInfoJson)) {
            FileUtils.stringWriteInFile(devCheckInfoJson, Constant.SAVE_FAULT_FILES_PATH + "Current_Fault.txt");
        } else {
            FileUtils.deleteFile(Constant.SAVE_FAULT_FILES_PATH + "Current_Fault.txt");
        }

        DialogUtil mainTainCompleteUtil = new DialogUtil(mainActivity, R.layout.maintain_complete_dialog, 0.65, 0.8);
        mainTainCompleteUtil.mCommonDialog.show();
        Button mainTainOkButton = (Button) mainTainCompleteUtil.mDialogView.findViewById(R.id.btn_operations_ok);
        Button mainTainCancelButton = (Button) mainTainCompleteUtil.mDialogView.findViewById(R.id.btn_operations_cancel);
        mCompleteChoiceGroup = (RadioGroup) mainTainCompleteUtil.mDialogView.findViewById(R.id.rg_complete_choice);
        mCompleteChoiceGroup.setOnCheckedChangeListener(this);

        mLayAdvanceSettingView = mainTainCompleteUtil.mDialogView.findViewById(R.id.lay_advanced_settings);
        TextView alreadyChoiceText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_already_choice);
        Button advaDeployButton = (Button) mainTainCompleteUtil.mDialogView.findViewById(R.id.btn_operations_advanced_settings);
        SharedPreferencesUtil.getInstance(mainActivity).getUpLoadWay();
        final EditText editText = (EditText) mainTainCompleteUtil.mDialogView.findViewById(R.id.maintain_dialog_desc);
        // Each label is enabled only when its file or folder exists, so the dialog shows which
        // items are present.
        setCompleteFilesEnabled(mainTainCompleteUtil);

        mainTainOkButton.setOnClickListener(view -> {
            mMaintainCompleteButton.setEnabled(true);
            // Any earlier zip task is cancelled before a new one starts.
            freeUpLoadFilesAsyTask();
            // 获取当前车牌号
            String carNumber = GlobalDataUtils.getInstance().getCarNumber();
            // A null car number is passed as an empty string.
            if (EasyCheckUtils.getMainTainRecord(myApp, editText.getText().toString().trim(), sMainTainStatus, mUploadPlatform, mainTainCompleteUtil, carNumber == null ? "" : carNumber)) {
                mZipFilesAsyTask = new ZipFilesAsyTask(mUploadPlatform);
                mZipFilesAsyTask.execute();
            } else {
                ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.toast_this_required));
            }
        });
        mainTainCancelButton.setOnClickListener(view -> {
            mMaintainCompleteButton.setEnabled(true);
            if (null != mainTainCompleteUtil) {
                mainTainCompleteUtil.dismiss();
            }
        });
    }

    /**
     * Shows the parent loading; only a FragmentProfile parent reacts, and a null or other parent
     * is ignored, as in unLoad.
     */
    public void load() {
        if (mParentFragment == null) {
            return;
        }
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).load();
        }
    }

    public void unLoad() {
        if (mParentFragment == null) {
            return;
        }
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
    }

    /**
     * @param mainTainInfo 设备检测数据
     * @param isOrRealTime 检测类型
     */
    private void updateListView(MainTainInfo mainTainInfo, int isOrRealTime) {
        if (mainTainInfo != null) {
            setMainTainFault(mainTainInfo, isOrRealTime);
        } else {
            if (myApp.getMainTainFault() == null) {
                mNotFaultText.setVisibility(View.VISIBLE);
                mNotFaultText.setText(mainActivity.getResources().getString(R.string.tv_operations_device_normal));
                mFaultView.setVisibility(View.GONE);
                isNormalStandard = true;
                isNormalRecord = true;
                isNormalStorage = true;
            }
        }
    }

    /**
     * Merges the new data into the fault cached in MyApp: only non-null sections replace the old
     * ones, so a partial result keeps the earlier sections. A MAINRAINCHECK resets the verify flag
     * so the recording dialog is asked again.
     */
    private void setMainTainFault(MainTainInfo mainTainInfo, int isOrRealTime) {
        mNotFaultText.setVisibility(View.GONE);
        mFaultView.setVisibility(View.VISIBLE);
        MainTainFault mainTainFault = myApp.getMainTainFault();
        if (mainTainFault == null) {
            mainTainFault = new MainTainFault();
        }
        if (isOrRealTime == MAINRAINCHECK) {
            mainTainFault.setVerify(false);
        }
        if (mainTainInfo != null) {
            if (mainTainInfo.getStandardFaultInfos() != null) {
                mainTainFault.setStandardFaultInfos(mainTainInfo.getStandardFaultInfos());
            }
            if (mainTainInfo.getStorageInfo() != null) {
                mainTainFault.setStorageInfo(mainTainInfo.getStorageInfo());
            }
            if (mainTainInfo.getRecordInfo() != null) {
                mainTainFault.setRecordInfo(mainTainInfo.getRecordInfo());
            }
        }
        myApp.setMainTainFault(mainTainFault);

        List<FaultInfo> faultInfos = mainTainFault.getStandardFaultInfos();
        if (faultInfos == null || faultInfos.size() <= 0) {
            mFaultListView.setVisibility(View.GONE);
            mStandardNotText.setVisibility(View.VISIBLE);
            isNormalStandard = true;
        } else {
            mFaultListView.setVisibility(View.VISIBLE);
            mStandardNotText.setVisibility(View.GONE);
            setFaultAdapter(faultInfos);
        }

        // Recording: zero channels shows no data; unverified data from a check other than
        // MAIN_GETDATA opens recordDialog; otherwise the list is drawn with the normal or abnormal
        // text.
        if (mainTainFault.getRecordInfo() != null) {
            if (mainTainFault.getRecordInfo().getChannelNum() == NOCHANNEL) {
                mVideoListView.setVisibility(View.GONE);
                mVideoTextView.setVisibility(View.VISIBLE);
                mVideoTextView.setText(mainActivity.getResources().getString(R.string.no_data));
            } else {
                mVideoListView.setVisibility(View.VISIBLE);
                if (!mainTainFault.isVerify() && isOrRealTime != MAIN_GETDATA) {
                    recordDialog(mainTainInfo, mainTainFault);
                } else {
                    VideoInfoAdapter.videoListAdapter(
                            mainActivity, mainTainFault, R.layout.record_status_item, mVideoListView);
                    if (mainTainFault.isRecordNormal()) {
                        mVideoTextView.setText(mainActivity.getResources().getString(R.string.tv_device_status_normal));
                    } else {
                        mVideoTextView.setText(mainActivity.getResources().getString(R.string.tv_device_status_not_normal));
                    }
                }
            }
        } else {
            // Without record info, recordings count as normal and a deferred check is dropped.
            isLaterVerify = false;
            isNormalRecord = true;
            mVideoTextView.setVisibility(View.GONE);
            mainTainFault.setRecordNormal(isNormalRecord);
        }

        // Missing or empty storage records count as normal; otherwise storageDialog takes the flag
        // from StorageInfo.isNormal.
        StorageInfo storageInfo = mainTainFault.getStorageInfo();
        if (storageInfo == null || storageInfo.getPassRecords() == null || storageInfo.getPassRecords().size() <= 0) {
            mStorageListView.setVisibility(View.INVISIBLE);
            isNormalStorage = true;
        } else {
            mStorageListView.setVisibility(View.VISIBLE);
            storageDialog(storageInfo, storageInfo.getPassRecords(), mStorageListView);
        }

    }


    /**
     * Enables each summary label only when its file or folder exists in the working, camera or
     * snapshot folders.
     */
    private void setCompleteFilesEnabled(DialogUtil mainTainCompleteUtil) {
        final TextView TVPreFault = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_pre_fault);
        final TextView TVAfterFault = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_after_fault);
        final TextView TVExportRecord = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_export_record);
        final TextView TVTakePicture = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_take_picture);
        final TextView TVSnapshot = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_camera_shotsnop);
        TVPreFault.setEnabled(FileUtils.isExistFiles(Constant.SAVE_FILES_PATH, "Previous_Fault.txt"));
        TVAfterFault.setEnabled(FileUtils.isExistFiles(Constant.SAVE_FILES_PATH, "Current_Fault.txt"));
        TVExportRecord.setEnabled(FileUtils.isExistFiles(Constant.SAVE_FILES_PATH, "Operate_Record.txt"));
        TVTakePicture.setEnabled(FileUtils.isExistFiles(Constant.getMaintainCameraDirPath()));
        TVSnapshot.setEnabled(FileUtils.isExistFiles(Constant.SAVE_SNOPSHOT_FILES_PATH));
    }

    /**
     * Asks the user to judge the recordings. Normal or abnormal sets isNormalRecord, marks the
     * fault verified and redraws the list; later hides the status, sets isLaterVerify and caches
     * the data for showChoiceDialog, leaving isNormalRecord as it was.
     */
    private void recordDialog(final MainTainInfo mainTainInfo, final MainTainFault mainTainFault) {
        final DialogUtil recordDialogUtil = new DialogUtil(mainActivity, R.layout.maintain_record_dialog, 0.65, 0.6525);
        ListView recordListView = (ListView) recordDialogUtil.mCommonDialog.findViewById(R.id.record_listview);
        Button recordNormalButton = (Button) recordDialogUtil.mCommonDialog.findViewById(R.id.btn_operations_record_normal);
        Button recordAbnormalButton = (Button) recordDialogUtil.mCommonDialog.findViewById(R.id.btn_operations_record_abnormal);
        Button recordLaterButton = (Button) recordDialogUtil.mDialogView.findViewById(R.id.btn_operations_record_later_verify);
        VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault, R.layout.record_dialog_item, recordListView);

        recordDialogUtil.show();
        recordNormalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialogUtil.dismiss();
                isNormalRecord = true;
                isLaterVerify = false;
                mainTainFault.setRecordNormal(isNormalRecord);
                mainTainFault.setVerify(true);
                VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault, R.layout.record_status_item, mVideoListView);
                mVideoTextView.setVisibility(View.VISIBLE);
                mVideoTextView.setText(getResources().getString(R.string.tv_device_status_normal));
                myApp.setMainTainFault(mainTainFault);
            }
        });

        recordAbnormalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialogUtil.dismiss();
                isNormalRecord = false;
                isLaterVerify = false;
                mainTainFault.setRecordNormal(isNormalRecord);
                mainTainFault.setVerify(true);
                VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault, R.layout.record_status_item, mVideoListView);
                mVideoTextView.setVisibility(View.VISIBLE);
                mVideoTextView.setText(mainActivity.getResources().getString(R.string.tv_device_status_not_normal));
                myApp.setMainTainFault(mainTainFault);
            }
        });
        recordLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialogUtil.dismiss();
                isLaterVerify = true;
                mVideoTextView.setVisibility(View.GONE);
                myApp.setMainTainInfo(mainTainInfo);
            }
        });
    }

    /**
     * Fills storageListView directly, no dialog is shown; isNormalStorage comes from
     * StorageInfo.isNormal. An HDD row reads type:status、health, any other row type:status.
     */
    private void storageDialog(StorageInfo storageInfo, List<PassRecord> passRecordList, final ListView storageListView) {
        isNormalStorage = storageInfo.isNormal();

        CommonAdapter<PassRecord> commonAdapter =
                new CommonAdapter<PassRecord>(mainActivity, passRecordList, R.layout.storage_dialog_item) {

                    @Override
                    public void convert(ViewHolder helper, PassRecord item, int position) {
                            TextView storageText = (TextView) helper.getConvertView().findViewById(R.id.tv_storage_dialog_storage_device);
                            StringBuffer storageBuffer = new StringBuffer();

                            if (item.getStorgeType() == HDD) {
                                storageBuffer.append(item.getStorgeType(mainActivity));
                                storageBuffer.append(":");
                                storageBuffer.append(item.getStorgeStatus(mainActivity));
                                storageBuffer.append("、");
                                storageBuffer.append(item.getHealthStatus(mainActivity));
                            } else {
                                storageBuffer.append(item.getStorgeType(mainActivity));
                                storageBuffer.append(":");
                                storageBuffer.append(item.getStorgeStatus(mainActivity));
                            }

                            storageText.setText(storageBuffer.toString());
                        }
                    };


        storageListView.setAdapter(commonAdapter);

    }

    /**
     * @param faultInfos 设置设备故障内容
     */
    private void setFaultAdapter(final List<FaultInfo> faultInfos) {
        List<Map<String, String>> faultContent = GsonUtils.getFaultMapList(myApp, faultInfos);
        if (faultContent == null || faultContent.size() <= 0) {
            isNormalStandard = true;
            mStandardNotText.setVisibility(View.VISIBLE);
            mStandardNotText.setText(mainActivity.getResources().getString(R.string.tv_operations_device_normal));
            mFaultListView.setVisibility(View.GONE);
        } else {
            SimpleAdapter faultAdapter = new SimpleAdapter(mainActivity, faultContent, R.layout.item_simple_fault,
                    new String[]{"faultName"}, new int[]{R.id.tv_fault_name});
            mFaultListView.setAdapter(faultAdapter);
            faultAdapter.notifyDataSetChanged();
            isNormalStandard = false;
        }
    }

    /**
     * Posts Action=Inform with Path to the platform, twice per upload. With an empty path, a reply
     * with Code 200, Result true and both FtpIp and FtpPort starts the FTP stage; with the
     * uploaded file's path the same success posts UPLOAD_SUCCESS. Any other code or result, or an
     * HTTP failure, posts UPLOAD_FAILED; a reply that is not JSON is only logged.
     */
    private void getRepairRecord(String mUrlString, final String mFtpPath) {
        RequestParams mRequestParams = new RequestParams();
        // 實際維修記錄上傳路徑
        mRequestParams.addBodyParameter("Path", mFtpPath);
        mRequestParams.addBodyParameter("Action", "Inform");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, mUrlString, mRequestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
                Log.e("onFailure", "onFailure" + DateUtils.getCurrentFormatTime());
                unLoad();
            }

            @Override
            public void onSuccess(ResponseInfo<String> mResponseInfo) {
                try {
                    JSONObject mJsonObject = new JSONObject(mResponseInfo.result);
                    int mCode = mJsonObject.getInt("Code");
                    boolean mResult = mJsonObject.getBoolean("Result");
                    Log.e("mJsonObject", mJsonObject.toString());
                    if (mCode == 200 && mResult) {
                        if (!EasyCheckUtils.isEmpty(mFtpPath)) {
                            EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_SUCCESS, null);
                            Log.e("onSuccess", "onSuccess" + DateUtils.getCurrentFormatTime());
                        } else {
                            // 連接FTP平台傳輸
                            mUpdateHandler.removeMessages(CONNETCT_FTPSERVER);
                            if (mJsonObject.has("FtpIp") && mJsonObject.has("FtpPort")) {
                                String mFtpIp = mJsonObject.getString("FtpIp");
                                int mFtpPort = mJsonObject.getInt("FtpPort");

                                Bundle mBundle = new Bundle();

                                mBundle.putString("mFtpIp", mFtpIp);
                                mBundle.putInt("mFtpPort", mFtpPort);
                                Message msg = mUpdateHandler.obtainMessage();
                                msg.setData(mBundle);
                                msg.what = CONNETCT_FTPSERVER;
                                mUpdateHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
                    }
                } catch (JSONException e) {
                    Log.e("JSONException", e.getMessage());
                }
            }
        });
    }

    private void upLoadFile(Bundle mFtpBundle) {
        // The first account is tried, then the _1366 pair. If both fail, or the upload throws,
        // UPLOAD_FAILED is sent.
        boolean isConnect = mFtpManager.isConnect(mFtpBundle.getString("mFtpIp"), mFtpBundle.getInt("mFtpPort"), FtpManager.sUserName, FtpManager.sPassWord);
        if (!isConnect) {
            isConnect = mFtpManager.isConnect(mFtpBundle.getString("mFtpIp"), mFtpBundle.getInt("mFtpPort"), FtpManager.sUserName_1366, FtpManager.sPassWord_1366);
        }
        if (isConnect) {
            try {
                // The remote directory is /RepairRecord/<current date time>/. The Inform call in
                // UPDATE_SUCCESS reuses it.
                mUploadPath = UPLOAD_FILE_PATH + DateUtils.getCurrentDateTime() + "/";
                mFtpManager.uploadSingleFile(
                        Constant.SAVE_LAST_FILES_PATH, mZipFilesName, mUploadPath,
                        new FtpManager.UploadProgressListener() {
                            @Override
                            public void onUploadProgress(int currentStatus, long uploadSize, File file) {
                                // Status 1 is the end of the upload and starts the second Inform
                                // call; status 0 is progress, for example 512 of 2048 bytes gives
                                // (512 / 2048) * 100 = 25.
                                if (currentStatus == 1) {
                                    EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_SUCCESS, null);
                                } else if (currentStatus == 0) {
                                    int sch = (int) ((uploadSize / (float) file.length()) * 100);
                                    EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_SCH, sch);
                                }
                            }
                        });
            } catch (IOException e) {
                Log.e("IOException", e.getMessage());
                EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
            }
        } else {
            EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
        }
    }

    /**
     * Hides the fault area and shows the maintaining or normal text from isMainTainComplete,
     * setting sMainTainStatus to UNFINISH or FINISH to match.
     */
    private void updateMaintainStatus() {
        mNotFaultText.setVisibility(View.VISIBLE);
        mFaultView.setVisibility(View.GONE);
        if (!isMainTainComplete) {
			mNotFaultText.setText(mainActivity.getResources().getString(R.string.tv_operations_device_maintaining));
            sMainTainStatus = UNFINISH;
        } else {
            mNotFaultText.setText(mainActivity.getResources().getString(R.string.tv_operations_device_normal));
            sMainTainStatus = FINISH;
        }
    }

    /**
     * 释放设备检测内容task资源
     */
    private void freeDeviceAsyTask() {
        // cancel(true) may interrupt the running background work; the field is cleared so a new
        // task can be stored.
        if (mDeviceVerifyAsyTask != null) {
            mDeviceVerifyAsyTask.cancel(true);
            mDeviceVerifyAsyTask = null;
        }
    }

    /**
     * 释放导出行车记录内容task资源
     */
    private void freeMainTainAsyTask() {
        if (mMainTainAsyTask != null) {
            mMainTainAsyTask.cancel(true);
            mMainTainAsyTask = null;
        }
    }

    /**
     * 释放Timer Task资源
     */
    private void freeUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mSchTimerTask != null) {
            mSchTimerTask.cancel();
            mSchTimerTask = null;
        }
        if (mVerifyTimer != null) {
            mVerifyTimer.cancel();
            mVerifyTimer = null;
        }
    }

    private void freeUpLoadFilesAsyTask() {
        if (mZipFilesAsyTask != null) {
            mZipFilesAsyTask.cancel(true);
            mZipFilesAsyTask = null;
        }
    }

    private void freeUpLoadFileToServerAsyTask() {
        if (mUpLoadFileToServerAsyTask != null) {
            mUpLoadFileToServerAsyTask.cancel(true);
            mUpLoadFileToServerAsyTask = null;

        }
    }

    /**
     * Makes the five maintenance buttons clickable only when a login is saved.
     */
    public void setButtonClick() {
        boolean isLogin = SharedPreferencesUtil.getInstance(mainActivity).isLogin();
        mDeviceVerifyButton.setClickable(isLogin);
        mMaintainTakePicButton.setClickable(isLogin);
        mExportMaintainRecordButton.setClickable(isLogin);
        mCameraSnotButton.setClickable(isLogin);
        mMaintainCompleteButton.setClickable(isLogin);
    }

    /**
     * OK turns verify back on. Revalidation starts a new countdown check; otherwise the cached
     * MainTainInfo is redrawn as MAINRAINCHECK, which resets the verify flag, so recordDialog
     * opens again for that data.
     */
    private void showChoiceDialog() {
        final DialogUtil choiceUtil = new DialogUtil(mainActivity, R.layout.dialog_choice_verify, 0.5, 0.4);
        RadioGroup choiceGroup = (RadioGroup) choiceUtil.mCommonDialog.findViewById(R.id.rg_dialog_verify);
        choiceUtil.show();

        choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dialog_revalidation:
                        isRevalidate = true;
                        break;
                    case R.id.rb_dialog_later_verification:
                        isRevalidate = false;
                        break;
                    default:
                        break;
                }
            }
        });

        choiceUtil.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceVerifyButton.setClickable(true);
                if (isRevalidate) {
                    timeDialog();
                } else {
                    MainTainInfo mainTainInfo = myApp.getMainTainInfo();
                    updateListView(mainTainInfo, MAINRAINCHECK);
                }
                choiceUtil.dismiss();
            }
        });
    }

    /**
     * Stops the check, export and server tasks, both timers and the capture subscription when
     * still active.
     */
    private void freeAllAsyTask() {
        freeDeviceAsyTask();
        freeMainTainAsyTask();
        freeUpLoadFileToServerAsyTask();
        freeUpdateTimer();
        if (mCaptureDisposable != null && !mCaptureDisposable.isDisposed()) {
            mCaptureDisposable.dispose();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    private void loginToast() {
        if (!SharedPreferencesUtil.getInstance(mainActivity).isLogin()) {
            ToastUtils.getInstance().showToast(mainActivity, mainActivity.getResources().getString(R.string.tv_operations_login_toast));
        }
    }

    /**
     * Starts one export or send on the device. The constructor stores the job kind in the static
     * sMainTainType before execute, so the poll and the task-stop callback read the right kind. A
     * result of 0 starts the progress poll; otherwise the dialog closes and the failure is posted,
     * UPLOAD_FAILED for an export or SD-card send and SEND_FAILED for a platform send.
     */
    private class MainTainAsyTask extends AsyncTask<Void, Void, Integer> {
        private String mMainType;

        public MainTainAsyTask(String mainType) {
            mMainType = mainType;
            sMainTainType = mainType;
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog built by exportRecordDialog; without one the task runs
            // with no dialog.
            if (mScheduleDialogUtil != null && mScheduleDialogUtil.mCommonDialog != null) {
                mScheduleDialogUtil.mCommonDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {

            mTaskId = new int[1];
            Log.e("MainTainAsyTask", "MainTainAsyTask start");
            int resultCode = -1;
            // 导出行车记录操作
            if (mMainType.equals(EXPORT_RECORD)) {
                isLastExport = false;
                FileUtils.deleteFile(EXPORT_FILE_SAVE_PATH);
                resultCode = mGeneralImpl.exportMainTainRecord(
                        16, EXPORT_FILE_SAVE_PATH, SharedPreferencesUtil.getInstance(mainActivity).getStartTime(),
                        DateUtils.getCurrentTime(), mTaskId[0]);
                sExportRecordTaskId = mTaskId[0];
            } else if (mMainType.equals(MAINTAIN_COMPLETED)) {
                // 上传到平台
                Log.e("mZipFilesName", mZipFilesName);
                // Sends the zip made by ZipFilesAsyTask to the server through the device, so
                // mZipFilesName must be set first; the SD-card branch sends the same file.
                resultCode = mGeneralImpl.sendFileToDevice(
                        SEND_TO_PLATFORM,
                        Constant.SAVE_LAST_FILES_PATH + mZipFilesName,
                        mTaskId[0]);
                sMainTainCompletedTaskId = mTaskId[0];
            } else if (mMainType.equals(EXPORT_SDCARD)) {
                resultCode = mGeneralImpl.sendFileToDevice(
                        SEND_TO_SDCARD,
                        Constant.SAVE_LAST_FILES_PATH + mZipFilesName,
                        mTaskId[0]);
                sExportSdCardTaskId = mTaskId[0];
            }
            Log.e("MainTainAsyTask", "MainTainAsyTask end");
            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            Log.e("MainTainAsyTask", "onPostExecute " + result);
            if (result == 0) {
                EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_SCHLUDE, mMainType);
            } else {
                mScheduleDialogUtil.dismiss();
                if (EXPORT_RECORD.equals(mMainType) || EXPORT_SDCARD.equals(mMainType)) {
                    mUpdateHandler.sendEmptyMessage(UPLOAD_FAILED);
                } else if (MAINTAIN_COMPLETED.equals(mMainType)) {
                    mUpdateHandler.sendEmptyMessage(SEND_FAILED);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * 定时器task用来实时更新进度条
     */
    private class SchTimerTask extends TimerTask {
        private String mType;

        public SchTimerTask(String mainType) {
            mType = mainType;
        }

        @Override
        public void run() {
            Message msg = mUpdateHandler.obtainMessage();
            try {
                String mJsonString;
                if (mType.equals(EXPORT_RECORD)) {
                    mJsonString = mGeneralImpl.getDownloaddataProcess(mTaskId[0]);
                    // A used-up counter stops the poll through refreshCurrentStatus and is reset
                    // to 20 for the next job.
                    if (mExportOutTime <= 0) {
                        refreshCurrentStatus(EXPORT_TIME_OUT);
                        mExportOutTime = 20;
                    }
                } else {
                    mJsonString = mGeneralImpl.getSendFileProcess(mTaskId[0]);
                    if (mUpLoadOutTime <= 0) {
                        refreshCurrentStatus(UPLOAD_TIME_OUT);
                        mUpLoadOutTime = 20;
                    }
                }
                if (!EasyCheckUtils.isEmpty(mJsonString)) {
                    JSONObject mJsonObject = new JSONObject(mJsonString);
                    if (!mJsonObject.has("RESPONSE")) {
                        if (sMainTainType.equals(MAINTAIN_COMPLETED) || sMainTainType.equals(EXPORT_SDCARD)) {
                            EasyCheckUtils.sendMessage(mUpdateHandler, SEND_FAILED, null);
                        } else {
                            EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
                        }
                        return;
                    }

                    JSONObject pResponse = mJsonObject.getJSONObject("RESPONSE");
                    // Both are held as long, so GETSIZE * 100 is computed in long arithmetic.
                    long mSendSize = pResponse.getInt("GETSIZE");
                    long mTotalSize = pResponse.getInt("TOTALSIZE");
                    Log.e("MyTimerTask mJsonString", mJsonString);
                    if (mTotalSize != 0) {
                        // Only the newest percent stays queued.
                        mUpdateHandler.removeMessages(UPDATE_SCHEDUL_DATA);
                        long temp = mSendSize * 100;
                        Log.e("mSendSize / mTotalSize", (temp / mTotalSize) + "%");
                        msg.what = UPDATE_SCHEDUL_DATA;
                        Bundle bundle = new Bundle();
                        bundle.putInt("sch", (int) (temp / mTotalSize));
                        msg.setData(bundle);
                        mUpdateHandler.sendMessage(msg);
                        // The timeout countdown only advances once the device reports 100% or a
                        // total of 0, so a transfer that is still progressing never times out.
                        // A record export at 100% has ended and is reported as exported; for the
                        // sends, and for a total of 0, both counters drop. At the 2000 ms period,
                        // 20 such ticks take about 40 seconds.
                        if (temp / mTotalSize >= 100) {
                            if (mType.equals(EXPORT_RECORD)) {
                                refreshCurrentStatus(EXPORT_SUCCESS);
                                return;
                            }
                            mUpLoadOutTime--;
                            mExportOutTime--;
                        }
                    } else {
                        mUpLoadOutTime--;
                        mExportOutTime--;
                    }
                }
            } catch (Exception e) {
                Log.e("MyTimerTask Exception", e.getMessage());
            }

        }

    }

    /**
     * Runs a check of the given kind. The server state is queried every time and saved on
     * completion. MAINTAINVERIFY returns the cached JSON parsed, or null; the other two kinds
     * query the device over a CUTTIME window. The parent loading covers MAINTAINVERIFY and
     * MAIN_GETDATA, while MAINRAINCHECK has the countdown dialog.
     */
    private class DeviceVerifyAsyTask extends AsyncTask<Void, Void, MainTainInfo> {
        private int mVerifyType;

        public DeviceVerifyAsyTask(int verifyType) {
            mVerifyType = verifyType;
        }

        @Override
        protected void onPreExecute() {
            if (mVerifyType == MAINTAINVERIFY || MAIN_GETDATA == mVerifyType) load();
            super.onPreExecute();
        }

        @Override
        protected MainTainInfo doInBackground(Void... params) {
            mServerState = mGeneralImpl.queryServerStatus();
            if (mVerifyType == MAINTAINVERIFY) {
                if (mCaptureUtils == null) {
                    mCaptureUtils = CaptureUtils.getInstance();
                }

                // 如果从本地缓存读取
                String devVerifyJsonString = myApp.getDevVerifyJsonString();
                if (!EasyCheckUtils.isEmpty(devVerifyJsonString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(devVerifyJsonString);

                        return GsonUtils.analysisFaultInfo(jsonObject);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            } else if (MAINRAINCHECK == mVerifyType || MAIN_GETDATA == mVerifyType) {
                // Resets the stored maintenance type to UNKNOW (0) so the next initViews loads
                // check data.
                myApp.setMainTainanceType(UNKNOW);
                int[] pType = new int[1];
                String[] pString = new String[1];
                MainTainInfo.UtcEntity currentDeviceUtcTime = mGeneralImpl.getCurrentDeviceUtcTime(pType, pString);
                Log.e(TAG, " utctime is " + currentDeviceUtcTime.getCurrentTime() + " timeZone is " + currentDeviceUtcTime.getUtcZone());
                // 设备UTC时间(秒)为0时使用本机当前时间
                long currentTime = currentDeviceUtcTime.getCurrentTime();
                // Example: a device time of 1000 s gives an end of 1,000,000 ms and a start of
                // 820,000 ms, both converted in the device's UTC zone.
                currentTime = 0 == currentTime ? System.currentTimeMillis() / 1000 : currentTime;
                Log.e("mainTainCheckInfo", "start");
                String startTime = DateUtils.converTime(currentTime * 1000 - CUTTIME, currentDeviceUtcTime.getUtcZone());
                String endTime = DateUtils.converTime(currentTime * 1000, currentDeviceUtcTime.getUtcZone());
                Log.e("time after change", "startTime=" + startTime + " endTime=" + endTime);

                MainTainInfo mainTainInfo = mGeneralImpl.mainTainCheckInfo(startTime, endTime);
                Log.e("mainTainCheckInfo", "end");
                return mainTainInfo;
            }
            return null;
        }

        /**
         * Every kind ends in updateListView, so a null result redraws the normal state when
         * nothing is cached. MAINRAINCHECK turns verify back on and closes the countdown dialog
         * through freeTimeTask.
         */
        @Override
        protected void onPostExecute(MainTainInfo mainTainInfo) {
            EasyCheckUtils.saveMaintainServerInfo(mainActivity, mServerState);
            // The cached JSON is cleared so it is parsed only once.
            if (mVerifyType == MAINTAINVERIFY) {
                unLoad();
                myApp.setDevVerifyJsonString(null);
            } else if (MAINRAINCHECK == mVerifyType) {
                mDeviceVerifyButton.setClickable(true);
                if (mTimeDialogUtil != null && mTimeDialogUtil.mCommonDialog != null) {
                    freeTimeTask(mTimeDialogUtil.mCommonDialog);
                }
            } else if (MAIN_GETDATA == mVerifyType) {
                unLoad();
            }
            updateListView(mainTainInfo, mVerifyType);
            super.onPostExecute(mainTainInfo);
        }
    }

    /**
     * Export run as the first step of closing maintenance; it waits for the record itself, then
     * posts EXPORT_SUCCESS or EXPORT_FAILED, and with isLastExport set both open the completion
     * dialog.
     */
    private class MainTainCompleteAsyTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            load();
            isLastExport = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {

            mTaskId = new int[1];
            // 导出行车记录操作
            sMainTainType = "";
            int resultCode = mGeneralImpl.exportMainTainRecord(
                    16, EXPORT_FILE_SAVE_PATH, SharedPreferencesUtil.getInstance(mainActivity).getStartTime(),
                    DateUtils.getCurrentTime(), mTaskId[0]);
            sExportRecordTaskId = mTaskId[0];
            // 0 means the device took the export; it then writes the record to the phone. Its
            // progress (GETSIZE of TOTALSIZE, as SchTimerTask reads it) is polled every UPADTE_TIME
            // until all of it has arrived. A record not complete after 20 polls is a failed export.
            int count = 20;
            // Trace: count starts at 20 and drops after each incomplete poll; the 21st incomplete
            // poll makes it -1 and returns EXPORT_TIME_OUT, after about 42 s of sleeps. Parse and
            // interrupt errors are logged and still count as a poll. A detached fragment leaves
            // the loop with resultCode.
            while (resultCode == 0 && isAdded()) {
                try {
                    Thread.sleep(UPADTE_TIME);
                    JSONObject progress = new JSONObject(mGeneralImpl.getDownloaddataProcess(mTaskId[0])).getJSONObject("RESPONSE");
                    if (progress.getLong("TOTALSIZE") != 0 && progress.getLong("GETSIZE") >= progress.getLong("TOTALSIZE")) {
                        break;
                    }
                } catch (JSONException | InterruptedException e) {
                    Log.e(TAG, "export progress " + e.getMessage());
                }
                if (--count < 0) {
                    return EXPORT_TIME_OUT;
                }
            }
            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A screen gone during the export opens no completion dialog.
            if (!isAdded()) {
                return;
            }
            // Only 0, a record the device has written completely, counts as exported. With
            // isLastExport set, EXPORT_SUCCESS and EXPORT_FAILED both open the completion dialog.
            if (result != 0) {
                EasyCheckUtils.sendMessage(mUpdateHandler, EXPORT_FAILED, null);
            } else {
                EasyCheckUtils.sendMessage(mUpdateHandler, EXPORT_SUCCESS, null);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Picks the first reachable of mOneUrlString and mTwoUrlString, stores it with
     * /RepairRecord.do and starts the first Inform call on a new thread; if neither is reachable
     * it hides the loading and posts UPLOAD_FAILED.
     */
    private class UpLoadFileToServerAsyTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (WifiUitl.isNetworkAvailable(mainActivity, mOneUrlString)) {
                mUpLoadUrlString = mOneUrlString + "/RepairRecord.do";
                return true;
            } else {
                if (WifiUitl.isNetworkAvailable(mainActivity, mTwoUrlString)) {
                    mUpLoadUrlString = mTwoUrlString + "/RepairRecord.do";
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                new Thread(() -> getRepairRecord(mUpLoadUrlString, "")).start();
            } else {
                unLoad();
                EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Shows the zip's size with only the OK button visible; OK adds the zip to the local task
     * list.
     */
    private void fileDialog() {
        String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
        final DialogUtil fileDailog = new DialogUtil(mainActivity, R.layout.common_dialog, 0.5, 0.625);
        TextView dialogTile = (TextView) fileDailog.mDialogView.findViewById(R.id.common_title);
        dialogTile.setText(mainActivity.getResources().getString(R.string.tv_operationd_dialog_flie_size));
        TextView dialogContent = (TextView) fileDailog.mDialogView.findViewById(R.id.common_content);
        fileDailog.mDialogView.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setVisibility(View.GONE);
        dialogContent.setText(mainActivity.getResources().getString(R.string.tv_operations_dialog_file_current_size)
                + autoFileOrFilesSize + mainActivity.getResources().getString(R.string.tv_operations_dialog_file_upload));
        fileDailog.show();

        fileDailog.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(view -> {
            fileDailog.dismiss();
            addToMaintainRecordList();
        });

        fileDailog.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(view -> {
            fileDailog.dismiss();
            // 释放文件
            new Thread(() -> {
                // The zip is deleted off the main thread, and only when it exists.
                if (FileUtils.isExistFiles(Constant.SAVE_LAST_FILES_PATH + mZipFilesName)) {
                    FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                }
            }).start();

        });
    }

    /**
     * 将tripInfo数据添加到本地缓存中
     */
    private void addToMaintainRecordList() {
        TaskInfo taskInfo = new TaskInfo();
        List<TaskInfo> tripInfoList = SharedPreferencesUtil.getInstance(mainActivity).getTaskInfosList();
        String userName = SharedPreferencesUtil.getInstance(mainActivity).getMainTainStaffName();
        if (tripInfoList == null)
            tripInfoList = new ArrayList<>();
        taskInfo.setFinish(false);
        taskInfo.setUserName(userName);
        taskInfo.setMainTainTime(DateUtils.getCurrentDateTime());
        taskInfo.setFilePath(mZipFilesName);
        tripInfoList.add(taskInfo);
        SharedPreferencesUtil.getInstance(mainActivity).putTaskInfosList(tripInfoList);
    }

    private void captureSlipPictures() {
    }

    private void setViewVisibility(boolean isVisibleView, boolean isVisibleMainThumbs) {
    }

    /**
     * Requests car info and, when a non-null RipCarinfo arrives, stores its car number globally
     * for the complete button and calls getAndSetDebugMode(0).
     */
    private void initViewModel() {
        QuickSettingViewModel viewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        viewModel.getRipCarinfo().observe(this, (Observer<RipCarinfo>) ripCarinfo -> {
            if (ripCarinfo == null) {
                return;
            }
            GlobalDataUtils.getInstance().setCarNumber(ripCarinfo.getCarNumber());
            viewModel.getAndSetDebugMode(0);
        });
        viewModel.getCarInfo();
    }

    @Override
    public void takePictureEnable(boolean isVisible) {
    }

    @Override
    public void takePictureVisibility(int isVisible) {
    }

    @Override
    public void permissionAccess() {
    }

    @Override
    public void permissionDenied() {
    }


    // 压缩文件的AsyncTask
    private class ZipFilesAsyTask extends AsyncTask<Void, Void, Void> {
        private int mUpLoadType;

        public ZipFilesAsyTask(int type) {
            mUpLoadType = type;
        }

        @Override
        protected void onPreExecute() {
            load();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            mZipFilesName = DateUtils.getCurrentTimestamp() + ".ML";
            FileUtils.zipFolder(mainActivity, Constant.SAVE_FILES_PATH, Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
            // Emptying the working folder after zipping keeps the next maintenance from packing
            // these files again.
            FileUtils.deleteAllFiles(new File(Constant.SAVE_FILES_PATH));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            unLoad();
            fileDialog();
            super.onPostExecute(result);
        }
    }
}
