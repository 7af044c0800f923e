package com.com.timeline;

/**
 * What an export is copying at the moment: the recordings or the blackbox data.
 */
public enum DownloadType {
    VIDEO,
    BLACKBOX
}
