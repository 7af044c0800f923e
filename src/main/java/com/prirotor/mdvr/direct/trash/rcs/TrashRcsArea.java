package com.prirotor.mdvr.direct.trash.rcs;

/**
 * Element type of TrashRcsCalibrationViewModel's trash-area list. The view model only declares the
 * list and its LiveData; the RCS screen works on HuanweiFunctionArea, so nothing is read from it.
 */
public class TrashRcsArea {
}
