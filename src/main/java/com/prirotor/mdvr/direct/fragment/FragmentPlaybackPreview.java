/*
 * Drives one playback channel's screen: a video surface, a seek bar and a control bar, with every
 * command passed to the hosting PlaybackPreviewActivity. Play, pause, stop and voice state live in
 * the shared Constant flags, which are read and written here. Positions are clock seconds of the
 * day, mapped onto seek-bar progress from 0 to SEEKBAR_PROGRESS__MAX. A java.util.Timer ticks once
 * a second, and any interaction resets its counter; the controls hide after a few idle ticks. A
 * seek runs as a FutureTask, and setPlayProgress waits on that task so it can drop position
 * reports that arrive before the jump takes effect.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.timeline.FragmentTimestampDialog;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.view.VideoSurfaceView;
import com.seldetor.video.view.VideoSurfaceView.OnVideoFrameDoubleTapListener;
import com.symetia.ibase.IPlayBack;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.PlaybackPreviewActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;
import com.prirotor.mdvr.direct.view.XSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Acts as its own click listener for every control, and as the video surface's double-tap and
 * focus listener.
 */
public class FragmentPlaybackPreview extends Fragment implements OnClickListener, OnVideoFrameDoubleTapListener, VideoSurfaceView.OnVideoFrameFocusListener {

	private static final String TAG = "FragmentPlaybackPreview";
	/**
	 * Gates the debug log of the parsed start and end dates.
	 */
	private static boolean DEBUG = true;

	private PlaybackPreviewActivity mPlaybackPreviewActivity;

	private View mLoadingView;

	private VideoSurfaceView mPlaybackVideobackVideview;

	private LinearLayout mPlaybackVideobackSeekbarLayout;
	private XSeekBar mSeekBar;

	private LinearLayout mPlaybackVideobackControlLayout;
	private TextView mPlaybackVideoPlayTimeTextView;
	private TextView mPlaybackVideoTotalTimeTextView;

	private RelativeLayout mPlaybackVideoStopLayout;
	private TextView mPlaybackVideoStopTextView;

	private TextView mPlaybackVideoFastReverseTextView;

	private RelativeLayout mPlaybackVideoPlayLayout;
	private TextView mPlaybackVideoPlayTextView;

	private TextView mPlaybackVideoFastForwardTextView;

	private TextView mPlaybackSlwoPlayTextView;

	private TextView mPlaybackFrameTextView;

	private RelativeLayout mPlaybackVideoSoundLayout;
	private TextView mPlaybackVideoSoundTextView;

	private TextView mPalybackVideoSpeedText;

	/**
	 * The hide task and its timer are created by resetTimer and released by freeTimer, which is
	 * also called from onDestroy.
	 */
	private TimerTask mTimeTask;
	private Timer mTimer;
	/**
	 * Idle-tick counter. clearCount resets it to 1, and the timer task adds 1 per tick. Volatile
	 * because the timer thread reads and writes it while UI callbacks reset it.
	 */
	private volatile long count = 1;
	/**
	 * With count reset to 1 and one tick per period, the task sees 1, 2, 3 and 4 first and hides
	 * the controls on the tick where it reads 5. That is about four seconds after the last reset.
	 */
	private final int interval = 5;
	private final int period = 1 * 1000;
	private final int delay = 0 * 1000;
	private Animation mSeekBarInAnimation;
	private Animation mSeekBarOutAnimation;
	private Animation mControlInAnimation;
	private Animation mControlOutAnimation;
	/**
	 * Both flags are written by the timer thread as well as the UI thread. resetTimer acts only
	 * when they agree.
	 */
	private volatile boolean isSeekBarVisible;
	private volatile boolean isControlVisible;

	/**
	 * Only its paused state is queried here, in seekDone, to decide whether to pause or resume
	 * after a seek.
	 */
	private IPlayBack mPlayBackImpl = PlayBackImpl.getInstance();

	private OnVideoFrameDoubleTapListener mOnVideoFrameDoubleTapListener;

	private Date mStartDate;
	private Date mEndDate;
	/**
	 * mDateFormat is shared by seekDone and setTimestampAndProgress, which may run off the UI
	 * thread, so both lock on it. SimpleDateFormat instances keep mutable state.
	 */
	private final SimpleDateFormat mDateTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss");
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * mStartTime is overwritten by setTimestampAndProgress with the latest position. So saved
	 * state carries the current position rather than the first start time.
	 */
	private String mStartTime;
	private String mEndTime;

