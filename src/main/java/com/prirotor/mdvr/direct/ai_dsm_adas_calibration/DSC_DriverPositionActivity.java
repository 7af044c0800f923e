/*
 * Lets the user choose whether the driver sits on the left or right, and saves that choice through
 * the activity's view model. Every start shows progress and asks for the current position, and the
 * reply checks the matching radio button. Save sends 1 for right and 0 otherwise, and its reply
 * shows a success or failure toast. Each observer ignores null and resets its LiveData to null
 * after handling a value. As a result a value is acted on once and is not replayed when observers
 * are attached again.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;

public class DSC_DriverPositionActivity extends AIbaseActivity {

    RadioButton mRadioButtonLeft;
    RadioButton mRadioButtonRight;
    RadioGroup mRadioGroup;
    Button mBtnExit;
    Button mBtnSave;

    @Override
    public int bindLayout() {
        return R.layout.activity_dsc_driver_position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // A reply of 0 checks left; any other value checks right.
        mViewModel.liveData_getAdasDriverPosition.observe(this, result -> {
            if (result == null) {
                return;
            }
            dismissProgress();
            if (result == 0) {
                mRadioButtonLeft.setChecked(true);
            } else {
                mRadioButtonRight.setChecked(true);
            }
            // Clearing the value here triggers this observer again with null, which the check
            // above ignores.
            mViewModel.liveData_getAdasDriverPosition.setValue(null);
        });
        mViewModel.liveData_setAdasDriverPosition.observe(this, result -> {
            if (result == null) {
                return;
            }
            dismissProgress();

            if (result == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
            mViewModel.liveData_setAdasDriverPosition.setValue(null);
        });
        // An error only hides the spinner; the radio buttons keep their last state.
        mViewModel.liveData_onError.observe(this, result -> {
            dismissProgress();
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen reloads the stored position.
        showProgress();
        mViewModel.getAdasDriverPosition();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(DSC_DriverPositionActivity.this);
                break;
            case R.id.btn_save:
                showProgress();
                // Left (0) is also sent when neither button is checked.
                int position = mRadioButtonRight.isChecked() ? 1 : 0;
                mViewModel.setAdasDriverPosition(position);
                break;
        }
    }
}
