package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * ADAS check: a live view of the ADAS channel with the camera switched to debug mode, so the
 * device draws its lane and horizon lines from the height just saved. Adas_5_SetIOActivity, or
 * leaving this step (exit, previous or back), puts the channel back to normal mode.
 */
public class Adas_4_PreviewActivity extends AiBasePreviewActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_adas_4_preview;
    }

    @Override
    public void initViews(View... views) {
        mVideoSurfaceView = findViewById(R.id.preview);
        super.initViews(views);
        mCurrentChannel = Constant.ADAS_CHANNEL;
        findViewById(R.id.btn_exit).setOnClickListener(v -> toHome(this));
        findViewById(R.id.btn_previous).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> startActivity(new Intent(this, Adas_5_SetIOActivity.class)));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The channel's current mode is read first, which also fills the view model's IPC cache
        // that setDebugMode edits.
        mViewModel.liveData_getDebugMode.observe(this, mode -> {
            if (mode == null) {
                return;
            }
            mViewModel.setDebugMode(Constant.ADAS_CHANNEL, BaseCalibrateModePreviewActivity.ChannelMode.Debug.getValue());
            mViewModel.liveData_getDebugMode.setValue(null);
        });
        mViewModel.liveData_SetDebugModeResult.observe(this, result -> dismissProgress());
        showProgress();
        mViewModel.getIPCDebugMode(Constant.ADAS_CHANNEL);
    }

    @Override
    public void finish() {
        // Exit, previous and back all finish this step.
        mViewModel.setDebugMode(Constant.ADAS_CHANNEL, BaseCalibrateModePreviewActivity.ChannelMode.Normal.getValue());
        super.finish();
    }
}
