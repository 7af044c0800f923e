/*
 * Keeps the header as child 0 with a negative top margin, which hides it above the visible area;
 * setHeaderOffset moves that margin to reveal part of it. onInterceptTouchEvent takes a gesture
 * from the children only when the drag goes downward past the touch slop while the content is at
 * its top. onTouchEvent then drags the header and decides on release whether to refresh.
 * mRefreshing blocks both handlers until finishRefresh is called. setPullDownElastic must come
 * first, since without a header no gesture is taken.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull to refresh around a ScrollView: when its content is at the top, pulling down reveals the
 * header of the PullDownElasticImp; releasing it pulled out far enough asks the RefreshListener to
 * refresh, and finishRefresh hides the header again.
 */
public class PullDownScrollView extends LinearLayout {
    private PullDownElasticImp mElastic;
    private View mHeader;
    private RefreshListener mRefreshListener;
    private final int mTouchSlop;
    /**
     * Raw screen Y is used because the view's own content shifts as the header margin changes,
     * which would skew view-relative coordinates.
     */
    private float mDownY;
    private boolean mPulling;
    private boolean mRefreshing;

    public PullDownScrollView(Context context) {
        this(context, null);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullDownElastic(PullDownElasticImp elastic) {
        // Replacing the elastic removes the old header first, so only one header is ever at index
        // 0.
        if (mHeader != null) {
            removeView(mHeader);
        }
        mElastic = elastic;
        mHeader = elastic.getElasticLayout();
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeaderOffset(0);
    }

    /**
     * Ends a refresh and shows when it happened.
     */
    public void finishRefresh(String lastRefreshTime) {
        mRefreshing = false;
        if (mElastic != null) {
            mElastic.setRefreshing(false);
            mElastic.setLastUpdateText(lastRefreshTime);
        }
        setHeaderOffset(0);
    }

    private int getHeaderHeight() {
        // Before the first layout pass the measured height is 0, so the header is measured
        // unconstrained here. This lets setPullDownElastic hide it at once.
        if (mHeader.getMeasuredHeight() == 0) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return mHeader.getMeasuredHeight();
    }

    /** Shows offset pixels of the header (0 hides it). */
    private void setHeaderOffset(int offset) {
        if (mHeader == null) {
            return;
        }
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        // Example with a 60 px header: offset 0 gives margin -60 (hidden), 60 gives 0 (fully
        // shown), and 90 gives +30, which pushes the content down.
        params.topMargin = offset - getHeaderHeight();
        mHeader.setLayoutParams(params);
    }

    private boolean isContentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollView) {
                // Only the first ScrollView child decides; with no ScrollView at all, every
                // downward drag counts as being at the top.
                return child.getScrollY() == 0;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeader == null || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true hands the rest of the gesture to onTouchEvent. An upward drag, or
                // one within the slop, stays with the children.
                mPulling = ev.getRawY() - mDownY > mTouchSlop && isContentAtTop();
                return mPulling;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHeader == null || mRefreshing) {
            return super.onTouchEvent(event);
        }
        // Half of the finger's way, so the header follows with some resistance.
        int offset = (int) Math.max(0, (event.getRawY() - mDownY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Capped at twice the header height: with a 60 px header, a finger moved 300 px
                // gives 150, which is cut to 120.
                setHeaderOffset(Math.min(offset, 2 * getHeaderHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with at least the full header showing starts a refresh, while a cancel
                // never does. With a 60 px header, a finger moved 130 px gives offset 65, which is
                // at least 60, so a refresh starts.
                if (offset >= getHeaderHeight() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    mElastic.setRefreshing(true);
                    // The header snaps to exactly its own height and stays there until
                    // finishRefresh resets the offset.
                    setHeaderOffset(getHeaderHeight());
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else {
                    setHeaderOffset(0);
                }
                mPulling = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * onRefresh is called once per qualifying pull, on the thread delivering touch events. The
     * owner ends the refresh with finishRefresh.
     */
    public interface RefreshListener {
        void onRefresh(PullDownScrollView view);
    }
}
