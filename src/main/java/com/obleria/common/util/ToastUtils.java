/*
 * Shows short toasts through the application context saved by init, which must run before
 * showShort. A static switch chooses between the system toast and a toast built here around a
 * single styled TextView.
 */
package com.obleria.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts; with the custom layout switched on they show as a dark rounded box centred on
 * screen instead of the system style.
 */
public class ToastUtils {
    private static Context context;
    private static boolean customLayout;

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static void setCustomLayoutEnabled(boolean enabled) {
        customLayout = enabled;
    }

    public static void showShort(CharSequence text) {
        if (!customLayout) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every size comes from pad: horizontal padding is twice pad, vertical padding is pad, and
        // the corner radius is pad.
        int pad = DensityUtils.dp2px(10);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        // ARGB value: black at alpha 0xCC, so the screen shows faintly through.
        background.setColor(0xCC000000);
        background.setCornerRadius(pad);
        view.setBackground(background);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred on screen with no offset, instead of the system's default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
