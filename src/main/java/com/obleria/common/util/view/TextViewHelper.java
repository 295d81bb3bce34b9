/*
 * Adds the strike-through flag to a TextView's paint, keeping its other paint flags.
 */
package com.obleria.common.util.view;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewHelper {

    public static void strikeThrough(TextView textView){
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
