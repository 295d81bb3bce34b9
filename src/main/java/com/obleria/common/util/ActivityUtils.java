package com.obleria.common.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the main activity without keeping it alive.
 */
public class ActivityUtils {
    private static WeakReference<Activity> mainActivity;

    public static void init(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }
}
