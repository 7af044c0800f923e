/*
 * Button that draws a horizontal pill-shaped bar near its bottom edge, on top of its normal
 * rendering, to show that a date has video. The bar is drawn only when the video type is not
 * NO_VIDEO, and its color comes from setVideoColor; both setters request a redraw.
 */
package com.prirotor.mdvr.direct.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class ButtonOfDate extends Button {

    public static final int NO_VIDEO = 0;
    public static final int NORMAL = 1; // 普通视频
    public static final int ALARM = 2; // 报警视频
    public static final int LOCK = 3; // 锁定视频

    /**
     * Starts at 0, which equals NO_VIDEO, so nothing is drawn until setVideoType is called with
     * another value.
     */
    private int mVideoType;
    private int mVideoColor;
    private Paint mPaint;

    public ButtonOfDate(Context context) {
        super(context);
        init();
    }

    public ButtonOfDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonOfDate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the fill paint exists before the first onDraw.
     */
    public void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // 无视频时不绘制该条线段
        if (mVideoType == NO_VIDEO) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // The bar is one tenth of the height tall and half the width wide, centred horizontally
        // and raised one bar height above the bottom. For example, 100 x 50 px gives heightPx 5,
        // widthPx 50, left 25, right 75, top 40 and bottom 45.
        int heightPx = height / 10;
        int widthPx = width / 2;

        int left = (width - widthPx) / 2;
        int top = height - heightPx * 2;
        int right = left + widthPx;
        int bottom = top + heightPx;

        // For any other non-zero type the paint keeps its previous color, which is the Paint
        // default until setVideoColor has been applied.
        if (mVideoType == NORMAL || mVideoType == ALARM || mVideoType == LOCK) {

            mPaint.setColor(mVideoColor);
        }


        // Sweeping 180 degrees from 90 fills the left half of a circle centred on the bar's left
        // end, rounding that end. With the example, heightPx / 2 is the integer 2, so the cap box
        // is 4 px wide and 5 px tall.
        canvas.drawArc(
                new RectF(left - heightPx / 2, top, left + heightPx / 2, bottom),
                90.0F, 180.0F, true, mPaint);// 圆弧
        canvas.drawRect(new RectF(left, top, right, bottom), mPaint);
        // A negative sweep from 90 fills the right half, rounding the right end the same way.
        canvas.drawArc(new RectF(right - heightPx / 2, top, right + heightPx
                / 2, bottom), 90.0F, -180.0F, true, mPaint);// 圆弧
    }

    /**
     * postInvalidate lets this be called from a non-UI thread; the new color shows on the next
     * draw.
     */
    public void setVideoColor(int color) {
        this.mVideoColor = color;
        postInvalidate();
    }

    public void setVideoType(int type) {
        this.mVideoType = type;
        postInvalidate();
    }
}
