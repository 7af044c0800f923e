/*
 * Serves as the first screen of the driver-monitoring calibration steps and maps four buttons to
 * navigation. Exit goes home through the base class, previous closes this screen, the example
 * button opens the example image screen, and next opens the camera position screen. It keeps no
 * state and does no work of its own in doBusiness or initViews.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;

public class Dsm_1_MessageActivity extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnEg;
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_dsm_1_message;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_eg:
                startActivity(new Intent(this, Dsm_1_ImageExampleActivity_1.class));
                break;
            case R.id.btn_next:
                startActivity(new Intent(this, Dsm_2_PositionActivity.class));
                break;
            default:
                break;
        }
    }
}
