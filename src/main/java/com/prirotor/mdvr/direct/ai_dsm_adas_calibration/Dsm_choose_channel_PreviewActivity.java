package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

/**
 * First step of the DSM calibration: the fitter picks the driver camera's channel in a live
 * preview. The choice is kept in Constant.DSM_RESULT_CHANNEL for the following steps.
 */
public class Dsm_choose_channel_PreviewActivity extends AiBasePreviewActivity {

    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    TextView mTextTopTip;

    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }

    @Override
    public void initViews(View... views) {
        // The first channel is shown until another one is picked.
        mCurrentChannel = 0;
        super.initViews(views);
        mScrollView.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_calibration:
                Constant.DSM_RESULT_CHANNEL = mCurrentChannel;
                startActivity(new Intent(this, Dsm_1_MessageActivity.class));
                break;
        }
    }
}
