package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Intent;

import com.prirotor.mdvr.direct.common.Constant;

/**
 * First step of the DSM calibration: the fitter picks the driver camera's channel in a live
 * preview. The choice is kept in Constant.DSM_RESULT_CHANNEL for the following steps.
 */
public class Dsm_choose_channel_PreviewActivity extends ChooseChannelPreviewActivity {

    @Override
    protected void onChannelChosen() {
        Constant.DSM_RESULT_CHANNEL = mCurrentChannel;
        startActivity(new Intent(this, Dsm_1_MessageActivity.class));
    }
}
