/*
 * Debug and info logging to logcat, controlled by one static switch. Turning the switch off
 * silences every method here, whichever tag they use.
 */
package com.obleria.common.util;

import android.util.Log;

/**
 * Debug logger that can be switched off as a whole.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }
}
