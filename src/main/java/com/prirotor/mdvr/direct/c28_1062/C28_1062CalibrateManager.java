package com.prirotor.mdvr.direct.c28_1062;

import com.prirotor.mdvr.direct.BaseCalibrationManager;

/**
 * The single calibration dot of the 1062 C28 camera, dragged on the snapshot.
 * Loading, drawing, dragging and the image/view conversion are BaseCalibrationManager's.
 */
public class C28_1062CalibrateManager extends BaseCalibrationManager {
}
