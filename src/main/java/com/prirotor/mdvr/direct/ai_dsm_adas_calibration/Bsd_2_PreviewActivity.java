/*
 * Shows a live preview of the current channel and, when the calibration button is pressed,
 * captures one still frame and opens BSDCalibrationActivity with it. The click starts an RxJava
 * chain: a two-second delay, a capture on an io thread, and then on the main thread either a
 * failure toast or the launch. The launch passes the channel, image path, direction and an AI
 * flag. Two observers on the shared view model react to debug-mode replies, and the set-debug-mode
 * reply can also launch the same calibration screen using the last captured path. onDestroy
 * disposes the capture so its callback does not run on a destroyed activity.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Bsd_2_PreviewActivity extends AiBasePreviewActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    Guideline mGuideline;
    VideoSurfaceView mVideoSurfaceView;


    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }

    int debugMode = 0;//0当前不在调试模式,1当前处于截图调试中,2当前处于设置参数与退出调试中
    private String captureFilePath;
    private int mDirectionInt = 0;
    private Disposable mCaptureDisposable;

    @Override
    public void initViews(View... views) {
        // The base class is given the bound surface view before its own initViews runs, so its
        // setup uses this screen's preview rather than a null field.
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.initViews(views);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Launches calibration only on a zero result while debugMode is 0. The capture callback
        // sets debugMode to 0, and the mode observer below sets it to 2 when the mode reply is 0.
        mViewModel.liveData_SetDebugModeResult.observe(this, result -> {
            dismissProgress();
            if (result == 0 && debugMode == 0) {
                //退出设置模式成功
                Intent intent = new Intent(this,BSDCalibrationActivity.class);
                intent.putExtra("channel",mCurrentChannel);
                intent.putExtra("filePath",captureFilePath);
                intent.setClass(Bsd_2_PreviewActivity.this, BSDCalibrationActivity.class);
                intent.putExtra("direction",Constant.BSD_CURRENT_DIRECTION);
                intent.putExtra("AI", 1);
                startActivity(intent);
            }
        });

        //调试模式回调
        mViewModel.liveData_getDebugMode.observe(this, mode -> {
            if (mode == 0) {
                debugMode = 2;
            } else {
                dismissProgress();
            }
        });
        // The spinner shown here is hidden by the set-debug-mode reply or by a non-zero mode
        // reply.
        showProgress();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(Bsd_2_PreviewActivity.this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_calibration://下一步 进入标定
                showProgress();
                // The lambda's captureFilePath shadows the field. The field is written only below,
                // after the path has been checked to be non-empty.
                mCaptureDisposable = Observable.timer(2, TimeUnit.SECONDS).map(aLong -> CaptureUtils.getInstance().doCaptureOne(Constant.IMAGE_DIR + File.separator, mCurrentChannel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(captureFilePath -> {
                    // An empty path from the capture means no image was produced. The user stays
                    // on the preview and can press the button again.
                    if (TextUtils.isEmpty(captureFilePath)) {
                        //生成图片为空了
                        dismissProgress();
                        KLog.e("ai", "doCaptureOne:  result empty");
                        Toast.makeText(this, getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.captureFilePath = captureFilePath;
                    debugMode = 0;

                    //跳往标定页面
                    dismissProgress();
                    Intent intent = new Intent(this,BSDCalibrationActivity.class);
                    intent.putExtra("channel",mCurrentChannel);
                    intent.putExtra("filePath",captureFilePath);
                    intent.setClass(Bsd_2_PreviewActivity.this, BSDCalibrationActivity.class);
                    intent.putExtra("direction",Constant.BSD_CURRENT_DIRECTION);
                    intent.putExtra("AI", 1);
                    startActivity(intent);
                }, throwable -> {
                    dismissProgress();
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This is null when the calibration button was never pressed.
        if (mCaptureDisposable != null) {
            mCaptureDisposable.dispose();
        }
        super.onDestroy();
    }
}
