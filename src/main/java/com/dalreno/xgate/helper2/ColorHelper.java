package com.dalreno.xgate.helper2;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

public class ColorHelper {
    /**
     * Parses a server colour such as "#ff6600". Null, empty or unparsable text gives the fallback
     * colour resource instead.
     */
    public static int parseColor(Context context, String color, int fallbackRes) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return ContextCompat.getColor(context, fallbackRes);
        }
    }
}
