/*
 * Plays back a device's recorded channels side by side with a speed chart, and shows an optional
 * per-channel FPS overlay. onCreate reads the channel bitmask and time range from the intent or
 * saved state, adds the chart fragment, and builds a pager holding one video fragment per set bit;
 * surface-created events then start playback. Speed data has its own chain: onStart starts a
 * blackbox download, and a timer polls its progress. Once enough has arrived, the view model is
 * asked for the speed source, and its observer starts a task that parses the downloaded file;
 * speed lists reach the chart as ReceiveBlackboxDataList events. Callbacks from the playback SDK
 * carry JSON messages that set aspect ratio, progress and FPS text. The back key stops playback on
 * a worker thread and finishes the activity once that completes.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.com.timeline.Timestamp;
import com.com.timeline.VideoTimestampManager;
import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.transformer.ScrollOffsetTransformer;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.seldetor.video.view.VideoViewPager;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.BlackBoxGpsItem;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdownloadfile.STHardDiskVersionType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.FpsInfoEntity;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageChart;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageMap;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageVideo;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;
import com.prirotor.mdvr.direct.view.XSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackLinkageActivity extends PlaybackParentActivity
        implements ViewPager.OnPageChangeListener, VideoSurfaceView.OnVideoFrameDoubleTapListener, VideoViewPager.VideoPagerGestureListener, STNetPlaybackCallback {

    /**
     * Gates only the scroll-state logging in onPageScrollStateChanged.
     */
    private static final boolean DEBUG              = true;
    private static final String  TAG                = "PlaybackLinkageActivity";
    private static final int     DEFAULT_REQUEST_CODE = 9999;
    /**
     * Task kinds for PlayBackAsyTask: DOWNLOAD_BLACKBOX sends the download command and then starts
     * progress polling, READ_BLACKBOX parses the file as it arrives.
     */
    private static final int     DOWNLOAD_BLACKBOX = 0;
    private static final int     READ_BLACKBOX = 1;

    /**
     * Static, so it outlives this instance until onDestroy resets it; when true, surfaceCreated
     * resumes the current fragment instead of starting playback from the first channel.
     */
    private static boolean isFromPlaybackSingleChannelPreview = false;

    private ViewPager mViewPager;

    /**
     * Reused as a loop variable in onCreate and the adapter constructor; instantiateItem repoints
     * it at the attached instance when it held the one getItem handed out.
     */
    private FragmentPlaybackLinkageVideo mLinkageVideo;
    private FragmentPlaybackLinkageChart mFragmentPlaybackLinkageChart;
    private FragmentPlaybackLinkageMap   mFragmentPlaybackLinkageMap;

    private static final int UPDATE_SPEED = 1;
    private int mShowMode = 8;
    /**
     * Set by onPause so that, after a pause, surfaceCreated resumes the current page rather than
     * calling singlePlayVideo again.
     */
    private boolean isFirstPause = false;
    /**
     * Index is the pager position; entries are in ascending channel order because the adapter
     * walks the bitmask from bit 0 upward.
     */
    private final List<FragmentPlaybackLinkageVideo> mLinkageVideoList = new ArrayList<>();
    /**
     * Latest FPS report per channel number, created on the first FPSINFO message.
     */
    private HashMap<Integer, FpsInfoEntity.FpsData> mFpsInfoEntityHashMap;
    /**
     * Indexed by channel number, not pager position; passed to the preview activity and kept
     * across instance-state saves.
     */
    protected boolean[] isOpenTag;

    private PlayBackAsyTask mPlayBackAsyTask;
    private SchTimerTask mSchTimerTask;
    private Timer mTimer;
    Disposable downloadProgressDisposable;
    Disposable stopPlaybackDisposable;

    SmartpadAiCalibrationViewModel viewModel;
    /**
     * Only values 0, 1 and 4 from the speed config are kept, anything else becomes 0; the blackbox
     * readers receive it as their speed-source argument.
     */
    int speedSource = 0;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; SchTimerTask waits for at least this much (or the whole
     * file if smaller) before reading begins.
     */
    private final int BlackboxFileCacheSize = 5*1024*1024;
    private long lastClickTime = 0;
    private int clickCount = 0;
    /**
     * Base file the download writes to; the read task also looks for this path plus ".complete".
     */
    private String blackboxFilePath = "";
    /**
     * Set once the activity hands over to the preview screen, so later surface events cannot
     * restart playback here.
     */
    private boolean isBack = false;

    /**
     * Number of progress polls with a zero total size that SchTimerTask tolerates; reset to 10
     * before each new timer.
     */
    int tryCount = 10;
    /**
     * The read loop runs at most 600 iterations; with 200 ms sleeps on idle iterations that is at
     * most about 120 seconds of waiting.
     */
    private static final int BLACKBOX_FILE_WAIT_COUNT = 600;
    private static final int BLACKBOX_FILE_WAIT_TIME_MILLIS = 200;

    private Gson mGson = new Gson();
    private List<Integer> mSecondList = new ArrayList<>();
    private List<Float> mSpeedList = new ArrayList<>();

    /**
     * Taken from the first frame of each received batch; passed to the chart with the speeds.
     */
    String speedUnitString = "km/h";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so the ChannelMsgEvent and ReceiveBlackboxDataList subscribers below
        // receive events raised while fragments are being created.
        registerEventBus();
        // The blackbox download lands in the app's external Downloads directory under a fixed
        // name, replaced on each download.
        blackboxFilePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "RMBlackBoxData";
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.device_playback_linkage);

        findViewById(R.id.playback_audio_channel_relativelayout).setVisibility(View.GONE);

        Intent intent = getIntent();

        mLoadingView = findViewById(R.id.progress_view);

        // Without these extras, the values already held by the parent fields are kept.
        mCurrentChannel = intent.getIntExtra("currentChannel", mCurrentChannel);
        mBitChannel = intent.getLongExtra("channelBit", mBitChannel);

        // Only SUB and IMAGE are mapped here; for any other configured value stStreamType keeps
        // the value it already has.
        if (STEnumType.STStreamType.SUB.getValue() == Constant.PlaybackStreamType) {
            stStreamType = STEnumType.STStreamType.SUB;
        } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.IMAGE.getValue()) {
            stStreamType = STEnumType.STStreamType.IMAGE;
        }

        mStartTime = intent.getStringExtra("startTime");
        mEndTime = intent.getStringExtra("endTime");
        isFromPlaybackSingleChannelPreview = intent.getBooleanExtra("isPreview", false);
        // Returning from the single-channel preview also brings back which channels had been
        // opened there.
        if (isFromPlaybackSingleChannelPreview) {
            mStartTime = intent.getStringExtra("startTime");
            isOpenTag = intent.getBooleanArrayExtra("isPlayArray");
        }
        // Saved state wins over the intent, so a recreated activity resumes with the values it
        // last saved.
        if (savedInstanceState != null) {
            mBitChannel = savedInstanceState.getLong("channelBit");
            mEndTime = savedInstanceState.getString("endTime");
            mStartTime = savedInstanceState.getString("startTime");
            mCurrentChannel = savedInstanceState.getInt("currentChannel");
            isOpenTag = savedInstanceState.getBooleanArray("isPlayArray");
        }
        // The chart covers the same channel mask and time range as the video pages.
        mFragmentPlaybackLinkageChart = FragmentPlaybackLinkageChart.newInstance(mBitChannel, mStartTime, mEndTime);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.playback_linkage_chart_container, mFragmentPlaybackLinkageChart);
        transaction.commit();


        countVisibleChannels();
        // When neither the intent nor saved state supplied flags, one false flag per channel is
        // created, sized by mChannels.
        if (isOpenTag == null) {
            isOpenTag = new boolean[mChannels];
        }
        mViewPager = findViewById(R.id.playback_linkage_pager);

        // Keeps up to mVisibleChannels pages on each side of the current one alive, so swiping
        // does not destroy video surfaces.
        mViewPager.setOffscreenPageLimit(mVisibleChannels);
        // The adapter constructor fills mLinkageVideoList, which the search below depends on.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()));


        // Selects the page whose channel was requested; if none matches, the pager stays on page 0
        // and mCurrentPosition is left unchanged.
        for (int i = 0; i < mLinkageVideoList.size(); i++) {
            mLinkageVideo = mLinkageVideoList.get(i);
            if (mLinkageVideo != null) {
                int channel = mLinkageVideo.getChannel();
                if (channel == mCurrentChannel) {
                    mViewPager.setCurrentItem(i);
                    mCurrentPosition = i;
                    break;
                }
            }
        }

        // Attached after the initial setCurrentItem, so that first selection does not trigger
        // onPageSelected and switch video before surfaces exist.
        mViewPager.setOnPageChangeListener(this);

        // The scroll transformer is only installed on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mViewPager.setPageTransformer(true, new ScrollOffsetTransformer());
        }

        // Copies the timeline's per-channel timestamps into VideoTimeRangeManager, which
        // setSpeedOfPart checks before updating the chart.
        generateTimeRange();

        mPlayBack.registerPlaybackCallback(this);

        // five quick taps toggle the FPS overlay
        findViewById(R.id.text_touch).setOnClickListener(v -> {
            // A tap within 500 ms of the previous one adds one, a slower tap resets to zero; so
            // the toggle needs a first tap plus five more quick ones, since the first tap only
            // lands on zero.
            long t = System.currentTimeMillis() - lastClickTime;
            KLog.e("ai","click count= "+clickCount+", diff = "+t);
            if (t < 500){
                clickCount++;
            } else {
                clickCount = 0;
            }
            lastClickTime = System.currentTimeMillis();
            if (clickCount >= 5) {
                clickCount = 0;
                View textView = findViewById(R.id.text_fps);
                textView.setVisibility(textView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Old observers are removed before observing, so repeated onStart calls leave a single
        // observer instead of starting several read tasks per config value.
        viewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        viewModel.liveData_getSpeedConfig.removeObservers(PlaybackLinkageActivity.this);
        viewModel.liveData_getSpeedConfig.observe(PlaybackLinkageActivity.this, speedConfig -> {
            int smartJt808Source = speedConfig.getSF();
            if (smartJt808Source == 0
                    || smartJt808Source == 1
                    || smartJt808Source == 4){
                speedSource = smartJt808Source;
            } else {
                speedSource = 0;
            }
            //读取本地缓存文件
            freePlayBackAsyTask();
            mPlayBackAsyTask = new PlayBackAsyTask(READ_BLACKBOX);
            mPlayBackAsyTask.executeOnExecutor(BaseBiz.getSingleExe());
        });
        //向设备发送开始下载blackbox指令
        loadBlackBoxGpsFrame();
    }

    private void loadBlackBoxGpsFrame() {
        // Cancels whichever task is running, download or read, before replacing it.
        freePlayBackAsyTask();
        mPlayBackAsyTask = new PlayBackAsyTask(DOWNLOAD_BLACKBOX);
        mPlayBackAsyTask.executeOnExecutor(BaseBiz.getSingleExe());
    }

    public void generateTimeRange() {
        Map<Integer, List<Timestamp>> timeRange = VideoTimestampManager.newInstance().get();
        VideoTimeRangeManager.newInstance().set(timeRange);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Voice and pause state come from global flags, so a session that was paused or muted
        // stays that way after resuming.
        if (Constant.PLAYBACK_VOICE_ON) {
            startVoice(mCurrentChannel);
        } else {
            stopVoice();
        }
        pausePlay(Constant.PLAYBACK_PAUSE);
    }

    /**
     * Unregisters the callback first so no progress or FPS messages arrive during teardown; resets
     * the global flags so the next playback session starts unpaused, unstopped and with voice on;
     * the activity finishes later, inside stopPlayback.
     */
    public void back() {
        mPlayBack.unRegisterPlaybackCallback(this);
        Constant.PlaybackChannelRotateMap.clear();
        FileUtils.stopReadBlackboxData();
        stopPlayback();
        Constant.PLAYBACK_VOICE_ON = true;
        Constant.PLAYBACK_PAUSE = false;
        Constant.PLAYBACK_STOP = false;
    }

    @Override
    protected void onPause() {
        // Skipped once stopPlayback has closed the video, since there is nothing left to pause.
        if (!isLastCloseVideo) {
            pausePlay(true);
        }
        isFirstPause = true;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            outState = new Bundle();
        }

        outState.putLong("channelBit", mBitChannel);
        outState.putString("startTime", mStartTime);
        outState.putString("endTime", mEndTime);
        outState.putInt("currentChannel", mCurrentChannel);
        outState.putBooleanArray("isPlayArray", isOpenTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        // Stops the download, callbacks, timer, tasks and file reading, and resets the static
        // preview flag so a later instance starts from the first channel.
        mPlayBack.stopDownloadBlackBoxData();
        mPlayBack.unRegisterPlaybackCallback(this);
        isFirstPause = false;
        isFromPlaybackSingleChannelPreview = false;
        freeTimerTask();
        freePlayBackAsyTask();
        freeOpenPlaybackTask();
        FileUtils.stopReadBlackboxData();
        if (downloadProgressDisposable != null && !downloadProgressDisposable.isDisposed()){
            downloadProgressDisposable.dispose();
        }


        FileUtils.stopReadBlackboxData();
    }

    @Override
    public void onGesture(int gestureId) {

    }

    @Override
    public void onVideoFrameDoubleTapListener(int currentChannel) {
        // Set before leaving so any surface event raised during teardown is ignored; the preview
        // gets the same mask, range and open flags, with the tapped channel selected.
        isBack = true;
        Intent intent = new Intent(PlaybackLinkageActivity.this, PlaybackPreviewActivity.class);
        intent.putExtra("channelBit", mBitChannel);
        intent.putExtra("currentChannel", currentChannel);
        intent.putExtra("startTime", mStartTime);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("isPlayArray", isOpenTag);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * implements OnPageChangeListener
     *
     * @param state new scroll state
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (DEBUG) {
            Log.d(TAG, "onPageScrollStateChanged(" + state + ")");
        }
    }

    /**
     * implements OnPageChangeListener
     *
     * @param position first visible page
     * @param positionOffset offset of the page, 0 to 1
     * @param positionOffsetPixels offset of the page in pixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * implements OnPageChangeListener
     *
     * @param position selected page
     */
    @Override
    public void onPageSelected(int position) {

        FragmentPlaybackLinkageVideo linkageVideo = mLinkageVideoList.get(position);

        // Playback moves to the selected page's channel, and mCurrentPosition tracks it for
        // progress updates and resume.
        mCurrentChannel = linkageVideo.getChannel();
        linkageVideo.syncIconsOfChannels();
        Log.d(TAG, "start video channel is " + position);
        isFirstCallBack = true;
        mCurrentPosition = position;
        switchSurface(linkageVideo);
    }

    /**
     * Builds one list entry per set bit of mBitChannel, in fragment order. Only the fragment
     * showing mCurrentChannel contributes its surface; the others add null. For example, with mask
     * 0b101 and channel 0 current, the list is [surface of channel 0, null]. A missing fragment
     * aborts without opening anything. Every channel index passes the isOpenTag assignment except
     * one whose fragment has no surface yet, which is skipped by continue.
     */
    private void singlePlayVideo() {
        List<VideoSurfaceView> videoSurfaceViewList = new ArrayList<>(mChannels);
        int speed = getPlaySpeed();
        FragmentPlaybackLinkageVideo linkageVideo;
        VideoSurfaceView videoSurfaceView;
        mCurrentChannel = getFirstChannel();
        int id = 0;
        for (int i = 0; i < mChannels; i++) {
            if ((mBitChannel >> i & 1) != 0) {
                linkageVideo = mLinkageVideoList.get(id++);
                if (linkageVideo == null) {
                    return;
                }
                videoSurfaceView = linkageVideo.getVideoSurfaceView();
                if (videoSurfaceView == null) {
                    videoSurfaceViewList.add(null);
                    continue;
                } else {
                    if (i == mCurrentChannel) {
                        videoSurfaceViewList.add(videoSurfaceView);
                    } else {
                        videoSurfaceViewList.add(null);
                    }
                    linkageVideo.setSpeed(linkageVideo.getChannel(), speed);
                }
            }
            isOpenTag[i] = true;
        }
        // Any earlier open task is cancelled before the new one runs on the shared thread pool.
        freeOpenPlaybackTask();
        mOpenPlaybackTask = new OpenPlaybackTask();
        mOpenPlaybackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0, videoSurfaceViewList, mCurrentChannel, null);
    }

    /**
     * Rt values 1 and 3 give a portrait 9:16 frame; any other value, or missing camera info, gives
     * 16:9; the surface's parent must be a ConstraintLayout.
     */
    private void setSurfaceRotate(VideoSurfaceView vsv, int channel) {

        MdvrInfo[] cameraInfoArray = GlobalDataUtils.getInstance().getCameraInfo();

        if (cameraInfoArray == null || cameraInfoArray[channel] == null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) vsv.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(vsv.getId(), "16:9");
            constraintSet.applyTo(constraintLayout);
            return;
        }

        if (cameraInfoArray[channel].getRt() == 1 || cameraInfoArray[channel].getRt() == 3) {
            ConstraintLayout constraintLayout = (ConstraintLayout) vsv.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(vsv.getId(), "9:16");
            constraintSet.applyTo(constraintLayout);
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) vsv.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(vsv.getId(), "16:9");
            constraintSet.applyTo(constraintLayout);

        }
    }

    /**
     * Applies to every fragment showing the channel and skips those whose surface does not exist
     * yet; a taller-than-wide stream gets 9:16, otherwise 16:9.
     */
    private void setSurfaceRotateByStream(int currentChannel, boolean isRotated){
        for (FragmentPlaybackLinkageVideo videoFragment : mLinkageVideoList) {
            if (videoFragment.getChannel() == currentChannel){
                VideoSurfaceView vsv = videoFragment.getVideoSurfaceView();
                if (vsv == null){
                    continue;
                }
                if (isRotated) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) vsv.getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.setDimensionRatio(vsv.getId(), "9:16");
                    constraintSet.applyTo(constraintLayout);
                } else{
                    ConstraintLayout constraintLayout = (ConstraintLayout) vsv.getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.setDimensionRatio(vsv.getId(), "16:9");
                    constraintSet.applyTo(constraintLayout);
                }
            }

        }
    }

    /**
     * Returns quietly when the fragment or its surface is missing; surfaceCreated will call again
     * once the surface exists.
     */
    private void switchSurface(FragmentPlaybackLinkageVideo linkageVideo) {
        LogManager.d(TAG, "switchSurface");
        if (linkageVideo == null) {
            return;
        }
        VideoSurfaceView looperSurfaceView = linkageVideo.getVideoSurfaceView();
        if (looperSurfaceView == null) {
            return;
        }

        int currentChannel = linkageVideo.getChannel();

        int speed = getPlaySpeed();

        isOpenTag[currentChannel] = true;
        linkageVideo.setSpeed(linkageVideo.getChannel(), speed);

        // Reapplies the orientation last reported for this channel before switching, so a page
        // reached by swiping keeps the aspect ratio reported earlier.
        if (Constant.PlaybackChannelRotateMap.containsKey(currentChannel)){
            setSurfaceRotateByStream(currentChannel,Constant.PlaybackChannelRotateMap.get(currentChannel));
        }

        switchVideo(currentChannel, looperSurfaceView);


    }

    /**
     * implements STNetPlaybackCallback
     *
     * @param eventType message type
     * @param eventMsg event message information
     * @param transparentParam parameters
     */
    @Override
    public void netPlaybackCallback(int eventType, String eventMsg, int transparentParam) {
        // Called from the playback SDK, so every view change is posted with runOnUiThread.
        // Messages are matched by substring in a fixed order: VIDEOPROPERTY, then TIME, then
        // FPSINFO, so a message containing more than one keyword is handled only by the first
        // branch.
        if (eventMsg == null) {
            return;
        }
        if (eventMsg.contains("VIDEOPROPERTY")) {  //处理旋转问题
            if (eventType == STNetDevMsgType.NMSG_JSON.getValue()) {
                try {
                    JSONObject jsonObject = new JSONObject(eventMsg);
                    if (jsonObject.has("KEY")) {
                        String key = jsonObject.getString("KEY");
                        if ("VIDEOPROPERTY".equals(key)) {
                            jsonObject = jsonObject.getJSONObject("PARAM");
                            int currentChannel = jsonObject.getInt("CH");
                            int width = jsonObject.getInt("WIDTH");
                            int height = jsonObject.getInt("HEIGHT");
                            // For example, WIDTH 720 and HEIGHT 1280 mark the channel rotated and
                            // give a 9:16 frame; equal sides count as not rotated.
                            boolean isRotated = height > width;
                            // Cached per channel so switchSurface can restore the orientation when
                            // this channel is shown again.
                            Constant.PlaybackChannelRotateMap.put(currentChannel,isRotated);
                            runOnUiThread(() -> setSurfaceRotateByStream(currentChannel, isRotated));
                        }
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }
        } else if (eventMsg.contains("TIME")) {
            setPlayProgress(eventMsg);
        } else if (eventMsg.contains("FPSINFO")){
            Gson gson = new Gson();
            // The overlay text is rebuilt from every channel's last report, not only the one just
            // received.
            FpsInfoEntity entity = gson.fromJson(eventMsg, FpsInfoEntity.class);
            if (mFpsInfoEntityHashMap == null){
                mFpsInfoEntityHashMap = new HashMap<>();
            }
            mFpsInfoEntityHashMap.put(entity.fps.channel,entity.fps);
            updateFpsView();
        }
    }

    /**
     * The position always goes to the current page's fragment and to the chart, whatever channel
     * CH names; CH is only passed on to setChannelStartTime.
     */
    private void setPlayProgress(String eventMsg) {
        if (eventMsg.contains("TIME") && eventMsg.contains("PARAM")) {
            try {
                JSONObject jsonObject = new JSONObject(eventMsg);
                jsonObject = jsonObject.getJSONObject("PARAM");
                String time = jsonObject.getString("TIME");
                int second = date2Seconds(time);
                int currentChannel = jsonObject.getInt("CH");
                runOnUiThread(() -> {
                    mLinkageVideoList.get(mCurrentPosition).setPlayProgress(second);

                    //设置起始时间
                    setChannelStartTime(currentChannel, time);

                    if (mFragmentPlaybackLinkageChart != null){
                        mFragmentPlaybackLinkageChart.setCurrentSecond(second);
                    }
                });
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * Runs on the main thread. After a hand-over to preview nothing happens. When coming back from
     * preview, only the fragment held in mLinkageVideo is considered. Otherwise only the first
     * channel's surface matters: on first display it starts playback, and after a pause it resumes
     * the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        if (isBack){
            return;
        }
        int id = channelMsgEvent.getChannel();
        if (isFromPlaybackSingleChannelPreview) {
            if (mCurrentChannel == mLinkageVideo.getChannel()) {
                isFirstCallBack = false;
                switchSurface(mLinkageVideo);
            }
        } else {
            if (id == getFirstChannel()) {
                if (isFirstPause) {
                    switchSurface(mLinkageVideoList.get(mCurrentPosition));
                } else {
                    singlePlayVideo();
                }
            }
        }
    }

    public void setChannelStartTime(int channel, String startTime) {
        // The reported time replaces mStartTime for every channel, so a later blackbox download
        // uses it as its start.
        mStartTime = startTime;

    }

    private void stopPlayback() {

        // Disposes any earlier stop request so only one close runs at a time.
        if (stopPlaybackDisposable != null && !stopPlaybackDisposable.isDisposed()){
            stopPlaybackDisposable.dispose();
        }

        showFragmentProgressBarDialog();

        // Voice and remote play are closed on a new thread. Back on the main thread, the blackbox
        // file is deleted and the activity finishes; if closing throws, the error is only handed
        // to ExceptionHandler and the activity stays open.
        stopPlaybackDisposable =
            Observable.fromCallable(() -> {
            if (mPlayBack != null) {
                mPlayBack.closeVoice();
                mPlayBack.stopRemotePlay();
            }
            return 0;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(integer -> {
                dismissFragmentProgressBarDialog();
                mFragmentPlaybackLinkageChart.hideProgresBar();
            isLastCloseVideo = true;
            FileUtils.deleteFile(blackboxFilePath);
            GlobalDataUtils.activityList.clear();
            freeOpenPlaybackTask();
            finish();
        }, throwable -> {
                ExceptionHandler.INSTANCE.handle(throwable);
            });

    }

    /**
     * One fragment per set bit among bits 0 to 31. For example, mask 10 (0b1010) yields channels 1
     * and 3 at positions 0 and 1. The list is cleared first, so building a new adapter does not
     * duplicate entries.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
            mLinkageVideoList.clear();
            for (int i = 0; i < 32; i++) {
                if ((mBitChannel >> i & 1) == 1) {
                    mLinkageVideo = FragmentPlaybackLinkageVideo.newInstance(i, mStartTime, mEndTime);
                    mLinkageVideo.setOnVideoFrameDoubleTapListener(PlaybackLinkageActivity.this);
                    mLinkageVideoList.add(mLinkageVideo);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mLinkageVideoList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FragmentPlaybackLinkageVideo fragment = (FragmentPlaybackLinkageVideo) super.instantiateItem(container, position);
            if (mLinkageVideo == mLinkageVideoList.get(position)) {
                mLinkageVideo = fragment;
            }
            fragment.setOnVideoFrameDoubleTapListener(PlaybackLinkageActivity.this);
            mLinkageVideoList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mLinkageVideoList.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Cancels only when both task and timer exist; the timer is cancelled so its thread ends.
     */
    private void freeTimerTask() {
        if (mSchTimerTask != null && mTimer != null) {
            mSchTimerTask.cancel();
            mSchTimerTask = null;
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Converts each frame to seconds of the day and its speed. The unit comes from the first frame
     * only, and the chart is updated only when the current channel has a non-empty time range.
     */
    private void setSpeedOfPart(MessageEvent.ReceiveBlackboxDataList event) {
        List<BlackBoxGpsFrame> blackBoxGpsFrames = event.mBlackBoxGpsFrames;

        int second;
        if (blackBoxGpsFrames == null || blackBoxGpsFrames.size() <= 0) {
            return;
        }
        List<Integer> secondList = new ArrayList<>();
        List<Float> speedList = new ArrayList<>();

        if (blackBoxGpsFrames.get(0).mSpeedUnit == BlackBoxGpsItem.SpeedUnit.MPH){
            speedUnitString = "mph";
        } else {
            speedUnitString = "km/h";
        }

        for (BlackBoxGpsFrame blackBoxGpsFrame : blackBoxGpsFrames) {
            float speed = blackBoxGpsFrame.speed;
            second = getSeconds(blackBoxGpsFrame);
            secondList.add(second);
            speedList.add(speed);
        }

        List<XSeekBar.TimeRange> timeRanges = (List) VideoTimeRangeManager.newInstance().get().get(mCurrentChannel);
        if (timeRanges != null && timeRanges.size() != 0) {
            mFragmentPlaybackLinkageChart.setSeepValue(secondList, speedList, speedUnitString);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onspeedGet(MessageEvent.ReceiveBlackboxDataList event) {
        setSpeedOfPart(event);
    }

    private int getSeconds(BlackBoxGpsFrame blackBoxGpsFrame) {
        // For example, 01:02:03 gives 3600 + 120 + 3 = 3723; no date is included, so frames after
        // midnight map to small values again.
        return blackBoxGpsFrame.hour * 60 * 60 + blackBoxGpsFrame.minute * 60 + blackBoxGpsFrame.second;
    }

    /**
     * cancel(true) interrupts the worker thread, which makes a sleeping read loop stop.
     */
    private void freePlayBackAsyTask() {
        if (mPlayBackAsyTask != null) {
            mPlayBackAsyTask.cancel(true);
            mPlayBackAsyTask = null;
        }
    }

    private class PlayBackAsyTask extends AsyncTask<Void, Void, Void> {

        private int mType;
        int downloadCommandResult = 0;
        private List<BlackBoxGpsFrame> mBlackBoxGpsFrames;

        public PlayBackAsyTask(int type) {
            mType = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the download shows the chart's progress bar; the read task hides it when done.
            if (mType == DOWNLOAD_BLACKBOX) {
                mFragmentPlaybackLinkageChart.showProgressBar();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (mType == DOWNLOAD_BLACKBOX) {
                // The old file is removed first so the read task cannot pick up data from an
                // earlier download. The start time keeps its first eight characters followed by
                // six zeros, so the request begins earlier than the playback start; a start string
                // shorter than eight characters throws here.
                FileUtils.deleteFile(blackboxFilePath);
                STHardDiskVersionType hardDiskVersionType;
                if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
                    hardDiskVersionType = STHardDiskVersionType.VERSION1_0;
                } else {
                    hardDiskVersionType = STHardDiskVersionType.HARD2_0;
                }
                downloadCommandResult = mPlayBack.downloadBlackBoxData(mStartTime.substring(0,8).concat("000000"), mEndTime, blackboxFilePath, hardDiskVersionType);
                KLog.e("BLACKBOX","flow--BLACKBOX--download commond result  :" + downloadCommandResult);
            } else if (READ_BLACKBOX == mType) {
                // Partial chunks are read and deleted as they appear, and the loop goes on to the
                // next one. The ".complete" file is read last and ends the loop. Each read
                // replaces mBlackBoxGpsFrames, so onPostExecute sees only the last read's frames.
                // Iterations that read do not sleep but still use up the count.
                File file = new File(blackboxFilePath);
                File completeFile = new File(blackboxFilePath + ".complete");
                // read partial chunks as they arrive until the ".complete" file shows up or the wait runs out
                int count = BLACKBOX_FILE_WAIT_COUNT;
                while (count-- > 0){
                    if (file.exists()){
                        startReadBlackbox(file.getAbsolutePath());
                        file.delete();
                    } else if (completeFile.exists()){
                        startReadBlackbox(completeFile.getAbsolutePath());
                        break;
                    } else {
                        try {
                            Thread.sleep(BLACKBOX_FILE_WAIT_TIME_MILLIS);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag and leaves the loop, which is how
                            // cancel(true) stops the wait.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
                KLog.e("ai","mBlackBoxGpsFrames size is "+(mBlackBoxGpsFrames == null ? 0 : mBlackBoxGpsFrames.size()));
            }
            return null;
        }

        private void startReadBlackbox(String filePath){
            KLog.e("ai","flow--BLACKBOX-- ready to read speedsource["+speedSource+"],path["+filePath+"]");
            // The parser matches the device's file-system format, as in the download and progress
            // code.
            if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
                mBlackBoxGpsFrames = FileUtils.readBlackBoxGpsFrameHalf(filePath, speedSource);
            } else {
                mBlackBoxGpsFrames = FileUtils.readBlackboxDataByHalfNewFileSystem(filePath, speedSource);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (mType == DOWNLOAD_BLACKBOX) {
                // A nonzero result means the download command failed, so no polling starts.
                if (downloadCommandResult != 0){
                    mFragmentPlaybackLinkageChart.hideProgresBar();
                    return;
                }
                freeTimerTask();
                tryCount = 10;
                mTimer = new Timer();
                mSchTimerTask = new SchTimerTask();
                // The first poll comes after 2 s, then one every second until SchTimerTask decides
                // enough has arrived.
                mTimer.schedule(mSchTimerTask, 2000, 1000);
            } else if (READ_BLACKBOX == mType) {
                mFragmentPlaybackLinkageChart.hideProgresBar();
                LogManager.d(TAG, "mBlackBoxGpsFrames size is " + (mBlackBoxGpsFrames == null ? 0 : mBlackBoxGpsFrames.size()));
                if (mBlackBoxGpsFrames == null || mBlackBoxGpsFrames.size() == 0) {
                    return;
                }
            }
            super.onPostExecute(aVoid);
        }
    }




    /**
     * Runs on the Timer's thread. The size arrays are read at index 0 for the old file system and
     * index 2 for the new one.
     */
    private class SchTimerTask extends TimerTask {

        @Override
        public void run() {
            String jsonstr = ((STResponseData) mPlayBack.getDoloadProgress()).getResponseStr();
            LogManager.d(TAG, jsonstr);
            BlackBoxGpsFrame.BlackBoxPro blackBoxPro = mGson.fromJson(jsonstr, BlackBoxGpsFrame.BlackBoxPro.class);
            if (blackBoxPro == null || !"GETPROGRESS2".equals(blackBoxPro.key)) {
                return;
            }
            BlackBoxGpsFrame.BlackBoxPro.Response response = blackBoxPro.response;
            int num = 0;
            if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
                num = 0;
            } else {
                num = 2;
            }

            KLog.e("ai","flow--BLACKBOX--download size["+response.getSize[num]+"],total size["+response.totalSize[num]+"]");

            // Up to tryCount polls with a zero total are ignored; after that, a zero total with
            // zero received passes every check below and reading proceeds.
            if (response.totalSize[num] == 0 && tryCount > 0){
                tryCount--;
                return;
            }

            if (response.totalSize[num] != 0 && response.getSize[num] == 0) {
                return;
            }

            // wait until the whole file or at least one cache block has been downloaded
            if (response.totalSize[num] < BlackboxFileCacheSize && response.getSize[num] != response.totalSize[num]){
                return;
            } else if (response.totalSize[num] > BlackboxFileCacheSize && response.getSize[num] < BlackboxFileCacheSize){
                return;
            }

            if (response.getSize[num] >= response.totalSize[num]) {
                KLog.e("ai","flow--BLACKBOX--download all finished");
            }

            // Stops this task's future runs. The main-thread check makes sure only the current
            // timer tears down state and requests the speed source; the observer in onStart then
            // starts the read task.
            cancel();
            runOnUiThread(() -> {
                if (mSchTimerTask == SchTimerTask.this) {
                    freeTimerTask();
                    freePlayBackAsyTask();
                    viewModel.getSpeedAlarmTriggerSource();
                }
            });


        }
    }

    /**
     * Keys are sorted so channels are listed in ascending order; each is shown numbered from 1.
     */
    private void updateFpsView(){
        if (mFpsInfoEntityHashMap == null){
            return;
        }

        Integer[] keys = mFpsInfoEntityHashMap.keySet().toArray(new Integer[]{});
        Arrays.sort(keys);
        Iterable<Integer> keyIterable = Arrays.asList(keys);

        StringBuilder sb = new StringBuilder();
        for (Integer key : keyIterable) {
            FpsInfoEntity.FpsData fpsData = mFpsInfoEntityHashMap.get(key);
            String recvFps = fpsData.receiveFps;
            String decodeFps = fpsData.decodeFps;
            sb.append("CH").append(key + 1).append("    ");
            // The reported rates are parsed as floats and truncated, so "29.7" shows as 29; a
            // non-numeric value throws here.
            sb.append("ReceiveFPS:").append((int) Float.parseFloat(recvFps)).append("    ");
            sb.append("DecodeFPS:").append((int) Float.parseFloat(decodeFps)).append("    ");
            sb.append("\n");
        }

        String text = sb.toString();

        // The text is built on the caller's thread, and only the view update is posted to the UI
        // thread.
        runOnUiThread(()->{
            TextView textView = findViewById(R.id.text_fps);
            textView.setText(text);
            textView.setTextColor(Color.RED);
        });
    }
}
