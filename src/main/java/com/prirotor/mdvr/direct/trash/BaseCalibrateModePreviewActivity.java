/*
 * Shows a live preview for a camera channel and, when the calibration button is pressed, captures
 * one frame from that channel and opens the activity named by the subclass's type argument. It
 * passes the channel and capture path as the "channel" and "filePath" extras.
 * BaseCalibrateModePreviewActivity_ViewBinding fills the view fields, and initViews then hands
 * them to the superclass. The capture runs on an IO thread, and its result or failure is handled
 * back on the main thread.
 */
package com.prirotor.mdvr.direct.trash;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclasses must extend this class with a concrete Activity type argument, because onViewClicked
 * reads that argument by reflection to pick the next screen.
 */
public class BaseCalibrateModePreviewActivity<T> extends AiBasePreviewActivity {


    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    HorizontalScrollView mScrollView;
    RadioGroup mRadioGroup;
    VideoSurfaceView mVideoSurfaceView;
    int        debugMode   = 0;//默认正常模式
    private String captureFilePath;

    /**
     * Maps each mode to the integer 0, 1 or 2 returned by getValue.
     */
    public enum ChannelMode {
        Normal(0), Debug(1), Calibrate(2);
        private int mValue;

        ChannelMode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public void initViews(View... views) {
        // Reset on every call, so a fresh screen always previews channel 0 first.
        mCurrentChannel = 0;
        // These fields shadow the superclass fields of the same names, and the binding writes only
        // the subclass copies. They must therefore be copied up before super.initViews, which
        // works with the superclass ones.
        super.mVideoSurfaceView = mVideoSurfaceView;

        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        super.initViews(views);
        mScrollView.setVisibility(View.VISIBLE);

    }


    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_calibration: {

                // The progress shown here is dismissed on both the success path and the error path
                // below.
                showProgress();
                Observable.fromCallable(() -> {
                    String filePath = CaptureUtils.getInstance().doCaptureOne(Constant.ROOT_PATH + File.separator, mCurrentChannel);
                    // An empty or null path counts as a failed capture. The toast is posted to the
                    // UI thread because this callable runs on the IO scheduler, and the throw
                    // sends the stream to the error handler instead of opening the next screen.
                    if (TextUtils.isEmpty(filePath)) {
                        KLog.e("ai", "doCaptureOne:  result empty");
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show());
                        throw new NullPointerException(getString(R.string.p2_preview_capture_fail));
                    } else {
                        captureFilePath = filePath;
                        return filePath;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result) -> {
                            dismissProgress();
                            // The target activity is the subclass's type argument
                            Type superclass = getClass().getGenericSuperclass();
                            // Works only when the runtime class directly extends this class with a
                            // concrete type argument; otherwise the cast to ParameterizedType
                            // fails.
                            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];

                            Class<T> clazz = (Class<T>) type;
                            Intent intent = new Intent(this, clazz);
                            intent.putExtra("channel", mCurrentChannel);
                            intent.putExtra("filePath", captureFilePath);
                            intent.setClass(this, clazz);
                            startActivity(intent);
                        }, e -> {
                            dismissProgress();
                            ExceptionHandler.INSTANCE.handle(e);
                            // Fired without observing its result.
                            mViewModel.restoreAllIPCdebugMode().subscribe();
                        });
                break;
            }
        }
    }

}
