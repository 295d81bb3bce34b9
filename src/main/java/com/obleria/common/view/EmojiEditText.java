package com.obleria.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * EditText that refuses input containing emoji (surrogate pairs and other symbols).
 */
public class EmojiEditText extends AppCompatEditText {
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
        }
        return null;
    };

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // added to the filters from the layout (e.g. maxLength)
        InputFilter[] filters = getFilters();
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = EMOJI_FILTER;
        setFilters(filters);
    }
}
