package com.prirotor.mdvr.direct.c27Calibration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.seldetor.video.entity.MessageEvent;
import com.prirotor.mdvr.direct.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the camera snapshot stretched to the view with the two points of the C27 calibration: the
 * calibration dot (red circle) and the cross point (green cross). The user drags either one; the
 * results are in snapshot pixels.
 */
public class C27CalibrationImageView extends AppCompatImageView {
    private static final int EXPECTED_IMAGE_WIDTH = 1920;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mDrawRect = new RectF();
    private Bitmap mDrawBitmap;
    /** Snapshot size in pixels; replaced by the decoded image's size. */
    private float mImageWidth = 1920;
    private float mImageHeight = 1080;
    private int mViewWidth;
    private int mViewHeight;

    /** Both points in snapshot pixels; null until initData. */
    private PointF mDot;
    private PointF mCross;
    private PointF mDragging;
    private final float mTouchRadius;

    public C27CalibrationImageView(Context context) {
        this(context, null);
    }

    public C27CalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 32 * density;
        mDotPaint.setColor(Color.RED);
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStrokeWidth(3 * density);
        mCrossPaint.setColor(Color.GREEN);
        mCrossPaint.setStrokeWidth(3 * density);
    }

    /**
     * Loads the snapshot. A snapshot that is not 1080p is reported (MessageEvent.C27message), as
     * the calibration needs one.
     */
    public void setImagePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return;
        }
        mDrawBitmap = bitmap;
        mImageWidth = bitmap.getWidth();
        mImageHeight = bitmap.getHeight();
        if (mImageWidth != EXPECTED_IMAGE_WIDTH) {
            MessageEvent.C27message message = new MessageEvent.C27message();
            message.setMessage(getContext().getString(R.string.bsd_resolution_tip, "1080p"));
            EventBus.getDefault().post(message);
        }
        postInvalidate();
    }

    public float getImageWidth() {
        return mImageWidth;
    }

    public float getImageHeight() {
        return mImageHeight;
    }

    /**
     * Places the points read from the device; a missing point (or 0,0) starts at the centre of the
     * snapshot. w and h are the view's size.
     */
    public void initData(C27DotEntity dotEntity, C27DotEntity crossEntity, int w, int h) {
        mViewWidth = w;
        mViewHeight = h;
        mDot = toPoint(dotEntity);
        mCross = toPoint(crossEntity);
        postInvalidate();
    }

    private PointF toPoint(C27DotEntity entity) {
        if (entity == null || (entity.getX() == 0 && entity.getY() == 0)) {
            return new PointF(mImageWidth / 2, mImageHeight / 2);
        }
        return new PointF(entity.getX(), entity.getY());
    }

    public C27DotEntity getC27EntityResult() {
        return mDot == null ? null : new C27DotEntity(Math.round(mDot.x), Math.round(mDot.y));
    }

    public C27DotEntity getCrossDotEntityResult() {
        return mCross == null ? null : new C27DotEntity(Math.round(mCross.x), Math.round(mCross.y));
    }

    private float toViewX(float imageX) {
        return imageX * getViewWidth() / mImageWidth;
    }

    private float toViewY(float imageY) {
        return imageY * getViewHeight() / mImageHeight;
    }

    private int getViewWidth() {
        return mViewWidth > 0 ? mViewWidth : getWidth();
    }

    private int getViewHeight() {
        return mViewHeight > 0 ? mViewHeight : getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawBitmap != null) {
            mDrawRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawBitmap(mDrawBitmap, null, mDrawRect, null);
        }
        if (mDot != null) {
            canvas.drawCircle(toViewX(mDot.x), toViewY(mDot.y), mTouchRadius / 2, mDotPaint);
        }
        if (mCross != null) {
            float x = toViewX(mCross.x);
            float y = toViewY(mCross.y);
            float arm = mTouchRadius / 2;
            canvas.drawLine(x - arm, y, x + arm, y, mCrossPaint);
            canvas.drawLine(x, y - arm, x, y + arm, mCrossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDot == null || getViewWidth() == 0 || getViewHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = nearest(event.getX(), event.getY());
                if (mDragging != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging != null;
            case MotionEvent.ACTION_MOVE:
                if (mDragging != null) {
                    float x = Math.max(0, Math.min(getViewWidth(), event.getX()));
                    float y = Math.max(0, Math.min(getViewHeight(), event.getY()));
                    mDragging.set(x * mImageWidth / getViewWidth(), y * mImageHeight / getViewHeight());
                    invalidate();
                }
                return true;
            default:
                mDragging = null;
                return true;
        }
    }

    /** The point within reach of the touch, the closer one if both are. */
    private PointF nearest(float x, float y) {
        float dotDistance = distance(mDot, x, y);
        float crossDistance = mCross == null ? Float.MAX_VALUE : distance(mCross, x, y);
        float min = Math.min(dotDistance, crossDistance);
        if (min > mTouchRadius) {
            return null;
        }
        return min == dotDistance ? mDot : mCross;
    }

    private float distance(PointF point, float x, float y) {
        return (float) Math.hypot(toViewX(point.x) - x, toViewY(point.y) - y);
    }
}
