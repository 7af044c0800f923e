/*
 * Serves as a base activity for remote playback of several video channels at once. onCreate reads
 * the channel count from the login result, sizes the surface array to it and fetches the
 * PlayBackImpl instance for that count. Opening a playback (OpenPlaybackTask) and switching a
 * surface (switchVideo) run their blocking player calls off the main thread and then return to it
 * to apply the voice setting and hide the loading view. The shared flags in Constant decide pause,
 * voice, storage source and stop. The selected channels are kept as a bit mask, with bit i
 * standing for channel i.
 */
package com.prirotor.mdvr.direct;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class PlaybackParentActivity extends AppCompatActivity {
    private static final String TAG="PlaybackParentActivity";
    /**
     * Used as the end index in date2Seconds, so any time string shorter than 14 characters fails
     * there.
     */
    protected final static int DATE_LEN = 14;

    /**
     * 多通道打开视频 -- 重要
     */
    protected final static int OPEN_VIDEO = 0;
    /**
     * 切换surface
     */
    protected final static int SWITCH_SURFACE = 1;

    protected String mStartTime;
    protected String mEndTime;
    protected boolean[] isOpenTag;
    protected IPlayBack mPlayBack;
    protected View mLoadingView;
    protected int mCurrentPosition = 0;
    protected int mChannels;
    protected int mVisibleChannels;
    protected STEnumType.STStreamType stStreamType = STEnumType.STStreamType.MAIN;
    /**
     * Bit i set means channel i is selected. openPlayback receives the whole mask, while
     * getFirstChannel and countVisibleChannels test only bits 0 to mChannels-1.
     */
    protected long mBitChannel;
    protected int mCurrentChannel;
    protected VideoSurfaceView[] mVideoSurfaceViews;
    protected boolean isFirstCallBack = true;
    protected boolean isLastCloseVideo = false;
    protected MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The channel count from the login result fixes the length of mVideoSurfaceViews, whose
        // slots start null, and the count passed to PlayBackImpl.getInstance.
        super.onCreate(savedInstanceState);
        myApp = (MyApp) getApplication();
        mChannels = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        mVideoSurfaceViews=new VideoSurfaceView[mChannels];
        mPlayBack=PlayBackImpl.getInstance(mChannels);
    }

    /**
     * 显示ProgressBar
     */
    protected void showFragmentProgressBarDialog() {
        // Skips the call when the view is already shown. Both this method and the one below do
        // nothing until mLoadingView is assigned.
        if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭ProgressBar
     */
    protected void dismissFragmentProgressBarDialog() {
        if (mLoadingView != null && View.GONE != mLoadingView.getVisibility()) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void fastForward(){
        if (mPlayBack != null) {
            mPlayBack.fastForward();
        }
    }

    public void slowPlay(){
        if (mPlayBack != null) {
            mPlayBack.slowPlay();
        }
    }

    public void framePlay(){
        if (mPlayBack != null) {
            mPlayBack.framePlay();
        }
    }

    /**
     * 开启播放通道的声音
     *
     * @param channel 通道号
     */
    public void startVoice(final int channel) {
        if (mPlayBack == null)
            return;
        mPlayBack.openVoice(channel);
    }
    /**
     * 关闭播放通道的声音
     */
    public void stopVoice() {
        if (mPlayBack == null)
            return;
        mPlayBack.closeVoice();
    }


    /**
     * 获取当前的播放速度
     *
     * @return 播放的速度
     */
    public int getPlaySpeed() {
        return mPlayBack.getPlaySpeed();
    }

    /**
     * 设置播放时间
     *
     * @param time 播放的时间
     * @return 设置结果，mPlayBack为空时返回0
     */
    public int seekTime(final String time) {
        if (mPlayBack != null) {
            return mPlayBack.playSeek(time);
        }
        return 0;
    }

    /**
     * 播放中断操作
     *
     * @param isPause true:暂停 false:恢复播放
     */
    public void pausePlay(final boolean isPause) {
        if (mPlayBack == null)
            return;
        mPlayBack.pausePlay(isPause);
    }

    /**
     * 结束 playback
     */
    public void stopAllChannel() {
        // The shared stop flag is set on the calling thread before the stop call is handed to
        // BaseBiz.executeSingle.
        Constant.PLAYBACK_STOP = true;
        BaseBiz.executeSingle(()->mPlayBack.stopRemotePlay());
    }

    /**
     * 获取最小通道
     *
     * @return 最小通道
     */
    protected int getFirstChannel() {
        // Returns the lowest selected channel. For mBitChannel 0b1100 with 4 channels it returns
        // 2. When no bit is set it returns 0, the same as when channel 0 is selected.
        for (int i = 0; i < mChannels; i++) {
            if (((mBitChannel >> i) & 1) != 0) {
                return i;
            }
        }
        return 0;
    }

    private Disposable mDisposable;

    /**
     * 切换surface切换视频
     */
    protected void switchVideo(int mChannel, VideoSurfaceView surfaceView) {
        // Disposing the previous subscription drops that switch's result, so only the latest
        // switch updates the voice and the loading view.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();

        showFragmentProgressBarDialog();
        // The surface switch and the pause are run on a new thread. The result handler then runs
        // on the main thread, and errors go to ExceptionHandler.
        mDisposable = Observable.fromCallable(() -> {
                    mPlayBack.switchSurface(mChannel, surfaceView, false);
                    pausePlay(Constant.PLAYBACK_PAUSE);
                    return 0;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (Constant.PLAYBACK_VOICE_ON) {
                        startVoice(mChannel);
                    } else {
                        stopVoice();
                    }
                    dismissFragmentProgressBarDialog();
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * 异步打开多个回放通道
     */
    protected class OpenPlaybackTask extends AsyncTask<Object, Void, Void> {
        private int mChannel;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showFragmentProgressBarDialog();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // params must come in the order: method code (int), surface list, channel (int),
            // surface view. A wrong type throws ClassCastException, and a null int value throws
            // NullPointerException.
            int method = (int) params[0];
            List<VideoSurfaceView> videoSurfaceViewList = (List<VideoSurfaceView>)
                    params[1];
            mChannel = (int) params[2];
            VideoSurfaceView surfaceView = (VideoSurfaceView) params[3];
            // 打开回放
            if (method == OPEN_VIDEO) {
                // Storage type 0 selects DISK and 2 selects PROTECT. Any other value, 1 for
                // example, keeps SDCARD.
                STSearchDiskType type =  STSearchDiskType.SDCARD;
                if(0 == Constant.Playback_Storage_Type){
                    type =  STSearchDiskType.DISK;
                } else if(2 == Constant.Playback_Storage_Type){
                    type =  STSearchDiskType.PROTECT;
                }
                mPlayBack.openPlayback(mBitChannel, mStartTime, mEndTime,
                        videoSurfaceViewList.toArray(new VideoSurfaceView[0]), stStreamType, type, true);
            }
            // The shared pause flag is applied even when method is not OPEN_VIDEO, so the player
            // matches the current pause state either way.
            pausePlay(Constant.PLAYBACK_PAUSE);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread with the channel stored in doInBackground, and is skipped
            // when the task was cancelled.
            if (Constant.PLAYBACK_VOICE_ON) {
                startVoice(mChannel);
            } else {
                stopVoice();
            }
            dismissFragmentProgressBarDialog();
        }

    }

    protected OpenPlaybackTask mOpenPlaybackTask;

    /**
     * 关闭异步打开播放任务
     */
    protected void freeOpenPlaybackTask() {
        if (mOpenPlaybackTask != null) {
            // cancel(true) may interrupt a running doInBackground. A cancelled task does not reach
            // onPostExecute, so the loading view is not hidden by it.
            mOpenPlaybackTask.cancel(true);
            mOpenPlaybackTask = null;
        }
    }

    /**
     * 重要 -- 取消多画面界面看不到频道的回放
     */
    private void removeInvisibleChannel(String msg, int showChannel) {
        // A ConcurrentHashMap iterator allows the put below during the loop without a
        // ConcurrentModificationException. Each channel still marked playing, other than
        // showChannel, has its stream removed and is marked false.
        Iterator<Integer> it = mCountPlayChannelMap.keySet().iterator();
        while (it.hasNext()) {
            Integer channel = it.next();
            Boolean isPlaying = mCountPlayChannelMap.get(channel);
            if (isPlaying != null && isPlaying) {
                // channel is unboxed here, so the test compares channel numbers and not object
                // identity.
                if (channel != showChannel) {
                    mPlayBack.removeStream(stStreamType, mStartTime, channel);
                    mCountPlayChannelMap.put(channel, false);
                    LogManager.d(TAG, msg + channel);
                }
            }
        }
    }

    /**
     * 统计所选通道数
     */
    protected void countVisibleChannels() {
        // For each set bit below mChannels, adds one to the current mVisibleChannels. With
        // mBitChannel 0b1010 and 4 channels, channels 1 and 3 each add one, for two in total.
        for (int i = 0; i < mChannels; i++) {
            if (((mBitChannel >> i) & 1) != 0) {
                ++mVisibleChannels;
                // Only channels with no entry yet are marked playing, so a channel already set
                // false keeps false.
                if (mCountPlayChannelMap.get(i) == null) {
                    mCountPlayChannelMap.put(i, true);
                }
            }
        }
    }

    /**
     * 用于统计正在视频的通道
     */
    private Map<Integer, Boolean> mCountPlayChannelMap = new ConcurrentHashMap<>();

    /**
     * 注册EventBus
     */
    protected void registerEventBus(){
        // EventBus throws if the same subscriber registers twice, so this check lets the method be
        // called more than once.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 取消注册EventBus
     */
    protected void unRegisterEventBus(){
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 将时间转换为秒值
     *
     * @return 秒值
     */
    protected int date2Seconds(String time) {
        // Reads characters 8 to 13 as hour, minute and second and ignores the rest. For example
        // "093015" there gives 15 + 30*60 + 9*3600 = 34215. Non-digits throw
        // NumberFormatException.
        int hour = Integer.valueOf(time.substring(8, 10));
        int min = Integer.valueOf(time.substring(10, 12));
        int sec = Integer.valueOf(time.substring(12, DATE_LEN));

        return sec + min * 60 + hour * 60 * 60;
    }
}
