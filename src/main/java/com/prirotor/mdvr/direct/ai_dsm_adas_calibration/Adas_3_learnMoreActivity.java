/*
 * Binds its four buttons to one handler that chooses the action by view id.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prirotor.mdvr.direct.HelpActivity;
import com.prirotor.mdvr.direct.R;

/**
 * Shown once the ADAS height is saved: explains the next check, offers the help pages, and goes on
 * to the ADAS preview.
 */
public class Adas_3_learnMoreActivity extends AIbaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_3_learn_more;
    }

    @Override
    public void initViews(View... views) {
        // Each id must exist in the layout, since the result of findViewById is used without a
        // check.
        int[] buttons = {R.id.btn_exit, R.id.btn_previous, R.id.btn_next, R.id.btn_learn_more};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                // Leaves the whole calibration flow, not just this step.
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_learn_more:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.btn_next:
                // This screen is not finished, so previous on the preview comes back here.
                startActivity(new Intent(this, Adas_4_PreviewActivity.class));
                break;
        }
    }
}
