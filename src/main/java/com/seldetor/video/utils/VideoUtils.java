/*
 * Sizes video views from a stored container size. setLastSize records the full area and works out
 * the cell size of a two-by-two grid that keeps 16:9, and setVideoSize applies the full size or
 * the cell size to a view's layout params. setLastSize has to run first, or the sizes are zero.
 * The status bar height is read from the system resources.
 */
package com.seldetor.video.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldetor.video.entity.VideoFrameType;

public class VideoUtils {
    private float lastWidth;
    private float lastHeight;
    private float halfLastWidth;
    private float halfLastHeight;
    private static VideoUtils instance = new VideoUtils();
    //默认16:9
    private static float scale = 16/9f;
    //两列
    private static final int COLUMN = 2;
    //两行
    private static final int ROW = 2;
    public VideoUtils() {
    }

    public void setLastSize(float lastWidth,float lastHeight) {
        this.lastHeight = lastHeight;
        this.lastWidth = lastWidth;
        // For 1920x800 the ratio is 2.4, wider than 16:9, so height is the limit: cell 800*16/9/2
        // ≈ 711 by 400. For 1080x1920 width is the limit: cell 540 by 1080/(2*16/9) ≈ 304.
        if(lastWidth/lastHeight>scale) {
            halfLastWidth = lastHeight*scale/COLUMN;
            halfLastHeight = lastHeight/ROW;
        }else {
            halfLastWidth = lastWidth/COLUMN;
            halfLastHeight = lastWidth/(ROW*scale);
        }
    }

    public static VideoUtils getInstance() {
        return instance;
    }
    public void setVideoSize(View view, VideoFrameType frameType) {
        float width = lastWidth;
        float height = lastHeight;
        if(VideoFrameType.GROUP == frameType) {
            width = halfLastWidth;
            height = halfLastHeight;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Casting to int truncates, so fractional sizes round down.
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);

    }

    public void setVideoSize(View view, float width, float height) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);

    }

    public int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the platform's dimension by name; the result stays 0 when no such resource
        // exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
