package com.obleria.common.util;

import android.view.View;

public class ViewUtil {

    /**
     * Moves focus to the view, e.g. so an EditText does not take it (and the keyboard) on open.
     */
    public static void requestFocusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
