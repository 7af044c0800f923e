/*
 * Plays the live video of one channel at a time into the surface of the page shown, and passes
 * paging events on. When the current channel's surface reports it is ready, or a page is selected,
 * singleVideoPlay looks up that page's VideoSurfaceView, cancels the previous task and starts a
 * VideoPlayTask on BaseBiz's executor. The task closes the channel opened last, then opens or
 * re-targets the requested one through mPreviewImpl, and afterwards publishes the isOpenStreamTag
 * flags to globalDataUtils. The task and pauseVideos lock on this fragment, so closing and opening
 * streams never interleave. Page events from the child pager are forwarded to the indicator and to
 * the outer onVideoPageChangeListener.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dx.mdvr.direct.R;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.Account;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.sdk2.biz.PreviewImpl;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放实时视频
 */
public class FragmentUtcVideoView extends BaseVideoFragment {
    private static final boolean DEBUG = true;

    private static final String TAG = "FragmentVideoView";

    private static final String CURRENT_CHANNEL = "currentChannel";

    private static final String VIDEO_FRAME_TYPE = "videoFrameType";

    private int mChannels = 0;
    private volatile int mCountChannels = 0;
    /**
     * Channel handled by the last play task, or -1 before any; it is written only inside the
     * task's locked block so the next task can close it.
     */
    private int lastChannelIndex = -1;

    private VideoPlayTask mVideoPlayTask;
    private IPreview mPreviewImpl;

    private int mUnableScreenX;

