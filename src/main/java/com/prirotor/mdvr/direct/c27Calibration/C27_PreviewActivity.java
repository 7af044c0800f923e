package com.prirotor.mdvr.direct.c27Calibration;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens C27CalibrationActivity on it.
 */
public class C27_PreviewActivity extends BaseCalibrateModePreviewActivity<C27CalibrationActivity> {
}
