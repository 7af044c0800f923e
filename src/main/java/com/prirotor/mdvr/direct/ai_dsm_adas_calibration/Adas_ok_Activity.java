/*
 * Last ADAS calibration screen. It resets the shared calibration state to NONE when its views are
 * set up, then lets the user go home (exit or later), go back (previous), or continue to
 * Dsm_1_MessageActivity (yes).
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

public class Adas_ok_Activity  extends AIbaseActivity {
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnYes;
    Button mBtnLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initViews(View... views) {
        // Runs during view setup, so reaching this screen clears Constant.CurrentAiCalibrationSate
        // whatever button is pressed afterwards.
        Constant.CurrentAiCalibrationSate= Constant.AiCalibrationState.NONE;
    }
    @Override
    public void doBusiness( Context mContext) {

    }
    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_12_ok;
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Exit and later deliberately fall through to the same toHome call.
            case R.id.btn_exit:
            case R.id.btn_later:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_yes:
                // This screen is not finished here, so "previous" on the next screen can return to
                // it.
                startActivity(new Intent(this, Dsm_1_MessageActivity.class));
                break;
        }
    }
}
