/*
 * Vibrates the device once for millis milliseconds through the system Vibrator service; the app
 * needs the VIBRATE permission.
 */
package com.obleria.common.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {

    public static void vibrate2(Context context, long millis) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
    }
}
