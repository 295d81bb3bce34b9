// Stand-in for SpringView's AliFooter (com.liaoinstan.springview:library), the load-more footer.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown while loading more. No text label is drawn (showText has no effect here).
 */
public class AliFooter extends FrameLayout {
    public AliFooter(Context context, boolean showText) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
