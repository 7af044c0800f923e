package com.prirotor.mdvr.direct.BSDCalibration;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "RDM" list the device pushes after an algorithm calibration, one per channel.
 */
public class RemoteDevice {

    //标定状态 1:标定成功
    @SerializedName("CS")
    private int calibrationState;

    public int getCalibrationState() {
        return calibrationState;
    }
}
