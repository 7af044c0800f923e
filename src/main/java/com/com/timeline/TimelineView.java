package com.com.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A day timeline: a zoomable dial (24, 12, 6, 3 or 1 hours across the width, see the Hour*Dial
 * classes), one bar per channel with its recordings coloured by type, a sweep line marking the
 * time to play from, and a slider with that time under the bars.
 * <p>
 * The dials work in their own x coordinates: 0 is the left end of the dial, which sits at
 * getPaddingLeft() + DIAL_OFFSET in the view; mLastX is the sweep line in those coordinates.
 * Dragging near the sweep line or on the slider moves the line; dragging elsewhere sideways moves
 * the dial (and the line with it), up and down scrolls the bars. A double tap on a bar asks to play
 * that channel, and a long press while a cut is being picked asks for the exact start or end time.
 * <p>
 * Cut states (setCutState): 1 the start is fixed and the end follows the sweep line, 2 both are
 * fixed, 3 (and 0) no cut.
 */
public class TimelineView extends View {
    private static final int SECONDS_OF_DAY = 86400;
    /** Room between the view's left padding and the dial's 0, and at the dial's right end. */
    private static final int DIAL_OFFSET = 40;
    private static final int[] MODELS = {24, 12, 6, 3, 1};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepTimestampPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarTrackPaint = new Paint();
    private final Paint mRecordPaint = new Paint();
    private final Paint mCutPaint = new Paint();

    private float mStartY;
    private float mHourDialHeight;
    private float mMinuteDialHeight;
    private float mLeftStartTimeHeight;
    private float mPaddingOfBetweenChannelBarToTimeline;
    private float mChannelBarPadding;
    private float mChannelBarHeight;
    private float mSliderHeight;
    private float mTouchSlop;

    private HourXDial mDial;
    /** The dial length mDial was built for. */
    private int mDialSpan = 1;
    private int mBuiltWidth;
    private int mBuiltHeight;
    private final Runnable mRebuild = this::rebuildForSize;
    private int mModelIndex = 0;
    private boolean mZoomChange;
    private SweepLineTimestamp mSweepLineTimestamp;
    private float mLastX;

    private ChannelBar[] mChannelBars;
    private float mBarsScrollY;

    private int mCutState;
    private float mStartCutSecond;
    private float mEndCutSecond;

    private OnScrollListenerOfChannelBar mOnScrollListenerOfChannelBar;
    private OnDoubleTapOfChannelBar mOnDoubleTapOfChannelBar;
    private OnLongPressListener mLongPressLisenter;

    private final GestureDetector mGestureDetector;
    private boolean mDraggingSweepLine;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHourDialHeight = 10 * density;
        mMinuteDialHeight = 5 * density;
        mPaddingOfBetweenChannelBarToTimeline = 12 * density;
        mChannelBarPadding = 8 * density;
        mChannelBarHeight = 24 * density;
        mSliderHeight = 28 * density;
        mTouchSlop = 16 * density;

        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(11 * density);
        mDialPaint.setColor(Color.GRAY);
        mDialPaint.setStrokeWidth(density);
        mSweepTimestampPaint.setColor(Color.WHITE);
        mSweepTimestampPaint.setTextSize(12 * density);
        mSweepLinePaint.setColor(Color.RED);
        mSweepLinePaint.setStrokeWidth(2 * density);
        mBarTrackPaint.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
        mCutPaint.setColor(Color.argb(0x66, 0xFF, 0xD7, 0x00));

        float textHeight = mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent;
        // The start time sits one text line above the hour labels.
        mLeftStartTimeHeight = mHourDialHeight + textHeight + 10;
        // The dial's base line; above it are the hour labels, the start time and the top slide
        // background that TimelineLayout draws (72 px high by default).
        mStartY = getPaddingTop() + Math.max(mLeftStartTimeHeight + textHeight, 80 * density);
        if (getPaddingBottom() < mSliderHeight) {
            // The slider with the sweep time lives in the bottom padding.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) mSliderHeight);
        }
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    // ------------------------------------------------------------------ geometry

