package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens the BSD cross-point calibration
 * on it. The side was chosen before, in Constant.BSD_CURRENT_DIRECTION.
 */
public class BSD_choose_channel_PreviewActivity_new extends BaseCalibrateModePreviewActivity<BSDCalibrationActivity> {
}
