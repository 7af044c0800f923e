/*
 * Hosts the maintenance screen: four tab layouts swap server-status, device-fault, device-task and
 * camera fragments into one container, and an overflow button opens a popup menu whose only
 * visible item is logout. mCurrentItem holds the selected tab index; it is saved in the state
 * bundle and replayed by a performClick in init, so a recreated screen reopens the same tab.
 * EventBus messages from the photo fragments move the container between camera, thumbnail and
 * single-photo views. Back and logout both open a confirmation dialog, then ExitAsyncTask opens
 * WifiListActivity and calls finish(). finish() sets isFinish, and only then does onDestroy
 * release the SDK session and the app-level maintenance state.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.timeline.NotifyManager;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentAboutDialog;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentPlayback;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.maintenance.FragmentDeviceFault;
import com.prirotor.mdvr.direct.maintenance.FragmentDeviceTask;
import com.prirotor.mdvr.direct.maintenance.FragmentMainTainPhotoThumbnails;
import com.prirotor.mdvr.direct.maintenance.FragmentPhotoSingleSlip;
import com.prirotor.mdvr.direct.maintenance.FragmentServerStatus;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.TaskManager;
import com.prirotor.mdvr.direct.util.WebService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintenanceActivity extends BaseActivity implements OnFragmentInteractionListener, View.OnClickListener {

    /**
     * These codes are also indexes into mTabFragments: SERVER 0, FAULT_SEARCH 1, TASK_SEARCH 2,
     * MAINTAIN_TAKE 3. The array built in onCreate must keep that order.
     */
    private static final int FAULT_SEARCH = 0x1;
    private static final int TASK_SEARCH = 0x2;
    private static final int SERVER = 0X0;
    private static final int PREFERENCE = 0X4;
    private static final int MAINTAIN_TAKE = 0X3;

    private static final String TAG = "MaintenanceActivity";



    private static final boolean DEBUG = true;
    /**
     * Bundle key for mCurrentItem, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String CURRENT_ITEM = "currentItem";

    private LinearLayout mSettingLinearLayout, mHelpLinearLayout, mAboutLinearLayout;

    /**
     * mConfigurationImageView holds the underline of the last fragment tab chosen, so the settings
     * tab can highlight it again after onTabunSelected has cleared it.
     */
    private ImageView mAbMoreView, mConfigurationImageView, mServerUnderlineImageView;
    private ImageView abTabPreviewImageView, previewUnderlineImageView, picUnderlineImageView;
    private ImageView abTabPlaybackImageView, playbackUnderlineImageView;

    private TextView abTabPreviewTextView, abTabPlaybackTextView;


    private View mLoadingView;

    /**
     * Last fragment tab view that was selected; onTabunSelected resets its underline before the
     * next selection.
     */
    private View mCurrentTableView;
    private View mPopupView;

    private PopupWindow mPopupWindow;
    private LinearLayout previewLinearLayout, playbackLinearLayout, paramsLinearLayout;

    private int mCurrentItem;

    private Fragment[] mTabFragments;
    /**
     * Fragment last committed to the container by onTabselected; the event handlers below replace
     * the container without updating it.
     */
    private Fragment mFragment;
    private Point mScreenPoint = new Point();
    private MyApp myApp;
    /**
     * Set only in finish(), so a destroy caused by something else (such as a configuration change)
     * skips freeSystemResource.
     */
    private boolean isFinish = false;
    private TextView mSsidTextView;
    private String ssid;

    /**
     * Statements depend on each other's order: the screen size and myApp must be set before init()
     * sizes the popup and reads the essid, and init() must follow setContentView because it looks
     * up views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        registerEventBus();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // Tells other EventBus subscribers that this screen exists; registration runs first so
        // this activity's own handlers are live.
        EventBus.getDefault().post(new MessageEvent.MaintainActiityCreated());
        FragmentCamera camera = FragmentCamera.getInstance(false);
        mTabFragments = new Fragment[]{FragmentServerStatus.newInstance(), FragmentDeviceFault.newInstance(),
                FragmentDeviceTask.newInstance(), camera};
        // On a fresh start mCurrentItem stays 0, which is SERVER, so the server-status tab opens
        // by default.
        if (savedInstanceState != null) {
            mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_maintain);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        mScreenPoint = screenSize;
        myApp = (MyApp) getApplication();
        init();

        //向服务端发送Token
        WebService.sendToken(Constant.sConnectUrlFrontString + "/api/token", SharedPreferencesUtil.getInstance(getApplicationContext()).getRegistrationId(), EasyCheckUtils.isNotificationEnabled(getApplicationContext()) ? "1" : "0", myApp.getValidate());
    }

    /**
     * 初始化
     */
    private void init() {
        // The popup layout is inflated with no parent; every item except logout is hidden below,
        // so logout is the only visible choice.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.ab_popup_widow, null);
        mSettingLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.setting_linearLayout);
        mSettingLinearLayout.setOnClickListener(this);
        mHelpLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.help_linearLayout);
        mHelpLinearLayout.setOnClickListener(this);
        mAboutLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.about_linearLayout);
        mAboutLinearLayout.setOnClickListener(this);
        mPopupView.findViewById(R.id.logout_linearLayout).setOnClickListener(this);
        mPopupView.findViewById(R.id.platform_linearLayout).setVisibility(View.GONE);
        mPopupView.findViewById(R.id.help_linearLayout).setVisibility(View.GONE);
        mPopupView.findViewById(R.id.setting_linearLayout).setVisibility(View.GONE);
        mPopupView.findViewById(R.id.about_linearLayout).setVisibility(View.GONE);
        mPopupView.findViewById(R.id.decode_linearLayout).setVisibility(View.GONE);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(mPopupView);
        // The popup is one seventh of the screen width and one third of its height;
        // showPopupWindow uses the same width for its offset.
        mPopupWindow.setWidth(mScreenPoint.x / 7);
        mPopupWindow.setHeight(mScreenPoint.y / 3);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set, even one with a null bitmap, because PopupWindow uses it
        // for outside-touch dismissal on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));

        // The network name comes from the launching intent first and falls back to the one stored
        // in MyApp when the extra is empty.
        ssid = getIntent().getStringExtra("ssid");

        if (EasyCheckUtils.isEmpty(ssid)) {
            ssid = myApp.getEssid();
        }
        mSsidTextView = (TextView) findViewById(R.id.mdvr_essid_textview);

        // The label is filled one second later. An "ST-" prefix is stripped, so "ST-Bus12" shows
        // as "Bus12". If ssid is null, startsWith throws, the exception is caught and printed, and
        // the label is left unchanged.
        mSsidTextView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "init()  app="+getApplication()+"  essid="+ssid);
                try {
                    if (ssid.startsWith("ST-")) {
                        mSsidTextView.setText(ssid.substring("ST-".length()));
                    } else {
                        mSsidTextView.setText(ssid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);


        //服务器监控
        LinearLayout profileLinearLayout = (LinearLayout) findViewById(R.id.profile_linearLayout);
        profileLinearLayout.setOnClickListener(this);
        mServerUnderlineImageView = (ImageView) findViewById(R.id.profile_underline_imageview);
        ((ImageView) findViewById(R.id.ab_tab_profile_imageview)).setImageResource(R.drawable.platform_server_selector);
        ((TextView) findViewById(R.id.ab_tab_profile_textview)).setText(getResources().getString(R.string.tv_maintaince_server_monitoring));
        // Each restore click comes after that tab's underline field is assigned, because
        // onTabselected writes to it. The click runs through onClick, so the fragment is committed
        // as for a user tap.
        if (mCurrentItem == SERVER) profileLinearLayout.performClick();
        // 设备故障
        previewLinearLayout = (LinearLayout) findViewById(R.id.preview_linearLayout);
        previewLinearLayout.setOnClickListener(this);
        previewUnderlineImageView = (ImageView) findViewById(R.id.preview_underline_imageview);
        abTabPreviewImageView = (ImageView) findViewById(R.id.ab_tab_preview_imageview);
        abTabPreviewImageView.setImageResource(R.drawable.platform_fault_selector);
        abTabPreviewTextView = (TextView) findViewById(R.id.ab_tab_preview_textview);
        abTabPreviewTextView.setText(getResources().getString(R.string.tv_maintaince_device_fault));
        if (mCurrentItem == FAULT_SEARCH) previewLinearLayout.performClick();

        //查看任务
        playbackLinearLayout = (LinearLayout) findViewById(R.id.playback_linearLayout);
        playbackLinearLayout.setOnClickListener(this);
        playbackUnderlineImageView = (ImageView) findViewById(R.id.playback_underline_imageview);
        abTabPlaybackImageView = (ImageView) findViewById(R.id.ab_tab_playback_imageview);
        abTabPlaybackImageView.setImageResource(R.drawable.platform_task_selector);
        abTabPlaybackTextView = (TextView) findViewById(R.id.ab_tab_playback_textview);
        abTabPlaybackTextView.setText(getResources().getString(R.string.tv_maintaince_task_look));
        if (mCurrentItem == TASK_SEARCH) playbackLinearLayout.performClick();


        //拍照
        LinearLayout logLinearLayout = (LinearLayout) findViewById(R.id.log_linearLayout);
        logLinearLayout.setVisibility(View.VISIBLE);
        logLinearLayout.setOnClickListener(this);
        ((ImageView) findViewById(R.id.ab_tab_log_imageview)).setImageResource(R.drawable.platform_task_selector);
        picUnderlineImageView = (ImageView) findViewById(R.id.log_underline_imageview);
        ((TextView) findViewById(R.id.ab_tab_log_textview)).setText(getResources().getString(R.string.tv_operations_maintain_take_pictures));
        if (mCurrentItem == MAINTAIN_TAKE) logLinearLayout.performClick();

        //设置
        paramsLinearLayout = (LinearLayout) findViewById(R.id.params_linearLayout);
        // This settings tab opens another activity instead of a fragment; see the params case in
        // onTabselected.
        paramsLinearLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.ab_tab_params_textview)).setText(getString(R.string.tv_maintaince_device_setting));

        //折叠
        mAbMoreView = (ImageView) findViewById(R.id.ab_more_imageview);
        mAbMoreView.setOnClickListener(this);


        // The progress bar shown and hidden by load() and unLoad().
        mLoadingView = findViewById(R.id.profile_progressBar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * bringToFront keeps the progress bar drawn above the fragment container.
     */
    public void load() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.bringToFront();
    }

    public void unLoad() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Dispatch order matters: the overflow button and popup items are consumed first, so they
     * never clear the current tab's underline. Only other views reach the unselect-then-select
     * pair.
     */
    @Override
    public void onClick(View v) {
        if (isDestroyed() || isFinishing()) return;
        if (onMoreButtonSelected(v)) return;
        if (onPopupWindowSelected(v)) return;
        onTabunSelected();
        onTabselected(v);
    }

    private boolean onMoreButtonSelected(View v) {
        boolean selected = false;
        switch (v.getId()) {
            case R.id.ab_more_imageview:
                showPopupWindow();
                selected = true;
                break;
            default:
                break;
        }
        return selected;
    }

    private boolean onPopupWindowSelected(View v) {
        // Starts true so every listed popup id dismisses the popup, including platform and
        // settings, which do nothing else; only unknown ids return false.
        boolean selected = true;
        switch (v.getId()) {
            case R.id.help_linearLayout: {
                Intent intent = new Intent(this, AhdSettingActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.platform_linearLayout:
            case R.id.setting_linearLayout:
                break;
            case R.id.about_linearLayout: {
                final FragmentAboutDialog fad = new FragmentAboutDialog();
                fad.show(getSupportFragmentManager(), TAG);
            }
            break;
            case R.id.logout_linearLayout: {
                // The logout flag is stored on MyApp before the same confirmation dialog used by
                // the back key is shown.
                myApp.setLogoutFlag(2);
                backPressed();
            }
            break;
            default:
                selected = false;
                break;
        }
        if (selected) mPopupWindow.dismiss();
        return selected;
    }


    /**
     * Each fragment tab sets mCurrentItem, highlights its own underline and records it. It commits
     * a replace only when that tab's fragment is not already added, so tapping the open tab again
     * commits nothing and leaves mFragment as it was.
     */
    private synchronized void onTabselected(View v) {
        boolean selected = true;
        switch (v.getId()) {
            case R.id.profile_linearLayout: {
                mCurrentItem = SERVER;
                mServerUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                mConfigurationImageView = mServerUnderlineImageView;
                if (mFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment);
                }
                if (!mTabFragments[mCurrentItem].isAdded()) {
                    mFragment = mTabFragments[mCurrentItem];
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, mTabFragments[mCurrentItem]).commit();
                }
            }
            break;
            case R.id.preview_linearLayout: {
                mCurrentItem = FAULT_SEARCH;
                previewUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                mConfigurationImageView = previewUnderlineImageView;
                if (mFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment);
                }

                if (!mTabFragments[mCurrentItem].isAdded()) {
                    mFragment = mTabFragments[mCurrentItem];
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, mTabFragments[mCurrentItem]).commit();
                }
            }
            break;
            case R.id.playback_linearLayout: {
                mCurrentItem = TASK_SEARCH;
                playbackUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                mConfigurationImageView = playbackUnderlineImageView;
                if (mFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment);
                }
                if (!mTabFragments[mCurrentItem].isAdded()) {
                    mFragment = mTabFragments[mCurrentItem];
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, mTabFragments[mCurrentItem]).commit();
                }
            }
            break;
            case R.id.log_linearLayout: {
                mCurrentItem = MAINTAIN_TAKE;
                picUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                mConfigurationImageView = picUnderlineImageView;
                if (mFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment);
                }

                if (!mTabFragments[mCurrentItem].isAdded()) {
                    mFragment = mTabFragments[mCurrentItem];
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, mTabFragments[mCurrentItem]).commit();
                }
            }
            break;
            case R.id.params_linearLayout: {
                selected = false;
                // selected is false here, so mCurrentTableView keeps pointing at the previous
                // fragment tab. Its underline, cleared by onTabunSelected, is restored through
                // mConfigurationImageView.
                mConfigurationImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                if(myApp==null){
                    myApp=(MyApp) getApplication();
                }
                // With a device login, MainActivity opens in a new task; otherwise
                // WifiListActivity opens with the auto-login extra. In both cases the exit flag is
                // then set on MyApp.
                if(myApp.isDeviceLogin()){
                    Intent intent1 = new Intent(this, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }else{
                    startActivity(new Intent(this,WifiListActivity.class).putExtra("isDeviceLogin","deviceAutoLogin"));
                }

                myApp.setExit(true);
            }
            break;
            default: {
                selected = false;
            }
            break;
        }
        // Only the four fragment tabs become the current tab; settings and unknown views leave it
        // unchanged.
        if (selected) mCurrentTableView = v;
    }

    /**
     * Returns the previous tab's underline to its default look; the settings tab is never stored,
     * so it has no case.
     */
    private synchronized void onTabunSelected() {
        if (mCurrentTableView != null) {
            switch (mCurrentTableView.getId()) {
                case R.id.profile_linearLayout:
                    mServerUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.log_linearLayout:
                    picUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.preview_linearLayout:
                    previewUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                case R.id.playback_linearLayout:
                    playbackUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
                    break;
                default:
                    break;
            }
        }
    }

    private void showPopupWindow() {
        // Shifts the popup left by its width minus the button width so the two right edges line
        // up. For example, a 1400 px screen gives a 200 px popup; with a 48 px button, offsetX is
        // 152, and the popup opens 152 px left of the button and 5 px below it.
        int offsetX = mScreenPoint.x / 7 - mAbMoreView.getWidth();
        mPopupWindow.showAsDropDown(mAbMoreView, -offsetX, 5);
    }

    /**
     * The back key never finishes the screen directly; it always asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinish) {
            freeSystemResource();
        }
        unRegisterEventBus();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        if (myApp.getEssid().startsWith("ST-")) {
            mSsidTextView.setText(myApp.getEssid().substring("ST-".length()));
        } else {
            mSsidTextView.setText(myApp.getEssid());
        }
        super.onNewIntent(intent);
    }

    /**
     * 当Activity的方法执行到onSaveInstanceState时，Activity就有可能需要被销毁了，所以要趁这个机会保存必要的值
     */
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
        // After the null check, the selected tab index is added to the bundle so onCreate can
        // reselect that tab.
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putInt(CURRENT_ITEM, mCurrentItem);
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new MessageEvent.MaintainActiityFinished());
        this.isFinish = true;
        super.finish();
        myApp.setExit(true);
    }

    /**
     * OK dismisses the dialog and starts ExitAsyncTask; cancel only dismisses it, so the screen
     * stays open.
     */
    public void backPressed() {
        Log.d(TAG, "backPressed()");
        final FragmentCommonDialog fcd = new FragmentCommonDialog();
        fcd.setOnOKListener(() -> {
            fcd.dismiss();
            new ExitAsyncTask().execute();
        });
        fcd.setOnCancelListener(fcd::dismiss);
        fcd.setTitle(getResources().getString(R.string.logout));
        fcd.setContent(getResources().getString(R.string.confirm_lagout));
        fcd.show(getSupportFragmentManager(), TAG);

    }

    @Override
    public void onFragmentInteraction(Object... params) {

    }

    /**
     * 释放系统资源
     */
    public void freeSystemResource() {
        // Teardown order: stop the service, reset the static state of the playback and device-info
        // fragments, drop tracked task IDs, queue the SDK logout, cancel async work, clear
        // notifications, then clear the maintenance data held by MyApp.
        Log.e("freeSystemResource", "freeSystemResource");
        Log.v(TAG, "反注册SDK监听器");

        // 停止ScheduleService
        Intent scheduleService = new Intent();
        // The service intent names its package explicitly because the platform rejects implicit
        // service intents on newer versions.
        scheduleService.setPackage("com.prirotor.mdvr.direct");
        scheduleService.setAction("com.prirotor.mdvr.direct.util.ScheduleService");
        stopService(scheduleService);

        Log.v(TAG, "取消进度查询服务");

        // 重置设备概要版本信息
        FragmentDeviceOtherInfo.restoreInitState();
        Log.v(TAG, "重置设备概要版本信息");

        //重置设备概要回放信息
        FragmentPlayback.restoreInitState();
        Log.v(TAG, "重置设备概要回放信息");

        Log.v(TAG, "重置实时预览信息");

        // 移除所有查询进度的任务ID
        TaskManager.removeAll();
        Log.v(TAG, "移除所有查询进度的任务ID");

        // 关闭HANDLE
        BaseBiz.executeSingle(new Runnable() {

            @Override
            public void run() {
                // The SDK logout is handed to BaseBiz.executeSingle instead of running on the
                // calling thread.
                GeneralImpl.getInstance(0).logout(null);
                Log.v(TAG, "关闭HANDLE");
            }

        });
        // 取消所有异步执行的任务
        BaseBiz.cancelAllTask();
        Log.v(TAG, "取消所有异步执行的任务");

        // 取消所有显示的消息
        NotifyManager.removeNotify();

        // Clearing these MyApp fields means the next maintenance session does not reuse this
        // session's check, verify, info or fault data.
        myApp.setDevCheckInfoJson(null);
        myApp.setDevVerifyJsonString(null);
        myApp.setMainTainInfo(null);
        myApp.setMainTainFault(null);
        myApp.setVerifySuccess(false);
        myApp.setMainTainanceType(0);

    }

    /**
     * Background work is empty; the task only moves navigation to onPostExecute on the main
     * thread, after the click that started it has returned.
     */
    private class ExitAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // 跳转回登录界面
            Intent intent1 = new Intent(MaintenanceActivity.this, WifiListActivity.class);
            startActivity(intent1);
            finish();
        }
    }

    /**
     * 加载拍照fragment
     */
    private void addTakePicFragment(int fixedPosition, boolean isAlbumFragment) {
        // fixedPosition and the save-last-only flag are set before the camera fragment is put into
        // the container. commitAllowingStateLoss lets the swap go ahead even after state has been
        // saved.
        FragmentCamera camera = FragmentCamera.getInstance(false);
        camera.setFixedPosition(fixedPosition);
        camera.setOnlySaveLastPicture(isAlbumFragment);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, camera)
                .commitAllowingStateLoss();
    }

    /**
     * 加载缩略图fragment
     */
    private void addThubnailsFragment() {
        // Thumbnail view replaces whatever the container holds; mCurrentItem and the tab underline
        // are not changed.
        FragmentMainTainPhotoThumbnails thumbnails = FragmentMainTainPhotoThumbnails.getInstance();

        getSupportFragmentManager().beginTransaction().replace(R.id.container, thumbnails)
                .commitAllowingStateLoss();
    }

    /**
     * 加载拍照按钮切换拍照界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentPre(MessageEvent.TakePicPreMsg event) {
       // Camera preview requested by a photo fragment starts at position 0 and keeps every
       // picture.
       addTakePicFragment(0,false);
    }

    /**
     * 从单张显示界面切换到缩略图显示界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addThumbFragment(MessageEvent.BrowsePhotoThumbnailMsg browsePhotoThumbnailMsg) {
        // Single-photo view asked to go back to the grid of thumbnails.
        addThubnailsFragment();
    }

    /**
     * 缩略图显示界面到拍照界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thubFragmentPre(MessageEvent.ThumbnilsPicPreMsg thumbnilsPicPreMsg){
       // Same camera setup as onFragmentPre, but triggered from the thumbnail view.
       addTakePicFragment(0,false);

    }

    /**
     * 缩略图显示界面拍照
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thubFragmentTake(MessageEvent.ThumbnilsPictakeMsg pictakeMsg) {
        // The position chosen in the thumbnail view is passed on to the camera.
        addTakePicFragment(pictakeMsg.getFixedPosition(),false);

    }

    /**
     * 缩略图显示进入单张显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maintainSlip(MessageEvent.SinglePhotoSlipEvent singlePhotoSlipEvent) {
        // The selected index goes to the single-photo fragment. Unlike the other swaps, this uses
        // commit(), which throws if state has already been saved.
        int currentSelected = singlePhotoSlipEvent.getCurrentSelected();
        FragmentPhotoSingleSlip mainTainFragment = new FragmentPhotoSingleSlip(currentSelected);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainTainFragment).commit();
    }

    /**
     * 单图模式返回缩略图显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void slipPicFragmentPre(MessageEvent.ToPhotoThumbnail toPhotoThumbnail) {
        // Returns from single-photo view to the thumbnail grid.
        addThubnailsFragment();
    }

    /**
     * 单张显示模式再拍照后缩略图显示有图
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void onSlipPicTakePic(MessageEvent.RePhotoGraph rePhotoGraph){
        // Retaking from single-photo view passes true, so the camera saves only the last picture
        // at the given position.
        addTakePicFragment(rePhotoGraph.getFixedPosition(),true);
    }
}
