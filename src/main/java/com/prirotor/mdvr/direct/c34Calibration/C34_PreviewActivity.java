package com.prirotor.mdvr.direct.c34Calibration;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens C34CalibrationActivity on it.
 */
public class C34_PreviewActivity extends BaseCalibrateModePreviewActivity<C34CalibrationActivity> {
}
