/*
 * A SurfaceView for one video channel that sizes itself to 16:9 inside its measure spec and tracks
 * pinch-zoom and pan. The zoom and pan state lives in the transform of an offscreen Canvas over a
 * bitmap the size of the content area. The scale listener scales that canvas, and checkMoveBounds
 * and checkScaleBounds translate it, reading its clip bounds to keep the visible window inside the
 * view. While a zoom or pan is active the view asks its parent and grandparent not to intercept
 * touches. When its surface is created it posts the channel number on the default EventBus.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.decode.NativeSurfaceView;

import org.greenrobot.eventbus.EventBus;

public class IPCVideoView extends NativeSurfaceView {

    private static final String TAG = "IPCVideoViewD";
    private static final boolean DEBUG = true;


    /**
     * mTempCanvas is the holder of the zoom/pan matrix; onSizeChanged replaces both fields, which
     * resets that matrix, and recycle clears them, after which every bounds check returns early.
     */
    private Bitmap mTempBitmap;
    private Canvas mTempCanvas;
    private int mChannel;
    private boolean isIPC;
    private RectF mContentInLayoutRectF;//view 在布局中的实际内容
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Pivot for every scale call, set to half the full view size (not the padded content area) in
     * onSizeChanged.
     */
    private int mCenterX;
    private int mCenterY;

    //保存放大后的尺寸
    private float mScaleWidth;
    /**
     * Both fields start at the view size and are multiplied by each pinch factor. For example, a
     * width of 800 after factors 1.5 then 1.2 becomes 1440. A value above the view size means
     * zoomed in, which is the only state in which checkMoveBounds pans.
     */
    private float mScaleHeight;
    /**
     * Padding-inset area of the view. Its truncated size becomes the offscreen bitmap size.
     */
    private RectF mContentRectF = new RectF();
    /**
     * Target width-to-height ratio enforced in onMeasure.
     */
    private final float ratio = 16f / 9f;

    public IPCVideoView(Context context) {
        super(context);
        init(null, 0);
    }

    public IPCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public IPCVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The view registers itself as its own SurfaceHolder callback, so surfaceCreated below runs
     * and posts the channel event.
     */
    private void init(AttributeSet attrs, int defStyle) {
        initScaleGestureDetector();
        getHolder().addCallback(this);

    }

    private void initScaleGestureDetector() {
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new MyOnScaleGestureListener());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // IllegalArgumentException from the superclass's touch handling is printed and swallowed,
        // so the scale detector on the next line still receives every event.
        try {
            super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Feeding every event here drives MyOnScaleGestureListener; a single finger produces no
        // scale callbacks.
        mScaleGestureDetector.onTouchEvent(event);
        // Always returns false, so the gesture goes on to IPCVideoLayout, which drags the views.
        return false;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d(TAG, "channel:" + (mChannel + 1) + " onSizeChanged()");
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change so the bitmap tracks the padded area; the zoom state is
        // rebuilt from scratch below.
        mContentRectF.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mCenterX = (getWidth() / 2);
        mCenterY = (getHeight() / 2);
        // Resetting to the full size, together with the new canvas below, drops any zoom that was
        // active before the resize.
        mScaleWidth = getWidth();
        mScaleHeight = getHeight();
        // A zero or negative content size keeps the previous bitmap and canvas rather than
        // creating an empty bitmap.
        if (mContentRectF.width() > 0 && mContentRectF.height() > 0) {
            mTempBitmap = Bitmap.createBitmap((int) mContentRectF.width(), (int) mContentRectF.height(), Bitmap.Config.RGB_565);
            mTempCanvas = new Canvas(mTempBitmap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG, "channel:" + (mChannel + 1) + " onLayout()");
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "channel:" + (mChannel + 1) + " onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MATCH_PARENT (-1) serves as a marker for an unspecified dimension; such a side keeps the
        // size chosen by super.onMeasure and skips the ratio fit.
        int wSpecModeh = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        if (wSpecModeh == MeasureSpec.UNSPECIFIED) {
            wSpecSize = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int hSpecModeh = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hSpecModeh == MeasureSpec.UNSPECIFIED) {
            hSpecSize = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Only when both sides are bounded (AT_MOST and EXACTLY are treated alike) is the spec
        // fitted to 16:9.
        if (wSpecSize != ViewGroup.LayoutParams.MATCH_PARENT && hSpecSize != ViewGroup.LayoutParams.MATCH_PARENT) {
            float specRatio = (wSpecSize * 1.0f) / hSpecSize;
            // Only the longer side is trimmed, so the view never grows past its spec. With
            // 1000x500, specRatio = 2.0 > 1.78 and the width becomes (int)(500 * 16 / 9) = 888. With
            // 800x600, specRatio = 1.33 and the height becomes (int)(800 / 1.78) = 450.
            if (specRatio > ratio) {
                //width-height=height*ratio-height
                wSpecSize = (int) (hSpecSize * ratio);
            } else if (specRatio < ratio) {
                //height-width=width/ratio-width
                hSpecSize = (int) (wSpecSize / ratio);
            }
        }

        // A marked side falls back to super's measured size; otherwise the fitted size is used.
        setMeasuredDimension(wSpecSize == ViewGroup.LayoutParams.MATCH_PARENT ? getMeasuredWidth() : wSpecSize,
                hSpecSize == ViewGroup.LayoutParams.MATCH_PARENT ? getMeasuredHeight() : hSpecSize);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int mChannel) {
        this.mChannel = mChannel;
    }


    public RectF getContentInLayoutRectF() {
        return mContentInLayoutRectF;
    }

    public void setContentInLayoutRectF(RectF mContentInLayoutRectF) {
        this.mContentInLayoutRectF = mContentInLayoutRectF;
    }

    /**
     * Called when a zoom or pan starts so the two ancestors above do not steal the gesture, for
     * example the layout that drags the views.
     */
    public void disallowInterceptTouchEventByViewParent() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            ViewParent grandParent = parent.getParent();
            if (grandParent != null) {
                grandParent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Counterpart to the method above: it lets the parent and grandparent intercept touches again.
     */
    public void allowInterceptTouchEventByViewParent() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            ViewParent grandParent = parent.getParent();
            if (grandParent != null) {
                grandParent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * Pans the zoomed canvas by a scroll step, clamped so the visible window does not pass the
     * view edges. The step is split by the signs of the two distances into four direction
     * branches. In each branch, one edge, the other edge, both edges or neither may already be
     * reached, and only the free axes move.
     */
    public synchronized void checkMoveBounds(float distanceX, float distanceY) {
        // Nothing pans at the unzoomed size, so a scroll at scale 1 has no effect here.
        if (mScaleWidth > getWidth() || mScaleHeight > getHeight()) {
            // The clip bounds are in the canvas's transformed coordinates, so after zooming they
            // give the visible window. Translating by -d moves that window by +d. The distances
            // follow GestureDetector's previous-minus-current convention. A step of exactly zero
            // on an axis is handled by the first branch whose sign test it passes.
            Rect rect = new Rect();
            if (mTempCanvas == null) return;
            if (!mTempCanvas.getClipBounds(rect)) return;

            //move the canvas by distanceX,distanceY without crossing the view bounds
            if (distanceX >= 0 && distanceY >= 0) {//左上角
                if (DEBUG)
                    Log.d(TAG, "onScroll():左上角移动");
                boolean isArrivedRightBoundary = rect.right >= getWidth();
                boolean isArrivedBottomBoundary = rect.bottom >= getHeight();

                // With both edges already reached, neither the canvas nor the interception flag is
                // touched.
                if (isArrivedRightBoundary && isArrivedBottomBoundary) {
                    //到达右边界,下边界
                } else if (isArrivedRightBoundary) {
                    //到达右边界
                    disallowInterceptTouchEventByViewParent();
                    // max is the room left below the window. For example, with a height of 450, a
                    // rect.bottom of 440 and a distanceY of 30, max is 10, so distanceY becomes 10
                    // and the window bottom lands exactly on 450.
                    int max = getHeight() - rect.bottom;
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(0, -distanceY);
                } else if (isArrivedBottomBoundary) {
                    //到达下部边界
                    disallowInterceptTouchEventByViewParent();
                    int max = getWidth() - rect.right;
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, 0);
                } else {
                    //没有达到右边界和下部边界
                    disallowInterceptTouchEventByViewParent();
                    // The same clamp is applied to each axis separately, so one axis can stop at
                    // its edge while the other still moves by the full step.
                    int max = 0;
                    max = getWidth() - rect.right;
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = max;
                    }
                    max = getHeight() - rect.bottom;
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, -distanceY);
                }
            } else if (distanceX >= 0 && distanceY <= 0) {//左下角
                if (DEBUG)
                    Log.d(TAG, "onScroll():左下角移动");
                boolean isArrivedRightBoundary = rect.right >= getWidth();
                boolean isArrivedTopBoundary = rect.top <= 0;

                if (isArrivedRightBoundary && isArrivedTopBoundary) {
                    //到达右边界,顶部边界
                } else if (isArrivedRightBoundary) {
                    //到达右边界
                    disallowInterceptTouchEventByViewParent();
                    // Moving toward the top, the room left is rect.top, so the step is clamped to
                    // -rect.top and the window top lands on 0.
                    int max = rect.top;
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = -max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(0, -distanceY);
                } else if (isArrivedTopBoundary) {
                    //到达顶部边界
                    disallowInterceptTouchEventByViewParent();
                    int max = getWidth() - rect.right;
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, 0);

                } else {
                    //没有达到右边界和顶部边界
                    disallowInterceptTouchEventByViewParent();
                    int max = 0;
                    max = getWidth() - rect.right;
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = max;
                    }
                    max = rect.top;
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = -max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, -distanceY);


                }
            } else if (distanceX <= 0 && distanceY >= 0) {//右上角
                if (DEBUG)
                    Log.d(TAG, "onScroll():右上角移动");
                boolean isArrivedLeftBoundary = false;
                if (rect.left <= 0) {
                    if (DEBUG)
                        Log.d(TAG, "onScroll():到达左边界");
                    isArrivedLeftBoundary = true;
                }
                boolean isArrivedBottomBoundary = false;
                if (rect.bottom >= getHeight()) {
                    if (DEBUG)
                        Log.d(TAG, "onScroll():到达底部边界");
                    isArrivedBottomBoundary = true;
                }


                if (isArrivedLeftBoundary && isArrivedBottomBoundary) {
                    //到达左边界,底部边界
                } else if (isArrivedLeftBoundary) {
                    //到达左边界
                    disallowInterceptTouchEventByViewParent();
                    int max = getHeight() - rect.bottom;

                    if (DEBUG)
                        Log.d(TAG, "onScroll() max:" + max + "," + distanceY);
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(0, -distanceY);
                } else if (isArrivedBottomBoundary) {
                    //到达底部边界
                    disallowInterceptTouchEventByViewParent();
                    // Moving toward the left, the room left is rect.left. For example, with a
                    // rect.left of 15 and a distanceX of -40, distanceX becomes -15 and
                    // translate(15, 0) puts the window's left edge at 0.
                    int max = rect.left;
                    if (DEBUG)
                        Log.d(TAG, "onScroll() left max:" + max + "," + distanceX);
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = -max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, 0);
                } else {
                    if (DEBUG)
                        Log.d(TAG, "没有达到左边界和顶部边界");
                    //没有达到左边界和底部边界
                    disallowInterceptTouchEventByViewParent();
                    int max = rect.left;
                    if (DEBUG)
                        Log.d(TAG, "onScroll() left max:" + max + "," + distanceX);
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = -max;
                    }
                    max = getHeight() - rect.bottom;
                    if (DEBUG)
                        Log.d(TAG, "onScroll() bottom max:" + max + "," + distanceY);
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, -distanceY);
                }
            } else if (distanceX <= 0 && distanceY <= 0) {//右下角
                if (DEBUG)
                    Log.d(TAG, "onScroll():右下角移动");
                boolean isArrivedLeftBoundary = false;
                if (rect.left <= 0) isArrivedLeftBoundary = true;
                boolean isArrivedTopBoundary = false;
                if (rect.top <= 0) isArrivedTopBoundary = true;

                // Both the left and top edges are reached, so this step does not move the canvas.
                if (isArrivedLeftBoundary && isArrivedTopBoundary) {
                    //到达左边界,顶部边界
                } else if (isArrivedLeftBoundary) {
                    //到达左边界
                    disallowInterceptTouchEventByViewParent();
                    int max = rect.top;
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = -max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(0, -distanceY);
                } else if (isArrivedTopBoundary) {
                    //到达顶部边界
                    disallowInterceptTouchEventByViewParent();
                    int max = rect.left;
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = -max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, 0);
                } else {
                    //没有达到左边界和顶部边界
                    disallowInterceptTouchEventByViewParent();
                    int max = rect.left;
                    if (Math.abs(Math.round(distanceX)) >= Math.abs(max)) {
                        distanceX = -max;
                    }
                    max = rect.top;
                    if (Math.abs(Math.round(distanceY)) >= Math.abs(max)) {
                        distanceY = -max;
                    }
                    if (mTempCanvas != null)
                        mTempCanvas.translate(-distanceX, -distanceY);
                }
            }

        }
    }

    /**
     * Run after a pinch that ends zoomed in: it shifts the canvas so the visible window no longer
     * lies outside 0..width and 0..height. Each edge is tested against the bounds read once at the
     * start.
     */
    public synchronized void checkScaleBounds() {
        Rect rect = new Rect();
        if (mTempCanvas == null) return;
        if (!mTempCanvas.getClipBounds(rect)) return;
        // A negative rect.left, say -20, gives translate(-20, 0), which moves the window by +20,
        // so its left edge becomes 0.
        if (rect.left < 0) {
            if (mTempCanvas != null)
                mTempCanvas.translate(rect.left, 0);
        }
        if (rect.top < 0) {
            if (mTempCanvas != null)
                mTempCanvas.translate(0, rect.top);
        }
        // Overshoot past the right edge, for example a right of 830 on an 800-wide view, gives
        // translate(30, 0), which pulls the window back by 30.
        if (rect.right > getWidth()) {
            if (mTempCanvas != null)
                mTempCanvas.translate(rect.right - getWidth(), 0);
        }
        if (rect.bottom > getHeight()) {
            if (mTempCanvas != null)
                mTempCanvas.translate(0, rect.bottom - getHeight());
        }
    }

    /**
     * A gesture listener whose onScroll passes the scroll distances to checkMoveBounds; its other
     * callbacks only log and defer to the default behaviour.
     */
    private class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (DEBUG)
                Log.d(TAG, "onFling()");
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (DEBUG)
                Log.d(TAG, "onScroll(" + distanceX + "," + distanceY + ")");
            Rect rect = new Rect();
            mTempCanvas.getClipBounds(rect);
            checkMoveBounds(distanceX, distanceY);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (DEBUG)
                Log.d(TAG, "onDoubleTap()");
            return super.onDoubleTap(e);
        }
    }

    /**
     * Frees the offscreen bitmap and drops the canvas. Zoom and pan checks do nothing until
     * onSizeChanged creates a new pair.
     */
    public void recycle() {
        if (mTempBitmap != null) {
            mTempBitmap.recycle();
            mTempBitmap = null;
        }
        mTempCanvas = null;
    }

    /**
     * Marks the channel as selected by swapping the background drawable; restoreDefaultFrameColor
     * swaps it back.
     */
    public void setSelectedFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg);
    }

    public void restoreDefaultFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg_default);
    }

    public boolean isIPC() {
        return isIPC;
    }

    public void setIPC(boolean IPC) {
        isIPC = IPC;
    }

    /**
     * Applies pinch zoom to the offscreen canvas around the view centre. On release it either
     * snaps back to the unzoomed state or pulls the zoomed window back inside the view.
     */
    private class MyOnScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // The canvas scale compounds with earlier pinches, and mScaleWidth/mScaleHeight below
            // keep the same running product in pixels.
            if (mTempCanvas != null)
                mTempCanvas.scale(detector.getScaleFactor(), detector.getScaleFactor(), mCenterX, mCenterY);
            mScaleWidth = mScaleWidth * scaleFactor;
            mScaleHeight = mScaleHeight * scaleFactor;
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Claims the gesture at the start of a pinch so the parents do not treat two fingers
            // as a drag.
            disallowInterceptTouchEventByViewParent();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Releasing at or below the original width undoes the whole zoom; otherwise only the
            // bounds are corrected.
            if (mScaleWidth <= getWidth()) {
                if (mTempCanvas != null) {
                    // Multiplying by size over running size cancels the accumulated factor. For
                    // example, a running width of 640 on an 800-wide view gives a factor of 1.25,
                    // back to 1.0.
                    mTempCanvas.scale(getWidth() / mScaleWidth, getHeight() / mScaleHeight, mCenterX, mCenterY);
                    Rect rect = new Rect();
                    mTempCanvas.getClipBounds(rect);
                    // After the scale is reset, the window may still be offset from the pan.
                    // Translating by its left and top moves it back to the origin.
                    mTempCanvas.translate(rect.left, rect.top);
                }
                mScaleWidth = getWidth();
                mScaleHeight = getHeight();
            } else {
                // Zoomed in, so the pan is clamped to the view edges and the zoom is kept.
                checkScaleBounds();
            }

        }
    }

    /**
     * ============================  callback   ===================================================================
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // Posted on every surface creation with the current channel, so setChannel must be called
        // before the surface appears for the event to carry the right number.
        EventBus.getDefault().post(new MessageEvent.ChannelMsgEvent(mChannel));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }
}
