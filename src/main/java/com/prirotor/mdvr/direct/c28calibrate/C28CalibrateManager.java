package com.prirotor.mdvr.direct.c28calibrate;

import com.prirotor.mdvr.direct.BaseCalibrationManager;

/**
 * The five C28 calibration dots (the centre dot first, then the four others), dragged on the
 * snapshot.
 * Loading, drawing, dragging and the image/view conversion are BaseCalibrationManager's.
 */
public class C28CalibrateManager extends BaseCalibrationManager {
}
