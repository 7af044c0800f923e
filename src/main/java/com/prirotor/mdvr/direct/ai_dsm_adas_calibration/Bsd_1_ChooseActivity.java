/*
 * Lets the user choose which blind-spot calibration to run and on which side. initViews hides
 * whole sections of the layout whose VersionManager switches are off. Each side button writes 0
 * for left or 1 for right into a static Constant field, then starts the matching preview screen.
 * That screen reads its direction from Constant rather than from the Intent.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationViewModel;
import com.prirotor.mdvr.direct.DotsCalibration.Dots_PreviewActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopViewBsdPreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.simpleBsdCalibrate.SimpleBsdPreviewActivity;
import com.prirotor.mdvr.direct.versions.VersionManager;

public class Bsd_1_ChooseActivity extends AIbaseActivity {

    Button mBtnExit;

    Button mBtnLeft;
    Button mBtnRight;
    BSDCalibrationViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Button mBtnPrevious;

    Button mBtnSimpleBsdLeft;

    Button mBtnSimpleBsdRight;


    @Override
    public void initViews(View... views) {
        // Whole container layouts are hidden, so every button inside a disabled section disappears
        // along with it.
        if (!VersionManager.preview_showTopViewBSD12DotsCalibrate) {
            findViewById(R.id.layout_top_view).setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showSimpleBSDCalibrate) {
            findViewById(R.id.layout_simple).setVisibility(View.GONE);
        }

        if (!VersionManager.preview_showForwardBSDInBSDHome) {
            findViewById(R.id.layout_front).setVisibility(View.GONE);
        }

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_left:
                // The direction must be written before startActivity, since the launched screen
                // gets no extras and takes the side only from this static value. Example: left
                // writes BSD_CURRENT_DIRECTION = 0, then opens
                // BSD_choose_channel_PreviewActivity_new.
                Constant.BSD_CURRENT_DIRECTION = 0;
                toBsdPreview();
                break;
            case R.id.btn_front:
                to4Dotpreview();
                break;
            case R.id.btn_right:
                Constant.BSD_CURRENT_DIRECTION = 1;
                toBsdPreview();
                break;
            case R.id.btn_right_simple_bsd_left:
                Constant.SIMPLE_BSD_CURRENT_DIRECTION = 0;
                toSimpleBSDpreview();
                break;
            case R.id.btn_right_simple_bsd_right:
                Constant.SIMPLE_BSD_CURRENT_DIRECTION = 1;
                toSimpleBSDpreview();
                break;

            case R.id.btn_left_top_bsd:
                Constant.TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
                toTopViewBsdPreview();
                break;

            case R.id.btn_right_top_bsd:
                Constant.TOP_VIEW_BSD_CURRENT_DIRECTION = 1;
                toTopViewBsdPreview();
                break;

            case R.id.btn_previous:
                finish();
                break;

        }
    }

    private void toBsdPreview() {
        startActivity(new Intent(Bsd_1_ChooseActivity.this, BSD_choose_channel_PreviewActivity_new.class));
    }

    private void toTopViewBsdPreview() {
        startActivity(new Intent(Bsd_1_ChooseActivity.this, TopViewBsdPreviewActivity.class));
    }

    private void toSimpleBSDpreview() {
        startActivity(new Intent(Bsd_1_ChooseActivity.this, SimpleBsdPreviewActivity.class));
    }

    /**
     * Setting OnlyShowFrontBlindSpot to true reuses the four-dot preview for the front blind spot.
     * The calibration home screen sets the same flag back to false before its own four-dot entry.
     */
    private void to4Dotpreview() {
        Constant.OnlyShowFrontBlindSpot = true;
        startActivity(new Intent(Bsd_1_ChooseActivity.this, Dots_PreviewActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_choose;
    }

}
