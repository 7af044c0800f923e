package com.symetia.ibase.entity;

/**
 * Format of exported video.
 */
public enum ExportDataType {
    VIDEO_AVI,
    VIDEO_MP4,
    VIDEO_H264_PHONE,
    VIDEO_POOL
}
