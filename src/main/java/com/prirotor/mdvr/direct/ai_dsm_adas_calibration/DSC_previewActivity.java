package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Intent;
import android.view.View;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks the driver-state camera's channel in a live preview, then goes on to set the driver
 * position. That step needs no snapshot, so none is taken.
 */
public class DSC_previewActivity extends BaseCalibrateModePreviewActivity<DSC_DriverPositionActivity> {

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.btn_calibration) {
            super.onViewClicked(view);
            return;
        }
        Intent intent = new Intent(this, DSC_DriverPositionActivity.class);
        intent.putExtra("channel", mCurrentChannel);
        startActivity(intent);
    }
}