    public static FragmentUtcVideoView newInstance(Account account, int videoFrameType, int currentChannel) {
        FragmentUtcVideoView fragment = new FragmentUtcVideoView();
        Bundle args = new Bundle();
        args.putParcelable("account", account);
        args.putInt(CURRENT_CHANNEL, currentChannel);
        args.putInt(VIDEO_FRAME_TYPE, videoFrameType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every open, switch and close below goes through this instance, obtained with the base
        // class's channel count.
        mPreviewImpl = PreviewImpl.getInstance(mChannelCount);
        // Registered here and unregistered in onDestroy; BaseVideoFragment also unregisters it
        // while paused and registers it again on resume.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * 收到视频View创建完毕消息，可单路先行播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent msgEvent) {
        // Only the surface of the account's current channel starts playback; surfaces created on
        // other pages are ignored here.
        if (msgEvent.getChannel() == mAccount.getCurChannel()) {
            singleVideoPlay(mAccount.getCurChannel());
        }
    }

    public void singleVideoPlay(final int currentChannel) {
        if (mBaseFragmentViewPager == null) {
            return;
        }

        List<BasePageFragment> fragmentList = mBaseFragmentViewPager.getFragmentList();

        // The page index equals the channel number in single view, so the list is indexed by
        // currentChannel directly. A page whose surface is still null leaves playback untouched
        // until the surfaceCreated event calls back.
        if (fragmentList != null && fragmentList.size() != 0) {
            // 取出当前的SurfaceView，并执行播放。
            VideoSurfaceView surfaceView = (VideoSurfaceView)
                    fragmentList.get(currentChannel).getVideoSurfaceViews();
            TextView tv = (TextView) fragmentList.get(currentChannel)
                    .getChannelNameTextViews();
            if (surfaceView == null) {
                return;
            }
            mNativeSurfaceViews[currentChannel] = surfaceView;
            // The previous task is cancelled before the next is created, so mVideoPlayTask only
            // refers to the newest request.
            freeVideoPlayTask();
            mVideoPlayTask = new VideoPlayTask();
            mVideoPlayTask.executeOnExecutor(BaseBiz.getSingleExe(),
                    currentChannel, surfaceView);
        }
    }

    @Override
    public void setOnVideoFrameChangedListener(OnVideoFrameChangedListener onVideoFrameChangedListener) {
        this.onVideoFrameChangedListener = onVideoFrameChangedListener;
    }

    @Override
    public void setIndicatorViewPager(IndicatorViewPager mIndicatorViewPager) {
        this.mIndicatorViewPager = mIndicatorViewPager;
    }

    @Override
    public void setOnVideoPageChangeListener(OnVideoPageChangeListener onVideoPageChangeListener) {
        this.onVideoPageChangeListener = onVideoPageChangeListener;
    }

    @Override
    public void setFirstChannelOfPage(int channel) {
        // Rounds down to the first channel of its group of four: channel 6 gives floor(1.5) = 1,
        // times 4 is 4; channel 4 stays 4.
        mFirstChannelOfPage = ((int) Math.floor(channel * 1.0f / 4)) * 4;
    }

    @Override
    public void onVideoPageChangeListener(VideoFrameType videoFrameType, int firstChannelOfPage) {
        // The reported value becomes the account's current channel, which surfaceCreated and the
        // play task compare against; in group mode it is the page's first channel, so page 2 gives
        // 8.
        mAccount.setCurChannel(firstChannelOfPage);
        if (onVideoPageChangeListener != null) {
            onVideoPageChangeListener.onVideoPageChangeListener(videoFrameType, firstChannelOfPage);
        }
    }

    @Override
    public void setIndicatorViewPager(ViewPager pager) {
        if (null != mIndicatorViewPager) {
            mIndicatorViewPager.setIndicatorViewPager(pager);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        if (null != mIndicatorViewPager) {
            mIndicatorViewPager.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != mIndicatorViewPager) {
            mIndicatorViewPager.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (null != mIndicatorViewPager) {
            mIndicatorViewPager.onPageSelected(position);
        }
        // Playback starts two main-thread message turns later, through the decor view post and
        // then a Handler post, rather than inside the page callback.
        getActivity().getWindow().getDecorView().post(() -> {
            new Handler().post(() -> {
                singleVideoPlay(position);
            });
        });
    }

    /**
     * 释放视频播放的线程
     */
    private void freeVideoPlayTask() {
        if (mVideoPlayTask != null) {
            mVideoPlayTask.cancel(true);
            mVideoPlayTask = null;
        }
    }

    /**
     * 打开通道对应的视频
     */
    private class VideoPlayTask extends AsyncTask<Object, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // params[0] is the channel and params[1] its surface, in the order singleVideoPlay
            // passes them.
            final int channel = (Integer) params[0];

            synchronized (FragmentUtcVideoView.this) {
                // 关闭上一次打开的通道，并记录当前通道
                if (lastChannelIndex != -1) {
                    // Closing happens even when the same channel is asked for again: with
                    // lastChannelIndex 2 and channel 2, the flag is cleared here and channel 2 is
                    // then reopened through openVideo if it is the account's current channel.
                    isOpenStreamTag[lastChannelIndex] = false;
                    mPreviewImpl.closeVideo(lastChannelIndex);
                }
                lastChannelIndex = channel;

                VideoSurfaceView videoSurfaceView = (VideoSurfaceView) params[1];
                // An already open stream is only moved onto the new surface. A closed one is
                // opened on the main stream only when it is the account's current channel;
                // otherwise nothing opens, but lastChannelIndex still points at it.
                if (isOpenStreamTag[channel]) {
                    mPreviewImpl.switchSurface(channel, videoSurfaceView,
                            STEnumType.STStreamType.MAIN, 0, false);
                } else if (channel == mAccount.getCurChannel()) {
                    // 单路
                    mPreviewImpl.openVideo(channel, STEnumType.STStreamType.MAIN,
                            videoSurfaceView, 0, false);
                    isOpenStreamTag[channel] = true;
                }
                // Sound is switched off after every open or switch.
                mPreviewImpl.closeSound();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the background step and shares the updated open flags.
            globalDataUtils.setIsOpenStreamTag(isOpenStreamTag);
            dismissProgress();
            super.onPostExecute(result);
        }
    }

    /**
     * 关闭所有已打开的视频流
     */
    public void pauseVideos() {
        // The channel count is read once and indexes isOpenStreamTag, so it must not exceed that
        // array's length. Locking on this fragment waits for any play task inside its locked
        // block.
        int channelCount = mChannelCount;
        synchronized (this) {
            for (int i = 0; i < channelCount; ++i) {
                if (isOpenStreamTag[i]) {
                    mPreviewImpl.closeVideo(i);
                    isOpenStreamTag[i] = false;
                }
            }
            globalDataUtils.setIsOpenStreamTag(isOpenStreamTag);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        init();
    }

    private void init() {
        // mFragmentManager is set to the child manager before addFragment is called with the frame
        // type and the account.
        mFragmentManager = getChildFragmentManager();
        addFragment(mVideoFrameType, mAccount);
    }

    @Override
    public int bindLayout() {
        return R.layout.video_fragmentview;
    }

    @Override
    public void onVideoFrameChangedListener(final int channel, final VideoFrameType videoFrameType) {}
}
