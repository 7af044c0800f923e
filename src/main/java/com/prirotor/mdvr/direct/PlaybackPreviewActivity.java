/*
 * Builds one FragmentPlaybackPreview page for each set bit of mBitChannel. It keeps per-channel
 * arrays of the time reached and the pause, stop and voice flags, updated through the public
 * setters. switchVideo moves the shared playback onto a page's VideoSurfaceView when that page's
 * surface is created or the page is swiped to. TIME events from netPlaybackCallback move the
 * progress of the page on screen. onCreate reads intent extras, then saved state, then fills the
 * arrays and finally the pager, so pages and arrays see the final channel set and start time.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.databinding.DevicePlaybackPreviewBinding;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded channel full screen, opened by a double tap on the linked playback screen. The
 * playback already running there is moved onto this screen's surface; one page per selected
 * channel, and back returns to the linked playback at the time reached.
 */
public class PlaybackPreviewActivity extends PlaybackParentActivity
        implements ViewPager.OnPageChangeListener, STNetPlaybackCallback {

    /**
     * Pages in pager order, filled by the adapter's constructor. An index here is a page position,
     * not a channel number.
     */
    private final List<FragmentPlaybackPreview> mPreviewList = new ArrayList<>();
    private ViewPager mViewPager;
    /** Per channel: where its playback has got to, and its pause, stop and voice states. */
    private String[] mChannelStartTimes;
    private boolean[] mChannelPause;
    private boolean[] mChannelStop;
    private boolean[] mChannelVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DevicePlaybackPreviewBinding binding = DevicePlaybackPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Missing numeric extras keep the fields' current values; missing string or array extras
        // come back null.
        mBitChannel = intent.getLongExtra("channelBit", mBitChannel);
        mCurrentChannel = intent.getIntExtra("currentChannel", mCurrentChannel);
        mStartTime = intent.getStringExtra("startTime");
        mEndTime = intent.getStringExtra("endTime");
        isOpenTag = intent.getBooleanArrayExtra("isPlayArray");
        // Saved state overrides the intent, so after recreation the time saved in
        // onSaveInstanceState wins.
        if (savedInstanceState != null) {
            mBitChannel = savedInstanceState.getLong("channelBit");
            mCurrentChannel = savedInstanceState.getInt("currentChannel");
            mStartTime = savedInstanceState.getString("startTime");
            mEndTime = savedInstanceState.getString("endTime");
            isOpenTag = savedInstanceState.getBooleanArray("isPlayArray");
        }
        // With no array from either source, every channel starts as not open.
        if (isOpenTag == null) {
            isOpenTag = new boolean[mChannels];
        }
        // The stream type is taken from Constant.PlaybackStreamType; any other value leaves
        // stStreamType as it was.
        if (STEnumType.STStreamType.SUB.getValue() == Constant.PlaybackStreamType) {
            stStreamType = STEnumType.STStreamType.SUB;
        } else if (STEnumType.STStreamType.IMAGE.getValue() == Constant.PlaybackStreamType) {
            stStreamType = STEnumType.STStreamType.IMAGE;
        }

        // Sized by mChannels and indexed by channel number. Every channel starts at mStartTime
        // with the global pause, stop and voice flags.
        mChannelStartTimes = new String[mChannels];
        mChannelPause = new boolean[mChannels];
        mChannelStop = new boolean[mChannels];
        mChannelVoice = new boolean[mChannels];
        for (int i = 0; i < mChannels; i++) {
            mChannelStartTimes[i] = mStartTime;
            mChannelPause[i] = Constant.PLAYBACK_PAUSE;
            mChannelStop[i] = Constant.PLAYBACK_STOP;
            mChannelVoice[i] = Constant.PLAYBACK_VOICE_ON;
        }
        countVisibleChannels();

        mViewPager = binding.playbackPerviewPager;
        // All visible pages are kept alive (at least 1), so swiping back does not rebuild a page
        // and its surface.
        mViewPager.setOffscreenPageLimit(Math.max(1, mVisibleChannels));
        // The adapter constructor fills mPreviewList, so the loop below can search it at once.
        mViewPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager()));
        // Finds the page whose channel is mCurrentChannel. For example, bits 0b101 give pages for
        // channels 0 and 2, and channel 2 is page 1. If no page matches, the pager stays on page 0
        // and mCurrentPosition is left unchanged.
        for (int i = 0; i < mPreviewList.size(); i++) {
            if (mPreviewList.get(i).getChannel() == mCurrentChannel) {
                mViewPager.setCurrentItem(i);
                mCurrentPosition = i;
                break;
            }
        }
        // Added after setCurrentItem, so the initial jump does not run through onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        // From here on, the player's time events reach netPlaybackCallback.
        mPlayBack.registerPlaybackCallback(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("channelBit", mBitChannel);
        outState.putInt("currentChannel", mCurrentChannel);
        // Stores the time the current channel reached as startTime, so a recreated screen resumes
        // from there rather than from the original start.
        outState.putString("startTime", mChannelStartTimes[mCurrentChannel]);
        outState.putString("endTime", mEndTime);
        outState.putBooleanArray("isPlayArray", isOpenTag);
    }

    @Override
    protected void onDestroy() {
        // The callback and event bus are removed before the pending open task is freed, so no
        // event arrives while it is being released.
        mPlayBack.unRegisterPlaybackCallback(this);
        unRegisterEventBus();
        freeOpenPlaybackTask();
        super.onDestroy();
    }

    /** A page's surface is ready: the running playback moves onto the page on screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        // Ignores surfaces of other channels, and events that arrive before the pager has pages.
        if (channelMsgEvent.getChannel() != mCurrentChannel || mPreviewList.isEmpty()) {
            return;
        }
        // mCurrentPosition is the page of mCurrentChannel, as kept by onCreate and onPageSelected.
        FragmentPlaybackPreview preview = mPreviewList.get(mCurrentPosition);
        VideoSurfaceView surfaceView = preview.getVideoSurfaceView();
        if (surfaceView == null) {
            return;
        }
        // The page's buttons are set from the global voice, pause and stop flags.
        preview.updatePlayStatus(Constant.PLAYBACK_VOICE_ON, Constant.PLAYBACK_PAUSE, Constant.PLAYBACK_STOP);
        // When playback is stopped the surface stays idle; otherwise the channel is marked open
        // and the stream is moved onto it.
        if (!Constant.PLAYBACK_STOP) {
            isOpenTag[mCurrentChannel] = true;
            switchVideo(mCurrentChannel, surfaceView);
        }
    }

    /** Opens the playback again for the channel on screen, from where it had got to. */
    public void singlePlayVideo() {
        FragmentPlaybackPreview preview = mPreviewList.get(mCurrentPosition);
        VideoSurfaceView surfaceView = preview.getVideoSurfaceView();
        if (surfaceView == null) {
            return;
        }
        // The global stop flag is cleared first, so later surfaceCreated and onPageSelected calls
        // move the stream again.
        Constant.PLAYBACK_STOP = false;
        // Resumes from the time this channel had reached.
        mStartTime = mChannelStartTimes[mCurrentChannel];
        // One entry per selected channel, in channel order. Only the current channel gets a
        // surface; the others get null. For example, bits 0b1011 with channel 1 current give
        // [null, surface, null], and channels 0, 1 and 3 are marked open.
        List<VideoSurfaceView> surfaces = new ArrayList<>();
        for (int i = 0; i < mChannels; i++) {
            if (((mBitChannel >> i) & 1) != 0) {
                surfaces.add(i == mCurrentChannel ? surfaceView : null);
                isOpenTag[i] = true;
            }
        }
        // Any earlier open task is freed before the new one starts.
        freeOpenPlaybackTask();
        mOpenPlaybackTask = new OpenPlaybackTask();
        // Runs on the shared thread pool with the OPEN_VIDEO action, the surface list, the current
        // channel and a null last argument.
        mOpenPlaybackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, OPEN_VIDEO, surfaces, mCurrentChannel, null);
    }

    /** Back to the linked playback of all channels, on this channel at the time reached. */
    public void back(int channel) {
        // Unregistered here so time events stop reaching this screen while the linked one starts;
        // onDestroy unregisters again.
        mPlayBack.unRegisterPlaybackCallback(this);
        Intent intent = new Intent(this, PlaybackLinkageActivity.class);
        intent.putExtra("isPreview", true);
        intent.putExtra("channelBit", mBitChannel);
        intent.putExtra("currentChannel", channel);
        // The time the channel reached becomes the linked screen's start time.
        intent.putExtra("startTime", mChannelStartTimes[channel]);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("isPlayArray", isOpenTag);
        startActivity(intent);
        finish();
    }

    /** The playback controls were shown (2) or hidden (1); nothing else follows them here. */
    public void onGesture(int gestureId) {
    }

    /**
     * Takes a channel number, not a page position; it must be below mChannels.
     */
    public void setChannelStartTime(int channel, String startTime) {
        mChannelStartTimes[channel] = startTime;
    }

    public void setChannelPauseStatus(int channel, boolean isPause) {
        mChannelPause[channel] = isPause;
    }

    public void setChannelStopStatus(int channel, boolean isStop) {
        mChannelStop[channel] = isStop;
    }

    public void setChannelVoiceStatus(int channel, boolean isVoice) {
        mChannelVoice[channel] = isVoice;
    }

    @Override
    public void netPlaybackCallback(int eventType, String eventMsg, int transparentParam) {
        // A cheap text check comes first: only messages that contain both TIME and PARAM are
        // parsed, and the rest are dropped.
        if (eventMsg == null || !eventMsg.contains("TIME") || !eventMsg.contains("PARAM")) {
            return;
        }
        try {
            // Expects a JSON object holding PARAM.TIME. Bad JSON or a missing key throws
            // JSONException, which goes to the shared handler.
            JSONObject param = new JSONObject(eventMsg).getJSONObject("PARAM");
            String time = param.getString("TIME");
            int second = date2Seconds(time);
            // Posted to the UI thread because a view is changed. The page is looked up when the
            // runnable runs, so the progress goes to whichever page is current then.
            runOnUiThread(() -> {
                if (!mPreviewList.isEmpty()) {
                    mPreviewList.get(mCurrentPosition).setPlayProgress(second);
                }
            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the linked screen through back() instead of simply closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(mCurrentChannel);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Swiping to another channel moves the playback onto that channel's page. */
    @Override
    public void onPageSelected(int position) {
        // Position and channel are updated even when the stream is not moved, so later saves and
        // back use the new channel.
        mCurrentPosition = position;
        FragmentPlaybackPreview preview = mPreviewList.get(position);
        mCurrentChannel = preview.getChannel();
        VideoSurfaceView surfaceView = preview.getVideoSurfaceView();
        // If the page's surface does not exist yet, surfaceCreated moves the stream when it
        // appears, since its channel is now mCurrentChannel.
        if (surfaceView != null && !Constant.PLAYBACK_STOP) {
            isOpenTag[mCurrentChannel] = true;
            switchVideo(mCurrentChannel, surfaceView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The pager's pages come from mPreviewList, which this adapter builds and keeps pointing at
     * the live fragments.
     */
    private class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
            // Cleared first so a new adapter does not append to the old pages.
            mPreviewList.clear();
            for (int i = 0; i < mChannels; i++) {
                if (((mBitChannel >> i) & 1) != 0) {
                    // Every page starts at mStartTime with the global voice, pause and stop flags.
                    mPreviewList.add(FragmentPlaybackPreview.newInstance(i, mStartTime, mEndTime,
                            Constant.PLAYBACK_VOICE_ON, Constant.PLAYBACK_PAUSE, Constant.PLAYBACK_STOP));
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mPreviewList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the FragmentManager can return a restored fragment instead of the
            // one getItem made. Storing it keeps mPreviewList pointing at the page actually shown.
            Object fragment = super.instantiateItem(container, position);
            mPreviewList.set(position, (FragmentPlaybackPreview) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per set bit of mBitChannel below mChannels.
            return mPreviewList.size();
        }
    }
}
