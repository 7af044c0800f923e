/*
 * Runs the app's entry screen. It hosts a login fragment, shows a list of cached maintenance
 * tasks, and offers two hidden tap-gesture controls. On creation it reads login extras to choose
 * the login fragment's arguments, loads saved tasks from preferences, drops those whose cached
 * file is gone, and shows either the task list or a logo. It then starts the launch sequence: an
 * optional privacy consent that it posts to itself over EventBus, a runtime permission check, an
 * optional Wi-Fi enable, and a location request. Fragments report button clicks through
 * onFragmentInteraction to swap in the Wi-Fi search fragment, and upload progress events rebuild
 * the list from preferences.
 */
package com.prirotor.mdvr.direct;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.manager.LogLevel;
import com.symetia.manager.STManager;
import com.prirotor.mdvr.direct.LocalPlayback.LocalListActivity;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.fragment.FragmentLoginDevice;
import com.prirotor.mdvr.direct.fragment.FragmentWifiSearch;
import com.prirotor.mdvr.direct.fragment.PrivacyDialogFragment;
import com.prirotor.mdvr.direct.maintenance.MaintainUploadService;
import com.prirotor.mdvr.direct.permission.LocationUtils;
import com.prirotor.mdvr.direct.permission.PermissionHelper;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.LogcatFileManager;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.GLSurface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the fragment callback interface so child fragments in the container can report clicks
 * by passing a view id.
 */
public class WifiListActivity extends BaseEventbusActivity implements OnFragmentInteractionListener {


    private TaskInfo mLastTaskInfo;
    private PrivacyDialogFragment privacyDialogFragment;
    private String currentServerFilePath;
    private String currentLocalFilePath;

    private TextView mExportScheduleText;
    private ProgressBar mExportRecordPb;
    private DialogUtil mScheduleDialogUtil;

    /**
     * The cached maintenance tasks shown in the list. Upload progress events replace the whole
     * list from preferences, and it is passed to the Wi-Fi search fragment when that fragment is
     * created.
     */
    private List<TaskInfo> mTaskInfos;
    private CommonAdapter<TaskInfo> mTaskInfoAdapter;
    private ListView mTaskListView;
    private TextView mCachePathTextView;
    private View mTaskView;
    private View mLogoView;
    private String mOneUrlString;
    private String mTwoUrlString;
    private String mUpLoadUrlString;
    private int mLastPosition;
    private Button mTakePicBtn;


    private static final String TAG = "WifiListActivity";
    private static final int UPDATE_UPLOAD_SCH = 0;
    private static final int UPDATE_SUCCESS = 1;
    private static final int CONNETCT_FTPSERVER = 2;
    private static final int UPLOAD_FAILED = 3;
    private static final int UPLOAD_SUCCESS = 4;
    /**
     * These are the raw intent extras read in onCreate, and either may be null. When both are
     * empty, the login fragment gets no user name.
     */
    public String deviceLogin;
    public String platFormLoin;


    /**
     * Tap-gesture state for the hidden IP field, made up of the time of the last counted tap in
     * milliseconds and the number of taps counted so far. A time of 0 means no tap series is in
     * progress.
     */
    private long lastHintIpClickTime;
    private EditText mTextHintIp;

