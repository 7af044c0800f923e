package com.prirotor.mdvr.direct.listener;

/**
 * Page gestures over the live video: a horizontal swipe, and a picture being zoomed in or back.
 */
public interface OnSlideListener {

    void onSlideListener(boolean isSlideLeft);

    void onZoomView(boolean isZoomed);
}
