/*
 * Shows a live camera preview for vehicle maintenance photos, lets the user tap to focus, and
 * saves each captured still as a file. onAttach sets a static maintenance mode from the host
 * activity type. onResume opens the camera after a short delay and starts the preview at the
 * surface size that surfaceChanged recorded, and surfaceDestroyed releases it. A capture goes from
 * onTakePic to takePicture to an AsyncTask whose camera callback writes the file, restarts the
 * preview and, in platform mode, posts an upload event. The class shares mCamera, lastPicturePath
 * and the static Constant.QUALITY and Constant.CURRENT_MAINTAIN_TYPE across these steps.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.LocalMainTainPicActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.listener.OnCameraListener;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCamera extends BaseFragment implements SurfaceHolder.Callback {

    /**
     * Argument key for the previous-button flag; getInstance writes it and onCreate reads it back.
     */
    private static final String IS_SHOW_PREBTN = "IS_SHOW_PREBTN";
    private static final String TAG = "FragmentCamera";

    /**
     * Captured-picture height above which setCameraParams lowers the JPEG quality from 100 to 60.
     */
    private static final int PICTURE_HEIGTH = 1080;

    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;

    /**
     * Camera id passed to Camera.open on API 9 and later; it stays 0 in this class, so the first
     * camera is used.
     */
    private int switchCamera = 0;

    /**
     * Last surface size from surfaceChanged, passed to setCameraParams; both are 0 until the
     * surface reports a size.
     */
    int width;
    int height;

    public RelativeLayout mFrameLayout;

    /**
     * Absolute path of the most recent saved picture; it is deleted before the next save when
     * onlySaveLastPicture is set, and it is put into the upload event.
     */
    private String lastPicturePath;
    private String lastPictureFullName;
    private boolean isShowPreBtn;
    private View mCameraView;
    public SurfaceView mSurfaceView;
    public Button mTakePicPreBtn;
    public Button mTakePicButton;
    private TakePictureAsyTask mTakePictureAsyTask;
    /**
     * Surface view size captured on the first layout pass with a nonzero width; setVisibility
     * restores the view to this size.
     */
    private Point point;
    private OnCameraListener onCameraListener;
    public View mFocusView;

    public void setOnCameraListener(OnCameraListener onCameraListener) {
        this.onCameraListener = onCameraListener;
    }

    /**
     * The flag goes into the fragment arguments rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static FragmentCamera getInstance(boolean isShowPreBtn) {
        FragmentCamera fragmentCamera = new FragmentCamera();
        Bundle argument = new Bundle();
        argument.putBoolean(IS_SHOW_PREBTN, isShowPreBtn);
        fragmentCamera.setArguments(argument);
        return fragmentCamera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isShowPreBtn stays false and the previous button is hidden.
        if (getArguments() == null) {
            return;
        }
        isShowPreBtn = getArguments().getBoolean(IS_SHOW_PREBTN);
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_operations_takepic;
    }

    /**
     * Reads showBtnSetCarNumber, which onAttach has already set. In MainActivity mode the car
     * number comes from the global store and is only used when non-null; in the other modes it
     * comes from the saved preference.
     */
    @Override
    public void initViews(View... view) {
        super.initViews(view);
        mCameraView = view[0];
        mSurfaceHolder = mSurfaceView.getHolder();
        // Push-buffer surfaces are what the camera preview needs on old platform levels; newer
        // levels ignore this type.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (!showBtnSetCarNumber && GlobalDataUtils.getInstance().getCarNumber() != null) {
            mTextCarNumber.setText(GlobalDataUtils.getInstance().getCarNumber());
        }
        if (showBtnSetCarNumber) {
            mTextCarNumber.setText(SharedPreferencesUtil.getInstance(getContext()).getCarNumber());
        }

        mTakePicPreBtn.setVisibility(isShowPreBtn ? View.VISIBLE : View.GONE);
        if (showBtnSetCarNumber) {
            mBtnSetCarnumber.setVisibility(View.VISIBLE);
        }
    }


    public void onPre(View view) {
        EventBus.getDefault().post(new MessageEvent.TakePicPreMsg());
    }

    public void onBrowsePic(View view) {
        EventBus.getDefault().post(new MessageEvent.BrowsePhotoThumbnailMsg());
    }

    /**
     * In modes that show the set-car-number button, an empty car number blocks the capture with a
     * toast. Otherwise the button stays disabled until onPostExecute enables it again, which stops
     * repeated taps.
     */
    public void onTakePic(View view) {
        if (showBtnSetCarNumber) {
            if (TextUtils.isEmpty(mTextCarNumber.getText().toString())) {
                Toast.makeText(getActivity(), R.string.maintain_take_picture_error_tip, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        takePicture();
        mTakePicButton.setEnabled(false);
    }

    /**
     * Runs on the main thread because it changes view layout parameters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCameraViewVisibility(MessageEvent.CameraViewStatus surfaceViewStatus) {
        setVisibility(surfaceViewStatus.isVisible());
    }


    /**
     * Only event and layout listeners are removed here; the camera itself is released in
     * surfaceDestroyed.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisterEventBus();
        mCameraView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }


    /**
     * Mirrors pause and resume for show and hide transactions, and re-reads the car number the
     * same way initViews does. Showing the fragment again does not reopen the camera.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unRegisterEventBus();
            mCameraView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        } else {
            registerEventBus();
            mCameraView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            if (!showBtnSetCarNumber && GlobalDataUtils.getInstance().getCarNumber() != null) {
                mTextCarNumber.setText(GlobalDataUtils.getInstance().getCarNumber());
            }
            if (showBtnSetCarNumber) {
                mTextCarNumber.setText(SharedPreferencesUtil.getInstance(getContext()).getCarNumber());
            }
            mTakePicPreBtn.setVisibility(isShowPreBtn ? View.VISIBLE : View.GONE);
            if (showBtnSetCarNumber) {
                mBtnSetCarnumber.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Swaps the focus indicator to the success or failure drawable, then setFocusView clears it
     * one second later.
     */
    private Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Drawable drawable = null;
            if (success) {
                Log.e("mAutoFocusCallback", "mAutoFocusCallback success");
                drawable = getResources().getDrawable(R.drawable.ic_focus_focused); //对焦成功
                mFocusView.setBackgroundDrawable(drawable);
            } else {
                Log.e("mAutoFocusCallback", "mAutoFocusCallback failed");
                drawable = getResources().getDrawable(R.drawable.ic_focus_failed);//对焦失败
                mFocusView.setBackgroundDrawable(drawable);
            }
            setFocusView();

        }
    };

    /**
     * On touch-down the focus view is centred on the finger; for example, a 100-pixel-wide view
     * touched at x=300 is placed at x=250. Focusing happens on lift. Returning true consumes the
     * down event, and that is what lets ACTION_UP reach this listener.
     */
    private void surfaceTouchEvent() {
        mFrameLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final int width = mFocusView.getWidth();
                final int height = mFocusView.getHeight();
                Drawable drawable = getResources().getDrawable(R.drawable.ic_focus_focusing);
                mFocusView.setBackgroundDrawable(drawable);
                float touchDownX = event.getX();
                float touchDownY = event.getY();
                mFocusView.setX(touchDownX - width / 2);
                mFocusView.setY(touchDownY - height / 2);
            } else if (event.getAction() == MotionEvent.ACTION_UP) { //手指离开屏幕手动聚焦
                focusOnTouch(event);
            }
            return true;
        });
    }


    @Override
    public void onDestroy() {
        freeAsyTask();
        super.onDestroy();
    }

    /**
     * Sets the static maintenance mode and the set-car-number flag from the host type; any other
     * host leaves both as they were. The capture callback later reads the mode to decide whether
     * to post an upload event.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.LOGIN_DEVICE;
            showBtnSetCarNumber = false;
        } else if (activity instanceof MaintenanceActivity) {
            Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.LOGIN_PLATFORM;
            showBtnSetCarNumber = true;
        } else if (activity instanceof LocalMainTainPicActivity) {
            Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.OFFLINE;
            showBtnSetCarNumber = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The surface callback is added on each resume so that surfaceChanged keeps width and height
     * current before the delayed open below runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
        mSurfaceHolder.addCallback(this);
        mCameraView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        // Opening waits for the decor view to post and then 200 ms more. It checks again that the
        // fragment is still attached and resumed, since the activity may be finishing or paused by
        // then, and that no camera is held from an earlier resume.
        getActivity().getWindow().getDecorView().post(() -> {
            new Handler().postDelayed(() -> {
                if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()
                        || !isResumed() || mCamera != null) {
                    return;
                }
                try {
                    // Camera.open(int) exists only from API 9, so older levels use the default
                    // camera.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        mCamera = Camera.open(switchCamera);
                    } else {
                        mCamera = Camera.open();
                    }
                    if (onCameraListener != null) {
                        onCameraListener.takePictureVisibility(View.VISIBLE);
                    }

                    mFrameLayout.setVisibility(View.VISIBLE);
                    // If surfaceChanged has not run yet, width and height are 0, so
                    // setCameraParams computes 0f/0f = NaN. NaN equals no ratio, so getProperSize
                    // falls through to its 4:3 search.
                    if (mSurfaceHolder != null && mCamera != null) {
                        mCamera.setPreviewDisplay(mSurfaceHolder);
                        setCameraParams(mCamera, width, height);
                        mCamera.startPreview();
                        // Tap-to-focus is installed only after the preview has started, so
                        // focusOnTouch always has a previewing camera unless it is later released.
                        surfaceTouchEvent();
                    }

                } catch (Exception e) {
                    if (onCameraListener != null) {
                        onCameraListener.takePictureVisibility(View.GONE);
                    }
                    mFrameLayout.setVisibility(View.GONE);
                    ToastUtils.getInstance().showToast(getContext(), getResources().getString(R.string.tv_operations_open_camera_failed));
                    Log.e(TAG, e.getMessage());
                }
            }, 200);
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Keeps the live holder so that a later setPreviewDisplay uses the current surface.
        mSurfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stopping before release and then nulling the field lets the next onResume pass its
        // mCamera != null check and open the camera again.
        if (null != mCamera) {
            mCamera.stopPreview(); //停止预览
            mCamera.release();//释放摄像头
            mCamera = null;
        }

    }

    /**
     * 设置参数
     */
    private void setCameraParams(Camera mCamera, int width, int height) {
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();

        float screenInch = (float) height / (float) width;
        Camera.Size size = getProperSize(pictureSizeList, screenInch);
        Camera.Size picSize = size == null ? parameters.getPictureSize() : size;

        int pictureHeight = picSize.height;
        if (pictureHeight > PICTURE_HEIGTH) {
            Constant.QUALITY = 60;
        } else {
            Constant.QUALITY = 100;
        }


        parameters.setPictureSize(1280, 720);
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        Camera.Size previewSize = getProperSize(previewSizeList, screenInch);
        if (previewSize != null) {
            parameters.setPreviewSize(1280, 720);
        }
        parameters.setJpegQuality(100);

        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.cancelAutoFocus();

        mCamera.setParameters(parameters);
    }

    /**
     * Tries an exact float match with screenRatio first, then the first 4:3 size, and returns null
     * if neither exists. Exact float equality means 1280x720 gives 1.7777778f and matches only a
     * ratio computed to the same float.
     */
    private Camera.Size getProperSize(List<Camera.Size> pictureSizeList, float screenRatio) {
        Camera.Size size = null;
        for (Camera.Size currentSize : pictureSizeList) {
            float currentRatio = ((float) currentSize.width) / currentSize.height;
            KLog.e("ai", "w:h  " + currentSize.width + "  " + currentSize.height + " " + currentRatio);
            if (currentRatio == screenRatio) {
                size = currentSize;
                break;
            }
        }
        if (size == null) {
            for (Camera.Size currentSize : pictureSizeList) {
                float currentRatio = ((float) currentSize.width) / currentSize.height;
                if (currentRatio == 4.0f / 3) {
                    size = currentSize;
                    break;
                }
            }
        }
        return size;
    }

    /**
     * Cancels any pending capture task first, so at most one task is referenced at a time.
     */
    public void takePicture() {
        freeAsyTask();
        mTakePictureAsyTask = new TakePictureAsyTask();
        mTakePictureAsyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //拍照
    private class TakePictureAsyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (mCamera == null) {
                    return null;
                }
                mCamera.takePicture(null, null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Target directory comes from Constant and is created with its parents on
                        // first use.
                        String dirPath = Constant.getMaintainCameraDirPath();
                        //图片二进制信息转成bitmap
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        File file = new File(dirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        //删除上一张图片
                        if (!TextUtils.isEmpty(lastPicturePath)) {
                            if (FragmentCamera.this.onlySaveLastPicture) {
                                File lastPictuerFile = new File(lastPicturePath);
                                lastPictuerFile.delete();
                            }
                        }
                        // With fixedPosition 3 the name is CAM_<timestamp>_3.png; with 0 the
                        // suffix is left out.
                        lastPictureFullName = "CAM_" + DateUtils.getCurrentTimestamp() +
                                (fixedPosition == 0 ? "" : "_" + fixedPosition) + ".png";
                        File bitmapFile = new File(dirPath, lastPictureFullName);
                        lastPicturePath = bitmapFile.getAbsolutePath();
                        BufferedOutputStream bos = null;
                        // Becomes false if compressing, flushing or closing fails; then the
                        // preview is not restarted and no event is posted.
                        boolean ret = true;
                        try {
                            bos = new BufferedOutputStream(new FileOutputStream(bitmapFile));
                            // Quality comes from the value setCameraParams stored, either 60 or
                            // 100.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, Constant.QUALITY, bos);
                            bos.flush();

                            FileUtils.refreshFile(getActivity(), bitmapFile);
                            bitmap.recycle();
                        } catch (Exception e) {
                            ret = false;
                        }finally {
                            if (bos != null) {
                                try {
                                    bos.close();
                                } catch ( Exception e) {
                                    ret = false;
                                }
                            }
                        }
                        if (ret) {
                            try {
                                // The Camera API stops the preview after a capture, so it is
                                // restarted here. If the restart fails, the camera is released and
                                // set to null, and later captures return early in doInBackground.
                                mCamera.startPreview();//重新开始预览
                            } catch ( Exception e) {
                                mCamera.release();
                                mCamera = null;
                            }

                            //完成通知
                            if (Constant.CURRENT_MAINTAIN_TYPE == Constant.MAINTAIN_TYPE.LOGIN_PLATFORM) {
                                MessageEvent.MaintainUploadSinglePicture maintainUploadSinglePicture = new MessageEvent.MaintainUploadSinglePicture();
                                maintainUploadSinglePicture.setCarNumber(mTextCarNumber.getText().toString());
                                maintainUploadSinglePicture.setFile(new File(lastPicturePath));
                                maintainUploadSinglePicture.setPicturePath(lastPicturePath);
                                maintainUploadSinglePicture.setFixedPosition(fixedPosition);
                                maintainUploadSinglePicture.setPictureFullName(lastPictureFullName);
                                EventBus.getDefault().post(maintainUploadSinglePicture);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            if (onCameraListener != null) {
                onCameraListener.showLoad(true);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A 50 ms shrink to 60 percent around the centre of the preview gives visual shutter
            // feedback.
            Animation scaleAnim = new ScaleAnimation(1, 0.6f, 1, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(50);
            scaleAnim.setFillBefore(true);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            mSurfaceView.startAnimation(scaleAnim);
            mTakePicButton.setEnabled(true);
            if (onCameraListener != null) {
                onCameraListener.takePictureEnable(true);
                onCameraListener.showLoad(false);
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Called both before each new capture and in onDestroy; the reference is dropped so that a
     * cancelled task is never reused.
     */
    private void freeAsyTask() {
        if (this.mTakePictureAsyTask != null) {
            this.mTakePictureAsyTask.cancel(true);
            this.mTakePictureAsyTask = null;
        }
    }

    /**
     * Builds a focus rectangle the size of the focus view and a metering rectangle 1.5 times
     * larger, both around the raw tap point inside the frame's screen bounds. Each area gets
     * weight 1000 and is set only when the device supports that kind of area. A setParameters
     * failure is logged, and autoFocus is still requested.
     */
    private void focusOnTouch(MotionEvent event) {
        final int[] location = new int[2];
        mFrameLayout.getLocationOnScreen(location);

        Rect focusRect = calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1f,
                event.getRawX(), event.getRawY(), location[0], location[0] + mFrameLayout.getWidth(), location[1], location[1] + mFrameLayout.getHeight());
        Rect meteringRect = calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1.5f,
                event.getRawX(), event.getRawY(), location[0], location[0] + mFrameLayout.getWidth(), location[1], location[1] + mFrameLayout.getHeight());

        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            if (parameters.getMaxNumFocusAreas() > 0) { //判断是否支持
                List<Camera.Area> focusArea = new ArrayList<>();
                focusArea.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(focusArea);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) { //判断是否支持
                List<Camera.Area> meteringArea = new ArrayList<>();
                meteringArea.add(new Camera.Area(meteringRect, 1000));
                parameters.setMeteringAreas(meteringArea);
            }
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                Log.e("Exception", "focusOnTouch " + e.getMessage());
            }
            mCamera.autoFocus(mAutoFocusCallback);
        }
    }

    // Maps the tapped screen area into the camera's [-1000, 1000] area coordinates
    private Rect calculateTapArea(int focusAreaWidth, int focusAreaHeight, float areaMultiple,
                                  float x, float y, int previewleft, int previewRight, int previewTop, int previewBottom) {
        int areaWidth = (int) (focusAreaWidth * areaMultiple);
        int areaHeight = (int) (focusAreaHeight * areaMultiple);
        int centerX = (previewleft + previewRight) / 2;
        int centerY = (previewTop + previewBottom) / 2;
        double unitX = ((double) previewRight - previewleft) / 2000.0;
        double unitY = ((double) previewBottom - previewTop) / 2000.0;
        int left = clamp((int) ((x - areaWidth / 2 - centerX) / unitX), -1000, 1000);
        int top = clamp((int) ((y - areaHeight / 2 - centerY) / unitY), -1000, 1000);
        int right = clamp((int) (left + areaWidth / unitX), -1000, 1000);
        int bottom = clamp((int) (top + areaHeight / unitY), -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 修正返回在[min,max]之间
     *
     * @param x
     * @param min
     * @param max
     * @return
     */
    private int clamp(int x, int min, int max) {
        // max is tested before min, so a value above max returns max even if min is larger than
        // max.
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;

    }

    /**
     * A nonzero value is appended to the file name and sent in the upload event; 0 means no
     * position.
     */
    public void setFixedPosition(int fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    private int fixedPosition;
    /**
     * When true, each capture deletes the previous picture file before saving the new one.
     */
    private boolean onlySaveLastPicture;

    public void setOnlySaveLastPicture(boolean onlySaveLastPicture) {
        this.onlySaveLastPicture = onlySaveLastPicture;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaintainCarNumberSetted(MessageEvent.MaintainCarNumberSetted event) {
        mTextCarNumber.setText(event.getCarNumber());
        SharedPreferencesUtil.getInstance(getContext()).setInputCarNumber(event.getCarNumber());
        if (Constant.CURRENT_MAINTAIN_TYPE == Constant.MAINTAIN_TYPE.LOGIN_PLATFORM) {
            File file = new File(Constant.SAVE_FILES_PATH_PLATFORM + "Camera_Screenshot/");
            FileUtils.deleteAllFiles(file);
        }
    }

    ConstraintLayout mConstraintLayout;
    Button mBtnSetCarnumber;
    TextView mTextCarNumber;
    /**
     * Set in onAttach: false under MainActivity, true under MaintenanceActivity and
     * LocalMainTainPicActivity.
     */
    private boolean showBtnSetCarNumber;

    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A size taken while the view still had zero width is replaced on a later pass, so
            // setVisibility never restores the view to 0x0.
            if (point == null || point.x == 0) {
                point = new Point(mSurfaceView.getWidth(), mSurfaceView.getHeight());
            }
            // The constraint set is rebuilt on every global layout pass while this listener is
            // registered, that is, between resume or show and pause or hide.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mConstraintLayout);
            float surfaceViewScale = mConstraintLayout.getWidth() * 1.0f / mConstraintLayout.getHeight();
            // 1.7777778 is 16:9. Both branches set width and height to MATCH_CONSTRAINT.
            if (surfaceViewScale < 1.7777778f) {
                constraintSet.constrainWidth(R.id.camera_surfaceView, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.constrainHeight(R.id.camera_surfaceView, ConstraintSet.MATCH_CONSTRAINT);
            } else {
                constraintSet.constrainWidth(R.id.camera_surfaceView, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.constrainHeight(R.id.camera_surfaceView, ConstraintSet.MATCH_CONSTRAINT);
            }
            constraintSet.applyTo(mConstraintLayout);

        }
    };


    /**
     * Opens the car-number dialog in a child-fragment transaction tagged "car".
     */
    public void onViewClicked() {
        SetCarNumberFragment setCarNumberFragment = new SetCarNumberFragment();
        setCarNumberFragment.show(getChildFragmentManager().beginTransaction(), "car");
    }

    private void setVisibility(boolean visibility) {
        // Does nothing before the first layout pass has captured point. Hiding collapses the view
        // to 0x0 and sets it to GONE; showing restores the captured size.
        if (point == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        if (visibility) {
            lp.width = point.x;
            lp.height = point.y;
        } else {
            lp.width = 0;
            lp.height = 0;
        }
        mSurfaceView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mSurfaceView.setLayoutParams(lp);
    }


    private void setFocusView() {
        // After one second the focus indicator is cleared, unless the fragment has been detached
        // or the view is missing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDetached() && mFocusView != null) {
                    mFocusView.setBackgroundDrawable(null);
                }
            }
        }, 1000);
    }
}
