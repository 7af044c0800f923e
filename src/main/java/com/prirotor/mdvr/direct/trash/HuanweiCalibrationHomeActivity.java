/*
 * Looks up what the given channel is used for, then either shows the calibration buttons that fit
 * that use or goes straight to a single calibration activity. initViews takes the channel and
 * capture path from the launching intent. doBusiness registers the use observer and then requests
 * the use. onViewClicked launches the chosen calibration screen with the same two extras. Any use
 * outside the five handled ones shows a dialog whose only button closes this screen.
 */
package com.prirotor.mdvr.direct.trash;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.DotsCalibration.CalibrationUse;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AIbaseActivity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.trash.faceCapture.TrashFaceCaptureCalibrationActivity;
import com.prirotor.mdvr.direct.trash.kitchenWaste.TrashKitchenWasteCalibrationActivity;
import com.prirotor.mdvr.direct.trash.rcs.TrashRcsCalibrationActivity;
import com.prirotor.mdvr.direct.trash.rcsp.TrashRcspCalibrationActivity;
import com.prirotor.mdvr.direct.trash.trashOverflow.TrashOverflowCalibrationActivity;

public class HuanweiCalibrationHomeActivity extends AIbaseActivity {

    Button                       mBtnExit;
    Button                       mBtnTrashDump;
    Button                       mBtnKitchenWaste;
    Button                       mBtnPassenger;
    Button                       mBtnFaceCapture;
    Button                       mBtnTrashOverflow;
    Button                       mBtnTrashCollection;
    TrashRcsCalibrationViewModel mViewModel;
    /**
     * Overwritten in initViews, where a missing extra gives 0.
     */
    private int                    currentChannel = -1;
    /**
     * Overwritten in initViews; getStringExtra yields null when the launcher passed no path.
     */
    private String                 captureFilePath = "";

    View layoutWrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_home_1;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        captureFilePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void doBusiness(Context mContext) {

        // ViewModelProviders scopes the view model to this activity, so it is kept across
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mViewModel.liveData_getUseOfChannel.observe(this, useOfchannel -> {
            // Closes the progress shown just before getChannelUse below.
            dismissProgress();

            if (useOfchannel != CalibrationUse.TRASH_PASSENGER.getValue() && useOfchannel != CalibrationUse.KITCHEN_WASTE.getValue() && useOfchannel !=
                    CalibrationUse.TRASH_DUMP.getValue() &&
                    useOfchannel != CalibrationUse.TRASH_FULL.getValue() && useOfchannel != CalibrationUse.TRASH_COLLECTION.getValue()) {
                // No calibration applies to the other uses. The dialog cannot be dismissed by
                // touching outside and has no cancel button, so OK, which finishes this activity,
                // is the only way out.
                FragmentCommonDialog fragmentCommonDialog = new FragmentCommonDialog();
                fragmentCommonDialog.setCanceledOnTouchOutside(false);
                fragmentCommonDialog.setShowCancelBtn(false);
                fragmentCommonDialog.setVisibleTitle(false);
                fragmentCommonDialog.setOnOKListener(() -> {
                    finish();
                });
                fragmentCommonDialog.setContent(getString(R.string.huanwei_null_use_tip));
                fragmentCommonDialog.show(getSupportFragmentManager(), "dialog");
            } else if (useOfchannel == CalibrationUse.TRASH_PASSENGER.getValue()) {
                // Each known use reveals its own set of buttons. For example, TRASH_DUMP shows
                // dump, face capture and overflow, while TRASH_PASSENGER shows passenger in place
                // of overflow.
                mBtnTrashDump.setVisibility(View.VISIBLE);
                mBtnPassenger.setVisibility(View.VISIBLE);
                mBtnFaceCapture.setVisibility(View.VISIBLE);

            } else if (useOfchannel == CalibrationUse.TRASH_DUMP.getValue()) {
                mBtnTrashDump.setVisibility(View.VISIBLE);
                mBtnFaceCapture.setVisibility(View.VISIBLE);
                mBtnTrashOverflow.setVisibility(View.VISIBLE);

            } else if (useOfchannel == CalibrationUse.KITCHEN_WASTE.getValue()) {
                // Kitchen waste has a single screen, so the button area is hidden and that screen
                // opens directly with the same channel and path.
                layoutWrap.setVisibility(View.GONE);
                Intent intent = new Intent(this, TrashKitchenWasteCalibrationActivity.class);
                intent.putExtra("channel", currentChannel);
                intent.putExtra("filePath", captureFilePath);
                startActivity(intent);

            } else if (useOfchannel == CalibrationUse.TRASH_FULL.getValue()) {
                mBtnPassenger.setVisibility(View.VISIBLE);
                mBtnFaceCapture.setVisibility(View.VISIBLE);
                mBtnTrashOverflow.setVisibility(View.VISIBLE);

            } else if (useOfchannel == CalibrationUse.TRASH_COLLECTION.getValue()) {
                mBtnTrashCollection.setVisibility(View.VISIBLE);
                // Like kitchen waste, hides the button area and opens
                // TrashCollectionCalibrationActivity directly.
                layoutWrap.setVisibility(View.GONE);
                Intent intent = new Intent(this, TrashCollectionCalibrationActivity.class);
                intent.putExtra("channel", currentChannel);
                intent.putExtra("filePath", captureFilePath);
                startActivity(intent);

            }
        });
        // Progress stays up until the observer above receives the channel use.
        showProgress();
        mViewModel.getChannelUse(currentChannel);

    }

    public void onViewClicked(View view) {
        // Stays null for exit and for any id without a case, such as btn_kitchen_waste, so nothing
        // is started for those.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_rcs:
                intent = new Intent(this, TrashRcsCalibrationActivity.class);

                break;
            case R.id.btn_rcsp:
                intent = new Intent(this, TrashRcspCalibrationActivity.class);

                break;
            case R.id.btn_face_capture:
                intent = new Intent(this, TrashFaceCaptureCalibrationActivity.class);

                break;
            case R.id.btn_trash_overflow:
                intent = new Intent(this, TrashOverflowCalibrationActivity.class);

                break;
        }
        if (intent != null) {
            // Every started screen receives the same channel and capture path that this screen was
            // given.
            intent.putExtra("channel", currentChannel);
            intent.putExtra("filePath", captureFilePath);
            startActivity(intent);
        }
    }
}