	private int mStartSeconds; // startTime转化的秒数
    private int mEndSeconds;  // endTime转化的秒数

	/**
	 * True while the user drags the seek bar or the time dialog is open. setPlayProgress ignores
	 * reports meanwhile so the thumb doesn't jump under the finger.
	 */
	private volatile boolean isTouchSeekBar = false;
	/**
	 * Last position accepted by setPlayProgress. mSeekSeconds is the position the seek bar's
	 * progress maps to.
	 */
	private volatile int mCurrentSeconds;
	private volatile int mSeekSeconds;

	/**
	 * Stays -1 until newInstance, setChannel or restored state supplies a channel.
	 */
	private int mCurrentChannel = -1;

	private final int PAUSE_STATE = 0;
	private final int PLAY_STATE = 1;
	private volatile int mCurrentPlayState = PLAY_STATE;

	/**
	 * Set by seekDone: true when the target is later than the position it started from.
	 * setPlayProgress uses it to filter the first report after a seek.
	 */
	private volatile boolean direction = true;

	/**
	 * Set by seekDone to record whether the seek target reached mEndSeconds.
	 */
	private volatile boolean isPlaybackEnd = false;

	/**
	 * Seek-bar resolution: progress = SEEKBAR_PROGRESS__MAX * seconds / mEndSeconds, so the bar
	 * spans 0 to the end time, not start to end.
	 */
	private final int SEEKBAR_PROGRESS__MAX = 10000;

	/**
	 * Bound to the looper of the thread that builds the fragment. stop() posts its UI updates
	 * through it.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Latest seek request. It is replaced on each seekDone, cleared by setPlayProgress once it
	 * reports 0, and cancelled in onDestroy.
	 */
	private FutureTask<Integer> seekTask;

	/**
	 * 当前是否是帧播放，用来判断是否需要同步暂停按钮显示的状态
	 */
	private boolean isFrame = false;

	public FragmentPlaybackPreview() {
		super();
	}

