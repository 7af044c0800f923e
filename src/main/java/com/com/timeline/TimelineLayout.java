/*
 * Lays out a timeline screen as a left column 19% of the width wide and a TimelineView filling the
 * rest, and paints the backgrounds behind them. onMeasure fixes the width, the height and the left
 * width. onLayout finds the timeline, zoom-control and selected-timestamp children by id, places
 * them and derives mDivideHeight from the timeline's geometry. onDraw paints the top band,
 * divider, left column and slide strip from those values. Per-channel left views come from the
 * timeline's channel bars: addChannelView adds them as children, and updateCheckBoxPostion, run
 * from the timeline's scroll callback, aligns each with its bar; double taps on a bar are passed
 * on to an outside listener.
 */
package com.com.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirotor.mdvr.direct.R;

public class TimelineLayout extends RelativeLayout implements TimelineView.OnScrollListenerOfChannelBar,
        TimelineView.OnDoubleTapOfChannelBar {

    private static final String TAG = "TimelineLayout";
    /**
     * DEBUG is a compile-time constant set to true, so every measure and layout pass is logged.
     */
    private static final boolean DEBUG = true;
    private Drawable topBackGround;
    private Drawable leftBackGround;

    /**
     * Strip drawn one pixel high just above mDivideHeight, across the left column only.
     */
    private Drawable chBackGroundTopDivide;

    private TimelineView mTimelineView;

    private LinearLayout mZoomControlLinearLayout; // R.id.reduceAndPlusLayout
    private LinearLayout mSelectedTimestampLinearLayout; // R.id.selected_timestamp_linearLayout

    /**
     * Width of the left column in pixels, set in onMeasure as 19% of the measured width; the
     * timeline starts at this x.
     */
    private int mLeftWidth;
    /**
     * Y where the top band ends and the left column begins; it is set only in onLayout, so it is
     * still 0 during the first onMeasure.
     */
    private int mDivideHeight;
    /**
     * Measured size from onMeasure, or -1 (MATCH_PARENT) when the incoming spec was UNSPECIFIED.
     */
    private int width, height;
    private Drawable topSlideBackGround;

    private Rect mTopSlideBackGroundRect = new Rect();
    /**
     * Height of the slide strip above the timeline's start y; 72 pixels unless the attribute sets
     * a dimension, which getDimension returns already converted to pixels.
     */
    private float mTopSlideBackgroundHeight = 72.0F;
    /**
     * Gap left free below the left background, in pixels.
     */
    private float mLeftBackGroundPaddingBottom = 16.0F;

    /**
     * Outside listener that receives the double taps forwarded from the timeline; may be null.
     */
    private TimelineView.OnDoubleTapOfChannelBar mDoubleTapOfChannelBar;

    public TimelineLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TimelineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads four optional drawables and two dimensions from the styled attributes. Each drawable
     * stays null when its attribute is absent, and onDraw then skips it; setCallback lets a
     * drawable that animates or changes state ask this view to redraw.
     */
    public void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.TimelineLayout, defStyle, 0);

        if (a.hasValue(R.styleable.TimelineLayout_topbackground)) {

            topBackGround = a.getDrawable(
                    R.styleable.TimelineLayout_topbackground);
            topBackGround.setCallback(this);
        }

        if (a.hasValue(R.styleable.TimelineLayout_leftbackground)) {

            leftBackGround = a.getDrawable(
                    R.styleable.TimelineLayout_leftbackground);
            leftBackGround.setCallback(this);
        }

        if (a.hasValue(R.styleable.TimelineLayout_topslidebackground)) {

            topSlideBackGround = a.getDrawable(
                    R.styleable.TimelineLayout_topslidebackground);
            topSlideBackGround.setCallback(this);
        }

        if (a.hasValue(R.styleable.TimelineLayout_chbackgroundtopdivide)) {

            chBackGroundTopDivide = a.getDrawable(
                    R.styleable.TimelineLayout_chbackgroundtopdivide);
            chBackGroundTopDivide.setCallback(this);
        }

        mTopSlideBackgroundHeight = a.getDimension(R.styleable.TimelineLayout_topslidebackground_height,
                mTopSlideBackgroundHeight);

        mLeftBackGroundPaddingBottom = a.getDimension(R.styleable.TimelineLayout_leftbackground_padding_bottom,
                mLeftBackGroundPaddingBottom);

        // recycle returns the array to the shared pool, so no read may follow it.
        a.recycle();
        // ViewGroups skip onDraw by default; without this the backgrounds would never be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (DEBUG)
            Log.d(TAG, "onLayout(" + changed + "," + left + "," + top + "," + right + "," + bottom + ")");
        // RelativeLayout first places every child, including the channel left views by their
        // margins; the three known children are then moved again below, overriding its result.
        super.onLayout(changed, left, top, right, bottom);

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getId() == com.dx.mdvr.direct.R.id.timeline) {
                mTimelineView = (TimelineView) child;
                mTimelineView.setOnScrollListenerOfChannelBar(this);
                mTimelineView.setmOnDoubleTapOfChannelBar(this);

                // Example: start y 90 and a bar-to-timeline padding of 30 give round(90 + 20) =
                // 110.
                mDivideHeight = Math.round(mTimelineView.getmStartY()
                        + mTimelineView.getmPaddingOfBetweenChannelBarToTimeline() * 2.0F / 3.0F);
                // The timeline spans from the left column's edge to the full width, at full
                // height.
                mTimelineView.layout(mLeftWidth, 0, width, height);

            } else if (child.getId() == com.dx.mdvr.direct.R.id.reduceAndPlusLayout) {
                mZoomControlLinearLayout = (LinearLayout) child;
                // Uses mDivideHeight from this pass only when the timeline child comes earlier in
                // the child order; otherwise the value from the previous pass applies.
                mZoomControlLinearLayout.layout(0, 0, mLeftWidth, mDivideHeight);
            } else if (child.getId() == com.dx.mdvr.direct.R.id.selected_timestamp_linearLayout) {
                mSelectedTimestampLinearLayout = (LinearLayout) child;
                // Needs mTimelineView already set, by an earlier child or an earlier pass; the
                // strip sits in the left column from the timeline's bottom padding down to 4
                // pixels above the bottom.
                mSelectedTimestampLinearLayout.layout(0, height - mTimelineView.getPaddingBottom(),
                        mLeftWidth, height - 4);
            }
        }
    }

    /**
     * Adds each channel bar's left view as a child of this layout, and does nothing before
     * onLayout has found the timeline. addView throws for a view that already has a parent, so the
     * same bars cannot be added twice.
     */
    public void addChannelView() {
        if (mTimelineView == null) return;

        ChannelBar[] channelBars = mTimelineView.getmChannelBars();
        if (channelBars != null) {
            for (int i = 0; i < channelBars.length; i++) {

                addView(channelBars[i].getmLeftView());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before the children are drawn, so everything painted here lies behind them; nothing
        // is drawn until onLayout has found the timeline.
        super.onDraw(canvas);

        if (mTimelineView == null) return;

        if (topBackGround != null) {
            topBackGround.setBounds(0, 0, width, mDivideHeight);
            topBackGround.draw(canvas);
        }

        if (chBackGroundTopDivide != null) {
            // A band one pixel high, from mDivideHeight - 2 to mDivideHeight - 1.
            chBackGroundTopDivide.setBounds(0, mDivideHeight - 2,
                    mLeftWidth, mDivideHeight - 1);
            chBackGroundTopDivide.draw(canvas);
        }

        if (leftBackGround != null) {
            // Starts on the divider's lower row and stops mLeftBackGroundPaddingBottom above the
            // bottom, with the float truncated to int.
            leftBackGround.setBounds(0, mDivideHeight - 1, mLeftWidth,
                    height - (int) mLeftBackGroundPaddingBottom);
            leftBackGround.draw(canvas);
        }

        if (topSlideBackGround != null) {

            // The strip is inset 24 pixels (40 - 16) from the timeline's padded edges on each
            // side; for example, a left width of 190 and a padding of 30 give left 244.
            mTopSlideBackGroundRect.left = mLeftWidth + mTimelineView.getPaddingLeft()
                    - 16 + 40;
            // It runs from mTopSlideBackgroundHeight above the timeline's start y to 24 pixels
            // below it; start y 90 and height 72 give top 18 and bottom 114.
            mTopSlideBackGroundRect.top = (int) (mTimelineView.getmStartY() - mTopSlideBackgroundHeight);
            mTopSlideBackGroundRect.right = mLeftWidth + mTimelineView.getWidth()
                    - mTimelineView.getPaddingRight() + 16
                    - 40;
            mTopSlideBackGroundRect.bottom = (int) (mTimelineView.getmStartY()
                    + 24.0F);

            topSlideBackGround.setBounds(mTopSlideBackGroundRect);
            topSlideBackGround.draw(canvas);
        }
    }

    /**
     * Shows or hides each bar's left view to match the bar, and sizes a visible one to the bar's
     * row at the full left-column width. It requires mTimelineView, which onLayout sets, and the
     * new params take effect on the next layout pass.
     */
    public void updateCheckBoxPostion() {
        ChannelBar[] channelBars = mTimelineView.getmChannelBars();

        if (channelBars != null) {
            for (int i = 0; i < channelBars.length; i++) {
                ChannelBar channelBar = channelBars[i];
                View leftView = channelBar.getmLeftView();
                if (DEBUG)
                    Log.d(TAG, "isVisible=" + channelBar.isVisisble());
                if (channelBar.isVisisble()) {
                    leftView.setVisibility(View.VISIBLE);
                    LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 0;
                    // The row reaches half the bar padding above the bar. getValidEndY is used
                    // as the bar's bottom coordinate. Example: start 100, bottom 160, padding 10
                    // give topMargin 95 and height 70.
                    layoutParams.topMargin = (int) (channelBar.getValidStartY() - mTimelineView.getmChannelBarPadding() / 2.0F);
                    layoutParams.height = (int) (channelBar.getValidEndY() - channelBar.getValidStartY()
                            + mTimelineView.getmChannelBarPadding());
                    layoutParams.width = mLeftWidth;

                    leftView.setLayoutParams(layoutParams);
                } else {
                    // GONE also removes the view from RelativeLayout's layout, not only from
                    // drawing.
                    leftView.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DEBUG)
            Log.d(TAG, "onMeasure(" + widthMeasureSpec + "," + heightMeasureSpec + ")");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // measure returns the spec size, or -1 when the spec is UNSPECIFIED.
        width = measure(widthMeasureSpec);
        height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Example: a width of 1000 gives a left column of 190.
        mLeftWidth = Math.round(width * 0.19F);

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getId() == com.dx.mdvr.direct.R.id.timeline) {

                // When width is -1 the timeline width is left unspecified; otherwise it is exactly
                // the space right of the left column, for example 810 for a width of 1000.
                int timelineWidth = width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(mLeftWidth, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(width - mLeftWidth, MeasureSpec.EXACTLY);
                int timelineHeight = height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                child.measure(timelineWidth, timelineHeight);
            } else if (child.getId() == com.dx.mdvr.direct.R.id.reduceAndPlusLayout) {

                int childWidth = MeasureSpec.makeMeasureSpec(mLeftWidth, MeasureSpec.EXACTLY);
                int childHeight = MeasureSpec.makeMeasureSpec(mDivideHeight, MeasureSpec.EXACTLY);

                // Before the first onLayout mDivideHeight is still 0, so the height is left
                // unspecified and the child picks its own.
                if (mDivideHeight <= 0)
                    childHeight = MeasureSpec.makeMeasureSpec(mDivideHeight, MeasureSpec.UNSPECIFIED);
                child.measure(childWidth, childHeight);
            } else if (child.getId() == com.dx.mdvr.direct.R.id.selected_timestamp_linearLayout) {
                // Measured with this layout's own incoming specs; onLayout then places it in the
                // left column regardless.
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Maps an UNSPECIFIED spec to MATCH_PARENT (-1), which onMeasure checks for; AT_MOST and
     * EXACTLY both yield the spec size.
     */
    private int measure(int measureSpec) {

        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {

            result = LayoutParams.MATCH_PARENT;
        } else {

            result = size;
        }
        return result;
    }

    /**
     * Called by the timeline when its channel bars scroll, so the left views follow their bars.
     */
    @Override
    public void invoke() {
        updateCheckBoxPostion();
    }

    @Override
    public void onDoubleTapOfChannelBar(int channels, boolean isOpen) {
        if (mDoubleTapOfChannelBar != null) {
            mDoubleTapOfChannelBar.onDoubleTapOfChannelBar(channels, isOpen);
        }
    }

    public TimelineView.OnDoubleTapOfChannelBar getmDoubleTapOfChannelBar() {
        return mDoubleTapOfChannelBar;
    }

    public void setmDoubleTapOfChannelBar(TimelineView.OnDoubleTapOfChannelBar mDoubleTapOfChannelBar) {
        this.mDoubleTapOfChannelBar = mDoubleTapOfChannelBar;
    }
}
