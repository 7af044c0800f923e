package com.prirotor.mdvr.direct.c28_1062;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens C28_1062_CalibrationActivity on it.
 */
public class C28_1062_PreviewActivity extends BaseCalibrateModePreviewActivity<C28_1062_CalibrationActivity> {
}