	/**
	 * The channel is set directly and also stored in the arguments, so onCreate and recreation by
	 * the framework get the same values. The voice, pause and stop parameters are not stored.
	 */
	public static FragmentPlaybackPreview newInstance(int currentChannel, String startTime, String endTime, boolean isVoice,
													  boolean isPause, boolean isStop) {
		FragmentPlaybackPreview fragment = new FragmentPlaybackPreview();
		fragment.setChannel(currentChannel);
		Bundle args = new Bundle();
		args.putInt("currentChannel", currentChannel);
		args.putString("startTime", startTime);
		args.putString("endTime", endTime);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Reads the factory arguments. A missing channel key keeps the value already set by
	 * setChannel.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mCurrentChannel = getArguments().getInt("currentChannel", mCurrentChannel);
			mStartTime = getArguments().getString("startTime");
			mEndTime = getArguments().getString("endTime");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Saved state, when present, overrides the arguments read in onCreate, including the play
		// state.
		if (savedInstanceState != null) {
			mCurrentChannel = savedInstanceState.getInt("currentChannel");
			mStartTime = savedInstanceState.getString("startTime");
			mEndTime = savedInstanceState.getString("endTime");
			mCurrentPlayState = savedInstanceState.getInt("playState");
		}

		// Only the clock part of each timestamp counts. For example, 08:30:15 gives 8*3600 + 30*60
		// + 15 = 30615. The day comes back later from mStartDate when timestamps are rebuilt.
		try {
			mStartDate = mDateTimestampFormat.parse(mStartTime);
			mEndDate = mDateTimestampFormat.parse(mEndTime);
            mStartSeconds = mStartDate.getHours() * 3600 + mStartDate.getMinutes() * 60 + mStartDate.getSeconds();
            mSeekSeconds = mStartSeconds;
			mCurrentSeconds = mStartSeconds;
            mEndSeconds = mEndDate.getHours() * 3600 + mEndDate.getMinutes() * 60 + mEndDate.getSeconds();
            if (DEBUG) Log.d(TAG, "startDate=" + mStartDate + ",endDate=" + mEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		View rootView = inflater.inflate(R.layout.device_playback_video, container, false);

		mPlaybackVideobackVideview = (VideoSurfaceView) rootView.findViewById(R.id.playback_video_back_videview);
		mPlaybackVideobackVideview.setOnClickListener(this);
		mPlaybackVideobackVideview.setChannel(mCurrentChannel);
		mPlaybackVideobackVideview.setVideoFrameFocusListener(this);
		mPlaybackVideobackVideview.setVideoFrameDoubleTapListener(this);

		mPlaybackVideobackSeekbarLayout = (LinearLayout) rootView.findViewById(R.id.playback_video_back_seekbar_layout);
		mSeekBar = (XSeekBar) rootView.findViewById(R.id.playback_video_seekbar);
        // Places the thumb at the start time. With a start of 30615 and an end of 34215 seconds,
        // progress = 10000 * 30615 / 34215 = 8947.
        final int progress = (int) (1.0f * SEEKBAR_PROGRESS__MAX * mStartSeconds / mEndSeconds);
        mSeekBar.setProgress(progress);
		mSeekBar.setMax(SEEKBAR_PROGRESS__MAX);
		mSeekBar.setOnSeekBarChangeListener(new XSeekBar.OnSeekBarChangeListener() {

			// Releasing the thumb seeks from the last accepted position to the dragged one.
			@Override
			public void onStopTrackingTouch(XSeekBar seekBar) {
				seekDone(mSeekSeconds, mCurrentSeconds);
			}

			// Freezes progress updates and restarts the idle count for the length of the drag.
			@Override
			public void onStartTrackingTouch(XSeekBar seekBar) {
				isTouchSeekBar = true;
				clearCount();
			}

			// The inverse mapping runs for every change, programmatic ones included. Progress 8947
			// with an end of 34215 gives 30612, so a round trip can drift a few seconds from
			// truncation. Only user drags update the label and keep the controls visible.
			@Override
			public void onProgressChanged(XSeekBar seekBar, int progress, boolean fromUser) {
                mSeekSeconds = (int) (1.0f * progress * mEndSeconds / SEEKBAR_PROGRESS__MAX);
				if (fromUser) {
					setTimestampAndProgress(mSeekSeconds, progress);
					clearCount();
				}
			}
		});
		// Hands the bar the recorded time ranges stored for this channel.
		mSeekBar.setTimeRange((List) VideoTimeRangeManager.newInstance().get().get(mCurrentChannel));

		rootView.findViewById(R.id.playback_video_back_imageview).setOnClickListener(this);

		mPlaybackVideobackControlLayout = (LinearLayout) rootView.findViewById(R.id.playback_video_back_control_layout);

		rootView.findViewById(R.id.playback_video_play_time_layout).setOnClickListener(this);
		mPlaybackVideoPlayTimeTextView = (TextView) rootView.findViewById(R.id.playback_video_play_time_textview);
        mPlaybackVideoPlayTimeTextView.setText(mTimestampFormat.format(mStartDate));
		mPlaybackVideoTotalTimeTextView = (TextView) rootView.findViewById(R.id.playback_video_total_time_textview);
        mPlaybackVideoTotalTimeTextView.setText(mTimestampFormat.format(mEndDate));

		mPlaybackVideoStopLayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_stop_relativelayout);
		mPlaybackVideoStopLayout.setOnClickListener(this);
		mPlaybackVideoStopTextView = (TextView) rootView.findViewById(R.id.playback_video_stop_textview);

		rootView.findViewById(R.id.playback_video_fast_reverse_relativelayout).setOnClickListener(this);
		mPlaybackVideoFastReverseTextView = (TextView) rootView.findViewById(R.id.playback_video_fast_reverse_textview);
		mPlaybackVideoPlayLayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_play_relativelayout);
		mPlaybackVideoPlayLayout.setOnClickListener(this);
		mPlaybackVideoPlayTextView = (TextView) rootView.findViewById(R.id.playback_video_play_textview);
		rootView.findViewById(R.id.playback_video_fast_forward_relativelayout).setOnClickListener(this);
		mPlaybackVideoFastForwardTextView = (TextView) rootView.findViewById(R.id.playback_video_fast_forward_textview);
		rootView.findViewById(R.id.playback_video_slow_play_relativelayout).setOnClickListener(this);
		mPlaybackSlwoPlayTextView = (TextView) rootView.findViewById(R.id.playback_video_slow_play_textview);
		rootView.findViewById(R.id.playback_video_frame_relativelayout).setOnClickListener(this);
		mPlaybackFrameTextView = (TextView) rootView.findViewById(R.id.playback_video_frame_textview);
		mPlaybackVideoSoundLayout = (RelativeLayout) rootView.findViewById(R.id.playback_video_sound_relativelayout);
		mPlaybackVideoSoundLayout.setOnClickListener(this);
		mPlaybackVideoSoundTextView = (TextView) rootView.findViewById(R.id.playback_video_sound_textview);

		mPalybackVideoSpeedText = (TextView) rootView.findViewById(R.id.play_preview_channel_speed);

		// Initial icons follow the global flags. Stop takes precedence over pause, and both stop
		// and pause show the play icon.
		if (Constant.PLAYBACK_PAUSE) {
			mCurrentPlayState = PAUSE_STATE;
		} else {
			mCurrentPlayState = PLAY_STATE;
		}

		if (Constant.PLAYBACK_STOP) {
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.play);
		} else if (!Constant.PLAYBACK_PAUSE) {
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.pause);
		} else {
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.play);
		}

		if (!Constant.PLAYBACK_VOICE_ON) {
			mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
			mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
		} else {
			mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
			mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
		}

		// Both visibility flags start false, so this resetTimer shows the controls and starts the
		// hide timer.
		mLoadingView = rootView.findViewById(R.id.playback_preview_progressBar);
		initAnimation();
		clearCount();
		resetTimer();

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof PlaybackPreviewActivity)
			mPlaybackPreviewActivity = ((PlaybackPreviewActivity)context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the video toggles the controls: resetTimer shows them when hidden and hides
			// them when shown.
			case R.id.playback_video_back_videview: {
				clearCount();
				resetTimer();
			}
			break;
			case R.id.playback_video_back_imageview: {
				back();
			}
			break;
			// Stops every channel through stop(), moves the bar and clock label back to 0, and
			// records the stopped state on the host.
			case R.id.playback_video_stop_relativelayout: {
				clearCount();
				stop();
				setTimestampAndProgress(0, 0);
				if (mPlaybackPreviewActivity != null)
					mPlaybackPreviewActivity.setChannelStopStatus(mCurrentChannel, true);
			}
			break;
			case R.id.playback_video_fast_reverse_relativelayout: {
				fastReverse();
			}
			break;
			case R.id.playback_video_fast_forward_relativelayout: {
				fastForward();
			}
			break;
			case R.id.playback_video_slow_play_relativelayout: {
				slowPlay();
			}
			break;
			// Leaving frame mode here lets fast forward and slow play switch the icon again.
			case R.id.playback_video_play_relativelayout: {
				isFrame = false;
				// From a stopped state the host restarts the video, and the global flags are reset
				// to playing with the current voice setting.
				if (Constant.PLAYBACK_STOP) {
					clearCount();
					if (mPlaybackPreviewActivity != null) {
						mPlaybackPreviewActivity.singlePlayVideo();
						mPlaybackPreviewActivity.setChannelStopStatus(mCurrentChannel, false);
					}
					updatePlayStatus(Constant.PLAYBACK_VOICE_ON, false, false);
				} else {
					// Asks the host to flip the global pause flag. The local state and icon then
					// toggle; seekDone's performClick calls also land here. Icon updates are
					// posted so they run on the UI thread.
					if (mPlaybackPreviewActivity != null)
						mPlaybackPreviewActivity.pausePlay(!Constant.PLAYBACK_PAUSE);
					if (mCurrentPlayState == PAUSE_STATE) {
						mCurrentPlayState = PLAY_STATE;
						clearCount();
						mPlaybackVideoPlayLayout.post(() -> {
							mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
							mPlaybackVideoPlayTextView.setText(R.string.pause);
						});
						if (mPlaybackPreviewActivity != null)
							mPlaybackPreviewActivity.setChannelPauseStatus(mCurrentChannel, false);
					} else if (mCurrentPlayState == PLAY_STATE) {
						mCurrentPlayState = PAUSE_STATE;
						clearCount();
						if (mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null) {
							mPlaybackVideoPlayLayout.post(() -> {
								mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
								mPlaybackVideoPlayTextView.setText(R.string.play);
							});
						}
						if (mPlaybackPreviewActivity != null)
							mPlaybackPreviewActivity.setChannelPauseStatus(mCurrentChannel, true);
					}
				}

			}
			break;
			case R.id.playback_video_frame_relativelayout: {
				frame();
			}
			break;
			case R.id.playback_video_sound_relativelayout: {
				sound();
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Does nothing when no host is attached.
	 */
	public void back() {
		if (mPlaybackPreviewActivity == null) return;
		mPlaybackPreviewActivity.back(mCurrentChannel);
	}

	/**
	 * 同步播放状态的图标
	 */
	public void syncIconsOfChannels() {
		if (Constant.PLAYBACK_PAUSE) {
			mCurrentPlayState = PAUSE_STATE;
		} else {
			mCurrentPlayState = PLAY_STATE;
		}

		if (Constant.PLAYBACK_STOP) {
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.play);
		} else if (!Constant.PLAYBACK_PAUSE) {
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.pause);
		} else {
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.play);
		}

		if (!Constant.PLAYBACK_VOICE_ON) {
			mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
			mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
		} else {
			mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
			mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
		}
	}

	/**
	 * Saves channel, start time (the latest position, see mStartTime) and play state for
	 * onCreateView to restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState == null) outState = new Bundle();
		outState.putInt("currentChannel", mCurrentChannel);
		outState.putString("startTime", mStartTime);
		outState.putString("endTime", mEndTime);
		outState.putInt("playState", mCurrentPlayState);
	}

	/**
	 * Cancels a pending seek with interrupt, stops the hide timer and drops the host, so later
	 * guarded calls become no-ops.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (seekTask != null) {
			seekTask.cancel(true);
			seekTask =null;
		}

		freeTimer();

		isFrame = false;

		mPlaybackPreviewActivity = null;
	}

	/**
	 * Blocks progress updates while the dialog is open. The OK path clears the flag through
	 * seekDone, and the cancel path clears it directly.
	 */
	public void showTimeDialog() {
		isTouchSeekBar=true;

		// Splits the current position into clock parts. For example, 30615 gives 15 seconds and
		// 510 minutes, which become 8 hours and 30 minutes.
		int oldSeconds = mCurrentSeconds;
		int seconds = oldSeconds % 60;
		int minutes = oldSeconds / 60;
		int hour = minutes / 60;
		minutes = minutes % 60;

        FragmentTimestampDialog fragmentTimestampDialog = FragmentTimestampDialog.newInstance(hour, minutes, seconds);
		fragmentTimestampDialog.setOnOKListener(seekSeconds -> seekDone(seekSeconds, oldSeconds));
		fragmentTimestampDialog.setOnCancelListener(() -> {
			fragmentTimestampDialog.dismiss();
			isTouchSeekBar=false;
		});
		fragmentTimestampDialog.show(getChildFragmentManager(), TAG);
	}

    /**
     * Clamps the target, sends it to the host off the UI thread, then pauses or resumes so the
     * play state matches whether the target reached the end. Without a playback implementation it
     * does nothing.
     */
    public void seekDone(int seconds, int prevSeconds) {
        if (mPlayBackImpl == null) return;

        direction = seconds > prevSeconds;

        // With fewer than 10 seconds of range it seeks to 0. At or past the bar's maximum it backs
        // off 5 seconds; a maximum of 34215 and a target of 34300 give 34210.
        int maxSeconds = mSeekBar.getMaxSeconds();
        if (maxSeconds < 10) {
            seconds = 0;
        } else if (seconds >= maxSeconds) {
            seconds = (maxSeconds - 5);
        }

        // Rebuilds a full timestamp: the day of mStartDate followed by the clock text DateUtils
        // produces for the clamped seconds.
        final String timestamp;
        synchronized (mDateFormat) {
            timestamp = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(seconds, "");
        }
        // Runs on BaseBiz.executeSingle. It returns -1 when the host is gone; otherwise it returns
        // the host's seek result and refreshes the speed label when that result is 0.
        // setPlayProgress waits on this result.
        seekTask = new FutureTask<>(() -> {
            if (mPlaybackPreviewActivity == null) return -1;
            int result = mPlaybackPreviewActivity.seekTime(timestamp);
            if (result == 0) {
                int speed = mPlaybackPreviewActivity.getPlaySpeed();
                setSpeed(mCurrentChannel, speed);
            }
            return result;
        });

        BaseBiz.executeSingle(seekTask);

        // Reports are allowed again right after queuing the seek, not after it finishes.
        // setPlayProgress covers the gap by waiting on seekTask.
        isTouchSeekBar = false;
        clearCount();

        // performClick goes through onClick's play branch. It pauses when the target is at or past
        // the end and resumes when an earlier target finds playback paused.
        if (seconds >= mEndSeconds) {
            if (!mPlayBackImpl.isPauseVideo()) {
                mPlaybackVideoPlayLayout.performClick();
            }
            isPlaybackEnd = true;
        } else {
            if (mPlayBackImpl.isPauseVideo()) {
                mPlaybackVideoPlayLayout.performClick();
            }
            isPlaybackEnd = false;
        }
    }

	/**
	 * Each listener sets the final visibility when its animation ends, so the layout stays shown
	 * or gone after the animation.
	 */
	public void initAnimation() {
		mSeekBarInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_to_up);
		mSeekBarInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			@Override
			public void onAnimationRepeat(Animation animation) { }
			@Override
			public void onAnimationEnd(Animation animation) {
				mPlaybackVideobackSeekbarLayout.setVisibility(View.VISIBLE);
			}
		});

		mSeekBarOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_up);
		mSeekBarOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			@Override
			public void onAnimationRepeat(Animation animation) { }
			@Override
			public void onAnimationEnd(Animation animation) {
				mPlaybackVideobackSeekbarLayout.setVisibility(View.GONE);
			}
		});

		mControlInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_down);
		mControlInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			@Override
			public void onAnimationRepeat(Animation animation) { }
			@Override
			public void onAnimationEnd(Animation animation) {
				mPlaybackVideobackControlLayout.setVisibility(View.VISIBLE);
			}
		});

		mControlOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_from_down);
		mControlOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			@Override
			public void onAnimationRepeat(Animation animation) { }
			@Override
			public void onAnimationEnd(Animation animation) {
				mPlaybackVideobackControlLayout.setVisibility(View.GONE);
			}
		});
	}

	public void clearCount() {
		count = 1;
	}

	/**
	 * Toggles the controls. If both are hidden it shows them, tells the host onGesture(2) and
	 * starts a fresh hide timer. If both are shown it hides them now and tells the host
	 * onGesture(1). With mixed flags it does nothing.
	 */
	public void resetTimer() {
		if (!isSeekBarVisible && !isControlVisible) {
			isControlVisible = true;
			isSeekBarVisible = true;

			// Cancels any running hide animations so they cannot end and set the layouts to GONE
			// after they are shown.
			mSeekBarOutAnimation.cancel();
			mControlOutAnimation.cancel();

			mPlaybackVideobackSeekbarLayout.startAnimation(mSeekBarInAnimation);
			mPlaybackVideobackControlLayout.startAnimation(mControlInAnimation);

			if (mPlaybackPreviewActivity != null) mPlaybackPreviewActivity.onGesture(2);
			freeTimer();

			mTimer = new Timer();
			mTimeTask = new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer thread, so animations are posted to the views. The task
					// cancels itself after hiding; the Timer object stays until the next
					// freeTimer.
					if (count >= interval) {
						isSeekBarVisible = false;
						isControlVisible = false;

						mPlaybackVideobackSeekbarLayout.post(() -> mPlaybackVideobackSeekbarLayout.startAnimation(mSeekBarOutAnimation));
						mPlaybackVideobackControlLayout.post(() -> mPlaybackVideobackControlLayout.startAnimation(mControlOutAnimation));

						if (mPlaybackPreviewActivity != null) mPlaybackPreviewActivity.onGesture(1);

						this.cancel();
						mTimeTask = null;
					}
					count++;
				}
			};
			mTimer.schedule(mTimeTask, delay, period);
		} else if (isControlVisible && isSeekBarVisible) {
			isControlVisible = false;
			isSeekBarVisible = false;

			freeTimer();
			
			mSeekBarInAnimation.cancel();
			mControlInAnimation.cancel();

			mPlaybackVideobackSeekbarLayout.post(() -> mPlaybackVideobackSeekbarLayout.startAnimation(mSeekBarOutAnimation));
			mPlaybackVideobackControlLayout.post(() -> mPlaybackVideobackControlLayout.startAnimation(mControlOutAnimation));

			if (mPlaybackPreviewActivity != null) mPlaybackPreviewActivity.onGesture(1);
		}
	}

	/**
	 * Can be called any number of times; each field is cancelled once and then cleared.
	 */
	private void freeTimer() {
		if (mTimeTask != null) {
			mTimeTask.cancel();
			mTimeTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Only restarts the idle count and shows a short toast; no command reaches the host.
	 */
	public void fastReverse() {
		clearCount();
		Toast.makeText(getActivity().getApplicationContext(), "不支持", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Steps the speed up, reads the new speed, reapplies the current global pause flag to the
	 * host, then shows the speed. When stopped it returns before the icon update.
	 */
	public void fastForward() {
		clearCount();
		if (mPlaybackPreviewActivity != null) {
			if (Constant.PLAYBACK_STOP) return;
			mPlaybackPreviewActivity.fastForward();

			int speed = mPlaybackPreviewActivity.getPlaySpeed();
			mPlaybackPreviewActivity.pausePlay(Constant.PLAYBACK_PAUSE);

			setSpeed(mCurrentChannel, speed);
		}

		// Changing speed from a normal pause switches the icon back to pause. After frame stepping
		// the icon is left alone.
		if (mCurrentPlayState == PAUSE_STATE && !isFrame) {
			mCurrentPlayState = PLAY_STATE;
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.pause);
		}
	}

	/**
	 * Same order as fastForward but steps the speed down.
	 */
	public void slowPlay() {
		clearCount();
		if (mPlaybackPreviewActivity != null) {
			if (Constant.PLAYBACK_STOP) return;
			mPlaybackPreviewActivity.slowPlay();

			int speed = mPlaybackPreviewActivity.getPlaySpeed();
			mPlaybackPreviewActivity.pausePlay(Constant.PLAYBACK_PAUSE);

			setSpeed(mCurrentChannel, speed);
		}

		if (mCurrentPlayState == PAUSE_STATE && !isFrame) {
			mCurrentPlayState = PLAY_STATE;
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.pause);
		}
	}

	public boolean isFrame() {
		return isFrame;
	}

	/**
	 * Advances one frame through the host unless stopped. From playing it marks the state paused
	 * and enters frame mode, so the play icon shows until the play button clears isFrame.
	 */
	public void frame() {
		clearCount();
		boolean isPause;
		if (mPlaybackPreviewActivity != null) {
			if (Constant.PLAYBACK_STOP) return;
			isPause = Constant.PLAYBACK_PAUSE;
			mPlaybackPreviewActivity.framePlay();
		}

		if (mCurrentPlayState == PLAY_STATE) {
			mCurrentPlayState = PAUSE_STATE;
			isFrame = true;
			mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
			mPlaybackVideoPlayTextView.setText(R.string.play);
		}
	}

	/**
	 * Toggles the global voice flag, updates the icon, starts or stops audio for this channel on
	 * the host, then records the new state on the host.
	 */
	private void sound() {
		if (Constant.PLAYBACK_VOICE_ON) {
            // 关闭声音
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
            Constant.PLAYBACK_VOICE_ON = false;
            if (mPlaybackPreviewActivity !=null)
                mPlaybackPreviewActivity.stopVoice();
        } else {
            // 开启声音
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
            Constant.PLAYBACK_VOICE_ON = true;
            if (mPlaybackPreviewActivity !=null)
                mPlaybackPreviewActivity.startVoice(mCurrentChannel);
        }

		if (mPlaybackPreviewActivity != null)
			mPlaybackPreviewActivity.setChannelVoiceStatus(mCurrentChannel, Constant.PLAYBACK_VOICE_ON);
	}

	/**
	 * Sets the stop flag at once, so clicks handled before the posted update already see it. The
	 * speed label and play icon are refreshed later on mHandler's thread, which can be after the
	 * host has stopped all channels.
	 */
	public void stop() {
		Constant.PLAYBACK_STOP = true;
		mHandler.post(() -> {
			if (mPlaybackVideobackVideview != null) {
				if (mPlaybackPreviewActivity != null) {
					int speed = mPlaybackPreviewActivity.getPlaySpeed();
					setSpeed(mCurrentChannel, speed);
				}
			}

			if (mPlaybackVideoPlayLayout != null)
				mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
			if (mPlaybackVideoPlayTextView != null)
				mPlaybackVideoPlayTextView.setText(R.string.play);
		});
		if (mPlaybackPreviewActivity != null) {
			mPlaybackPreviewActivity.stopAllChannel();
		}
	}

	public void loadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
	}

	public void unLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	public int getChannel() {
		return mCurrentChannel;
	}

	public void setChannel(int channel) {
		mCurrentChannel = channel;
	}

	public void setOnVideoFrameDoubleTapListener(OnVideoFrameDoubleTapListener onVideoFrameDoubleTapListener) {
		mOnVideoFrameDoubleTapListener = onVideoFrameDoubleTapListener;
	}

	/**
	 * Forwards the surface's double tap to the listener set through
	 * setOnVideoFrameDoubleTapListener, if any.
	 */
	@Override
	public void onVideoFrameDoubleTapListener(int channel) {
		if (mOnVideoFrameDoubleTapListener != null) {
			mOnVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(channel);
		}
	}

	public VideoSurfaceView getVideoSurfaceView() {
		return mPlaybackVideobackVideview;
	}

	/**
	 * View updates are posted, so any thread may call this. It also rebuilds mStartTime as the day
	 * of mStartDate plus the clock of the given seconds and reports it to the hosting activity.
	 */
	public void setTimestampAndProgress(final int seconds, final int progress) {
		if (mSeekBar != null)
			mSeekBar.post(() -> mSeekBar.setProgress(progress));
		if (mPlaybackVideoPlayTimeTextView != null)
			mPlaybackVideoPlayTimeTextView.post(() -> mPlaybackVideoPlayTimeTextView.setText(DateUtils.getSecond2Timestamp(seconds, ":")));
		synchronized (mDateFormat) {
			mStartTime = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(seconds, "");
		}
		if (getActivity() != null)
			((PlaybackPreviewActivity)getActivity()).setChannelStartTime(mCurrentChannel, mStartTime);
	}

	/**
	 * Writes all three global flags, then reports them to the host, which must be attached because
	 * it is used without a null check. The local state is set to playing, and icons are posted to
	 * the UI thread.
	 */
	public void updatePlayStatus(boolean isVoice, boolean isPause, boolean isStop) {
		Constant.PLAYBACK_STOP = isStop;
		Constant.PLAYBACK_VOICE_ON = isVoice;
		Constant.PLAYBACK_PAUSE = isPause;
		int speed = mPlaybackPreviewActivity.getPlaySpeed();
		setSpeed(mCurrentChannel, speed);
		mCurrentPlayState = PLAY_STATE;
		mPlaybackPreviewActivity.setChannelPauseStatus(mCurrentChannel, isPause);
		mPlaybackPreviewActivity.setChannelStopStatus(mCurrentChannel, isStop);
		mPlaybackPreviewActivity.setChannelVoiceStatus(mCurrentChannel, isVoice);

		if (isStop) {
			if (mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null)
				mPlaybackVideoPlayLayout.post(() -> {
					mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
					mPlaybackVideoPlayTextView.setText(R.string.play);
				});
		} else if (!isPause) {
			if (mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null)
				mPlaybackVideoPlayLayout.post(() -> {
					mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
					mPlaybackVideoPlayTextView.setText(R.string.pause);
				});
		} else {
			if (mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null)
				mPlaybackVideoPlayLayout.post(() -> {
					mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
					mPlaybackVideoPlayTextView.setText(R.string.play);
				});
		}
		if (!isVoice) {
			if (mPlaybackVideoSoundLayout != null && mPlaybackVideoSoundTextView != null)
				mPlaybackVideoSoundLayout.post(() -> {
					mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
					mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
				});
			mPlaybackPreviewActivity.stopVoice();
		} else {
			if (mPlaybackVideoSoundLayout != null && mPlaybackVideoSoundTextView != null)
				mPlaybackVideoSoundLayout.post(() -> {
					mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
					mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
				});
		}
	}

	/**
	 * Accepts a playback position unless playback is stopped or the user is seeking. While a seek
	 * is pending it blocks the caller for up to one second on its result; a timeout or failure
	 * just logs and falls through.
	 */
	public void setPlayProgress(int seconds) {
		if (!Constant.PLAYBACK_STOP && !isTouchSeekBar) {
			boolean isDone = false;
            if(seekTask != null) {
                try {
                    if (seekTask.get(1000, TimeUnit.MILLISECONDS) == 0) {
                        isDone = true;
                        seekTask = null;
                    }
                } catch (InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }

			// Only the first report after a successful seek is filtered, because seekTask is
			// cleared at the same time. A forward seek drops it if it is still before the target;
			// a backward seek drops it unless it is earlier than the last position.
			if (isDone) {
			    if (direction && seconds < mSeekSeconds) {
			        return;
                } else if (!direction && seconds >= mCurrentSeconds){
			        return;
                }
            }

            // The position is stored even at or past the end, but the bar is not moved then. With
            // an end of 34215, 32415 gives progress 9473.
            mCurrentSeconds = seconds;
			if (seconds >= mEndSeconds) return;
			setTimestampAndProgress(seconds, (int) (seconds * SEEKBAR_PROGRESS__MAX * 1.0f / mEndSeconds));
		}
	}

	/**
	 * Formats the channel label one-based: channel 0 at speed 2 shows "CH1", a line break, then
	 * "2X".
	 */
	public void setSpeed(int channel, final int speed) {
		final String text = "CH" + (channel + 1) + "\n" + speed + "X";
		if (mPalybackVideoSpeedText != null)
			mPalybackVideoSpeedText.post(() -> mPalybackVideoSpeedText.setText(text));
	}

	/**
	 * Focus on the video behaves like a tap: it restarts the idle count and toggles the controls.
	 */
	@Override
	public void onVideoFrameFocusListener(int channel) {
		clearCount();
		resetTimer();
	}

}
