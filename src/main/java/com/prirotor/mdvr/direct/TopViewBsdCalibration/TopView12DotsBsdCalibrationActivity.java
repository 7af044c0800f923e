/*
 * Shows a calibration screen where the user drags twelve dots over a captured frame and saves them
 * as calibration points for one channel. initViews reads the channel and image path from the
 * intent and loads the image into the dot view. It then fixes the view's aspect ratio to the
 * image's and asks the view model for the stored points. Each LiveData reply either hands points
 * to the view or ends a save, and hides the progress overlay. A resolution error posted over
 * EventBus opens a dialog whose OK button closes the screen.
 */
package com.prirotor.mdvr.direct.TopViewBsdCalibration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.DotsCalibration.CalibrationUse;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopView12DotsBsdCalibrationActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.image)
    TopView12DotsBsdCalibrationImageView mImage;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.layout_loadig)
    FrameLayout mLayoutLoadig;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;

    TopView12DotsBsdCalibrationViewModel mViewModel;
    FragmentCommonDialog commonDialog;
    /**
     * Stays -1 until initViews reads the intent, where a missing extra gives 0; it is written into
     * the entity on save.
     */
    int currentChannel = -1;


    @Override
    public int bindLayout() {
        return R.layout.activity_top_view_bsd_calibration;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void initViews(View... v) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String imagePath = getIntent().getStringExtra("filePath");
        // Registration comes before setImagePath because that call can post a resolution error
        // straight away, and a main-thread subscriber registered afterwards would not receive it.
        EventBus.getDefault().register(this);
        mImage.setImagePath(imagePath);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        // Ties the view's width:height ratio to the bitmap's, e.g. 1280x720 gives "1.7777778". The
        // dot view scales both axes by the width ratio, so this ratio keeps the vertical mapping
        // true too. If the file failed to decode, the defaults 1280x720 are used.
        constraintSet.setDimensionRatio(R.id.image, "" + (mImage.getImageWidth() * 1.0f / mImage.getImageHeight()));
        constraintSet.applyTo(mConstraintLayout);

        mViewModel = ViewModelProviders.of(this).get(TopView12DotsBsdCalibrationViewModel.class);
        // Two queued posts defer initData, so it reads mImage's width and height when the
        // runnables run rather than at observation time. The stored image-pixel points are mapped
        // into view pixels with that size.
        mViewModel.getLivedata_getParam().observe(this, param -> getWindow().getDecorView().post(() -> {
            final Handler handler = new Handler();
            handler.post(() -> {
                mImage.initData(param, mImage.getWidth(), mImage.getHeight());
                dismissProgress();
            });
        }));

        // A load or save error only hides the overlay; the screen stays open with whatever dots it
        // already had.
        mViewModel.getLivedata_error().observe(this, error -> {
            dismissProgress();
        });
        mViewModel.getParam();
        // A result of 0 means the save succeeded and closes the screen; any other value keeps it
        // open so the user can retry.
        mViewModel.getLivedata_setParamResult().observe(this, result -> {
            dismissProgress();
            if (0 == result){
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            } else{
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        // Default points are mapped with the view's size at delivery time, without the deferral
        // used for stored points.
        mViewModel.getLivedata_getDefaultParam().observe(this, topViewBsdDotEntity -> {
            mImage.initData(topViewBsdDotEntity, mImage.getWidth(), mImage.getHeight());
            dismissProgress();
        });
        // Covers the getParam request issued above; the param and error observers both hide it.
        showProgress();

    }

    @OnClick({R.id.btn_back, R.id.btn_default, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                showProgress();
                mViewModel.getDefault();
                break;
            case R.id.btn_save:
                TopViewBsdDotEntity topViewBsdDotEntity = mImage.getEntityResult();
                // No points have been loaded yet, so nothing is sent and no overlay is shown.
                if (null == topViewBsdDotEntity) {
                    return;
                }
                showProgress();
                // Direction 0 selects BSD_LEFT; 1 and any other value fall back to
                // BSD_BACKGROUND_RIGHT. The same direction value is also passed to setParam.
                int use = CalibrationUse.BSD_BACKGROUND_RIGHT.getValue();
                if (Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 0) {
                    use = CalibrationUse.BSD_LEFT.getValue();
                } else if (Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 1){
                    use = CalibrationUse.BSD_BACKGROUND_RIGHT.getValue();
                }
                topViewBsdDotEntity.setUse(use);
                topViewBsdDotEntity.setChannel(currentChannel);
                topViewBsdDotEntity.setEnable(1);
                mViewModel.setParam(Constant.TOP_VIEW_BSD_CURRENT_DIRECTION, topViewBsdDotEntity);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(final MessageEvent.ResolutionErrorMessage Message) {
        if (Message == null) {
            return;
        }
        String message = Message.getMessage();
        // One dialog is reused. The first message creates it with an OK action that dismisses it
        // and closes the screen; later messages dismiss it and show it again with the new text.
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                //点击对话框关闭该页面
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(R.string.message));
        } else {
            commonDialog.dismiss();
        }
        commonDialog.setOnDismissListener((DialogInterface dialog) -> {
        });
        commonDialog.setContent(message);
        commonDialog.show(getSupportFragmentManager(), "tip");

    }


    @Override
    public void finish() {
        // Unregistering here stops further dialogs while the screen closes; onDestroy then finds
        // it unregistered and skips its own call.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Only unregisters when finish() has not already done so.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
