package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * First step of a calibration: the fitter picks the camera's channel in a live preview; the
 * calibration button hands mCurrentChannel on to the next step (onChannelChosen).
 */
public abstract class ChooseChannelPreviewActivity extends AiBasePreviewActivity {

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

    /** Goes on to the calibration's next step with the channel picked. */
    protected abstract void onChannelChosen();

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_calibration:
                onChannelChosen();
                break;
        }
    }
}
