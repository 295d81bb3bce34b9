// Stand-in for SpringView (com.liaoinstan.springview:library), a pull-to-refresh container.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Pulling down at its top shows the header and calls onRefresh;
 * pulling up at its bottom shows the footer and calls onLoadmore. onFinishFreshAndLoad hides them.
 */
public class SpringView extends FrameLayout {
    private View header;
    private View footer;
    private OnFreshListener listener;
    private float downY;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        this.header = place(this.header, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        this.footer = place(this.footer, footer, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !busy && listener != null) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildAt(0);
            return dy > slop && !content.canScrollVertically(-1) || dy < -slop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !busy && listener != null) {
            float dy = ev.getY() - downY;
            float pull = 60 * getResources().getDisplayMetrics().density;
            // The header or footer appears only after the finger lifts past 60dp. In the library,
            // the content and header follow the finger while it pulls.
            if (dy > pull) {
                fresh(header);
                listener.onRefresh();
            } else if (dy < -pull) {
                fresh(footer);
                listener.onLoadmore();
            }
        }
        return true;
    }

    private void fresh(View shown) {
        busy = true;
        if (shown != null) shown.setVisibility(VISIBLE);
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
