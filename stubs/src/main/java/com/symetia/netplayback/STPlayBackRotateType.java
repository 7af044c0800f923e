// Stand-in for the device SDK's STPlayBackRotateType: rotation and mirroring of one playback view.
package com.symetia.netplayback;

import com.symetia.common.STEnumType;

public class STPlayBackRotateType {
    public final STEnumType.STRotateType rotate;
    public final boolean mirror;

    public STPlayBackRotateType(STEnumType.STRotateType rotate, boolean mirror) {
        this.rotate = rotate;
        this.mirror = mirror;
    }
}
