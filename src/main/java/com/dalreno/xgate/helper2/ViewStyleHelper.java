/*
 * Gives a view a solid, rounded-corner background by building a new GradientDrawable on each call;
 * the short overload uses a 4dp radius converted to pixels by DensityUtils.
 */
package com.dalreno.xgate.helper2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.obleria.common.util.DensityUtils;

public class ViewStyleHelper {
    public static void setRoundedBackground(View view, int color) {
        setRoundedBackground(view, color, DensityUtils.dpToPx(4.0F));
    }

    /**
     * cornerRadius is in pixels and is passed straight to setCornerRadius.
     */
    public static void setRoundedBackground(View view, int color, int cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        view.setBackground(shape);
    }

}
