/*
 * Plays back one channel's recorded video with a top and bottom control overlay, a seek bar and
 * time labels bounded by a start and end time. The start and end times arrive as "yyyyMMddHHmmss"
 * arguments and are reduced to seconds of the day, and seek bar progress maps to seconds as
 * progress * mEndSeconds / 10000. Seeks from the bar or from the time dialog go through seekDone,
 * which runs the host activity's seekTime on a background FutureTask. setPlayProgress waits on
 * that task and drops reports taken before the seek landed. A Timer counts idle seconds in count
 * and hides the bars, user actions call clearCount to restart the count, and the pause and voice
 * state live in static Constant flags that every instance reads.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.timeline.FragmentTimestampDialog;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.ibase.IPlayBack;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.XSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FragmentPlaybackLinkageVideo extends Fragment implements View.OnClickListener, VideoSurfaceView.OnVideoFrameDoubleTapListener, VideoSurfaceView.OnVideoFrameFocusListener {

    private static final String TAG = FragmentPlaybackLinkageVideo.class.getSimpleName();
    private static final boolean DEBUG = true;
    /**
     * Idle counter for the control bars: the timer task checks it and then increments it once per
     * second, and clearCount puts it back to 1. It is volatile because the Timer thread and the UI
     * thread both write it.
     */
    private volatile long count = 1;
    private ImageView mPlaybackLinkagePlayImageView;
    private ImageView mPlaybackLinkageVoiceImageView;
    private ImageView mPlaybackLinkageBackImageView;
    private XSeekBar mPlaybackLinkageSeekBar;

    private TextView mPlaybackLinkagePlayTimeTextView;//开始时间
    private TextView mPlaybackLinkageTotalTimeTextView;//结束时间
    private TextView mPlaybackLinkageChannelText;

    private LinearLayout mPlaybackLinkageTopLayout;
    private LinearLayout mPlaybackLinkageBottomLayout;

    //playback limit params
    private Date mStartDate;
    private Date mEndDate;
    private String mStartTime;
    private String mEndTime;
    /**
     * Seconds of the day of the start and end times, e.g. 08:30:15 gives 8*3600 + 30*60 + 15 =
     * 30615. mEndSeconds is the scale of the whole seek bar, so the bar spans 0 to mEndSeconds
     * rather than start to end.
     */
    private int mStartSeconds;
    private int mEndSeconds;
    /**
     * Last position accepted by setPlayProgress; seeks use it as the previous position to work out
     * direction.
     */
    private volatile int mCurrentSeconds;
    /**
     * Position under the seek bar thumb in seconds, recomputed on every progress change and read
     * when the drag ends.
     */
    private volatile int mSeekSeconds;


    private Animation mTopInAnimation;
    private Animation mTopOutAnimation;
    private Animation mBottomInAnimation;
    private Animation mBottomOutAnimation;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean isTopVisible;
    private boolean isBottomVisible;


    private int mCurrentChannel;

    private PlaybackLinkageActivity mPlaybackLinkageActivity;

    private VideoSurfaceView mVideoView;

    /**
     * Pending seek; setPlayProgress blocks on it for up to one second and drops it once it returns
     * 0.
     */
    private FutureTask<Integer> seekTask;
    private final int interval = 5;
    private final int period = 1000; // repeat every sec.
    private final int delay = 0;

    /**
     * SimpleDateFormat keeps internal state, so mDateFormat is only formatted inside synchronized
     * blocks on itself.
     */
    private final SimpleDateFormat mDateTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss");
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd");
    private boolean mIsStop;
    private boolean isTouchSeekBar = false;
    /**
     * True when the last seek moved forward; setPlayProgress uses it to pick which stale reports
     * to drop.
     */
    private volatile boolean direction = true;//playing seek direction
    private volatile boolean isPlaybackEnd = false;


    /**
     * The seek bar's maximum: a position is scaled from seconds to it.
     */
    private final int SEEKBAR_PROGRESS_MAX = 10000;
    /**
     * Shared playback instance; here it is only asked whether video is paused.
     */
    private IPlayBack mPlayBackImpl = PlayBackImpl.getInstance();

    public FragmentPlaybackLinkageVideo() {

    }


    //---------------------------生命周期函数start--------------------------------------
    public static FragmentPlaybackLinkageVideo newInstance(int channel, String startTime, String endTime) {
        // The channel is stored both in the field and in the arguments; onCreate reads the
        // arguments with the field as the fallback.
        FragmentPlaybackLinkageVideo fragment = new FragmentPlaybackLinkageVideo();
        fragment.setmChannel(channel);
        Bundle args = new Bundle();
        args.putInt("currentChannel", channel);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG){
            Log.d(TAG,"channel("+mCurrentChannel+") onCreate()");
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentChannel = getArguments().getInt("currentChannel", mCurrentChannel);
            mStartTime = getArguments().getString("startTime");
            mEndTime = getArguments().getString("endTime");

            try {
                // On a ParseException both dates stay null and the seconds stay 0, and
                // onCreateView then leaves the time labels unset.
                mStartDate = mDateTimestampFormat.parse(mStartTime);
                mEndDate = mDateTimestampFormat.parse(mEndTime);
                // The Date getters return local clock fields, so this is the time of day with the
                // date part dropped.
                mStartSeconds = mStartDate.getHours() * 60 * 60 + mStartDate.getMinutes() * 60 + mStartDate.getSeconds();
                mEndSeconds = mEndDate.getHours() * 60 * 60 + mEndDate.getMinutes() * 60 + mEndDate.getSeconds();
                if (DEBUG){
                    Log.d(TAG,"startDate="+mStartDate+",endDate="+mEndDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Mosaic is enabled only when the version flag asks for it.
        if (VersionManager.preview_enableFaceMosaicIfSupport){
            GeneralImpl.getInstance().enableVideoMosaicIfSupport();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playback_linkage_video, container, false);
        view.findViewById(R.id.playback_linkage_video_back_relativelayout).setOnClickListener(this);
        mVideoView = (VideoSurfaceView) view.findViewById(R.id.playback_linkage_video_back_videoview);
        mVideoView.setOnClickListener(this);
        mVideoView.setChannel(mCurrentChannel);
        mVideoView.setVideoFrameDoubleTapListener(this);
        mVideoView.setVideoFrameFocusListener(this);

        mPlaybackLinkageTopLayout = (LinearLayout) view.findViewById(R.id.playback_linkage_top_layout);
        mPlaybackLinkageBottomLayout = (LinearLayout) view.findViewById(R.id.playback_linkage_bottom_layout);

        view.findViewById(R.id.playback_linkage_back_imageview).setOnClickListener(this);
        view.findViewById(R.id.playback_linkage_play_time_layout).setOnClickListener(this);

        mPlaybackLinkagePlayTimeTextView = (TextView) view.findViewById(R.id.playback_linkage_play_time_textview);
        if (mStartDate != null) {
            mPlaybackLinkagePlayTimeTextView.setText(mTimestampFormat.format(mStartDate));
        }
        mPlaybackLinkageTotalTimeTextView = (TextView) view.findViewById(R.id.playback_linkage_total_time_textview);
        if (mEndDate != null) {
            mPlaybackLinkageTotalTimeTextView.setText(mTimestampFormat.format(mEndDate));
        }
        mPlaybackLinkagePlayImageView = (ImageView) view.findViewById(R.id.playback_linkage_play_imageview);
        mPlaybackLinkagePlayImageView.setOnClickListener(this);

        // The icon follows the static pause flag, so a new fragment starts in the same state as
        // the others.
        if (!Constant.PLAYBACK_PAUSE) {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_pause));
        } else {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_play));
        }

        mPlaybackLinkageVoiceImageView = (ImageView) view.findViewById(R.id.playback_linkage_voice_imageview);
        mPlaybackLinkageVoiceImageView.setOnClickListener(this);

        if (!Constant.PLAYBACK_VOICE_ON) {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_voice_off));
        } else {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_voice_on));
        }

        mPlaybackLinkageSeekBar = (XSeekBar) view.findViewById(R.id.playback_linkage_seekbar);
        // Initial thumb position is the start time scaled to the bar, e.g. start 30615 and end
        // 34215 give 30615 * 10000 / 34215 = 8947.
        mPlaybackLinkageSeekBar.setProgress((int) (1.0f * mStartSeconds * SEEKBAR_PROGRESS_MAX / (mEndSeconds)));
        mPlaybackLinkageSeekBar.setMax(SEEKBAR_PROGRESS_MAX);
        mPlaybackLinkageSeekBar.setOnSeekBarChangeListener(new XSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(XSeekBar seekBar) {
                // Releasing the thumb seeks to the thumb's seconds, with the last reported
                // position as the previous one.
                seekDone(mSeekSeconds, mCurrentSeconds);

            }

            @Override
            public void onStartTrackingTouch(XSeekBar seekBar) {
                // Setting this stops setPlayProgress from moving the thumb while the user drags
                // it.
                isTouchSeekBar = true;
                clearCount();
            }

            @Override
            public void onProgressChanged(XSeekBar seekBar, int progress, boolean fromUser) {
                // Progress back to seconds, e.g. 5000 with mEndSeconds 34215 gives 17107. Only
                // user drags update the labels and restart the idle count.
                mSeekSeconds = (int) (1.0f * progress * mEndSeconds / SEEKBAR_PROGRESS_MAX);
                if (fromUser) {
                    setTimestampAndProgress(mSeekSeconds, progress);
                    clearCount();
                }
            }
        });

        // The channel's time range goes to the bar; seekDone later reads the bar's getMaxSeconds
        // as the seek limit.
        mPlaybackLinkageSeekBar.setTimeRange(VideoTimeRangeManager.newInstance().get().get(mCurrentChannel));

        mPlaybackLinkageChannelText = (TextView) view.findViewById(R.id.play_linkage_channel_speed);

        // The animations must be loaded before resetTimer, which cancels and starts them. With
        // both bars flagged hidden, resetTimer shows them and starts the idle timer.
        initAnimation();
        clearCount();
        resetTimer();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity link is set only for this host type; most calls below do nothing while it
        // is null.
        if (context instanceof PlaybackLinkageActivity) {
            mPlaybackLinkageActivity = (PlaybackLinkageActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playback_linkage_play_imageview:
                clearCount();
                playVideo();
                break;
            case R.id.playback_linkage_back_imageview:
                mPlaybackLinkageActivity.back();
                break;
            case R.id.playback_linkage_voice_imageview:
                clearCount();
                playVoice();
                break;
            // A tap on the video area toggles the bars through resetTimer.
            case R.id.playback_linkage_video_back_relativelayout:
            case R.id.playback_linkage_video_back_videoview:
                clearCount();
                resetTimer();
                break;
        }
    }

    /**
     * Opens a time picker at the current position and seeks when it is confirmed. Progress updates
     * stay paused until OK (through seekDone) or Cancel clears isTouchSeekBar.
     */
    public void showTimeDialog() {
        isTouchSeekBar = true;
        final int prevSeconds = mCurrentSeconds;
        int hour = 0;
        int minute = 0;
        // Splits seconds into fields, e.g. 30615 gives second 15, then 510 minutes, hour 8 and
        // minute 30.
        int second = prevSeconds % 60;
        minute = prevSeconds / 60;
        hour = minute / 60;
        minute = minute % 60;

        final FragmentTimestampDialog timestampDialog = FragmentTimestampDialog.newInstance(hour, minute, second);
        // The position captured when the dialog opened serves as the previous position for
        // direction.
        timestampDialog.setOnOKListener((int seekSeconds) -> {
            seekDone(seekSeconds, prevSeconds);
        });
        timestampDialog.setOnCancelListener(() -> {
            timestampDialog.dismiss();
            isTouchSeekBar = false;
        });
        timestampDialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * Seeks playback to seekSeconds, fixes the play state at the range end and resumes paused
     * video otherwise. The seek itself runs off this thread.
     */
    public void seekDone(final int seekSeconds, final int prevSeconds) {
        if (mPlayBackImpl == null) {
            return;
        }

        direction = seekSeconds > prevSeconds;


        // Clamps the target: a bar limit under 10 seconds seeks to 0, and a target at or past the
        // limit goes 5 seconds before it. For example, limit 3600 and target 4000 give 3595.
        int totalSeconds = mPlaybackLinkageSeekBar.getMaxSeconds();
        int seekSecond;
        if(totalSeconds<10){
            seekSecond=0;
        }else if (seekSeconds >= totalSeconds) {
            seekSecond = totalSeconds - 5;
        } else {
            seekSecond = seekSeconds;
        }
        final String outStartTime;
        synchronized (mDateFormat) {
            // The target is mStartDate's day as yyyyMMdd followed by DateUtils' rendering of the
            // seconds with an empty separator.
            outStartTime = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(seekSecond, "");
        }
        Log.v(TAG, "seek to " + outStartTime);
        // The task returns the activity's seek result, or -1 without an activity. Only on a result
        // of 0 does it read the play speed and refresh the channel label.
        seekTask = new FutureTask<>(() -> {
            if (mPlaybackLinkageActivity != null) {
                int result = mPlaybackLinkageActivity.seekTime(outStartTime);
                if (result == 0) {
                    int speed = mPlaybackLinkageActivity.getPlaySpeed();
                    setSpeed(mCurrentChannel, speed);
                }
                return result;
            }
            return -1;
        });
        BaseBiz.executeSingle(seekTask);
        // The touch flag is cleared before the seek finishes; setPlayProgress covers the gap by
        // waiting on seekTask.
        isTouchSeekBar = false;
        clearCount();

        // At or past the range end, playback is paused with a click so that the static flag and
        // the icon change with it; before the end, paused video is resumed the same way. Both
        // checks ask mPlayBackImpl, not the Constant flag.
        if (seekSecond >= mEndSeconds) {
            if (!mPlayBackImpl.isPauseVideo()) {
                mPlaybackLinkagePlayImageView.performClick();
            }
            isPlaybackEnd = true;
        } else {
            if (mPlayBackImpl.isPauseVideo()) {
                mPlaybackLinkagePlayImageView.performClick();
            }
            isPlaybackEnd = false;
        }
    }


    /**
     * Loads the four bar animations. Their end listeners set the final visibility, so each layout
     * stays shown or gone after its animation finishes.
     */
    public void initAnimation() {
        mTopInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_to_up);
        mTopInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageTopLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTopOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_up);
        mTopOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageTopLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_down);
        mBottomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageBottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_from_down);
        mBottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageBottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Restarts the idle countdown; the timer hides the bars once count reaches 5 again.
     */
    public void clearCount() {
        count = 1;
    }

    /**
     * Toggles the bars. With both hidden it shows them, sends onGesture(2) and starts the idle
     * timer; with both shown it hides them, stops the timer and sends onGesture(1). A mixed state
     * does nothing.
     */
    public void resetTimer() {
        //open BAR
        if (!isTopVisible && !isBottomVisible) {
            mTopOutAnimation.cancel();
            mBottomOutAnimation.cancel();
            mPlaybackLinkageTopLayout.startAnimation(mTopInAnimation);
            mPlaybackLinkageBottomLayout.startAnimation(mBottomInAnimation);
            if (mPlaybackLinkageActivity != null)
                mPlaybackLinkageActivity.onGesture(2);
            isTopVisible = isBottomVisible = true;
        } else if (isTopVisible && isBottomVisible) {
            //close BAR
            isTopVisible = isBottomVisible = false;
            freeTimer();
            mTopInAnimation.cancel();
            mBottomInAnimation.cancel();
            mPlaybackLinkageTopLayout.post(() -> mPlaybackLinkageTopLayout.startAnimation(mTopOutAnimation));
            mPlaybackLinkageBottomLayout.post(() -> mPlaybackLinkageBottomLayout.startAnimation(mBottomOutAnimation));
            if (mPlaybackLinkageActivity != null)
                mPlaybackLinkageActivity.onGesture(1);
            return;
        } else {
            return;
        }

        freeTimer();
        // Runs at 0 ms and then every 1000 ms. After clearCount the runs see count 1, 2, 3, 4 and
        // hide on 5, about four seconds after the last user action.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (count >= 5) {
                    //off BAR
                    isTopVisible = isBottomVisible = false;
                    // The task runs on the Timer thread, so the animations are posted to the
                    // views.
                    mPlaybackLinkageTopLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mPlaybackLinkageTopLayout.startAnimation(mTopOutAnimation);
                        }
                    });
                    mPlaybackLinkageBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mPlaybackLinkageBottomLayout.startAnimation(mBottomOutAnimation);
                        }
                    });
                    if (mPlaybackLinkageActivity != null)
                        mPlaybackLinkageActivity.onGesture(1);

                    // Ends this task's repeats; the Timer object itself is released by the next
                    // freeTimer call.
                    cancel();
                    mTimerTask = null;
                }
                count++;
            }
        };

        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Cancels and nulls the task and the timer, so a later resetTimer starts fresh; with both
     * fields already null it does nothing.
     */
    private void freeTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Shows the channel number from 1 and the speed, e.g. channel 0 at speed 2 gives "CH1\n2X".
     * The text is posted because the seek task calls this off the UI thread.
     */
    public void setSpeed(int channel, int speed) {
        if (mPlaybackLinkageChannelText == null) {
            return;
        }
        final String speedStr = "CH" + (channel + 1) + "\n" + speed + "X";
        mPlaybackLinkageChannelText.post(() -> {
            mPlaybackLinkageChannelText.setText(speedStr);
        });
    }

    /**
     * Takes a playback position report in seconds. Reports are ignored while mIsStop is set or the
     * thumb or dialog is active.
     */
    public void setPlayProgress(int seconds) {
        if (mIsStop || isTouchSeekBar) {
            KLog.e("ai", "回调时间 1" + mIsStop + " " + isTouchSeekBar + " " + mCurrentSeconds + " " + seconds);
            return;
        }

        boolean seekSuccess=false;

        // A timeout or failure leaves seekSuccess false and keeps the task, so the next report
        // waits on it again.
        if (seekTask != null) {
            try {
                if (seekTask.get(1000, TimeUnit.MILLISECONDS) == 0) {
                    seekSuccess = true;
                    seekTask = null;
                }
            } catch (InterruptedException | TimeoutException e) {
                e.printStackTrace();
            }catch (ExecutionException e) {
                    e.printStackTrace();
            }
        }

        // Only the report that sees the seek complete is filtered, because seekTask is cleared at
        // that point. Forward seeks drop positions before the target, and backward seeks drop
        // positions not below the old position.
        if (seekSuccess){
            if(direction){
                if (seconds < mSeekSeconds) {
                    return;
                }
            }else {
                if (seconds >= mCurrentSeconds) {
                    return;
                }
            }
        }

        // The position is stored even at or past the end, but the bar and labels stop at
        // mEndSeconds.
        mCurrentSeconds = seconds;

        if (seconds >= mEndSeconds) {
            return;
        }
        // Seconds to progress, e.g. 17107 of 34215 gives 4999.
        setTimestampAndProgress(seconds, (int) (1.0f * seconds * SEEKBAR_PROGRESS_MAX / mEndSeconds));
    }

    /**
     * Flips the static pause flag, updates the icon while attached, and passes the new state to
     * the activity.
     */
    public void playVideo() {
        if (Constant.PLAYBACK_PAUSE) {
            if (getActivity() != null) {
                mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_pause));
            }
            Constant.PLAYBACK_PAUSE = false;
        } else {
            if (getActivity() != null) {
                mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_play));
            }
            Constant.PLAYBACK_PAUSE = true;
        }
        pausePlay(Constant.PLAYBACK_PAUSE);
    }

    public void pausePlay(boolean pause) {
        if (mPlaybackLinkageActivity == null) {
            return;
        }
        mPlaybackLinkageActivity.pausePlay(pause);
    }

    /**
     * Flips the static voice flag and starts audio for this channel or stops it. The icon changes
     * only when the activity link is set.
     */
    public void playVoice() {
        if (!Constant.PLAYBACK_VOICE_ON) {
            if (mPlaybackLinkageActivity != null)
                mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_voice_on));
            Constant.PLAYBACK_VOICE_ON = true;
            startVoice();
        } else {
            if (mPlaybackLinkageActivity != null)
                mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_voice_off));
            Constant.PLAYBACK_VOICE_ON = false;
            stopVoice();
        }
    }

    public void startVoice() {
        if (mPlaybackLinkageActivity != null) {
            mPlaybackLinkageActivity.startVoice(mCurrentChannel);
        }
    }

    public void stopVoice() {
        if (mPlaybackLinkageActivity != null) {
            mPlaybackLinkageActivity.stopVoice();
        }
    }

    /**
     * Redraws both icons from the static flags, so this instance matches state changed through
     * another one.
     */
    public void syncIconsOfChannels() {
        if (!Constant.PLAYBACK_PAUSE) {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_pause));
        } else {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_play));
        }
        if (!Constant.PLAYBACK_VOICE_ON) {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_voice_off));
        } else {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_linkage_voice_on));
        }
    }

    public int getChannel() {
        return mCurrentChannel;
    }

    /**
     * Sets the channel before arguments are read; newInstance uses it.
     */
    public void setmChannel(int mChannel) {
        mCurrentChannel = mChannel;
    }

    /**
     * Outside listener that receives double taps forwarded from the video view.
     */
    private VideoSurfaceView.OnVideoFrameDoubleTapListener mOnVideoFrameDoubleTapListener;

    public void setOnVideoFrameDoubleTapListener(VideoSurfaceView.OnVideoFrameDoubleTapListener l) {
        mOnVideoFrameDoubleTapListener = l;
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        if (mOnVideoFrameDoubleTapListener != null) {
            mOnVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(channel);
        }
    }

    /**
     * Moves the thumb and time label through posts, so it can be called off the UI thread. It also
     * reports the position as a full timestamp to the host activity, which it assumes is a
     * PlaybackLinkageActivity.
     */
    public void setTimestampAndProgress(final int seconds, final int progress) {
        if (mPlaybackLinkageSeekBar != null)
            mPlaybackLinkageSeekBar.post(() -> mPlaybackLinkageSeekBar.setProgress(progress));
        if (mPlaybackLinkagePlayTimeTextView != null)
            mPlaybackLinkagePlayTimeTextView.post(() -> mPlaybackLinkagePlayTimeTextView.setText(DateUtils.getSecond2Timestamp(seconds, ":")));
        String selectedDate;
        synchronized (mDateFormat) {
            selectedDate = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(seconds, "");
        }
        if (getActivity() != null) {
            ((PlaybackLinkageActivity) getActivity()).setChannelStartTime(mCurrentChannel, selectedDate);
        }
    }

    public VideoSurfaceView getVideoSurfaceView() {
        return mVideoView;
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {
        clearCount();
        resetTimer();
    }

    @Override
    public void onDestroy() {
        // Stops the idle timer so its task no longer posts animations to this fragment's views.
        super.onDestroy();
        freeTimer();
    }
}
