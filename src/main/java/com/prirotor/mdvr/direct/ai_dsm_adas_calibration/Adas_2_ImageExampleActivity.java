/*
 * Fills the shared example-screen layout with the ADAS mounting picture and leaves only a previous
 * button, which closes the screen.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;

/**
 * Shows an example of a correctly mounted ADAS camera for the height step. Only the previous
 * button is left, centred.
 */
public class Adas_2_ImageExampleActivity extends AIbaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_2_eg;
    }

    @Override
    public void initViews(View... views) {
        ((ImageView) findViewById(R.id.image_eg)).setImageResource(R.drawable.img_adas_eg_2);
        // The layout's exit and next buttons are hidden, so previous is the only way out besides
        // back.
        findViewById(R.id.btn_exit).setVisibility(View.GONE);
        findViewById(R.id.btn_next).setVisibility(View.GONE);
        findViewById(R.id.btn_previous).setOnClickListener(v -> finish());

        ConstraintLayout layout = findViewById(R.id.layout_constraint);
        // The set is cloned from the layout so the existing constraints stay. Only previous's left
        // and right are then tied to the parent, which centres it horizontally.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(R.id.btn_previous, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.btn_previous, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.applyTo(layout);
    }

    /**
     * Nothing to load, since the screen is static.
     */
    @Override
    public void doBusiness(Context mContext) {

    }
}
