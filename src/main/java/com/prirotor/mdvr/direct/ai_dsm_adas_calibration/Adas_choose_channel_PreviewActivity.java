package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Intent;

import com.prirotor.mdvr.direct.common.Constant;

/**
 * First step of the ADAS calibration: the fitter picks the ADAS camera's channel in a live
 * preview. The choice is kept in Constant.ADAS_CHANNEL for the following steps.
 */
public class Adas_choose_channel_PreviewActivity extends ChooseChannelPreviewActivity {

    @Override
    protected void onChannelChosen() {
        Constant.ADAS_CHANNEL = mCurrentChannel;
        startActivity(new Intent(this, Adas_2_setHeightActivity.class));
    }
}
