package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens the simple BSD calibration on it.
 * The side was chosen before, in Constant.SIMPLE_BSD_CURRENT_DIRECTION.
 */
public class SimpleBsdPreviewActivity extends BaseCalibrateModePreviewActivity<SimpleBsdCalibrationActivity> {
}
