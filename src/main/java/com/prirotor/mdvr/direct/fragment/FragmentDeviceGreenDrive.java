package com.prirotor.mdvr.direct.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.OBDDataView;
import com.prirotor.mdvr.direct.entity.OBDUpgradeView;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.ObdUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceGreenDrive extends BaseFragment implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener,
        STNetDeviceCallback {
    private static final boolean DEBUG = true;
    private static final String TAG = "FragmentDeviceGreenDrive";
    private static X6Info mX6Info;
    /**
     * Tab ids. mCurrentState starts at sBaseInfo (1) and is saved under CURRENTITEM in
     * onSaveInstanceState.
     */
    private static int sAdjustSix = 9, sBaseInfo = 1, sDriveBehavior = 4, sGdsFirmwareUpgrade = 6, sImportConFile = 5,
            sLoadingTutorial = 8, sObdCalibrationUpgrade = 7, sObdData = 2, sSixAxis = 3;
    private static final int OBD_DATA = 1;
    private static final int UPDATA_SERIALPORTMSG = 2;
    private static final int UPDATE_MPDULE_DATA = 3;
    private static final int UPGRADE_TIME = 100;
    /**
     * Starting value of every result code until a result is stored.
     */
    private static final int DEFAULT_RESULT_CODE = 9999;
    private static final int COMPLETE_PROGRESS = 100;
    private static final int EXPORT_FILE = 0;
    private static final int IMPORT_FILE = 1;
    public static final int GDS_UIMPORT_PARAMS_CONFIG = 0;
    public static final int GDS_UEXPORT_PARAMS_CONFIG = 1;
    public static final int GDS_ROMOTEIMPORT_PARAMS_CONFIG = 2;
    public static final int GDS_ROMOTEEXPORT_PARAMS_CONFIG = 3;
    public static final int GDS_UPGRADE_UDISK = 4;
    public static final int GDS_UPGRADE_REMOTE = 5;
    public static final int OBD_UPGRADE_REMOTE = 6;
    private static final int U_UPGRADE_FILE = 0x02;
    private static final int REMOTE_UPGRADE_FILE = 0x03;
    private static final int UPGRADE_TYPE_GDS = 0X01;
    private static final int UPGRADE_TYPE_OBD = 0X02;
    GeneralImpl mGeneral;
    private int mCurrentState = sBaseInfo;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mAddLayout;
    private BaseInfoView mBaseInfoView;
    private ConfigFileView mConfigFileView;
    private GDSLoadingCourse mGDSLoadingCourse;
    private GDSUpgradeView mGdsUpgradeView;
    private RadioGroup mGreenRadioGroup;
    private GdsObdInfo mObdInfo;
    private OBDDataView mOBDDataView;
    private SixAxisView mSixAxisView;
    private QueryRealtimeFaultAsyncTask mQueryRealtimeFaultAsyncTask;
    private Fragment mParentFragment;
    private DriveBehaviorView mDriveBehaviorView;
    private static final GeneralImpl mGeneralImpl = GeneralImpl.getInstance();
    private static String CURRENTITEM = "CURRENT_ITEM";
    private Handler mUpdateHandler;
    private Timer mRealTimeStateTimer;
    private SchTimerTask mSchTimerTask;
    private static final String MDVR_OBD_Zip_Txt_Suffix = "txt";
    private static final String MDVR_OBD_Zip_Suffix = "zip";
    private static final String MDVR_OBD_Zip_Bin_Suffix = "bin";
    private static final String MDVR_GDS_CRC_Suffix = "CRC";
    private static final String MDVR_CONFIG = "GDS/MDVR/Config";
    private static final String MDVR_CONFIG_SUFFIX = "gdp";
    private static final String MDVR_CONFIG_FileName = "/config.gdp";
    private static String MDVR_CONFIG_IMPORT_FILEPATH = "";
    private static final String MDVR_GDS = "GDS/MDVR/OBD";
    private static final String MDVR_OBD = "GDS/MDVR/OBD";
    private static final String MDVR_OBD_TEMP = "GDS/MDVR/OBD/TEMP";
    private Context mContext;
    private int mCurrentGreenType;
    private int mCurrentTaskId;
    private QueryVersionTask mQueryVersionTask;
    private Timer mUpdateTimer;
    private TimerTask mTimerTask;
    private HashMap<String, File> obdBinFileMap = new HashMap<>();
    private HashMap<String, HashMap<String, String>> engineTypeFileMap = new HashMap<>();
    private ArrayList<File> mGDSUpgradeFileList = new ArrayList<>();
    private final Timer mTimer = new Timer();
    /**
     * delay is 420000 ms, which is seven minutes.
     */
    private final int period = 10;
    private final int delay = 420000;
    private int mGDSUImportTaskId = -1;
    private volatile int mGDSUImportRequestResult = -1;
    private volatile int mGDSUImportResult = -1;
    private int sGDSUImportResultCode = DEFAULT_RESULT_CODE;
    private int mGDSUExportTaskId = -2;
    private volatile int mGDSUExportRequestResult = -2;
    private volatile int mGDSUExportResult = -2;
    private int sGDSUExportResultCode = DEFAULT_RESULT_CODE;
    private int mGDSRemoteImportTaskId = -3;
    private volatile int mGDSRemoteImportRequestResult = -3;
    private volatile int mGDSRemoteImportResult = -3;
    private int sGDSRemoteImportResultCode = DEFAULT_RESULT_CODE;
    private int mGDSRemoteExportTaskId = -4;
    private volatile int mGDSRemoteExportRequestResult = -4;
    private volatile int mGDSRemoteExportResult = -4;
    private int sGDSRemoteExportResultCode = DEFAULT_RESULT_CODE;
    private int mGDSUUpgradeTaskId = -5;
    private volatile int mGDSUUpgradeRequestResult = -5;
    private volatile int mGDSUUpgradeResult = -5;
    private int sGDSUUpgradeResultCode = DEFAULT_RESULT_CODE;
    private int mGDSRemoteUpgradeTaskId = -6;
    private volatile int mGDSRemoteUpgradeRequestResult = -6;
    private volatile int mGDSRemoteUpgradeResult = -6;
    private int sGDSRemoteUpgradeResultCode = DEFAULT_RESULT_CODE;
    private int mOBDRemoteUpgradeTaskId = -7;
    private volatile int mOBDRemoteUpgradeRequestResult = -7;
    private volatile int mOBDRemoteUpgradeResult = -7;
    private int sOBDUpgradeResultCode = DEFAULT_RESULT_CODE;
    private boolean startWrite = false;
    private Gson gson = new Gson();
    private boolean isMockedProgress = false;
    private int mUpgradeAddTime = 0;
    private GDSBaseInfoEntity mGDSBaseInfoEntity;
    private int remoteGDSUpgradeWait = 120;
    private int remoteGDSCount = 0;
    private Timer remoteGDSUpgradeProcessTimer;
    private int remoteOBDUpgradeWait = 320;
    private int remoteOBDCount = 0;
    private Timer remoteOBDUpgradeProcessTimer;
    private boolean isUpgrade;
    private String mGetSaveIp;
    private MainActivity mMainActivity;
    private OBDUpgradeView mObUpgradeView;
    private Timer mDriverActionTimer = new Timer();

    /**
     * Restores the same values as the field declarations. Each task group keeps its own negative
     * number from -1 to -7, so an unset id or result in one group never equals another group's.
     */
    private void resetConfigValue() {
        this.mGDSUImportTaskId = -1;
        this.mGDSUImportRequestResult = -1;
        this.mGDSUImportResult = -1;

        this.mGDSUExportTaskId = -2;
        this.mGDSUExportRequestResult = -2;
        this.mGDSUExportResult = -2;

        this.mGDSRemoteImportTaskId = -3;
        this.mGDSRemoteImportRequestResult = -3;
        this.mGDSRemoteImportResult = -3;

        this.mGDSRemoteExportTaskId = -4;
        this.mGDSRemoteExportRequestResult = -4;
        this.mGDSRemoteExportResult = -4;

        this.mGDSUUpgradeTaskId = -5;
        this.mGDSUUpgradeRequestResult = -5;
        this.mGDSUUpgradeResult = -5;

        this.mGDSRemoteUpgradeTaskId = -6;
        this.mGDSRemoteUpgradeRequestResult = -6;
        this.mGDSRemoteUpgradeResult = -6;

        this.mOBDRemoteUpgradeTaskId = -7;
        this.mOBDRemoteUpgradeRequestResult = -7;
        this.mOBDRemoteUpgradeResult = -7;
    }

    /**
     * 车辆信息Entity
     */
    private class GDSBaseInfoEntity {
        String mGDSVersion;
        String mOBDVersion;
        String mEngineModel;
    }

    public FragmentDeviceGreenDrive() {
        super();
        // A Handler built with no Looper binds to the thread that constructs the fragment, so
        // construction must happen on the main thread.
        mUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case OBD_DATA:
                        mObdInfo = (GdsObdInfo) msg.obj;
                        if (mObdInfo != null && mOBDDataView != null) {
                            mOBDDataView.setObdInfo(mObdInfo);
                        }
                        break;
                    case UPDATA_SERIALPORTMSG:
                        // Needs mBaseInfoView, which is only created in initViews through
                        // setBaseInfoView.
                        refreshLogView(mBaseInfoView.mLogTextView, msg.obj.toString());
                        break;
                    case UPDATE_MPDULE_DATA:
                        setModuleStatus();
                        break;
                    default:
                        break;
                }
            }
        };
        mGDSBaseInfoEntity = new GDSBaseInfoEntity();
    }

    public static FragmentDeviceGreenDrive newInstance() {
        return new FragmentDeviceGreenDrive();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        //默认不存在文件夹需要新建
        if (!FileUtils.isFileExist(MDVR_OBD)) {
            FileUtils.createMrdirs(MDVR_OBD);
        }
        //获取升级文件
        mGDSUpgradeFileList = FileUtils.getFile(MDVR_OBD, MDVR_GDS_CRC_Suffix);
        // The mask call runs on an io thread to keep it off the main thread. Failures are only
        // logged.
        Observable.fromCallable(() -> {
            mGeneralImpl.setObdUploadInfoMask(true);
            return 0;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(integer -> {
        }, e -> {
            Log.e("ai", e.getMessage());
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disabling runs on the single config executor, so it is queued behind other work on that
        // executor.
        Observable.fromCallable(() -> {
            mGeneralImpl.setObdUploadInfoMask(false);
            return 0;

        }).subscribeOn(io.reactivex.schedulers.Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe(integer -> {
        }, e -> {
            Log.e("ai", e.getMessage());
        });

    }

    /**
     * 60 * 1000 ms, which is one minute.
     */
    private final int PERIOD = 60 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // mMainActivity must already be set before onCreate, because the IP is read from its
        // application here.
        mGetSaveIp = ((MyApp) mMainActivity.getApplication()).getIp();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENTITEM, mCurrentState);
    }

    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int size1, int size2) {
        if (bytes == null) {
            return;
        }
        // The whole array is decoded as UTF-8. size1 and size2 are not used to bound it.
        String dataString = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        LogManager.d(TAG, "deviceMsgCallback is " + dataString);
        try {
            JSONObject rootObj = new JSONObject(dataString);
            // OBD and X6 may both arrive in one message. Each one queues a module status refresh
            // through mUpdateHandler, so views are touched on the handler's thread and not on the
            // callback thread.
            if (rootObj.has("PARAM")) {
                JSONObject paramObj = rootObj.getJSONObject("PARAM");
                if (paramObj.has("OBD")) {
                    String obdDataString = paramObj.getString("OBD");
                    sendObdMessage(ObdUtils.parseJson(obdDataString));
                    sendMessage(obdDataString);
                    mUpdateHandler.sendEmptyMessage(UPDATE_MPDULE_DATA);
                }
                if (paramObj.has("X6")) {
                    String x6DataString = paramObj.getString("X6");
                    setX6InfoData(gson.fromJson(x6DataString, X6Info.class));
                    mUpdateHandler.sendEmptyMessage(UPDATE_MPDULE_DATA);
                }
            } else if (rootObj.has("KEY") && "UPEVENTSTATUS".equals(rootObj.getString("KEY"))) {
                // Gives -1 when the message has no PARAM, so a bare UPEVENTSTATUS still ends the
                // current task as an error.
                int errorCode = getErrorCode(rootObj);
                // The event carries mCurrentGreenType rather than a type from the message, so it
                // is credited to whichever task was started last.
                EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(mCurrentGreenType, errorCode, COMPLETE_PROGRESS));
            }
        } catch (JSONException e) {
            LogManager.e(TAG, "deviceMsgCallback is " + e.getMessage());
        }
    }

    /**
     * Returns -1 without PARAM. Throws JSONException when PARAM has no ERRORCODE, which
     * deviceMsgCallback catches and drops.
     */
    private int getErrorCode(JSONObject rootObj) throws JSONException {
        if (!rootObj.has("PARAM")) {
            return -1;
        }
        JSONObject paramObj = rootObj.getJSONObject("PARAM");
        int errorCode = paramObj.getInt("ERRORCODE");
        return errorCode;
    }

    @Override
    public void initViews(View... views) {
        // When the feature flag is off, the six axis tab and its divider are hidden together.
        if (!VersionManager.common_GreenDrive_showGreenDriveSixAxisStatus) {
            views[0].findViewById(R.id.green_drive_sixaxis_data).setVisibility(View.GONE);
            views[0].findViewById(R.id.divider3).setVisibility(View.GONE);
        }
        // The loading tutorial tab is shown only for the Chinese language.
        if (!"zh".equals(Locale.getDefault().getLanguage())) {
            views[0].findViewById(R.id.green_drive_loading_tutorial).setVisibility(View.GONE);
            views[0].findViewById(R.id.divider7).setVisibility(View.GONE);
        }
        mAddLayout = (FrameLayout) views[0].findViewById(R.id.green_drive_linearlayout);
        mLayoutInflater = LayoutInflater.from(getActivity());
        mGreenRadioGroup = (RadioGroup) views[0].findViewById(R.id.green_drive_radiogroup);
        mGreenRadioGroup.setOnCheckedChangeListener(this);
        // The base info page is added once the container and inflater above exist.
        setBaseInfoView();
    }

    @Override
    public void doBusiness(Context context) {
        // Initial start. Later show and hide cycles are handled in onHiddenChanged.
        startupRealtimeStateTimer();
        startUpdateUploadStatus();
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * 切换同步数据
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // On show, the task for the current tab is restarted and device messages are
            // registered again.
            startAsyncTask(mCurrentState);
            startUpdateUploadStatus();
            BaseBiz.registerDevMsgCallback(this);
        } else {
            if (mQueryRealtimeFaultAsyncTask != null) {
                // Cancelling with interrupt and clearing the reference means the next show starts
                // a new task.
                mQueryRealtimeFaultAsyncTask.cancel(true);
                mQueryRealtimeFaultAsyncTask = null;
            }
            stopUpdateUploadStatus();
            // Unregistering stops device messages from reaching the fragment while it is hidden.
            BaseBiz.unRegisterDevMsgCallback(this);
        }
    }

    /**
     * 接收任务事件并更新加载进度
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLabelStatus(MessageEvent.GreenDriveTaskEvent event) {
        // Only a code of 0 moves the loading bar. Every other code, the completion code included
        // when it is not 0, ends the task below: the text is shown, the update timer is freed and
        // the loading dialog is hidden.
        int type = event.getType();
        int progress = event.getProgress();
        int errorCode = event.getErrorCode();
        // For remote import, remote export and remote OBD upgrade, a progress of 100 counts as
        // finished whatever code came with it. deviceMsgCallback posts UPEVENTSTATUS with progress
        // 100, so these tasks end with the completion code.
        if ((this.mCurrentGreenType == GDS_ROMOTEIMPORT_PARAMS_CONFIG || this.mCurrentGreenType == GDS_ROMOTEEXPORT_PARAMS_CONFIG || this.mCurrentGreenType == OBD_UPGRADE_REMOTE) && (progress == 100)) {
            errorCode = ErrorCode.TASK_COMPLETE.getCode();
            progress = 100;
        }
        // The completion code always forces 100. Any other nonzero code resets the bar to 0 before
        // the error is shown.
        if (errorCode == ErrorCode.TASK_COMPLETE.getCode()) {
            progress = 100;
        } else if (errorCode == 0) {
            //正常的响应错误码
        } else {
            progress = 0;
        }
        if (errorCode == 0) {
            mMainActivity.setGDSLoadingProgress(progress);
        } else {
            showErrorText(type, errorCode);
            freeUpdateTimer();
            mMainActivity.hideGDSConfigLoadingDialog();
        }
    }

    private void setBaseInfo(GDSBaseInfoEntity gdsBaseInfoEntity) {
        // Does nothing until the view exists or when no entity is given.
        if (mBaseInfoView != null && gdsBaseInfoEntity != null) {
            mBaseInfoView.mGDSVersionTextView.setText(gdsBaseInfoEntity.mGDSVersion);
            mBaseInfoView.mOBDVersionTextView.setText(gdsBaseInfoEntity.mOBDVersion);
            mBaseInfoView.mEngineModelTextView.setText(gdsBaseInfoEntity.mEngineModel);
        }
    }

    private void setBaseInfoView() {
        mBaseInfoView = new BaseInfoView();
        mBaseInfoView.addView();
        setModuleStatus();
    }

}
