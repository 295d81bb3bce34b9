/*
 * Stores one int in a private SharedPreferences file through a lazily created singleton: the
 * version code the user chose to ignore.
 */
package com.obleria.version.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The version code the user chose to ignore (-1 when none).
 */
public class UpdatePreferences {
    private static final String KEY_IGNORED = "ignored_version_code";
    private static UpdatePreferences instance;
    private final SharedPreferences prefs;

    private UpdatePreferences(Context context) {
        prefs = context.getSharedPreferences("update", Context.MODE_PRIVATE);
    }

    public static synchronized UpdatePreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to whatever
            // activity was passed in.
            instance = new UpdatePreferences(context.getApplicationContext());
        }
        return instance;
    }

    public int getIgnoredVersionCode() {
        // Returns -1 when nothing is stored, including after clearIgnoredVersion.
        return prefs.getInt(KEY_IGNORED, -1);
    }

    public void setIgnoredVersionCode(int versionCode) {
        // apply writes to disk asynchronously, but the new value can be read at once through the
        // same prefs.
        prefs.edit().putInt(KEY_IGNORED, versionCode).apply();
    }

    public void clearIgnoredVersion() {
        prefs.edit().remove(KEY_IGNORED).apply();
    }
}