    private int clickHitIpCount;
    /**
     * Uses the same scheme for the log-recording label: the last tap time, where 0 means no
     * series, and its tap count.
     */
    private long lastHintLogClickTime;
    /**
     * Only onBackPressed sets this flag, and onDestroy reads it to decide whether to end the
     * process.
     */
    private boolean isBackpressed;
    private int clickHitLogCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onDestroy plays the reverse pair.
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.wifi_list_activity);

        if (VersionManager.login_showCustomBackground) {
            findViewById(R.id.layout_root).setBackgroundResource(
                    R.drawable.bg_bubble);
            // A transparent content area lets the root bubble background show through.
            findViewById(R.id.layout_content).setBackgroundColor(Color.TRANSPARENT);
        }

        WifiManager mWifiManager = (WifiManager) getApplicationContext()
                .getSystemService(WIFI_SERVICE);

        // WifiUitl keeps the manager through a static setter. It is set here, before initViews and
        // before the Wi-Fi enable step later in the permission flow.
        WifiUitl.setmWifiManager(mWifiManager);

        initViews();

        MyApp app = (MyApp) getApplication();
        deviceLogin = getIntent().getStringExtra("isDeviceLogin");
        platFormLoin = getIntent().getStringExtra("isPlatformLogin");

        // With no login extras at all, the login fragment is always installed with three empty
        // arguments, even when the activity is being recreated.
        if (TextUtils.isEmpty(deviceLogin) && TextUtils.isEmpty(platFormLoin)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.container,
                            FragmentLoginDevice.newInstance("", "", ""))
                    .commitAllowingStateLoss();
        } else {
            // With extras, the fragment is added only on a fresh start, because after recreation
            // the fragment manager restores the existing one. A platform login name takes
            // precedence over a device login name: if both extras are set, the platform value is
            // passed.
            if (null == savedInstanceState) {
                String userName = deviceLogin;
                if (!TextUtils.isEmpty(platFormLoin)) {
                    userName = platFormLoin;
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container,
                                FragmentLoginDevice.newInstance(userName))
                        .commitAllowingStateLoss();
            }
        }

        SharedPreferencesUtil.getInstance(this).setLongClickStatus(true);
        // Starts the service on every creation. If it is already running, it receives the start
        // request again instead of a second instance being created.
        startService(new Intent(this, MaintainUploadService.class));

        // Registration must come before the privacy event is posted below, or
        // showUserPrivacyDialog would never receive that event.
        EventBus.getDefault().register(this);

        initHintIpText();
        initHintLogText();
        android.util.Log.i(TAG, "onCreate Pid: " + android.os.Process.myPid());

        // Privacy consent is asked only once. After the user agrees, the stored flag sends later
        // launches straight to the permission check. Non-Chinese locales skip the dialog and
        // go straight to the permission check.
        if (!SharedPreferencesUtil.getInstance(getApplicationContext()).isAgreedUserPrivacy()) {
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                // The event is posted to this same activity through EventBus rather than shown
                // directly; the MAIN-thread subscriber builds the dialog.
                EventBus.getDefault().post(new MsgEvent.UserPrivacy());
            } else {
                doCheckPermission();
            }
        } else {
            doCheckPermission();
        }

    }


    /**
     * Runs only after the checker reports the requested permissions as granted. Wi-Fi is switched
     * on first when the build flag asks for it, then the location request starts.
     */
    private void afterPermissionGranted() {
        if (VersionManager.login_enableWifiWhenAppStart) {
            enableWifiAdaptable();
        }
        doStartLocation();

    }


    /**
     * Requests the location, storage and camera permissions together. The checker's callback sends
     * a grant to afterPermissionGranted and a denial to the settings prompt.
     */
    private void doCheckPermission() {
        getPermissionsChecker().doCheck(this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new PermissionsChecker.PermissionCheckListener() {
                    @Override
                    public void permissionAccess() {
                        afterPermissionGranted();

                    }

                    @Override
                    public void permissionDenied() {
                        showPermissionAlert(getString(R.string.permission_message));
                    }
                });
    }

    /**
     * The negative button only dismisses the dialog. The positive button opens this package's
     * app-details settings page in a new task that keeps no history and stays out of recents, so
     * the user can grant permissions by hand.
     */
    private void showPermissionAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog mDialog = builder.create();
        mDialog.setTitle(getString(R.string.message));
        mDialog.setMessage(getString(R.string.permission_message));
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);

        });
        mDialog.show();
    }


    /**
     * Called from both the launch flow and the Wi-Fi search buttons. If the system location
     * service is off, it shows the enable-location dialog and returns without requesting, so
     * nothing is requested until a later call finds the service on.
     */
    private void doStartLocation() {
        if (!PermissionHelper.isLocServiceEnable(this)) {
            DialogUtil.showLocServiceDialog(this);
            return;
        }
        LocationUtils.requestLocation(this);
    }


    private void initViews() {

        // Added as a 1×1 pixel view, so it is attached to the window while taking almost no space.
        GLSurface mGLSurface = new GLSurface(this);
        addContentView(mGLSurface, new ViewGroup.LayoutParams(1, 1));

        mCachePathTextView = ((TextView) findViewById(R.id.tv_login_cach_path));
        // Appends the root-path label and the local path constant to whatever text the layout
        // already holds.
        mCachePathTextView.setText(mCachePathTextView.getText().toString()
                + getResources().getString(R.string.tv_login_root_path)
                + Constant.LOCAL_PATH_ADDRESS);
        mTaskListView = (ListView) findViewById(R.id.task_listview);
        mLogoView = findViewById(R.id.lay_logo);
        mTaskView = findViewById(R.id.lay_task_list);
        mTakePicBtn = (Button) findViewById(R.id.btn_maintain_takepic);
        if (!VersionManager.login_showPlatformLogin) {
            mTakePicBtn.setVisibility(View.GONE);
        }


        mTakePicBtn.setOnClickListener(v -> startActivity(new Intent(WifiListActivity.this, LocalMainTainPicActivity.class)));

        // The local playback button is shown and wired up only when the build flag enables it;
        // otherwise it keeps its layout visibility.
        if (VersionManager.login_showLocalPlaybackBtn) {
            findViewById(R.id.btn_local_playback).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_local_playback).setOnClickListener(v -> startActivity(new Intent(WifiListActivity.this, LocalListActivity.class)));
        }

        mTaskInfos = SharedPreferencesUtil.getInstance(WifiListActivity.this)
                .getTaskInfosList();
        mLastTaskInfo = new TaskInfo();
        // The path label is shown only when the last-files folder has contents.
        if (FileUtils.isExistFiles(Constant.SAVE_LAST_FILES_PATH)) {
            mCachePathTextView.setVisibility(View.VISIBLE);
        } else {
            mCachePathTextView.setVisibility(View.GONE);
        }
        // 如果文件缓存文件夹中不存在当前项，去掉此项[当手动删除缓存文件时删除此任务缓存]
        mTaskInfos = getNewTaskInfosList(mTaskInfos);
        // Writing the filtered list back to preferences makes removing stale entries permanent,
        // not just hidden on this screen.
        SharedPreferencesUtil
                .getInstance(getApplicationContext())
                .putTaskInfosList(mTaskInfos);
        // A non-empty list shows the task panel and hides the logo; an empty list does the
        // opposite.
        if (null != mTaskInfos && mTaskInfos.size() > 0) {
            mTaskView.setVisibility(View.VISIBLE);
            mLogoView.setVisibility(View.GONE);
            setTaskAdapter(mTaskInfos);
        } else {
            mTaskView.setVisibility(View.GONE);
            mLogoView.setVisibility(View.VISIBLE);
        }

        if (VersionManager.login_showLoginPageAppNameText) {
            findViewById(R.id.text_name).setVisibility(View.VISIBLE);
        }

        if (!VersionManager.login_showLoginPageTopLogo) {
            findViewById(R.id.imageView1).setVisibility(View.GONE);
        }


        if (!VersionManager.login_showPlatformLogin) {
            findViewById(R.id.btn_maintain_takepic).setVisibility(View.GONE);
        }

        if (!VersionManager.login_showLoginPageBottomLogo) {
            findViewById(R.id.imageView2).setVisibility(View.GONE);
        }

    }

    /**
     * Builds and attaches a fresh adapter on every call, so callers pass the whole current list
     * rather than a change.
     */
    private void setTaskAdapter(List<TaskInfo> taskInfoList) {
        mTaskInfoAdapter = new CommonAdapter<TaskInfo>(WifiListActivity.this,
                taskInfoList, R.layout.login_task_item) {

            /**
             * 完成条目UI的绑定
             */
            @Override
            public void convert(ViewHolder helper, final TaskInfo item,
                                final int position) {
                TextView mTaskUser = ((TextView) helper.getConvertView()
                        .findViewById(R.id.tv_login_task_user));
                TextView mTaskTime = ((TextView) helper.getConvertView()
                        .findViewById(R.id.tv_login_task_time));
                TextView mTaskSch = ((TextView) helper.getConvertView()
                        .findViewById(R.id.tv_login_task_sch));
                TextView mTaskState = ((TextView) helper.getConvertView()
                        .findViewById(R.id.tv_login_task_state));
                View flUpload = helper.getConvertView().findViewById(R.id.fl_login_upload);

                mTaskUser.setText(item.getUserName());
                mTaskTime.setText(item.getMainTainTime());
                // The schedule is shown as a percentage string; for example, a schedule of 45
                // displays as 45%.
                mTaskSch.setText(item.getSchedule() + "%");
                item.isFinish();
            }
        };
        // Switches off the adapter's click flag before the adapter is attached to the list view.
        mTaskInfoAdapter.setCanClick(false);
        mTaskListView.setAdapter(mTaskInfoAdapter);

    }


    private void exportRecordDialog() {
        // Keeps the progress bar and the schedule text from the inflated dialog in fields, where
        // other code can update them while the dialog is open.
        mScheduleDialogUtil = new DialogUtil(this, R.layout.dialog_export_record, 0.5, 0.375);
        mExportRecordPb = (ProgressBar) mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_progressbar);
        mExportScheduleText = (TextView) mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_schedule_textview);
        mScheduleDialogUtil.show();
    }


    /**
     * 获取一个新的集合，去掉原集合中文件不存在的项
     */
    public static List<TaskInfo> getNewTaskInfosList(List<TaskInfo> lastTaskInfos) {
        // Returns a new list and leaves the input unchanged; null or empty input gives an empty
        // list, never null. Each task's file path is appended to the folder constant with plain
        // string concatenation and no separator, and a task is kept only if that file exists.
        List<TaskInfo> listTaskInfos = new ArrayList<TaskInfo>();
        if (null != lastTaskInfos && lastTaskInfos.size() > 0) {
            for (TaskInfo taskInfo : lastTaskInfos) {
                File file = new File(Constant.SAVE_LAST_FILES_PATH
                        + taskInfo.getFilePath());
                if (file.exists()) {
                    listTaskInfos.add(taskInfo);
                }
            }
        }
        return listTaskInfos;
    }

    @Override
    public void onFragmentInteraction(Object... params) {
        // The first argument must be an Integer view id; an empty array or another type throws.
        // Both known buttons re-check location and replace the container with a Wi-Fi search
        // fragment built from the current task list, and any other id is ignored.
        int mId = (int) params[0];
        switch (mId) {
            case R.id.wifi_reconnect_btn:
                doStartLocation();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container,
                                FragmentWifiSearch.newInstance(mTaskInfos))
                        .commitAllowingStateLoss();
                break;
            case R.id.wifi_list_refresh_btn:
                doStartLocation();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container,
                                FragmentWifiSearch.newInstance(mTaskInfos))
                        .commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        isBackpressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Logs the new orientation value on every configuration change.
        LogManager.e("onConfigurationChanged", "Configuration = " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            SharedPreferencesUtil.getInstance(getApplicationContext()).isAgreedUserPrivacy();
        }

    }

    /**
     * Receives the event posted from onCreate on the main thread. Agreeing stores the consent
     * flag, closes the dialog and only then starts the permission check, so permissions are not
     * requested before consent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUserPrivacyDialog(MsgEvent.UserPrivacy userPrivacy) {
        if (isFinishing() || isDestroyed()) {
            LogManager.e("showUserPrivacyDialog", "isFinishing()||this.isDestroyed()");
        }
        privacyDialogFragment = new PrivacyDialogFragment();
        privacyDialogFragment.show(getSupportFragmentManager(), "privacy");
        privacyDialogFragment.setOnAgreeListener(() -> {
            SharedPreferencesUtil.getInstance(this).setAgreedUserPrivacy(true);
            privacyDialogFragment.dismiss();
            doCheckPermission();
        });

    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Plays the reverse of the slide animation used on entry.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        // System.exit does not return, so after a back press the super call and the EventBus
        // unregister below run only when destruction came from something else.
        if (isBackpressed) {
            System.exit(0);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. It reloads the task list straight from preferences and rebuilds the
     * adapter from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaintainRecordUploadProgress(MessageEvent.UploadMaintainFileProgress progress) {
        KLog.e("ai", "WifiListActivity.onMaintainRecordUploadProgress() ");
        mTaskInfos = SharedPreferencesUtil.getInstance(WifiListActivity.this).getTaskInfosList();
        setTaskAdapter(mTaskInfos);
    }


    /**
     * Both the hint label and the IP field start hidden.
     */
    private void initHintIpText() {
        mTextHintIp = (EditText) findViewById(R.id.text_hint_ip);
        findViewById(R.id.text_hint).setVisibility(View.GONE);
        mTextHintIp.setVisibility(View.GONE);
        findViewById(R.id.text_hint).setOnClickListener(v -> {
            if (mTextHintIp.getVisibility() == View.GONE) {
                KLog.e("ai", "gone" + clickHitIpCount + " " + lastHintIpClickTime);
                // A gap of more than 300 ms since the last counted tap cancels the series. Both
                // values reset and this tap is not counted, so the next tap starts from zero.
                if (lastHintIpClickTime != 0 && System.currentTimeMillis() - lastHintIpClickTime > 300) {
                    lastHintIpClickTime = 0;
                    clickHitIpCount = 0;
                    return;
                }
                // While the field is hidden, quick taps raise the count from 0 to 3. The fourth
                // quick tap finds 3 and reveals the field, pre-filled from the hintIp key in
                // userInfo preferences, or empty if that key is unset.
                if (clickHitIpCount < 3) {
                    clickHitIpCount++;
                } else {
                    mTextHintIp.setVisibility(View.VISIBLE);
                    String hintIp = getSharedPreferences("userInfo", MODE_PRIVATE).getString("hintIp", "");
                    mTextHintIp.setText(hintIp);

                    clickHitIpCount = 0;
                    lastHintIpClickTime = 0;
                }
                // Stamped after every counted tap, including the one that toggled, so the next
                // series is timed from now.
                lastHintIpClickTime = System.currentTimeMillis();
            } else if (mTextHintIp.getVisibility() == View.VISIBLE) {
                if (lastHintIpClickTime != 0 && System.currentTimeMillis() - lastHintIpClickTime > 300) {
                    lastHintIpClickTime = 0;
                    clickHitIpCount = 0;
                    return;
                }
                // While the field is visible, three quick taps hide it: the count goes 0, 1, 2,
                // then the third tap saves the trimmed text.
                if (clickHitIpCount < 2) {
                    clickHitIpCount++;
                } else {
                    mTextHintIp.setVisibility(View.GONE);


                    // commit() writes synchronously, so the saved value is in place before
                    // HintIpSetted is posted to subscribers.
                    getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("hintIp", mTextHintIp.getText().toString().trim()).commit();

                    clickHitIpCount = 0;
                    lastHintIpClickTime = 0;
                    EventBus.getDefault().post(new MessageEvent.HintIpSetted());
                }
            }
        });
    }


    private void initHintLogText() {
        TextView textView = (TextView) findViewById(R.id.text_hint_log);
        // The label text doubles as the recording state: non-empty means a log capture is running.
        // It is seeded from Constant's recording flag and path when the screen is set up.
        if (Constant.isLogFileRecording) {
            textView.setText(Constant.LogFileRecordingPath);
        } else {
            textView.setText("");
        }
        textView.setOnClickListener(v -> {

            if (lastHintLogClickTime != 0 && System.currentTimeMillis() - lastHintLogClickTime > 300) {
                lastHintLogClickTime = 0;
                clickHitLogCount = 0;
                return;
            }
            // Seven quick taps toggle recording: the first six raise the count to 6 and the
            // seventh acts. The same 300 ms gap rule as the IP hint resets the series.
            if (clickHitLogCount < 6) {
                clickHitLogCount++;
            } else {
                // If the label is empty, this raises the log level to DEBUG, starts logcat capture
                // and shows the returned path. Otherwise it stops capture, clears the label,
                // restores the NORMAL level and sends the file at Constant's recording path.
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    STManager.setLogLevel(LogLevel.DEBUG, 20);
                    String path = LogcatFileManager.getInstance().startLogcatManager(getApplicationContext());
                    textView.setText(path);
                    Constant.isLogFileRecording = true;
                } else {
                    LogcatFileManager.getInstance().stopLogcatManager();
                    textView.setText("");
                    STManager.setLogLevel(LogLevel.NORMAL, 20);
                    shareLogFile();
                    Constant.isLogFileRecording = false;
                }

                clickHitLogCount = 0;
                lastHintLogClickTime = 0;
            }
            lastHintLogClickTime = System.currentTimeMillis();
        });
    }

    /**
     * Wraps the recording file in a FileProvider content URI and sends it with ACTION_SEND for any
     * MIME type. The grant flags let the receiving app read and write that URI, and NEW_TASK
     * starts it in its own task.
     */
    private void shareLogFile() {

        File file = new File(Constant.LogFileRecordingPath);
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.dx.mdvr.direct.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra("subject", "logfile");
        intent.putExtra("body", "  ");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * A thin wrapper, called from afterPermissionGranted only when the enable-Wi-Fi-at-start flag
     * is set.
     */
    private void enableWifiAdaptable() {
        WifiUitl.enableWifiNetwork(this);
    }

}
