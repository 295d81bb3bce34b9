/*
 * Gives one OrderFragment per title, built with its position as the index, so tab i shows
 * OrderFragment.newInstance(i) labelled titles[i]. The empty destroyItem keeps pages attached once
 * they are created.
 */
package com.dalreno.xgate.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalreno.xgate.ui.fragment.OrderFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public OrderPagerAdapter(FragmentManager fragmentManager, String[] titles) {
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
        // A new fragment is made only when FragmentPagerAdapter finds none in its manager for this
        // position.
        return OrderFragment.newInstance(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
