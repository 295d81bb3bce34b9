package com.obleria.common.util;

import android.widget.TextView;

/**
 * Bold through the paint, so the view's typeface (custom font) is kept.
 */
public class TextViewUtil {

    public static void setBold(TextView view) {
        view.getPaint().setFakeBoldText(true);
        view.invalidate();
    }

    public static void setNotBold(TextView view) {
        view.getPaint().setFakeBoldText(false);
        view.invalidate();
    }

    public static void clearBold(TextView view) {
        setNotBold(view);
    }
}
