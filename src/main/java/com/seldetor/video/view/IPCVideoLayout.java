/*
 * Arranges child IPCVideoView cells in a square grid sized by the channel count and lets the user
 * long-press one camera cell and drag it onto another to swap them. onTouchEvent tracks the touch
 * focus and schedules a long-press message on GestureHadler; when it fires, onDown creates a
 * floating overlay copy of the pressed cell, onDrag moves it and highlights the cell under the
 * finger, and onUp swaps the two cells' channel, tag and stream surfaces. setChannel must run
 * before layout, since onLayout, onUp and switchSurfaceView rely on mChannel and mPreview.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.seldetor.video.entity.IPCEntity;
import com.seldetor.video.utils.IPCManager;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.sdk2.biz.PreviewImpl;

/**
 * The layout keeps a 16:9 shape and places each child by hand in onLayout rather than through
 * RelativeLayout rules.
 */
public class IPCVideoLayout extends RelativeLayout {

    private static final String TAG = "IPCVideoLayout";

    private static final boolean DEBUG = true;

    /**
     * Source is the long-pressed cell, dest the cell currently highlighted under the finger, and
     * overlay the temporary view that follows the finger; all three are reset in onUp.
     */
    private IPCVideoView mSourceVideoView;
    private IPCVideoView mDestVideoView;
    private IPCVideoView mOverlayVideoView;

    /**
     * Private copy from MotionEvent.obtain, kept so the delayed long-press can still read the down
     * position; the previous copy is recycled on each new ACTION_DOWN.
     */
    private MotionEvent mCurrentDownEvent;

    /**
     * Stored squared so the move check can compare it with a squared distance and skip a square
     * root.
     */
    private int mTouchSlopSquare;

    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    private Handler mHadler;

    private static final int LONG_PRESS = 1;

    private static final int DRAG_DROP = 2;

    /**
     * Last focus is updated as the drag advances; down focus stays where the gesture or pointer
     * change began and is used for the slop test.
     */
    private float mLastFocusX;
    private float mLastFocusY;

    private float mDownFocusX;
    private float mDownFocusY;

    private boolean mIsDrag;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Target width-to-height shape enforced by onMeasure.
     */
    private final float ratio = 16.0f/9.0f;

    private int mChannel;

    private IPreview mPreview;

    public IPCVideoLayout(Context context) {
        super(context);
        init();
    }

    public IPCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IPCVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHadler = new GestureHadler();
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int touchSlop = configuration.getScaledTouchSlop();
        mTouchSlopSquare = touchSlop * touchSlop;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The grid side is the rounded-up square root of the channel count; for 5 channels sqrt is
        // about 2.24, so a 3x3 grid is used and each cell is a third of the width and height.
        double ratioX = Math.sqrt(mChannel);

        int widthSquare = (int) Math.ceil(ratioX);

        mVideoWidth = this.getWidth() / widthSquare;
        mVideoHeight = this.getHeight() / widthSquare;

        for (int i = 0; i < widthSquare; i++) {
            for (int j = 0; j < widthSquare; j++) {
                int index = i * widthSquare + j;
                // Cells fill row by row; with 5 channels the sixth slot (index 5) ends the layout,
                // leaving the rest of the grid empty.
                if (index >= mChannel) {
                    return;
                }
                IPCVideoView IPCVideoView = (IPCVideoView)getChildAt(index);
                if (IPCVideoView == null) {
                    continue;
                }
                int left = j * mVideoWidth + getPaddingLeft();
                int top = i * mVideoHeight + getPaddingTop();
                int right = left + mVideoWidth;
                int bottom = top + mVideoHeight;

                IPCVideoView.setLeft(left);
                IPCVideoView.setTop(top);
                IPCVideoView.setRight(right);
                IPCVideoView.setBottom(bottom);

                // This stored rectangle, not the view's own bounds, is what hit-testing in
                // queryIPCViewByCoordinate and onDrag uses.
                IPCVideoView.setContentInLayoutRectF(new RectF(left, top, right, bottom));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // -1 marks an unbounded side so the size super.onMeasure chose is kept for it.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            widthSpecSize = -1;
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec );

        if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            heightSpecSize = -1;
        }
        if (widthSpecSize == -1 || heightSpecSize == -1) {

        } else {
            float specRatio = ((float) widthSpecSize / (float) heightSpecSize);

            // The longer side is shrunk to fit 16:9; a 1200x600 spec gives ratio 2.0, above 1.78,
            // so width becomes 600 * 16/9 = 1066.
            if (specRatio > ratio) {
                widthSpecSize = (int) (heightSpecSize * ratio);
            } else if (specRatio < ratio) {
                heightSpecSize = (int) (widthSpecSize / ratio);
            }
        }

