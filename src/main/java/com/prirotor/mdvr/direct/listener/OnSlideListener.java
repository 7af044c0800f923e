package com.prirotor.mdvr.direct.listener;

/**
 * Told when the user swipes the video area: left for the next page, right for the previous.
 */
public interface OnSlideListener {

    void onSlideListener(boolean isSlideLeft);
}
