package com.obleria.common.util.view;

import android.widget.EditText;

/**
 * Switches the focusability of an EditText.
 */
public class EditTextFocus {


    /**
     * Clearing both flags stops the field from taking focus by key navigation and by touch.
     */
    public static void disableFocus(final EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Makes the EditText focusable again and requests focus.
     */
    public static void enableFocus(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

}
