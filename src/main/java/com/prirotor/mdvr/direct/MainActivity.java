/*
 * Runs the main tabbed screen shown after a device login. Five tab rows swap fragments inside one
 * container by hiding the previously shown fragment and adding or showing the chosen one, each
 * found again by its tag. An overflow popup leads to settings, help, about, logout, platform,
 * acceptance mode and decode type. A Wi‑Fi broadcast receiver feeds setWifiState, which keeps
 * isConnected current and calls verifySsid and reconnectWifi to rejoin the network stored in the
 * application object. Logout closes open preview channels on background threads, logs out, and
 * then afterLogout returns to the Wi‑Fi list and finishes; onDestroy releases the receiver, the
 * service and the shared login state through freeSystemResource.
 */
package com.prirotor.mdvr.direct;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.com.timeline.NotifyManager;
import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BaseVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.VersionUpgradeEvents;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.fragment.FragmentAboutDialog;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentDecodeTypeDialog;
import com.prirotor.mdvr.direct.fragment.FragmentGDSExportLoadingDialog;
import com.prirotor.mdvr.direct.fragment.FragmentLivePreview_back;
import com.prirotor.mdvr.direct.fragment.FragmentLog;
import com.prirotor.mdvr.direct.fragment.FragmentPlayback;
import com.prirotor.mdvr.direct.fragment.FragmentPreferences;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.fragment.FragmentUpgradeLoadingDialog;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p3common.DirectP3ChannelSelectFragment;
import com.prirotor.mdvr.direct.p3common.P3MainActivity;
import com.prirotor.mdvr.direct.p5common.FragmentP5Preview;
import com.prirotor.mdvr.direct.p5common.P5MainActivity;
import com.prirotor.mdvr.direct.util.ScheduleService;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.TaskManager;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick handles every click: the header icon, the SSID label, the popup rows and the
 * five tab rows. Fragment callbacks arrive through onFragmentInteraction, which has an empty body.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, View.OnClickListener {
    private static final String TAG = "MainActivity";
    private static final boolean DEBUG = true;// 是否打印日志标记

    public ImageView profileUnderlineImageView;
    public ImageView previewUnderlineImageView;
    public ImageView playbackUnderlineImageView;
    public ImageView logUnderlineImageView;
    public ImageView paramsUnderlineImageView;
    public ImageView mAbMoreView;
    public TextView mTextSsid;
    public LinearLayout profileLinearLayout;
    public LinearLayout previewLinearLayout;
    public LinearLayout playbackLinearLayout;

    private static final String PREVIEW_TAG = "PREVIEW";//preview 页面需要状态缓存，所以跳转时需要隐藏显示
    private static final String PLAYBACK_TAG = "PLAYBACK";//playback 页面需要状态缓存，所以跳转时需要隐藏显示
    private static final String LOG_TAG = "LOG";//状态缓存，所以跳转时需要隐藏显示
    private static final String CONFIG_TAG = "CONFIG";//config 页面需要状态缓存，所以跳转时需要隐藏显示
    private static final String GENERAL_TAG = "GENERAL";//general 页面需要状态缓存，所以跳转时需要隐藏显示

    public LinearLayout logLinearLayout;
    public LinearLayout paramsLinearLayout;
    private LinearLayout mSettingLinearLayout;
    private LinearLayout mHelpLinearLayout;
    private LinearLayout mAboutLinearLayout;
    private Point mScreenPoint = new Point();
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private View mCurrentTableView;
    private FragmentPlayback fragmentPlayback;
    private FragmentLivePreview_back fragmentLivePreview;
    private FragmentP5Preview fragmentP5Preview;
    private FragmentProfile fragmentProfile;
    private FragmentPreferences fragmentPreferences;
    private Fragment mLastFrgment;
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    private FragmentTransaction mTransaction;
    /**
     * Tag of the fragment chosen by the latest tab click. onTabselected uses it as the
     * fragment-manager tag when it first adds the fragment, so findFragmentByTag can find the same
     * instance later.
     */
    private String mTag = GENERAL_TAG; // 记录当前Fragment显示的
    /**
     * Tag of the fragment now visible; onTabselected hides the fragment under this tag before it
     * shows the next one, then stores the new tag here.
     */
    private String oldTag = null;//缓存最后一个Fragment
    private static final String CURRENT_ITEM = "currentItem";
    /**
     * Index of the selected tab, one of PROFILE..PREFERENCE (0..4). It is written to the saved
     * state under CURRENT_ITEM and replayed in initViews through performClick on the matching tab.
     */
    private int mCurrentItem;
    private boolean isFinish = false;
    /**
     * One receiver instance, so that unRegisterWifiReceiver removes exactly the object that
     * registerWifiReceiver added to the application context.
     */
    private final BroadcastReceiver wifiReceiver = new WifiReceiver();
    private boolean isHasBackupTask = false;
    /**
     * Starts true. It turns false on DISCONNECTED, on a failed reconnect and in the
     * network-callback loss paths. While it is false, each firmware-upgrade progress event calls
     * reconnectWifi.
     */
    private boolean isConnected = true;
    private Gson mGson = new Gson();
    /**
     * Set and cleared only by the conn callbacks below; it is null until the service binding has
     * connected.
     */
    private GreenDriveBehaviorService.MyBinder mMyBinder;

    FragmentDecodeTypeDialog decodeTypeDialog;
    /**
     * Bound in init through the application context with BIND_AUTO_CREATE; onDestroy unbinds this
     * same instance, which the unbind call requires.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMyBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMyBinder = (GreenDriveBehaviorService.MyBinder) service;
        }
    };
    public View mProgressView;
    /**
     * Filled by stopAllVideos: the preview implementation for the login's channel count, and the
     * shared per-channel "stream open" flags that are cleared as each channel closes.
     */
    private IPreview mPreviewImpl;
    private int mChannelCount;
    private boolean[] isOpenStreamTag;

    /**
     * Profile sub-item passed to FragmentProfile.newInstance. It comes from the launching intent's
     * "currentProfileItem" extra and is forced to 6 when the app's isTask2Device flag is set.
     */
    private int currentProfileItem = PROFILE;
    /**
     * Tab indices; their values 0..4 are what mCurrentItem holds and what initViews compares
     * against.
     */
    private static final int PROFILE = 0;
    private static final int PREVIEW = 1;
    private static final int PLAYBACK = 2;
    private static final int LOG = 3;
    private static final int PREFERENCE = 4;
    private MyApp myApp;
    /**
     * startObtainIp and repeatConnectCount let setWifiState skip the first CONNECTED broadcast
     * that follows OBTAINING_IPADDR and verify only on a repeat CONNECTED.
     */
    private boolean startObtainIp = false;
    private int repeatConnectCount = 0;
    /**
     * Both are used only on the Android Q and later branch of reconnectWifi. The callback is kept
     * so that a later reconnect can unregister it before it requests a new network.
     */
    private WifiManager.WifiLock mWifiLock;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private FragmentGDSExportLoadingDialog mFragmentGDSExportLoadingDialog;
    private FragmentUpgradeLoadingDialog mFragmentUpgradeLoadingDialog;
    /**
     * Holds the same dialog instance as mFragmentUpgradeLoadingDialog; hideUpgradeLoadingDialog
     * dismisses through both references.
     */
    private FragmentUpgradeLoadingDialog mFragmentUpgradeLoadingDialogBackUp;
    private FragmentLog mFragmentLog;
    private GlobalDataUtils globalDataUtils = GlobalDataUtils.getInstance();
    /**
     * Static, so the value is shared by every instance of this activity; it starts as
     * NMSG_DEV_ONLINE and is read and written only through the static getter and setter at the end
     * of the class.
     */
    private static STNetDevMsgType netDevMsgType = STNetDevMsgType.NMSG_DEV_ONLINE;

    /**
     * init runs before super.onCreate, so the service binding, currentProfileItem and the window
     * flag are set up before the base class continues. The saved tab index is restored afterwards,
     * and ConstantRegister.init is paired with ConstantRegister.uninit in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init();
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
        }
//        疲劳和DSM校准结果
        ConstantRegister.init();
    }

    /**
     * Also called again from onNewIntent when the app's isTask2Device flag is set. In that mode it
     * forces the profile tab and profile sub-item 6; otherwise it keeps whatever the intent extra
     * gave.
     */
    private void init() {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        Intent intent = new Intent(this, GreenDriveBehaviorService.class);
        MyApp.getInstance().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Falls back to PROFILE (0) when the launching intent has no such extra.
        currentProfileItem = getIntent().getIntExtra("currentProfileItem", PROFILE);
        myApp = (MyApp) getApplication();
        if (myApp.isTask2Device()) {
            if (mCurrentItem != PROFILE) {
                mCurrentItem = PROFILE;
            }
            currentProfileItem = 6;
        }
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View v) {
        if (onMoreButtonSelected(v))
            return;

        if (onPopupWindowSelected(v))
            return;

        onTabunSelected(v);// Tab 不被点击
        onTabselected(v);// Tab 被点击

    }

    /**
     * Returns true for the overflow icon, which opens the popup, and for the SSID label, which
     * posts a WifiTextClickEvent on the default EventBus. Both stop onClick from treating these
     * views as tabs.
     */
    private boolean onMoreButtonSelected(View v) {
        boolean isIntercept = false;
        switch (v.getId()) {
            case R.id.ab_more_imageview:
                isIntercept = true;
                showPopupWindow();
                break;
            case R.id.mdvr_essid_textview:
                isIntercept = true;
                MsgEvent.WifiTextClickEvent textClickEvent = new MsgEvent.WifiTextClickEvent();
                EventBus.getDefault().post(textClickEvent);
            default:
                break;
        }

        return isIntercept;
    }

    /**
     * Handles a click on a popup row; each recognised row sets isIntercept so that onClick stops
     * and the popup is dismissed below.
     */
    private boolean onPopupWindowSelected(View v) {
        boolean isIntercept = false;
        switch (v.getId()) {
            case R.id.setting_linearLayout:
                startActivity(new Intent(MainActivity.this, QuickSettingActivity_Communication.class));
                isIntercept = true;
                break;
            case R.id.help_linearLayout:
                Intent intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
                isIntercept = true;
                break;
            case R.id.about_linearLayout:
                new FragmentAboutDialog().show(getSupportFragmentManager(), TAG);
                isIntercept = true;
                break;
            case R.id.logout_linearLayout:
                // Setting the logout flag does not log out by itself: backPressed only shows a
                // confirmation dialog, and logoutDevice runs only when the user presses OK.
                myApp.setLogoutFlag(1);
                backPressed();
                isIntercept = true;
                break;
            case R.id.platform_linearLayout:
                // With a platform login, MaintenanceActivity opens in a new task; otherwise the
                // Wi‑Fi list opens with the "isPlatformLogin" extra. In both cases the app's exit
                // flag is set.
                if (myApp.isPlatformLogin()) {
                    Intent intentPlatform = new Intent(MainActivity.this, MaintenanceActivity.class);
                    intentPlatform.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPlatform);
                } else {
                    Intent intent2 = new Intent(this, WifiListActivity.class).putExtra("isPlatformLogin", "isPlatAuto");
                    startActivity(intent2);
                }
                myApp.setExit(true);
                isIntercept = true;
                break;
            case R.id.acceptance_linearLayout:
                // The persisted acceptance-mode flag is read once here. The lambda captures it, so
                // the dialog text and the OK action both follow the state that held when the row
                // was clicked.
                boolean inAcceptanceMode = SharedPreferencesUtil.getInstance(this).isInAcceptanceMode();
                FragmentCommonDialog setttingAcceptanceModeDialog = FragmentCommonDialog.newInstance(false);
                setttingAcceptanceModeDialog.setTitle(getString(R.string.acceptance));
                setttingAcceptanceModeDialog.setCanceledOnTouchOutside(true);
                setttingAcceptanceModeDialog.setWidthPercentOfScreen(0.35f);
                setttingAcceptanceModeDialog.setContent(getString(R.string.enter_acceptance_mode_tip));
                if (inAcceptanceMode) {
                    setttingAcceptanceModeDialog.setContent(getString(R.string.quit_acceptance_mode_tip));
                }
                setttingAcceptanceModeDialog.setOnOKListener(() -> {
                    GeneralImpl instance = GeneralImpl.getInstance();
                    if (!inAcceptanceMode) {
                        int result = instance.enterAcceptanceMode();
                        // A result of 0 or NOT_SUPPORT_FUNCTION both store the new mode, so a
                        // device without this function still flips the local flag. Any other code
                        // is shown as a toast through ErrorCode.parseCode.
                        if (result == 0 || result == ErrorCode.NOT_SUPPORT_FUNCTION.getCode()) {
                            SharedPreferencesUtil.getInstance(this).setInAcceptanceMode(true);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(ErrorCode.parseCode(result)), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        int result = instance.quitAcceptanceMode();
                        if (result == 0 || result == ErrorCode.NOT_SUPPORT_FUNCTION.getCode()) {
                            SharedPreferencesUtil.getInstance(this).setInAcceptanceMode(false);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(ErrorCode.parseCode(result)), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                setttingAcceptanceModeDialog.show(getSupportFragmentManager(), "accetpcance");
                isIntercept = true;
                break;
            case R.id.decode_linearLayout:
                // The dialog is kept in a field, so decodeTypeDialog always refers to the most
                // recently opened decode-type dialog.
                decodeTypeDialog = new FragmentDecodeTypeDialog();
                decodeTypeDialog.show(getSupportFragmentManager(), "decode");
                isIntercept = true;
                break;
            default:
                break;

        }

        // The popup closes only after one of its rows was handled.
        if (isIntercept) {
            mPopupWindow.dismiss();
        }

        return isIntercept;
    }

    /**
     * 与{@link #onTabunSelected}成对，用来切换Fragment
     *
     * @param v
     */
    private synchronized void onTabselected(View v) {
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();

        boolean isTabClicked = true;
        switch (v.getId()) {
            case R.id.profile_linearLayout:
                //概要
                mCurrentItem = PROFILE;
                profileUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                if (fragmentProfile == null) {
                    fragmentProfile = (FragmentProfile) mFragmentManager.findFragmentByTag(GENERAL_TAG);
                    if (fragmentProfile == null)
                        fragmentProfile = FragmentProfile.newInstance(currentProfileItem);
                }
                mLastFrgment = fragmentProfile;
                mTag = GENERAL_TAG;
                break;
            case R.id.preview_linearLayout:
                //实时预览
                mCurrentItem = PREVIEW;
                previewUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                if (fragmentLivePreview == null) {
                    fragmentLivePreview = (FragmentLivePreview_back) mFragmentManager.findFragmentByTag(PREVIEW_TAG);
                    if (fragmentLivePreview == null)
                        fragmentLivePreview = FragmentLivePreview_back.newInstance();
                }
                mLastFrgment = fragmentLivePreview;
                mTag = PREVIEW_TAG;
                break;
            case R.id.playback_linearLayout:
                //回放
                mCurrentItem = PLAYBACK;
                playbackUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                if (fragmentPlayback == null) {
                    fragmentPlayback = (FragmentPlayback) mFragmentManager.findFragmentByTag(PLAYBACK_TAG);
                    if (fragmentPlayback == null)
                        fragmentPlayback = FragmentPlayback.newInstance();
                }
                mLastFrgment = fragmentPlayback;
                mTag = PLAYBACK_TAG;
                break;
            case R.id.log_linearLayout:
                // 日志
                mCurrentItem = LOG;
                logUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                if (mFragmentLog == null) {
                    mFragmentLog = (FragmentLog) mFragmentManager.findFragmentByTag(LOG_TAG);
                    if (mFragmentLog == null)
                        mFragmentLog = FragmentLog.newInstance();
                }
                mLastFrgment = mFragmentLog;
                mTag = LOG_TAG;
                break;
            case R.id.params_linearLayout:
                //配置
                if (GlobalDataUtils.getInstance().isDirectConnectedP5()) {
                    // 在此跳转到 P5的界面
                    toP5PreviewActivity();
                    return;
                } else if (GlobalDataUtils.getInstance().isDirectConnectedP3()) {
                    DirectP3ChannelSelectFragment channelSelectFragment = new DirectP3ChannelSelectFragment();
                    // The two dialog buttons open the P3 screen on channel 0 or channel 1 and then
                    // close the dialog.
                    channelSelectFragment.setBtn1ClickListener(view -> {
                        toP3Activity(0);
                        channelSelectFragment.dismiss();
                    });

                    channelSelectFragment.setBtn2ClickListener(view -> {
                        toP3Activity(1);
                        channelSelectFragment.dismiss();
                    });

                    channelSelectFragment.show(getSupportFragmentManager(), "p3_direct");
                    return;
                } else {
                    paramsUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                    mCurrentItem = PREFERENCE;
                    if (fragmentPreferences == null) {
                        fragmentPreferences = (FragmentPreferences) mFragmentManager.findFragmentByTag(CONFIG_TAG);
                        if (fragmentPreferences == null)
                            fragmentPreferences = FragmentPreferences.newInstance();
                    }
                    mLastFrgment = fragmentPreferences;
                    mTag = CONFIG_TAG;
                }
                break;
            default:
                isTabClicked = false;
                break;
        }
        // Stays null only while no tab has been chosen yet, and then there is nothing to show.
        if (mLastFrgment == null)
            return;

        // Each hide, add and show goes through its own committed transaction on the same manager,
        // in this order: the old fragment is hidden before the new one is shown.
        Fragment fragment = mFragmentManager.findFragmentByTag(oldTag);
        if (fragment != null)
            mFragmentManager.beginTransaction().hide(fragment).commit();

        // The fragment is added only once, under its tag; later clicks only show it again.
        if (!mLastFrgment.isAdded())//判断是否添加,只添加不显示
            mFragmentManager.beginTransaction().add(R.id.container, mLastFrgment, mTag).commit();//添加fragment
        mFragmentManager.beginTransaction().show(mLastFrgment).commit();

        oldTag = mTag;
        // Only a real tab click updates mCurrentTableView; the default branch leaves it unchanged.
        if (isTabClicked) {
            mCurrentTableView = v;
        }
    }

    /**
     * Passes the current login's IP, port, user, password and the chosen channel (0 or 1) to
     * P3MainActivity under the P2Global keys.
     */
    private void toP3Activity(int channel) {
        String deviceIp = myApp.getIp();
        int port = myApp.getPort();
        String user = myApp.getUserName();
        String pwd = myApp.getPassword();
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, deviceIp);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, user);
        bundle.putString(P2Global.P2_PWD, pwd);
        bundle.putInt(P2Global.P2_CHN, channel);
        Intent intent = new Intent(this, P3MainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same extras as toP3Activity without a channel, sent to P5MainActivity.
     */
    private void toP5PreviewActivity() {
        String deviceIp = myApp.getIp();
        int port = myApp.getPort();
        String user = myApp.getUserName();
        String pwd = myApp.getPassword();
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, deviceIp);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, user);
        bundle.putString(P2Global.P2_PWD, pwd);
        Intent intent = new Intent(this, P5MainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 与{@link #onTabselected}成对，用来绘制Tab未选中效果
     *
     * @param v
     */
    private synchronized void onTabunSelected(View v) {
        // On a P5 or P3 device the underline reset is skipped for the config tab only, matching
        // the early returns in onTabselected.
        if (GlobalDataUtils.getInstance().isDirectConnectedP5() && v.getId() == R.id.params_linearLayout) {
            return;
        }

        if (GlobalDataUtils.getInstance().isDirectConnectedP3()) {
            if (v.getId() == R.id.params_linearLayout) {
                return;
            }
        }

        // All five underlines are reset, then the second child of the clicked tab layout is marked
        // selected; onTabselected sets the selected background on that tab's underline field
        // again.
        profileUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
        previewUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
        playbackUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
        logUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
        paramsUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
        LinearLayout ll = ((LinearLayout) findViewById(v.getId()));
        ll.getChildAt(1).setBackgroundResource(R.drawable.ab_underline_selected);
    }

    /**
     * 显示Popupwindow
     */
    private void showPopupWindow() {
        // Right-aligns the popup under the overflow icon. Example: a 1920 px wide screen gives a
        // popup width of 274 (1920 / 7). With a 48 px icon the offset is 226, so the popup starts
        // 226 px left of the icon and its right edge meets the icon's right edge, 5 px below it.
        int width = mAbMoreView.getWidth();
        int windowWidth = mScreenPoint.x / 7;
        int offsetX = windowWidth - width;
        mPopupWindow.showAsDropDown(mAbMoreView, -offsetX, 5);
    }

    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    /**
     * Unbinds the service connection made in init, releases the Wi‑Fi lock if it is held, frees
     * shared resources and drops the cached fragments. ConstantRegister.uninit pairs with the init
     * call in onCreate.
     */
    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        super.onDestroy();
        MyApp.getInstance().unbindService(conn);
        mMyBinder = null;
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        freeSystemResource();
        fragmentLivePreview = null;
        fragmentProfile = null;
        fragmentPlayback = null;
        fragmentPreferences = null;
        ConstantRegister.uninit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // init runs again only while the isTask2Device flag is set; the flag is then cleared, so
        // this re-init happens once for each time the flag is set.
        if (myApp.isTask2Device()) {
            init();
            myApp.setTask2Device(false);
        }
        // Picks the SSID label text. On the device whose login name and build strings match these
        // literals it shows the device name and returns early, skipping the log and
        // super.onNewIntent. Otherwise an "ST-" prefix is dropped ("ST-ABC" shows "ABC"), the
        // platform's unknown-SSID placeholders fall back to the device name, and any other ESSID
        // is shown as it is.
        if ("SPAD".equals(globalDataUtils.getLoginResult().getDevName()) && "msm8953 for arm64".equals(Build.MODEL) && "msm8953_64".equals(Build.DEVICE)) {
            mTextSsid.setText(globalDataUtils.getLoginResult().getDevName());
            return;
        } else {
            if (myApp.getEssid().startsWith("ST-")) {
                mTextSsid.setText(myApp.getEssid().substring(3));
            } else {
                if ("<unknown ssid>".equals(myApp.getEssid()) || "unknown ssid".equals(myApp.getEssid())) {
                    mTextSsid.setText(globalDataUtils.getLoginResult().getDevName());
                } else {
                    mTextSsid.setText(myApp.getEssid());
                }
            }
        }
        KLog.e("ai", "mianactivity  show essid: " + myApp.getEssid());
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == outState) {
            outState = new Bundle();
        }
        outState.putInt(CURRENT_ITEM, mCurrentItem);
    }

    @Override
    public void finish() {
        isFinish = true;
        super.finish();
        myApp.setExit(true);
    }

    @Override
    public void onFragmentInteraction(Object... params) {

    }

    @Override
    public void initViews(View... views) {
        //获取屏幕宽高
        getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);
        Log.e("MainActivity", "initViews: " + getResources().getConfiguration().smallestScreenWidthDp);
        mPopupView = LayoutInflater.from(this).inflate(R.layout.ab_popup_widow, null);
        mSettingLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.setting_linearLayout);
        mSettingLinearLayout.setOnClickListener(this);
        mHelpLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.help_linearLayout);
        mHelpLinearLayout.setOnClickListener(this);
        mAboutLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.about_linearLayout);
        mAboutLinearLayout.setOnClickListener(this);
        // A hidden row still gets its click listener below; hiding it with GONE only removes it
        // and its divider from the popup layout.
        if (!VersionManager.more_showAcceptance) {
            mPopupView.findViewById(R.id.acceptance_linearLayout).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.divider5).setVisibility(View.GONE);
        }
        mPopupView.findViewById(R.id.acceptance_linearLayout).setOnClickListener(this);
        mAboutLinearLayout.setVisibility(View.VISIBLE);
        mPopupView.findViewById(R.id.logout_linearLayout).setOnClickListener(this);
        if (!VersionManager.more_showDecodeType) {
            mPopupView.findViewById(R.id.decode_linearLayout).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.divider4).setVisibility(View.GONE);
        }
        mPopupView.findViewById(R.id.platform_linearLayout).setOnClickListener(this);
        mPopupView.findViewById(R.id.decode_linearLayout).setOnClickListener(this);
        if (!VersionManager.more_showHelp) {
            mHelpLinearLayout.setVisibility(View.GONE);
        }
        if (!VersionManager.more_showPlatform) {
            mPopupView.findViewById(R.id.platform_linearLayout).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.divider3).setVisibility(View.GONE);
        }
        // When the playback tab is turned off, its separator image is hidden with it; the log tab
        // and its separator are shown only when preference_showLogTab is set.
        if (!VersionManager.playback_showPlaybackTab) {
            playbackLinearLayout.setVisibility(View.GONE);
            findViewById(R.id.imageView2).setVisibility(View.GONE);
        }
        if (VersionManager.preference_showLogTab) {
            logLinearLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.imageView3).setVisibility(View.VISIBLE);
        }
        // 设置Popupwindow
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(mPopupView);
        // 设置宽度
        mPopupWindow.setWidth(mScreenPoint.x / 7);
        mPopupWindow.setHeight(mScreenPoint.y * 7 / 15);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Gives the popup a background drawable, here one with no bitmap, which PopupWindow uses
        // when it dismisses on an outside touch.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mTextSsid = (TextView) findViewById(R.id.mdvr_essid_textview);
        // Runs 1000 ms after setup, with the same label rules as onNewIntent plus two more cases:
        // it stops when there is no login result yet, and it shows the device name when the ESSID
        // is empty. Exceptions from the string handling go to ExceptionHandler.
        mTextSsid.postDelayed(() -> {
                    if (globalDataUtils.getLoginResult() == null) {
                        return;
                    }
                    if (StringUtils.isEmpty(myApp.getEssid()) && globalDataUtils.getLoginResult() != null) {
                        mTextSsid.setText(globalDataUtils.getLoginResult().getDevName());
                        return;
                    }

                    if ("SPAD".equals(globalDataUtils.getLoginResult().getDevName()) && "msm8953 for arm64".equals(Build.MODEL) && "msm8953_64".equals(Build.DEVICE)) {
                        mTextSsid.setText(globalDataUtils.getLoginResult().getDevName());
                        return;
                    }
                    try {
                        if (myApp.getEssid().startsWith("ST-")) {
                            mTextSsid.setText(myApp.getEssid().substring(3));
                        } else {
                            if ("<unknown ssid>".equals(myApp.getEssid()) || "unknown ssid".equals(myApp.getEssid())) {
                                mTextSsid.setText(globalDataUtils.getLoginResult().getDevName());
                            } else {
                                mTextSsid.setText(myApp.getEssid());
                            }
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }, 1000
        );

        // 初始化显示位置，然后逐个将位置信息返回
        profileLinearLayout.setOnClickListener(this);
        previewLinearLayout.setOnClickListener(this);
        playbackLinearLayout.setOnClickListener(this);
        logLinearLayout.setOnClickListener(this);
        paramsLinearLayout.setOnClickListener(this);
        mAbMoreView.setOnClickListener(this);
        mTextSsid.setOnClickListener(this);

        // performClick goes through onClick, so restoring the tab runs the same unselect and
        // select path as a user tap.
        if (mCurrentItem == PROFILE) {
            profileLinearLayout.performClick();
        }
        if (mCurrentItem == PREVIEW) {
            previewLinearLayout.performClick();

        }
        if (mCurrentItem == PLAYBACK) {
            playbackLinearLayout.performClick();
        }
        if (mCurrentItem == LOG) {
            logLinearLayout.performClick();
        }
        if (mCurrentItem == PREFERENCE) {
            paramsLinearLayout.performClick();
        }
    }

    /**
     * 具体实现
     *
     * @param context
     */
    @Override
    public void doBusiness(Context context) {
        // 注册WIFI接收器并启动进度查询服务

        registerWifiReceiver();
        Intent intent = new Intent();
        intent.setPackage("com.prirotor.mdvr.direct");
        intent.setClass(this, ScheduleService.class);
        intent.setAction("com.prirotor.mdvr.direct.util.ScheduleService");
        context.startService(intent);
    }

    /**
     * Maps Wi‑Fi states onto the reconnect logic. A CONNECTED event for the stored ESSID is
     * ignored. Example with stored "Y": OBTAINING_IPADDR sets startObtainIp, the first CONNECTED
     * to "X" raises repeatConnectCount from 0 to 1, and the next CONNECTED to "X" calls
     * verifySsid("X"). A CONNECTED without a prior OBTAINING_IPADDR does nothing. DISCONNECTED
     * resets both counters.
     */
    public void setWifiState(DetailedState state, String ssid) {
        Log.v(TAG, "setWifiState(" + state + "," + ssid + ")" + "   " + "origin ssid :" + myApp.getEssid());
        switch (state) {

            case AUTHENTICATING:
                break;
            case CONNECTED:
            /*
            wifi connect will fire twice
             */
                KLog.e("ai", "MainActivity.setWifiState() " + "repeatConnectCount  = " + repeatConnectCount + " startObtainIp = " + startObtainIp);
                if (ssid != null && ssid.equals(myApp.getEssid())) {
                    return;
                }
                if (repeatConnectCount >= 1) {
                    KLog.e("ai", "MainActivity.setWifiState() " + "verifySsid");
                    verifySsid(ssid);
                } else {
                    if (startObtainIp) {
                        repeatConnectCount++;
                    }
                }

                KLog.e("ai", "mainactivity wifi connected --- " + ssid);

                break;
            case CONNECTING:
                break;
            case DISCONNECTED:
                startObtainIp = false;
                repeatConnectCount = 0;
                Log.w(TAG, "reconnect wifi_list_activity \"" + myApp.getEssid() + "\"");
                isConnected = false;
                showToast(getString(R.string.network_not_available_tip));
                // The reconnect through WifiUitl is skipped on the device that isSpad matches,
                // which also ignores these broadcasts in WifiReceiver.
                if (!isSpad()) {
                    WifiUitl.reconnect();
                }
                break;
            case DISCONNECTING:
                break;
            case FAILED:
                break;
            case IDLE:
                break;
            case OBTAINING_IPADDR:
                startObtainIp = true;
                break;
            case SCANNING:
                break;
            case SUSPENDED:
                break;
            default:
                break;
        }
        Log.e(TAG, "isConnected is " + isConnected);
    }

    /**
     * True only when both Build.MODEL and Build.DEVICE equal these literals; the check gates Wi‑Fi
     * handling and the SSID-label rules.
     */
    private boolean isSpad() {
        return "msm8953 for arm64".equals(Build.MODEL) && "msm8953_64".equals(Build.DEVICE);
    }


    /**
     * Drops the saved login IP unless the app reports a device login, then asks for confirmation.
     * OK unregisters the Wi‑Fi receiver and logs out; the try/catch logs the exception that
     * unregistering throws when the receiver is already gone, since freeSystemResource repeats
     * that step in onDestroy. Cancel only closes the dialog.
     */
    public void backPressed() {
        if (!myApp.isDeviceLogin()) {
            Constant.savedLoginIp = null;
        }
        final FragmentCommonDialog commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(() -> {
            commonDialog.dismiss();
            try {
                unRegisterWifiReceiver();
                Log.v(TAG, "反注册WIFI接收器");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            logoutDevice();
        });
        commonDialog.setOnCancelListener(() -> commonDialog.dismiss());
        commonDialog.setTitle(getResources().getString(R.string.logout));
        commonDialog.setContent(getResources().getString(R.string.confirm_lagout));
        commonDialog.show(getSupportFragmentManager(), TAG);

    }


    /**
     * Closes every preview channel marked open and emits once per closed channel. With null flags
     * it emits a single 0. With preview_fixedChannel2 it closes only channel 1. Otherwise each
     * open channel closes on its own new thread through flatMap: flags [true,false,true] close
     * channels 0 and 2 at the same time and emit 0 and 2 in completion order. defaultIfEmpty(0)
     * ensures one item when nothing was open.
     */
    public Observable<Integer> stopAllVideos() {
        KLog.e("ai", "MainActivity.stopAllVideos() ");
        isOpenStreamTag = globalDataUtils.getIsOpenStreamTag();
        // The channel count is 0 when there is no login result; it sizes the preview instance that
        // stopAllVideos fetches.
        mChannelCount = globalDataUtils.getLoginResult() == null ? 0 : globalDataUtils.getLoginResult().getChannel();
        if (isOpenStreamTag == null) {
            return Observable.just(0);
        } else {
            mPreviewImpl = PreviewImpl.getInstance(mChannelCount);
            if (VersionManager.preview_fixedChannel2) {
                return Observable.fromCallable(() -> {
                    mPreviewImpl.closeVideo(1);
                    isOpenStreamTag[1] = false;
                    return 0;
                });
            } else {
                return Observable.range(0, isOpenStreamTag.length).subscribeOn(Schedulers.io())
                        .filter(integer -> isOpenStreamTag[integer])
                        .flatMap(integer -> Observable.fromCallable(() -> {
                            int result = mPreviewImpl.closeVideo(integer);
                            KLog.e("ai", "stopAllVideos channel:+ " + integer + " result:" + result + " thread:" + Thread.currentThread().getName());
                            isOpenStreamTag[integer] = false;
                            return integer;
                        }).subscribeOn(Schedulers.newThread()))
                        .defaultIfEmpty(0);
            }
        }
    }


    /**
     * 注销登陆操作：关闭已打开的预览通道后登出设备
     */

    private void logoutDevice() {
        showLoad();
        stopAllVideos().observeOn(Schedulers.io()).doOnNext(integer -> KLog.e("ai","closed single channel: " + integer)).lastElement().flatMap(integer -> Maybe.fromCallable(() -> {
            isOpenStreamTag = null;

            globalDataUtils.setIsOpenStreamTag(null);
            //默认第一个
            GeneralImpl generalImpl = GeneralImpl.getInstance(0);
            generalImpl.logout(null);
            KLog.e("ai","MainActivity.logoutDevice() " + Thread.currentThread().getName());
            return 0;
        })).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> afterLogout(), e -> {
            ExceptionHandler.INSTANCE.handle(e);
            afterLogout();
        });
    }


    /**
     * Hides the loader, opens the Wi‑Fi list, finishes this activity and resets the global AI,
     * ADAS and DSM calibration results so that the next login starts from NONE and false.
     */
    private void afterLogout() {
        KLog.e("ai", "MainActivity.afterLogout() ");
        dismisLoad();
        Intent intent = new Intent(this, WifiListActivity.class);
        startActivity(intent);
        finish();
        //重置校准结果
        Constant.CurrentAiCalibrationSate = Constant.AiCalibrationState.NONE;
        Constant.IS_ADAS_CALIBRATE_OK = false;
        Constant.IS_DSM_CALIBRATE_OK = false;
    }

    /**
     * Creates a new dialog on each call and keeps it under both upgrade-dialog fields.
     */
    public void showUpgradeLoadingDialog() {
        mFragmentUpgradeLoadingDialog = new FragmentUpgradeLoadingDialog();
        mFragmentUpgradeLoadingDialogBackUp = mFragmentUpgradeLoadingDialog;
        mFragmentUpgradeLoadingDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * A new export dialog is created on each call. hideGDSConfigLoadingDialog nulls the field, so
     * progress and error calls made after hiding are ignored.
     */
    public void showGDSConfigLoadingDialog(String info, int type, int color) {
        mFragmentGDSExportLoadingDialog = new FragmentGDSExportLoadingDialog(info, type, color);
        mFragmentGDSExportLoadingDialog.show(getSupportFragmentManager(), TAG);
    }

    public void hideGDSConfigLoadingDialog() {
        if (mFragmentGDSExportLoadingDialog != null) {
            mFragmentGDSExportLoadingDialog.dismiss();
            mFragmentGDSExportLoadingDialog = null;
        }
    }

    public void setGDSLoadingProgress(int fireWareUpgradeProgress) {
        if (mFragmentGDSExportLoadingDialog != null) {
            mFragmentGDSExportLoadingDialog.setProgress(fireWareUpgradeProgress);
        }
    }

    public void setDSLoadingErrorCode(int result) {
        if (mFragmentGDSExportLoadingDialog != null) {
            mFragmentGDSExportLoadingDialog.setErrorCode(result);
        }

    }


    /**
     * Dismisses through both references; the upgrade fields keep pointing at the dismissed dialog
     * afterwards.
     */
    public void hideUpgradeLoadingDialog() {
        if (mFragmentUpgradeLoadingDialog != null) {
            mFragmentUpgradeLoadingDialog.dismiss();
            mFragmentUpgradeLoadingDialogBackUp.dismiss();
        }
    }

    public void setUpgradeProgress(int fireWareUpgradeProgress) {
        if (mFragmentUpgradeLoadingDialog != null) {
            mFragmentUpgradeLoadingDialog.setProgress(fireWareUpgradeProgress);
        }
    }

    public void setUpgradeErrorCode(int result) {
        if (mFragmentUpgradeLoadingDialog != null) {
            mFragmentUpgradeLoadingDialog.setErrorCode(result);
        }
    }

    /**
     * 注册WIFI接收器
     */
    public void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        MyApp.getInstance().registerReceiver(wifiReceiver, intentFilter);
    }

    /**
     * 反注册WIFI接收器
     */
    public void unRegisterWifiReceiver() {
        // Must use the same application context and receiver instance as registerWifiReceiver; the
        // callers wrap it in try/catch because a second unregister throws.
        MyApp.getInstance().unregisterReceiver(wifiReceiver);
    }


    /**
     * Tears down session state in a fixed order: it unregisters the Wi‑Fi receiver, stops
     * ScheduleService by package and action, resets the static version and playback state (the
     * upgrade item becomes -1), removes the task IDs, cancels the async tasks, removes the
     * notification, clears the device data held by the app, marks the device as logged out and
     * finally recycles GlobalDataUtils.
     */
    public void freeSystemResource() {
        Log.e("freeSystemResource", "freeSystemResource");
        // 1 反注册接收器
        try {
            Log.v(TAG, "反注册进度接收器");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            unRegisterWifiReceiver();
            Log.v(TAG, "反注册WIFI接收器");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // 2 反注册SDK监听器
        Log.v(TAG, "反注册SDK监听器");
        // 3 停止服务
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.prirotor.mdvr.direct.util.ScheduleService");
        stopService(intent);
        Log.v(TAG, "取消进度查询服务");
        // 3-1 设备概要值设置null
        FragmentDeviceOtherInfo.restoreInitState();
        BaseVersionEntity.mCurrentUpgradeItem = -1;
        Log.v(TAG, "重置设备概要版本信息");
        // 3-2 设备回放值设置null
        FragmentPlayback.restoreInitState();
        Log.v(TAG, "重置设备概要回放信息");
        Log.v(TAG, "重置实时预览信息");
        // 4 移除TASKID
        TaskManager.removeAll();
        Log.v(TAG, "移除所有查询进度的任务ID");
        // 5 取消TASK
        BaseBiz.cancelAllTask();
        Log.v(TAG, "取消所有异步执行的任务");

        // 7 移除通知栏
        NotifyManager.removeNotify();
        //8 p2升级可能增加的版本信息
        MyApp.getInstance().setP2VersionEntity(null);
        myApp.setDevCheckInfoJson(null);
        myApp.setDevVerifyJsonString(null);
        myApp.setMainTainInfo(null);
        myApp.setMainTainFault(null);
        myApp.setVerifySuccess(false);
        myApp.setMainTainanceType(0);
        myApp.setDeviceLogin(false);
        //9 登录结果置为空，关闭相同回话判断
        GlobalDataUtils.getInstance().recycle();
    }

    /**
     * Calls WifiUitl.startStan first. A null stored ESSID marks the connection lost; a match
     * between the reported and stored SSID marks it connected; anything else, including an empty
     * reported SSID, goes to reconnectWifi.
     */
    public void verifySsid(String newWifi) {
        WifiUitl.startStan();
        String newEssid = myApp.getEssid();
        if (newEssid == null) {
            isConnected = false;
            return;
        }
        //verify ssid
        if (!TextUtils.isEmpty(newWifi) && newWifi.equals(newEssid)) {
            isConnected = true;
        } else {
            Log.i(TAG, "disconnected " + newWifi + "and connected to " + newEssid);
            reconnectWifi();//if disconnect
        }
    }


    /**
     * Needs the stored ESSID and capabilities and stops when either is null. It returns without
     * acting when the phone is already on the stored network or when isConnected is already true.
     * If a scan no longer finds the network it disconnects and warns. Otherwise it requests the
     * network through WifiNetworkSpecifier on Android Q and later, or through
     * WifiUitl.connectToSsid on older versions.
     */
    private void reconnectWifi() {
        final String newEssid = myApp.getEssid();
        String cap = myApp.getCapabilities();
        String pass = myApp.getWifipassword();
        if (newEssid == null || cap == null) {
            isConnected = false;
            return;
        }
        //make sure that we were disconnected with newEssid wifi before reconnect
        WifiInfo connectedWifiInfo = WifiUitl.getWifiManager().getConnectionInfo();
        if (connectedWifiInfo == null) {
            return;
        }
        String ssid = connectedWifiInfo.getSSID();
        String connWifiStr = "";
        // WifiInfo reports SSIDs wrapped in double quotes when they decode as text, so
        // "\"ST-ABC\"" becomes ST-ABC before it is compared with the stored ESSID.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            connWifiStr = connectedWifiInfo.getSSID().substring(1, connectedWifiInfo.getSSID().length() - 1);
        } else {
            connWifiStr = connectedWifiInfo.getSSID();
        }
        if (connWifiStr.equals(newEssid)) {
            return;
        }
        KLog.e("ai", "wifiutil scan result = " + WifiUitl.startStan());
        if (!WifiUitl.isWifiApExist(newEssid)) {//can not find the old wifi wo return
            WifiUitl.disconnect();
            isConnected = false;
            showToast(getString(R.string.network_not_available_tip));
            return;
        } else {
            if (isConnected) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (mWifiLock == null) {
                    // A low-latency lock that is not reference counted, so the single release in
                    // onDestroy frees it however many times reconnectWifi has acquired it.
                    mWifiLock = WifiUitl.getWifiManager().createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "lock");
                    mWifiLock.setReferenceCounted(false);
                }
                mWifiLock.acquire();
                WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                        .setSsid(newEssid)
                        .setWpa2Passphrase(pass)
                        .build();
                // The request asks for a Wi‑Fi network matching the specifier without requiring
                // internet capability, so a device network without internet access can still
                // satisfy it.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                        .setNetworkSpecifier(specifier).build();
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Before a new request, the process is unbound from the earlier network and the
                // old callback is unregistered, so only one request stays active.
                if (mNetworkCallback != null) {
                    connectivityManager.bindProcessToNetwork(null);
                    connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                }
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        isConnected = false;
                    }

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                        isConnected = true;

                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        isConnected = false;
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                        isConnected = false;
                    }
                };
                connectivityManager.requestNetwork(request, mNetworkCallback);
            } else {
                // On versions before Q the connection goes through WifiUitl; isConnected and the
                // toast change only when that call returns true.
                if (WifiUitl.connectToSsid(newEssid, pass, cap)) {
                    isConnected = true;
                    showToast(getString(R.string.network_reconnected));
                }
            }
        }


    }


    /**
     * Changes visibility only from GONE to VISIBLE, and dismisLoad only from VISIBLE to GONE; both
     * do nothing while mProgressView is null.
     */
    public void showLoad() {
        if (mProgressView != null && View.GONE == mProgressView.getVisibility())
            mProgressView.setVisibility(View.VISIBLE);
    }

    public void dismisLoad() {
        if (null != mProgressView && mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns Wi‑Fi broadcasts into setWifiState calls. Network-state broadcasts carry the detailed
     * state, and the SSID comes from the current connection info with surrounding quotes removed.
     * Broadcasts are ignored when the WifiManager is missing or when isSpad matches; a change of
     * the Wi‑Fi enabled state is only logged.
     */
    private class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {//当WIFI状态有变化
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (wifiState != WifiManager.WIFI_STATE_ENABLED) {
                    Log.w(TAG, "please turn on wifi_list_activity!");
                }
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                DetailedState detailedState = info.getDetailedState();//获得连接状态
                WifiManager wifiManager = WifiUitl.getWifiManager();
                if (wifiManager == null) {
                    return;
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                if (isSpad()) {
                    return;
                }
                if (null == wifiInfo) {
                    // A missing connection info is passed on as a null SSID, which setWifiState
                    // never treats as matching the stored ESSID.
                    setWifiState(detailedState, null);
                } else {
                    String ssid = wifiInfo.getSSID();
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        setWifiState(detailedState, wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1));
                    } else {
                        setWifiState(detailedState, wifiInfo.getSSID());
                    }
                }
            }
        }
    }

    /**
     * Static, so a value set here is visible to every instance of this activity.
     */
    public static void setNetDevMsgType(STNetDevMsgType mNetDevMsgType) {
        netDevMsgType = mNetDevMsgType;
    }

    public static STNetDevMsgType getNetDevMsgType() {
        return netDevMsgType;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // EventBus registration made in onStart ends here, so events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fromWebviewLogout(MessageEvent.LogoutEvent event) {
        logoutDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirewareUpgradeProgress(VersionUpgradeEvents.FireWareUpgradeProgress event) {
        if (!isSpad()) {
            if (!isConnected) {
                reconnectWifi();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOfflineMsg(MessageEvent.OfflineEvent event) {
        Toast.makeText(MyApp.getInstance(), MyApp.getInstance().getString(R.string.device_offline_tip),
                Toast.LENGTH_LONG).show();
    }
}
