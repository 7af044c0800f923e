package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Picks the BSD camera's channel in a live preview and hands it to Bsd_2_PreviewActivity, which
 * captures the calibration frame.
 */
public class BSD_choose_channel_PreviewActivity extends AiBasePreviewActivity {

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
                Intent intent = new Intent(this, Bsd_2_PreviewActivity.class);
                intent.putExtra("channel", mCurrentChannel);
                startActivity(intent);
                break;
        }
    }
}
