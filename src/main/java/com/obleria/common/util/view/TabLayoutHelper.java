/*
 * Works through the TabLayout's first child, its tab strip, and for each tab reads the private
 * text view by reflection, clears the tab's padding and sets its layout width to the text width
 * with 70dp on each side.
 */
package com.obleria.common.util.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabLayoutHelper {

    /**
     * Sizes each tab to its text width and sets fixed side margins.
     */
    public static void adjustTabPadding(final TabLayout tabLayout){
        // Posting delays the work to a later turn of the UI thread's message queue, so the tab
        // strip and the text widths set by layout can be read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    com.obleria.common.util.DensityUtils.dp2px(10.0F);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // the tab's text view is only reachable through reflection
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        // A text view not yet laid out reports 0, so it is measured with
                        // unspecified specs (a spec value of 0) and its natural width is used
                        // instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = com.obleria.common.util.DensityUtils.dp2px(70.0F);
                        params.rightMargin = com.obleria.common.util.DensityUtils.dp2px(70.0F);
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e)
                {
                    // A missing or inaccessible field ends the loop, leaving the remaining tabs at
                    // their current size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
