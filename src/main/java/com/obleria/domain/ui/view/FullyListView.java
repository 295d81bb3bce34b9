/*
 * A ListView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent; each constructor hides the vertical scroll bar.
 */
package com.obleria.domain.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullyListView extends ListView {

    public FullyListView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    public FullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    public FullyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with AT_MOST and a huge size; the shift keeps the
        // value clear of the mode bits.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
