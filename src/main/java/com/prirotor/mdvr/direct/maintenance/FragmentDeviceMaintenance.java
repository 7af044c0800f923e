/*
 * Runs the device-maintenance screen. It fetches fault, recording and storage check results from
 * the connected device, shows them in lists, and lets the staff confirm the recording state. It
 * then exports the operation record, zips the collected files and adds the archive to a stored
 * task list. Results arrive from DeviceVerifyAsyTask calling GeneralImpl in the background, or
 * from device pushes in deviceMsgCallback; both reach the UI through updateListView or
 * mUpdateHandler. The static flags isDeviceVerify, isNormalStandard, isNormalRecord and
 * isNormalStorage decide FINISH or UNFINISH when completion is pressed. Completion then runs
 * MainTainCompleteAsyTask, EXPORT_SUCCESS, the completion dialog, ZipFilesAsyTask and fileDialog,
 * while SchTimerTask polling and the FTP/HTTP upload report back through handler message codes.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.app.Dialog;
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
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.QuickSettingViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.VideoInfoAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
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

public class FragmentDeviceMaintenance extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnCameraListener,
        PermissionsChecker.PermissionCheckListener, STNetDeviceCallback {
    private static final String TAG = FragmentDeviceMaintenance.class.getSimpleName();
    /**
     * Destination handed to exportMainTainRecord, built once from the constant export directory
     * plus a fixed file name.
     */
    private static final String EXPORT_FILE_SAVE_PATH = Constant.SAVE_EXPORT_RACORD_PATH + "Operate_Record.txt";
    /**
     * 进度轮询间隔
     **/
    private final static int UPADTE_TIME = 2 * 1000;
    /**
     * Tick of the verification countdown; with mVerifyTime starting at 50, the dialog counts down
     * for about 50 seconds.
     */
    private final static int VERFITY_UPDATE_TIME = 1 * 1000;
    /**
     * Three minutes in milliseconds (180000); a live check asks the device for data over the
     * window that ends at device time and starts this much earlier.
     */
    private static final long CUTTIME = 3 * 60 * 1000;
    /**
     * 用于判断是否完成维护
     */
    private static boolean isMainTainComplete = true;
    /**
     * Each "normal" flag starts true and turns false only through setFaultAdapter, the abnormal
     * button in recordDialog, or StorageInfo.isNormal in storageDialog. Because they are static,
     * their values carry over when the fragment is recreated.
     */
    private static boolean isNormalStandard = true;
    private static boolean isNormalRecord = true;
    private static boolean isNormalStorage = true;
    private boolean isTake = false;
    /**
     * 判断是否延迟录像检测
     */
    private boolean isLaterVerify = false;

    /**
     * 延迟时间
     */
    private static final int DELAYTIME = 0;
    private static final int NOCHANNEL = 0;

    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(NOCHANNEL);
    /**
     * 维护状态
     **/
    private static int sMainTainStatus = 1;

    /**
     * UNKNOW is 0, the same value DeviceVerifyAsyTask stores with setMainTainanceType(0) to force
     * a fresh fetch on the next open.
     */
    private static final int UNKNOW = 0;
    private static final int UNFINISH = 1;
    private static final int FINISH = 2;


    /**
     * The negative values keep the two timeouts apart from every non-negative handler code.
     * MainTainCompleteAsyTask also returns -1 when the record file never appears, and its
     * onPostExecute treats that as an export failure.
     */
    private static final int EXPORT_TIME_OUT = -1;
    private static final int UPLOAD_TIME_OUT = -2;
    /**
     * 部分功能使用权限获取
     */
    private PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance();
    /**
     * 任务id
     **/
    private static int sExportRecordTaskId = -1;
    private static int sMainTainCompletedTaskId = -2;
    private static int sExportSdCardTaskId = -3;
    /**
     * 导出检测记录
     **/
    private static final String EXPORT_RECORD = "EXPORT_RECORD";
    private static final String MAINTAIN_COMPLETED = "MAINTAIN_COMPLETED";
    /**
     * 上传到SD卡
     **/
    private static final String EXPORT_SDCARD = "UPLOAD_SD";

    /**
     * Compared in setMsgType and SchTimerTask to decide whether a task stop or a reply without
     * RESPONSE counts as a send result. MainTainCompleteAsyTask sets it to "", which matches none
     * of the constants.
     */
    private static String sMainTainType = EXPORT_RECORD;
    private static boolean isLastExport = false;

    private static final int EXPORT_SUCCESS = 0;
    private static final int EXPORT_FAILED = 1;

    private static final int SEND_SUCCESS = 3;

    private static final int SEND_FAILED = 4;

    /**
     * 检测类型
     */
    private static final int MAINRAINCHECK = 1;
    private static final int MAINTAINVERIFY = 0;
    private static final int MAIN_GETDATA = 2;

    /**
     * Storage type codes; only items of type HDD also show a health status in storageDialog.
     */
    private static final int HDD = 0;
    private static final int SD_CARD = 1;
    private static final int FLASH_DISK = 2;
    private static boolean isDeviceVerify = false;


    /**
     * Countdown seconds; every start and every cancel path resets it to 50.
     */
    private int mVerifyTime = 50;
    /**
     * Number of polls that may report 100% or a zero total before a timeout fires; at one poll
     * every 2 s this is about 40 s. Both counters reset to 20 after they fire.
     */
    private int mExportOutTime = 20;
    private int mUpLoadOutTime = 20;

    private static final STNetDevSendFileType.SendFileLocationType SEND_TO_PLATFORM =
            STNetDevSendFileType.SendFileLocationType.SERVER;
    private static final STNetDevSendFileType.SendFileLocationType SEND_TO_SDCARD =
            STNetDevSendFileType.SendFileLocationType.SDCARDORUDISK;


    /**
     * Handler message codes. They must stay distinct from each other and from EXPORT_SUCCESS 0,
     * EXPORT_FAILED 1, UPDATE_SCHLUDE 2, SEND_SUCCESS 3 and SEND_FAILED 4, or the switch in
     * mUpdateHandler would mix them up.
     */
    private static final int CONNETCT_FTPSERVER = 8;
    private static final int GET_FAILED = 0x000c;
    private static final int UPLOAD_SUCCESS = 0x0009;
    private static final int UPLOAD_FAILED = 0x000a;
    private static final int SNOT_FAILED = 5;

    private static final int UPDATE_FAULT = 0x000b;
    private static final int UPDATE_SCHEDUL_DATA = 0x006f;
    private static final int UPDATE_SUCCESS = 0x0070;
    private static final int UPDATE_SCH = 0x0071;
    /**
     * Bundle key under which SchTimerTask puts the percentage for UPDATE_SCHEDUL_DATA.
     */
    private static final String EXPORT_SCHEDULE_KEY = "sch";
    private static final int UPDATE_SCHLUDE = 2;


    /**
     * Endpoint that getRepairRecord posts to when UPDATE_SUCCESS reports a finished FTP upload.
     */
    private String mUpLoadUrlString;
    private String mOneUrlString;
    private String mTwoUrlString;


    private TextView mNotSupportTextView;
    private View mLayoutMainView;
    private Button mCameraSnotButton;
    private Button mMaintainTakePicButton;
    private View mLayoutSnotView;
    private FragmentPhotoSingleSlip mFragmentPhotoSingleSlip;
    private FragmentChannelCaptureThumbnails mCaptureThumbnails;
    private FragmentMainTainPhotoThumbnails mFragmentMainTainThumbnails;
    private FragmentCamera mFragmentCamera;

    private FragmentCaptureSlip mFragmentCaptureSlip;

    /**
     * Written by DeviceVerifyAsyTask on its worker thread and saved through EasyCheckUtils in
     * onPostExecute.
     */
    private ServerState mServerState;


    private View mFaultView;
    private TextView mVideoTextView;
    private ListView mVideoListView;
    private LoginResult loginResult;


    private ListView mStorageListView;
    private ListView mFaultListView;

    private Button mDeviceVerifyButton;
    private TextView mNotFaultText;


    private TextView mMaintainLoginButton;
    private Button mExportMaintainRecordButton;
    /**
     * 检测时间提示dialog
     **/
    private DialogUtil mTimeDialogUtil;
    /**
     * 进度条dialog
     **/
    private DialogUtil mScheduleDialogUtil;
    private Button mMaintainCompleteButton;
    private MainActivity mainActivity;
    /**
     * 设备初始化检测异步任务
     **/
    private DeviceVerifyAsyTask mDeviceVerifyAsyTask;
    private Timer mVerifyTimer;
    private TimerTask mVerifyTimerTask;
    /**
     * 导出操作记录表进度条
     **/
    private TextView mExportScheduleText;
    private ProgressBar mExportRecordPb;
    private TextView mStandardNotText;
    private RadioGroup mCompleteChoiceGroup;
    private View mLayAdvanceSettingView;

    private CaptureUtils mCaptureUtils;
    /**
     * 压缩文件名
     **/
    private String mZipFilesName;
    /**
     * Set by upLoadFile to "/RepairRecord/<date-time>/". It is kept in a field because the later
     * UPDATE_SUCCESS message joins it with mZipFilesName for the platform notice.
     */
    private String mUploadPath;
    private Timer mUpdateTimer;
    private SchTimerTask mSchTimerTask;
    private ZipFilesAsyTask mZipFilesAsyTask;
    private MyApp myApp;
    private View mMainTainPbView;
    private FtpManager mFtpManager;
    private RadioButton mUpLoadButton;


    private Disposable mCaptureDisposable;
    private int mChannels;
    private boolean isSlipPicture = false;
    /**
     * 父级Fragment
     **/
    private Fragment mParentFragment;

    private int mSlipType = 0;
    private LoginDialogFragment mLoginDialogFragment;
    /**
     * Single-slot holder; SchTimerTask uses its first element as the device task id for progress
     * queries.
     */
    private int[] mTaskId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = (MyApp) mainActivity.getApplication();
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
        if (null == loginResult) {
            return;
        }
        mChannels = loginResult.getChannel();

        //注册设备消息回调
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initViewModel();
    }

    /**
     * Called from deviceMsgCallback on the SDK's thread, so the UI work is posted through the
     * handler. A task stop counts as a successful send only in the maintenance-completed or
     * SD-export flows; in any other flow it is ignored.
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

    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isMainActivityDestroy", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_maintain_home, container, false);
        init(view);
        return view;
    }

    /**
     * A LoginTse of 0 or 1 shows the maintenance layout and wires its views before
     * ViewUtils.inject. A value of -1 shows the not-supported text, and any other value leaves
     * both views as they were inflated.
     */
    private void init(View mOperationsView) {
        mLayoutMainView = mOperationsView.findViewById(R.id.layout_main);
        mNotSupportTextView = mOperationsView.findViewById(R.id.tv_v232_does_not_support_prompt_words);
        if (loginResult == null) {
            return;
        }

        if (loginResult.getLoginTse() == 1
                || loginResult.getLoginTse() == 0) {
            mLayoutMainView.setVisibility(View.VISIBLE);
            mNotSupportTextView.setVisibility(View.GONE);

            initViews(mOperationsView);
            ViewUtils.inject(mOperationsView);
        } else if (loginResult.getLoginTse() == -1) {
            mLayoutMainView.setVisibility(View.GONE);
            mNotSupportTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up and wires the buttons and lists, restores the stored staff name, and then picks
     * where to start. Saved verify JSON is parsed in MAINTAINVERIFY mode. Otherwise a nonzero
     * stored maintenance type shows status text only, a missing MainTainInfo triggers a
     * MAIN_GETDATA fetch, and stored info is simply redrawn.
     */
    private void initViews(View operationsView) {
        //检测按钮
        mDeviceVerifyButton = operationsView.findViewById(R.id.btn_operations_devices_verify);
        mDeviceVerifyButton.setOnClickListener(this);
        //故障文本介绍
        mNotFaultText = operationsView.findViewById(R.id.tv_not_fault);
        mStandardNotText = operationsView.findViewById(R.id.tv_standard_not_fault);
        //故障项布局
        mFaultView = operationsView.findViewById(R.id.lay_fault_list);
        //故障名称列表
        mFaultListView = operationsView.findViewById(R.id.listview_fault);
        //录像检测列表
        mVideoListView = operationsView.findViewById(R.id.listview_video);
        // 录像状态
        mVideoTextView = operationsView.findViewById(R.id.tv_device_verify_video_status);
        //存储信息列表
        mStorageListView = operationsView.findViewById(R.id.lv_device_verify_memory_status);


        mCameraSnotButton = operationsView.findViewById(R.id.btn_operations_camera_snot);
        mCameraSnotButton.setOnClickListener(this);

        mMaintainTakePicButton = operationsView.findViewById(R.id.btn_operates_maintain_take_picture);
        mMaintainTakePicButton.setOnClickListener(this);

        mMaintainLoginButton = operationsView.findViewById(R.id.btn_operations_maintain_login);
        mMaintainLoginButton.setOnClickListener(this);
        String mainTainStaffName = SharedPreferencesUtil.getInstance(mainActivity)
                .getMainTainStaffName();
        if (!EasyCheckUtils.isEmpty(mainTainStaffName)) {
            mMaintainLoginButton.setText(mainTainStaffName);
            mMaintainLoginButton.setTextColor(getResources().getColor(R.color.text_selected_color));
        }
        mExportMaintainRecordButton = operationsView.findViewById(R.id.btn_operations_export_maintain_record);
        mExportMaintainRecordButton.setOnClickListener(this);
        //维护完成
        mMaintainCompleteButton = operationsView.findViewById(R.id.btn_operations_maintain_complete);
        mMaintainCompleteButton.setOnClickListener(this);
        //拍照时可见
        mLayoutSnotView = operationsView.findViewById(R.id.layout_screensnot);

        mMainTainPbView = operationsView.findViewById(R.id.lay_maintain_pb);
        setViewVisibility(true, true);
        mFtpManager = new FtpManager();

        loginToast();
        //按钮初始化
        setButtonClick();
        if (myApp.getDevVerifyJsonString() != null) {
            //使用已保存的设备检测信息
            freeDeviceAsyTask();
            myApp.setFirstLogin(false);
            mDeviceVerifyAsyTask = new DeviceVerifyAsyTask(MAINTAINVERIFY);
            mDeviceVerifyAsyTask.execute();
        } else {
            //获取已经保存的信息
            myApp.setFirstLogin(false);
            if (myApp.getMainTainanceType() != 0) {
                updateMaintainStatus();
            } else if (myApp.getMainTainInfo() == null) {
                // Draws whatever MainTainFault MyApp already holds while the fetch runs; the fetch
                // result then merges into it.
                setMainTainFault(null, MAIN_GETDATA);
                freeDeviceAsyTask();
                mDeviceVerifyAsyTask = new DeviceVerifyAsyTask(MAIN_GETDATA);
                mDeviceVerifyAsyTask.execute();
            } else {
                updateListView(myApp.getMainTainInfo(), MAIN_GETDATA);
            }
        }
    }


    public static FragmentDeviceMaintenance newInstance() {
        return new FragmentDeviceMaintenance();
    }

    /**
     * 维护界面拍照
     */
    private void maintainTakePictures() {
        // Only posts the request on EventBus; another component takes the photo.
        EventBus.getDefault().post(new MessageEvent.ThumbnilsPictakeMsg(0));
    }

    /**
     * 维护信息反馈后
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
                return;
            }
            switch (msg.what) {
                // Connecting and uploading over FTP blocks, so it runs on a new thread. The bundle
                // carries mFtpIp and mFtpPort from the platform reply.
                case CONNETCT_FTPSERVER:
                    final Bundle ftpBundle = msg.getData();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadFile(ftpBundle);
                        }
                    }).start();
                    break;
                case EXPORT_TIME_OUT:
                    ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_out_time));
                    if (mExportMaintainRecordButton != null) {
                        mExportMaintainRecordButton.setClickable(true);
                    }
                    break;
                // obj is the transfer type string. The old poll timer is cancelled first so only
                // one SchTimerTask polls at a time.
                case UPDATE_SCHLUDE:
                    //开始轮询传输进度
                    String type = (String) msg.obj;
                    freeUpdateTimer();
                    mUpdateTimer = new Timer();
                    mSchTimerTask = new SchTimerTask(type);
                    mUpdateTimer.schedule(mSchTimerTask, 500, UPADTE_TIME);
                    break;
                // Shows 100%, stops polling, clears the cached check results and redraws the
                // status. It then deletes the archive and the collected files on a background
                // thread and stores sMainTainStatus.
                case SEND_SUCCESS:
                    if (mScheduleDialogUtil != null) {
                        mScheduleDialogUtil.dismiss();
                    }
                    KLog.e("ai", "设备登陆 上传成功");
                    ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_success));
                    if (mExportRecordPb != null && mExportScheduleText != null) {
                        mExportRecordPb.setProgress(100);
                        mExportScheduleText.setText("100%");
                    }
                    //释放掉轮询定时器
                    freeUpdateTimer();
                    myApp.setMainTainInfo(null);
                    myApp.setMainTainFault(null);
                    updateMaintainStatus();
                    //删除文件夹
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                            FileUtils.deleteAllFiles(new File(Constant.SAVE_FILES_PATH));
                            myApp.setMainTainanceType(sMainTainStatus);
                        }
                    }).start();
                    break;
                // Re-enables the export and completion buttons so the user can try again.
                case EXPORT_FAILED:        //导出检测记录表失败
                    if (mainActivity != null) {
                        ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_failed));
                    }
                    freeUpdateTimer();
                    if (mScheduleDialogUtil != null) {
                        mScheduleDialogUtil.dismiss();
                    }
                    mExportMaintainRecordButton.setClickable(true);
                    mMaintainCompleteButton.setEnabled(true);
                    unLoad();
                    break;
                // Opens the completion dialog once the operation record has been exported.
                case EXPORT_SUCCESS:      //导出检测记录表成功
                    mainTainCompleteDialog();
                    unLoad();
                    break;
                case SEND_FAILED:        //发送文件失败
                    if (mainActivity != null) {
                        ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_failed));
                    }
                    freeUpdateTimer();
                    if (mScheduleDialogUtil != null) {
                        mScheduleDialogUtil.dismiss();
                    }
                    fileDialog();
                    break;
                case SNOT_FAILED:
                    if (mainActivity != null) {
                        ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.snot_failed));
                    }
                    break;
                // Comes from a device push and only refreshes the standard fault list; the
                // recording and storage sections are not redrawn here. If the views are already
                // gone, the message is dropped.
                case UPDATE_FAULT:
                    MainTainInfo mainTainInfo = (MainTainInfo) msg.obj;
                    if (mDeviceVerifyButton != null) {
                        mDeviceVerifyButton.setClickable(true);
                    }
                    List<FaultInfo> faultInfos =
                            mainTainInfo.getStandardFaultInfos();
                    if (mFaultListView != null && mStandardNotText != null) {
                        if (faultInfos != null && faultInfos.size() > 0) {
                            mFaultListView.setVisibility(View.VISIBLE);
                            mStandardNotText.setVisibility(View.GONE);
                            setFaultAdapter(faultInfos);
                        } else {
                            mFaultListView.setVisibility(View.GONE);
                            mStandardNotText.setVisibility(View.VISIBLE);
                            isNormalStandard = true;
                        }
                    } else {
                        return;
                    }
                    break;
                //FTP上传完成后通知平台
                case UPDATE_SUCCESS:
                    getRepairRecord(mUpLoadUrlString, mUploadPath + mZipFilesName);
                    break;
                // obj is the boxed int percentage computed in upLoadFile.
                case UPDATE_SCH:
                    int progress = (int) msg.obj;
                    if (mExportRecordPb != null && mExportScheduleText != null) {
                        mExportRecordPb.setProgress(progress);
                        mExportScheduleText.setText(progress + "%");
                    }
                    break;
                case GET_FAILED:
                    if (mainActivity == null) {
                        return;
                    }
                    ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.platform_failed_to_get));
                    break;
                // Follows the same cleanup as SEND_SUCCESS, but the MyApp caches are cleared on
                // the background thread. It assumes the progress dialog in mScheduleDialogUtil has
                // been created.
                case UPLOAD_SUCCESS:
                    unLoad();
                    updateMaintainStatus();
                    mScheduleDialogUtil.dismiss();
                    if (mainActivity != null) {
                        if (mUploadPlatform == 1 || mUploadPlatform == 0) {
                            KLog.e("ai", "设备登陆 上传成功");
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_success));
                        } else if (mUploadPlatform == 2) {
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
                case UPLOAD_FAILED:
                    unLoad();
                    if (mainActivity != null) {
                        if (1 == mUploadPlatform || mUploadPlatform == 0) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.send_file_todevice_failed));
                        } else if (2 == mUploadPlatform) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_file_todevice_failed));
                        }
                    }
                    mScheduleDialogUtil.dismiss();
                    fileDialog();
                    break;
                // The percentage from SchTimerTask. A value of 100 is not drawn here, so the bar
                // shows 100% only when SEND_SUCCESS arrives; for example, 99 is drawn but a later
                // 100 leaves 99 on screen.
                case UPDATE_SCHEDUL_DATA:
                    Bundle mData = msg.getData();
                    int mSch = mData.getInt(EXPORT_SCHEDULE_KEY);
                    Log.e("schedule", mSch + "%");
                    if (mSch != 100) {
                        mExportRecordPb.setProgress(mSch);
                        mExportScheduleText.setText(mSch + "%");
                    }
                    break;
                // Shows a toast only for platform values 1 or 2, then deletes the archive on
                // BaseBiz's single executor.
                case UPLOAD_TIME_OUT:
                    if (mainActivity != null) {
                        if (mUploadPlatform == 1) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.upload_out_time));
                        } else if (mUploadPlatform == 2) {
                            ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.export_out_time));
                        }
                    }
                    BaseBiz.executeSingle(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                        }
                    });
                    break;
            }

        }
    };
    private int mUploadPlatform = 0;
    private boolean isRevalidate = false;

    /**
     * Restores the verify button in case a check was still running when the view went away.
     */
    @Override
    public void onDestroyView() {
        if (mDeviceVerifyButton != null) {
            mDeviceVerifyButton.setClickable(true);
        }
        super.onDestroyView();

    }

    /**
     * Tasks and timers are stopped first so none of them posts to the handler after teardown. The
     * parent's loading view is then hidden and the device callback unregistered.
     */
    @Override
    public void onDestroy() {
        freeAllAsyTask();
        unLoad();
        BaseBiz.unRegisterDevMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //拍照
            case R.id.btn_operates_maintain_take_picture:
                setViewVisibility(false, true);
                maintainTakePictures();
                break;
            // Makes sure the snapshot folder exists and asks, through EventBus, for the group
            // preview frame.
            case R.id.btn_operations_camera_snot:
                FileUtils.createFile(Constant.SAVE_SNOPSHOT_FILES_PATH);
                mSlipType = 1;
                EventBus.getDefault().post(new MessageEvent.AddPreFragment(VideoFrameType.GROUP, 0));
                break;
            //维护登录人员
            case R.id.btn_operations_maintain_login:
                mainTainLogin();
                break;
            // 检测按钮
            case R.id.btn_operations_devices_verify:
                mDeviceVerifyButton.setClickable(false);
                isDeviceVerify = true;
                mVerifyTime = 50;
                if (isLaterVerify) {
                    showChoiceDialog();
                } else {
                    timeDialog();
                }
                break;
            //维护完成
            case R.id.btn_operations_maintain_complete:
                //没有车牌号时不能完成维护
                if (TextUtils.isEmpty(GlobalDataUtils.getInstance().getCarNumber())) {
                    Toast.makeText(getContext(), R.string.maintain_no_car_number_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                showNoPicturesToast();

                // Example: checked, no standard faults, recording confirmed normal and storage
                // normal gives FINISH (2); any single false gives UNFINISH (1).
                isMainTainComplete = isDeviceVerify && isNormalStandard && isNormalRecord && isNormalStorage;
                sMainTainStatus = isMainTainComplete ? FINISH : UNFINISH;
                // Re-enabled by the completion dialog's buttons or by EXPORT_FAILED.
                mMaintainCompleteButton.setEnabled(false);
                new MainTainCompleteAsyTask().execute();

                break;

        }
    }

    /**
     * 维护完成前提示有通道没有拍照
     */
    private void showNoPicturesToast() {
        int channel = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        File file = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
        if (!file.exists() || file.list().length < channel) {
            Toast.makeText(getContext(), R.string.maintain_cameras_not_all_captured, Toast.LENGTH_SHORT)
                    .show();
        }
    }


    public void onScreenShotCapture() {
        mSlipType = 1;
        mPermissionsChecker.doCheck(mainActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this);
    }


    /**
     * 维护登录
     */
    private void mainTainLogin() {
        if (mLoginDialogFragment == null) {
            // 登录
            mLoginDialogFragment = LoginDialogFragment.getInstance(this, mMaintainLoginButton);
        }
        mLoginDialogFragment.setmParentFragment(mParentFragment);
        mLoginDialogFragment.show(getFragmentManager(), "Login");
        mLoginDialogFragment.setCancelable(false);
    }


    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void showLoad(boolean isShow) {
        mMainTainPbView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] datas, int index, int Length) {
        LogManager.d(TAG, "msgType is " + msgType.getValue());
        setMsgType(msgType);
        if (datas == null) {
            return;
        }
        String json = new String(datas, 0, datas.length, Charset.forName("utf-8"));
        LogManager.e(TAG, "deviceMsgCallback is " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("OPERATION")) {
                if ("DEVVERIFY".equals(jsonObject.getString("OPERATION"))) {
                    saveUpdateMainTainMsg(jsonObject, "RESPONSE");
                }
            } else if (jsonObject.has("KEY")) {
                if ("KEY".equals(jsonObject.getString("KEY"))) {
                    saveUpdateMainTainMsg(jsonObject, "PARAM");
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    //获取车机传回来的信息 更新到界面
    private void saveUpdateMainTainMsg(JSONObject jsonObject, String param) throws JSONException {
        //设备返回数据
        String infoJson = jsonObject.getString(param);
        myApp.setDevCheckInfoJson(infoJson);
        jsonObject = jsonObject.getJSONObject(param);
        MainTainInfo mainTainInfo = GsonUtils.analysisFaultInfo(jsonObject);
        myApp.setMainTainInfo(mainTainInfo);
        EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_FAULT, mainTainInfo);
    }

    /**
     * 故障检测dialog
     */
    private void timeDialog() {
        isLaterVerify = false;

        mTimeDialogUtil = new DialogUtil(mainActivity, R.layout.layout_time_dialog, 0.50, 0.3750);
        Dialog dialog = mTimeDialogUtil.mCommonDialog;
        TextView timeText = (TextView) mTimeDialogUtil.mDialogView.findViewById(R.id.tv_dialog_verify_time);
        Button verifyCancelButton = mTimeDialogUtil.mDialogView.findViewById(R.id.btn_verify_cancel);
        verifyCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeUpdateTimer();
                freeVerifyTimer();
                mTimeDialogUtil.dismiss();
                freeDeviceAsyTask();
                mDeviceVerifyButton.setClickable(true);
                mVerifyTime = 50;
                mUpLoadOutTime = 20;
            }
        });
        // Cancels the previous check before showing the dialog so that only the new task's result
        // lands.
        freeDeviceAsyTask();
        mTimeDialogUtil.mCommonDialog.show();
        showTime(timeText, dialog);
        mDeviceVerifyAsyTask = new DeviceVerifyAsyTask(MAINRAINCHECK);
        mDeviceVerifyAsyTask.execute();
    }

    /**
     * 导出检测记录表dialog
     *
     */
    private void exportRecordDialog() {

        mScheduleDialogUtil = new DialogUtil(mainActivity, R.layout.dialog_export_record,
                0.50, 0.375);

        mExportRecordPb = mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_progressbar);
        mExportScheduleText = mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_schedule_textview);

    }

    /**
     * 倒计时
     *
     * @param timeText
     * @param dialog
     */
    private void showTime(final TextView timeText, final Dialog dialog) {
        freeUpdateTimer();
        freeVerifyTimer();
        mVerifyTimer = new Timer();
        if (mVerifyTimerTask != null) {
            mVerifyTimerTask.cancel();
            mVerifyTimerTask = null;
        }
        mVerifyTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVerifyTime--;
                            timeText.setText("00:00:" + String.valueOf(mVerifyTime));
                            if (mVerifyTime <= 0) {
                                freeTimeTask(dialog);
                            }
                        }
                    });
                }
            }
        };
        mVerifyTimer.schedule(mVerifyTimerTask, DELAYTIME, VERFITY_UPDATE_TIME);
    }

    /**
     * 释放定时器资源
     *
     * @param dialog
     */
    private void freeTimeTask(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                freeUpdateTimer();
                freeVerifyTimer();
                dialog.dismiss();
                mVerifyTime = 50;
                freeDeviceAsyTask();
            }
        }
    }

    /**
     * 修改维护状态 发送消息
     *
     * @param what
     */
    private void refreshCurrentStatus(int what) {
        freeUpdateTimer();
        mScheduleDialogUtil.dismiss();
        EasyCheckUtils.sendMessage(mUpdateHandler, what, null);
    }

    /**
     * 维护完成dialog
     *
     */
    private void mainTainCompleteDialog() {
        String infoJson = myApp.getDevCheckInfoJson();
        if (!EasyCheckUtils.isEmpty(infoJson)) {
            FileUtils.stringWriteInFile(infoJson, Constant.SAVE_FAULT_FILES_PATH + "Current_Fault" + ".txt");
        } else {
            FileUtils.deleteFile(Constant.SAVE_FAULT_FILES_PATH + "Current_Fault" + ".txt");
        }


        DialogUtil mainTainCompleteUtil = new DialogUtil(mainActivity, R.layout.maintain_complete_dialog, 0.65, 0.8);
        mainTainCompleteUtil.mCommonDialog.show();
        Button okButton = mainTainCompleteUtil.mDialogView.findViewById(R.id.btn_operations_ok);
        Button cancelButton = mainTainCompleteUtil.mDialogView.findViewById(R.id.btn_operations_cancel);
        mCompleteChoiceGroup = mainTainCompleteUtil.mDialogView.findViewById(R.id.rg_complete_choice);
        mCompleteChoiceGroup.setOnCheckedChangeListener(this);
        mLayAdvanceSettingView = mainTainCompleteUtil.mDialogView.findViewById(R.id.lay_advanced_settings);
        TextView alreadyText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_already_choice);
        Button settingsButton = mainTainCompleteUtil.mDialogView.findViewById(R.id.btn_operations_advanced_settings);
        SharedPreferencesUtil.getInstance(mainActivity).getUpLoadWay();
        final EditText context = mainTainCompleteUtil.mDialogView.findViewById(R.id.maintain_dialog_desc);

        setCompleteFilesEnabled(mainTainCompleteUtil);
        okButton.setOnClickListener(view -> {
            mMaintainCompleteButton.setEnabled(true);
            freeUpLoadFilesAsyTask();
            String carNumber = GlobalDataUtils.getInstance().getCarNumber();
            // A null car number is passed as "" so the record call always gets a string.
            if (EasyCheckUtils.getMainTainRecord(myApp, context.getText().toString().trim(),
                    sMainTainStatus, mUploadPlatform,
                    mainTainCompleteUtil, carNumber == null ? "" : carNumber)) {
                mZipFilesAsyTask = new ZipFilesAsyTask(mUploadPlatform);
                mZipFilesAsyTask.execute();
            } else {
                ToastUtils.getInstance().showToast(mainActivity, getResources().getString(R.string.toast_this_required));
            }

        });
        cancelButton.setOnClickListener(view -> {
            mMaintainCompleteButton.setEnabled(true);
            if (mainTainCompleteUtil != null) {
                mainTainCompleteUtil.dismiss();
            }

        });
    }

    /**
     * 加载界面
     */
    public void load() {
        if (mParentFragment == null) {
            return;
        }
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).load();
        }
    }

    /**
     * 取消界面
     */
    public void unLoad() {
        if (mParentFragment == null) {
            return;
        }
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
    }

    /**
     * Non-null info is merged and redrawn. Null info with no stored fault shows "device normal"
     * and sets all three flags true. Null info with a stored fault leaves the screen unchanged.
     */
    private void updateListView(MainTainInfo mainTainInfo, int type) {
        //维护检测开始
        if (mainTainInfo != null) {
            setMainTainFault(mainTainInfo, type);
            //没有检测信息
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
     * Merges into the MainTainFault kept in MyApp: each non-null part of the new info replaces the
     * stored part, while null parts keep the earlier values, so results accumulate across checks.
     * It then redraws the standard-fault, recording and storage sections.
     */
    private void setMainTainFault(MainTainInfo mainTainInfo, int type) {

        mNotFaultText.setVisibility(View.GONE);
        mFaultView.setVisibility(View.VISIBLE);
        MainTainFault mainTainFault = myApp.getMainTainFault();
        if (mainTainFault == null) {
            mainTainFault = new MainTainFault();
        }
        //当开始录像检测
        if (type == MAINRAINCHECK) {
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
        List<FaultInfo> faultInfos =
                mainTainFault.getStandardFaultInfos();
        //故障检测
        if (faultInfos != null && faultInfos.size() > 0) {
            mFaultListView.setVisibility(View.VISIBLE);
            mStandardNotText.setVisibility(View.GONE);
            setFaultAdapter(faultInfos);
        } else {
            mFaultListView.setVisibility(View.GONE);
            mStandardNotText.setVisibility(View.VISIBLE);
            isNormalStandard = true;
        }
        //录像检测
        if (mainTainFault.getRecordInfo() != null) {
            //获取到通道数
            if (mainTainFault.getRecordInfo().getChannelNum() == 0) {
                mVideoListView.setVisibility(View.GONE);
                mVideoTextView.setVisibility(View.VISIBLE);
                mVideoTextView.setText(mainActivity.getResources().getString(R.string.no_data));
            } else {
                mVideoListView.setVisibility(View.VISIBLE);
                // The list is shown directly when the recording was already confirmed or when data
                // is only being fetched on open; otherwise recordDialog asks the user to confirm.
                if (mainTainFault.isVerify() || type == MAIN_GETDATA) {
                    VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault,
                            R.layout.record_status_item, mVideoListView);
                    if (mainTainFault.isRecordNormal()) {
                        mVideoTextView.setText(mainActivity.getResources().getString(R.string.tv_device_status_normal));
                    } else {
                        mVideoTextView.setText(mainActivity.getResources().getString(R.string.tv_device_status_not_normal));
                    }
                } else {
                    recordDialog(mainTainInfo, mainTainFault);
                }
            }
        } else {
            // With no recording info, the recording counts as normal and any pending "verify
            // later" choice is dropped.
            isLaterVerify = false;
            isNormalRecord = true;
            mVideoTextView.setVisibility(View.GONE);
            mainTainFault.setRecordNormal(isNormalRecord);
        }
        //存储状态
        StorageInfo storageInfo = mainTainFault.getStorageInfo();
        // Storage is listed only when pass records exist; otherwise it counts as normal.
        if (storageInfo != null && storageInfo.getPassRecords() != null && storageInfo.getPassRecords().size() > 0) {
            mStorageListView.setVisibility(View.VISIBLE);
            storageDialog(storageInfo, storageInfo.getPassRecords(), mStorageListView);
        } else {
            mStorageListView.setVisibility(View.INVISIBLE);
            isNormalStorage = true;
        }

    }

    /**
     * 维护完成文件选择
     */
    private void setCompleteFilesEnabled(DialogUtil mainTainCompleteUtil) {
        TextView preFaultText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_pre_fault);
        TextView afterFaultText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_after_fault);
        TextView recordText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_export_record);
        TextView takePictureText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_take_picture);
        TextView cameraSnotText = (TextView) mainTainCompleteUtil.mDialogView.findViewById(R.id.tv_camera_shotsnop);

        //历史记录是否存在
        preFaultText.setEnabled(FileUtils.isExistFiles(Constant.SAVE_FILES_PATH, "Previous_Fault.txt"));
        //当前检测记录是否存在
        afterFaultText.setEnabled(FileUtils.isExistFiles(Constant.SAVE_FILES_PATH, "Current_Fault.txt"));
        //操作记录
        recordText.setEnabled(FileUtils.isExistFiles(Constant.SAVE_FILES_PATH, "Operate_Record.txt"));
        //拍照
        takePictureText.setEnabled(FileUtils.isExistFiles(Constant.getMaintainCameraDirPath()));
        //截屏
        cameraSnotText.setEnabled(FileUtils.isExistFiles(Constant.SAVE_SNOPSHOT_FILES_PATH));
    }

    /**
     * 录像检测
     *
     * @param mainTainInfo
     * @param mainTainFault
     */
    private void recordDialog(final MainTainInfo mainTainInfo, final MainTainFault mainTainFault) {
        //录像通道dialog
        final DialogUtil recordDialogUtil = new DialogUtil(mainActivity, R.layout.maintain_record_dialog, 0.65, 0.6525);
        ListView recordListView = recordDialogUtil.mCommonDialog.findViewById(R.id.record_listview);
        Button normalButton = recordDialogUtil.mCommonDialog.findViewById(R.id.btn_operations_record_normal);
        Button abNormalButton = recordDialogUtil.mCommonDialog.findViewById(R.id.btn_operations_record_abnormal);
        Button cancel = recordDialogUtil.mDialogView.findViewById(R.id.btn_operations_record_later_verify);
        VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault, R.layout.record_dialog_item, recordListView);
        recordDialogUtil.show();
        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialogUtil.dismiss();
                isNormalRecord = true;
                isLaterVerify = false;
                mainTainFault.setRecordNormal(isNormalRecord);
                mainTainFault.setVerify(true);
                VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault,
                        R.layout.record_status_item, mVideoListView);
                mVideoTextView.setVisibility(View.VISIBLE);
                mVideoTextView.setText(getResources().getString(R.string.tv_device_status_normal));
                myApp.setMainTainFault(mainTainFault);
            }
        });
        abNormalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialogUtil.dismiss();
                isNormalRecord = false;
                isLaterVerify = false;
                mainTainFault.setRecordNormal(isNormalRecord);
                mainTainFault.setVerify(true);
                VideoInfoAdapter.videoListAdapter(mainActivity, mainTainFault,
                        R.layout.record_status_item, mVideoListView);
                mVideoTextView.setVisibility(View.VISIBLE);
                mVideoTextView.setText(mainActivity.getResources().getString(R.string.tv_device_status_not_normal));
                myApp.setMainTainFault(mainTainFault);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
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
     * @param storageInfo      存储信息
     * @param passRecords      存储设备列表
     * @param memoryStatusListView
     */
    private void storageDialog(final StorageInfo storageInfo, List<PassRecord> passRecords,
                               final ListView memoryStatusListView) {
        isNormalStorage = storageInfo.isNormal();
        memoryStatusListView.setAdapter(new CommonAdapter<PassRecord>(mainActivity, passRecords,
                R.layout.storage_dialog_item) {
            @Override
            public void convert(ViewHolder helper, PassRecord item, int position) {
                TextView storageingDevice = (TextView) helper.getConvertView().findViewById(R.id.tv_storage_dialog_storage_device);
                StringBuffer sb = new StringBuffer();
                if (item.getStorgeType() == HDD) {
                    sb.append(item.getStorgeType(mainActivity));
                    sb.append(":");
                    sb.append(item.getStorgeStatus(mainActivity));
                    sb.append("、");
                    sb.append(item.getHealthStatus(mainActivity));
                } else {
                    sb.append(item.getStorgeType(mainActivity));
                    sb.append(":");
                    sb.append(item.getStorgeStatus(mainActivity));
                }
                storageingDevice.setText(sb.toString());
            }
        });
    }

    /**
     * Maps each FaultInfo to a row keyed "faultName". Any resulting row makes the standard check
     * abnormal; an empty or null list counts as normal and shows the no-fault text.
     */
    private void setFaultAdapter(List<FaultInfo> mStandardFaultInfos) {
        List<Map<String, String>> mStandardFaultLists = GsonUtils.getFaultMapList(myApp, mStandardFaultInfos);
        if (mStandardFaultLists != null && mStandardFaultLists.size() > 0) {
            SimpleAdapter simpleAdapter = new SimpleAdapter(mainActivity, mStandardFaultLists,
                    R.layout.item_simple_fault,
                    new String[]{"faultName"}, new int[]{R.id.tv_fault_name});
            mFaultListView.setAdapter(simpleAdapter);
            simpleAdapter.notifyDataSetChanged();
            isNormalStandard = false;
        } else {
            isNormalStandard = true;
            mStandardNotText.setVisibility(View.VISIBLE);
            mStandardNotText.setText(mainActivity.getResources().getString(R.string.tv_operations_device_normal));
            mFaultListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * 上传ftp文件
     */
    private void upLoadFile(final Bundle bundle) {


        boolean isConnected = mFtpManager.isConnect(bundle.getString("mFtpIp"),
                bundle.getInt("mFtpPort"), FtpManager.sUserName,
                FtpManager.sPassWord);
        // If the first account cannot connect, the same host and port are tried with the second
        // account. UPLOAD_FAILED is sent when both fail or the upload throws.
        if (!isConnected) {
            //第一组账号连接失败时使用第二组账号
            isConnected
                    = mFtpManager.isConnect(
                    bundle.getString("mFtpIp"),
                    bundle.getInt("mFtpPort"),
                    FtpManager.sUserName_1366,
                    FtpManager.sPassWord_1366);
        }
        if (isConnected) {
            try {
                String fileName = mZipFilesName; // 上傳文件名
                String destPath = Constant.SAVE_LAST_FILES_PATH; // 源文件路径
                // Stored in a field because the UPDATE_SUCCESS message needs it later for the
                // platform notice.
                mUploadPath = "/RepairRecord/" + DateUtils.getCurrentDateTime() + "/";// FTP服务器上文件存放路径
                mFtpManager.uploadSingleFile(destPath, fileName, mUploadPath, new FtpManager.UploadProgressListener() {
                    @Override
                    public void onUploadProgress(int step, long uploadSize, File file) {
                        if (step == 1) {
                            EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_SUCCESS, null);
                        } else if (step == 0) {
                            int progress = (int) (uploadSize * 1f / file.length() * 100);
                            EasyCheckUtils.sendMessage(mUpdateHandler, UPDATE_SCH, progress);
                        }

                    }
                });
            } catch (IOException e) {
                ExceptionHandler.INSTANCE.handle(e);
                EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
            }
        } else {
            EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
        }
    }


    /**
     * 更新维护状态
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
     * 释放异步任务
     */
    private void freeDeviceAsyTask() {
        if (mDeviceVerifyAsyTask != null) {
            mDeviceVerifyAsyTask.cancel(true);
            mDeviceVerifyAsyTask = null;
        }
    }

    private void freeUpLoadFilesAsyTask() {
        if (mZipFilesAsyTask != null) {
            mZipFilesAsyTask.cancel(true);
            mZipFilesAsyTask = null;
        }
    }



    private void freeVerifyTimer() {
        if (mVerifyTimer != null) {
            mVerifyTimer.cancel();
            mVerifyTimer = null;
        }
        if (mVerifyTimerTask != null) {
            mVerifyTimerTask.cancel();
            mVerifyTimerTask = null;
        }
    }

    private void freeMainTainAsyTask() {

    }

    private void freeUpLoadFileToServerAsyTask() {

    }

    /**
     * 释放定时器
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
    }

    /**
     * Uses setClickable, so the buttons keep their look but ignore clicks until a login is
     * recorded.
     */
    public void setButtonClick() {
        boolean isLogin = SharedPreferencesUtil.getInstance(mainActivity).isLogin();
        mDeviceVerifyButton.setClickable(isLogin);
        mMaintainTakePicButton.setClickable(isLogin);
        mExportMaintainRecordButton.setClickable(isLogin);
        mCameraSnotButton.setClickable(isLogin);
        mMaintainCompleteButton.setClickable(isLogin);
    }

    @Override
    public void permissionAccess() {

    }

    @Override
    public void permissionDenied() {

    }

    /**
     * 查询结果异步任务
     */
    private class DeviceVerifyAsyTask extends AsyncTask<Void, Void, MainTainInfo> {


        private int mVerifyType;

        public DeviceVerifyAsyTask(int type) {
            mVerifyType = type;
        }

        @Override
        protected void onPreExecute() {
            if (mVerifyType == MAINTAINVERIFY || MAIN_GETDATA == mVerifyType) {
                load();
            }
            super.onPreExecute();
        }

        @Override
        protected MainTainInfo doInBackground(Void... params) {
            // Server state is queried in every mode and saved in onPostExecute.
            mServerState = mGeneralImpl.queryServerStatus();
            if (mVerifyType == MAINTAINVERIFY) {
                //解析已保存的检测信息
                if (mCaptureUtils == null) {
                    mCaptureUtils = CaptureUtils.getInstance();
                }
                String devCheckInfoJson = myApp.getDevVerifyJsonString();
                // Empty or unparsable saved JSON leaves the result null, which updateListView
                // handles.
                if (!EasyCheckUtils.isEmpty(devCheckInfoJson)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(devCheckInfoJson);
                        return GsonUtils.analysisFaultInfo(jsonObject);
                    } catch (JSONException e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }
            } else if (MAINRAINCHECK == mVerifyType || MAIN_GETDATA == mVerifyType) {
                //主动获取故障信息
                myApp.setMainTainanceType(0);
                int[] timeZone = new int[1];
                String[] timeVal = new String[1];
                MainTainInfo.UtcEntity utcEntity = mGeneralImpl.getCurrentDeviceUtcTime(timeZone, timeVal);
                Log.e(TAG, " utctime is " + utcEntity.getCurrentTime() + " timeZone is " + utcEntity.getUtcZone());
                long currentDeviceUtcTime = utcEntity.getCurrentTime();
                // Device time is in seconds; when it is 0, phone time is used, also in seconds.
                if (0 == currentDeviceUtcTime) {
                    //车机时间为零，使用手机当前时间（秒）
                    currentDeviceUtcTime = System.currentTimeMillis() / 1000L;
                }

                Log.e("mainTainCheckInfo", "start");
                String zone = utcEntity.getUtcZone();
                // Example: a device time of 1,000,000 s becomes 1,000,000,000 ms; the window runs
                // from that minus 180,000 ms to that, and both ends are formatted in the device's
                // zone.
                long l = currentDeviceUtcTime * 1000L;
                String startTime = DateUtils.converTime(l - CUTTIME, zone);
                String endTime = DateUtils.converTime(l, zone);
                Log.e("time after change", "startTime=" + startTime + " endTime=" + endTime);
                MainTainInfo mainTainInfo = mGeneralImpl.mainTainCheckInfo(startTime, endTime);
                Log.e("mainTainCheckInfo", "end");
                return mainTainInfo;
            }
            return null;
        }

        /**
         * Runs the cleanup for its mode, then hands the result, possibly null, to updateListView.
         * The saved-data mode clears the stored JSON so it is parsed only once.
         */
        @Override
        protected void onPostExecute(MainTainInfo mainTainInfo) {
            //检测信息保存
            EasyCheckUtils.saveMaintainServerInfo(mainActivity, mServerState);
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

    private void freeAllAsyTask() {
        freeDeviceAsyTask();
        freeMainTainAsyTask();
        freeUpLoadFileToServerAsyTask();
        freeUpdateTimer();
        freeVerifyTimer();
        if (mCaptureDisposable != null && !mCaptureDisposable.isDisposed()) {
            mCaptureDisposable.dispose();
        }
    }

    /**
     * Shows a reminder when no maintenance login is recorded.
     */
    private void loginToast() {
        boolean isLogin = SharedPreferencesUtil.getInstance(mainActivity).isLogin();
        if (!isLogin) {
            ToastUtils.getInstance().showToast(mainActivity,
                    mainActivity.getResources().getString(R.string.tv_operations_login_toast));
        }
    }

    /**
     * 维护完成时导出操作记录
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
            KLog.e("ai", "MainTainCompleteAsyTask.doInBackground() ");
            mTaskId = new int[1];
            // Cleared so that task-stop messages during this export do not trigger SEND_SUCCESS.
            sMainTainType = "";
            int fileSystem = GlobalDataUtils.getInstance().isNewFileSystem() ? 0x2 : 0x10;
            int result = mGeneralImpl.exportMainTainRecord(fileSystem,
                    EXPORT_FILE_SAVE_PATH,
                    SharedPreferencesUtil.getInstance(mainActivity).getStartTime(),
                    DateUtils.getCurrentTime(), mTaskId[0]);
            KLog.e("ai", "MainTainCompleteAsyTask.doInBackground() result: " + result);
            sExportRecordTaskId = mTaskId[0];
            final File mOperationFile = new File(Constant.SAVE_FILES_PATH + "Operate_Record.txt");
            if (mOperationFile.exists()) {
                long length = mOperationFile.length();
            }

            //等待操作记录文件生成
            int count = 20;
            while (!mOperationFile.exists() || mOperationFile.length() <= 0) {
                KLog.e("ai", "MainTainCompleteAsyTask.doInBackground() wait:  mOperationFile.exists(): " + mOperationFile.exists() + "mOperationFile.length(): " + mOperationFile.length());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
                count--;
                if (count < 0) {
                    break;
                }
            }
            KLog.e("ai", "MainTainCompleteAsyTask.doInBackground() get record again result: " + result);
            KLog.e("ai", "mOperationFile exists and length > 0 " + mOperationFile.exists() + " " + mOperationFile.length());

            // Only existence is checked after the wait, so a file that exists but is still empty
            // passes.
            if (!mOperationFile.exists()) {
                KLog.e("ai", "MainTainCompleteAsyTask.doInBackground() end ---mOperationFile.exists(): " + mOperationFile.exists() + "mOperationFile.length(): " + mOperationFile.length());
                return -1;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            KLog.e("ai", "MainTainCompleteAsyTask.onPostExecute()  + result " + result);
            // Only -1 fails; every other value, including a nonzero device result, is treated as
            // success.
            if (result == EXPORT_TIME_OUT) {
                EasyCheckUtils.sendMessage(mUpdateHandler, EXPORT_FAILED, null);
            } else {
                //导出检测记录成功
                mUpdateHandler.sendEmptyMessageDelayed(EXPORT_SUCCESS, DELAYTIME);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * 文件压缩异步任务
     */
    private class ZipFilesAsyTask extends AsyncTask<Void, Void, Void> {

        private int mUpLoadType;

        public ZipFilesAsyTask(int uploadType) {
            mUpLoadType = uploadType;
        }

        @Override
        protected void onPreExecute() {
            load();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            /**压缩到待上传ML文件的地址**/
            String beforeUploadFilesPath = Constant.SAVE_LAST_FILES_PATH;
            mZipFilesName = DateUtils.getCurrentTimestamp() + ".ML";
            FileUtils.zipFolder(mainActivity, Constant.SAVE_FILES_PATH,
                    beforeUploadFilesPath + mZipFilesName);
            // The sources are deleted after zipping, so the collected files now exist only inside
            // the archive and the next maintenance starts with an empty folder.
            FileUtils.deleteAllFiles(new File(Constant.SAVE_FILES_PATH));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            unLoad();
            fileDialog();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * 轮询传输进度
     */
    private class SchTimerTask extends TimerTask {
        private String mType;

        public SchTimerTask(String type) {
            mType = type;
        }

        @Override
        public void run() {
            Message msg = mUpdateHandler.obtainMessage();
            try {
                String mJsonString = "";
                if (mType.equals(EXPORT_RECORD)) {
                    mJsonString = mGeneralImpl.getDownloaddataProcess(mTaskId[0]);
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
                    JSONObject jsonObject = new JSONObject(mJsonString);
                    //没有RESPONSE 判断为发送失败
                    if (!jsonObject.has("RESPONSE")) {
                        // The failure code depends on the flow: a send failure for completion or
                        // SD export, and an upload failure otherwise.
                        if (sMainTainType.equals(MAINTAIN_COMPLETED) || sMainTainType.equals(EXPORT_SDCARD)) {

                            EasyCheckUtils.sendMessage(mUpdateHandler, SEND_FAILED, null);
                        } else {
                            EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
                        }
                        return;
                    }
                    jsonObject = jsonObject.getJSONObject("RESPONSE");
                    long mSendSize = jsonObject.getInt("GETSIZE");
                    long mTotalSize = jsonObject.getInt("TOTALSIZE");
                    Log.e("MyTimerTask mJsonString", mJsonString);

                    if (mTotalSize != 0) {
                        // Drops any queued earlier percentage so only the latest one is drawn.
                        mUpdateHandler.removeMessages(UPDATE_SCHEDUL_DATA);
                        Log.e("mSendSize / mTotalSize", mSendSize * 100 / mTotalSize + "%");
                        msg.what = UPDATE_SCHEDUL_DATA;
                        Bundle data = new Bundle();
                        data.putInt(EXPORT_SCHEDULE_KEY, (int) (mSendSize * 100 / mTotalSize));
                        msg.setData(data);
                        //发送通知
                        mUpdateHandler.sendMessage(msg);

                        if (mSendSize * 100 / mTotalSize >= 100) {
                            mExportOutTime--;
                            mUpLoadOutTime--;
                        }
                    } else {
                        mExportOutTime--;
                        mUpLoadOutTime--;
                    }

                }
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * 选择延复检测
     */
    private void showChoiceDialog() {
        final DialogUtil recordOptionDialog = new DialogUtil(mainActivity, R.layout.dialog_choice_verify, 0.50, 0.4);
        final RadioGroup optionGroup = recordOptionDialog.mCommonDialog.findViewById(R.id.rg_dialog_verify);
        recordOptionDialog.show();
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dialog_later_verification:
                        isRevalidate = false;
                        break;
                    case R.id.rb_dialog_revalidation:
                        isRevalidate = true;
                        break;
                }
            }
        });
        recordOptionDialog.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceVerifyButton.setClickable(true);
                if (isRevalidate) {
                    timeDialog();
                } else {
                    MainTainInfo mainTainInfo = myApp.getMainTainInfo();
                    updateListView(mainTainInfo, MAINRAINCHECK);
                }
                recordOptionDialog.dismiss();
            }
        });
    }

    private void captureSlipPictures() {

    }

    @Override
    public void takePictureVisibility(int visibility) {

    }

    @Override
    public void takePictureEnable(boolean enable) {

    }

    private void setViewVisibility(boolean visible, boolean isShow) {

    }

    /**
     * Shows the archive size with its cancel button hidden, so closing with OK appends the archive
     * to the task list.
     */
    private void fileDialog() {
        String size = FileSizeUtil.getAutoFileOrFilesSize(
                Constant.SAVE_LAST_FILES_PATH +
                mZipFilesName);
        DialogUtil fileDialogUtil = new DialogUtil(mainActivity, R.layout.common_dialog, 0.5, 0.625);
        TextView title = fileDialogUtil.mDialogView.findViewById(R.id.common_title);
        title.setText(mainActivity.getResources().getString(R.string.tv_operationd_dialog_flie_size));

        TextView fileSizeTxt = fileDialogUtil.mDialogView.findViewById(R.id.common_content);
        fileDialogUtil.mDialogView.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setVisibility(View.GONE);
        fileSizeTxt.setText(mainActivity.getResources().getString(R.string.tv_operations_dialog_file_current_size)
                + size + mainActivity.getResources().getString(R.string.tv_operations_dialog_file_upload));
        fileDialogUtil.show();
        fileDialogUtil.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(v -> {
            fileDialogUtil.dismiss();
            addToMaintainRecordList();
        });
        fileDialogUtil.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(v -> {
            fileDialogUtil.dismiss();
                new Thread(() -> {
                    if (FileUtils.isExistFiles(Constant.SAVE_LAST_FILES_PATH + mZipFilesName)) {
                        FileUtils.deleteFile(Constant.SAVE_LAST_FILES_PATH + mZipFilesName);
                    }
                }).start();

        });
    }

    /**
     * Reads the whole stored list, appends an unfinished TaskInfo with the staff name, current
     * date-time and archive name, and writes the list back.
     */
    private void addToMaintainRecordList() {
        TaskInfo taskInfo = new TaskInfo();
        List<TaskInfo> taskInfosList = SharedPreferencesUtil.getInstance(mainActivity)
                .getTaskInfosList();
        String mainTainStaffName = SharedPreferencesUtil.getInstance(mainActivity)
                .getMainTainStaffName();
        if (taskInfosList == null) {
            taskInfosList = new ArrayList<>();
        }
        taskInfo.setFinish(false);
        taskInfo.setUserName(mainTainStaffName);
        taskInfo.setMainTainTime(DateUtils.getCurrentDateTime());
        taskInfo.setFilePath(mZipFilesName);
        //存入到作业记录列表
        taskInfosList.add(taskInfo);
        SharedPreferencesUtil.getInstance(mainActivity).putTaskInfosList(taskInfosList);
    }

    /**
     * Each non-null car info stores the car number and calls getAndSetDebugMode(0); getCarInfo
     * starts the load that feeds the observer.
     */
    private void initViewModel() {
        QuickSettingViewModel model = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        model.getRipCarinfo().observe(this, carinfo -> {
            if (carinfo == null) {
                return;
            }
            GlobalDataUtils.getInstance().setCarNumber(carinfo.getCarNumber());
            model.getAndSetDebugMode(0);
        });
        model.getCarInfo();
    }

    /**
     * Posts Path and Action=Inform. A reply with Code 200 and Result true sends UPLOAD_SUCCESS
     * when the path is non-empty; with an empty path, a reply carrying FtpIp and FtpPort starts
     * one FTP upload after pending connect messages are removed. Any other code, or a network
     * failure, sends UPLOAD_FAILED, while a malformed reply is only handed to ExceptionHandler.
     */
    private void getRepairRecord(String url, final String mFtpPath) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("Path", mFtpPath);
        params.addBodyParameter("Action", "Inform");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
                        Log.e("onFailure", "onFailure" + DateUtils.getCurrentFormatTime());
                        unLoad();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject mJsonObject = new JSONObject(responseInfo.result);
                            int code = mJsonObject.getInt("Code");
                            boolean result = mJsonObject.getBoolean("Result");
                            Log.e("mJsonObject", mJsonObject.toString());
                            if (code == 200 && result) {
                                if (!EasyCheckUtils.isEmpty(mFtpPath)) {
                                    EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_SUCCESS, null);
                                    Log.e("onSuccess", "onSuccess" + DateUtils.getCurrentFormatTime());
                                } else {
                                    mUpdateHandler.removeMessages(CONNETCT_FTPSERVER);
                                    if (mJsonObject.has("FtpIp")
                                            && mJsonObject.has("FtpPort")) {
                                        String mFtpIp = mJsonObject.getString("FtpIp");
                                        int mFtpPort = mJsonObject.getInt("FtpPort");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("mFtpIp", mFtpIp);
                                        bundle.putInt("mFtpPort", mFtpPort);
                                        Message message = mUpdateHandler.obtainMessage();
                                        message.setData(bundle);
                                        message.what = CONNETCT_FTPSERVER;
                                        mUpdateHandler.sendMessage(message);
                                    }
                                }
                            } else {
                                EasyCheckUtils.sendMessage(mUpdateHandler, UPLOAD_FAILED, null);
                            }

                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                        }
                    }
                });
    }
}
