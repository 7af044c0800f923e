package com.prirotor.mdvr.direct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Calibration points drawn over a captured frame in a CommonCalibrateImageView. The points are
 * kept in image coordinates (the frame's resolution, or the one given to setImagePath) and shown
 * scaled to the view; a touch drags the nearest point. Subclasses add the rules of their
 * calibration (how many points, what is drawn between them).
 */
public abstract class BaseCalibrationManager {

    /** How far from a point, in view pixels, a touch still grabs it. */
    protected static final float TOUCH_RADIUS = 60f;
    protected static final float POINT_RADIUS = 10f;
    protected static final float LINE_WIDTH = 4f;

    protected CommonCalibrateImageView mView;
    protected Bitmap drawBitmap;
    protected float imageWidth;
    protected float imageHeight;
    protected int viewWidth;
    protected int viewHeight;
    /** Points in image coordinates. */
    protected final ArrayList<Point> mPoints = new ArrayList<>();
    /** Whether the last point is joined back to the first. */
    protected boolean isClosed;
    protected Paint mPointPaint;
    protected Paint mLinePaint;
    private int mTouchedIndex = -1;

    public Bitmap getDrawBitmap() {
        return drawBitmap;
    }

    /** Called by the view when it takes this manager. */
    public void initPaint() {
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(Color.RED);
        mPointPaint.setStyle(Paint.Style.FILL);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.YELLOW);
        mLinePaint.setStrokeWidth(LINE_WIDTH);
    }

    /**
     * Loads the captured frame and attaches this manager to the view. width and height give the
     * coordinate space of the points (e.g. 1920 x 1080); 0 uses the frame's own size.
     */
    public void setImagePath(CommonCalibrateImageView view, String filePath, int width, int height) {
        mView = view;
        if (!TextUtils.isEmpty(filePath)) {
            drawBitmap = BitmapFactory.decodeFile(filePath);
        }
        if (width > 0 && height > 0) {
            imageWidth = width;
            imageHeight = height;
        } else if (drawBitmap != null) {
            imageWidth = drawBitmap.getWidth();
            imageHeight = drawBitmap.getHeight();
        }
        view.setManager(this);
        view.postInvalidate();
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    /**
     * Sets the points (image coordinates) and the view's size in pixels, and redraws.
     */
    public void initData(List<Point> points, int viewWidth, int viewHeight, boolean isClosed) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.isClosed = isClosed;
        mPoints.clear();
        for (Point point : points) {
            mPoints.add(new Point(point));
        }
        invalidate();
    }

    /** The points as they are now, in image coordinates. */
    public ArrayList<Point> getResultPointList() {
        ArrayList<Point> result = new ArrayList<>();
        for (Point point : mPoints) {
            result.add(new Point(point));
        }
        return result;
    }

    public void onDraw(Canvas canvas) {
        if (canvas == null || mPoints.isEmpty() || imageWidth == 0 || imageHeight == 0) {
            return;
        }
        int size = mPoints.size();
        int lines = isClosed && size > 2 ? size : size - 1;
        for (int i = 0; i < lines; i++) {
            Point from = mPoints.get(i);
            Point to = mPoints.get((i + 1) % size);
            canvas.drawLine(toViewX(from.x), toViewY(from.y), toViewX(to.x), toViewY(to.y), mLinePaint);
        }
        for (Point point : mPoints) {
            canvas.drawCircle(toViewX(point.x), toViewY(point.y), POINT_RADIUS, mPointPaint);
        }
    }

    public void onTouch(MotionEvent event) {
        if (event == null || imageWidth == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchedIndex = findNearestPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchedIndex >= 0) {
                    Point point = mPoints.get(mTouchedIndex);
                    point.x = clamp(Math.round(event.getX() * imageWidth / viewWidth), (int) imageWidth);
                    point.y = clamp(Math.round(event.getY() * imageHeight / viewHeight), (int) imageHeight);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                break;
            default:
                break;
        }
    }

    protected float toViewX(int x) {
        return x * viewWidth / imageWidth;
    }

    protected float toViewY(int y) {
        return y * viewHeight / imageHeight;
    }

    protected void invalidate() {
        if (mView != null) {
            mView.postInvalidate();
        }
    }

    private int findNearestPoint(float x, float y) {
        int nearest = -1;
        float nearestDistance = TOUCH_RADIUS;
        for (int i = 0; i < mPoints.size(); i++) {
            Point point = mPoints.get(i);
            float distance = (float) Math.hypot(toViewX(point.x) - x, toViewY(point.y) - y);
            if (distance <= nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
