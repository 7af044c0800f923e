/*
 * Shows a captured frame from one camera channel and lets the user drag the edges of a single
 * rectangle on it, then saves that rectangle back through the view model. The channel and image
 * path arrive as intent extras. The view model loads the channel configuration, and function entry
 * 2 of the chosen channel is handed to the image view. The image view edits that same area object
 * in place as the user drags, so Save sends the edited object back under the same channel and
 * entry index.
 */
package com.prirotor.mdvr.direct.trash.faceCapture;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.trash.TrashRcsCalibrationViewModel;

//人脸抓拍标定界面
public class TrashFaceCaptureCalibrationActivity extends BaseActivity {

    TrashFaceCaptureCalibrationImageView mImageFront;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnSave;

    TrashRcsCalibrationViewModel mViewModel;
    /**
     * Replaced from the intent in initViews; it indexes the channel list returned by the view
     * model and is also sent back when saving.
     */
    int currentChannel = -1;

    //划线区域
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    /**
     * 已经生效的
     */
    int ColorSaved = Color.GREEN;
    /**
     * 正在编辑的
     */
    int ColorEdit = Color.RED;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews(View... rootviews) {
        // A missing extra falls back to channel 0.
        currentChannel = getIntent().getIntExtra("channel", 0);

        String  path = getIntent().getStringExtra("filePath");
        // The bitmap is decoded here, before the configuration arrives, because initData returns
        // early when no bitmap is loaded.
        mImageFront.setImagePath(path);

        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
        });
        // Fires once the configuration request below completes; it dismisses the progress shown
        // just before the request.
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, chanels -> {

            KLog.e("ai", ".initViews() " + chanels.toString());
            dismissProgress();
            // Entry 2 of the channel's function list is the area this screen edits, matching the
            // index 2 used when saving.
            HuanweiFunctionArea area = mHuanweiFunctionArea =
                    chanels.get(currentChannel).getMFunctionList().get(2);

            // Posted to the decor view so it runs after layout, when the image view has a non-zero
            // measured width to scale coordinates against.
            getWindow().getDecorView().post(() -> mImageFront.initData(area, mImageFront.getMeasuredWidth()));
        });
        showProgress();

        mViewModel.livedata_saveFinished.observe(this, integer -> {
            dismissProgress();
            // A result of 0 means the save succeeded; any other value is reported as a failure.
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });

        mViewModel.getHuanweiConfig();
    }


    @Override
    public void doBusiness(Context mContext) {
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_trash_face_capture;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                //直接退出,不用保存
                finish();
                break;
            case R.id.btn_save:
                HuanweiFunctionArea mFunctionArea = mImageFront.getTrashRcsArea();
                // Null until the configuration has loaded and initData has run, so Save does
                // nothing before then.
                if (mFunctionArea == null) {
                    return;
                }

                showProgress();
                // Sends the channel, function index 2, the area object the image view has been
                // editing, and a trailing 0.
                mViewModel.saveHuanweiConfig( currentChannel,2,mFunctionArea,0);

                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

}
