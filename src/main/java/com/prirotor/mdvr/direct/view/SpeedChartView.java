/*
 * Draws a speed-versus-time-of-day line chart: a 24-hour x-axis, a 0–160 speed y-axis, and a
 * bubble that marks the current second. Construction reads the styled attributes and then builds
 * the paints. onSizeChanged sets the content rectangle, and every drawing method maps values into
 * it through getDrawX and getDrawY. setLineData appends samples to two index-matched lists, and
 * setCurrentSecond moves the bubble. Both request a redraw through postInvalidate, which may be
 * called from any thread.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedChartView extends View {
    private static final String TAG = "SpeedChartView";
    private static final boolean DEBUG = true;

    private String speedUnit = "km/h";

    /**
     * Speed mapped to the full content height; larger speeds plot above the top edge.
     */
    private static final float mMaxSpeed = 160;
    /**
     * Seconds in a day, mapped to the usable width; second 43200 lands halfway across it.
     */
    private static final float mMaxSeconds = 86400;//3600 * 24;
    /**
     * Pixels at the right of the content rectangle that the time scale leaves unused; x positions
     * scale by width minus this.
     */
    private final float mRightRemainWidth = 64;
    private final Rect mBubbleRect = new Rect();

    /**
     * Parallel lists: entry i of each describes one sample, so both must grow together.
     */
    private final List<Float> mSpeedList = Collections.synchronizedList(new ArrayList<Float>());
    private final List<Integer> mSecondList = Collections.synchronizedList(new ArrayList<Integer>());
    private int mMaxLabelWidth;
    private Paint mLabelTextPaint;
    private Paint mAxisPaint;
    private Paint mGridPaint;
    private Paint mBubbleTextPaint;
    private Paint mDataPaint;
    private Drawable mBubbleDrawable;
    private Drawable mArrowDrawable;
    private Drawable mHorizontalDrawable;
    private Drawable mVerticalDrawable;
    private int mBubbleMaxTextWidth;
    private int mBubbleTextHeight;
    private int mBubbleDrawableWidth;
    private int mBubbleDrawableHeight;
    private int mLabelHeight;
    /**
     * Second of day the bubble marks; the speed shown is found by an exact match in mSecondList.
     */
    private int mCurrentSeonds;

    public SpeedChartView(Context context) {
        super(context);
        init(null,0);
    }

    public SpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SpeedChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private int mLabelTextColor;
    private float mLabelTextSize;
    private int mLabelSeparation;
    private float mGridThickness;
    private int mGridColor;
    private float mAxisThickness;
    private int mAxisColor;
    private float mDataThickness;
    private int mDataColor;

    /**
     * Each attribute falls back to the field's current value, which is still the Java default
     * here, so a missing color is 0 and a missing size is zero.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
            attrs, R.styleable.SpeedChartView, defStyle, defStyle);

        // indices into R.styleable.SpeedChartView
        try {
            mLabelTextColor = a.getColor(R.styleable.SpeedChartView_labelTextColor, mLabelTextColor);
            mLabelTextSize = a.getDimension(R.styleable.SpeedChartView_labelTextSize, mLabelTextSize);
            mLabelSeparation = a.getDimensionPixelSize(R.styleable.SpeedChartView_labelSeparation, mLabelSeparation);

            mGridThickness = a.getDimension(R.styleable.SpeedChartView_gridThickness, mGridThickness);
            mGridColor = a.getColor(R.styleable.SpeedChartView_gridColor, mGridColor);

            mAxisThickness = a.getDimension(R.styleable.SpeedChartView_axisThickness, mAxisThickness);
            mAxisColor = a.getColor(R.styleable.SpeedChartView_axisColor, mAxisColor);

            mDataThickness = a.getDimension(R.styleable.SpeedChartView_dataThickness, mDataThickness);
            mDataColor = a.getColor(R.styleable.SpeedChartView_dataColor, mDataColor);

            mArrowDrawable             = a.getDrawable(R.styleable.SpeedChartView_arrowDrawable);
            mHorizontalDrawable        = a.getDrawable(R.styleable.SpeedChartView_horizontalDrawable);
            mVerticalDrawable          = a.getDrawable(R.styleable.SpeedChartView_verticalDrawable);
            mBubbleDrawable            = a.getDrawable(R.styleable.SpeedChartView_bubbleDrawable);
            mBubbleTextSize            = a.getDimensionPixelSize(R.styleable.SpeedChartView_bubbleTextSize, mBubbleTextSize);
            mBubbleTextColor           = a.getColor(R.styleable.SpeedChartView_bubbleTextColor, mBubbleTextColor);
            mBubbleDrawableWidth       = a.getDimensionPixelSize(R.styleable.SpeedChartView_bubbleDrawableWidth, mBubbleDrawableWidth);
            mBubbleDrawableHeight      = a.getDimensionPixelSize(R.styleable.SpeedChartView_bubbleDrawableHeight, mBubbleDrawableHeight);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        // Must follow the attribute reads, because the paints copy those sizes and colors.
        initPaints();
    }

    private Rect mContentRect = new Rect();

    private int mBubbleTextSize;
    private int mBubbleTextColor;
    private void initPaints() {
        mLabelTextPaint = new Paint();
        mLabelTextPaint.setAntiAlias(true);
        mLabelTextPaint.setTextSize(mLabelTextSize);
        mLabelTextPaint.setColor(mLabelTextColor);
        // Font top is negative (above the baseline), so its magnitude gives the label height
        // reserved below the chart.
        mLabelHeight = (int)Math.abs(mLabelTextPaint.getFontMetrics().top);
        // Reserves room at the left for labels up to five digits wide.
        mMaxLabelWidth = (int)mLabelTextPaint.measureText("00000");

        mGridPaint = new Paint();
        mGridPaint.setStrokeWidth(mGridThickness);
        mGridPaint.setColor(mGridColor);
        mGridPaint.setStyle(Paint.Style.STROKE);

        mAxisPaint = new Paint();
        mAxisPaint.setStrokeWidth(mAxisThickness);
        mAxisPaint.setColor(mAxisColor);
        mAxisPaint.setStyle(Paint.Style.STROKE);

        mDataPaint = new Paint();
        mDataPaint.setStrokeWidth(mDataThickness);
        mDataPaint.setColor(mDataColor);
        mDataPaint.setStyle(Paint.Style.STROKE);
        mDataPaint.setAntiAlias(true);

        mBubbleTextPaint = new Paint();
        mBubbleTextPaint.setAntiAlias(true);
        mBubbleTextPaint.setColor(mBubbleTextColor);
        mBubbleTextPaint.setTextSize(mBubbleTextSize);
        mBubbleTextHeight = (int)Math.abs(mBubbleTextPaint.getFontMetrics().top);
        // Bubble text is centred as if it were this wide, whatever its actual width.
        mBubbleMaxTextWidth = (int)mBubbleTextPaint.measureText("0000km/h");

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Leaves a label column on the left and a label row at the bottom; until the first size
        // change the rectangle is empty and everything maps to the origin.
        mContentRect.set(
            getPaddingLeft() + mMaxLabelWidth + mLabelSeparation,
            getPaddingTop(),
            getWidth() - getPaddingRight(),
            getHeight() - getPaddingBottom() - mLabelHeight - mLabelSeparation
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the minimum chart size plus padding and label space; resolveSize then applies
        // the parent's constraint.
        int minDimen = getResources().getDimensionPixelSize(R.dimen.min_chart_size);
        int w = resolveSize(minDimen + getPaddingLeft() + mMaxLabelWidth + mLabelSeparation + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(minDimen + getPaddingTop() + mLabelHeight + mLabelSeparation + getPaddingBottom(), heightMeasureSpec);
        h = Math.max(getSuggestedMinimumHeight(), h);
        w = Math.max(getSuggestedMinimumWidth(), w);

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAxes(canvas);
        drawSerial(canvas);
        drawBubble(canvas);
    }

    private void drawBubble(Canvas canvas) {
        if (mBubbleDrawable == null) return;
        // For example, second 3600 with content width 864 gives 3600 / 86400 × (864 − 64) ≈ 33 px
        // right of the left edge.
        float second = mCurrentSeonds / mMaxSeconds * (mContentRect.width() - mRightRemainWidth);
        float drawX = getDrawX(second);
        // With no sample at exactly this second the speed stays 0, so the bubble sits on the
        // bottom axis; duplicate seconds use the first match.
        int index = mSecondList.indexOf(mCurrentSeonds);
        float speed = 0;
        if (index != -1) {
            speed = mSpeedList.get(index);
        }
        int x = (int)drawX;
        int y = (int)getDrawY((speed / mMaxSpeed) * mContentRect.height());

        // Centres the bubble horizontally on the point, with its bottom edge at the point.
        mBubbleRect.left = x - mBubbleDrawableWidth / 2;
        mBubbleRect.top = y - mBubbleDrawableHeight;
        mBubbleRect.right = x + mBubbleDrawableWidth / 2;
        mBubbleRect.bottom = y;

        mBubbleDrawable.setBounds(mBubbleRect);
        mBubbleDrawable.draw(canvas);

        mBubbleTextPaint.setTextAlign(Paint.Align.LEFT);
        // Concatenating the float gives text such as "45.0km/h", placed a third of the way down
        // the bubble.
        canvas.drawText(
                speed + speedUnit,
                mBubbleRect.left + (mBubbleRect.width() - mBubbleMaxTextWidth) / 2, // calculate the margin
                mBubbleRect.top + mBubbleDrawableHeight / 3,
                mBubbleTextPaint
        );

        // Places the hh:mm:ss time of the current second just below the bubble's middle.
        canvas.drawText(
            getSecond2Timestamp(mCurrentSeonds) ,
            mBubbleRect.left + (mBubbleRect.width() - mBubbleMaxTextWidth) / 2, // calculate the margin
            mBubbleRect.top + mBubbleDrawableHeight / 2 + mBubbleTextHeight / 2,
            mBubbleTextPaint
        );
    }

    private void drawAxes(Canvas canvas) {
        if (mArrowDrawable != null) {
            // Extends the drawable 6 px left and 12 px below the content rectangle, presumably to
            // leave room for its arrow ends.
            mArrowDrawable.setBounds(mContentRect.left - 6, mContentRect.top, mContentRect.right, mContentRect.bottom + 12);
            mArrowDrawable.draw(canvas);
        } else {
            canvas.drawRect(mContentRect, mAxisPaint);
        }

        mLabelTextPaint.setTextAlign(Paint.Align.CENTER);
        // Splits the usable width into eight 3-hour columns; with 800 px usable, lines fall at
        // 100, 200 … 800 px, labelled 03:00 through 24:00.
        float second = (mContentRect.width() - mRightRemainWidth) * 1.0f / 8.0f;

        for (int i=0; i<8; i++) {
            float x =  getDrawX(second * i + second);
            if (mVerticalDrawable != null) {
                mVerticalDrawable.setBounds((int)x - 1, mContentRect.top, (int)(x + 1), mContentRect.bottom);
                mVerticalDrawable.draw(canvas);
            } else {
                canvas.drawLine(x, mContentRect.bottom, x, mContentRect.top, mGridPaint);
            }
            canvas.drawText(String.format("%02d:00", i * 3 + 3), x, mContentRect.bottom + mLabelHeight + mLabelSeparation, mLabelTextPaint);
        }

        mLabelTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Each quarter of the height is 40 of the 160 speed range; the loop draws lines at 40, 80
        // and 120, and the rectangle edge stands for 160.
        float speed = mContentRect.height() * 1F / 4F;

        for (int i=0; i<3; i++) {
            float y = getDrawY(speed * i + speed);

            if (mHorizontalDrawable != null) {
                mHorizontalDrawable.setBounds(mContentRect.left, (int)y - 1, mContentRect.right, (int)y + 1);
                mHorizontalDrawable.draw(canvas);
            } else {
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mGridPaint);
            }
            // Right-aligned so each label ends one separation to the left of the chart.
            canvas.drawText(String.valueOf(i * 40 + 40), mContentRect.left - mLabelSeparation, y, mLabelTextPaint);
        }
    }

    private float getDrawX(float x) {
        return mContentRect.left + x;
    }

    /**
     * Canvas y grows downward, so a value is subtracted from the bottom to rise upward.
     */
    private float getDrawY(float y) {
        return mContentRect.bottom - y;
    }

    /**
     * Rebuilds the path on every draw and joins samples in list order, not sorted by second; the
     * loop stops at the shorter list, and empty lists draw nothing.
     */
    private void drawSerial(Canvas canvas) {
        Path path = new Path();

        for (int i=0; i<mSecondList.size() && i<mSpeedList.size(); i++) {
            int second = mSecondList.get(i);
            float speed = mSpeedList.get(i);

            float x = getDrawX(second / mMaxSeconds * (mContentRect.width() - mRightRemainWidth));
            float y = getDrawY((speed / mMaxSpeed) * mContentRect.height());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mDataPaint);
    }

    /**
     * Silently ignores null, empty or unequal-length lists; valid data is appended, so repeated
     * calls accumulate unless clearData runs first. An empty unit keeps the previous one.
     */
    public synchronized void setLineData(List<Float> speedList, List<Integer> secondList, String speedUnit) {
        Log.d(TAG, "setLineData()");
        if (speedList==null || speedList.size()==0 || secondList==null || secondList.size()==0
                || speedList.size() != secondList.size()) {
            return;
        }

        if (!TextUtils.isEmpty(speedUnit)) {
            this.speedUnit = speedUnit;
        }

        List<Float> x = new ArrayList<>();
        List<Float> y = new ArrayList<>();
        for (int i=0; i<speedList.size(); i++) {
            float left = getDrawX((secondList.get(i)) / mMaxSeconds * (mContentRect.width() - mRightRemainWidth));
            float top = getDrawY((speedList.get(i) / mMaxSpeed) * mContentRect.height());
            x.add(left);
            y.add(top);
        }

        mSpeedList.addAll(speedList);
        mSecondList.addAll(secondList);

        refreshView();
        Log.d(TAG, "setLineData(void)");
    }

    /**
     * Only stores the second and requests a redraw; the bubble's speed is looked up at draw time.
     */
    public synchronized void setCurrentSecond(int second) {
        Log.d(TAG, "setCurrentSecond(" + second + ")");
        mCurrentSeonds = second;

        refreshView();
    }

    private synchronized void refreshView() {
        Log.d(TAG, "refreshView()");
        postInvalidate();
        Log.d(TAG, "refreshView(void)");
    }

    /**
     * Requests no redraw, so the cleared chart appears only on the next invalidation.
     */
    public void clearData() {
        mSecondList.clear();
        mSpeedList.clear();
    }
    /**
     * For example, 3725 gives s = 5, minute = 62, m = 2, h = 1, so "01:02:05"; hours are not
     * wrapped, so 90000 gives "25:00:00".
     */
    public String getSecond2Timestamp(int second) {
        int s = second % 60;
        int minute = second / 60;
        int m = minute % 60;
        int h = minute / 60;

        return String.format("%02d", h) + ":"
                + String.format("%02d", m) + ":"
                + String.format("%02d", s);
    }
}
