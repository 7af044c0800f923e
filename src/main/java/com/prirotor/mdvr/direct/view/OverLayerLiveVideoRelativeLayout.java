package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The control layer over the live video: its buttons take their taps, while touches on its empty
 * parts fall through to the video below.
 */
public class OverLayerLiveVideoRelativeLayout extends RelativeLayout {

    public OverLayerLiveVideoRelativeLayout(Context context) {
        super(context);
    }

    public OverLayerLiveVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
