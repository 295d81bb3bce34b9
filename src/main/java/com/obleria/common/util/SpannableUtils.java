/*
 * Builds one coloured text from pieces, giving each piece its own colour resource.
 */
package com.obleria.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {

    /**
     * Joins the parts, colouring parts[i] with the colour resource colorRes[i].
     */
    public static SpannableString createColorSpanFromRes(Context context, String[] parts, int[] colorRes) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) text.append(part);
        SpannableString span = new SpannableString(text);
        int start = 0;
        for (int i = 0; i < parts.length; i++) {
            // Spans follow the pieces end to end. For {"Total: ", "42"} the first span covers 0..7
            // and the second 7..9. colorRes needs at least parts.length entries.
            int end = start + String.valueOf(parts[i]).length();
            // Exclusive ends mean text later inserted at a piece's edge is not coloured.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes[i])),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return span;
    }
}
