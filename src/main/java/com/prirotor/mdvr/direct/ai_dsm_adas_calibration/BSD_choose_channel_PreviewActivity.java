package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Intent;

/**
 * Picks the BSD camera's channel in a live preview and hands it to Bsd_2_PreviewActivity, which
 * captures the calibration frame.
 */
public class BSD_choose_channel_PreviewActivity extends ChooseChannelPreviewActivity {

    @Override
    protected void onChannelChosen() {
        Intent intent = new Intent(this, Bsd_2_PreviewActivity.class);
        intent.putExtra("channel", mCurrentChannel);
        startActivity(intent);
    }
}
