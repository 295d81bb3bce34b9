/*
 * Passes calls between the holder and its pages: size changes and overlay moves go to every page
 * in index order, and page identity is checked by comparing instances. Each item must be a
 * BaseScrollFragment.
 */
package com.dalreno.xgate.ui.view.generic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Works with {@link BaseScrollHolderFragment} and {@link BaseScrollFragment}
 */

public abstract class ScrollPagerAdapter extends FragmentPagerAdapter {

    public ScrollPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setHeaderSizes(int headerHeight, int sectionHeight) {
        // Each loop calls getItem, so the subclass must return its existing page instances rather
        // than new ones, or the sizes reach fragments that are not shown.
        for (int i = 0; i < getCount(); i++) {
            ((BaseScrollFragment) getItem(i)).setHeaderSizes(headerHeight, sectionHeight);
        }
    }

    public boolean isFragmentAt(Fragment fragment, int position) {
        return getItem(position) == fragment;
    }

    public void onOverlayScrolled(int top) {
        for (int i = 0; i < getCount(); i++) {
            ((BaseScrollFragment) getItem(i)).onOverlayScrolled(top);
        }
    }
}
