package com.prirotor.mdvr.direct.yuntai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider drawn as a rounded box filled from the bottom up to its value (0 to 100);
 * touching or dragging in the box sets the value.
 */
public class BoxedVertical extends View {
    private static final int MAX = 100;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mValue = MAX / 2;

    public BoxedVertical(Context context) {
        this(context, null);
    }

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setColor(Color.LTGRAY);
        mFillPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBoxPaint);
        canvas.save();
        canvas.clipRect(0, getHeight() * (1 - mValue / (float) MAX), getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                mValue = Math.round(MAX * (1 - Math.max(0, Math.min(getHeight(), event.getY())) / getHeight()));
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
