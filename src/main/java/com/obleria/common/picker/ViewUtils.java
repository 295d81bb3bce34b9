package com.obleria.common.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具类
 */
public class ViewUtils {
    /**
     * 添加view，隐藏原来的view
     * @param parent parent
     * @param layoutId layoutId
     * @param original original
     * @return view
     */
    public static View inflateWithClick(ViewGroup parent, int layoutId, View original, View.OnClickListener onClickListener) {
        View view = ViewUtils.inflateAndHideOthers(parent, layoutId, original, true);
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * 添加view，隐藏原来的view
     * @param parent parent
     * @param layoutId layoutId
     * @param original original
     * @return view
     */
    public static View inflate(ViewGroup parent, int layoutId, View original) {
        return inflateAndHideOthers(parent, layoutId, original, true);
    }

    /**
     * inflate and show
     *
     * @param parent layout of one container
     * @param layoutId layoutId
     * @param original original tobe removed
     * @param hideOthers hide other views
     * @return inflated view
     */
    public static View inflateAndHideOthers(ViewGroup parent, int layoutId, View original, boolean hideOthers) {
        // The original is removed first, so it is not among the children hidden below.
        if (parent != null && original != null) {
            parent.removeView(original);
        }
        if (parent == null)
            return null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against parent without attaching, so parent's layout params apply. It is added
        // only after the others are hidden, so it stays visible.
        View view = inflater.inflate(layoutId, parent, false);
        if (hideOthers) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                child.setVisibility(View.GONE);
            }
        }
        parent.addView(view);
        return view;
    }

    /**
     * 移除view并显示原来的view
     * @param parent parent
     * @param view view
     */
    public static void removeAndShowOthers(ViewGroup parent, View view) {
        if (parent == null || view == null) return;
        parent.removeView(view);

        // Every remaining child becomes visible, including any that were already hidden before
        // inflateAndHideOthers ran.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i).getVisibility() != View.VISIBLE)
                parent.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
