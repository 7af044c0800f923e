/*
 * Calibration screen for one channel: it takes the channel and image path from the intent, shows
 * the image in a view sized to the image's aspect ratio, and asks the view model for the stored
 * parameters. When the parameters arrive, the image view is initialised and the progress indicator
 * is hidden. Save sends the view's dot entities back through the view model, and the result toast
 * is followed by finish. While the screen is open, any C27message posted over EventBus opens a
 * dialog whose OK button also finishes it.
 */
package com.prirotor.mdvr.direct.c27Calibration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C27CalibrationActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.image)
    C27CalibrationImageView mImage;
    @BindView(R.id.layout_loadig)
    FrameLayout mLayoutLoadig;
    C27CalibrationViewModel mViewModel;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    int currentChannel = -1;

    FragmentCommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_c27calibration;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {
        // Missing extra falls back to channel 0.
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");


        // Registered before the image is loaded, so any C27message posted from here on reaches
        // onAlertMessage. The matching unregister is in finish() or onDestroy().
        EventBus.getDefault().register(this);

        mImage.setImagePath(filePath);
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // The ratio comes from the size set by setImagePath, so that call must come first; 1920 by
        // 1080 gives "1.7777778".
        String ratio = "" + mImage.getImageWidth() * 1f / mImage.getImageHeight();
        set.setDimensionRatio(R.id.image, ratio);
        set.applyTo(mConstraintLayout);

        //初始化VM
        mViewModel = ViewModelProviders.of(this).get(C27CalibrationViewModel.class);
        // Posting to the decor view and then to a Handler defers initData past the observer call.
        // This gives the layout time to apply the new ratio before getWidth and getHeight are
        // read.
        mViewModel.getLivedata_c27Param().observe(this, c27Entity ->
                getWindow().getDecorView().post(() ->
                        new Handler().post(() -> {
                            mImage.initData(c27Entity.getDotEntity(), c27Entity.getCrossEntity(), mImage.getWidth(), mImage.getHeight());
                            // Pairs with the showProgress at the end of initViews.
                            dismissProgress();
                        })

                )
        );
        mViewModel.getC27Param(currentChannel);

        // A result of 0 means success and any other value means failure; the screen finishes in
        // both cases.
        mViewModel.getLivedata_setParamResult().observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
            finish();
        });
        showProgress();
    }

    @OnClick({R.id.btn_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                // With no dot entity nothing is sent and no progress is shown. The cross entity is
                // passed on even if it is null.
                C27DotEntity dotEntity = mImage.getC27EntityResult();
                C27DotEntity crossEntity = mImage.getCrossDotEntityResult();
                if (dotEntity == null) {
                    return;
                }

                showProgress();
                mViewModel.setC27Param(currentChannel, dotEntity, crossEntity);
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread. The single dialog is reused, so an open one is dismissed before
     * showing again. Its text is always the resolution tip with "5MP", whatever the message
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.C27message message) {

        if (null == message) {
            return;
        }
        message.getMessage();
        if (null == commonDialog) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(R.string.message));
        } else {
            commonDialog.dismiss();
        }

        commonDialog.setOnDismissListener(di -> {
        });

        commonDialog.setContent(String.format(getString(R.string.bsd_resolution_tip),"5MP"));

        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    public void finish() {
        // Unregisters as soon as the screen starts finishing, so no dialog opens while it is
        // closing.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Checked because finish may already have unregistered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
