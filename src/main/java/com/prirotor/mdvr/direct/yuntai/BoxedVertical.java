/*
 * Holds an int value kept within 1..10, drawn as a fill over a background box with height
 * proportional to the value. setValue clamps and redraws but never calls the listener.
 * onTouchEvent turns the touch height into a value through setValue and calls the listener only
 * when the value actually changed.
 */
package com.prirotor.mdvr.direct.yuntai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider drawn as a box that fills from the bottom. Touching or dragging sets the value
 * (min at the bottom, max at the top) and reports it to the listener.
 */
public class BoxedVertical extends View {

    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVertical boxedVertical, int value);
    }

    private final int mMin = 1;
    private final int mMax = 10;
    /**
     * Starts at the minimum, so before any value is set one step of the box is already filled.
     */
    private int mValue = mMin;
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private OnValuesChangeListener mListener;

    public BoxedVertical(Context context) {
        this(context, null);
    }

    public BoxedVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxedVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.DKGRAY);
        mBackgroundPaint.setAntiAlias(true);
        mProgressPaint = new Paint(mBackgroundPaint);
        mProgressPaint.setColor(Color.WHITE);
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(value, mMax));
        invalidate();
    }

    public void setOnValuesChangeListener(OnValuesChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, mBackgroundPaint);
        // Value 1 fills a tenth of the box and 10 fills all of it; at 200 px height, value 4 fills
        // 80 px.
        float filled = height * (mValue - mMin + 1f) / (mMax - mMin + 1f);
        canvas.drawRect(0, height - filled, width, height, mProgressPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or not yet laid out view ignores touches; the height check also keeps the
        // division below from dividing by zero.
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The box is cut into (max - min + 1) equal steps from the bottom.
                float fromBottom = getHeight() - event.getY();
                // Example at 200 px height: a touch at y = 150 is 50 from the bottom, and 50 * 10
                // / 200 = 2.5 truncates to 2, giving value 3. Touches past either end go out of
                // range and are clamped by setValue.
                int value = mMin + (int) (fromBottom * (mMax - mMin + 1) / getHeight());
                int old = mValue;
                setValue(value);
                if (mListener != null && old != mValue) {
                    mListener.onPointsChanged(this, mValue);
                }
                return true;
        }
        return false;
    }
}
