/*
 * Pages EvaFragment instances, one per title, with the tab count and labels taken from the titles
 * array passed in. getItem builds a new EvaFragment for positions 0 and 1 and passes the position
 * as its index. destroyItem is left empty, which skips the superclass's detach, so pages that
 * leave the pager's range stay attached.
 */
package com.dalreno.xgate.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalreno.xgate.ui.fragment.EvaFragment;

public class EvaPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public EvaPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return EvaFragment.newInstance(position);
            case 0:
                return EvaFragment.newInstance(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
