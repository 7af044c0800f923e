package com.prirotor.mdvr.direct.listener;

/**
 * Lets the camera fragment drive its host's take-picture button and loading state.
 */
public interface OnCameraListener {

    void takePictureVisibility(int visibility);

    void takePictureEnable(boolean enable);

    void showLoad(boolean show);
}