        setMeasuredDimension(widthSpecSize == -1 ? getMeasuredWidth() : widthSpecSize,
                heightSpecSize == -1 ? getMeasuredHeight() : heightSpecSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // On ACTION_POINTER_UP the lifting pointer is excluded from the average, so the divisor is
        // count - 1, which stays at least 1 because a pointer-up always has another pointer down.
        final int skipIndex = pointerUp ? ev.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        final int div = pointerUp ? count - 1 : count;
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        switch (action) {
        // Resetting both focus points when a finger is added or lifted keeps the jump in the
        // averaged focus from reading as a drag or slop move.
        case MotionEvent.ACTION_POINTER_DOWN:
            mLastFocusX = focusX;
            mDownFocusX = focusX;
            mLastFocusY = focusY;
            mDownFocusY = focusY;
            break;

        case MotionEvent.ACTION_POINTER_UP:
            mLastFocusX = focusX;
            mDownFocusX = focusX;
            mLastFocusY = focusY;
            mDownFocusY = focusY;
            break;

        case MotionEvent.ACTION_DOWN:
            mIsDrag = false;
            if (mCurrentDownEvent != null) {
                mCurrentDownEvent.recycle();
            }
            mCurrentDownEvent = MotionEvent.obtain(ev);
            mHadler.removeMessages(LONG_PRESS);
            // The long-press fires at the down time plus the system timeout unless cancel()
            // removes it first.
            mHadler.sendEmptyMessageAtTime(LONG_PRESS, mCurrentDownEvent.getDownTime() + LONGPRESS_TIMEOUT);

            mLastFocusX = focusX;
            mDownFocusX = focusX;
            mLastFocusY = focusY;
            mDownFocusY = focusY;
            break;

        case MotionEvent.ACTION_CANCEL:
            // Clearing the destination first makes onUp skip the swap and only tear down the
            // overlay.
            mDestVideoView = null;
            onUp(ev);
            cancel();
            break;
        case MotionEvent.ACTION_UP:
            onUp(ev);
            cancel();
            break;
        case MotionEvent.ACTION_MOVE:
            final float scrollX = mLastFocusX - focusX;
            final float scrollY = mLastFocusY - focusY;
            if (mIsDrag) {
                // Moves under one pixel are ignored; since the scroll is last minus current,
                // onDrag subtracts it to move the overlay with the finger.
                if(Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) {
                    onDrag(mCurrentDownEvent, ev, scrollX, scrollY);
                    mLastFocusX = focusX;
                    mLastFocusY = focusY;
                }
            } else {
                final int deltaX = (int)(focusX - mDownFocusX);
                final int deltaY = (int)(focusY - mDownFocusY);
                int distance = (deltaX * deltaX) + (deltaY * deltaY);
                // Moving past the slop before the long-press fires cancels it, so an ordinary
                // swipe never starts a drag.
                if (distance > mTouchSlopSquare) {
                    mLastFocusX = focusX;
                    mLastFocusY = focusY;
                    cancel();
                }
            }
            break;
        default:
            break;
        }
        // Every event is consumed so the layout keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Only cells flagged as IPC can be hit; the first child in child order whose layout rectangle
     * contains the point wins, and null means no such cell.
     */
    public IPCVideoView queryIPCViewByCoordinate(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            IPCVideoView ipcVideoView = (IPCVideoView)getChildAt(i);
            if (!ipcVideoView.isIPC()) {
                continue;
            } else if (ipcVideoView.getContentInLayoutRectF().contains(x, y)) {
                return ipcVideoView;
            }
        }
        return null;
    }

