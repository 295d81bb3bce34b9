/*
 * Forwards each scroll-position change of this NestedScrollView to one optional listener, after
 * the base class has handled it. With no listener set, it scrolls just as the base class does.
 */
package com.obleria.common.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports every scroll change.
 */
public class ObservableNestedScrollView extends NestedScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held. Setting another replaces it, and setting null stops the
     * callbacks.
     */
    private OnScrollChangedListener listener;

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScrollChanged(l, t, oldl, oldt);
    }
}
