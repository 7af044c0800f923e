/*
 * Base for screens that show one live camera channel and an optional row of channel buttons.
 * initViews gets the PreviewImpl for the logged-in device's channel count and restores the current
 * channel from the intent or saved state. doBusiness builds one RadioButton per channel, and
 * checking a button calls changeChannelTo, which closes the current stream, waits 500 ms and calls
 * openChannel. openChannel opens or re-targets the stream on a new thread. isOpenStreamTags
 * mirrors the per-channel "stream open" flags stored in GlobalDataUtils. EventBus is registered
 * only between onResume and onPause, when a surface-created event reopens the current channel.
 * Subclasses must assign mVideoSurfaceView, mScrollView and mRadioGroup before initViews and
 * doBusiness run.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AiBasePreviewActivity extends AIbaseActivity {
    protected RadioGroup mRadioGroup;
    protected HorizontalScrollView mScrollView;
    /**
     * Per-channel flags indexed by channel number, true while that channel's stream is open;
     * copied back to GlobalDataUtils after each change.
     */
    private boolean[] isOpenStreamTags;
    protected PreviewImpl mPreview;
    protected VideoSurfaceView mVideoSurfaceView;
    /**
     * -1 means no channel has been opened yet, which changeChannelTo and onPause check.
     */
    protected int mCurrentChannel = -1;

    /**
     * 用作View初始化。
     *
     * @param views 当前页面view
     */
    @Override
    public void initViews(View... views) {
        // With no login result, setup stops here and mPreview stays null.
        if (GlobalDataUtils.getInstance().getLoginResult() == null) {
            return;
        }
        mPreview = PreviewImpl.getInstance(GlobalDataUtils.getInstance().getLoginResult().getChannel());
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the "channel" key is absent but extras exist.
            mCurrentChannel = getIntent().getExtras().getInt("channel");
        }

        // Saved state is applied after the intent, so after recreation it overrides the intent's
        // channel.
        if (mSavedInstanceState != null) {
            mCurrentChannel = mSavedInstanceState.getInt("channel");
        }

        mVideoSurfaceView.setVideoFrameType(VideoFrameType.SINGLE);
        mVideoSurfaceView.setScalable(false);
        isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
    }

    /**
     * 主要用作业务代码执行
     *
     * @param mContext 上下文
     */
    @Override
    public void doBusiness(Context mContext) {
        // The channel buttons are built only when the scroll view is visible; otherwise the screen
        // stays on the channel from initViews.
        if (mScrollView.getVisibility() == View.VISIBLE) {
            final int channelNumber = GlobalDataUtils.getInstance().getLoginResult().getChannel();
            addRadioButton(channelNumber);
            //切换
            if (channelNumber > 0) {
                ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
            }
            // The first button is checked before this listener is attached, so that initial check
            // does not call changeChannelTo.
            mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // checkedId is the channel index, because addRadioButton sets each button's id to
                // its position. For example, the button labelled "3" has id 2 and opens channel 2.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // Guard so that only a newly checked button triggers scrolling and a channel
                // switch.
                if (radioButton.isChecked()) {
                    horizontalScrollViewLeftMove(radioButton);
                    changeChannelTo(checkedId);
                }
            });
        }
    }

    /**
     * 保存当前通道
     *
     * @param outState bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so initViews can restore the same channel after the activity is recreated.
        outState.putInt("channel", mCurrentChannel);
    }

    /**
     * Surface创建后打开当前通道
     *
     * @param event 通道消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurfaceCreated(MessageEvent.ChannelMsgEvent event) {
        // Opens, or reopens, the current channel once its surface exists; with no channel chosen
        // (-1), changeChannelTo does nothing.
        changeChannelTo(mCurrentChannel);
    }

    /**
     * 通道打开
     *
     * @param channel 通道号
     */
    private void openChannel(int channel) {
        // The channel is recorded before the stream opens, so a later onPause or switch targets it
        // even while opening is still pending.
        mCurrentChannel = channel;
        mVideoSurfaceView.setChannel(channel);
        // The SDK calls run on a new thread, and the result is handled on the main thread.
        Observable.fromCallable(() -> {
            // The flags are re-read so changes stored in GlobalDataUtils are seen. An already-open
            // channel gets its surface switched instead of opening a second stream.
            isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
            if (isOpenStreamTags[channel]) {
                return mPreview.switchSurface(channel, mVideoSurfaceView, STEnumType.STStreamType.MAIN, 0, true);
            } else {
                return mPreview.openVideo(channel, STEnumType.STStreamType.MAIN, mVideoSurfaceView, 0, true);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // Only a successful open marks the channel as open and publishes the flags; both
            // outcomes hide the progress indicator.
            isOpenStreamTags[channel] = true;
            GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
            dismissProgress();
        }, throwable -> {
            dismissProgress();
            ExceptionHandler.INSTANCE.handle(throwable);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairing this with the unregister in onPause means surface events are handled only while
        // the screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // closeVideo is called even when the channel is -1; the guard below only protects the
        // array index.
        mPreview.closeVideo(mCurrentChannel);
        // -1 表示尚未打开任何通道
        if (mCurrentChannel >= 0) {
            isOpenStreamTags[mCurrentChannel] = false;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 通道切换
     *
     * @param channel 通道号
     */
    public void changeChannelTo(int channel) {
        // With no channel open and none requested, there is nothing to do, and no progress
        // indicator is shown.
        if (mCurrentChannel == -1 && channel == -1) {
            return;
        }
        showProgress();
        // For the first open, there is no stream to close first.
        if (mCurrentChannel == -1) {
            openChannel(channel);
        } else {
            // Closes the old stream, waits 500 ms, and then on the main thread clears its flag and
            // opens the new one. mCurrentChannel still names the old channel at that point because
            // openChannel has not yet run.
            mPreview.closeStreamObservable(mCurrentChannel)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            isOpenStreamTags[mCurrentChannel] = false;
                            GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                            openChannel(channel);
                        }, throwable -> {
                            dismissProgress();
                            ExceptionHandler.INSTANCE.handle(throwable);
                        });
        }
    }

    /**
     * 添加Radio按钮
     *
     * @param channelNum 通道数
     */
    private void addRadioButton(final int channelNum) {
        // One button per channel, labelled from 1. For example, channelNum 4 gives labels "1" to
        // "4" with ids 0 to 3.
        for (int i = 0; i < channelNum; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setBackgroundResource(R.drawable.ahd_bg_selector);
            radioButton.setButtonDrawable(getResources().getDrawable(R.color.transparent));
            radioButton.setPadding(80, 0, 80, 0);
            radioButton.setText(String.valueOf(i + 1));
            radioButton.setTextColor(getResources().getColor(R.color.white));
            mRadioGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
            // The id is set to the channel index, which the checked-change listener in doBusiness
            // passes straight to changeChannelTo.
            radioButton.setId(i);
        }
    }

    /**
     * 通道选中时 将选中的RadioButton滚动至中间
     *
     * @param radioButton 通道选中的RadioButton
     */
    private void horizontalScrollViewLeftMove(RadioButton radioButton) {
        // Centers the button in the visible window. For example, a scroll width of 600 and a
        // button width of 100 give move 250; a button left of 700 then scrolls to 450, which
        // places the button at 250–350 in view.
        int move = (mScrollView.getWidth() - radioButton.getWidth()) / 2;
        int xMove = radioButton.getLeft() - move;
        mScrollView.smoothScrollTo(xMove, 0);
    }
}
