package com.prirotor.mdvr.direct.common;

import android.util.SparseArray;

/**
 * Engine type codes reported by the GDS, mapped to their display name.
 */
public class EngineTypeCode {

    /** No names are known; callers then show the code itself. */
    private static final SparseArray<String> NAMES = new SparseArray<>();

    /**
     * @return the name of the engine type, or null when the code has none
     */
    public static String parseValue(int code) {
        return NAMES.get(code);
    }
}
