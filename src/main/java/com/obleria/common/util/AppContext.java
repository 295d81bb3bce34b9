package com.obleria.common.util;

import android.content.Context;

/**
 * Holds the application context for helpers that are called without one.
 */
public class AppContext {
    private static Context context;

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
