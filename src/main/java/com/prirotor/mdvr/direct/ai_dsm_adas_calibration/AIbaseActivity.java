package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;

import com.symetia.ibase.base.BaseActivity;

/**
 * Base of the AI calibration screens. It gives every step the shared calibration view model and the
 * saved state, both ready before the base class runs initViews and doBusiness, and a way back to
 * the calibration home screen.
 */
public abstract class AIbaseActivity extends BaseActivity {

    protected SmartpadAiCalibrationViewModel mViewModel;

    /**
     * The state passed to onCreate, null on a fresh start.
     */
    protected Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which lays out the screen and calls initViews.
        mSavedInstanceState = savedInstanceState;
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * Leaves the calibration flow: returns to the existing AiCalibrationHomeActivity and closes every
     * step above it.
     */
    public void toHome(Activity activity) {
        Intent intent = new Intent(activity, AiCalibrationHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
