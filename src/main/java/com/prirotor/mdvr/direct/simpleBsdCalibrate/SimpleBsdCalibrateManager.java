package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import com.prirotor.mdvr.direct.BaseCalibrationManager;

/**
 * The single calibration point of the simple BSD calibration, dragged on the snapshot.
 * Loading, drawing, dragging and the image/view conversion are BaseCalibrationManager's.
 */
public class SimpleBsdCalibrateManager extends BaseCalibrationManager {
}
