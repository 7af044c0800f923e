package com.prirotor.mdvr.direct.c27Calibration;

import android.annotation.SuppressLint;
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
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the C27 camera snapshot stretched to the view, with the calibration dot (red) and the
 * cross point (yellow) on it. The fitter drags either marker; both are kept in image pixels and
 * limited to the image. The view must keep the image's aspect ratio, since image and view
 * coordinates are converted with the width ratio only.
 */
public class C27CalibrationImageView extends AppCompatImageView {

    /**
     * The C27 camera delivers 5MP (2592x1944) snapshots; its calibration is only valid on those.
     */
    private static final int IMAGE_WIDTH_NEEDED = 2592;
    private static final int DOT_RADIUS = 12;
    private static final int CROSS_HALF_SIZE = 30;
    private static final int TOUCH_RADIUS = 60;

    private Paint mPaintDot;
    private Paint mPaintCross;
    private Paint mPaintBitmap;
    private Bitmap drawBitmap;

    private int imageWidth = IMAGE_WIDTH_NEEDED;
    private int imageHeight = 1944;
    private int viewWidth;

    /**
     * Marker positions in image pixels; null until initData.
     */
    private PointF mDotPixel;
    private PointF mCrossPixel;
    private PointF mDragging;

    public C27CalibrationImageView(Context context) {
        this(context, null);
    }

    public C27CalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public C27CalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaintDot = new Paint();
        mPaintDot.setColor(Color.RED);
        mPaintDot.setStyle(Paint.Style.FILL);
        mPaintDot.setAntiAlias(true);
        mPaintCross = new Paint(mPaintDot);
        mPaintCross.setColor(Color.YELLOW);
        mPaintCross.setStrokeWidth(6);
        mPaintBitmap = new Paint();
    }

    /**
     * Loads the snapshot and takes its size as the image size. A snapshot that is not 5MP posts a
     * C27message, which the screen turns into a dialog that closes it.
     */
    public void setImagePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return;
        }
        drawBitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        KLog.e("ai", "C27CalibrationImageView.setImagePath() width = " + imageWidth + " height = " + imageHeight);
        if (imageWidth != IMAGE_WIDTH_NEEDED) {
            MessageEvent.C27message message = new MessageEvent.C27message();
            message.setMessage(String.format(getContext().getString(R.string.bsd_resolution_tip), "5MP"));
            EventBus.getDefault().post(message);
            return;
        }
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Places the markers from the stored entities (image pixels). A missing or zero entity starts
     * at its default place: the dot in the image centre, the cross a quarter of the height below.
     */
    public void initData(C27DotEntity dotEntity, C27DotEntity crossEntity, int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        mDotPixel = toPoint(dotEntity, imageWidth / 2f, imageHeight / 2f);
        mCrossPixel = toPoint(crossEntity, imageWidth / 2f, imageHeight * 3 / 4f);
        postInvalidate();
    }

    private PointF toPoint(C27DotEntity entity, float defaultX, float defaultY) {
        if (entity == null || (entity.getX() == 0 && entity.getY() == 0)) {
            return new PointF(defaultX, defaultY);
        }
        return new PointF(limit(entity.getX(), imageWidth), limit(entity.getY(), imageHeight));
    }

    /**
     * The calibration dot in image pixels, or null before initData.
     */
    public C27DotEntity getC27EntityResult() {
        return mDotPixel == null ? null : new C27DotEntity((int) mDotPixel.x, (int) mDotPixel.y);
    }

    /**
     * The cross point in image pixels, or null before initData.
     */
    public C27DotEntity getCrossDotEntityResult() {
        return mCrossPixel == null ? null : new C27DotEntity((int) mCrossPixel.x, (int) mCrossPixel.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), mPaintBitmap);
        }
        if (mDotPixel == null || viewWidth == 0) {
            return;
        }
        float crossX = toView(mCrossPixel.x);
        float crossY = toView(mCrossPixel.y);
        canvas.drawLine(crossX - CROSS_HALF_SIZE, crossY, crossX + CROSS_HALF_SIZE, crossY, mPaintCross);
        canvas.drawLine(crossX, crossY - CROSS_HALF_SIZE, crossX, crossY + CROSS_HALF_SIZE, mPaintCross);
        canvas.drawCircle(toView(mDotPixel.x), toView(mDotPixel.y), DOT_RADIUS, mPaintDot);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDotPixel == null || viewWidth == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer marker within reach of the finger is picked up.
                float dotDistance = distance(mDotPixel, event);
                float crossDistance = distance(mCrossPixel, event);
                mDragging = null;
                if (Math.min(dotDistance, crossDistance) <= TOUCH_RADIUS) {
                    mDragging = dotDistance <= crossDistance ? mDotPixel : mCrossPixel;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging != null) {
                    mDragging.x = limit(toImage(event.getX()), imageWidth);
                    mDragging.y = limit(toImage(event.getY()), imageHeight);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = null;
                break;
        }
        return true;
    }

    private float distance(PointF imagePoint, MotionEvent event) {
        return (float) Math.hypot(toView(imagePoint.x) - event.getX(), toView(imagePoint.y) - event.getY());
    }

    private static float limit(float value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    private float toView(float imageValue) {
        return imageValue * viewWidth / imageWidth;
    }

    private float toImage(float viewValue) {
        return viewValue * imageWidth / viewWidth;
    }
}