    /** Length of the dial in its own coordinates, for the current width. */
    private int computeDialSpan() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * DIAL_OFFSET);
    }

    private int getDialSpan() {
        return mDialSpan;
    }

    private float getBarsTop() {
        return mStartY + mPaddingOfBetweenChannelBarToTimeline;
    }

    private float getBarsBottom() {
        return getHeight() - getPaddingBottom();
    }

    private float getDialLeft() {
        return getPaddingLeft() + DIAL_OFFSET;
    }

    /**
     * The parent (TimelineLayout) first lays this view out at its own width and then moves it
     * beside the left column, so one layout pass can change the size twice. The dial is rebuilt
     * once afterwards, for the size the view ends up with.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        removeCallbacks(mRebuild);
        post(mRebuild);
    }

    private void rebuildForSize() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0 || (w == mBuiltWidth && h == mBuiltHeight && mDial != null)) {
            return;
        }
        mBuiltWidth = w;
        mBuiltHeight = h;
        createDial();
        mSweepLineTimestamp = new SweepLineTimestamp(0, getBarsBottom(), getDialSpan(), getBarsBottom(),
                getBarsBottom(), mSweepTimestampPaint, this,
                roundRect(Color.LTGRAY), mSliderHeight / 4, 80 * getResources().getDisplayMetrics().density,
                mSliderHeight, roundRect(Color.rgb(0x1E, 0x88, 0xE5)));
        layoutBars();
        invalidate();
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(mSliderHeight / 2);
        return drawable;
    }

    /**
     * Builds the dial of the current zoom level. The dial's init reads HourXDial.mLastSecond and
     * the previous level's start, so both must be current.
     */
    private void createDial() {
        HourXDial.setmLastSecond(getCurrentSecondOfSweep());
        mDialSpan = computeDialSpan();
        int width = getDialSpan() + DIAL_OFFSET;
        float endX = getDialSpan();
        switch (MODELS[mModelIndex]) {
            case 12:
                mDial = new Hour12Dial(this, mTextPaint, mDialPaint, width, 0, mStartY, endX, mStartY);
                break;
            case 6:
                mDial = new Hour6Dial(this, mTextPaint, mDialPaint, width, 0, mStartY, endX, mStartY);
                break;
            case 3:
                mDial = new Hour3Dial(this, mTextPaint, mDialPaint, width, 0, mStartY, endX, mStartY);
                break;
            case 1:
                mDial = new Hour1Dial(this, mTextPaint, mDialPaint, width, 0, mStartY, endX, mStartY);
                break;
            default:
                mDial = new Hour24Dial(this, mTextPaint, mDialPaint, width, 0, mStartY, endX, mStartY);
                break;
        }
        clampLastX();
    }

    private void clampLastX() {
        mLastX = Math.max(0, Math.min(getDialSpan(), mLastX));
    }

    private float secondToX(float second) {
        return (second - mDial.getStartSecond()) * getDialSpan() / (mDial.getModel() * 3600f);
    }

    /**
     * Places the bars one under the other below the dial, shifted by the vertical scroll, and tells
     * the layout so it can move the check boxes.
     */
    private void layoutBars() {
        if (mChannelBars == null) {
            return;
        }
        float top = getBarsTop() - mBarsScrollY;
        for (ChannelBar bar : mChannelBars) {
            bar.setBounds(top, top + mChannelBarHeight);
            bar.setVisible(top >= getBarsTop() - 1 && top + mChannelBarHeight <= getBarsBottom() + 1);
            top += mChannelBarHeight + mChannelBarPadding;
        }
        if (mOnScrollListenerOfChannelBar == null) {
            return;
        }
        if (isInLayout()) {
            // The listener changes layout params, which must not happen inside a layout pass.
            post(() -> {
                if (mOnScrollListenerOfChannelBar != null) {
                    mOnScrollListenerOfChannelBar.invoke();
                }
            });
        } else {
            mOnScrollListenerOfChannelBar.invoke();
        }
    }

    private float getMaxBarsScroll() {
        if (mChannelBars == null) {
            return 0;
        }
        float total = mChannelBars.length * (mChannelBarHeight + mChannelBarPadding);
        return Math.max(0, total - (getBarsBottom() - getBarsTop()));
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDial == null) {
            return;
        }
        int span = getDialSpan();
        canvas.save();
        canvas.translate(getDialLeft(), 0);
        mDial.draw(canvas);

        if (mChannelBars != null) {
            canvas.save();
            canvas.clipRect(-DIAL_OFFSET, getBarsTop(), span + DIAL_OFFSET, getBarsBottom());
            for (ChannelBar bar : mChannelBars) {
                drawBar(canvas, bar, span);
            }
            canvas.restore();
        }

        if (mCutState == 1 || mCutState == 2) {
            float from = Math.max(0, secondToX(Math.min(mStartCutSecond, mEndCutSecond)));
            float to = Math.min(span, secondToX(Math.max(mStartCutSecond, mEndCutSecond)));
            if (to > from) {
                canvas.drawRect(from, getBarsTop(), to, getBarsBottom(), mCutPaint);
            }
        }

        if (mLastX >= 0 && mLastX <= span) {
            canvas.drawLine(mLastX, mStartY, mLastX, getBarsBottom(), mSweepLinePaint);
        }
        canvas.restore();

        if (mSweepLineTimestamp != null) {
            mSweepLineTimestamp.draw(canvas);
        }
    }

    private void drawBar(Canvas canvas, ChannelBar bar, int span) {
        float top = bar.getValidStartY();
        float bottom = bar.getValidEndY();
        if (bottom < getBarsTop() || top > getBarsBottom()) {
            return;
        }
        canvas.drawRect(0, top, span, bottom, mBarTrackPaint);
        for (Timestamp timestamp : bar.getTimestamps()) {
            float from = Math.max(0, secondToX(timestamp.getStart()));
            float to = Math.min(span, secondToX(timestamp.getEnd()));
            if (to <= from) {
                continue;
            }
            mRecordPaint.setColor(getRecordColor(timestamp.getDataType()));
            // Unselected channels are drawn faded.
            mRecordPaint.setAlpha(bar.ismIsChecked() ? 0xFF : 0x60);
            canvas.drawRect(from, top, to, bottom, mRecordPaint);
        }
    }

    private int getRecordColor(int dataType) {
        if (dataType == 3) {
            return Color.rgb(0xFF, 0x98, 0x00);   // locked
        } else if (dataType == 2) {
            return Color.rgb(0xE5, 0x39, 0x35);   // alarm
        }
        return Color.rgb(0x43, 0xA0, 0x47);       // normal
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDial == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float dialX = event.getX() - getDialLeft();
            mDraggingSweepLine = Math.abs(dialX - mLastX) < mTouchSlop || event.getY() > getBarsBottom();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private ChannelBar findBar(float y) {
        if (mChannelBars == null) {
            return null;
        }
        for (ChannelBar bar : mChannelBars) {
            if (bar.isVisisble() && y >= bar.getValidStartY() && y <= bar.getValidEndY()) {
                return bar;
            }
        }
        return null;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on the dial or a bar puts the sweep line there.
            if (e.getY() <= getBarsBottom()) {
                mLastX = e.getX() - getDialLeft();
                clampLastX();
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mDraggingSweepLine) {
                mLastX -= distanceX;
                clampLastX();
            } else if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                mDial.drag(-distanceX);
            } else {
                float scroll = Math.max(0, Math.min(getMaxBarsScroll(), mBarsScrollY + distanceY));
                if (scroll != mBarsScrollY) {
                    mBarsScrollY = scroll;
                    layoutBars();
                }
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ChannelBar bar = findBar(e.getY());
            if (bar != null && mOnDoubleTapOfChannelBar != null) {
                mOnDoubleTapOfChannelBar.onDoubleTapOfChannelBar(bar.getId(), bar.ismIsChecked());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mLongPressLisenter == null || (mCutState != 1 && mCutState != 2)) {
                return;
            }
            int second = Math.round(mCutState == 1 ? mStartCutSecond : mEndCutSecond);
            mLongPressLisenter.onLongPressListener(second / 3600, second % 3600 / 60, second % 60, mCutState);
        }
    }

    // ------------------------------------------------------------------ zoom

    public void zoomIn() {
        if (mModelIndex >= MODELS.length - 1 || mDial == null) {
            return;
        }
        mZoomChange = true;
        mModelIndex++;
        createDial();
        invalidate();
    }

    public void zoomOut() {
        if (mModelIndex <= 0 || mDial == null) {
            return;
        }
        mZoomChange = false;
        mModelIndex--;
        createDial();
        invalidate();
    }

    /** True when the last zoom step went in (a shorter span), false when it went out. */
    public boolean isZoomChange() {
        return mZoomChange;
    }

    // ------------------------------------------------------------------ channels

    public void setmChannelNums(ArrayList<Integer> channelList, ArrayList<Integer> checkedList,
                                Map<Integer, List<Timestamp>> timestampMap,
                                ChannelBar.OnChannelBarCheckBoxChangedLisenter listener) {
        int count = channelList == null ? 0 : channelList.size();
        mChannelBars = new ChannelBar[count];
        for (int i = 0; i < count; i++) {
            int channel = channelList.get(i);
            mChannelBars[i] = new ChannelBar(getContext(), channel,
                    checkedList != null && checkedList.contains(channel),
                    timestampMap == null ? null : timestampMap.get(channel), listener);
        }
        mBarsScrollY = 0;
        layoutBars();
        invalidate();
    }

    public ChannelBar[] getmChannelBars() {
        return mChannelBars;
    }

    // ------------------------------------------------------------------ time

    /** The second of the day under the sweep line. */
    public float getCurrentSecondOfSweep() {
        if (mDial == null) {
            return HourXDial.getmLastSecond();
        }
        float second = mDial.getStartSecond() + mLastX * mDial.getModel() * 3600f / getDialSpan();
        return Math.max(0, Math.min(SECONDS_OF_DAY - 1, second));
    }

    /** "HH:mm:ss" of a second of the day. */
    public String getSecond2Timestamp(float second) {
        int s = Math.max(0, Math.min(SECONDS_OF_DAY - 1, Math.round(second)));
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public String getmCurrentTimestamp() {
        return getSecond2Timestamp(getCurrentSecondOfSweep());
    }

    // ------------------------------------------------------------------ cut

    /**
     * @param cutState 1: the start is fixed (with setStart, at the sweep line) and the end follows
     *                 the sweep line; 2: the end is fixed too; 3: no cut.
     */
    public void setCutState(int cutState, boolean setStart) {
        mCutState = cutState;
        if (cutState == 1 && setStart) {
            mStartCutSecond = getCurrentSecondOfSweep();
            mEndCutSecond = mStartCutSecond;
        } else if (cutState == 3) {
            mStartCutSecond = 0;
            mEndCutSecond = 0;
        }
        invalidate();
    }

    public int getCutState() {
        return mCutState;
    }

    public float getmStartCutSecond() {
        return mStartCutSecond;
    }

    public void setmStartCutSecond(float startCutSecond) {
        mStartCutSecond = startCutSecond;
    }

    public float getmEndCutSecond() {
        return mEndCutSecond;
    }

    public void setmEndCutSecond(float endCutSecond) {
        mEndCutSecond = endCutSecond;
    }

    public String getmStartCutTimestamp() {
        return getSecond2Timestamp(mStartCutSecond);
    }

    public String getmEndCutTimestamp() {
        return getSecond2Timestamp(mEndCutSecond);
    }

    // ------------------------------------------------------------------ accessors for the dials

    public float getmLastX() {
        return mLastX;
    }

    public void setmLastX(float lastX) {
        mLastX = lastX;
    }

    public float getmStartY() {
        return mStartY;
    }

    public float getmHourDialHeight() {
        return mHourDialHeight;
    }

    public float getmMinuteDialHeight() {
        return mMinuteDialHeight;
    }

    public float getmLeftStartTimeHeight() {
        return mLeftStartTimeHeight;
    }

    public float getmPaddingOfBetweenChannelBarToTimeline() {
        return mPaddingOfBetweenChannelBarToTimeline;
    }

    public float getmChannelBarPadding() {
        return mChannelBarPadding;
    }

    public Paint getmTextPaint() {
        return mTextPaint;
    }

    public Paint getmSweepTimestampPaint() {
        return mSweepTimestampPaint;
    }

    // ------------------------------------------------------------------ listeners

    public void setOnScrollListenerOfChannelBar(OnScrollListenerOfChannelBar l) {
        mOnScrollListenerOfChannelBar = l;
    }

    public void setmOnDoubleTapOfChannelBar(OnDoubleTapOfChannelBar l) {
        mOnDoubleTapOfChannelBar = l;
    }

    public void setmLongPressLisenter(OnLongPressListener l) {
        mLongPressLisenter = l;
    }

    /** The bars moved; their check boxes must follow. */
    public interface OnScrollListenerOfChannelBar {
        void invoke();
    }

    /** A bar was double tapped: play that channel. */
    public interface OnDoubleTapOfChannelBar {
        void onDoubleTapOfChannelBar(int channel, boolean isChecked);
    }

    /** A long press while picking a cut: ask for the exact time of its start (1) or end (2). */
    public interface OnLongPressListener {
        void onLongPressListener(int hour, int minute, int second, int cutState);
    }
}
