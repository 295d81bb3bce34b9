/*
 * Static helpers that scroll a NestedScrollView to the top or to a given y, doing nothing for a
 * null view, and that add up a view's top offsets through its parents.
 */
package com.obleria.common.util.view;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewParent;

public class NestedScrollViewHelper {

    public static void scrollToTop(NestedScrollView nestedScrollView) {
        if (nestedScrollView == null) {
            return;
        }
        nestedScrollView.scrollTo(0, 0);
    }

    public static void scrollToY(NestedScrollView nestedScrollView, int y) {
        if (nestedScrollView == null) {
            return;
        }
        nestedScrollView.scrollTo(0, y);
    }

    /**
     * Sums the tops of the view and its parents up to the first NestedScrollView.
     */
    public static int getChildOffset(NestedScrollView scrollView, View view) {
        int before = view.getTop();
        ViewParent viewParent = view.getParent();
        while(viewParent!= null){
            // Each parent's top is added before the type check, so the NestedScrollView's own top
            // is included; for example a view at top 20 in a layout at top 100 inside a scroll
            // view at top 50 gives 170.
            before += ((View)viewParent).getTop();
            if(viewParent instanceof NestedScrollView){
                break;
            }
            viewParent = viewParent.getParent();
        }

        return before;
    }
}
