package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.ViewParent;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.socks.library.KLog;
import com.symetia.decode.NativeSurfaceView;
import com.prirotor.mdvr.direct.listener.OnSlideListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The surface one channel's video stream is drawn into. The SDK draws into it, so it is a
 * NativeSurfaceView (PreviewImpl and PlayBackImpl cast it, and arrays of it, to that type).
 * A tap reports the channel as focused, a double tap asks to switch between single and group
 * view, and when scalable a pinch zooms the picture (a double tap on a zoomed picture resets it).
 * Surface creation is announced on the EventBus with the channel, so the owner can open the stream.
 */
public class VideoSurfaceView extends NativeSurfaceView {
    private static final String TAG = "VideoSurfaceView";
    private static final float MAX_SCALE = 4f;

    private int mChannel;
    private VideoFrameType mVideoFrameType = VideoFrameType.GROUP;
    private boolean mScalable = true;
    private float mScale = 1f;

    private OnVideoFrameDoubleTapListener mVideoFrameDoubleTapListener;
    private OnVideoFrameFocusListener mVideoFrameFocusListener;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    public VideoSurfaceView(Context context) {
        super(context);
        init();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    public void setVideoFrameType(VideoFrameType videoFrameType) {
        mVideoFrameType = videoFrameType;
    }

    public VideoFrameType getVideoFrameType() {
        return mVideoFrameType;
    }

    /**
     * With false, pinch zoom is off and a zoomed picture goes back to its normal size.
     */
    public void setScalable(boolean scalable) {
        mScalable = scalable;
        if (!scalable) {
            resetZoom();
        }
    }

    public void setVideoFrameDoubleTapListener(OnVideoFrameDoubleTapListener l) {
        mVideoFrameDoubleTapListener = l;
    }

    public void setVideoFrameFocusListener(OnVideoFrameFocusListener l) {
        mVideoFrameFocusListener = l;
    }

    public void setSelectedFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg);
    }

    public void restoreDefaultFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg_default);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScalable) {
            mScaleGestureDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private boolean isZoomed() {
        return mScale > 1f;
    }

    private void resetZoom() {
        boolean wasZoomed = isZoomed();
        mScale = 1f;
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0);
        setTranslationY(0);
        if (wasZoomed) {
            notifyZoom(false);
        }
    }

    /**
     * Keeps the zoomed picture covering its own box: it may move at most by the part that sticks
     * out on each side.
     */
    private void panBy(float dx, float dy) {
        float maxX = getWidth() * (mScale - 1f) / 2f;
        float maxY = getHeight() * (mScale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - dy)));
    }

    /**
     * The owner that also handles page slides (OnSlideListener) stops sliding pages while the
     * picture is zoomed, so a drag pans the picture instead.
     */
    private void notifyZoom(boolean zoomed) {
        if (mVideoFrameDoubleTapListener instanceof OnSlideListener) {
            ((OnSlideListener) mVideoFrameDoubleTapListener).onZoomView(zoomed);
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mVideoFrameFocusListener != null) {
                mVideoFrameFocusListener.onVideoFrameFocusListener(mChannel);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isZoomed()) {
                resetZoom();
                return true;
            }
            if (mVideoFrameDoubleTapListener != null) {
                mVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(mChannel);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isZoomed()) {
                return false;
            }
            disallowParentIntercept(true);
            panBy(distanceX, distanceY);
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            disallowParentIntercept(true);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean wasZoomed = isZoomed();
            mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
            setScaleX(mScale);
            setScaleY(mScale);
            panBy(0, 0);
            if (!wasZoomed && isZoomed()) {
                notifyZoom(true);
            } else if (wasZoomed && !isZoomed()) {
                notifyZoom(false);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (!isZoomed()) {
                resetZoom();
                disallowParentIntercept(false);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        KLog.e(TAG, "surfaceCreated channel " + mChannel);
        EventBus.getDefault().post(new MessageEvent.ChannelMsgEvent(mChannel));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        EventBus.getDefault().post(new MessageEvent.SurfaceChangedEvent(mChannel));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }

    public interface OnVideoFrameDoubleTapListener {
        void onVideoFrameDoubleTapListener(int channel);
    }

    public interface OnVideoFrameFocusListener {
        void onVideoFrameFocusListener(int channel);
    }
}