    public void onDown(MotionEvent ev) {
        mSourceVideoView = queryIPCViewByCoordinate(ev.getX(), ev.getY());
        if (mSourceVideoView == null) {
            return ;
        }
        int left = (int)ev.getX();
        int top = (int)ev.getY();
        int halfWidth = mVideoWidth / 2;
        int halfHeight = mVideoHeight / 2;

        // The overlay is one cell in size, centred on the touch point, and carries the source's
        // channel and tag so onUp can hand them to the destination after the source is
        // overwritten.
        mOverlayVideoView = new IPCVideoView(getContext());
        this.addView(mOverlayVideoView);
        mOverlayVideoView.bringToFront();
        mOverlayVideoView.setLeft(left - halfWidth);
        mOverlayVideoView.setTop(top - halfHeight);
        mOverlayVideoView.setRight(left + halfWidth);
        mOverlayVideoView.setBottom(top + halfHeight);
        mOverlayVideoView.setChannel(mSourceVideoView.getChannel());
        mOverlayVideoView.setTag(mSourceVideoView.getTag());
        mOverlayVideoView.setIPC(true);
        // The tag is cast to Integer, so every IPC cell's tag must be an Integer channel key.
        IPCEntity sourceIPCEntity = IPCManager.queryIPCByChannel((Integer) mSourceVideoView.getTag());
        if (sourceIPCEntity != null) {      // mark the source IPC as stopped while it is being dragged
            sourceIPCEntity.setStop(true);
        }
        Log.d(TAG, "onDown() channel=" + mSourceVideoView.getChannel() + ",tag=" + mSourceVideoView.getTag());
    }

