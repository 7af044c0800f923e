package com.prirotor.mdvr.direct.util;

import com.prirotor.mdvr.direct.common.Constant;

/**
 * Crash reports are written below LOG_PATH.
 */
public class CrashHandler {

    /** Folder of crash reports; writers add "/logs/". */
    public static final String LOG_PATH = Constant.ROOT_PATH;
}
