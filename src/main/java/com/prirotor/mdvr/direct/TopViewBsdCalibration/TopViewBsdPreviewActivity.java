package com.prirotor.mdvr.direct.TopViewBsdCalibration;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens the 12-dot top-view BSD
 * calibration on it. The side was chosen before, in Constant.TOP_VIEW_BSD_CURRENT_DIRECTION.
 */
public class TopViewBsdPreviewActivity extends BaseCalibrateModePreviewActivity<TopView12DotsBsdCalibrationActivity> {
}
