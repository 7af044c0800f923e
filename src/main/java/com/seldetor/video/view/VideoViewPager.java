package com.seldetor.video.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of video pages. A page may refuse the swipe (a zoomed picture asks its parents not to
 * intercept), and a touch the pager cannot handle after an adapter change is dropped instead of
 * crashing.
 */
public class VideoViewPager extends ViewPager {

    public VideoViewPager(Context context) {
        super(context);
    }

    public VideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // "pointerIndex out of range" from a multi-touch gesture on a page.
            return false;
        }
    }

    /**
     * Gestures on the video pages, reported to their host.
     */
    public interface VideoPagerGestureListener {
        void onGesture(int gestureId);
    }
}
