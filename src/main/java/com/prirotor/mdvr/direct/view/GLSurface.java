/*
 * A GL surface that draws nothing and uses surface creation only to read the GPU renderer name and
 * choose the video decode mode. The part of the name before the first hyphen or space is compared
 * with "Mali"; on Huawei or Honor devices that selects NV12 hardware decoding, otherwise plain
 * hardware decoding. The detected hardware type is saved to preferences, but decoding is set to
 * software when the stored preview decode type is 0 or when detection throws. Only the
 * one-argument constructor installs this renderer.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;

import com.socks.library.KLog;
import com.symetia.common.STVideoDecodeType;
import com.symetia.manager.STManager;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurface extends GLSurfaceView {

    public GLSurface(Context context) {
        super(context);
        getHolder().setFormat(PixelFormat.RGB_888);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                try {
                    String dev = gl.glGetString(GL10.GL_RENDERER);
                    KLog.e("ai", "gpu ::: " + dev);
                    String gpu = "";
                    // E.g. "Mali-G76" gives "Mali" and "Adreno (TM) 640" gives "Adreno"; a name
                    // with neither separator leaves gpu empty, which selects HARD.
                    if (dev.contains("-")) {
                        String[] split = dev.split("-");
                        if (split.length > 0) {
                            gpu = split[0];
                        }
                    } else if (dev.contains(" ")) {
                        String[] split = dev.split(" ");
                        if (split.length > 0) {
                            gpu = split[0];
                        }
                    }
                    STVideoDecodeType type;
                    if ("Mali".equals(gpu) && isHuawei()) {
                        type = STVideoDecodeType.HARD_NV12;
                    } else {
                        type = STVideoDecodeType.HARD;
                    }
                    SharedPreferencesUtil.getInstance(getContext().getApplicationContext()).setPreviewHardwareDecodeType(type.getValue());
                    // A stored preview decode type of 0 forces software decoding whatever hardware
                    // type was detected.
                    if (SharedPreferencesUtil.getInstance(getContext().getApplicationContext()).getPreviewDecodeType() == 0) {
                        STManager.setVideoDecodeType(STVideoDecodeType.SOFT);
                    } else {
                        STManager.setVideoDecodeType(type);
                    }
                } catch (Exception e) {
                    // Any failure, such as a null renderer string throwing on contains, falls back
                    // to software and also records SOFT as the hardware type.
                    ExceptionHandler.INSTANCE.handle(e);
                    STManager.setVideoDecodeType(STVideoDecodeType.SOFT);
                    SharedPreferencesUtil.getInstance(getContext().getApplicationContext()).setPreviewHardwareDecodeType(STVideoDecodeType.SOFT.getValue());
                }
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {

            }
        });
    }

    private boolean isHuawei() {
        // The brand check for "honor" is case-sensitive and matches only lowercase.
        return "HUAWEI".equals(Build.MANUFACTURER) || "HUAWEI".equals(Build.BRAND) || "honor".equals(Build.BRAND);
    }

    /**
     * No renderer is set here, so this constructor never picks a decode type.
     */
    public GLSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
