package com.prirotor.mdvr.direct.c34Calibration;

import android.graphics.RectF;

/**
 * A RectF that can be used as a HashMap key while it is dragged around: RectF's own hashCode and
 * equals follow its coordinates, which change on every move. This one hashes on the fixed
 * {@link #hash} that its owner assigns once, and is equal only to itself.
 */
public class HashRectF extends RectF {

    public int hash;

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
