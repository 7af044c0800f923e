package com.prirotor.mdvr.direct.busParking;

import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;

/**
 * Picks a channel in a live preview, captures a frame and opens BusParkingCalibrationActivity on
 * it.
 */
public class BusParking_PreviewActivity extends BaseCalibrateModePreviewActivity<BusParkingCalibrationActivity> {
}
