/*
 * Runs a device settings page that shows one panel at a time in mAddLayout, chosen by a radio
 * button: base info, OBD data, six-axis values, driving-behaviour counters, GDS and OBD upgrades,
 * and config file import and export. Device pushes arrive in deviceMsgCallback and reach the views
 * through mUpdateHandler, while device queries run in AsyncTasks and RxJava on background
 * executors. A config or upgrade run starts in exportTask or upgradeTask. SchTimerTask then polls
 * progress every second and posts a GreenDriveTaskEvent, which updateLabelStatus turns into dialog
 * progress or a result text. init in onCreate relies on onAttach having already stored the host
 * MainActivity.
 */
package com.prirotor.mdvr.direct.fragment;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.OBD.Upgrade.HttpPostUtil;
import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.LoadGuideActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.EngineType;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.OBDDataView;
import com.prirotor.mdvr.direct.entity.OBDUpgradeView;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.FormatDateUtil;
import com.prirotor.mdvr.direct.util.ObdUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WordToHtmlUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.AddPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绿色驾驶（GDS）界面
 *
 * 绿色驾驶设置界面
 *
 * Fragment that lays out the green-drive screen in mAddLayout: a panel of four config file
 * operations and a panel of driver-behaviour rows. Each operation keeps its own task id and result
 * field, so the four runs never share state.
 *
 * Green-drive device page that shows either base info (GDS, OBD, engine model) or six-axis data
 * inside mAddLayout, with a popup for capturing and saving serial port log text.
 */
