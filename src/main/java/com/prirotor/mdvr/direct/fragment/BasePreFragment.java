/*
 * Drives a paged live preview of a multi-channel video device, showing either pages of four
 * channels (GROUP) or one channel per page (SINGLE). onCreate reads the channel count and the
 * preview instance. doBusiness then wires the layout views, which must already be assigned, to the
 * gesture and surface listeners. Surface-created events, received only between onResume and
 * onPause, open streams through IPreview on background threads. Taps, double taps and swipes move
 * sound, switch mode or change page, closing the streams that leave the screen. A per-channel
 * open-flag array is kept in step with GlobalDataUtils after each change, and stream messages from
 * RMNetSDK update camera-state and rotation views.
 */
package com.prirotor.mdvr.direct.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.OnSurfaceListener;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.VideoUtils;
import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.IndicatorView;
import com.seldetor.video.view.VideoLayout;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.QuickSettingViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.listener.OnSlideListener;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.VideoFrameLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePreFragment extends BaseFragment implements VideoSurfaceView.OnVideoFrameDoubleTapListener, VideoSurfaceView.OnVideoFrameFocusListener, OnSlideListener, STNetStreamCallback, OnSurfaceListener {
    private static final String TAG = "BasePreFragment";
    /**
     * Channels per group page; all page arithmetic divides or multiplies by it, e.g. channel 6
     * sits on page 6 / 4 = 1.
     */
    protected static final int NUM_OF_CHANNELS_BY_PAGE = 4;
    public VideoFrameLayout mVideoFrameLayout;
    public VideoLayout mVideoLayout;  //当前页的视频surface父容器，每一个页面都包含一个
    public IconLayout mIconLayout;    //当前页的icon父容器，每一个页面都包含一个
    public IndicatorView mIndicatorView;
    protected VideoUtils mVideoUtils;
    /**
     * Channel count from the login result; stays 0 when there is no login result and is forced to
     * 1 in fixed-channel mode.
     */
    protected int mDeviceChannelOfNums;
    protected MdvrInfo[] mMdvrInfos;
    protected VideoFrameType mVideoFrameType = VideoFrameType.GROUP;
    /**
     * Focused channel: it gets the highlight in group mode and is the channel whose sound is
     * opened.
     */
    protected int mSelectedChannel = 0;
    /**
     * In GROUP mode this is a page index of four channels; in SINGLE mode it equals the channel
     * index shown.
     */
    protected int mCurrentVideoPage = 0;
    protected int mVisualMultiScreenPageofSingle = 0;
    /**
     * Number of surface slots on a page; bounds the search in getVideoSurfaceViewByIndex.
     */
    protected int mVisibleChannelsByPage = NUM_OF_CHANNELS_BY_PAGE;
    protected String mCarNumber = "";
    protected LoginResult loginResult;
    QuickSettingViewModel mViewModel;
    protected IPreview mPreviewImpl;
    /**
     * Set by getSTStreamType just before each open and then read on the background thread that
     * opens the stream.
     */
    private STEnumType.STStreamType mStStreamType = STEnumType.STStreamType.SUB;
    /**
     * One flag per channel, true once an open or surface switch for it has returned; written from
     * both background and main threads and copied to GlobalDataUtils after each batch of changes
     * so a new fragment can reuse it.
     */
    private boolean[] isOpenStreamTags;
    /**
     * Set by pauseAllChannel so that resumeVisiableChannelAfterPause reopens streams only after a
     * real pause.
     */
    boolean isActivityPauseed = false;
    /**
     * Group page whose streams were last shown; switchMultieScreen closes this page's four
     * channels when the page changes.
     */
    private int previousPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoUtils = VideoUtils.getInstance();
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
        // Without a login result the count stays 0, which leads to an empty flag array and no
        // streams.
        if (loginResult != null) {
            mDeviceChannelOfNums = loginResult.getChannel();
        }
        isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        // The shared flag array is reused only when its length matches the channel count;
        // otherwise a fresh all-false array is used.
        if (isOpenStreamTags == null || mDeviceChannelOfNums != isOpenStreamTags.length) {
            isOpenStreamTags = new boolean[mDeviceChannelOfNums];
        }
        mPreviewImpl = PreviewImpl.getInstance(mDeviceChannelOfNums);
        mViewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);

        // Fixed-channel mode shows one channel in the UI while video and sound are addressed at
        // device channel 1, so the flags and preview are sized for two channels.
        if (VersionManager.preview_fixedChannel2) {
            mDeviceChannelOfNums = 1;
            isOpenStreamTags = new boolean[2];
            mPreviewImpl = PreviewImpl.getInstance(2);
        }
        // Stores the available video area so layouts can size their surfaces.
        calculateVideoViewSize();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Devices with fewer than four channels lay out only that many slots, e.g. 2 channels give
        // 2 slots while 8 channels give mVisibleChannelsByPage.
        int channelSize = mDeviceChannelOfNums < NUM_OF_CHANNELS_BY_PAGE ? mDeviceChannelOfNums : mVisibleChannelsByPage;
        initVideoLayoutParam(mCurrentVideoPage, channelSize, mMdvrInfos);
        mVideoFrameLayout.setOnSlideListener(this);
        setIndicatorViewItem(mDeviceChannelOfNums);
        mVideoLayout.setVideoFrameFocusListener(this);
        mVideoLayout.setVideoFrameDoubleTapListener(this);
        mVideoLayout.setOnSurfaceListener(this);

        mIconLayout.setCarNumber(mCarNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        LogManager.d(TAG, "onSurfaceCreated channel is " + channelMsgEvent.getChannel());
        playStreamByChannel(channelMsgEvent.getChannel());
    }

    protected void initVideoLayoutParam(int currentVideoPage, int channelOfNums, MdvrInfo[] mMdvrInfos) {
        // Both layouts get the same mode, page and channel data so surfaces and icons stay aligned
        // slot by slot.
        boolean isSinglePage = mVideoFrameType == VideoFrameType.SINGLE;
        mVideoLayout.initParam(isSinglePage, currentVideoPage, channelOfNums, mMdvrInfos);
        mIconLayout.initParam(isSinglePage, currentVideoPage, channelOfNums, mMdvrInfos);
    }

    protected void calculateVideoViewSize() {
        // Skipped when detached or finishing, since window metrics come from the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;  //这里宽度是不包含底部栏的
        int displayHeight = metrics.heightPixels; //这里没有减去statubar高度
        int statusBarHeight = mVideoUtils.getStatusBarHeight(getActivity());
        float menuWidth = getResources().getDimension(R.dimen.profile_main_left_size);
        float videoViewWidth = displayWidth - menuWidth;
        // Width excludes the left menu and height keeps 90% of the display below the status bar,
        // e.g. 1920x1080 with a 60 px bar and 300 px menu gives 1620 x 918.
        float videoViewHeight = (displayHeight - statusBarHeight) * 9.0f / 10f;
        mVideoUtils.setLastSize(videoViewWidth, videoViewHeight);
    }

    public void onResume() {
        super.onResume();
        // EventBus delivery, and with it stream opening on surface events, happens only while
        // resumed.
        registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterEventBus();
    }

    /**
     * On resume the stream is unpaused and openStream is called again; since the flag is already
     * true this only reattaches the surface through switchSurface.
     */
    protected void pauseVideo(boolean isPaused) {
        for (int i = 0; i < isOpenStreamTags.length; i++) {
            if (isOpenStreamTags[i]) {
                pauseVideo(i, isPaused);
                if (!isPaused) {
                    openStream(i, mVideoFrameType);
                }
            }
        }
    }

    /**
     * Closes every open channel and clears its flag, then marks the fragment as paused so the
     * visible channels can be reopened later.
     */
    protected void pauseAllChannel() {
        isActivityPauseed = true;
        for (int i = 0; i < isOpenStreamTags.length; i++) {
            if (isOpenStreamTags[i]) {
                isOpenStreamTags[i] = false;
                mPreviewImpl.closeVideo(i);
            }
        }
        GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
    }

    /**
     * Only acts after pauseAllChannel; it reopens the channels of the current page and leaves the
     * others closed.
     */
    protected void resumeVisiableChannelAfterPause() {
        if (!isActivityPauseed) {
            return;
        }
        isActivityPauseed = false;
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            // In SINGLE mode the page index is the channel itself.
            int playChannle = mCurrentVideoPage;
            LogManager.d(TAG, "resumeVisiableChannelAfterPause " + playChannle);
            openStream(playChannle, mVideoFrameType);
        } else {
            for (int i = 0; i < NUM_OF_CHANNELS_BY_PAGE; i++) {
                // Page 1 yields channels 4 to 7; openStream drops indices beyond the device's
                // channel count.
                int playChannle = mCurrentVideoPage * NUM_OF_CHANNELS_BY_PAGE + i;
                LogManager.d(TAG, "resumeVisiableChannelAfterPause " + playChannle);
                openStream(playChannle, mVideoFrameType);
            }
        }
    }

    protected void setIndicatorViewItem(int deviceChannelOfNums) {
        mIndicatorView.setVisibility(View.VISIBLE);
        if (mVideoFrameType == VideoFrameType.GROUP) {
            // Ceiling division gives the group page count, e.g. 6 channels give 5 / 4 + 1 = 2
            // pages and 4 channels give 1; 0 channels still give 1 because -1 / 4 truncates to 0.
            mIndicatorView.setCountItem((deviceChannelOfNums - 1) / NUM_OF_CHANNELS_BY_PAGE + 1);
        } else {
            mIndicatorView.setCountItem(deviceChannelOfNums);
        }
        setIndicatorViewSelected(mCurrentVideoPage);
    }

    protected void setIndicatorViewSelected(int selectedItem) {
        mIndicatorView.onPageSelected(selectedItem);
    }

    @Override
    public void onSlideListener(boolean isSlideLeft) {
        //左滑动就是下一页,右滑动就是上一页
        LogManager.d(TAG, isSlideLeft ? "---->向左滑动" : "---->向右滑动");
        //最后一个界面无法向左滑动
        if (isSlideLeft) {
            //如果是单画面模式且当前页面是最后一个通道页面不能跳转
            if (VideoFrameType.SINGLE == mVideoFrameType) {
                // In SINGLE mode the last page is the last channel index.
                if (mCurrentVideoPage == (mDeviceChannelOfNums - 1)) {
                    return;
                }
            }
            //如果是四画面且当前页面是最后一页面不能跳转
            if (VideoFrameType.GROUP == mVideoFrameType) {
                // In GROUP mode the last page is (count - 1) / 4, e.g. page 1 for 6 channels.
                if (mCurrentVideoPage == (mDeviceChannelOfNums - 1) / NUM_OF_CHANNELS_BY_PAGE) {
                    return;
                }
            }
            startLeftSlideAnimation();
        } else {
            if (mCurrentVideoPage == 0) {
                return;
            }
            startRightSlideAnimation();
        }
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {  //单击视频
        if (mIconLayout == null) {
            return;
        }
        if (mVideoFrameType == VideoFrameType.GROUP) {
            mIconLayout.setSelectedChannelBg(channel);
        }
        mSelectedChannel = channel;
        mPreviewImpl.closeSound();
        if (!GlobalDataUtils.isSettingMute) {
            // In fixed-channel mode audio always comes from device channel 1 whatever slot was
            // tapped.
            int soundChannel = VersionManager.preview_fixedChannel2 ? 1 : channel;
            mPreviewImpl.openSound(soundChannel);
        }
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {   //双击视频
        if (VersionManager.preview_fixedChannel2) {
            return;
        }
        mIndicatorView.setVisibility(View.GONE);
        mSelectedChannel = channel;
        if (mVideoFrameType == VideoFrameType.GROUP) {
            mVideoFrameType = VideoFrameType.SINGLE;
            // Entering SINGLE mode makes the page equal the channel so swipes step one channel at
            // a time.
            mCurrentVideoPage = channel;
            showSingleScreen(channel);
        } else {
            mVideoFrameType = VideoFrameType.GROUP;
            // Returning to GROUP mode picks the page holding the channel, e.g. channel 6 gives
            // page 1.
            mCurrentVideoPage = channel / NUM_OF_CHANNELS_BY_PAGE;
            switchMultieScreen(mCurrentVideoPage);
        }
        // The indicator is rebuilt with the page count of the new mode, which also makes it
        // visible again.
        setIndicatorViewItem(mDeviceChannelOfNums);
    }

    protected void showSingleScreen(int channel) {  //双击时，单画面显示
        // Closes the other channels on the tapped channel's page of four, then shows only that
        // channel's surface.
        int channelPageIndex = channel / NUM_OF_CHANNELS_BY_PAGE;

        // Each of the four offsets runs on its own new thread, so the closes proceed in parallel;
        // toList waits for all four before the UI step.
        Observable.just(0, 1, 2, 3).subscribeOn(Schedulers.newThread()).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) throws Exception {
                return Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        KLog.e("ai", "thread name :" + Thread.currentThread().getName());
                        int channelIndex = channelPageIndex * NUM_OF_CHANNELS_BY_PAGE + integer;
                        // The tapped channel is kept open, and offsets past the last channel are
                        // skipped, e.g. channel 5 closes 4, 6 and 7.
                        if (channelIndex != channel && channelIndex < isOpenStreamTags.length) {
                            isOpenStreamTags[channelIndex] = false;
                            mPreviewImpl.closeVideo(channelIndex);
                        }
                        return 0;
                    }
                }).subscribeOn(Schedulers.newThread());
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Integer>>() {
            @Override
            public void accept(List<Integer> integers) throws Exception {
                // Runs on the main thread after every close has returned, so the published flags
                // match what was closed.
                GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                mVideoLayout.showSingleSurface(channel);
                mIconLayout.showSingleSurface(channel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ExceptionHandler.INSTANCE.handle(throwable);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; when it differs from previousPage, the
     * four channels of the previous page are closed in parallel before the group surfaces are
     * shown.
     */
    protected void switchMultieScreen(int mCurrentVideoPage) {
        if (mCurrentVideoPage != previousPage) {

            Observable.just(0, 1, 2, 3).subscribeOn(Schedulers.newThread()).flatMap(new Function<Integer, ObservableSource<Integer>>() {
                @Override
                public ObservableSource<Integer> apply(Integer integer) throws Exception {
                    return Observable.fromCallable(new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            KLog.e("ai", "thread name :" + Thread.currentThread().getName());
                            // previousPage is read here on the worker threads before the
                            // completion callback updates it.
                            int channelIndex = previousPage * NUM_OF_CHANNELS_BY_PAGE + integer;
                            if (channelIndex < isOpenStreamTags.length) {
                                isOpenStreamTags[channelIndex] = false;
                                mPreviewImpl.closeVideo(channelIndex);
                            }
                            return 0;
                        }
                    }).subscribeOn(Schedulers.newThread());
                }
            }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Integer>>() {
                @Override
                public void accept(List<Integer> integers) throws Exception {
                    // previousPage is updated only after all closes finish, so the next page
                    // change closes the page that was really shown.
                    previousPage = mCurrentVideoPage;
                    GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                    mVideoLayout.showMultiSurface(mSelectedChannel);
                    mIconLayout.showMultiSurface(mSelectedChannel);
                    mIconLayout.setSelectedChannelBg(mSelectedChannel);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ExceptionHandler.INSTANCE.handle(throwable);
                }
            });

        } else {
            // Same page: nothing to close, only the surfaces and the highlight are redrawn.
            mVideoLayout.showMultiSurface(mSelectedChannel);
            mIconLayout.showMultiSurface(mSelectedChannel);
            mIconLayout.setSelectedChannelBg(mSelectedChannel);
        }
    }

    private void toNextMultiPage(final int mCurrentVideoPage) {
        // Focus moves to the first channel of the new page, e.g. page 2 selects channel 8.
        mSelectedChannel = mCurrentVideoPage * NUM_OF_CHANNELS_BY_PAGE;
        switchMultieScreen(mCurrentVideoPage);
    }

    /**
     * Opens the channel's stream on a new thread, or only moves an already open stream onto the
     * current surface.
     */
    private void openStream(final int channel, final VideoFrameType mVideoFrameType) {

        // Channels past the flag array, and calls while the fragment is hidden, are ignored.
        if (channel >= isOpenStreamTags.length) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        // Stream type must be chosen before the background call, which reads mStStreamType.
        getSTStreamType(mVideoFrameType);
        LogManager.d(TAG, "openStream channelIndex channel is " + channel + " getRotateType is " + getRotateType(channel) + " frameType :" + mVideoFrameType);
        if (channel == mSelectedChannel) {
            if (VideoFrameType.GROUP == mVideoFrameType) {
                mIconLayout.setSelectedChannelBg(mSelectedChannel);
            }
        }
        // Looked up on the calling thread; it is null when the channel is not in one of the page's
        // slots.
        final VideoSurfaceView videoSurfaceViewByIndex = getVideoSurfaceViewByIndex(channel);
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                KLog.e("ai", "FragmentLivePreview_back.openStream() " + channel + " " + Thread.currentThread().getName());
                if (isOpenStreamTags[channel]) {
                    // An already open stream is only attached to the new surface, avoiding a
                    // second open of the same channel.
                    mPreviewImpl.switchSurface(VersionManager.preview_fixedChannel2 ? 1 : channel, videoSurfaceViewByIndex, mStStreamType, getRotateType(channel), true);
                    return 0;
                } else {
                    //开启流
                    return mPreviewImpl.openVideo(VersionManager.preview_fixedChannel2 ? 1 : channel, mStStreamType, videoSurfaceViewByIndex, getRotateType(channel), true);
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // This consumer has no observeOn, so it runs on the same background thread and
                // marks the channel open once the call returns.
                isOpenStreamTags[channel] = true;
                // Registers this fragment for stream messages so netstreamCallback receives error
                // codes and video properties.
                RMNetSDK.registerStreamMsgCallback(BasePreFragment.this);
                // Replays a camera state cached by netstreamCallback so a newly shown icon
                // reflects it.
                if (GlobalDataUtils.cameraInvalidStateMap.get(channel) != null) {
                    EventBus.getDefault().post(GlobalDataUtils.cameraInvalidStateMap.get(channel));
                }
                GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                // Mute state is reapplied only for the selected channel in
                // FragmentLivePreview_back, or always in fixed-channel mode.
                if ((BasePreFragment.this instanceof FragmentLivePreview_back && channel == mSelectedChannel)
                        || VersionManager.preview_fixedChannel2) {
                    setMute(GlobalDataUtils.isSettingMute);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ExceptionHandler.INSTANCE.handle(throwable);
            }
        });
    }

    /**
     * Checks the first mVisibleChannelsByPage children of mVideoLayout, each a RelativeLayout
     * whose first child is the surface, and matches on the surface's channel.
     */
    private VideoSurfaceView getVideoSurfaceViewByIndex(int channel) {
        VideoSurfaceView videoSurfaceView = null;
        for (int i = 0; i < mVisibleChannelsByPage; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) mVideoLayout.getChildAt(i);
            videoSurfaceView = (VideoSurfaceView) relativeLayout.getChildAt(0);
            if (channel == videoSurfaceView.getChannel()) {
                return videoSurfaceView;
            }
        }
        return null;
    }

    /**
     * 获取当前码流
     *
     * @param frameType
     */
    private void getSTStreamType(VideoFrameType frameType) {
        // Single view uses the main stream unless the model is limited to sub streams; group view
        // always uses the sub stream.
        if (VideoFrameType.SINGLE == frameType) {
            if (VersionManager.preview_onlyUseSubStreamPreview) { //只用开子码流的车型也用子码流预览
                mStStreamType = STEnumType.STStreamType.SUB;
            } else {
                mStStreamType = STEnumType.STStreamType.MAIN;
            }
        } else {
            mStStreamType = STEnumType.STStreamType.SUB;
        }
    }

    private int getRotateType(int playChannle) {
        // Rotation comes from the channel's device info; a missing entry, an index past the array,
        // or fixed-channel mode gives 0.
        if (mMdvrInfos != null && playChannle <= mMdvrInfos.length - 1) {
            if (mMdvrInfos[playChannle] != null && !VersionManager.preview_fixedChannel2)
                return mMdvrInfos[playChannle].getRt();
        }
        return 0;
    }

    /**
     * 暂停或恢复视频
     *
     * @param channelIndex 通道
     */
    private void pauseVideo(int channelIndex, boolean isPause) {
        mPreviewImpl.pauseStream(channelIndex, isPause);
    }

    /**
     * Unmuting opens sound on the selected channel, or on device channel 1 in fixed-channel mode.
     */
    protected void setMute(boolean mute) {
        if (mute) {
            mPreviewImpl.closeSound();
        } else {
            if (VersionManager.preview_fixedChannel2) {
                mPreviewImpl.openSound(1);
            } else {
                mPreviewImpl.openSound(mSelectedChannel);
            }
        }
    }

    /**
     * 开始左滑动画
     */
    private void startLeftSlideAnimation() {
        // Starts one full width to the right and moves to 0, so the next page slides in from the
        // right.
        Animation mLeftTranslateAnimation = new TranslateAnimation(
                mVideoFrameLayout.getMeasuredWidth(), 0, 0, 0);                   //右往左移动
        setSlideAnimation(mLeftTranslateAnimation, true);
    }

    /**
     * 开始右滑动画
     */
    private void startRightSlideAnimation() {
        // Moves from 0 to one full width right, so the page slides out towards the right.
        Animation mRightTranslateAnimation = new TranslateAnimation(
                0, mVideoFrameLayout.getMeasuredWidth(), 0, 0);               //左往右移动
        setSlideAnimation(mRightTranslateAnimation, false);
    }

    /**
     * 向左滑动或者向右滑动的动画效果
     *
     * @param animation
     * @param isLeftSlide 动画是否是向左滑动
     */
    private void setSlideAnimation(Animation animation, final boolean isLeftSlide) {
        // Sound is muted during the 100 ms slide unless globally muted, and the page index changes
        // only when the animation ends.
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!GlobalDataUtils.isSettingMute) {
                    setMute(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isLeftSlide) {
                    mCurrentVideoPage++;
                } else {
                    mCurrentVideoPage--;
                }
                setIndicatorViewSelected(mCurrentVideoPage);
                if (mVideoFrameType == VideoFrameType.SINGLE) {
                    // In SINGLE mode the new page index is the new channel.
                    mVisualMultiScreenPageofSingle = mCurrentVideoPage / NUM_OF_CHANNELS_BY_PAGE;
                    // The channel shown before the slide is closed here when it sits on another
                    // page of four, since showSingleScreen only closes the new channel's page.
                    if (mSelectedChannel / NUM_OF_CHANNELS_BY_PAGE != mCurrentVideoPage / NUM_OF_CHANNELS_BY_PAGE) {
                        isOpenStreamTags[mSelectedChannel] = false;
                        mPreviewImpl.closeVideo(mSelectedChannel);
                    }
                    // The new channel becomes both selected and shown; showSingleScreen then
                    // closes the rest of its page of four.
                    mSelectedChannel = mCurrentVideoPage;
                    showSingleScreen(mCurrentVideoPage);
                    EventBus.getDefault().post(new MessageEvent.VideoParamStatus());
                } else {
                    // GROUP mode selects the first channel of the new page and swaps page streams.
                    toNextMultiPage(mCurrentVideoPage);
                }
                // Posted after either mode so listeners learn the page has changed.
                EventBus.getDefault().post(new MessageEvent.SlipPage());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mVideoFrameLayout.startAnimation(animation);
    }

    private void playStreamByChannel(int channel) {
        openStream(channel, mVideoFrameType);
    }

    protected void switchStream(final int Channel, final STEnumType.STStreamType streamType) {
        final long now = System.currentTimeMillis();
        // Runs on a shared single-thread executor, so stream switches run one at a time; the
        // result is only logged with the elapsed milliseconds.
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mPreviewImpl.switchStream(Channel, streamType);
            }
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                LogManager.d(TAG, "switchStream channel is " + Channel + ", " + "time is " + (System.currentTimeMillis() - now) + ",streamType is " + mStStreamType);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ExceptionHandler.INSTANCE.handle(throwable);
            }
        });
    }

    @Override
    public void netstreamCallback(STNetDevMsgType msgType, byte[] handle, int handleLength, int extendparam) {
        if (null == handle) {
            return;
        }
        if (!(msgType.getValue() == STNetDevMsgType.NMSG_DEV_CODE.getValue() || msgType.getValue() == STNetDevMsgType.NMSG_JSON.getValue())) {
            return;
        }
        String json = new String(handle, 0, handle.length, Charset.forName("utf-8"));
        LogManager.d(TAG, "REQUESTALIVEVIDEO netstreamCallback json is " + msgType.getValue() + " " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (msgType.getValue() == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
                // Missing keys throw JSONException, which is passed to ExceptionHandler.
                int channel = jsonObject.getInt("CHANNEL");
                int errorCode = jsonObject.getInt("ERRORCODE");
                IconView.CameraInvalidState state = null;
                // Known error codes map to icon states: uncoded, no remote device, or 0 for a
                // working camera; any other code is ignored.
                if (errorCode == ErrorCode.UNCODED.getCode()) {
                    state = new IconView.CameraInvalidState(true, false, channel);
                } else if (errorCode == ErrorCode.NO_EXIST_REMOUTE_DEV.getCode()) {
                    state = new IconView.CameraInvalidState(false, true, channel);
                } else if (errorCode == 0) {
                    state = new IconView.CameraInvalidState(false, false, channel);
                }
                if (state == null) {
                    return;
                }
                // Cached per channel so openStream can replay it, then posted for the icons.
                GlobalDataUtils.cameraInvalidStateMap.put(channel, state);
                EventBus.getDefault().post(state);
            } else if (msgType.getValue() == STNetDevMsgType.NMSG_JSON.getValue()) {
                if (!jsonObject.has("KEY")) {
                    return;
                }
                String key = jsonObject.getString("KEY");
                if ("VIDEOPROPERTY".equals(key)) {
                    KLog.e("ai", "BasePreFragment.netstreamCallback() ");
                    JSONObject param = jsonObject.getJSONObject("PARAM");
                    final int channel = param.getInt("CH");
                    int width = param.getInt("WIDTH");
                    int height = param.getInt("HEIGHT");
                    // A video taller than wide counts as rotated, e.g. 720 x 1280 gives true.
                    final boolean rotated = height > width;
                    if (mVideoLayout == null || mIconLayout == null) {
                        return;
                    }
                    // View updates are posted to the UI thread, and the views are checked again
                    // inside because they may be cleared before the runnable runs.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mVideoLayout == null || mIconLayout == null) {
                                return;
                            }
                            mVideoLayout.onChannelRotateMessage(channel, rotated);
                            mIconLayout.onChannelRotateMessage(channel, rotated);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops stream messages reaching this fragment and clears IconView's shared data.
        RMNetSDK.unregisterStreamMsgCallback(this);
        IconView.clearData();
    }

    protected void showCalibrationLine() {
        mViewModel.getAndSetDebugMode(2);
    }

    protected void hideCalibrationLine() {
    }

    @Override
    public void onZoomView(boolean isZoomed) {
        LogManager.d(TAG, "isZoom == " + isZoomed);
        // Swipe paging is turned off while a view is zoomed so pans are not read as page changes.
        mVideoFrameLayout.setOnSlideListener(isZoomed ? null : this);
    }

    /**
     * Pushes new device info to both layouts so video and icons use the same rotation data.
     */
    protected void updateUIRotateConfig(MdvrInfo[] mdvrInfos) {
        mVideoLayout.updateMdvrInfo(mdvrInfos);
        mIconLayout.updateMdvrInfo(mdvrInfos);
    }

    /**
     * Sets the low bitCount bits, e.g. 3 gives 0b111 = 7 and 4 gives 15.
     */
    protected long int2Bits(int bitCount) {
        // A bitCount of zero or less skips the loop and returns 0.
        long target = 0;
        for (int i = 0; i < bitCount; i++) {
            target += 0x1 << i;
        }
        return target;
    }

    @Override
    public void onDestroyView() {
        // Closing streams here sets the paused flag, so resumeVisiableChannelAfterPause can reopen
        // them later.
        super.onDestroyView();
        pauseAllChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurfaceChaneged(MessageEvent.SurfaceChangedEvent channelMsgEvent) {
    }

}
