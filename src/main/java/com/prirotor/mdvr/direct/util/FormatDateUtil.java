/*
 * Turns a Date into 24-hour text in the default time zone, using a fresh formatter on each call.
 */
package com.prirotor.mdvr.direct.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatDateUtil {

    /** E.g. "2024-05-07 13:45:09". */
    public static String fromDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
