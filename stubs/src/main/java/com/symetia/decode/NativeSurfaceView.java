// Stand-in for the device SDK's NativeSurfaceView: the SurfaceView that live and recorded video is
// drawn into.
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NativeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public NativeSurfaceView(Context context) {
        super(context);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each of the three surface callbacks has an empty body in this stub, so nothing is ever drawn
     * into the surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
