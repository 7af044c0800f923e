package com.seldetor.video.entity;

/**
 * Playback stream choices. Each value equals the STEnumType.STStreamType value it stands for
 * (SUB 0, MAIN 1, IMAGE 2), because Constant.PlaybackStreamType is compared with both.
 */
public enum StreamType {
    SUB_STREAM_TYPE(0),
    MAIN_STREAM_TYPE(1),
    /** The main stream as recorded on the SD card (the device's IMAGE stream). */
    PHONE_STREAM_TYPE(2);

    private final int value;

    StreamType(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
