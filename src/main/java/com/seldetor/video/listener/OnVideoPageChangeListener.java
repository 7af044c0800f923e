package com.seldetor.video.listener;

import com.seldetor.video.entity.VideoFrameType;

/**
 * Told when the video pager moves to another page: in SINGLE the position is the channel, in
 * GROUP the page.
 */
public interface OnVideoPageChangeListener {

    void onVideoPageChangeListener(VideoFrameType videoFrameType, int position);
}
