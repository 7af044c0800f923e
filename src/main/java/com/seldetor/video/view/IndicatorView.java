package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots under the video; the dot of the selected page is filled.
 */
public class IndicatorView extends View {
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCountItem;
    private int mSelectedItem;
    private float mRadius;
    private float mSpace;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mSpace = 10 * density;
        mSelectedPaint.setColor(Color.WHITE);
        mNormalPaint.setColor(Color.GRAY);
    }

    public void setCountItem(int countItem) {
        mCountItem = Math.max(0, countItem);
        if (mSelectedItem >= mCountItem) {
            mSelectedItem = Math.max(0, mCountItem - 1);
        }
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        mSelectedItem = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCountItem * 2 * mRadius + Math.max(0, mCountItem - 1) * mSpace)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCountItem <= 1) {
            return;
        }
        float rowWidth = mCountItem * 2 * mRadius + (mCountItem - 1) * mSpace;
        float x = (getWidth() - rowWidth) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCountItem; i++) {
            canvas.drawCircle(x, y, mRadius, i == mSelectedItem ? mSelectedPaint : mNormalPaint);
            x += 2 * mRadius + mSpace;
        }
    }
}
