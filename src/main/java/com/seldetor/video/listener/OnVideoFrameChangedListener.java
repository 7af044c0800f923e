package com.seldetor.video.listener;

import com.seldetor.video.entity.VideoFrameType;

/**
 * Asks to show the given channel in the given frame type (single or group).
 */
public interface OnVideoFrameChangedListener {

    void onVideoFrameChangedListener(int channelNo, VideoFrameType videoFrameType);
}
