// Stand-in for SpringView's AliHeader (com.liaoinstan.springview:library), the refresh header.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown while refreshing. No text label is drawn (isShowText has no effect here).
 */
public class AliHeader extends FrameLayout {
    public AliHeader(Context context, boolean isShowText) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