public class FragmentDeviceGreenDrive extends BaseFragment implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener,
        STNetDeviceCallback {
    private static final boolean DEBUG = true;
    private static final String TAG = "FragmentDeviceGreenDrive";
    /**
     * Last six-axis sample received from the device. It is static, so every instance shares it and
     * it outlives this one. setModuleStatus reports six-axis as normal as soon as any sample has
     * been stored.
     */
    private static X6Info mX6Info;
    /**
     * State codes kept in mCurrentState and passed to QueryRealtimeFaultAsyncTask. Only sBaseInfo
     * and sAdjustSix make that task call the device; the other codes only trigger the parent's
     * load and unLoad. The values are compared with ==, so they must stay distinct.
     */
    private static int sAdjustSix = 9, sBaseInfo = 1, sDriveBehavior = 4, sGdsFirmwareUpgrade = 6, sImportConFile = 5,
            sLoadingTutorial = 8, sObdCalibrationUpgrade = 7, sObdData = 2, sSixAxis = 3;
    /**
     * Message codes for mUpdateHandler. OBD_DATA carries a GdsObdInfo, UPDATA_SERIALPORTMSG
     * carries log text for the serial-port popup, and UPDATE_MPDULE_DATA only asks for the module
     * status text to be rebuilt.
     */
    private static final int OBD_DATA = 1;
    private static final int UPDATA_SERIALPORTMSG = 2;
    private static final int UPDATE_MPDULE_DATA = 3;
    private static final int UPGRADE_TIME = 100;
    /**
     * Starting value of each s...ResultCode field, meaning no outcome has been recorded yet.
     */
    private static final int DEFAULT_RESULT_CODE = 9999;
    /**
     * Progress sent with the device's UPEVENTSTATUS notification, which marks the end of a
     * device-side run.
     */
    private static final int COMPLETE_PROGRESS = 100;
    /**
     * SchTimerTask poll kinds: EXPORT_FILE queries getExportFileProcess and IMPORT_FILE queries
     * getImportFileProcess. U_UPGRADE_FILE (2) and REMOTE_UPGRADE_FILE (3) share the same field,
     * so all four values must stay different.
     */
    private static final int EXPORT_FILE = 0;
    private static final int IMPORT_FILE = 1;
    /**
     * Task types for config and upgrade runs. They are stored in mCurrentGreenType and used as the
     * type of every GreenDriveTaskEvent. showErrorText and startUpdaterTimer use them to pick a
     * text view and a progress query.
     */
    public static final int GDS_UIMPORT_PARAMS_CONFIG = 0;
    public static final int GDS_UEXPORT_PARAMS_CONFIG = 1;
    public static final int GDS_ROMOTEIMPORT_PARAMS_CONFIG = 2;
    public static final int GDS_ROMOTEEXPORT_PARAMS_CONFIG = 3;
    public static final int GDS_UPGRADE_UDISK = 4;
    public static final int GDS_UPGRADE_REMOTE = 5;
    public static final int OBD_UPGRADE_REMOTE = 6;
    /**
     * SchTimerTask uses U_UPGRADE_FILE to query GDS upgrade progress; any fileType other than 0, 1
     * and 2 falls to the remote upgrade query.
     */
    private static final int U_UPGRADE_FILE = 0x02;
    private static final int REMOTE_UPGRADE_FILE = 0x03;
    /**
     * Passed to setProgress to choose which panel gets the timeout text and which estimate timer
     * is cancelled.
     */
    private static final int UPGRADE_TYPE_GDS = 0X01;
    private static final int UPGRADE_TYPE_OBD = 0X02;
    /**
     * Set lazily on the config executor by startUpdateUploadStatus. stopUpdateUploadStatus does
     * nothing while this is still null.
     */
    GeneralImpl mGeneral;
    /**
     * Current panel or pending action. The main thread writes it, and so does
     * QueryRealtimeFaultAsyncTask in the background. The 60-second timer thread reads it, and
     * onSaveInstanceState stores it.
     */
    private int mCurrentState = sBaseInfo;// 默认基本信息界面
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the visible panel. Every panel's addView appends to it, and resetViewValue empties it
     * before a new panel is built.
     */
    private FrameLayout mAddLayout;
    private BaseInfoView mBaseInfoView;
    // 配置文件视图
    private ConfigFileView mConfigFileView;
    private GDSLoadingCourse mGDSLoadingCourse;
    // 升级视图
    private GDSUpgradeView mGdsUpgradeView;
    private RadioGroup mGreenRadioGroup;
    /**
     * Latest OBD sample delivered through mUpdateHandler. It is kept even when no OBD panel
     * exists, so setOBDDataView and setModuleStatus can use it later.
     */
    private GdsObdInfo mObdInfo;
    private OBDDataView mOBDDataView;
    private SixAxisView mSixAxisView;
    /**
     * Only one query task runs at a time, because startAsyncTask cancels the previous one before
     * it starts the next.
     */
    private QueryRealtimeFaultAsyncTask mQueryRealtimeFaultAsyncTask;
    /**
     * When this is a FragmentProfile, each QueryRealtimeFaultAsyncTask calls its load before the
     * work and its unLoad afterwards.
     */
    private Fragment mParentFragment;//Fragment的父亲对象
    private DriveBehaviorView mDriveBehaviorView;
    /**
     * Process-wide SDK singleton used for almost every device call in this class.
     */
    private static final GeneralImpl mGeneralImpl = GeneralImpl.getInstance();
    private static String CURRENTITEM = "CURRENT_ITEM";
    // handler对象
    private Handler mUpdateHandler;
    /**
     * Fires every 60 s and starts a base info query only while that panel is current.
     */
    private Timer mRealTimeStateTimer;
    /**
     * The single progress poller that is running. freeUpdateTimer cancels it together with
     * mUpdateTimer.
     */
    private SchTimerTask mSchTimerTask;// 定时器任务
    /**
     * File suffixes and folders, relative to the root FileUtils uses. OBD calibration packages are
     * .zip files holding a .txt engine list and a .bin image. GDS upgrade images are .CRC files,
     * and config files are .gdp. MDVR_GDS and MDVR_OBD name the same folder.
     */
    private static final String MDVR_OBD_Zip_Txt_Suffix = "txt";
    private static final String MDVR_OBD_Zip_Suffix = "zip";
    private static final String MDVR_OBD_Zip_Bin_Suffix = "bin";
    private static final String MDVR_GDS_CRC_Suffix = "CRC";
    private static final String MDVR_CONFIG = "GDS/MDVR/Config";
    private static final String MDVR_CONFIG_SUFFIX = "gdp";
    private static final String MDVR_CONFIG_FileName = "/config.gdp";
    /**
     * Path of the .gdp file chosen for remote import. The remote import OK handler sets it just
     * before the run, and the request code reads it on a background thread. It is static, so all
     * instances share it.
     */
    private static String MDVR_CONFIG_IMPORT_FILEPATH = "";
    private static final String MDVR_GDS = "GDS/MDVR/OBD";
    private static final String MDVR_OBD = "GDS/MDVR/OBD";
    private static final String MDVR_OBD_TEMP = "GDS/MDVR/OBD/TEMP";
    // 上下文
    private Context mContext;//上下文对象
    /**
     * Type of the run started last. Device notifications and GETPROGRESS replies carry no type, so
     * their events are tagged with this value.
     */
    private int mCurrentGreenType;
    private int mCurrentTaskId;
    /**
     * Fetches the OBD version and engine type for the OBD upgrade panel; it is replaced each time
     * that tab opens.
     */
    private QueryVersionTask mQueryVersionTask;
    /**
     * Timer thread that runs mSchTimerTask once a second for the active run.
     */
    private Timer mUpdateTimer;
    private TimerTask mTimerTask;
    /**
     * Maps a calibration package's base name (the zip name without its extension) to the first
     * .bin in its unpacked folder. A name is added only when its engine list produced entries and
     * a .bin exists. Names already present are not scanned again.
     */
    private HashMap<String, File> obdBinFileMap = new HashMap<>();
    /**
     * Per file name, maps hex engine code strings to the engine type names shown in the demarcate
     * spinner.
     * 标定车型与标定文件的映射关系
     */
    private HashMap<String, HashMap<String, String>> engineTypeFileMap = new HashMap<>();
    /**
     * GDS upgrade images (.CRC files in the OBD folder). The list is reloaded on every onResume
     * and offered by GDSUpgradeView.
     */
    private ArrayList<File> mGDSUpgradeFileList = new ArrayList<>();
    private final Timer mTimer = new Timer();
    private final int period = 10;
    private final int delay = 420000;
    /**
     * Task id and result fields come in pairs, one pair per operation. Each OK handler sets its
     * pair to its own negative value (-1 to -4) before starting, so each operation has a distinct
     * not-yet-reported state.
     */
    // 绿色驾驶配置文件导入任务id
    private int mGDSUImportTaskId = -1;
    /**
     * Volatile because these task results are written from background threads.
     * The request results are volatile so a value written inside call() is visible to the thread
     * that later reads it.
     */
    // 绿色驾驶配置文件导入请求结果
    private volatile int mGDSUImportRequestResult = -1;
    /**
     * Result fields are volatile so a value written on one thread is seen at once by reads on
     * another.
     */
    // 绿色驾驶配置文件导入结果
    private volatile int mGDSUImportResult = -1;
    private int sGDSUImportResultCode = DEFAULT_RESULT_CODE;
    // 绿色驾驶配置文件导出任务id
    private int mGDSUExportTaskId = -2;
    // 绿色驾驶配置文件导出请求结果
    private volatile int mGDSUExportRequestResult = -2;
    // 绿色驾驶配置文件导出结果
    private volatile int mGDSUExportResult = -2;
    /**
     * The U-disk export branch of MockSecheduleRunnable writes the code it displays here: the
     * failure code on timeout, the request result, or the final result.
     */
    private int sGDSUExportResultCode = DEFAULT_RESULT_CODE;
    // 绿色驾驶配置文件远程导入任务id
    private int mGDSRemoteImportTaskId = -3;
    // 绿色驾驶配置文件远程导入请求结果
    private volatile int mGDSRemoteImportRequestResult = -3;
    // 绿色驾驶配置文件远程导入结果
    private volatile int mGDSRemoteImportResult = -3;
    private int sGDSRemoteImportResultCode = DEFAULT_RESULT_CODE;
    // 绿色驾驶配置文件远程导出任务id
    private int mGDSRemoteExportTaskId = -4;
    // 绿色驾驶配置文件远程导出请求结果
    private volatile int mGDSRemoteExportRequestResult = -4;
    // 绿色驾驶配置文件远程导出结果
    private volatile int mGDSRemoteExportResult = -4;
    private int sGDSRemoteExportResultCode = DEFAULT_RESULT_CODE;
    // 绿色驾驶升级任务id
    private int mGDSUUpgradeTaskId = -5;
    // 绿色驾驶升级请求结果
    private volatile int mGDSUUpgradeRequestResult = -5;
    // 绿色驾驶升级结果
    private volatile int mGDSUUpgradeResult = -5;
    private int sGDSUUpgradeResultCode = DEFAULT_RESULT_CODE;
    /**
     * Remote GDS upgrade id, request result and result, with -6 as the unset value. The ticker in
     * remoteUpgradeGDS stops estimating progress while the id equals -6, so resetConfigValue also
     * switches that estimate off.
     */
    private int mGDSRemoteUpgradeTaskId = -6;
    private volatile int mGDSRemoteUpgradeRequestResult = -6;
    private volatile int mGDSRemoteUpgradeResult = -6;
    private int sGDSRemoteUpgradeResultCode = DEFAULT_RESULT_CODE;
    /**
     * 远程升级OBD任务Id
     */
    private int mOBDRemoteUpgradeTaskId = -7;
    /**
     * Request result for the remote OBD upgrade. The task id above is passed as an argument to
     * upgradeRemoteOBD, and the OK handler resets it to -7 before each run.
     */
    private volatile int mOBDRemoteUpgradeRequestResult = -7;
    /**
     * 远程升级OBD的状态
     */
    private volatile int mOBDRemoteUpgradeResult = -7;
    private int sOBDUpgradeResultCode = DEFAULT_RESULT_CODE;
    /**
     * Gates sendMessage: OBD text reaches the serial-port popup only while this is true. The
     * popup's open button sets it, and its cancel and save buttons clear it.
     */
    private boolean startWrite = false;
    /**
     * Parses the X6 JSON string of a device push into X6Info.
     */
    private Gson gson = new Gson();
    private boolean isMockedProgress = false;
    private int mUpgradeAddTime = 0;
    /**
     * QueryRealtimeFaultAsyncTask fills this in the background. onPostExecute copies it to the
     * base info views on the main thread, and so does a return to that tab.
     */
    private GDSBaseInfoEntity mGDSBaseInfoEntity;
    /**
     * Tick limit for the remote GDS progress estimate. With one tick per second it spans about 120
     * s, and progress is remoteGDSCount * 100 / 120.
     */
    private int remoteGDSUpgradeWait = 120;
    /**
     * Ticks counted so far by the remote GDS estimate timer; reset to 0 when a run is accepted.
     */
    private int remoteGDSCount = 0;
    private Timer remoteGDSUpgradeProcessTimer;
    /**
     * OBD counterparts of the remote GDS wait, count and timer. setProgress and
     * setRemoteOBDUpgradeResult cancel this timer.
     */
    private int remoteOBDUpgradeWait = 320;
    private int remoteOBDCount = 0;
    private Timer remoteOBDUpgradeProcessTimer;
    /**
     * While true, onKey consumes the release of the back key.
     */
    private boolean isUpgrade;
    /**
     * 终端IP
     */
    private String mGetSaveIp;
    // MainActivity引用
    private MainActivity mMainActivity;
    /**
     * OBD upgrade panel. QueryVersionTask and remoteUpgradeOBD read its views without null checks,
     * so it must be built before they run.
     */
    private OBDUpgradeView mObUpgradeView;
    /**
     * Drives the once-per-second refresh of the behaviour counters. It is replaced on each visit
     * to that panel and cancelled in onDestroy.
     */
    private Timer mDriverActionTimer = new Timer();

    /**
     * Puts all seven id, request and result triples back to their unset values (-1 to -7) at once.
     * Finishing one run therefore also clears any other run's pending state. The s...ResultCode
     * fields are not touched. The unset values matter because the wait loops watch for a field to
     * move away from them.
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
        /**
         * GDS firmware version from queryVersionInfo, or an empty string when that query returns
         * null.
         */
        String mGDSVersion;
        String mOBDVersion;
        /**
         * Raw enginetype string from the device, shown on the base info panel without conversion.
         */
        String mEngineModel;
    }

    /**
     * Builds the handler and an empty base info entity. No view work can happen here because the
     * layout does not exist yet.
     */
    public FragmentDeviceGreenDrive() {
        super();
        // Handler() binds to the looper of the thread that constructs the fragment, so its
        // messages and posted runnables run there. Background code posts to it to reach that
        // thread.
        mUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case OBD_DATA:
                        // Stored even when the OBD panel is not open, so the panel can show it as
                        // soon as it is created.
                        mObdInfo = (GdsObdInfo) msg.obj;
                        if (mObdInfo != null && mOBDDataView != null) {
                            mOBDDataView.setObdInfo(mObdInfo);
                        }
                        break;
                    case UPDATA_SERIALPORTMSG:
                        // Needs mBaseInfoView, which initViews creates. sendMessage only sends
                        // this while startWrite is true, and only that view's button sets the
                        // flag.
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

    /**
     * Creates a fragment without arguments. The host calls setParentFragment separately if it
     * wants load indicators.
     */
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

    /**
     * Makes sure the OBD folder exists and reloads the list of .CRC upgrade images. It then
     * switches OBD upload reporting on off the main thread; onPause switches it off again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //默认不存在文件夹需要新建
        if (!FileUtils.isFileExist(MDVR_OBD)) {
            FileUtils.createMrdirs(MDVR_OBD);
        }
        //获取升级文件
        mGDSUpgradeFileList = FileUtils.getFile(MDVR_OBD, MDVR_GDS_CRC_Suffix);
        // Runs on the RxJava io pool. The return value is ignored and failures are only logged.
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
        // Switches OBD upload reporting off on the single config executor, so the call queues
        // behind any config task or query already waiting there.
        Observable.fromCallable(() -> {
            mGeneralImpl.setObdUploadInfoMask(false);
            return 0;

        }).subscribeOn(io.reactivex.schedulers.Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe(integer -> {
        }, e -> {
            Log.e("ai", e.getMessage());
        });

    }

    private final int PERIOD = 60 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any run starts, since updateLabelStatus only receives
        // GreenDriveTaskEvent while registered. onDestroy unregisters.
        registerEventBus();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // onAttach sets mMainActivity, and Android calls it before onCreate, so the reference is
        // non-null here. The IP forms the host part of the OBD version URL.
        mGetSaveIp = ((MyApp) mMainActivity.getApplication()).getIp();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENTITEM, mCurrentState);
    }

    /**
     * Only a FragmentProfile parent receives load and unLoad calls around each query.
     */
    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    /**
     * Called by the device SDK for pushed messages on the SDK's own thread, so view updates go
     * through mUpdateHandler or EventBus. size1 and size2 are ignored, and the whole array is
     * decoded as UTF-8 JSON.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int size1, int size2) {
        if (bytes == null) {
            // A null payload is dropped without logging.
            return;
        }
        String dataString = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        LogManager.d(TAG, "deviceMsgCallback is " + dataString);
        try {
            JSONObject rootObj = new JSONObject(dataString);
            if (rootObj.has("PARAM")) {
                JSONObject paramObj = rootObj.getJSONObject("PARAM");
                // OBD_DATA is queued before UPDATE_MPDULE_DATA on the same handler, so the status
                // rebuild already sees the new mObdInfo.
                if (paramObj.has("OBD")) {
                    String obdDataString = paramObj.getString("OBD");
                    sendObdMessage(ObdUtils.parseJson(obdDataString));
                    // Forwards the raw OBD JSON to the serial-port log popup, but only while
                    // capture is on.
                    sendMessage(obdDataString);
                    mUpdateHandler.sendEmptyMessage(UPDATE_MPDULE_DATA);
                }
                // One message may carry both an OBD part and an X6 part, and each part triggers
                // its own status rebuild.
                if (paramObj.has("X6")) {
                    String x6DataString = paramObj.getString("X6");
                    // The sample is stored even without a six-axis panel, so setModuleStatus can
                    // report the sensor as present.
                    setX6InfoData(gson.fromJson(x6DataString, X6Info.class));
                    mUpdateHandler.sendEmptyMessage(UPDATE_MPDULE_DATA);
                }
            } else if (rootObj.has("KEY") && "UPEVENTSTATUS".equals(rootObj.getString("KEY"))) {
                int errorCode = getErrorCode(rootObj);
                // Example: PARAM.ERRORCODE 0 during a remote import posts (type 2, code 0,
                // progress 100), and updateLabelStatus turns that into the completion code.
                EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(mCurrentGreenType, errorCode, COMPLETE_PROGRESS));
            }
        } catch (JSONException e) {
            // A malformed payload only logs and posts nothing. So does an UPEVENTSTATUS that has
            // PARAM but no ERRORCODE.
            LogManager.e(TAG, "deviceMsgCallback is " + e.getMessage());
        }
    }

    /**
     * Returns -1 when the message has no PARAM object. Otherwise ERRORCODE must be present, or
     * getInt throws JSONException to the caller.
     */
    private int getErrorCode(JSONObject rootObj) throws JSONException {
        if (!rootObj.has("PARAM")) {
            return -1;
        }
        JSONObject paramObj = rootObj.getJSONObject("PARAM");
        return paramObj.getInt("ERRORCODE");
    }

    @Override
    public void initViews(View... views) {
        // Hides the six-axis tab when the build flag is off, and the tutorial tab outside Chinese
        // locales. It then wires the radio group and shows base info as the first panel.
        if (!VersionManager.common_GreenDrive_showGreenDriveSixAxisStatus) {
            views[0].findViewById(R.id.green_drive_sixaxis_data).setVisibility(View.GONE);
            views[0].findViewById(R.id.divider3).setVisibility(View.GONE);
        }
        if (!"zh".equals(Locale.getDefault().getLanguage())) {
            views[0].findViewById(R.id.green_drive_loading_tutorial).setVisibility(View.GONE);
            views[0].findViewById(R.id.divider7).setVisibility(View.GONE);
        }
        mAddLayout = (FrameLayout) views[0].findViewById(R.id.green_drive_linearlayout);
        // Every panel inflates with this inflater, so it must be set before any addView runs.
        mLayoutInflater = LayoutInflater.from(getActivity());
        mGreenRadioGroup = (RadioGroup) views[0].findViewById(R.id.green_drive_radiogroup);
        mGreenRadioGroup.setOnCheckedChangeListener(this);
        // Matches the default mCurrentState of sBaseInfo.
        setBaseInfoView();
    }

    @Override
    public void doBusiness(Context context) {
        // Starts the 60-second base info refresh, which fires at once, switches upload status
        // reporting on and subscribes to device pushes.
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
        // When shown again, re-queries the current panel and resumes reporting and device pushes.
        // When hidden, cancels the query and stops both.
        if (!hidden) {
            startAsyncTask(mCurrentState);
            startUpdateUploadStatus();
            BaseBiz.registerDevMsgCallback(this);
        } else {
            if (mQueryRealtimeFaultAsyncTask != null) {
                mQueryRealtimeFaultAsyncTask.cancel(true);
                mQueryRealtimeFaultAsyncTask = null;
            }
            stopUpdateUploadStatus();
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
        // Runs on the main thread for events posted by the poll timer and by deviceMsgCallback.
        // Code 0 means the run is still going and only moves the progress bar. Any other code ends
        // the run: its message goes to the task's text view, the poller stops and the dialog
        // closes.
        int type = event.getType();
        int progress = event.getProgress();
        int errorCode = event.getErrorCode();
        // For remote import, remote export and remote OBD upgrade, a progress of 100 with code 0
        // counts as finished. deviceMsgCallback posts UPEVENTSTATUS with progress 100, so these
        // tasks end with the completion code unless the device reports an error code.
        if ((this.mCurrentGreenType == GDS_ROMOTEIMPORT_PARAMS_CONFIG || this.mCurrentGreenType == GDS_ROMOTEEXPORT_PARAMS_CONFIG || this.mCurrentGreenType == OBD_UPGRADE_REMOTE) && (progress == 100) && errorCode == 0) {
            // Example: a remote export event (type 3, code 0, progress 100) is rewritten to the
            // completion code here.
            errorCode = ErrorCode.TASK_COMPLETE.getCode();
            progress = 100;
        }
        // Completion forces progress to 100 and an error forces 0. Progress is only passed on when
        // the code is 0.
        if (errorCode == ErrorCode.TASK_COMPLETE.getCode()) {
            progress = 100;
        } else if (errorCode == 0) {
            //正常的响应错误码
        } else {
            progress = 0;
        }
        if (errorCode == 0) {
            // Example: a U-disk export event (type 1, code 0, progress 40) moves the loading
            // dialog to 40%.
            mMainActivity.setGDSLoadingProgress(progress);
        } else {
            // The completion code also reaches this branch whenever its value is not 0. Success is
            // therefore displayed through showErrorText, coloured by parseCodeColor.
            showErrorText(type, errorCode);
            // Stops the SchTimerTask so it posts no further events for this run.
            freeUpdateTimer();
            mMainActivity.hideGDSConfigLoadingDialog();
        }
    }

    private void setBaseInfo(GDSBaseInfoEntity gdsBaseInfoEntity) {
        // Does nothing when the base panel has not been built yet.
        if (mBaseInfoView != null && gdsBaseInfoEntity != null) {
            mBaseInfoView.mGDSVersionTextView.setText(gdsBaseInfoEntity.mGDSVersion);
            mBaseInfoView.mOBDVersionTextView.setText(gdsBaseInfoEntity.mOBDVersion);
            mBaseInfoView.mEngineModelTextView.setText(gdsBaseInfoEntity.mEngineModel);
        }
    }

    private void setBaseInfoView() {
        // A new view, and with it a new popup and log text view, is made on every visit. The
        // handler appends log text to whichever view was made last.
        mBaseInfoView = new BaseInfoView();
        mBaseInfoView.addView();
        setModuleStatus();
    }


    private void setModuleStatus(){
        // May run from a handler message after the fragment has left its activity; it then does
        // nothing.
        if (getActivity() == null) return;
        String obdStatus = getActivity().getResources().getString(R.string.green_drive_obd_status);
        String obdDataStatus = getActivity().getResources().getString(R.string.green_drive_obd_data_status);
        String sixAxisStatus = getActivity().getResources().getString(R.string.green_drive_SixAxis_status);
        if (mBaseInfoView != null) {
            TextView moduleStatusTextView = mBaseInfoView.mModuleStatusTextView;
            moduleStatusTextView.getText().toString();

            // Builds three lines: OBD data, OBD link and six-axis. Each OBD line reads normal only
            // when its status field is 0, and six-axis reads normal once any X6 sample has been
            // stored. Example: pick status 0, OBD status 1 and no sample give normal, not
            // available, not available.
            String newText = obdDataStatus;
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
        // Seeds the new panel with the last OBD sample, so it is not empty until the next device
        // push.
        mOBDDataView = new OBDDataView(mMainActivity, mLayoutInflater, mAddLayout);
        mOBDDataView.addView();
        if (mObdInfo != null) {
            mOBDDataView.setObdInfo(mObdInfo);
        }
    }

    private void setObdUpgradeView(){
        // Creates the OBD upgrade panel; onCheckedChanged then fills its spinners and attaches its
        // listeners.
        mObUpgradeView = new OBDUpgradeView(mMainActivity, mLayoutInflater, mAddLayout);
        mObUpgradeView.addView();
    }

    /**
     * 导出任务处理方法
     */
    private void exportTask(int taskId) {
        // The run is tagged first, so events from the poller and from the device map to this task.
        mCurrentGreenType = taskId;
        // Shows the executing text on the config row before the request goes out; upgrade types
        // leave their text as is.
        beforeExport(taskId);
        // The request runs on the single config executor, so it waits behind any query or config
        // call queued there, and its result comes back on the main thread. A result of 0 opens the
        // progress dialog and starts the one-second poller. Any other result is displayed at once
        // on the task's row.
        Observable.create((ObservableOnSubscribe<Integer>) e -> e.onNext(executeExportTask(taskId)))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == 0) {
                        mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), FragmentGDSExportLoadingDialog.TYPE_LOADING, getResources().getColor(R.color.execute_success));
                        startUpdaterTimer(taskId);
                    } else {
                        showErrorText(taskId, result);
                    }
                }, e -> {
                    Log.e("ai", e.getMessage());
                });
    }


    private void upgradeTask(int taskId, Object... values) {
        // Same flow as exportTask, except that the request runs on the io pool, extra values go
        // through to executeExportTask and the dialog opens in upgrade mode.
        mCurrentGreenType = taskId;
        beforeExport(taskId);
        Observable.create((ObservableOnSubscribe<Integer>) e -> e.onNext(executeExportTask(taskId, values)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == 0) {
                        mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), FragmentGDSExportLoadingDialog.TYPE_UPGRADE, getResources().getColor(R.color.execute_success));
                        startUpdaterTimer(taskId);
                    } else {
                        showErrorText(taskId, result);
                    }
                }, e -> {
                    Log.e("ai", e.getMessage());
                });
    }


    private void beforeExport(int taskId) {
        // Each of the four config types writes the executing message to its own row, coloured by
        // parseCodeColor; other types do nothing. mConfigFileView must exist for these types.
        // mContext must still be set, and onDetach clears it.
        if (taskId == GDS_UEXPORT_PARAMS_CONFIG) {
            if (mContext != null) {
                mConfigFileView.mExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        } else if (taskId == GDS_UIMPORT_PARAMS_CONFIG) {
            if (mContext != null) {
                mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        } else if (taskId == GDS_ROMOTEIMPORT_PARAMS_CONFIG) {
            if (mContext != null) {
                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                    mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                } else {
                    mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                }
            }
        } else if (taskId == GDS_ROMOTEEXPORT_PARAMS_CONFIG) {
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


    private int executeExportTask(int taskId, Object... values) {
        // Runs on a background thread and only sends the request. A result of 0 means the device
        // accepted it; progress is then polled separately. Each branch stores its request result
        // in that task's volatile field.
        int result = 0;
        if (taskId == GDS_UEXPORT_PARAMS_CONFIG) {
            int[] errorCodeList = new int[1];
            result = mGeneralImpl.exportGDSConfigFile(errorCodeList);
            mGDSUExportRequestResult = result;
        } else if (taskId == GDS_UIMPORT_PARAMS_CONFIG) {
            int[] errorCodeList = new int[1];
            result = mGeneralImpl.importGDSConfigFile(errorCodeList);
            mGDSUImportRequestResult = result;
            // For U-disk import, the id returned through the one-element array becomes the task
            // id; the U-disk export branch does not keep it.
            mGDSUImportTaskId = errorCodeList[0];
        } else if (taskId == GDS_ROMOTEIMPORT_PARAMS_CONFIG) {
            // Remote import sends the .gdp file chosen by the import OK handler. Every remote call
            // here passes 0 as its second argument.
            result = mGeneralImpl.remoteImportGDSConfig(MDVR_CONFIG_IMPORT_FILEPATH, 0);
            mGDSRemoteImportRequestResult = result;
        } else if (taskId == GDS_ROMOTEEXPORT_PARAMS_CONFIG) {
            // Remote export writes to the fixed path GDS/MDVR/Config/config.gdp under the SD card
            // root, so the folder is created first.
            if (!FileUtils.isFileExist("GDS/MDVR/Config")) {
                FileUtils.createMrdirs("GDS/MDVR/Config");
            }
            result = mGeneralImpl.remoteExportGDSConfig(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/Config/config.gdp", 0);
            mGDSRemoteExportRequestResult = result;
            // Id 0 moves the task off its -4 unset value, which the wait loops read as the request
            // having been answered.
            mGDSRemoteExportTaskId = 0;
        } else if (taskId == GDS_UPGRADE_UDISK) {
            int[] errorCodeList = new int[1];
            result = mGeneralImpl.upgradeGDS(errorCodeList);
            mGDSUUpgradeRequestResult = result;
            mGDSUUpgradeTaskId = errorCodeList[0];
        } else if (taskId == GDS_UPGRADE_REMOTE) {
            String filePath = values[0].toString();
            // values[0] is the .CRC path. The task id is set to 0 whatever the result.
            result = mGeneralImpl.upgradeRemoteGDS(filePath, 0);
            mGDSRemoteUpgradeTaskId = 0;
        } else if (taskId == OBD_UPGRADE_REMOTE) {
            String filePath = values[0].toString();
            // values[1] must be an Integer. remoteUpgradeOBD passes the engine code parsed from
            // hex, so a list key 1A arrives as 26.
            int engineType = (Integer) values[1];
            // mOBDRemoteUpgradeTaskId is still -7 here, because the OK handler sets it just before
            // the run.
            result = mGeneralImpl.upgradeRemoteOBD(filePath, mOBDRemoteUpgradeTaskId, engineType);

        } else {
            // An unknown task type fails with -1 without calling the device.
            result = -1;
        }
        return result;
    }

    private void showErrorText(int taskId, int result) {
        // Picks the row for the task. Every type not listed, including OBD_UPGRADE_REMOTE, uses
        // the OBD upgrade panel. That panel and mContext must exist, since neither is
        // null-checked.
        TextView errorInfoTextView;
        if (taskId == GDS_UIMPORT_PARAMS_CONFIG) {
            errorInfoTextView = mConfigFileView.mImportConfigErrorInfoTextView;
        } else if (taskId == GDS_UEXPORT_PARAMS_CONFIG) {
            errorInfoTextView = mConfigFileView.mExportConfigErrorInfoTextView;
        } else if (taskId == GDS_ROMOTEIMPORT_PARAMS_CONFIG) {
            errorInfoTextView = mConfigFileView.mRemoteImportConfigErrorInfoTextView;
        } else if (taskId == GDS_ROMOTEEXPORT_PARAMS_CONFIG) {
            errorInfoTextView = mConfigFileView.mRemoteExportConfigErrorInfoTextView;
        } else if (taskId == GDS_UPGRADE_UDISK){
            errorInfoTextView = mGdsUpgradeView.mUpgradeErrorTv;
        } else if (taskId==GDS_UPGRADE_REMOTE){
            errorInfoTextView = mGdsUpgradeView.mUpgradeErrorTv;
        } else {
            errorInfoTextView = mObUpgradeView.mErrorPromptTv;
        }
        // parseCode maps the numeric code to a string resource, and parseCodeColor decides between
        // the success and failure colours.
        errorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(result)));
        if (ErrorCode.parseCodeColor(result)) {
            errorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        } else {
            errorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }
    }


    private void startUpdaterTimer(int taskId) {
        // Only one poller runs at a time, so any earlier one is cancelled first.
        freeUpdateTimer();

        mUpdateTimer = new Timer();
        // The U-disk GDS upgrade polls upgrade progress, both remote upgrades poll remote
        // progress, both exports poll export progress and the two imports poll import progress.
        // Every case passes GDSCONFIG_FILE, but only the export query uses it.
        if (taskId == GDS_UPGRADE_UDISK) {
            mSchTimerTask = new SchTimerTask(taskId, U_UPGRADE_FILE, STNetDevExportFileType.GDSCONFIG_FILE);
        } else if (taskId == GDS_UPGRADE_REMOTE || taskId == OBD_UPGRADE_REMOTE) {
            mSchTimerTask = new SchTimerTask(taskId, REMOTE_UPGRADE_FILE, STNetDevExportFileType.GDSCONFIG_FILE);
        } else if (taskId == GDS_UEXPORT_PARAMS_CONFIG || taskId == GDS_ROMOTEEXPORT_PARAMS_CONFIG) {
            mSchTimerTask = new SchTimerTask(taskId, EXPORT_FILE, STNetDevExportFileType.GDSCONFIG_FILE);
        } else {
            mSchTimerTask = new SchTimerTask(taskId, IMPORT_FILE, STNetDevExportFileType.GDSCONFIG_FILE);
        }

        // First poll after 1 s, then every 1 s, until freeUpdateTimer cancels it.
        mUpdateTimer.schedule(mSchTimerTask, 1000, 1000);
    }


    /**
     * Turns a GETPROGRESS reply into an event. DEVCODE becomes the error code, and progress is
     * GETSIZE * 100 / TOTALSIZE in integer arithmetic, so 350 of 1000 gives 35. A TOTALSIZE of 0
     * makes the division throw ArithmeticException.
     */
    private MessageEvent.GreenDriveTaskEvent getTaskEntity(JSONObject jsonObject) throws JSONException {
        final int getSize = jsonObject.getInt("GETSIZE");
        final int devCode = jsonObject.getInt("DEVCODE");
        final int totalSize = jsonObject.getInt("TOTALSIZE");
        int progress = getSize * 100 / totalSize;
        return new MessageEvent.GreenDriveTaskEvent(mCurrentGreenType, devCode, progress);
    }

    /**
     * Starts a remote GDS upgrade from the given file on a BaseBiz worker. When the request is
     * accepted, progress is estimated from elapsed time, because no real progress is read here.
     * Result -1 is reported as an unstable network, and any other non-zero code as its own
     * message.
     */
    private void remoteUpgradeGDS(final File file) {
        if(mMainActivity!=null)
            mMainActivity.showUpgradeLoadingDialog();

        BaseBiz.executeMulti(new Runnable() {

            @Override
            public void run() {
                int result = mGeneralImpl.upgradeRemoteGDS(file.getPath(), 0);
                if (result == 0) {
                    mGDSRemoteUpgradeTaskId = 0;

                    remoteGDSCount = 0;
                    // A ticker left from an earlier run is cancelled before the new one starts.
                    if (remoteGDSUpgradeProcessTimer != null) {
                        remoteGDSUpgradeProcessTimer.cancel();
                        remoteGDSUpgradeProcessTimer = null;
                    }
                    remoteGDSUpgradeProcessTimer = new Timer();
                    TimerTask remoteProgressTimerTask = new TimerTask() {
                        @Override
                        public void run() {

                            // On the tick that raises the count from 119 to 120, progress is 120 *
                            // 100 / 120 = 100. setProgress treats that as a timeout and cancels
                            // this timer, so this branch only runs if a tick still arrives
                            // afterwards.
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

                            // The id was set to 0 above, so estimates stop only after
                            // resetConfigValue puts it back to -6.
                            if(mGDSRemoteUpgradeTaskId == -6){
                                return;
                            }
                            //按已等待时间估算进度
                            int progress = remoteGDSCount * 100 / remoteGDSUpgradeWait;
                            setProgress(progress,UPGRADE_TYPE_GDS);
                        }
                    };
                    // Ticks start at once and repeat every second on the Timer's own thread; their
                    // view work is posted to mUpdateHandler.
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

    private void remoteUpgradeOBD() {
        // The file spinner lists the keys of obdBinFileMap, so a selected name always has a .bin
        // entry.
        String fileName = (String) mObUpgradeView.mOBDUpgradeFileSpinner.getSelectedItem();
        // When there are no packages the spinner has no selection, and the user sees the
        // empty-file message.
        if(fileName==null||"".equals(fileName)){
            mObUpgradeView.mErrorPromptTv.setText(mContext.getResources().getString(R.string.green_drive_obd_upgrade_file_empty));
            mObUpgradeView.mErrorPromptTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        }else {
            File file = obdBinFileMap.get(fileName);
            if(file.getPath()!=null){
                // Reverse lookup: the demarcate spinner shows engine names, and the key that
                // carries the chosen name is parsed as hex, so key 1A gives 26. If several keys
                // share the name, the last one met in HashMap order wins.
                String engineType = (String) mObUpgradeView.mDemarcateSpinner.getSelectedItem();
                int engineTypeByte = -1;
                try {
                    HashMap<String, String> codeNameHashMap = engineTypeFileMap.get(fileName);
                    for (Map.Entry<String, String> entry : codeNameHashMap.entrySet()) {
                        if(entry.getValue().equals(engineType)){
                            engineTypeByte = Integer.parseInt(entry.getKey(), 16);
                        }
                    }
                    // If no name matches, the code stays -1 and nothing is started or displayed.
                    if (engineTypeByte != -1)
                        upgradeTask(OBD_UPGRADE_REMOTE, file.getPath(), engineTypeByte);
                }catch (NumberFormatException e){
                    mObUpgradeView.mErrorPromptTv.setText(getResources().getString(R.string.green_drive_file_engine_type_error));
                    mObUpgradeView.mErrorPromptTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Hides the upgrade dialog and displays the final OBD result. It resets all task fields inside
     * the same posted runnable, so the result is read before it is cleared.
     */
    private void setRemoteOBDUpgradeResult() {
        mUpdateHandler.post(new Runnable() {

            @Override
            public void run() {
                if (null != mMainActivity) {
                    mMainActivity.hideUpgradeLoadingDialog();
                }
            }
        });
        if (null != mObUpgradeView) {
            mUpdateHandler.post(new Runnable() {
                public void run() {
                    if (null != mMainActivity) {
                        mObUpgradeView.mErrorPromptTv.setText(getResources()
                            .getString(ErrorCode.parseCode(mOBDRemoteUpgradeResult)));
                        if (ErrorCode.parseCodeColor(mOBDRemoteUpgradeResult)) {
                            mObUpgradeView.mErrorPromptTv.setTextColor(getResources()
                                .getColor(R.color.execute_success));
                        } else {
                            mObUpgradeView.mErrorPromptTv.setTextColor(getResources()
                                .getColor(R.color.execute_failed));
                        }
                        resetConfigValue();
                    }
                }
            });
        }
        // If a version query exists, it is replaced by a fresh one, so the panel picks up the
        // current version and engine type.
        if (null != mQueryVersionTask) {
            mQueryVersionTask.cancel(true);
            mQueryVersionTask = null;
            mQueryVersionTask = new QueryVersionTask();
            mQueryVersionTask.execute();
        }
        if (null != remoteOBDUpgradeProcessTimer) {
            remoteOBDUpgradeProcessTimer.cancel();
            remoteOBDUpgradeProcessTimer = null;
        }
    }

    /**
     * Handles a time-based estimate: 0 to 99 updates the upgrade dialog, 100 or more is treated as
     * a timeout for the given type, and negative values are ignored. It is called from timer
     * threads, so all its work is posted to mUpdateHandler.
     */
    private void setProgress(final int progress ,final int type) {
        if(mMainActivity==null){
            return;
        }
        if (progress >= 0 && progress <100) {
            mUpdateHandler.post(new Runnable() {
                public void run() {
                    if (null != mMainActivity) {
                        mMainActivity.setUpgradeProgress(progress);
                    }
                }
            });
        } else if(progress >= 100){
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden in both cases; the type decides which timeout text is
                    // set and which timer is cancelled.
                    mMainActivity.hideUpgradeLoadingDialog();
                    if (type == UPGRADE_TYPE_GDS) {
                        //GDS
                        if(null != mGdsUpgradeView){
                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources()
                                    .getColor(R.color.execute_failed));
                        }

                        if(null != remoteGDSUpgradeProcessTimer){
                            remoteGDSUpgradeProcessTimer.cancel();
                            remoteGDSUpgradeProcessTimer=null;
                        }
                    }else if(type == UPGRADE_TYPE_OBD){
                        //OBD
                        if(null != mObUpgradeView){
                            mObUpgradeView.mErrorPromptTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                            mObUpgradeView.mErrorPromptTv.setTextColor(mContext.getResources()
                                    .getColor(R.color.execute_failed));
                        }

                        if(null != remoteOBDUpgradeProcessTimer){
                            remoteOBDUpgradeProcessTimer.cancel();
                            remoteOBDUpgradeProcessTimer=null;
                        }
                    }
                }
            });
        }

    }

    /**
     * Reports the final remote GDS result like the OBD variant, but without resetting task fields
     * or restarting a query.
     */
    private void setRemoteGDSUpgradeResult() {
        if(mMainActivity==null){
            return;
        }
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.hideUpgradeLoadingDialog();
            }
        });
        if (null != mGdsUpgradeView) {
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    mGdsUpgradeView.mUpgradeErrorTv.setText(getResources()
                        .getString(ErrorCode.parseCode(mGDSRemoteUpgradeResult)));
                    if (ErrorCode.parseCodeColor(mGDSRemoteUpgradeResult)) {
                        mGdsUpgradeView.mUpgradeErrorTv.setTextColor(getResources()
                            .getColor(R.color.execute_success));
                    } else {
                        mGdsUpgradeView.mUpgradeErrorTv.setTextColor(getResources()
                            .getColor(R.color.execute_failed));
                    }
                }
            });
        }
        if (null != remoteGDSUpgradeProcessTimer) {
            remoteGDSUpgradeProcessTimer.cancel();
            remoteGDSUpgradeProcessTimer = null;
        }
    }


    /**
     * Rebuilds the container for the chosen tab. The old panel is removed first, then the new one
     * is inflated fresh and any query or timer it needs is started. mCurrentState is set before
     * the query, so the task and the 60-second timer see the new panel.
     */
    @Override
    public void onCheckedChanged(
        RadioGroup group,
        int checkedId)
    {
        resetViewValue();
        switch (checkedId)
        {
            case R.id.green_drive_base_info:
                mCurrentState = sBaseInfo;
                setBaseInfoView();
                // Displays the cached values at once, then queries the device again.
                setBaseInfo(mGDSBaseInfoEntity);
                startAsyncTask(mCurrentState);
                break;
            case R.id.green_drive_obd_data:
                mCurrentState = sObdData;
                setOBDDataView();
                // The OBD data state does no device work in the query task; data arrives through
                // device pushes.
                startAsyncTask(mCurrentState);
                break;
            case R.id.green_drive_sixaxis_data:
                mCurrentState = sSixAxis;
                mSixAxisView = new SixAxisView();
                mSixAxisView.addView();
                // Displays the last stored sample until the next push arrives.
                setX6InfoData(mX6Info);
                setModuleStatus();
                startAsyncTask(mCurrentState);
                break;
            case R.id.green_drive_driving_behavior:
                mCurrentState = sDriveBehavior;
                mDriveBehaviorView = new DriveBehaviorView();
                mDriveBehaviorView.addView();
                // Any earlier refresh timer is cancelled, so only one ticks at a time.
                if (null != mDriverActionTimer)
                {
                    mDriverActionTimer.cancel();
                    mDriverActionTimer = null;
                }
                mDriverActionTimer = new Timer();
                mDriverActionTimer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // A Timer thread cannot touch views, so each tick moves to the UI thread
                        // to copy the counters.
                        getActivity().runOnUiThread(() -> {
                            setDriverActionViewData();
                        });
                    }
                }, 0, 1000);

                break;
            case R.id.green_drive_gds_upgrade:
                // The upgrade image list was loaded in onResume, and this panel starts no query.
                mCurrentState = sGdsFirmwareUpgrade;
                mGdsUpgradeView = new GDSUpgradeView();
                mGdsUpgradeView.addView();
                break;
            case R.id.green_drive_obd_upgrade:
                mCurrentState = sObdCalibrationUpgrade;
                setObdUpgradeView();

                //Starting the AsyncTask
                if (null != mQueryVersionTask) {
                    mQueryVersionTask.cancel(true);
                    mQueryVersionTask = null;
                }
                // A fresh version query replaces any earlier one.
                mQueryVersionTask = new QueryVersionTask();
                mQueryVersionTask.execute();
                // Scans and unpacks the calibration packages on the main thread before the
                // spinners are filled.
                getOBDUpgradeFileList();

                if(null != mObUpgradeView){
                    mObUpgradeView.mOBDUpgradeFileAdapter.clear();
                    // With no packages, both spinners stay empty.
                    if(!obdBinFileMap.isEmpty()){
                        mObUpgradeView.mOBDUpgradeFileAdapter.addAll(obdBinFileMap.keySet());
                        // Item 0 is the first key in HashMap order, which is also the spinner's
                        // first row. The engine names therefore start out matching the visible
                        // file.
                        String nameString = mObUpgradeView.mOBDUpgradeFileAdapter.getItem(0);
                        if(engineTypeFileMap.containsKey(nameString)){
                            mObUpgradeView.mDemarcateFileAdapter.clear();
                            mObUpgradeView.mDemarcateFileAdapter.addAll(engineTypeFileMap.get(nameString).values());
                        }
                    }
                }
                // Listeners are attached only after the adapters have been filled.
                setOBDFileSpinnerItemSelectedListener();
                setOBDUpgradeOnClickListener();
                break;
            case R.id.green_drive_import_confile:
                mCurrentState = sImportConFile;
                mConfigFileView = new ConfigFileView();
                mConfigFileView.addView();
                break;
            case R.id.green_drive_loading_tutorial:
                // Opens the tutorial screen; mCurrentState keeps its previous value.
                Intent mIntent = new Intent(getActivity(), LoadGuideActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    private void resetViewValue(){
        if(null != mAddLayout){
            mAddLayout.removeAllViews();
        }
    }

    private  void setX6InfoData(X6Info x6Info){
        // The sample is stored first, so a sample that arrives with no six-axis panel still counts
        // for the module status.
        mX6Info = x6Info;
        if(null != mMainActivity && null != mSixAxisView
                && null != x6Info){
            getActivity().runOnUiThread(() -> {
                // Checked again inside the runnable, because it runs later, when the fragment may
                // already have been detached.
                if(getActivity() != null && !getActivity().isFinishing() && isAdded()&&!isDetached()){
                    // Device values are in hundredths, so an X of 981 is displayed as 9.81
                    // followed by the unit string.
                    mSixAxisView.mZhouValueTextViewX.setText(String.valueOf(x6Info.X/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_g));
                    mSixAxisView.mZhouValueTextViewY.setText(String.valueOf(x6Info.Y/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_g));
                    mSixAxisView.mZhouValueTextViewZ.setText(String.valueOf(x6Info.Z/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_g));
                    mSixAxisView.mZhouValueTextViewAX.setText(String.valueOf(x6Info.AX/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_rad));
                    mSixAxisView.mZhouValueTextViewAY.setText(String.valueOf(x6Info.AY/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_rad));
                    mSixAxisView.mZhouValueTextViewAZ.setText(String.valueOf(x6Info.AZ/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_rad));
                }
            });
        }
    }

    /**
     * Fires at once and then every 60 s on its own thread. It starts a query only while base info
     * is current, and does so on the UI thread because an AsyncTask must be started there.
     */
    private void startupRealtimeStateTimer()
    {
        if (null != mRealTimeStateTimer)
        {
            mRealTimeStateTimer.cancel();
            mRealTimeStateTimer = null;
        }
        mRealTimeStateTimer = new Timer();
        mRealTimeStateTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (mCurrentState == sBaseInfo)
                {
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            startAsyncTask(mCurrentState);
                        }
                    });

                }
            }
        }, 0, 60000L);
    }

    /**
     * Replaces any running query and runs the new one on the single config executor. Queries
     * therefore never overlap each other, or the config and upload calls that share that executor.
     */
    private void startAsyncTask(int mFlag)
    {
        if (null != mQueryRealtimeFaultAsyncTask)
        {
            mQueryRealtimeFaultAsyncTask.cancel(true);
            mQueryRealtimeFaultAsyncTask = null;
        }
        mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
        mQueryRealtimeFaultAsyncTask.executeOnExecutor(Constant.mSingleExecutorServiceToGetConfig,
                mFlag);
    }

    /**
     * Stops the base info refresh; onDestroyView calls it.
     */
    private void shutdownRealtimeStateTimer()
    {
        if (null != mRealTimeStateTimer)
        {
            mRealTimeStateTimer.cancel();
            mRealTimeStateTimer = null;
        }
    }

    private void sendMessage(String mMessageString){
        // Log text is dropped unless the serial-port popup is capturing.
        if(!startWrite){
            return;
        }
        Message message = new Message();
        message.what = UPDATA_SERIALPORTMSG;
        message.obj = mMessageString;
        mUpdateHandler.sendMessage(message);
    }

    private void sendObdMessage(GdsObdInfo obdInfo){
        // obtainMessage takes a Message from the shared pool instead of allocating a new one.
        Message message = mUpdateHandler.obtainMessage();
        message.what = OBD_DATA;
        message.obj = obdInfo;
        mUpdateHandler.sendMessage(message);
    }

    private void getOBDUpgradeFileList(){
        if(FileUtils.isFileExist("GDS/MDVR/OBD")){
            List<File> files = FileUtils.getFile("GDS/MDVR/OBD","zip");
            if (files.size() >0){
                for(File file:files){
                    // Base name before the last dot, so pkg.v2.zip gives pkg.v2.
                    String nameString = file.getName().substring(0,file.getName().lastIndexOf("."));
                    // Known names are skipped. A package that lacked entries or a .bin is not in
                    // the map, so the next scan reads it again.
                    if(obdBinFileMap.containsKey(nameString)){
                        continue;
                    }
                    String tempDir = "GDS/MDVR/OBD/TEMP"+File.separator+nameString+File.separator;
                    // An existing temp folder is reused, so each package is unpacked only once.
                    if(!FileUtils.isFileExist(tempDir)){
                        FileUtils.Unzip("GDS/MDVR/OBD"+File.separator+nameString+".zip",tempDir);
                    }
                    File cmpFile = null;
                    ArrayList<File> fielList = FileUtils.getFile(tempDir,"txt");

                    if (null!=fielList && !fielList.isEmpty()){
                        cmpFile = fielList.get(0);
                    }

                    if (null != cmpFile){
                        BufferedReader br = null;
                        String str;
                        try {
                            br = new BufferedReader(new InputStreamReader(new FileInputStream(cmpFile),"GB2312"));
                            while ((str = br.readLine()) != null) {//使用readLine方法，一次读一行
                                // Re-encodes with the platform charset and decodes as UTF-8.
                                // Android's default charset is UTF-8, so the text comes out
                                // unchanged.
                                String dataString = new String(str.getBytes(),"utf-8");
                                // Lines without a comma are ignored. The key is the text before
                                // the first comma and the value is everything after it.
                                if(str.indexOf(",") != -1){
                                    // Entries for one package accumulate across lines, and a
                                    // repeated code keeps the last name read.
                                    if(engineTypeFileMap.containsKey(nameString)){
                                        engineTypeFileMap.get(nameString).put(dataString.substring(0,dataString.indexOf(",")),dataString.substring(dataString.indexOf(",")+1,dataString.length()));
                                    }else {
                                        HashMap<String,String> tempMap = new HashMap<String,String>();
                                        tempMap.put(dataString.substring(0,dataString.indexOf(",")),dataString.substring(str.indexOf(",")+1,dataString.length()));
                                        engineTypeFileMap.put(nameString,tempMap);
                                    }
                                }
                            }
                            br.close();
                        } catch (IOException e) {

                        } finally {
                            // The reader is also closed here when reading failed. The read error
                            // itself is dropped, and entries read before it are kept.
                            if (br != null) {
                                try {
                                    br.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                    // Only packages with a non-empty engine list become selectable upgrade files.
                    if(engineTypeFileMap.containsKey(nameString) && !engineTypeFileMap.get(nameString).isEmpty()){
                        File binFile = null;
                        ArrayList<File> binFileList = FileUtils.getFile(tempDir,"bin");
                        if(null != binFileList && !binFileList.isEmpty()){
                            binFile = binFileList.get(0);
                        }
                        if(null !=binFile){
                            obdBinFileMap.put(nameString,binFile);
                        }
                    }
                }
            }
        }else {
            // A missing OBD folder is created, and the maps stay as they were.
            FileUtils.createMrdirs("GDS/MDVR/OBD");
        }

    }

    /**
     * Asks the terminal over HTTP for the OBD version and engine type, and displays them on the
     * OBD upgrade panel.
     */
    private class QueryVersionTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected Map<String, String> doInBackground(Void... voids) {

            try {
                // The URL is built from the terminal IP read in init.
                byte[] data = new HttpPostUtil("http://" + mGetSaveIp
                        + "/WAP/device.rsp?opt=obd&cmd=getobdversion").send();
                // 解析返回的JSON
                String json = new String(data);
                JSONObject jsonObject = new JSONObject(json);
                //result 存在且为0时才解析
                if (jsonObject.has("result") && jsonObject.getInt("result") == 0) {
                    // getString throws if a field is missing, and the catch below then turns the
                    // whole reply into null.
                    String version = jsonObject.getString("version");
                    String enginetype = jsonObject.getString("enginetype");
                    Map<String,String> map = new HashMap<>();
                    map.put("version",version);
                    map.put("enginetype",enginetype);
                    return map;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null on any failure; onPostExecute then leaves the panel unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            // The fragment may already be detached when the reply arrives.
            if (getActivity() == null) {
                return;
            }

            if (result != null) {
                // mObUpgradeView must exist. This task only starts from the OBD upgrade tab, or
                // after an OBD upgrade result when a query already existed.
                mObUpgradeView.mVersionTextView.setText(result.get("version"));
                String enginetype = result.get("enginetype");
                if (enginetype == null) {
                    return;
                }
                // An unknown or empty engine type clears the id text.
                if ("UNKNOWN".equals(enginetype) || "".equals(enginetype)) {
                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    mObUpgradeView.mEngineModelIdTextView.setText("");
                } else {
                    // The reply gives the engine code in decimal, and it is displayed in hex, so
                    // 26 becomes 0x1a. A non-numeric value makes parseInt throw
                    // NumberFormatException.
                    int modelCode = Integer.parseInt(enginetype);
                    String value = "0x"
                            + Integer.toHexString(modelCode);
                    mObUpgradeView.mEngineModelIdTextView.setText(value);
                    // 如果不存在,则不显示发动机型号选项
                    int engineNameId = EngineType.parseCode(modelCode);
                    // -1 from EngineType.parseCode means there is no name resource for this code,
                    // so the name row is hidden.
                    if (engineNameId == -1) {
                        mObUpgradeView.mEngineModelLl.setVisibility(View.GONE);

                    } else {
                        mObUpgradeView.mEngineModelLl.setVisibility(View.VISIBLE);
                        mObUpgradeView.mEngineModelNameTextView.setText(getString(engineNameId));
                    }
                }
            }
        }
    }


    /**
     * 绿色驾驶动作值填充
     */
    private void setDriverActionViewData() {
        // Copies the behaviour counters kept on MyApp into the rows. Events with three count slots
        // show the sum of the slots and the time from slot 3 of the time array. Those arrays
        // therefore need at least three counts and four times; for example, rapid acceleration
        // counts {2, 1, 0} display as 3.
        MyApp myApp = MyApp.getInstance();
        GDSDriveActionEntity gdsDriveActionEntity = myApp.getGdsDriveActionEntity();

        // Nothing is written until the behaviour panel has been built.
        if (mDriveBehaviorView != null) {

            mDriveBehaviorView.mOverSpeedCountTv.setText(gdsDriveActionEntity.getOverSpeedCount() + "");
            mDriveBehaviorView.mOverSpeedLastTimeTv.setText(gdsDriveActionEntity.getOverSpeedLastTime());

            int[] rapidAccCount = gdsDriveActionEntity.getRapidAccCount();
            String[] rapidAccLastTime = gdsDriveActionEntity.getRapidAccLastTime();
            mDriveBehaviorView.mRapidAccCountTv.setText((rapidAccCount[0] + rapidAccCount[1] + rapidAccCount[2]) + "");
            mDriveBehaviorView.mRapidAccLastTimeTv.setText(rapidAccLastTime[3]);

            int[] rapidDecCount = gdsDriveActionEntity.getRapidDecCount();
            String[] rapidDecLastTime = gdsDriveActionEntity.getRapidDecLastTime();
            mDriveBehaviorView.mRapidDecCountTv.setText((rapidDecCount[0] + rapidDecCount[1] + rapidDecCount[2]) + "");
            mDriveBehaviorView.mRapidDecLastTimeTv.setText(rapidDecLastTime[3]);

            int runOffCount = gdsDriveActionEntity.getRunOffCount();
            String runOffLastTime = gdsDriveActionEntity.getRunOffLastTime();
            mDriveBehaviorView.mRunOffCountTv.setText(runOffCount + "");
            mDriveBehaviorView.mrunOffLastTimeTv.setText(runOffLastTime);

            int fatigueDrivingCount = gdsDriveActionEntity.getFatigueDrivingCount();
            String fatigueDrivingLastTime = gdsDriveActionEntity.getFatigueDrivingLastTime();
            mDriveBehaviorView.mFatigueDrivingCountTv.setText(fatigueDrivingCount + "");
            mDriveBehaviorView.mFatigueDrivingLastTimeTv.setText(fatigueDrivingLastTime);

            int coastingCount = gdsDriveActionEntity.getCoastingCount();
            String coastingLastTime = gdsDriveActionEntity.getCoastingLastTime();
            mDriveBehaviorView.mCoastingCountTv.setText(coastingCount + "");
            mDriveBehaviorView.mCoastingLastTimeTv.setText(coastingLastTime);

            int[] kickDownCount = gdsDriveActionEntity.getKickDownCount();
            String[] kickDownLastTime = gdsDriveActionEntity.getKickDownLastTime();
            mDriveBehaviorView.mKickDownCountTv.setText((kickDownCount[0] + kickDownCount[1] + kickDownCount[2]) + "");
            mDriveBehaviorView.mKickDownLastTimeTv.setText(kickDownLastTime[3]);

            //发动机翻缸
            int[] engineOverturnCount = gdsDriveActionEntity.getEngineOverturnCount();
            String[] engineOverturnLastTime = gdsDriveActionEntity.getEngineOverturnLastTime();
            mDriveBehaviorView.mEngineOverturnCountTv.setText((engineOverturnCount[0] + engineOverturnCount[1] + engineOverturnCount[2]) + "");
            mDriveBehaviorView.mEngineOverturnLastTimeTv.setText(engineOverturnLastTime[3]);

            int[] idleStopCount = gdsDriveActionEntity.getIdleStopCount();
            String[] idleStopLastTime = gdsDriveActionEntity.getIdleStopLastTime();
            mDriveBehaviorView.mIdleStopCountTv.setText((idleStopCount[0] + idleStopCount[1] + idleStopCount[2]) + "");
            mDriveBehaviorView.mIdleStopLastTimeTv.setText(idleStopLastTime[3]);

            int batteryAbnormalCount = gdsDriveActionEntity.getBatteryAbnormalCount();
            String batteryAbnormalLastTime = gdsDriveActionEntity.getBatteryAbnormalLastTime();
            mDriveBehaviorView.mBatteryAbnormalCountTv.setText(batteryAbnormalCount + "");
            mDriveBehaviorView.mBatteryAbnormalLastTimeTv.setText(batteryAbnormalLastTime);

        }

    }

    /**
     * 获取OBD发动机信息
     *
     * @return
     */
    private HashMap<String, String> getOBDEngineInfo() {
        // Sends the same request as QueryVersionTask, but a missing version or enginetype becomes
        // an empty string instead of failing. Returns null on a non-zero result, a missing result
        // or any exception; the base info query then shows empty OBD version and engine text.
        HashMap<String, String> hashMap;
        JSONObject jsonObject;
        try {
            byte[] data = new HttpPostUtil("http://" + mGetSaveIp
                    + "/WAP/device.rsp?opt=obd&cmd=getobdversion").send();
            // 解析返回的JSON
            String json = new String(data);
            jsonObject = new JSONObject(json);
            //result 存在且为0时才解析
            if (jsonObject.has("result") && jsonObject.getInt("result") == 0) {
                String version = "";
                if (jsonObject.has("version")) {
                    version = jsonObject.getString("version");
                }
                String enginetype = "";
                if (jsonObject.has("enginetype")) {
                    enginetype = jsonObject.getString("enginetype");
                }
                hashMap = new HashMap<String, String>();
                hashMap.put("version", version);
                hashMap.put("enginetype", enginetype);
                return hashMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将串口接收或发送数据保存为txt文档
     */
    private boolean writeSerialPortMessage(String sn, String imsi, String stringTobeWrite) {
        // Writes text to <app external files>/GDS/SerialPortLog/<sn>_<imsi>.txt and creates the
        // folder if needed. The caller passes the capture start and end times, formatted by
        // FormatDateUtil, as the two name parts. An existing file with that name is truncated.
        // Returns true only when the write and the close both finished.
        Log.i(TAG, "writeSerialPortMessage" + stringTobeWrite);
        boolean isWritten = false;

        // Without mounted external storage nothing is written, and a toast is shown instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //获取手机指定文件目录
            String Sdcardpath = getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;//保存的目录;
            File file = null;
            File logFile = null;
            String fileNameTime = sn + "_" + imsi;
            /**
             * 在Sdcardpath目录下创建txt文件
             * 命名方法为  两个参数以下划线连接
             */
            try {
                //创建文件夹目录
                file = new File(Sdcardpath + "/GDS/SerialPortLog/");
                //判断当前文件目录下是否存在该目录,不存在就进行创建
                if (!file.exists()) {
                    file.mkdirs();
                }
                //创建文件
                logFile = new File(Sdcardpath + "GDS/SerialPortLog/" + fileNameTime + ".txt");
                //创建文件输出流对象
                FileOutputStream outStream = new FileOutputStream(logFile);
                try {
                    //将数据保存到txt文档中
                    outStream.write(stringTobeWrite.getBytes());
                } finally {
                    //关闭流对象
                    outStream.close();
                }
                //通知系统文件存在
                FileUtils.refreshFile(getActivity(), logFile);
                // Set only after the stream has closed and the file has been announced through
                // FileUtils.refreshFile.
                isWritten = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
        return isWritten;
    }


    /**
     * 刷新串口日志界面
     *
     * @param Measage
     */
    private void refreshLogView(TextView view, String Measage) {
        // Appends the message with a timestamp and CRLF, then scrolls so the last line stays
        // visible.
        view.append(Measage + "  " + FormatDateUtil.fromDate(new Date()) + "\r\n");
        int offset = view.getLineCount() * view.getLineHeight();
        // Example: 30 lines of 40 px make 1200 px in an 800 px view, so the view scrolls to 400.
        if (offset > view.getHeight()) {
            view.scrollTo(0, offset - view.getHeight());
        }
    }

    @Override//监听键盘事件
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes only a back-key release while isUpgrade is true; every other key goes on to the
        // dialog's default handling.
        Log.d(TAG, "onKey(" + KeyEvent.keyCodeToString(keyCode) + ")");
        return (keyCode == KeyEvent.KEYCODE_BACK)
                && (KeyEvent.ACTION_UP == event.getAction()) && isUpgrade;
    }

    /**
     * 设置OBD远程升级按钮监听
     */
    private void setOBDUpgradeOnClickListener() {
        // A new confirmation dialog is made on every click. OK resets the OBD id and result to -7
        // so the run starts from its unset value, then checks the selection and starts the
        // upgrade.
        if (mObUpgradeView != null){
            mObUpgradeView.mOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FragmentCommonDialog dialog = new FragmentCommonDialog();
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            mOBDRemoteUpgradeTaskId = -7;
                            mOBDRemoteUpgradeResult = -7;
                            remoteUpgradeOBD();
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_obd_upgrade));
                    dialog.setContent(getResources().getString(R.string.green_drive_obd_upgrade_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
        }

    }

    /**
     * 设置定标车型文件选择监听
     */
    private void setOBDFileSpinnerItemSelectedListener() {

        // Choosing another package refills the engine name spinner from that package's list. A
        // package with no list leaves the previous names in place.
        mObUpgradeView.mOBDUpgradeFileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == -1) {
                    return;
                }
                String engineType = (String) mObUpgradeView.mOBDUpgradeFileSpinner.getSelectedItem();
                if (engineTypeFileMap.containsKey(engineType)) {
                    mObUpgradeView.mDemarcateFileAdapter.clear();
                    mObUpgradeView.mDemarcateFileAdapter.addAll(engineTypeFileMap.get(engineType).values());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down what start-up created: the behaviour timer, the activity reference that
        // posted runnables check for null, EventBus, the poller, upload reporting and the device
        // push subscription.
        if (mDriverActionTimer != null) {
            mDriverActionTimer.cancel();
            mDriverActionTimer = null;
        }
        mMainActivity = null;
        unRegisterEventBus();
        freeUpdateTimer();
        stopUpdateUploadStatus();
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any load indicator on the parent here, since a cancelled AsyncTask never reaches
        // its onPostExecute.
        if (mParentFragment != null && mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).unLoad();
        }

        if (mQueryRealtimeFaultAsyncTask != null) {
            boolean isCancel = mQueryRealtimeFaultAsyncTask.cancel(true);//是否成功停止
            Log.d(TAG, "isCancel="+isCancel);
            mQueryRealtimeFaultAsyncTask = null;
        }
        shutdownRealtimeStateTimer();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, or the cast throws. Both references are used throughout
        // for resources, dialogs and progress.
        mContext = activity;
        mMainActivity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mContext is cleared here, while mMainActivity is cleared only in onDestroy. Many posted
        // runnables check one or the other before touching views.
        mContext = null;
    }


    private void freeUpdateTimer() {
        // Cancels both the Timer thread and the task, and drops the references so
        // startUpdaterTimer can create new ones.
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
     * 启动上报
     */
    private void startUpdateUploadStatus() {

        // Runs on the config executor, so it queues with the other device calls. The result is
        // ignored, and errors go to ExceptionHandler.
        Observable.fromCallable(() -> {
            if (mGeneral == null) {
                mGeneral = GeneralImpl.getInstance();
            }
            return mGeneral.setUploadStateInfo(true);
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(res -> {
                }, err -> {
                    ExceptionHandler.INSTANCE.handle(err);
                });
    }

    /**
     * 停止上报
     */
    private void stopUpdateUploadStatus() {
        // Skipped until startUpdateUploadStatus has run on its executor and set mGeneral.
        if (mGeneral != null) {
            Observable.fromCallable(() -> mGeneral.setUploadStateInfo(false))
                    .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .subscribe(res -> {
                    }, err -> {
                        ExceptionHandler.INSTANCE.handle(err);
                    });
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.device_profile_green_drive;
    }

    /**
     * 绿色驾驶--加载课程
     */
    private class GDSLoadingCourse {
        RelativeLayout mGDSLoadingCourseView;


        /**
         * Sets up a zoomable WebView and creates WordToHtmlUtil for loadcourse.doc with a width of
         * the screen width minus 10 px, so 1080 px gives 1070. It then loads my.html from the xiao
         * folder of the app's external files.
         */
        private void addView() {
            mGDSLoadingCourseView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_loadcourse, null, false);
            WebView webView = (WebView) mGDSLoadingCourseView.findViewById(R.id.gds_driver_loadcourse_wv);
            //设置WebView属性，能够执行Javascript脚本
            webView.getSettings().setJavaScriptEnabled(true);
            //WebView是否支持使用屏幕控件或手势进行缩放
            webView.getSettings().setSupportZoom(true);
            //是否显示缩放控件
            webView.getSettings().setBuiltInZoomControls(true);
            //自适应屏幕
            //设置此属性，可任意比例缩放
            webView.getSettings().setUseWideViewPort(true);
            //如果可能，使其适应屏幕
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            //获取手机屏幕宽度
            WindowManager manager = mMainActivity.getWindowManager();
            int outSize = manager.getDefaultDisplay().getWidth();
            int Html_width = outSize - 10;
            //实例化Word转化为Html工具类
            WordToHtmlUtil word = new WordToHtmlUtil(mMainActivity, "loadcourse.doc", Html_width);
            webView.loadUrl("file:///" + MyApp.getInstance().getExternalFilesDir(null) + "/xiao/" + "my.html");
            mAddLayout.addView(mGDSLoadingCourseView);
        }
    }


    /**
     * GDS upgrade panel. One confirmation dialog is made per panel and reused, and its listeners
     * are replaced on each button press.
     */
    private class GDSUpgradeView {
        TextView mUpgradeErrorTv;
        LinearLayout mGdsUpgradeView;
        RelativeLayout mChoiseGDSFileRl;

        /**
         * Builds a type spinner (U disk or remote) and a spinner of local .CRC files that is
         * visible only for remote, then wires the upgrade button.
         */
        private void addView() {
            mGdsUpgradeView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_gds_upgrade, null, false);
            mChoiseGDSFileRl = (RelativeLayout) mGdsUpgradeView.findViewById(R.id.gds_upgrade_upgrade_file);

            FragmentCommonDialog dialog = new FragmentCommonDialog();
            Spinner mGDSUpgradeTypeSp = (Spinner) mGdsUpgradeView.findViewById(R.id.gds_upgrade_type_sp);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mMainActivity, R.layout.spinner_item);
            mGDSUpgradeTypeSp.setAdapter(adapter);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            List<String> list = new ArrayList<String>();
            list.add(getResources().getString(R.string.green_drive_gds_upgrade_type_upan));
            list.add(getResources().getString(R.string.green_drive_gds_upgrade_type_remote));
            final String[] gdsUpgradeType = list.toArray(new String[0]);
            adapter.addAll(gdsUpgradeType);

            mGDSUpgradeTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedItem = (String) mGDSUpgradeTypeSp.getSelectedItem();
                    // Row 0 is U disk and hides the file chooser; row 1 is remote and shows it.
                    if (gdsUpgradeType[0].equals(selectedItem)) {
                        mChoiseGDSFileRl.setVisibility(View.GONE);
                    } else if (gdsUpgradeType[1].equals(selectedItem)) {
                        mChoiseGDSFileRl.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            Spinner mGDSUpgradeNativFileSp = (Spinner) mGdsUpgradeView.findViewById(R.id.gds_upgrade_native_file_sp);
            ArrayAdapter<String> fileAdapter = new ArrayAdapter<String>(mMainActivity, R.layout.spinner_item);
            mGDSUpgradeNativFileSp.setAdapter(fileAdapter);
            fileAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

            if (!mGDSUpgradeFileList.isEmpty()) {
                for (File file : mGDSUpgradeFileList) {
                    String name = file.getName();
                    // File.getName contains no separator, so lastIndexOf returns -1 and the whole
                    // name is kept.
                    fileAdapter.add(name.substring(name.lastIndexOf("/") + 1, name.length()));
                }
            }

            Button mGDSUpgradeBtn = (Button) mGdsUpgradeView.findViewById(R.id.btn_gds_upgrade);
            mGDSUpgradeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            mUpgradeErrorTv.setText("");
                            //Upgrade type 0: upgrade from the U disk
                            if (mGDSUpgradeTypeSp.getSelectedItemPosition() == 0) {
                                // The U-disk run goes through exportTask, so it uses the config
                                // executor and the loading dialog rather than the upgrade dialog.
                                mGDSUUpgradeTaskId = -5;
                                mGDSUUpgradeResult = -5;
                                exportTask(GDS_UPGRADE_UDISK);
                            } else {
                                //If the upgrade type is remote upgrade, execute the following statement
                                String selectedItem = (String) mGDSUpgradeNativFileSp.getSelectedItem();
                                File matchFile = null;
                                // Matches by substring of the file name, and with several matches
                                // the last one in the list wins. An empty list leaves matchFile
                                // null.
                                for (File file : mGDSUpgradeFileList) {
                                    if (file.getName().contains(selectedItem)) {
                                        matchFile = file;
                                    }
                                }
                                //If no matching file is found, an error message is displayed
                                if (matchFile == null) {
                                    dialog.dismiss();
                                    mUpgradeErrorTv.setText(mContext.getResources().getString(R.string.green_drive_gds_upgrade_file_empty));
                                    mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                    return;
                                }

                                // Id 0 and result -6 mark the run as started but not finished.
                                mGDSRemoteUpgradeTaskId = 0;
                                mGDSRemoteUpgradeResult = -6;
                                upgradeTask(GDS_UPGRADE_REMOTE, matchFile.getPath());
                            }
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_gds_btn_upgrade));
                    dialog.setContent(getResources().getString(R.string.green_drive_gds_upgrade_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });

            // Bound after the listeners, which only read it when pressed.
            mUpgradeErrorTv = (TextView) mGdsUpgradeView.findViewById(R.id.gds_upgrade_error_prompt_tv);
            mAddLayout.addView(mGdsUpgradeView);
        }
    }


    /**
     * One-second progress poller for a single run. It asks the SDK for the progress that matches
     * fileType and accepts two reply shapes. Each tick posts one GreenDriveTaskEvent for
     * updateLabelStatus, and the poller stops only when freeUpdateTimer cancels it.
     */
    private class SchTimerTask extends TimerTask {
        private int type;
        private int fileType;
        /**
         * Only getExportFileProcess uses this value.
         */
        private STNetDevExportFileType exportFileType;

        public SchTimerTask(int type, int fileType, STNetDevExportFileType exportFileType) {
            this.type = type;
            this.fileType = fileType;
            this.exportFileType = exportFileType;
        }

        public void run() {
            STResponseData data = null;
            if (fileType == EXPORT_FILE) { //export progress
                data = (STResponseData) mGeneralImpl.getExportFileProcess(exportFileType);
            } else if (IMPORT_FILE == fileType) { //import progress
                data = (STResponseData) mGeneralImpl.getImportFileProcess();
            } else if (U_UPGRADE_FILE == fileType) { //upgrade progress
                // The U-disk GDS query passes -1 as its second argument, while the remote query
                // passes 0.
                data = (STResponseData) mGeneralImpl.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_GDS, -1);
            } else { //remote upgrade progress
                data = (STResponseData) mGeneralImpl.getRemoteUpgradeProcess(0);
            }
            LogManager.d(TAG, "---->" + data.getResponseStr());
            // The SDK error is read before the JSON, because an error reply can still carry
            // progress and a code.
            int error = data.getError();
            int progress;
            try {
                JSONObject jsonObject = new JSONObject(data.getResponseStr());
                if (jsonObject.has("KEY")) {
                    String key = jsonObject.getString("KEY");
                    // GETPROGRESS replies hold byte counts under RESPONSE and are tagged with
                    // mCurrentGreenType instead of this task's type; both hold the same value
                    // while one run is active.
                    if ("GETPROGRESS".equals(key)) {
                        JSONObject resonse = jsonObject.getJSONObject("RESPONSE");
                        MessageEvent.GreenDriveTaskEvent taskEntity = getTaskEntity(resonse);
                        EventBus.getDefault().post(taskEntity);
                    }
                } else {
                    // Plain replies carry PRO as a percentage, and progress is 0 when it is
                    // absent.
                    if (jsonObject.has("PRO")) {
                        progress = jsonObject.getInt("PRO");
                    } else {
                        progress = 0;
                    }
                    if (error != 0) {
                        //On error 7 the actual code is carried in ERRORCODE
                        if (error == 7) {
                            // Example: error 7 with ERRORCODE 12 and PRO 45 posts (type, 12, 45),
                            // which ends the run with code 12's message.
                            error = jsonObject.getInt("ERRORCODE");
                        }
                        EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(type, error, progress));
                        return;
                    }
                    // Example: error 0 with PRO 45 posts (type, 0, 45), which only moves the
                    // progress bar.
                    EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(type, error, progress));
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                // An unparsable reply posts code -1. updateLabelStatus treats that as a failure
                // and stops this poller.
                EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(type, -1, 0));
            }
        }
    }


    /**
     * Callable form of the request step for the four config types and the U-disk upgrade. It
     * writes the executing text on whatever thread runs call(), sends the request and stores the
     * request result. The task id is stored only when the request returns 0, and unknown types
     * return -1.
     */
    private class ExportCallable implements Callable<Integer> {
        private int mType;

        public ExportCallable(int type) {
            this.mType = type;
        }

        @Override
        public Integer call() throws Exception {
            int result = -1;
            if (mType == GDS_UEXPORT_PARAMS_CONFIG) { //Export to the U disk
                if (mContext != null) {
                    //Set status to EXECUTING
                    mConfigFileView.mExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));

                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }
                int[] taskId = new int[1];
                result = mGeneralImpl.exportGDSConfigFile(taskId);
                mGDSUExportRequestResult = result;
                if (result == 0) {
                    // The id is kept only on success, so a refused request leaves the -2 unset
                    // value in place.
                    mGDSUExportTaskId = taskId[0];
                }
                Log.e("qinjie", "UExport " + taskId[0] + " ");
            } else if (mType == GDS_UIMPORT_PARAMS_CONFIG) {//Import from the U disk
                if (mContext != null) {
                    mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }
                int[] taskId = new int[1];
                result = mGeneralImpl.importGDSConfigFile(taskId);
                mGDSUImportRequestResult = result;
                if (result == 0) {
                    mGDSUImportTaskId = taskId[0];
                }

                Log.e("qinjie", "UImport " + taskId[0] + " ");
            } else if (mType == GDS_ROMOTEIMPORT_PARAMS_CONFIG) { ///Remote import
                if (mContext != null) {
                    //Set status to EXECUTING
                    mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }

                result = mGeneralImpl.remoteImportGDSConfig(MDVR_CONFIG_IMPORT_FILEPATH, 0);
                mGDSRemoteImportRequestResult = result;
                if (result == 0) {
                    // Remote import stores 0 as its id on success, which moves it off -3; remote
                    // export does the same with -4 below.
                    mGDSRemoteImportTaskId = 0;
                }
                Log.e("qinjie", "Remote import " + mGDSRemoteImportTaskId);
            } else if (mType == GDS_ROMOTEEXPORT_PARAMS_CONFIG) { //Remote export
                //Set status to EXECUTING
                if (mContext != null) {
                    mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }
                if (!FileUtils.isFileExist("GDS/MDVR/Config")) {
                    FileUtils.createMrdirs("GDS/MDVR/Config");
                }
                // Builds the same fixed config.gdp path as executeExportTask, assembled from
                // parts.
                result = mGeneralImpl.remoteExportGDSConfig(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/Config" + "/" + "config" + '.' + "gdp", 0);
                mGDSRemoteExportRequestResult = result;
                if (result == 0) {
                    mGDSRemoteExportTaskId = 0;
                }
                Log.e("qinjie", "remote export " + mGDSRemoteExportTaskId);
            } else if (mType == GDS_UPGRADE_UDISK) { ///Device upgrade from the U disk
                int[] taskId = new int[1];
                result = mGeneralImpl.upgradeGDS(taskId);
                mGDSUUpgradeRequestResult = result;
                if (result == 0) {
                    mGDSUUpgradeTaskId = taskId[0];
                }
            }
            return result;
        }
    }

    /**
     * runnable任务
     */
    private class MockSecheduleRunnable implements Runnable {

        // 任务类型<0:导入配置文件, 1:导出配置文件, 2:远程导入配置文件, 3:远程导出配置文件, 4:升级>
        private int mType;

        // 任务引用
        private FutureTask<Integer> mFutureTask;
        private int remoteCount = 0;

        /**
         * mFutureTask is the request being waited on. Each exit path cancels it with interruption
         * and drops the reference.
         */
        public MockSecheduleRunnable(int type, FutureTask<Integer> futureTask) {
            this.mType = type;
            this.mFutureTask = futureTask;
        }


        /**
         * Waits for one run by polling the shared volatile fields. Phase one waits for the request
         * result to become 0. Phase two estimates progress from the loop count while waiting for
         * the final result field to leave its unset value. Each exit posts a result to the UI and
         * cancels mFutureTask.
         */
        @Override
        public void run() {
            if (mType == GDS_UEXPORT_PARAMS_CONFIG) {
                // 导出配置文件

                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), FragmentGDSExportLoadingDialog.TYPE_LOADING, getResources().getColor(R.color.execute_success));
                        }
                    });
                }

                // 最多轮询120次
                int executeOneSecond = 1000;
                // Export limits: 10 s for the request to be answered, then up to 120 steps of 100
                // ms (about 12 s) for the result. Step 60 shows 60 * 100 / 120 = 50%.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        // A non-zero request result with the id still at -2 counts as no answer
                        // yet. The request code stores the id only on success, so a refused
                        // request is also reported as execution failed once the ten one-second
                        // waits run out.
                        if (mGDSUExportRequestResult != 0) {
                            if (mGDSUExportTaskId == -2) {
                                // 超时10s直接当成请求失败
                                if (incrementNumber == 10) {
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                sGDSUExportResultCode = ErrorCode.EXECUTION_FAILED.getCode();
                                                mConfigFileView.mExportConfigErrorInfoTextView
                                                        .setText(getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                            }
                                        }
                                    });
                                    // 恢复默认值
                                    resetConfigValue();
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1000ms,模拟1秒时间
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                ++incrementNumber;
                            } else {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null) {
                                            // A refused request whose id did change is reported
                                            // with its own code straight away.
                                            sGDSUExportResultCode = mGDSUExportRequestResult;
                                            mConfigFileView.mExportConfigErrorInfoTextView
                                                    .setText(getResources().getString(ErrorCode.parseCode(mGDSUExportRequestResult)));
                                            mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    }
                                });
                                // 设置导出按钮的默认值
                                resetConfigValue();
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // Phase two: the request was accepted, so progress is estimated from
                            // the step count.
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 120);
                                // 显示当前进度
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainActivity.setGDSLoadingProgress(process);
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 120) {
                                    // 设置导出配置按钮为可点击
                                    mConfigFileView.mExportConfigImageView.setClickable(true);
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                sGDSUExportResultCode = ErrorCode.EXECUTION_FAILED.getCode();
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mExportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_export_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            }
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠100毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10);
                            // Any value other than -2 is the final result. parseCodeColor decides
                            // whether the dialog gets the completion code or the failure message.
                            if (mGDSUExportResult != -2) {
                                // 设置导出配置按钮为可点击
                                mConfigFileView.mExportConfigImageView.setClickable(true);
                                // 运行在主线程中
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            mConfigFileView.mExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSUExportResult)));
                                            if (ErrorCode.parseCodeColor(mGDSUExportResult)) {
                                                // 设置颜色
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                // 设置颜色
                                                mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSUExportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                            // 记录导出结果码
                                            sGDSUExportResultCode = mGDSUExportResult;
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt counts as one step, so the loop keeps running toward its
                        // limit.
                        ++i;
                    }
                }
            } else if (mType == GDS_UIMPORT_PARAMS_CONFIG) {
                // 导入配置文件

                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), FragmentGDSExportLoadingDialog.TYPE_LOADING, getResources().getColor(R.color.execute_success));
                        }
                    });
                }
                // 最多轮询120次
                int executeOneSecond = 1000;
                // Import follows the export loop with -1 as its unset value: 10 s for an answer,
                // then 120 steps of 100 ms.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        if (mGDSUImportRequestResult != 0) {
                            if (mGDSUImportTaskId == -1) {
                                if (incrementNumber == 10) {
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示执行失败
                                            mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                            mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    });
                                    // 恢复默认值
                                    resetConfigValue();
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }

                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                ++incrementNumber;
                            } else {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示执行失败
                                        mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSUImportRequestResult)));
                                        mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        mMainActivity.hideGDSConfigLoadingDialog();
                                    }
                                });
                                // 恢复下默认值
                                resetConfigValue();
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 120);
                                // 显示当前进度
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainActivity.setGDSLoadingProgress(process);
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 120) {
                                    // 设置导入按钮为可点击
                                    mConfigFileView.mImportConfigImageView.setClickable(true);
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mImportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_import_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            }
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠100毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10);
                            if (mGDSUImportResult != -1) {
                                // 设置导入按钮可点击
                                mConfigFileView.mImportConfigImageView.setClickable(true);
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSUImportResult)));
                                            if (ErrorCode.parseCodeColor(mGDSUImportResult)) {
                                                // 设置颜色
                                                mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                // 设置颜色
                                                mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSUImportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == GDS_ROMOTEIMPORT_PARAMS_CONFIG) {
                // 远程导入配置文件
                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), FragmentGDSExportLoadingDialog.TYPE_LOADING, getResources().getColor(R.color.execute_success));
                        }
                    });
                }

                // 最多轮询90次
                int executeOneSecond = 1000;
                // Remote import uses -3: 10 s for an answer, then up to 90 steps of 400 ms (about
                // 36 s). Step 45 shows 50%.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        if (mGDSRemoteImportRequestResult != 0) {
                            if (mGDSRemoteImportTaskId == -3) {
                                if (incrementNumber == 10) {
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示执行失败
                                            mConfigFileView.mRemoteImportConfigErrorInfoTextView
                                                    .setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                            mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                ++incrementNumber;
                            } else {
                                // 恢复默认值
                                resetConfigValue();
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示执行失败
                                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteImportRequestResult)));
                                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        // 隐藏加载框
                                        mMainActivity.hideGDSConfigLoadingDialog();
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 90);
                                // 显示当前进度
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainActivity.setGDSLoadingProgress(process);
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 90) {
                                    // 设置远程导入按钮为可点击
                                    mConfigFileView.mRemoteImportConfigImageView.setClickable(true);
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_import_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                            }
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠400毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10 * 4);
                            if (mGDSRemoteImportResult != -3) {
                                // 设置远程导入按钮可点击
                                mConfigFileView.mRemoteImportConfigImageView.setClickable(true);
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // Only ErrorCode.SUCCESS counts as success here, and
                                            // it is displayed as the completion message; any other
                                            // value shows its own code.
                                            if (mGDSRemoteImportResult == ErrorCode.SUCCESS.getCode()) {
                                                // 显示导入成功
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
                                                // 设置颜色
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteImportResult)));
                                                // 设置颜色
                                                mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSRemoteImportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == GDS_ROMOTEEXPORT_PARAMS_CONFIG) {
                // 远程导出配置文件
                if (mMainActivity != null) {
                    // 运行在主线程
                    mUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainActivity.showGDSConfigLoadingDialog(getResources().getString(R.string.EXECUTING), FragmentGDSExportLoadingDialog.TYPE_LOADING, getResources().getColor(R.color.execute_success));
                        }
                    });
                }

                // 最多轮询180次
                int executeOneSecond = 1000;
                // Remote export uses -4 and allows 15 s for an answer, then up to 180 steps of 400
                // ms (about 72 s). Step 90 shows 50%.
                for (int i = 0, incrementNumber = 0; ; ) {
                    try {
                        if (mGDSRemoteExportRequestResult != 0) {
                            if (mGDSRemoteExportTaskId == -4) {
                                if (incrementNumber == 15) {
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示执行失败
                                            mConfigFileView.mRemoteExportConfigErrorInfoTextView
                                                    .setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode())));
                                            mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(executeOneSecond);
                                ++incrementNumber;
                            } else {
                                // 恢复默认值
                                resetConfigValue();
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 显示执行失败
                                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteExportRequestResult)));
                                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        // 隐藏加载框
                                        mMainActivity.hideGDSConfigLoadingDialog();
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            if (mMainActivity != null) {
                                // 计算出进度
                                final int process = (int) ((double) i * 100 / 180);
                                // 显示当前进度
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mMainActivity != null) {
                                            mMainActivity.setGDSLoadingProgress(process);
                                        }
                                    }
                                });
                                // 超时,直接提示超时
                                if (i >= 180) {
                                    // 设置远程导出按钮为可点击
                                    mConfigFileView.mRemoteExportConfigImageView.setClickable(true);

                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMainActivity != null) {
                                                // 显示执行失败
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(ErrorCode.EXECUTION_FAILED.getCode()));
                                                // 隐藏加载框
                                                mMainActivity.hideGDSConfigLoadingDialog();
                                                // 设置超时提示信息
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView
                                                        .setText(getResources().getString(R.string.green_drive_file_export_parameter_timeout));
                                                // 设置超时颜色
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                                                // 恢复默认值
                                                resetConfigValue();
                                            }
                                        }
                                    });

                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                            }
                            // 睡眠400毫秒
                            TimeUnit.MILLISECONDS.sleep(executeOneSecond / 10 * 4);
                            if (mGDSRemoteExportResult != -4) {
                                // 设置远程导出按钮可点击
                                mConfigFileView.mRemoteExportConfigImageView.setClickable(true);
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            if (mGDSRemoteExportResult == ErrorCode.SUCCESS.getCode()) {
                                                // 显示导出成功
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
                                                // 设置颜色
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                                            } else {
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(mGDSRemoteExportResult)));
                                                // 设置颜色
                                                mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                                mMainActivity.setDSLoadingErrorCode(ErrorCode.parseCode(mGDSRemoteExportResult));
                                            }
                                            // 隐藏加载框
                                            mMainActivity.hideGDSConfigLoadingDialog();
                                            // 恢复默认配置
                                            resetConfigValue();
                                        }
                                    }
                                });
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            } else if (mType == GDS_UPGRADE_UDISK) {
                // 升级
                for (int i = 0, incrementNumber = 0; ; ) {
                    // U-disk upgrade uses -5. After 15 s without an answer it is reported as an
                    // unstable network; after that it waits up to 90 one-second steps, and step 45
                    // shows 50%.
                    try {
                        // 等待升级请求结果
                        if (mGDSUUpgradeRequestResult != 0) {
                            if (mGDSUUpgradeTaskId == -5) {
                                if (incrementNumber == 15) {
                                    // 恢复默认值
                                    resetConfigValue();
                                    // 运行在主线程
                                    mUpdateHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 隐藏加载框
                                            if (mMainActivity != null) {
                                                mMainActivity.hideUpgradeLoadingDialog();
                                            }
                                            // 显示网络不稳定
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.UNSTABLE_NET.getCode())));
                                            // 设置颜色
                                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        }
                                    });
                                    if (mFutureTask != null) {
                                        mFutureTask.cancel(true);
                                        mFutureTask = null;
                                    }
                                    return;
                                }
                                // 睡眠1秒钟
                                TimeUnit.MILLISECONDS.sleep(1000);
                                ++incrementNumber;
                            } else {
                                // 恢复默认值
                                resetConfigValue();
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // 隐藏加载框
                                        if (mMainActivity != null) {
                                            mMainActivity.hideUpgradeLoadingDialog();
                                        }
                                        // 显示当前升级执行结果
                                        mGdsUpgradeView.mUpgradeErrorTv.setText(mContext.getResources().getString(
                                                ErrorCode.parseCode(mGDSUUpgradeRequestResult)));
                                        // 设置颜色
                                        mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                    }
                                });

                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                        } else {
                            // 每秒显示一次进度
                            // 计算出进度
                            final int process = (int) ((double) i * 100 / 90);

                            // 运行在主线程
                            mUpdateHandler.post(new ShowUpgradeScheduleRunnable(process));
                            // 超时,直接提示超时
                            if (i >= 90) {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    // Step 90 is both the last progress post (90 * 100 / 90 = 100)
                                    // and the timeout. The dialog therefore first reaches 100%
                                    // with error code 0, then closes with the timeout text.
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // 隐藏加载框
                                            if (mMainActivity != null) {
                                                mMainActivity.hideUpgradeLoadingDialog();
                                            }
                                            // 显示当前升级执行结果
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                                            // 设置颜色
                                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                        }
                                    }
                                });

                                // 恢复默认值
                                resetConfigValue();
                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                return;
                            }
                            // 睡眠1秒钟
                            TimeUnit.SECONDS.sleep(1);
                            // Any value other than -5 ends the upgrade: the result is displayed,
                            // coloured by parseCodeColor, and the dialog is hidden.
                            if (mGDSUUpgradeResult != -5) {
                                // 运行在主线程
                                mUpdateHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mContext != null) {
                                            // 显示当前升级执行结果
                                            mGdsUpgradeView.mUpgradeErrorTv.setText(mContext.getResources().getString(
                                                    ErrorCode.parseCode(mGDSUUpgradeResult)));
                                            if (ErrorCode.parseCodeColor(mGDSUUpgradeResult)) {
                                                // 设置颜色
                                                mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                                            } else {
                                                // 设置颜色
                                                mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                            }
                                            // 恢复默认值
                                            resetConfigValue();

                                        }
                                    }
                                });

                                if (mFutureTask != null) {
                                    mFutureTask.cancel(true);
                                    mFutureTask = null;
                                }
                                // 隐藏加载框
                                if (mMainActivity != null) {
                                    mMainActivity.hideUpgradeLoadingDialog();
                                }
                                return;
                            } else {
                                ++i;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        ++i;
                    }
                }
            }
        }
    }

    /**
     * 辅助类,用于更新升级进度
     */
    private class ShowUpgradeScheduleRunnable implements Runnable {

        // 升级进度
        private int mProgress;

        /**
         * Holds one progress value for a posted update. At 100 or more, it also sets the dialog's
         * error code to 0.
         */
        public ShowUpgradeScheduleRunnable(int process) {
            mProgress = process;
        }

        @Override
        public void run() {
            if (mMainActivity != null) {
                mMainActivity.setUpgradeProgress(mProgress);
                if (mProgress >= 100) {
                    // 进度完成时错误码置为0
                    mMainActivity.setUpgradeErrorCode(0);
                }
            }
        }
    }


    /**
     * Four rows for U-disk import, U-disk export, remote import and remote export. Each row has a
     * start image, a progress row hidden at start, a percentage and a result text, which
     * beforeExport, showErrorText and the wait loops write. One confirmation dialog is shared, and
     * each press replaces its listeners before showing it.
     */
    private class ConfigFileView {
        private View mConfigView;
        private ImageView mImportConfigImageView;
        private LinearLayout mImportConfigLinearLayout;
        private ProgressBar mImportConfigProgressBar;
        private TextView mImportConfigScheduleTextView;
        private TextView mImportConfigErrorInfoTextView;

        private ImageView mExportConfigImageView;
        private LinearLayout mExportConfigLinearLayout;
        private ProgressBar mExportConfigProgressBar;
        private TextView mExportConfigScheduleTextView;
        private TextView mExportConfigErrorInfoTextView;

        private ImageView mRemoteImportConfigImageView;
        private LinearLayout mRemoteImportConfigLinearLayout;
        private ProgressBar mRemoteImportConfigProgressBar;
        private TextView mRemoteImportConfigScheduleTextView;
        private TextView mRemoteImportConfigErrorInfoTextView;

        private ImageView mRemoteExportConfigImageView;
        private LinearLayout mRemoteExportConfigLinearLayout;
        private ProgressBar mRemoteExportConfigProgressBar;
        private TextView mRemoteExportConfigScheduleTextView;
        private TextView mRemoteExportConfigErrorInfoTextView;

        FragmentCommonDialog dialog;

        public ConfigFileView() {
            dialog = new FragmentCommonDialog();
        }

        private void addView()
        {
            // Inflated without a parent, so mAddLayout.addView can attach it at the end.
            mConfigView = mLayoutInflater.inflate(R.layout.layout_green_drive_configuration, null);

            mImportConfigImageView = (ImageView) mConfigView.findViewById(R.id.import_config_imageview);
            mImportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {

                            // Clears the previous run's progress and text and resets the import id
                            // and result to -1, then starts the run.
                            mImportConfigLinearLayout.setVisibility(View.GONE);
                            mImportConfigProgressBar.setProgress(0);
                            mImportConfigScheduleTextView.setText("0%");
                            mImportConfigErrorInfoTextView.setText("");
                            mGDSUImportTaskId = -1;
                            mGDSUImportResult = -1;
                            exportTask(GDS_UIMPORT_PARAMS_CONFIG);
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_import_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_import_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mImportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.import_config_linearlayout);
            mImportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.import_config_progressbar);
            mImportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.import_config_schedule_textview);
            mImportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.import_config_error_info_textview);

            mExportConfigImageView = (ImageView) mConfigView.findViewById(R.id.export_config_imageview);
            mExportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            mExportConfigLinearLayout.setVisibility(View.GONE);
                            mExportConfigProgressBar.setProgress(0);
                            mExportConfigScheduleTextView.setText("0%");
                            mExportConfigErrorInfoTextView.setText("");
                            mGDSUExportTaskId = -2;
                            mGDSUExportResult = -2;
                            exportTask(GDS_UEXPORT_PARAMS_CONFIG);
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_export_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_export_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mExportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.export_config_linearlayout);
            mExportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.export_config_progressbar);
            mExportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.export_config_schedule_textview);
            mExportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.export_config_error_info_textview);

            mRemoteImportConfigImageView = (ImageView) mConfigView.findViewById(R.id.remote_import_config_imageview);
            mRemoteImportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            // Uses the first .gdp file found in the config folder and stores it in
                            // the static import path that the request code reads. With no file,
                            // the empty-file message is displayed and nothing starts.
                            ArrayList<File> file = FileUtils.getFile("GDS/MDVR/Config", "gdp");
                            MDVR_CONFIG_IMPORT_FILEPATH = "";
                            if(file != null && !file.isEmpty())
                            {
                                MDVR_CONFIG_IMPORT_FILEPATH = file.get(0).getPath();
                                if(!"".equals(MDVR_CONFIG_IMPORT_FILEPATH) && MDVR_CONFIG_IMPORT_FILEPATH != null) {
                                    mRemoteImportConfigLinearLayout.setVisibility(View.GONE);
                                    mRemoteImportConfigErrorInfoTextView.setText("");
                                    mGDSRemoteImportTaskId = -3;
                                    mGDSRemoteImportResult = -3;
                                    exportTask(GDS_ROMOTEIMPORT_PARAMS_CONFIG);
                                }else
                                    {
                                        mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(R.string.green_drive_file_remote_import_empty));
                                        mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                    }
                            }else
                                {
                                    mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(R.string.green_drive_file_remote_import_empty));
                                    mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                }
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_import_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_import_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mRemoteImportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.remote_import_config_linearlayout);
            mRemoteImportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.remote_import_config_progressbar);
            mRemoteImportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.remote_import_config_schedule_textview);
            mRemoteImportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.remote_import_config_error_info_textview);

            mRemoteExportConfigImageView = (ImageView) mConfigView.findViewById(R.id.remote_export_config_imageview);
            mRemoteExportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            // Same reset as the U-disk rows, using -4 as the unset value.
                            mRemoteExportConfigLinearLayout.setVisibility(View.GONE);
                            mRemoteExportConfigProgressBar.setProgress(0);
                            mRemoteExportConfigScheduleTextView.setText("0%");
                            mRemoteExportConfigErrorInfoTextView.setText("");
                            mGDSRemoteExportTaskId = -4;
                            mGDSRemoteExportResult = -4;
                            exportTask(GDS_ROMOTEEXPORT_PARAMS_CONFIG);
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_export_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_export_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mRemoteExportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.remote_export_config_linearlayout);
            mRemoteExportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.remote_export_config_progressbar);
            mRemoteExportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.remote_export_config_schedule_textview);
            mRemoteExportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.remote_export_config_error_info_textview);
            mAddLayout.addView(mConfigView);
        }
    }

    /**
     * Row containers and text views for ten behaviour types; setDriverActionViewData fills them
     * once a second.
     */
    private class DriveBehaviorView {
        LinearLayout mBehaviorView;
        LinearLayout mOverSpeedLl;
        LinearLayout mRapidAccLl;
        LinearLayout mRapidDecLl;
        LinearLayout mRunOffLl;
        LinearLayout mFatigueDrivingLl;
        LinearLayout mCoastingLl;
        LinearLayout mKickDownLl;
        LinearLayout mIdleStopLl;
        LinearLayout mEngineOverturnLl;
        LinearLayout mBatteryAbnormalLl;

        TextView mOverSpeedCountTv;
        TextView mRapidAccCountTv;
        TextView mRapidDecCountTv;
        TextView mRunOffCountTv;
        TextView mFatigueDrivingCountTv;
        TextView mCoastingCountTv;
        TextView mKickDownCountTv;
        TextView mIdleStopCountTv;
        TextView mEngineOverturnCountTv;
        TextView mBatteryAbnormalCountTv;

        TextView mOverSpeedLastTimeTv;
        TextView mRapidAccLastTimeTv;
        TextView mRapidDecLastTimeTv;
        TextView mrunOffLastTimeTv;
        TextView mFatigueDrivingLastTimeTv;
        TextView mCoastingLastTimeTv;
        TextView mKickDownLastTimeTv;
        TextView mIdleStopLastTimeTv;
        TextView mEngineOverturnLastTimeTv;
        TextView mBatteryAbnormalLastTimeTv;

        private void addView(){
            // Binds every view by id from the behaviour layout, then attaches the layout to the
            // container.
            mBehaviorView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_drive_behavior, null, false);
            mOverSpeedLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_overspeed_ll);
            mOverSpeedCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_overspeed_count_tv);
            mOverSpeedLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_overspeed_lasttime_tv);
            mRapidAccLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_rapidacc_ll);
            mRapidAccCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapidacc_count_tv);
            mRapidAccLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapidacc_lasttime_tv);
            mRapidDecLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_rapiddec_ll);
            mRapidDecCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapiddec_count_tv);
            mRapidDecLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapiddec_lasttime_tv);
            mRunOffLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_runoff_ll);
            mRunOffCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_runoff_count_tv);
            mrunOffLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_runoff_lastime_tv);
            mFatigueDrivingLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_fatiguedriving_ll);
            mFatigueDrivingCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_fatiguedriving_count_tv);
            mFatigueDrivingLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_fatiguedriving_lasttime_tv);
            mCoastingLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_coasting_ll);
            mCoastingCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_coasting_count_tv);
            mCoastingLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_coasting_lasttime_tv);
            mKickDownLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_kickdown_ll);
            mKickDownCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_kickdown_count_tv);
            mKickDownLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_kickdown_lasttime_tv);
            mIdleStopLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_idleStop_ll);
            mIdleStopCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_idleStop_count_tv);
            mIdleStopLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_idleStop_lasttime_tv);
            mEngineOverturnLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_engineoverturn_ll);
            mEngineOverturnCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_engineoverturn_count_tv);
            mEngineOverturnLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_engineoverturn_lasttime_tv);
            mBatteryAbnormalLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_batteryabnormal_ll);
            mBatteryAbnormalCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_batteryabnormal_count_tv);
            mBatteryAbnormalLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_batteryabnormal_lasttime_tv);
            mAddLayout.addView(mBehaviorView);

        }

    }

    /**
     * Base info panel plus the serial-port log popup. The print button starts capture and opens
     * the popup. OBD JSON then streams into mLogTextView through mUpdateHandler until cancel
     * discards the text or save writes it to a file.
     */
    private class BaseInfoView {
        LinearLayout mBaseInfoChildView;
        TextView mGDSVersionTextView;
        TextView mOBDVersionTextView;
        TextView mEngineModelTextView;
        /**
         * 设置模块信息状态
         */
        TextView mModuleStatusTextView;
        Button openSerialPortsBtn;
        private AddPopWindow mAddPopWindow;
        /**
         * 开始写入日志的时间
         */
        private Date startTimeWriteFile;
        private TextView mLogTextView;
        
        public void addView() {
            mAddPopWindow = new AddPopWindow(getActivity());
            View mAddRulePopView = mAddPopWindow.getContentView();
            mLogTextView = (TextView) mAddRulePopView.findViewById(R.id.content);
            // ScrollingMovementMethod lets the log scroll, and refreshLogView moves it to the end
            // after each line.
            mLogTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            Button cancelBtn = (Button) mAddRulePopView.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel stops capture and discards the captured text without saving it.
                    startWrite = false;
                    mLogTextView.setText("");
                    mAddPopWindow.dismiss();
                }
            });
            Button sureBtn = (Button) mAddRulePopView.findViewById(R.id.save);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save stops capture and writes the text under a name built from the capture
                    // start and end times, then reports the outcome in a toast.
                    startWrite = false;
                    //点击保存按键，将数据写入文件，返回保存是否成功
                    String content = mLogTextView.getText().toString();
                    if (writeSerialPortMessage(FormatDateUtil.fromDate(startTimeWriteFile), FormatDateUtil.fromDate(new Date()), content)) {
                        ToastUtils.getInstance().showToast(getActivity().getApplicationContext(), getResources().getString(R.string.green_drive_save_success));
                    } else {
                        ToastUtils.getInstance().showToast(getActivity().getApplicationContext(), getResources().getString(R.string.green_drive_save_failed));
                    }
                    mLogTextView.setText("");
                    mAddPopWindow.dismiss();
                }
            });
            mBaseInfoChildView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_base_info, null, false);
            mGDSVersionTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_gds_version);
            mOBDVersionTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_obd_version);
            mEngineModelTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_engine_model);
            openSerialPortsBtn = (Button) mBaseInfoChildView.findViewById(R.id.printserialPortsBtn);
            mModuleStatusTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_module_status);
            
            openSerialPortsBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    startTimeWriteFile = new Date();
                    // The start time is taken on every press, but capture only switches on when
                    // the popup was not already showing.
                    if (!mAddPopWindow.isShowing()) {
                        mAddPopWindow.showPopupWindow(v);
                        startWrite = true;
                    }
                }
            });
            
            mAddLayout.addView(mBaseInfoChildView);
        }
    }
    
    /**
     * The six readings start at 0.0 with their units until setX6InfoData writes a sample. The
     * button starts calibration through the query task.
     */
    private class SixAxisView {
        LinearLayout mSixAxisChildView;
        TextView mZhouValueTextViewX;
        TextView mZhouValueTextViewY;
        TextView mZhouValueTextViewZ;
        
        TextView mZhouValueTextViewAX;
        TextView mZhouValueTextViewAY;
        TextView mZhouValueTextViewAZ;
        
        Button mZhouAdjustButton;
        
        public void addView() {
            mSixAxisChildView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_sixaxis_data, null, false);
            
            mZhouValueTextViewX = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_x);
            mZhouValueTextViewX.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));
            
            mZhouValueTextViewY = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_y);
            mZhouValueTextViewY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));
            
            mZhouValueTextViewZ = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_z);
            mZhouValueTextViewZ.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));
            
            mZhouValueTextViewAX = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_ax);
            mZhouValueTextViewAX.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));
            
            mZhouValueTextViewAY = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_ay);
            mZhouValueTextViewAY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));
            
            mZhouValueTextViewAZ = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_az);
            mZhouValueTextViewAZ.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));
            
            mZhouAdjustButton = (Button) mSixAxisChildView.findViewById(R.id.base_info_btn);
            mZhouAdjustButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // sAdjustSix makes the query task call setAdjustSixAxisWithExtern in the
                    // background, after which the task sets the state back to sSixAxis.
                    mCurrentState = sAdjustSix;
                    startAsyncTask(mCurrentState);
                }
            });
            
            mAddLayout.addView(mSixAxisChildView);
        }
    }
    
    /**
     * Background query chosen by a state code. Base info fetches the OBD reply and the device
     * version into mGDSBaseInfoEntity, and six-axis adjust runs the calibration. Other codes do no
     * device work but still trigger the parent's load and unLoad.
     */
    private class QueryRealtimeFaultAsyncTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            
            // The fetched values are applied only if base info is still current and the fragment
            // is still attached.
            if (mCurrentState == sBaseInfo && mContext != null && mGDSBaseInfoEntity != null) {
                setBaseInfo(mGDSBaseInfoEntity);
            }
        }
        
        @Override
        protected Void doInBackground(Integer... params) {
            int mFlag = params[0];
            if (mFlag == sBaseInfo) {
                HashMap<String, String> obdEngineVersion = getOBDEngineInfo();
                
                DeviceVersionInfoEntity deviceVersionInfoEntity = mGeneralImpl.queryVersionInfo();
                // Each part that could not be fetched becomes an empty string, so the views are
                // cleared rather than left showing old values.
                String GDSVersionString = "";
                if (deviceVersionInfoEntity != null) {
                    GDSVersionString = deviceVersionInfoEntity.getGds();
                }
                String OBDVersionString = "";
                String EngineString = "";
                if (obdEngineVersion != null) {
                    OBDVersionString = obdEngineVersion.get("version");
                    EngineString = obdEngineVersion.get("enginetype");
                }
                // Written on the executor thread and read in onPostExecute on the main thread,
                // which AsyncTask runs after this method returns.
                mGDSBaseInfoEntity.mGDSVersion = GDSVersionString;
                mGDSBaseInfoEntity.mOBDVersion = OBDVersionString;
                mGDSBaseInfoEntity.mEngineModel = EngineString;
            } else if (mFlag == sAdjustSix) {
                mGeneralImpl.setAdjustSixAxisWithExtern();
                // Returns the state to the six-axis panel once calibration has been sent. The
                // 60-second timer acts on neither of these states.
                mCurrentState = sSixAxis;
                
            }
            return null;
        }
        
    }
}
