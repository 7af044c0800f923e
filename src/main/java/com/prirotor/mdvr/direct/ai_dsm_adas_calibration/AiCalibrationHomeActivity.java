/*
 * Serves as the home menu for calibration. It shows one button per calibration type and hides each
 * one whose VersionManager switch is off. The DSC entry also needs the login result to report the
 * new platform version. Clicking a button launches that calibration's preview screen, and the exit
 * button closes this screen. When the face-mosaic switch is on, video mosaic is turned off once
 * the screen's business step runs.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.DotsCalibration.Dots_PreviewActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.busParking.BusParking_PreviewActivity;
import com.prirotor.mdvr.direct.c27Calibration.C27_PreviewActivity;
import com.prirotor.mdvr.direct.c28_1062.C28_1062_PreviewActivity;
import com.prirotor.mdvr.direct.c28calibrate.C28PreviewActivity;
import com.prirotor.mdvr.direct.c34Calibration.C34_PreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.driverRegist.DriverRegist_PreviewActivity;
import com.prirotor.mdvr.direct.trash.HuanweiPreviewActivity;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.yuntai.Yuntai_PreviewActivity;

/**
 * 标定首页1
 */
public class AiCalibrationHomeActivity extends AIbaseActivity {

    /**
     * These buttons are package-private so AiCalibrationHomeActivity_ViewBinding can assign them.
     * initViews calls setVisibility on them, so binding must already have run or those calls hit
     * null.
     */
    Button mBtnExit;
    Button mBtnAdas;
    Button mBtnDsm;
    Button mBtnBsd;
    Button mBtnC34;
    Button mBtnHuanwei;
    Button mBtn4Dots;
    Button mBtnDriverRegist;
    Button mBtnC27;
    Button mBtnYunTai;
    Button mBtnBusParking;
    Button mBtn718C28;
    Button mBtnDSC;
    Button mBtn1062C28;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {

        // Each check hides a button only when its flag is false. Hiding uses GONE, so the layout
        // closes the gap instead of leaving a blank slot. A button that stays visible still relies
        // on onViewClicked having a matching case.
        if (!VersionManager.preview_showC34Calibrate) {
            mBtnC34.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showAdasCalibrate) {
            mBtnAdas.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showDsmCalibrate) {
            mBtnDsm.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showDriverRegistCalibrate) {
            mBtnDriverRegist.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_show4DotsCalibrate) {
            mBtn4Dots.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showC27Calibrate) {
            mBtnC27.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showTripodHeadCalibrate) {
            mBtnYunTai.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showSanitationCalibrate) {
            mBtnHuanwei.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showBusParkingCalibrate) {
            mBtnBusParking.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showC28Calibrate) {
            mBtn718C28.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showBSDCalibrateEntrance) {
            mBtnBsd.setVisibility(View.GONE);
        }
        // DSC has two conditions, and failing either one hides the button. Example: the DSC flag
        // is true but isNewPlayformVersion() returns false, so the button is hidden anyway.
        if (!VersionManager.preview_showDscCalibrate || !GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mBtnDSC.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_show1062C28Calibrate) {
            mBtn1062C28.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Mosaic is only ever turned off here. Nothing on this screen turns it back on.
        if (VersionManager.preview_disableFaceMosaicWhenCalibrate) {
            GeneralImpl.getInstance().disableVideoMosaic();
        }
    }

    public void onViewClicked(View view) {
        // The exit case leaves intent null after finish(), and so does any id with no case. The
        // null check before startActivity then skips launching anything.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_adas:
                intent = new Intent(AiCalibrationHomeActivity.this, Adas_choose_channel_PreviewActivity.class);
                break;
            case R.id.btn_dsm:
                intent = new Intent(AiCalibrationHomeActivity.this, Dsm_choose_channel_PreviewActivity.class);
                break;
            case R.id.btn_bsd:
                intent = new Intent(AiCalibrationHomeActivity.this, Bsd_1_ChooseActivity.class);
                break;
            case R.id.btn_c34:
                intent = new Intent(AiCalibrationHomeActivity.this, C34_PreviewActivity.class);
                break;
            case R.id.btn_huanwei:
                intent = new Intent(AiCalibrationHomeActivity.this, HuanweiPreviewActivity.class);
                break;
            case R.id.btn_4_dots:
                // This is a shared static flag that Dots_PreviewActivity reads.
                // Bsd_1_ChooseActivity sets it to true for its front entry. Resetting it to false
                // here stops a value left over from the BSD path from carrying into the full
                // four-dot calibration.
                Constant.OnlyShowFrontBlindSpot = false;
                intent = new Intent(AiCalibrationHomeActivity.this, Dots_PreviewActivity.class);
                break;
            case R.id.btn_driver_regist:
                intent = new Intent(AiCalibrationHomeActivity.this, DriverRegist_PreviewActivity.class);
                break;
            case R.id.btn_c27:
                intent = new Intent(AiCalibrationHomeActivity.this, C27_PreviewActivity.class);
                break;
            case R.id.btn_yuntai:
                intent = new Intent(AiCalibrationHomeActivity.this, Yuntai_PreviewActivity.class);
                break;
            case R.id.btn_bus_parking:
                intent = new Intent(AiCalibrationHomeActivity.this, BusParking_PreviewActivity.class);
                break;
            case R.id.btn_c28:
                intent = new Intent(AiCalibrationHomeActivity.this, C28PreviewActivity.class);
                break;
            case R.id.btn_dsc:
                intent = new Intent(AiCalibrationHomeActivity.this, DSC_previewActivity.class);
                break;
            case R.id.btn_1062_c28:
                intent = new Intent(AiCalibrationHomeActivity.this, C28_1062_PreviewActivity.class);
                break;

        }
        // Exactly one activity is started per click, and only for the ids handled above.
        if (intent != null) startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_home_1;
    }

}
