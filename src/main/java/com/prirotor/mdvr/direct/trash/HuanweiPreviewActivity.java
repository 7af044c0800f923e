package com.prirotor.mdvr.direct.trash;

/**
 * Picks a sanitation channel in a live preview, captures a frame and opens
 * HuanweiCalibrationHomeActivity, which chooses the calibration by the channel's use.
 */
public class HuanweiPreviewActivity extends BaseCalibrateModePreviewActivity<HuanweiCalibrationHomeActivity> {
}
