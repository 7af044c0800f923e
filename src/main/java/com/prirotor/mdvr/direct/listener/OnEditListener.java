package com.prirotor.mdvr.direct.listener;

/**
 * Told when the user has finished (or abandoned) drawing on a passenger counter image.
 */
public interface OnEditListener {

    void onEditComplete(boolean isCompleted);
}
