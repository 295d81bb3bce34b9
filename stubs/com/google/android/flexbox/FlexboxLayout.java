// Stand-in for FlexboxLayout (com.google.android:flexbox): children wrap into rows (flexWrap="wrap"), laid as the FlowLayout stand-in does.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;

import com.nex3z.flowlayout.FlowLayout;

public class FlexboxLayout extends FlowLayout {
    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
