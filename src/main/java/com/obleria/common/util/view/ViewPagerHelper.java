/*
 * Moves a ViewPager one page forward or back, or to a given page, with smooth scrolling unless
 * goToPageSmooth is called directly; targets outside the adapter's range are ignored.
 */
package com.obleria.common.util.view;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    public static void nextPage(ViewPager viewPager){
        goToPage(viewPager, viewPager.getCurrentItem() + 1);
    }

    public static void previousPage(ViewPager viewPager){
        goToPage(viewPager, viewPager.getCurrentItem() - 1);
    }

    public static void goToPage(ViewPager viewPager, int page){
        goToPageSmooth(viewPager, page, true);
    }

    /**
     * Switches to the page only when it is within the adapter's range.
     */
    public static void goToPageSmooth(ViewPager viewPager, int page, boolean smoothScroll){
        int pageCount = viewPager.getAdapter().getCount();
        // For example, with 3 pages nextPage on page 2 asks for page 3, which fails this check, so
        // the pager stays put.
        if(page >= 0 && page < pageCount){
            viewPager.setCurrentItem(page, smoothScroll);
        }
    }
}
