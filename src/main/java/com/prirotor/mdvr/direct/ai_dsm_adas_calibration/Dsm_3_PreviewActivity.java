package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

/**
 * Last DSM step: a live view of the DSM channel (the "channel" extra) with the position and
 * rotation just saved, so the fitter can check the driver is framed before completing.
 */
public class Dsm_3_PreviewActivity extends AiBasePreviewActivity {

    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;

    @Override
    public int bindLayout() {
        return R.layout.activity_dsm_preview;
    }

    @Override
    public void doBusiness(Context mContext) {
        // One fixed channel: no channel buttons, so the base's channel bar is not set up. The
        // channel opens when the surface is created.
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_complete:
                Constant.IS_DSM_CALIBRATE_OK = true;
                Toast.makeText(getApplicationContext(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, Ai_ok_Activity.class));
                break;
        }
    }
}
