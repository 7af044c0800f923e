package com.prirotor.mdvr.direct.common;

import android.util.SparseIntArray;

/**
 * Engine model codes reported by the OBD module, mapped to the string resource of their name.
 */
public class EngineType {

    /** No engine model name is shipped with the app, so every code is unknown for now. */
    private static final SparseIntArray NAMES = new SparseIntArray();

    /**
     * @return the string resource id of the engine's name, or -1 when the code has none
     */
    public static int parseCode(int code) {
        return NAMES.get(code, -1);
    }
}
