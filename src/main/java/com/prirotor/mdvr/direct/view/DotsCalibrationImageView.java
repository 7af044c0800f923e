/*
 * An image view that shows a decoded bitmap stretched over the view and lets the user tap up to a
 * set number of points, drawing each as a dot joined to the previous one in tap order, with the
 * fourth point also joined back to the first. In two-point mode the draw pass turns a pair of
 * opposite corners into four rectangle corners, writing them into the shared point list, and
 * previousStep undoes that expansion. The point list, paint colour and changed flag are shared by
 * touch handling, drawing and the public setters. The overlay draws nothing until setImageResource
 * has decoded a bitmap.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class DotsCalibrationImageView extends AppCompatImageView {

    Paint        mPaint;      //画笔
    List<PointF> mPoints;     //坐标点集合
    int          imageWidth  = 0;
    int          imageHeight = 0;

    private int              MAX_POINTS        = 4;
    public static final int  ColorEdit         = Color.RED;
    public static final int  ColorSaved        = Color.GREEN;
    private final       int  DOT_RADIUS        = 6;
    private final       int  LINE_STROKE_WIDTH = 5;

    private boolean enable  = true;
    private boolean changed = false;

    Bitmap drawBitmap;
    float  touchX = 0;
    float  touchY = 0;

    public DotsCalibrationImageView(Context context) {
        this(context, null);
    }

    public DotsCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ColorEdit);
        mPaint.setStyle(Paint.Style.FILL);
        mPoints = new ArrayList<>();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored once the list holds MAX_POINTS entries; in two-point mode the draw
        // pass grows the list to four, which also blocks further taps.
        if (mPoints.size() >= MAX_POINTS) {
            return false;
        }
        // Set for every event accepted below the limit, including moves and ups, not only for the
        // down that adds a point.
        changed = true;
        mPaint.setColor(ColorEdit);
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mPoints.add(new PointF(touchX, touchY));
            invalidate();
            break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBitmap == null || mPoints == null) {
            return;
        }
        // The bitmap is scaled to the measured size, so the stored points are view coordinates,
        // while imageWidth and imageHeight keep the source pixel size.
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawBitmap(drawBitmap, null, rect, mPaint);
        if (!enable) {
            return;
        }
        // The two taps are taken as opposite corners, e.g. (10,20) and (50,80) become
        // (10,20),(50,20),(50,80),(10,80); the list is changed in place, so this runs once, since
        // afterwards its size is four.
        if (MAX_POINTS == 2) {
            if (mPoints.size() == 2) {
                PointF   point1 = mPoints.get(0);
                PointF   point3 = mPoints.get(1);
                PointF   point2 = new PointF(point3.x, point1.y);
                PointF   point4 = new PointF(point1.x, point3.y);
                mPoints.add(1, point2);
                mPoints.add(3, point4);
            }
        }
        for (int i = 0; i < mPoints.size(); i++) {
            PointF point = mPoints.get(i);
            mPaint.setStrokeWidth(1);
            canvas.drawCircle(point.x, point.y, DOT_RADIUS, mPaint);
            // Each point after the first is joined to its predecessor, and the width set here also
            // applies to the closing line drawn at index 3.
            if (i != 0) {
                PointF prePoint = mPoints.get(i - 1);
                mPaint.setStrokeWidth(LINE_STROKE_WIDTH);
                canvas.drawLine(prePoint.x, prePoint.y, point.x, point.y, mPaint);

            }
            // The fourth point closes the shape back to the first point.
            if (i == 3) {
                canvas.drawLine(mPoints.get(0).x, mPoints.get(0).y, point.x, point.y, mPaint);
            }
        }
    }

    public void clearAll() {
        if (mPoints != null) {
            mPoints.clear();
        }
        postInvalidate();
    }

    public void previousStep() {
        if (MAX_POINTS == 2) {
            // Removing index 1 three times keeps only the first corner, e.g. [A,B,C,D] becomes
            // [A]; any other size clears the list.
            if (mPoints.size() == 4) {
                mPoints.remove(1);
                mPoints.remove(1);
                mPoints.remove(1);
            } else {
                mPoints.clear();
            }
        } else {
            if (mPoints.size() >= 1) {
                mPoints.remove(mPoints.size() - 1);
                postInvalidate();
            }
        }
        changed = true;
    }

    /**
     * A failed decode leaves drawBitmap null, which hides the overlay, and keeps the previous
     * image size values.
     */
    public void setImageResource(String filePath) {
        drawBitmap = BitmapFactory.decodeFile(filePath);
        if (drawBitmap == null) {
            return;
        }
        imageWidth = drawBitmap.getWidth();
        imageHeight = drawBitmap.getHeight();
    }

    public void setPaintColor(int colorValue) {
        mPaint.setColor(colorValue);
        postInvalidate();
    }

    public List<PointF> getPoints() {
        return mPoints;
    }

    public void setPoints(List<PointF> points) {
        // The given list itself is stored, so later taps and the two-point expansion change the
        // caller's list; getPoints likewise returns the live list.
        mPoints = points;
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setMaxPoints(int maxPoints) {
        this.MAX_POINTS = maxPoints;
    }

    public void setDrawEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isChanged() {
        return changed;
    }
}
