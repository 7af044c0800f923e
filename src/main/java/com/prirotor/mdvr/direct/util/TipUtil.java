/*
 * Makes the device vibrate for the given number of milliseconds, using the vibrator system service
 * obtained from the caller's context.
 */
package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.os.Vibrator;

public class TipUtil {

    public static void vibrate(final Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
