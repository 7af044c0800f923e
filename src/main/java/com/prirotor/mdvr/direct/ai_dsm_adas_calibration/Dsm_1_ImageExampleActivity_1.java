/*
 * Shows one example image for the driver-monitoring setup with only the previous button visible,
 * and that button closes this screen to return to the one beneath it. The layout id and the
 * lifecycle hooks are supplied to the shared AI base activity, and initViews relies on the view
 * fields already being bound.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;

public class Dsm_1_ImageExampleActivity_1 extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    ImageView mImageEg;
    ConstraintLayout mLayoutConstraint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_2_eg;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {
        mImageEg.setImageResource(R.drawable.img_dsm_eg_1);

        mBtnExit.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);

        // Center the remaining "previous" button horizontally in the parent
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the layout's current constraints, so applyTo keeps them and only the two
        // horizontal links set below change.
        constraintSet.clone(mLayoutConstraint);
        constraintSet.connect(R.id.btn_previous, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT);
        constraintSet.connect(R.id.btn_previous, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);
        constraintSet.applyTo(mLayoutConstraint);
    }

    /**
     * Exit and next are set to GONE in initViews, so in normal use only the previous branch runs;
     * an id not listed is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_next:
                Intent intent = new Intent(this, Dsm_2_PositionActivity.class);
                intent.putExtra("img", R.drawable.img_adas_eg_2);
                startActivity(intent);
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }
}
