/*
 * Shows the final screen of AI calibration. It resets the shared calibration state, and its
 * buttons either return to the home screen or go back one step.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

public class Ai_ok_Activity extends AIbaseActivity {

  Button mBtnExit;
  Button mBtnPrevious;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initViews(View... views) {
    // Setting the state back to NONE means a later calibration flow starts with no step left over
    // from this one.
    Constant.CurrentAiCalibrationSate = Constant.AiCalibrationState.NONE;
  }

  @Override
  public void doBusiness(Context mContext) {

  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_exit:
        toHome(this);
        break;
      case R.id.btn_previous:
        finish();
        break;
    }
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_ai_ok;
  }

}
