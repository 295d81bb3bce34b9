/*
 * Process-wide cache of typefaces loaded from assets and keyed by asset path, so each font file is
 * loaded only once.
 */
package com.obleria.common.picker;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typeface 缓存类
 */
public class TypefaceCache {
    private static TypefaceCache instance;
    private Context context;
    private Map<String, Typeface> map = new HashMap<>();

    private TypefaceCache(Context context) {
        this.context = context;
    }

    public static synchronized TypefaceCache getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's Context is kept; later Context arguments are ignored.
            instance = new TypefaceCache(context);
        }
        return instance;
    }

    public Typeface getTypeface(String assetPath) {
        // A repeated path returns the stored Typeface.
        if (map.containsKey(assetPath))
            return map.get(assetPath);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        map.put(assetPath, typeface);
        return typeface;
    }

}
