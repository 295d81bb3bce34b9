package com.obleria.common.touch;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Theme list divider between RecyclerView rows (vertical lists unless told otherwise).
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context) {
        this(context, VERTICAL);
    }

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
