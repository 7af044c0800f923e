/*
 * Lets the user pick where the driver-monitoring camera is mounted and writes that choice to the
 * device through the view model. initViews first registers a radio-group listener that swaps the
 * picture and tip texts, then observes four view-model results, then asks for the current
 * position. The position result in turn requests the channel rotation, so the saved choice is
 * restored in two steps. Pressing next sends the position; its success sends the rotation, and
 * that success opens the preview screen for the same channel. Each result observer except the
 * first ignores null and resets its LiveData to null after handling.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

public class Dsm_2_PositionActivity extends AIbaseActivity {
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    TextView mText1;
    Guideline mGuideline;
    RadioButton mCheckBoxSideLeft;
    RadioButton mCheckBoxSideRight;
    RadioButton mCheckBoxFront;
    RadioButton mCheckBoxSide;
    RadioGroup mRadioGroup;
    ImageView mImageView;
    TextView mTextTitle;
    TextView mTextDescribe1;
    TextView mTextDescribe2;

    /**
     * Indexes 0 and 1 are the left and right side pictures; index 2 serves both the front choice
     * and the plain side choice.
     */
    int[] imageIds = new int[]{R.drawable.bg_dsm_left, R.drawable.bg_dsm_right, R.drawable.bg_dsm_positive};
    /**
     * The order is left, right, front, side, matching the checked-button cases below.
     */
    int[] textDescribe1 = new int[]{R.string.dsm_left_tip1, R.string.dsm_right_tip1, R.string.bg_dsm_positive_tip1,
            R.string.bg_dsm_side_tip1};
    /**
     * Index 0 is shared by both side mounts, and index 1 by front and plain side.
     */
    int[] textDescribe2 = new int[]{R.string.dsm_left_tip2, R.string.bg_dsm_positive_tip2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_dsm_3_camera_position;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {

        // Registered before the observers so that their programmatic setChecked calls also refresh
        // the picture and texts through this listener.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's text becomes the title, so the title matches the visible
            // choice.
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            mTextTitle.setText(radioButton.getText());
            switch (checkedId) {
                case R.id.checkBox_front:
                    mImageView.setImageResource(imageIds[2]);
                    mTextDescribe1.setText(textDescribe1[2]);
                    mTextDescribe2.setText(textDescribe2[1]);
                    break;
                case R.id.checkBox_side:
                    mImageView.setImageResource(imageIds[2]);
                    mTextDescribe1.setText(textDescribe1[3]);
                    mTextDescribe2.setText(textDescribe2[1]);
                    break;
                case R.id.checkBox_side_left:
                    mImageView.setImageResource(imageIds[0]);
                    mTextDescribe1.setText(textDescribe1[0]);
                    mTextDescribe2.setText(textDescribe2[0]);
                    break;
                case R.id.checkBox_side_right:
                    mImageView.setImageResource(imageIds[1]);
                    mTextDescribe1.setText(textDescribe1[1]);
                    mTextDescribe2.setText(textDescribe2[0]);
                    break;
            }
        });
        // Camera position: 1 = front, 2 = side
        mViewModel.liveData_getDsmCameraPositionResult.observe(this, i -> {
            dismissProgress();
            String front = getString(R.string.dsm_position_front);
            String side = getString(R.string.dsm_position_side);
            if (i == 1) {
                mCheckBoxFront.setChecked(true);
            } else if (i == 2) {
                mCheckBoxSide.setChecked(true);
            }
            // Rotation is read only after the position arrives, so a side-left or side-right
            // choice can override the plain side choice set here.
            mViewModel.getChannelRotate(Constant.DSM_RESULT_CHANNEL);
        });
        mViewModel.liveData_setDsmCameraPositionResult.observe(this, i -> {
            if (i == null) {
                return;
            }
            dismissProgress();
            // Zero means the position was saved, and the rotation is then derived from the side
            // buttons. Example: side-left checked gives 3, while front or plain side gives 0.
            if (i == 0) {
                // Rotation: 3 = left side mount, 1 = right side mount, 0 = none
                int rotate = 0;
                if (mCheckBoxSideLeft.isChecked()) {
                    rotate = 3;
                } else if (mCheckBoxSideRight.isChecked()) {
                    rotate = 1;
                }
                mViewModel.setChannelRotate(Constant.DSM_RESULT_CHANNEL, rotate);
            } else {
                Toast.makeText(this, getString(ErrorCode.parseCode(i)), Toast.LENGTH_SHORT).show();
            }
            // Resetting to null stops a later observer registration from replaying this result and
            // saving again; the null guard above skips that reset value.
            mViewModel.liveData_setDsmCameraPositionResult.setValue(null);
        });
        mViewModel.liveData_getChannelRotate.observe(this, i -> {
            if (i == null) {
                return;
            }
            // Values other than 1 and 3 leave checked the button chosen from the position result.
            if (i == 1) {
                mCheckBoxSideRight.setChecked(true);
            } else if (i == 3) {
                mCheckBoxSideLeft.setChecked(true);
            }
            mViewModel.liveData_getChannelRotate.setValue(null);
        });
        mViewModel.liveData_setChannelRotate.observe(this, i -> {
            if (i == null) {
                return;
            }
            dismissProgress();
            if (i == 0) {
                Toast.makeText(this, getString(R.string.calibration_success), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, Dsm_3_PreviewActivity.class);
                intent.putExtra("channel",Constant.DSM_RESULT_CHANNEL);
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(ErrorCode.parseCode(i)), Toast.LENGTH_SHORT).show();
            }
            mViewModel.liveData_setChannelRotate.setValue(null);
        });
        // Starts the read chain whose results the observers above handle.
        mViewModel.getCameraPosition(Constant.DSM_RESULT_CHANNEL);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_next:
                // The set-position observer dismisses this indicator when its result arrives.
                showProgress();
                // Front maps to 1 and each of the three side choices maps to 2; with nothing
                // checked, 0 is sent.
                int checkId = 0;
                if (mCheckBoxFront.isChecked()) {
                    checkId = 1;
                } else if (mCheckBoxSide.isChecked() || mCheckBoxSideLeft.isChecked() || mCheckBoxSideRight.isChecked()) {
                    checkId = 2;
                }
                mViewModel.setCameraPosition(Constant.DSM_RESULT_CHANNEL,checkId);
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }
}
