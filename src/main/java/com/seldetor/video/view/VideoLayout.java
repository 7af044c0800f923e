package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.OnSurfaceListener;

/**
 * The video surfaces of the current preview page. Each slot is a RelativeLayout whose child 0 is
 * the VideoSurfaceView of the channel shown there. When a slot gets another channel its surface is
 * recreated, so it announces the new channel (MessageEvent.ChannelMsgEvent) and the stream for
 * that channel is opened on it.
 */
public class VideoLayout extends ChannelGridLayout {
    private OnSurfaceListener mOnSurfaceListener;

    public VideoLayout(Context context) {
        super(context);
        addMissingSlots();
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSurfaceListener(OnSurfaceListener l) {
        mOnSurfaceListener = l;
    }

    @Override
    public void setVideoFrameDoubleTapListener(VideoSurfaceView.OnVideoFrameDoubleTapListener l) {
        super.setVideoFrameDoubleTapListener(l);
        for (int i = 0; i < getChildCount(); i++) {
            VideoSurfaceView surface = getSurface(getChildAt(i));
            if (surface != null) {
                surface.setVideoFrameDoubleTapListener(l);
            }
        }
    }

    @Override
    public void setVideoFrameFocusListener(VideoSurfaceView.OnVideoFrameFocusListener l) {
        super.setVideoFrameFocusListener(l);
        for (int i = 0; i < getChildCount(); i++) {
            VideoSurfaceView surface = getSurface(getChildAt(i));
            if (surface != null) {
                surface.setVideoFrameFocusListener(l);
            }
        }
    }

    @Override
    protected View createSlot() {
        RelativeLayout slot = new RelativeLayout(getContext());
        VideoSurfaceView surface = new VideoSurfaceView(getContext());
        surface.setVideoFrameDoubleTapListener(mVideoFrameDoubleTapListener);
        surface.setVideoFrameFocusListener(mVideoFrameFocusListener);
        slot.addView(surface, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return slot;
    }

    @Override
    protected boolean bindSlot(View slot, int index, int channel) {
        VideoSurfaceView surface = getSurface(slot);
        if (surface == null) {
            return false;
        }
        boolean changed = surface.getChannel() != channel;
        surface.setChannel(channel);
        surface.setVideoFrameType(mVisibleChannelCountOfCurrentPage == 1 ? VideoFrameType.SINGLE : VideoFrameType.GROUP);
        return changed;
    }

    /**
     * Hiding and showing the surface destroys and recreates it, which makes it announce its
     * (new) channel.
     */
    @Override
    protected void onSlotReused(View slot) {
        final VideoSurfaceView surface = getSurface(slot);
        if (surface == null) {
            return;
        }
        surface.setVisibility(View.GONE);
        surface.post(() -> surface.setVisibility(View.VISIBLE));
    }

    private VideoSurfaceView getSurface(View slot) {
        if (slot instanceof VideoSurfaceView) {
            return (VideoSurfaceView) slot;
        }
        if (slot instanceof RelativeLayout && ((RelativeLayout) slot).getChildCount() > 0
                && ((RelativeLayout) slot).getChildAt(0) instanceof VideoSurfaceView) {
            return (VideoSurfaceView) ((RelativeLayout) slot).getChildAt(0);
        }
        return null;
    }
}
