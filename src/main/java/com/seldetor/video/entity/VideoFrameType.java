package com.seldetor.video.entity;

/**
 * How the live video is shown: one channel per page or a group of four per page. The int value is
 * what Account.getFrameType() and the saved alarm state hold.
 */
public enum VideoFrameType {
    SINGLE(0),
    GROUP(1);

    private final int value;

    VideoFrameType(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
