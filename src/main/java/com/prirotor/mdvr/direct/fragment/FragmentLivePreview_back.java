/*
 * Drives the live video preview screen on top of BasePreFragment's video and icon layouts, and
 * adds controls for image tuning, recording status, mute, guide lines, GPS OSD and per-channel
 * camera switching. Four seek bars read and write brightness, chroma, contrast and saturation
 * through IPreview on one shared single-thread scheduler. Device stream messages reach
 * netstreamCallback, which publishes camera error states, recording-light status and frame-rate
 * figures. Recording status is posted as RefreshPreviewBwcStatus events that this class also
 * receives in refreshPreviewBwcStatus, which colours or flashes the REC button. The static
 * mLightInfo and mCurrentEditBtnState outlive single instances, so a new instance restores the
 * last light status and edit-panel state.
 */
package com.prirotor.mdvr.direct.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.entity.GuidlineEvent;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.SwitchChannelCameraResultEntity;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.BSDCalibration.BSDDebugModeEntity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.AlarmSwitchCameraEvent;
import com.prirotor.mdvr.direct.entity.FpsInfoEntity;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.entity.StateLight;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时预览
 */
public class FragmentLivePreview_back extends BasePreFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, STNetStreamCallback {
    private static final String TAG = FragmentLivePreview_back.class.getSimpleName();
    /**
     * Instance 0 serves the panel buttons, camera switching and queries, config reads and GPS OSD
     * here, while onResume and onHiddenChanged call the no-argument getInstance() for mosaic
     * control.
     */
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);
    /**
     * Mark values passed to adjustmentImageTask: GET_VIDEO_PARAM reads the selected channel's
     * parameters, and any other value writes the given VideoParam.
     */
    private static final int GET_VIDEO_PARAM = 0;
    private static final int SET_VIDEO_PARAM = 1;
    /**
     * Static and backed by one thread, so every get and set of video parameters from any instance
     * runs one at a time in submission order, and a later write during a fast drag can never
     * overtake an earlier one.
     */
    private static final Scheduler VIDEO_PARAM_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Screen-bright wake lock held while reverse mode is active; handleAlarmSwitchCamera acquires
     * it when a reverse alarm starts and releases it when the reverse alarm ends.
     */
    PowerManager.WakeLock screenOnWakelock;

    /**
     * Edit button states, kept both in the button's tag and in mCurrentEditBtnState; the tag must
     * always hold an Integer because onClick casts it.
     */
    private static final int EDIT_BTN_DEFAULT = 0;
    private static final int EDIT_BTN_SAVE = 1;

    /**
     * Action codes sent by remotePanlButton and status codes carried by RefreshPreviewBwcStatus;
     * refreshPreviewBwcStatus also handles BWC_MARK + 1 (3) to start flashing and BWC_MARK + 2 (4)
     * for the black flash frame.
     */
    private static final int BWC_REC = 0;
    private static final int BWC_STOP = 1;
    private static final int BWC_MARK = 2;
    /**
     * Last light info from a DEVINFOCHANGEUPLOAD message with LT equal to 1. It is static, so
     * showPreviewBwcStatus in a fresh instance replays it; its default 0 equals BWC_REC, which
     * starts status polling before any message arrives.
     */
    private static int mLightInfo;
    /**
     * Static so it survives fragment recreation: onResume reopens the adjustment panel when it is
     * EDIT_BTN_SAVE, and videoParamStatus refreshes only while it is not EDIT_BTN_DEFAULT.
     */
    private static volatile int mCurrentEditBtnState;
    /**
     * These views are used in initViews right after super.initViews, so they must be assigned by
     * the time that call returns.
     */
    public View mOverlayControlLayout;
    public Button mEditBtn;
    public FrameLayout mPreviewControllerFrameLayout;
    public LinearLayout mColorityLinearLayout;
    public SeekBar mColoritySeekBar;
    public ImageView mColorityImageView;
    public TextView mColorityTextView;
    public LinearLayout mContrastLinearLayout;
    public SeekBar mContrastSeekBar;
    public ImageView mContrastImageView;
    public TextView mContrastTextView;
    public LinearLayout mSaturationLinearLayout;
    public SeekBar mSaturationSeekbar;
    public ImageView mSaturationImageView;
    public TextView mSaturationTextView;
    public LinearLayout mLightLinearLayout;
    public SeekBar mLightSeekBar;
    public ImageView mLightImageView;
    public TextView mLightTextView;
    public View mPreviewLeftMarkRelativeLayout;
    public View mPreviewLeftStopRelativeLayout;
    public Button mStopButton;
    public Button mMarkButton;
    public Button mRecButton;
    public View mPreviewLeftRecRelativeLayout;
    public View mPreviewLeftCalibrateRelativeLayout;
    public View mPreviewLeftGpsOsdRelativeLayout;
    public RelativeLayout mPreviewLeftGuideLineRelativeLayout;
    public ImageView mPreviewLeftGuideLineImageView;
    public TextView mPreviewLeftGuideLineTextView;
    public RelativeLayout mPreviewLeftVoiceRelativeLayout;
    public ImageView mPreviewLeftVoiceImageView;
    public TextView mPreviewLeftVoiceTextView;
    public View mLoadingView;
    public View mLiveDialogView;
    /**
     * 通道1,控制切换camera,
     * 根据当前状态显示 1-2 还是 2-1的类似的UI字段
     */
    @BindView(R.id.preview_left_cam_switch12_relativeLayout)
    public RelativeLayout mChannelOneCamSwitchLayout;


    /**
     * 通道2,控制切换camera,原理同上
     */
    @BindView(R.id.preview_left_cam_switch34_relativeLayout)
    public RelativeLayout mChannelTwoCamSwitchLayout;
    /**
     * IO alarm entries parsed from the MDVR "IOP" config array, looked up by IO number minus one;
     * stays null until queryIOAlarmSetting gets a non-empty response.
     */
    private List<IOAlarmSettingEntity> ioAlarmSettingEntityList;


    @BindView(R.id.preview_left_cam_switch12_textView)
    public TextView mChannelOneCamSwitchTesxtview;

    @BindView(R.id.preview_left_cam_switch34_textView)
    public TextView mChannelTwoCamSwitchTesxtview;
    /**
     * Frame-rate overlay filled by updateFpsView; onWifiTextClick toggles its visibility after a
     * burst of rapid taps.
     */
    @BindView(R.id.preview_fps_text)
    public TextView mTextFps;

    @BindView(R.id.preview_left_ai_calibration_relativeLayout)
    View aiCalibrationLayout;

    private BSDDebugModeEntity mCurretnBsdDebugModeEntity;
    /**
     * Each disposable is disposed before it is reassigned, so at most one subscription of each
     * kind runs; onDestroy disposes all three.
     */
    private Disposable remotePanlButtonDisposable;
    private Disposable mDelayDisposable;
    private Disposable mStartFlashDisposable;
    /**
     * True while the device reports flashing (light info 3). The BWC_STOP case in
     * refreshPreviewBwcStatus then keeps the flash timer running, because startFlash posts
     * BWC_STOP itself for its red frames.
     */
    private boolean is2HZ = true;
    /**
     * Timestamp of the previous wifi-text tap and the count of taps in the current rapid sequence,
     * both used only by onWifiTextClick.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;
    /**
     * Latest FpsData per channel number, created on first FPS report; a new report for a channel
     * replaces the old one, so the overlay shows one line per channel.
     */
    private HashMap<Integer, FpsInfoEntity.FpsData> mFpsInfoEntityHashMap;

    public static FragmentLivePreview_back newInstance() {
        return new FragmentLivePreview_back();
    }

    private IPreview mIpreview = PreviewImpl.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Flips on every startFlash tick to alternate red and black frames.
     */
    private boolean isStartRed = false;

    @Override
    public int bindLayout() {
        return R.layout.device_preview_back;
    }

    /**
     * Calls super.initViews first because every listener and visibility change below works on
     * views that must already be assigned.
     */
    @SuppressLint("NewApi")
    @Override
    public void initViews(View... views) {
        super.initViews(views);

        mPreviewLeftVoiceRelativeLayout.setOnClickListener(this);
        // The tag holds the current mute flag as a Boolean; the voice case in onClick reads it to
        // decide which way to toggle, so it must stay in sync with GlobalDataUtils.isSettingMute.
        mPreviewLeftVoiceRelativeLayout.setTag(GlobalDataUtils.isSettingMute);
        mPreviewLeftGuideLineRelativeLayout.setOnClickListener(this);


        // The AI calibration entry gets a click listener only when the version flag shows it;
        // otherwise it keeps its layout visibility.
        if (VersionManager.preview_showLeftAICalibrationButton) {
            aiCalibrationLayout.setVisibility(View.VISIBLE);
            aiCalibrationLayout.setOnClickListener(this);
        }
        // The guide-line label starts from the stored preference; onClick inverts and saves that
        // same preference.
        if (SharedPreferencesUtil.getInstance(getActivity()).getGuidelineStatus()) {
            mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_on));
        } else {
            mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_off));
        }


        mChannelOneCamSwitchLayout.setOnClickListener(this);
        mChannelTwoCamSwitchLayout.setOnClickListener(this);


        // Camera switch buttons appear only on this device type with the flag set; both queries
        // run asynchronously, and their results later fill the button labels and the IO alarm
        // list.
        if (VersionManager.preview_showSwitchCameras && GlobalDataUtils.getInstance().isSpad()) {
            mChannelOneCamSwitchLayout.setVisibility(View.VISIBLE);
            mChannelTwoCamSwitchLayout.setVisibility(View.VISIBLE);

            queryChannelCamera();
            queryIOAlarmSetting(null);
        }

        // Shows the recording row and replays the stored light status so the REC button matches
        // the last known state.
        if (VersionManager.preview_showBwcStatus) {
            mPreviewLeftRecRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftMarkRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftStopRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftCalibrateRelativeLayout.setVisibility(View.VISIBLE);

            showPreviewBwcStatus();
        }


        if (!VersionManager.preview_showGuideLines) {
            mPreviewLeftGuideLineRelativeLayout.setVisibility(View.GONE);
        }

        // GPS OSD gets a click listener only when shown; each tap hides the OSD and moves preview
        // to the sub stream.
        if (VersionManager.preview_showGPSOSD) {
            mPreviewLeftGpsOsdRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftGpsOsdRelativeLayout.setOnClickListener(this);
        }

        // Initial voice icon and text follow the global mute flag, the same flag stored in the
        // layout's tag above.
        if (!GlobalDataUtils.isSettingMute) {
            mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
            mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
        } else {
            mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
            mPreviewLeftVoiceTextView.setText(R.string.preview_left_voice_off);
        }

        // Each seek bar ranges from 0 to 63, and startTask sends those progress values unchanged
        // in VideoParam.
        mColoritySeekBar.setOnSeekBarChangeListener(this);
        mColoritySeekBar.setMax(63);
        mContrastSeekBar.setOnSeekBarChangeListener(this);
        mContrastSeekBar.setMax(63);
        mSaturationSeekbar.setOnSeekBarChangeListener(this);
        mSaturationSeekbar.setMax(63);
        mLightSeekBar.setOnSeekBarChangeListener(this);
        mLightSeekBar.setMax(63);
        // Default tag so the first tap on the edit button opens the panel.
        mEditBtn.setTag(EDIT_BTN_DEFAULT);
        mEditBtn.setOnClickListener(this);
    }

    /**
     * Maps the stored light info to a button state: 0 (REC) starts 500 ms polling of the recording
     * flags instead of posting REC, 1 and 2 post STOP or MARK with flashing off, and 3 posts 3 to
     * start flashing; other values change nothing.
     */
    private void showPreviewBwcStatus() {
        if (mLightInfo == BWC_REC) {
            startRefreshBwcStatus();
        } else if (mLightInfo == BWC_STOP) {
            is2HZ = false;
            EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_STOP));
        } else if (mLightInfo == BWC_MARK) {
            is2HZ = false;
            EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_MARK));
        } else if (mLightInfo == 3) {//2HZ闪烁
            is2HZ = true;
            EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_MARK + 1));
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Loads camera info before super.doBusiness runs unless the version fixes channel 2.
        if (!VersionManager.preview_fixedChannel2) {
            mMdvrInfos = GlobalDataUtils.getInstance().getCameraInfo();
        }
        super.doBusiness(mContext);

    }

    /**
     * Public click entry points; each sends one panel action to the device, or opens calibration.
     */
    public void preViewRec(View view) {
        remotePanlButton(BWC_REC);
    }

    public void preViewMark(View view) {
        remotePanlButton(BWC_MARK);
    }


    public void preViewStop(View view) {
        remotePanlButton(BWC_STOP);
    }

    public void preViewToCalibrate(View view) {
        toAiCalibrationHome();
    }

    /**
     * Disposes the previous request first, so a quick second tap stops observing the first result;
     * the call runs on the io scheduler and its result is only logged.
     */
    private void remotePanlButton(int action) {
        dispose(remotePanlButtonDisposable);
        remotePanlButtonDisposable = Observable.fromCallable(() -> mGeneralImpl.remotePanlButton(action, MyApp.getInstance().getUserName())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogManager.d("integer is " + integer);
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Every 500 ms on the main thread, posts STOP (red) while IconView reports normal or alarm
     * recording and MARK (green) otherwise; the first post comes after 500 ms. It runs until the
     * next call, a light message with LT 1 in netstreamCallback, or onDestroy.
     */
    private void startRefreshBwcStatus() {
        dispose(mDelayDisposable);
        mDelayDisposable = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (IconView.isNormalRecord || IconView.isAlarmRecord) {
                        EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_STOP));
                    } else {
                        EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_MARK));
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));

    }

    /**
     * Restarts the timer so only one flash loop exists. Each 500 ms tick alternates between
     * posting STOP (red) and 4 (black): tick 1 black, tick 2 red, tick 3 black, giving a
     * one-second cycle. The REC button stays unclickable until stopFlash.
     */
    private void startFlash() {
        stopFlash();
        mStartFlashDisposable = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mRecButton.setClickable(false);
                    if (isStartRed) {
                        EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_STOP));
                    } else {
                        EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_MARK + 2));
                    }
                    isStartRed = !isStartRed;
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Cancels flashing and makes the REC button clickable again.
     */
    private void stopFlash() {
        dispose(mStartFlashDisposable);
        mRecButton.setClickable(true);
    }


    /**
     * Receives the status events this class posts, on the main thread. REC, MARK and STOP with
     * is2HZ false stop flashing. STOP with is2HZ true only paints red, so the flash timer's own
     * red frames don't end the flashing; 3 starts it and 4 paints the black frame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPreviewBwcStatus(MsgEvent.RefreshPreviewBwcStatus event) {
        switch (event.getBwcStatus()) {
            case BWC_REC:
                stopFlash();
                mRecButton.setBackground(getResources().getDrawable(R.drawable.common_white_selector));
                break;
            case BWC_STOP:
                if (!is2HZ) {
                    stopFlash();
                }
                mRecButton.setBackground(getResources().getDrawable(R.drawable.common_red_selector));
                break;
            case BWC_MARK:
                stopFlash();
                mRecButton.setBackground(getResources().getDrawable(R.drawable.common_green_selector));
                break;
            case BWC_MARK + 1:
                startFlash();
                break;
            case BWC_MARK + 2:
                mRecButton.setBackground(getResources().getDrawable(R.drawable.layout_black_bg));
                break;
            default:
        }
    }

    /**
     * Null-safe dispose used for every stored subscription.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Mutes and pauses every channel before super.onPause, so no audio or video keeps playing
     * while the fragment is off screen.
     */
    @Override
    public void onPause() {
        setMute(true);
        pauseAllChannel();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the rotation config each time the fragment resumes.
        getCameraRotateConfig();
        // In single-channel view the edit state is restored from the static field; when it is SAVE
        // the seek bars are zeroed and then refilled from the device for the selected channel.
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            mOverlayControlLayout.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(View.VISIBLE);
            if (mCurrentEditBtnState == EDIT_BTN_SAVE) {
                mEditBtn.setTag(EDIT_BTN_SAVE);
                mEditBtn.setText(getString(R.string.hide));
                showControlPannel();
                clearSeekBarValue();
                adjustmentImageTask(true, GET_VIDEO_PARAM, null);

            } else {
                mEditBtn.setTag(EDIT_BTN_DEFAULT);
                mEditBtn.setText(getString(R.string.edit));
                hideControlPannel();
            }
        }
        // The hide flag overrides whatever visibility the single-view branch chose.
        mEditBtn.setVisibility(VersionManager.preview_hideAdjustImage ? View.GONE : mEditBtn.getVisibility());

        // Reapplies the user's mute choice, undoing the forced mute from onPause.
        setMute(GlobalDataUtils.isSettingMute);
        if (VersionManager.preview_enableFaceMosaicIfSupport){
            GeneralImpl.getInstance().enableVideoMosaicIfSupport();
        }
    }

    /**
     * Stops both BWC timers and any pending panel request, and removes this fragment from stream
     * message callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose(mStartFlashDisposable);
        dispose(mDelayDisposable);
        dispose(remotePanlButtonDisposable);
        RMNetSDK.unregisterStreamMsgCallback(this);
    }


    @Override
    public void onVideoFrameFocusListener(int previousChannel) {
        super.onVideoFrameFocusListener(previousChannel);
    }

    /**
     * Collects progress in the argument order startTask passes to VideoParam: chroma, brightness,
     * contrast, saturation; startTask reads only the first four of the five slots.
     */
    private int[] allVideoParamProgressess() {
        int[] progressess = new int[5];
        progressess[0] = mColoritySeekBar.getProgress();
        progressess[1] = mLightSeekBar.getProgress();
        progressess[2] = mContrastSeekBar.getProgress();
        progressess[3] = mSaturationSeekbar.getProgress();
        return progressess;
    }

    /**
     * Sends the full set of four values for the selected channel, not just the changed one. With
     * all bars at 32 and brightness dragged to 40, the request is VideoParam(channel, 32, 40, 32,
     * 32).
     */
    private void startTask(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        int[] progressess = allVideoParamProgressess();
        adjustmentImageTask(false, SET_VIDEO_PARAM, new VideoParam(mSelectedChannel, progressess[0], progressess[1], progressess[2], progressess[3]));
    }


    /**
     * Only user drags write to the device; the setProgress calls in adjustmentImage and
     * clearSeekBarValue report fromUser false, so device reads never echo back as writes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        /**
         * 非用户拖动引起的进度变化不处理
         */
        if (!fromUser) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                Log.d(TAG, "onProgressChanged() 色度改变");
                mColorityTextView.setText(String.valueOf(progress));
                startTask(mColoritySeekBar, progress);
                break;
            case R.id.contrast_seekbar:
                Log.d(TAG, "onProgressChanged() 对比度改变");
                mContrastTextView.setText(String.valueOf(progress));
                startTask(mContrastSeekBar, progress);
                break;
            case R.id.light_seekbar:
                Log.d(TAG, "onProgressChanged() 亮度改变");
                mLightTextView.setText(String.valueOf(progress));
                startTask(mLightSeekBar, progress);
                break;
            case R.id.saturation_seekbar:
                Log.d(TAG, "onProgressChanged() 饱和度改变");
                mSaturationTextView.setText(String.valueOf(progress));
                startTask(mSaturationSeekbar, progress);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the row of the bar being dragged; onStopTrackingTouch restores the default look.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStartTrackingTouch()");
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                mColorityLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mColorityImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_colority_icon_selected));
                break;
            case R.id.contrast_seekbar:
                mContrastLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mContrastImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_contrast_icon_selected));
                break;
            case R.id.light_seekbar:
                mLightLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mLightImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_light_icon_selected));
                break;
            case R.id.saturation_seekbar:
                mSaturationLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mSaturationImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_saturation_icon_selected));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch()");
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                mColorityLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mColorityImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_colority_icon_default));
                break;
            case R.id.contrast_seekbar:
                mContrastLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mContrastImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_contrast_icon_default));
                break;
            case R.id.light_seekbar:
                mLightLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mLightImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_light_icon_default));
                break;
            case R.id.saturation_seekbar:
                mSaturationLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mSaturationImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_saturation_icon_default));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_controller_edit_btn:
                // Toggles the edit panel; opening it also zeros the bars and fetches fresh values
                // so the panel never shows another channel's numbers while loading.
                if ((int) mEditBtn.getTag() == EDIT_BTN_DEFAULT) {
                    mCurrentEditBtnState = EDIT_BTN_SAVE;
                    mEditBtn.setTag(EDIT_BTN_SAVE);
                    mEditBtn.setText(getString(R.string.hide));
                    showControlPannel();
                    mPreviewControllerFrameLayout.setVisibility(View.VISIBLE);
                    clearSeekBarValue();
                    adjustmentImageTask(true, GET_VIDEO_PARAM, null);
                } else {
                    mCurrentEditBtnState = EDIT_BTN_DEFAULT;
                    mEditBtn.setTag(EDIT_BTN_DEFAULT);
                    mEditBtn.setText(getString(R.string.edit));
                    hideControlPannel();
                }
                break;
            case R.id.preview_left_ai_calibration_relativeLayout:
                toAiCalibrationHome();
                break;

            // Switches channel 1 between camera indices 0 and 1. The success callback does
            // nothing; the index fields change only through updateChannelCameraIndex.
            case R.id.preview_left_cam_switch12_relativeLayout:
                int index = currentChannelOneCameraIndex == 0 ? 1 : 0;
                switchCamera(index, 0, true, true, false, () -> {

                }, 0);
                break;
            // Same toggle for the second switch, which drives channel index 1.
            case R.id.preview_left_cam_switch34_relativeLayout:
                int index2 = currentChannelTwoCameraIndex == 0 ? 1 : 0;
                switchCamera(index2, 1, true, true, false, () -> {

                }, 0);
                break;
            case R.id.preview_left_gps_osd_relativeLayout:
                setDisplayGpsOsdStatus();
                break;
            // Inverts the stored guide-line setting, saves it, and broadcasts it with
            // setForSingleChannel(false) so the change applies to every channel view.
            case R.id.preview_left_guide_on_relativeLayout:
                boolean res = !SharedPreferencesUtil.getInstance(getActivity()).getGuidelineStatus();
                if (res) {
                    //打开辅助线
                    mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_on));
                } else {
                    //关闭辅助线
                    mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_off));
                }
                SharedPreferencesUtil.getInstance(getActivity()).putGuidelineStatus(res);
                GuidlineEvent guidlineEvent = new GuidlineEvent();
                guidlineEvent.setForSingleChannel(false);
                guidlineEvent.setEnableGuildLines(res);
                EventBus.getDefault().post(guidlineEvent);
                break;
            case R.id.preview_left_voice_on_relativeLayout:
                // The tag holds the current mute flag; each tap flips the global flag, updates
                // icon, text and tag, then applies the new mute state.
                if (!(boolean) mPreviewLeftVoiceRelativeLayout.getTag()) {
                    /**
                     * 设置静音
                     */
                    GlobalDataUtils.isSettingMute = true;
                    mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
                    mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_off));
                    mPreviewLeftVoiceRelativeLayout.setTag(GlobalDataUtils.isSettingMute);
                } else {
                    GlobalDataUtils.isSettingMute = false;
                    mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
                    mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
                    mPreviewLeftVoiceRelativeLayout.setTag(GlobalDataUtils.isSettingMute);
                }
                setMute(GlobalDataUtils.isSettingMute);
                break;
        }
    }

    private void toAiCalibrationHome() {
        Intent intent = new Intent(getActivity(), AiCalibrationHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the success toast only when request code 100 comes back with RESULT_OK; other results
     * are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(getActivity(), getString(R.string.regist_success), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Switches the preview and optionally the device camera for one channel. channelIndex is
     * zero-based, camera is the signal index, cancelAlarm marks an alarm end, and linkedTime is
     * the delay in seconds before restoring the earlier view.
     */
    public void switchCamera(int camera, int channelIndex, boolean switchVideoType, boolean switchCamera, boolean cancelAlarm, CameraSwitchSuccessListener successListener, int linkedTime) {
        // Any call that isn't a cancel records the current frame type and channel, so a later
        // cancel can restore them.
        if (!cancelAlarm) {
            videoFreameTypeWhenReceiveStartAlarm = mVideoFrameType.get();
            videoChannelWhenReceiveStartAlarm = mSelectedChannel;
        }

        // From group view, a start switches to single view of the target channel and makes it the
        // current page.
        if (switchVideoType && !cancelAlarm && mVideoFrameType == VideoFrameType.GROUP) {
            mVideoFrameType = VideoFrameType.SINGLE;
            mCurrentVideoPage = channelIndex;
            mSelectedChannel = channelIndex;
            mVideoLayout.showSingleSurface(channelIndex);
            mIconLayout.showSingleSurface(channelIndex);
            setEditViewStatus();
            setIndicatorViewItem(mDeviceChannelOfNums);
        } else if (switchVideoType) {
            if (mSelectedChannel != channelIndex) {
                mSelectedChannel = channelIndex;
                mVideoLayout.showSingleSurface(channelIndex);
                mIconLayout.showSingleSurface(channelIndex);
                setEditViewStatus();
                setIndicatorViewItem(mDeviceChannelOfNums);
            }

            // On cancel, the saved view is restored only when a view was recorded and the frame
            // type has changed; the restore runs after linkedTime seconds.
            if (cancelAlarm && videoChannelWhenReceiveStartAlarm != -1 && videoFreameTypeWhenReceiveStartAlarm != -1 && mVideoFrameType.get() != videoFreameTypeWhenReceiveStartAlarm) {
                VideoFrameType frameType = videoFreameTypeWhenReceiveStartAlarm == VideoFrameType.GROUP.get() ? VideoFrameType.GROUP : VideoFrameType.SINGLE;
                mSelectedChannel = videoChannelWhenReceiveStartAlarm;
                new Handler().postDelayed(() -> {
                    if (frameType == VideoFrameType.GROUP) {
                        mVideoFrameType = VideoFrameType.GROUP;
                        // Group restore derives the page from the channel: with four channels per
                        // page, channel 5 lands on page 1.
                        mCurrentVideoPage = mSelectedChannel / NUM_OF_CHANNELS_BY_PAGE;
                        switchMultieScreen(mCurrentVideoPage);
                    } else {
                        mVideoFrameType = VideoFrameType.SINGLE;
                        mCurrentVideoPage = mSelectedChannel;
                        showSingleScreen(mCurrentVideoPage);
                    }
                    setEditViewStatus();
                    setIndicatorViewItem(mDeviceChannelOfNums);
                }, linkedTime * 1000);
            }
        }

        if (switchCamera) {
            // Runs on io: the device expects one-based channels, so channelIndex 0 is sent as chn
            // 1, and a result of 0 means success and triggers the listener.
            Observable.fromCallable(() -> {
                ChnSigInfo chnSigInfo = new ChnSigInfo();
                chnSigInfo.chn = channelIndex + 1;
                chnSigInfo.sig = camera;
                ChnSigInfo[] chnSigInfoArr = new ChnSigInfo[1];
                chnSigInfoArr[0] = chnSigInfo;
                return mGeneralImpl.switchChannelCamera(chnSigInfoArr);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (integer == 0) {
                            successListener.onSwitchSuccess();
                        }
                    }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
        }
    }

    @Override
    public void onVideoFrameDoubleTapListener(int currentChannel) {
        super.onVideoFrameDoubleTapListener(currentChannel);
        setEditViewStatus();
    }

    /**
     * 视频参数状态变化时，若处于编辑状态则重新获取视频参数
     *
     * @param state 状态类对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoParamStatus(MessageEvent.VideoParamStatus state) {
        // Parameter change notices matter only while the edit panel is open; otherwise the bars
        // are not visible and nothing is fetched.
        if (mCurrentEditBtnState == EDIT_BTN_DEFAULT) {
            return;
        }
        clearSeekBarValue();
        adjustmentImageTask(true, GET_VIDEO_PARAM, null);
    }


    private void setEditViewStatus() {
        // Single view shows the edit button and group view hides it; any other frame type leaves
        // both unchanged.
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            showEditView();
        } else if (mVideoFrameType == VideoFrameType.GROUP) {
            hideEditView();
        }
    }

    /**
     * 视频相关信息回调
     *
     * @param stNetDevMsgType 媒体类型
     * @param datas           数据
     * @param offset          偏移
     * @param length          长度
     */
    @Override
    public void netstreamCallback(STNetDevMsgType stNetDevMsgType, byte[] datas, int offset, int length) {
        // The base handler runs first. The whole array is decoded as UTF-8 no matter what offset
        // and length say, and only device-code, JSON and FPS message types are parsed.
        super.netstreamCallback(stNetDevMsgType, datas, offset, length);
        if (datas == null) {
            return;
        }
        String json = new String(datas, 0, datas.length, Charset.forName("utf-8"));
        LogManager.d(TAG, "000 REQUESTALIVEVIDEO netstreamCallback  STNetDevMsgType: " + stNetDevMsgType.getValue() + "  ---  json is " + json);
        if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_CODE.getValue()
                || stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_JSON.getValue()
                || stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_FPS_INFO.getValue()
        ) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // Messages with CHANNEL carry a camera state: ERRORCODE maps to uncoded, no remote
                // device, or normal, and any other code returns before the light status is read.
                if (jsonObject.has("CHANNEL")) {
                    int channelIndex = jsonObject.getInt("CHANNEL");
                    int errorCode = jsonObject.getInt("ERRORCODE");
                    IconView.CameraInvalidState cameraInvalidState = null;
                    if (errorCode == ErrorCode.UNCODED.getCode()) {
                        cameraInvalidState = new IconView.CameraInvalidState(true, false, channelIndex);
                    } else if (errorCode == ErrorCode.NO_EXIST_REMOUTE_DEV.getCode()) {
                        cameraInvalidState = new IconView.CameraInvalidState(false, true, channelIndex);
                    } else if (errorCode == 0) {
                        cameraInvalidState = new IconView.CameraInvalidState(false, false, channelIndex);
                    }
                    if (cameraInvalidState == null) {
                        return;
                    }
                    // The state is stored in the shared map before it is posted, so subscribers
                    // that consult the map see the new value.
                    GlobalDataUtils.cameraInvalidStateMap.put(channelIndex, cameraInvalidState);

                    EventBus.getDefault().post(cameraInvalidState);

                    /**
                     * 获取Light报文
                     */
                    if (jsonObject.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                        JSONObject paramObject = jsonObject.getJSONObject("PARAM");
                        if (paramObject.has("SVL")) {
                            JSONObject svlObject = paramObject.getJSONObject("SVL");
                            int LT = svlObject.getInt("LT");
                            int RLS = svlObject.getInt("RLS");
                            StateLight stateLight = new StateLight();
                            stateLight.setLightType(LT);
                            stateLight.setLightInfo(RLS);
                            if (stateLight.getLightType() == 1) {
                                dispose(mDelayDisposable);
                                if (stateLight.getLightInfo() == BWC_REC) {
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_REC));
                                } else if (stateLight.getLightInfo() == BWC_STOP) {
                                    is2HZ = false;
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_STOP));
                                } else if (stateLight.getLightInfo() == BWC_MARK) {
                                    is2HZ = false;
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_MARK));
                                } else if (stateLight.getLightInfo() == 3) {//2HZ闪烁
                                    is2HZ = true;
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(BWC_MARK + 1));
                                }
                                // Stored even when RLS is outside 0 to 3, so showPreviewBwcStatus
                                // in a later instance replays the same value.
                                mLightInfo = stateLight.getLightInfo();
                            }
                        }
                    }
                } else if (json.contains("FPSINFO")) {
                    FpsInfoEntity fpsInfoEntity = new Gson().fromJson(json, FpsInfoEntity.class);

                    if (mFpsInfoEntityHashMap == null) {
                        mFpsInfoEntityHashMap = new HashMap<>();
                    }
                    mFpsInfoEntityHashMap.put(fpsInfoEntity.fps.channel, fpsInfoEntity.fps);
                    updateFpsView();
                }
            } catch (JSONException exception) {
                ExceptionHandler.INSTANCE.handle(exception);
            }
        }
    }

    //查询通道当前摄像头，更新切换按钮
    private void queryChannelCamera() {

        ChnSigInfo chnSigInfo1 = new ChnSigInfo();
        chnSigInfo1.chn = 1;
        ChnSigInfo chnSigInfo2 = new ChnSigInfo();
        chnSigInfo2.chn = 2;
        final ChnSigInfo[] chnSigInfo = new ChnSigInfo[]{chnSigInfo1, chnSigInfo2};

        Observable.fromCallable(() -> {
            String json = mGeneralImpl.queryChannelCamera(chnSigInfo);
            JSONObject root = new JSONObject(json);
            JSONObject response = root.getJSONObject("RESPONSE");
            SwitchChannelCameraResultEntity switchChannelCameraResultEntity = new Gson().fromJson(response.toString(), SwitchChannelCameraResultEntity.class);
            if (switchChannelCameraResultEntity == null) {
                switchChannelCameraResultEntity = new SwitchChannelCameraResultEntity();
            }
            return switchChannelCameraResultEntity;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(switchChannelCameraResultEntity -> {
                    updateChannelCameraIndex(switchChannelCameraResultEntity);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }
    /**
     * Defaults until the query answers: channel 1 assumes camera 1 and channel 2 camera 0, so an
     * early tap on the first switch requests camera 0.
     */
    private int currentChannelOneCameraIndex = 1;
    private int currentChannelTwoCameraIndex = 0;

    /**
     * Only entries for channels 1 and 2 are used; camera index 0 shows the 1-2 or 3-4 label and
     * any other index shows 2-1 or 4-3. A null or empty list keeps the current indices and labels.
     */
    private void updateChannelCameraIndex(SwitchChannelCameraResultEntity switchChannelCameraResultEntity) {
        if (switchChannelCameraResultEntity != null && switchChannelCameraResultEntity.getChannelCameraList() != null && switchChannelCameraResultEntity.getChannelCameraList().size() > 0) {
            List<SwitchChannelCameraResultEntity.ChannelCamera> channelCameraList = switchChannelCameraResultEntity.getChannelCameraList();
            for (SwitchChannelCameraResultEntity.ChannelCamera channelCamera : channelCameraList) {
                if (channelCamera.getChannel() == 1) {
                    currentChannelOneCameraIndex = channelCamera.getCameraIndex();
                } else {
                    if (channelCamera.getChannel() == 2) {
                        currentChannelTwoCameraIndex = channelCamera.getCameraIndex();
                    }
                }
            }
            mChannelOneCamSwitchTesxtview.setText(getString(currentChannelOneCameraIndex == 0 ? R.string.preview_left_cam_1_2 : R.string.preview_left_cam_2_1));
            mChannelTwoCamSwitchTesxtview.setText(getString(currentChannelTwoCameraIndex == 0 ? R.string.preview_left_cam_3_4 : R.string.preview_left_cam_4_3));
        }
    }

    /**
     * Builds the request
     * {"PARAMETER":{"MDVR":{"IOP":"?"}},"MODULE":"CONFIGMODEL","OPERATION":"GET"} and runs it on
     * the shared config executor. The MDVR.IOP array of the reply becomes
     * ioAlarmSettingEntityList, and the listener, when given, runs only after the list is
     * assigned.
     */
    private void queryIOAlarmSetting(QueryIOSettingFinishListener queryIOSettingFinishListener) {
        JSONObject jsonObject = new JSONObject();
        JSONObject parameter = new JSONObject();
        JSONObject mdvr = new JSONObject();

        try {
            mdvr.put("IOP", "?");
            parameter.put("MDVR", mdvr);
            jsonObject.put("PARAMETER", parameter);
            jsonObject.put("MODULE", "CONFIGMODEL");
            jsonObject.put("OPERATION", "GET");

            byte[] bytes = new byte[new Long(4 * 1024).intValue()];

            Observable.fromCallable(() -> mGeneralImpl.getMDVRConfig(jsonObject.toString()))
                    .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        String res = response.getResponseStr();
                        // An empty reply is only logged and leaves the list as it was; a parse
                        // failure inside this consumer goes to the error consumer through RxJava.
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject jsobResult = new JSONObject(res);
                            JSONArray iopJsonArray = jsobResult.getJSONObject("MDVR").getJSONArray("IOP");
                            ioAlarmSettingEntityList = new Gson().fromJson(iopJsonArray.toString(), new TypeToken<List<IOAlarmSettingEntity>>() {
                            }.getType());
                            if (queryIOSettingFinishListener != null) {
                                queryIOSettingFinishListener.onQueryFinish();
                            }
                        } else {
                            KLog.e("ai", "json result is null");

                        }
                    }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));

        } catch (JSONException exception) {
            ExceptionHandler.INSTANCE.handle(exception);
        }
    }

    interface QueryIOSettingFinishListener {
        void onQueryFinish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmEvent(AlarmSwitchCameraEvent event) {
    }

    /**
     * True from a reverse-alarm start until its end; while set, every alarm other than a reverse
     * end is ignored.
     */
    private boolean isInReverseMode = false;

    /**
     * Maps an IO alarm to a view and camera switch: an alarm start means camera 1, an end camera
     * 0. IO numbers are one-based, so IO 3 reads list entry 2, and numbers above the list size are
     * dropped.
     */
    private void handleAlarmSwitchCamera(AlarmSwitchCameraEvent event) {


        int cameraIndex = event.getIOindex();
        boolean isReverseAlarm = event.isCarReverseAlarm();
        int camera = event.isStartAlarm() ? 1 : 0;

        if (isInReverseMode) {
            if (event.isCarReverseAlarm() && camera == 0) {
                isInReverseMode = false;
                if (screenOnWakelock != null) {
                    screenOnWakelock.release();
                }
            } else {
                return;
            }
        } else {
            // Entering reverse mode acquires a wake lock that turns the screen on and keeps it
            // bright until the reverse alarm ends.
            if (event.isCarReverseAlarm() && camera != 0) {
                isInReverseMode = true;
                // 申请设备电源锁
                screenOnWakelock = ((PowerManager) (getActivity().getSystemService(Context.POWER_SERVICE))).
                        newWakeLock(
                                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "symetia::tag");
                screenOnWakelock.acquire();
            }
        }

        if (ioAlarmSettingEntityList == null) {
            return;
        }
        if (cameraIndex > ioAlarmSettingEntityList.size()) {
            return;
        }

        IOAlarmSettingEntity ioAlarmSettingEntity = ioAlarmSettingEntityList.get(cameraIndex - 1);
        if (ioAlarmSettingEntity.getEnable() == 0) { //设置disable
            return;
        }

        if (ioAlarmSettingEntity.getLinkSetting() == null) {
            return;
        }
        int linkChannelType = ioAlarmSettingEntity.getLinkSetting().getLinkChannelType();
        // Link channel type 1 means the preview view should switch; the first linked channel is
        // one-based and is converted to a zero-based index.
        boolean switchVideoType = linkChannelType == 1; //是否切换视频类型
        if (ioAlarmSettingEntity.getLinkSetting().getLinkedChannel().length == 0) {
            return;
        }

        int channelIndex = ioAlarmSettingEntity.getLinkSetting().getLinkedChannel()[0] - 1;//通道
        // The device camera switches only for a reverse alarm on channel index 1. A reverse end
        // restores at once, and other alarms wait the configured linked time.
        boolean switchCamera = isReverseAlarm && channelIndex == 1;
        boolean isEnd = camera == 0;
        int timeLimit = event.isCarReverseAlarm() && camera == 0 ? 0 : ioAlarmSettingEntity.getLinkSetting().getLinkedTime();

        if (channelIndex < 0) {
            return;
        }
        switchCamera(camera, channelIndex, switchVideoType, switchCamera, isEnd, () -> {

        }, timeLimit);
    }

    /**
     * Frame type and channel recorded by switchCamera for a later restore; -1 means nothing
     * recorded yet.
     */
    private int videoFreameTypeWhenReceiveStartAlarm = -1;
    private int videoChannelWhenReceiveStartAlarm = -1;

    public interface CameraSwitchSuccessListener {
        void onSwitchSuccess();
    }


    /**
     * Any posted camera switch result refreshes the stored indices and the two switch labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelCameraSwitchedEvent(SwitchChannelCameraResultEntity switchChannelCameraResultEntity) {
        updateChannelCameraIndex(switchChannelCameraResultEntity);
    }

    /**
     * A tap within 500 ms of the previous one adds to the count and a slower one resets it. From a
     * fresh start, tap 1 sets 0 and taps 2 to 6 bring it to 5, so the sixth rapid tap toggles the
     * FPS overlay and restarts the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiTextClick(MsgEvent.WifiTextClickEvent event) {
        long currentClickTime = System.currentTimeMillis();
        long diff = currentClickTime - lastClickTime;
        KLog.e("ai", "click count= " + clickCount + ", diff = " + diff);

        if (diff < 500) {
            clickCount++;
        } else {
            clickCount = 0;
        }
        lastClickTime = System.currentTimeMillis();

        if (clickCount >= 5) {
            clickCount = 0;
            mTextFps.setVisibility(mTextFps.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 页面滑动时候事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSlip(MessageEvent.SlipPage event) {
    }

    /**
     * Resets the button's tag and text but not mCurrentEditBtnState, so onResume in single view
     * can reopen the panel.
     */
    public void hideEditView() {
        mEditBtn.setVisibility(View.GONE);
        mPreviewControllerFrameLayout.setVisibility(View.GONE);
        mEditBtn.setTag(EDIT_BTN_DEFAULT);
        mEditBtn.setText(getString(R.string.edit));
    }

    /**
     * Shows only the edit button and overlay; the adjustment panel opens through onClick or
     * onResume.
     */
    public void showEditView() {
        mEditBtn.setVisibility(VersionManager.preview_hideAdjustImage ? View.GONE : View.VISIBLE);
        mOverlayControlLayout.setVisibility(View.VISIBLE);

    }

    public void hideControlPannel() {
        mPreviewControllerFrameLayout.setVisibility(View.GONE);
    }

    public void showControlPannel() {
        mPreviewControllerFrameLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }


    /**
     * 实时视频页面调节部分
     *
     * @param isShowLoad 是否显示加载视图
     * @param mark       操作表示
     * @param params     视频参数对象
     */
    private void adjustmentImageTask(boolean isShowLoad, final int mark, VideoParam params) {
        if (isShowLoad) {
            showLoadingView();
        }
        Observable.fromCallable(() -> {
            if (mark == GET_VIDEO_PARAM) {
                return mIpreview.getParams(mSelectedChannel);
            } else {
                params.setMarkerStatus(1);
                int errorCode = mIpreview.setVideoParam(params);
                params.setErrorCode(errorCode);
                return params;
            }
        }).subscribeOn(VIDEO_PARAM_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoParam -> {
                    // The loading view is hidden on the success path and only when this call
                    // showed it.
                    if (isShowLoad) {
                        hideLoadingView();
                    }
                    if (videoParam == null) {
                        return;
                    }
                    if (videoParam.getMarkerStatus() == 0) {
                        adjustmentImage(videoParam);
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * 重置视频参数
     *
     * @param params 参数对象
     */
    private void adjustmentImage(VideoParam params) {
        int colority = params.getChorma();
        int light = params.getBright();
        int contrast = params.getContrast();
        int saturation = params.getSatura();
        mColoritySeekBar.setProgress(colority);
        mColorityTextView.setText(String.valueOf(colority));
        mLightSeekBar.setProgress(light);
        mLightTextView.setText(String.valueOf(light));
        mContrastSeekBar.setProgress(contrast);
        mContrastTextView.setText(String.valueOf(contrast));
        mSaturationSeekbar.setProgress(saturation);
        mSaturationTextView.setText(String.valueOf(saturation));
    }

    /**
     * 清空视频参数
     */
    public void clearSeekBarValue() {
        mColoritySeekBar.setProgress(0);
        mColorityTextView.setText(String.valueOf(0));
        mLightSeekBar.setProgress(0);
        mLightTextView.setText(String.valueOf(0));
        mContrastSeekBar.setProgress(0);
        mContrastTextView.setText(String.valueOf(0));
        mSaturationSeekbar.setProgress(0);
        mSaturationTextView.setText(String.valueOf(0));
    }

    /**
     * The ViewModel is scoped to this fragment. Old observers are removed first so repeated calls
     * from onResume and onHiddenChanged don't stack, and the value is reset to null after handling
     * so it isn't delivered again; the null check skips that reset.
     */
    public void getCameraRotateConfig() {
        SmartpadAiCalibrationViewModel model = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        model.mLiveData_getPacComplete.removeObservers(this);
        model.mLiveData_getPacComplete.observe(this, isFinish -> {
            if (isFinish == null) {
                return;
            }
            if (isFinish) {
                mMdvrInfos = GlobalDataUtils.getInstance().getCameraInfo();
                if (!VersionManager.preview_fixedChannel2) {
                    updateUIRotateConfig(mMdvrInfos);
                }
            }
            model.mLiveData_getPacComplete.setValue(null);
        });
        model.getPCA();
    }

    /**
     * Hides the GPS OSD on a new thread. doOnNext still runs on that thread and forces
     * sub-stream-only preview for the selected channel, and the toast appears on the main thread
     * whatever integer the device returned.
     */
    private void setDisplayGpsOsdStatus() {
        Observable.fromCallable(() -> mGeneralImpl.hideGpsOsd(true))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(integer -> {
                    VersionManager.preview_onlyUseSubStreamPreview = true;
                    switchStream(mSelectedChannel, STEnumType.STStreamType.SUB);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogManager.d(TAG, "setDisplayGpsOsdStatus result = " + integer + " set completed");
                    ToastUtils.getInstance().showToast(getContext(), getString(R.string.preview_set_gpsosd_success));
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Resets the static edit state so the next resume starts with the panel closed.
     */
    public static void restoreInitState() {
        mCurrentEditBtnState = EDIT_BTN_DEFAULT;
    }

    /**
     * On show, restores the page indicator, rotation config, channel playback and mosaic; on hide,
     * mutes, pauses every channel and records when it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setIndicatorViewSelected(mCurrentVideoPage);
            getCameraRotateConfig();
            LogManager.d(TAG, "onHiddenChanged - resumeVisiableChannelAfterPause ");
            resumeVisiableChannelAfterPause();
            if (VersionManager.preview_enableFaceMosaicIfSupport){
                int result = GeneralImpl.getInstance().enableVideoMosaicIfSupport();
                KLog.e("ai","setopen resul  = "+result);
            }
        } else {
            setMute(true);
            pauseAllChannel();
            lastHiddenTime = System.currentTimeMillis();
        }
    }

    long lastHiddenTime;

    /**
     * Keys are sorted so lines appear in channel order, channels are shown one-based, and FPS
     * strings are truncated to integers: channel 0 with "24.7" and "23.2" gives "CH1
     * ReceiveFPS:24    DecodeFPS:23". The text is set through runOnUiThread so it works when
     * called off the main thread.
     */
    private void updateFpsView() {
        if (mFpsInfoEntityHashMap == null) {
            return;
        }
        Integer[] keys = mFpsInfoEntityHashMap.keySet().toArray(new Integer[0]);
        Arrays.sort(keys);
        Iterator<Integer> iterator = Arrays.asList(keys).iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            int key = iterator.next();
            FpsInfoEntity.FpsData fpsData = mFpsInfoEntityHashMap.get(key);
            String receive = fpsData.receiveFps;
            String decode = fpsData.decodeFps;
            builder.append("CH");
            builder.append(key + 1);
            builder.append("    ");
            builder.append("ReceiveFPS:");
            builder.append((int) (Float.parseFloat(receive)));
            builder.append("    ");
            builder.append("DecodeFPS:");
            builder.append((int) (Float.parseFloat(decode)));
            builder.append("    ");
            builder.append("\n");
        }
        String totalValueStr = builder.toString();
        getActivity().runOnUiThread(() -> {
            mTextFps.setText(totalValueStr);
            mTextFps.setTextColor(Color.RED);
        });
    }

}
