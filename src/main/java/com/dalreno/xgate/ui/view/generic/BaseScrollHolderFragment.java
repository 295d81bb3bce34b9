/*
 * Hosts the pager of BaseScrollFragment pages and the overlay view drawn above them. setupTabs
 * links the tabs to the pager and, once the overlay has been laid out, sends its height and
 * section height to every page through the adapter. setOverlayTop moves the overlay and then tells
 * all pages the new top, which is how one page's scrolling reaches the others.
 */
package com.dalreno.xgate.ui.view.generic;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.dalreno.xgate.ui.base.BaseFragment;

/**
 * 1. Their direct children must be {@link BaseScrollFragment}s
 * 2. Override all abstract methods.
 * 3. Call {@link #setupTabs()} to initialize viewpager and tabs.
 */
public abstract class BaseScrollHolderFragment extends BaseFragment {

    public abstract ViewPager getViewPager();

    public abstract TabLayout getTabLayout();

    public abstract ScrollPagerAdapter getScrollAdapter();

    public abstract View getOverlayView();

    public void setupTabs() {
        getTabLayout().setupWithViewPager(getViewPager());
        // post defers the call until after layout, so the heights read are measured values rather
        // than 0.
        getOverlayView().post(() -> getScrollAdapter()
                .setHeaderSizes(getOverlayHeight(), getSectionHeight()));
    }

    /**
     * Relies on the adapter's getItem returning the same instance each time, because the
     * comparison is by identity.
     */
    public boolean isCurrentFragment(Fragment fragment) {
        return getScrollAdapter()
                .isFragmentAt(fragment, getViewPager().getCurrentItem());
    }

    public int getOverlayTop() {
        return getOverlayView() == null ? 0 : getOverlayView().getTop();
    }

    public int getOverlayHeight() {
        return getOverlayView() == null ? 0 : getOverlayView().getHeight();
    }

    /**
     * The section is the part of the overlay above the tab bar, e.g. overlay 300 and tabs 100 give
     * 200, and pages use it as pinnedHeight so the tabs stay on screen.
     */
    public int getSectionHeight() {
        return getOverlayView() == null ? 0 : getOverlayHeight() - getTabLayout().getHeight();
    }

    public void setOverlayTop(int top) {
        Log.i("BaseScrollHolderFrag",
                "moveOverlay: " + top + " oTop: " + getOverlayTop() +
                        " oHeight: " + getOverlayHeight() + " oSection: " + getSectionHeight() +
                        " oTab: " + getTabLayout().getHeight());
        getOverlayView().setTop(top);
        // The broadcast also reaches the current page, which ignores it in onOverlayScrolled.
        getScrollAdapter().onOverlayScrolled(top);
    }

}
