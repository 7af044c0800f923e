/*
 * Sizes the layout to a fixed aspect ratio, 4:3 by default, by trimming the offered space and
 * passing exact specs to RelativeLayout. setAspectRatio changes the ratio and triggers a new
 * layout, and the device orientation decides whether the long side becomes the width or the
 * height.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    private double mAspectRatio = 4.0 / 3.0;
    private Context context = null;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setAspectRatio(double ratio) {
        // Zero or negative ratios are rejected; an unchanged ratio skips the relayout.
        if (ratio <= 0.0) throw new IllegalArgumentException();

        if (mAspectRatio != ratio) {
            mAspectRatio = ratio;
            requestLayout();
        }
    }

    public void showBorder(boolean enable) {
        // Uses the activated state, which state-list drawables on this view can react to when
        // drawing a border.
        setActivated(enable);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int previewWidth = View.MeasureSpec.getSize(widthSpec);
        int previewHeight = View.MeasureSpec.getSize(heightSpec);

        // Swapping makes previewWidth the long side whatever orientation the specs come in.
        if (previewWidth < previewHeight) {
            int tmp;
            tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }

        // Resize the preview frame with correct aspect ratio.
        boolean widthLonger = previewWidth > previewHeight;
        int longSide = (widthLonger ? previewWidth : previewHeight);
        int shortSide = (widthLonger ? previewHeight : previewWidth);
        // For 1080x1920 at 4:3, the sides become 1920 and 1080; since 1920 exceeds 1440, the long
        // side is cut to 1440. Adding .5 before the cast rounds to the nearest pixel.
        if (longSide > shortSide * mAspectRatio) {
            longSide = (int) ((double) shortSide * mAspectRatio + .5);
        } else {
            shortSide = (int) ((double) longSide / mAspectRatio + .5);
        }

        // Portrait puts the short side across the width, giving 1080x1440 in the example.
        if (context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(shortSide, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(longSide, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(longSide, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(shortSide, View.MeasureSpec.EXACTLY));
        }

    }


}
