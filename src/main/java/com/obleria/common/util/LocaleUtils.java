package com.obleria.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The chosen language is stored here and applied to the given context and the application, so
 * every later screen (see BaseAppCompatActivity) opens in it.
 */
public class LocaleUtils {

    public static void setLocale(Context context, String language) {
        prefs(context).edit().putString("language", language).apply();
        applyLocale(context);
    }

    /**
     * Applies the stored language; without one the system locale stays.
     */
    public static void applyLocale(Context context) {
        String language = prefs(context).getString("language", null);
        if (language == null) return;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        update(context.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }
}
