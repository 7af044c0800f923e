package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.listener.OnSlideListener;

/**
 * Holds the live video page and turns a horizontal swipe over it into a page change: a swipe to
 * the left asks for the next page, to the right for the previous one. Taps and vertical moves
 * still reach the video. With no listener set (e.g. while a picture is zoomed) swipes are ignored.
 */
public class VideoFrameLayout extends FrameLayout {
    private OnSlideListener mOnSlideListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public VideoFrameLayout(Context context) {
        this(context, null);
    }

    public VideoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideListener(OnSlideListener l) {
        mOnSlideListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a clearly horizontal move is taken from the children.
                return mOnSlideListener != null && ev.getPointerCount() == 1
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(dy);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mOnSlideListener != null && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > 2 * Math.abs(dy)) {
                    mOnSlideListener.onSlideListener(dx < 0);
                }
                return true;
            default:
                return true;
        }
    }
}
