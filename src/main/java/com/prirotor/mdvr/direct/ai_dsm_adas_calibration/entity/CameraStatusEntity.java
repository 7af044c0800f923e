package com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "CAMS" array the device pushes with its AI camera states.
 */
public class CameraStatusEntity {

    /**
     * Camera function, e.g. "ADAS" or "DSM".
     */
    @SerializedName("NAME")
    private String name;

    public String getName() {
        return name;
    }
}
