package com.prirotor.mdvr.direct.c28calibrate;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens C28CalibrationActivity on it.
 */
public class C28PreviewActivity extends BaseCalibrateModePreviewActivity<C28CalibrationActivity> {
}
