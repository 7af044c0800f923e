package com.prirotor.mdvr.direct.common;

/**
 * Touch modes of a zoomable video view.
 */
public enum EventMode {
    NOTHING(0),
    DRAG(1),
    ZOOM(2);

    private final int mode;

    EventMode(int mode) {
        this.mode = mode;
    }

    public int mode() {
        return mode;
    }
}
