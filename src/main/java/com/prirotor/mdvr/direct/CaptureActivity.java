/*
 * Scans a QR code with the back camera and returns its text. onResume starts a background decode
 * thread and hooks the preview surface. Once the surface exists, surfaceCreated opens the camera
 * and makes this activity the preview callback. Each preview frame goes to the decode thread
 * unless one is already being decoded. A failed decode clears the busy flag so a later frame is
 * tried, and a found code is delivered on the UI thread, which releases the camera and finishes.
 * onPause undoes this: callback removed, camera released, decode thread stopped.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.databinding.CaptureBinding;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans the QR code on the device with the phone camera. The text read is returned with result
 * code {@link #RESULT_QR_CODE} in the extra "qr_code" (the login screen joins the device's Wi-Fi
 * ST-&lt;code&gt; with it).
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    public static final int RESULT_QR_CODE = 1;
    public static final String EXTRA_QR_CODE = "qr_code";

    private CaptureBinding mBinding;
    private Camera mCamera;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private final MultiFormatReader mReader = new MultiFormatReader();
    /** True while a frame is being decoded, so frames arriving meanwhile are skipped. */
    private volatile boolean mDecoding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CaptureBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content));
        mBinding.captureBack.setOnClickListener(v -> finish());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR codes means other barcode formats are not tried on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDecodeThread = new HandlerThread("qr-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceHolder holder = mBinding.previewView.getHolder();
        holder.addCallback(this);
        // When the activity resumes with its surface still alive, surfaceCreated is not called
        // again, so the camera is opened here. The null check keeps a camera that is already open
        // from being opened twice.
        if (mCamera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        mBinding.previewView.getHolder().removeCallback(this);
        closeCamera();
        // quitSafely still runs decode tasks that were already queued before the looper stops.
        mDecodeThread.quitSafely();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none. It throws a RuntimeException when the camera cannot be
            // connected, which the catch below handles.
            mCamera = Camera.open();
            if (mCamera == null) {
                KLog.e(TAG, "no back camera");
                return;
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            mCamera.autoFocus(null);
        } catch (IOException | RuntimeException e) {
            KLog.e(TAG, "camera unavailable: " + e.getMessage());
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // mDecoding is volatile because it is set on the thread receiving preview frames and
        // cleared on the decode thread.
        if (mDecoding || data == null) {
            return;
        }
        // The size is read for each frame because the luminance source needs the frame's width and
        // height to find the luminance plane. For example, a 640x480 NV21 frame starts with 307200
        // luminance bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecoding = true;
        mDecodeHandler.post(() -> {
            String text = decode(data, width, height);
            if (text != null) {
                runOnUiThread(() -> onScanned(text));
            } else {
                mDecoding = false;
            }
        });
    }

    /** The text of a QR code in an NV21 preview frame, or null when there is none. */
    private String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame, from left 0 and top 0, with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // decodeWithState keeps the QR-only hints set in onCreate. reset runs after every
            // attempt, whether a code was found or not.
            mReader.reset();
        }
    }

    private void onScanned(String text) {
        KLog.e(TAG, "scanned " + text);
        closeCamera();
        Intent data = new Intent();
        data.putExtra(EXTRA_QR_CODE, text);
        setResult(RESULT_QR_CODE, data);
        finish();
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame after
            // release. Setting mCamera to null makes later calls from surfaceDestroyed or onPause
            // do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
