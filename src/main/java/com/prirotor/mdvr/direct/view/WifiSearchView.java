/*
 * Draws a search indicator: one drawable fixed at the centre of the view and a second one that
 * orbits the centre in 30-degree steps. The drawables and their size come from XML attributes in
 * init. onSizeChanged computes the centred box, and onDraw paints both drawables and then advances
 * the angle. startAnimation runs a Timer that asks for a redraw every 200 ms, and stopAnimation
 * cancels it.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prirotor.mdvr.direct.R;

import java.util.Timer;
import java.util.TimerTask;

public class WifiSearchView extends View {

    private static final String TAG = "WifiSearchView";
    private static final boolean DEBUG = true;

    private Drawable mSearchDefaultDrawable;
    private Drawable mSearchSelectedDrawable;

    /**
     * Fallbacks used when the size attributes are absent; getDimension returns pixels, so these
     * are raw pixel values.
     */
    private float mSearchDrawableWidth = 32;
    private float mSearchDrawableHeight = 32;

    /**
     * Angle in degrees of the orbiting drawable; it only takes the multiples of 30 from 0 to 330,
     * giving 12 positions per turn.
     */
    private int degress;
    /**
     * Set only by onDraw, so the timer asks for no redraw before the view has drawn once; it is
     * never cleared.
     */
    private boolean isRepaint;

    /**
     * Scratch bounds shared by onSizeChanged and onDraw; onDraw overwrites them, so only
     * mSearchDefaultRect keeps the centred box.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    private Rect mSearchDefaultRect = new Rect();
    private Rect mSearchSelectedRet = new Rect();

    private Timer mTimer;

    public WifiSearchView(Context context) {
        super(context);
        init(null, 0);
    }

    public WifiSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WifiSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WifiSearchView, defStyle, 0
        );

        mSearchDrawableWidth = a.getDimension(
                R.styleable.WifiSearchView_searchDrawableWidth,
                mSearchDrawableWidth
        );

        mSearchDrawableHeight = a.getDimension(
                R.styleable.WifiSearchView_searchDrawableHeight,
                mSearchDrawableHeight
        );

        if (a.hasValue(R.styleable.WifiSearchView_searchDefaultDrawable)) {
            mSearchDefaultDrawable = a.getDrawable(
                    R.styleable.WifiSearchView_searchDefaultDrawable
            );
            // Registering this view as callback lets the drawable's own invalidation requests
            // redraw the view.
            mSearchDefaultDrawable.setCallback(this);
        }

        if (a.hasValue(R.styleable.WifiSearchView_searchSelectedDrawable)) {
            mSearchSelectedDrawable = a.getDrawable(
                    R.styleable.WifiSearchView_searchSelectedDrawable
            );
            mSearchSelectedDrawable.setCallback(this);
        }

        a.recycle();
    }

    public void startAnimation() {
        if (DEBUG) Log.d(TAG, "startAnimation()");
        // A cancelled Timer cannot be rescheduled, so a new one is created; cancelling first keeps
        // two timers from driving redraws together.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DEBUG) Log.d(TAG, "startAnimation() isRepaint="+isRepaint);
                if (isRepaint) {
                    // The task runs on the Timer's background thread, so postInvalidate is used to
                    // queue the redraw on the UI thread; with a 200 ms period a full turn takes
                    // 2.4 s.
                    WifiSearchView.this.postInvalidate();
                }
            }
        }, 100, 200);
    }

    public void stopAnimation() {
        // The angle is kept, so a later startAnimation resumes from the same position.
        if (mTimer != null) mTimer.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the box; e.g. a 200x100 view with 32x32 drawables gives the rect 84,34,116,66.
        mLeft = (int) ((getWidth() - mSearchDrawableWidth) / 2);
        mTop = (int) ((getHeight() - mSearchDrawableHeight) / 2);
        mRight = (int) (mLeft + mSearchDrawableWidth);
        mBottom = (int) (mTop + mSearchDrawableHeight);
        mSearchDefaultRect.set(mLeft, mTop, mRight, mBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (DEBUG) Log.d(TAG, "onDraw()");
        super.onDraw(canvas);
        if (mSearchDefaultDrawable != null) {
            mSearchDefaultDrawable.setBounds(mSearchDefaultRect);
            mSearchDefaultDrawable.draw(canvas);
        }

        // getWidth()/2 is integer division before widening, so a width of 101 gives 50.
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float R = mSearchDrawableWidth;
        // The orbit radius equals the drawable width; at 0 degrees the drawable's centre sits R
        // left of the view centre, at 90 it sits R above, so rising angles move it clockwise on
        // screen.
        mLeft = (int) (centerX - R * Math.cos(2 * Math.PI * degress / 360) - mSearchDrawableWidth / 2);
        mTop = (int) (centerY - R * Math.sin(2 * Math.PI * degress / 360) - mSearchDrawableHeight / 2);
        mRight = (int) (mLeft + mSearchDrawableWidth);
        mBottom = (int) (mTop + mSearchDrawableHeight);
        mSearchSelectedRet.set(mLeft, mTop, mRight, mBottom);
        if (mSearchSelectedDrawable != null) {
            mSearchSelectedDrawable.setBounds(mSearchSelectedRet);
            mSearchSelectedDrawable.draw(canvas);
        }
        // The step happens on every draw, so redraws not caused by the timer also advance the
        // orbit.
        degress += 30;
        if (degress >= 360) degress = 0;
        isRepaint = true;
        if (DEBUG) Log.d(TAG, "onDraw(void)");
    }
}