    public void onDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d(TAG,"drag()");
        if( mOverlayVideoView != null) {
            mOverlayVideoView.setLeft(mOverlayVideoView.getLeft() - (int)distanceX);
            mOverlayVideoView.setTop(mOverlayVideoView.getTop() - (int)distanceY);
            mOverlayVideoView.setRight(mOverlayVideoView.getRight() - (int)distanceX);
            mOverlayVideoView.setBottom(mOverlayVideoView.getBottom() - (int)distanceY);

            // The overlay was added last and brought to front, so it is the final child and is
            // left out of the scan.
            int childCount = getChildCount() - 1; // 1 is mOverlayVideoView
            for (int i = 0; i < childCount; i++) {
                IPCVideoView ipcVideoView = (IPCVideoView)getChildAt(i);
                // The source cell is never a target; reaching it in the scan drops any current
                // highlight, which a later cell containing the finger can set again.
                if (ipcVideoView.getChannel() == mOverlayVideoView.getChannel()) {
                    if(mDestVideoView != null) {
                        mDestVideoView.restoreDefaultFrameColor();
                        mDestVideoView = null;
                    }
                    continue;
                } else if (ipcVideoView.getContentInLayoutRectF().contains(e2.getX(), e2.getY())) {
                    if (mDestVideoView != null && mDestVideoView != ipcVideoView) {
                        mDestVideoView.restoreDefaultFrameColor();
                    }
                    mDestVideoView = ipcVideoView;
                    ipcVideoView.setSelectedFrameColor();
                    break;
                }
            }
        }
    }

    public void onUp(MotionEvent ev) {
        if(mOverlayVideoView != null) {

            IPCEntity sourceIPCEntity = IPCManager.queryIPCByChannel((Integer) mSourceVideoView.getTag());
            LogManager.d(TAG, "source channel is " + mSourceVideoView.getChannel());
            LogManager.d(TAG, "sourceIPCEntity is " + sourceIPCEntity);
            if (sourceIPCEntity != null) {
                sourceIPCEntity.getIp();
            }
            if(mDestVideoView != null) {
                int sourceChannel = mSourceVideoView.getChannel();
                int destChannel = mDestVideoView.getChannel();
                // The shared device list is indexed by channel, so the two entries are exchanged
                // to match the swapped cells.
                RedEVEntity sourceEntity = IPCManager.staticRemoteDeviceInfoList.get(sourceChannel);
                // List.set returns the element it replaces, so destEntity is the old entry at
                // destChannel; writing it back at sourceChannel completes a swap of the two
                // channel slots.
                RedEVEntity destEntity = IPCManager.staticRemoteDeviceInfoList.set(destChannel, sourceEntity);
                IPCManager.staticRemoteDeviceInfoList.set(sourceChannel, destEntity);
            }
            if (mDestVideoView != null) {
                LogManager.d(TAG, "dest channel is " + mDestVideoView.getChannel());
                if(mDestVideoView.isIPC()) {//changed with an IPC
                    mSourceVideoView.setIPC(mDestVideoView.isIPC());
                } else {
                    mSourceVideoView.setIPC(mDestVideoView.isIPC());
                }
                mSourceVideoView.setChannel(mDestVideoView.getChannel());
                mSourceVideoView.setTag(mDestVideoView.getTag());
                // The destination takes the overlay's copies of the source's original tag, channel
                // and IPC flag, because the source view's own values were replaced just above; the
                // overlay's IPC flag is set to true in onDown.
                mDestVideoView.setTag(mOverlayVideoView.getTag());
                mDestVideoView.setChannel(mOverlayVideoView.getChannel());
                mDestVideoView.setIPC(mOverlayVideoView.isIPC());
                LogManager.d("IPCVideoLayout","mDestVideoView channel is " + mDestVideoView.getChannel()
                        + ",mSourceVideoView channel is " + mSourceVideoView.getChannel());

                LogManager.d("IPCVideoLayout","mDestVideoView  switch surface");
                // Each cell is rebound to the stream of its new channel, so both views show the
                // swapped video.
                switchSurfaceView(mDestVideoView.getChannel(), mDestVideoView);
                LogManager.d("IPCVideoLayout","mSourceVideoView  switch surface");
                switchSurfaceView(mSourceVideoView.getChannel(), mSourceVideoView);
            }
            // The source entity is looked up by the source view's tag, as in onDown.
            if (sourceIPCEntity != null) {
                sourceIPCEntity.setStop(false);
            }
            // The overlay is removed before the reset loop so indices 0 to mChannel - 1 refer only
            // to grid cells.
            removeView(mOverlayVideoView);
            mOverlayVideoView = null;
            mDestVideoView = null;
            for (int i = 0; i < mChannel; i++) {
                ((IPCVideoView)getChildAt(i)).restoreDefaultFrameColor();
            }
        }
    }

    /**
     * Stops a pending long-press and ends drag mode; the overlay itself is only removed by onUp.
     */
    public void cancel() {
        mHadler.removeMessages(LONG_PRESS);
        if (mIsDrag) {
            mIsDrag = false;
        }
    }

    /**
     * Built in init with no looper argument, so it posts to the looper of the thread that
     * constructed the view.
     */
    private class GestureHadler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case LONG_PRESS:
                mIsDrag = true;
                // Drag mode is set before the overlay is created, so the next move events go to
                // onDrag.
                onDown(mCurrentDownEvent);
                break;
            }
        }

    }

    public void setChannel(int channel) {
        mChannel = channel;
        // The preview object is fetched by the channel count and is used for every later surface
        // switch and close.
        mPreview = PreviewImpl.getInstance(channel);
    }

    private void switchSurfaceView(int channel, IPCVideoView ipcVideoView) {
        // Always requests the sub stream; the result code is only logged and not checked.
        int result = mPreview.switchSurface(channel, ipcVideoView, STEnumType.STStreamType.SUB, 0, false);
        LogManager.d(TAG, "switchSurfaceView channel is " + channel + " result is " + result
        		+ " ipcVideoView hashCode is " + ipcVideoView.hashCode());
    }

    private void closeVideo(int channel) {
        LogManager.d(TAG, "closeVideo channel is " + channel);
        mPreview.closeVideo(channel);
    }

}
