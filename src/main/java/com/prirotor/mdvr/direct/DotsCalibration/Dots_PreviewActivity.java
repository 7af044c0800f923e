package com.prirotor.mdvr.direct.DotsCalibration;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens the four-dot area calibration on
 * it (front blind spot only when Constant.OnlyShowFrontBlindSpot is set).
 */
public class Dots_PreviewActivity extends BaseCalibrateModePreviewActivity<DotsCalibrationActivity> {
}
