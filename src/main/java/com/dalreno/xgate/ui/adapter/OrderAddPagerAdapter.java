/*
 * Pages an OrderAddInputFragment and then an OrderAddCommitFragment, both created once in the
 * constructor. getItem returns those same instances for positions 0 and 1, and the tab count and
 * labels come from the titles array passed in. destroyItem does nothing, so neither fragment is
 * detached when it leaves the pager's range.
 */
package com.dalreno.xgate.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalreno.xgate.ui.fragment.OrderAddCommitFragment;
import com.dalreno.xgate.ui.fragment.OrderAddInputFragment;

public class OrderAddPagerAdapter extends FragmentPagerAdapter {
    private OrderAddInputFragment addInputFragment;
    private OrderAddCommitFragment commitFragment;
    private String[] titles;

    public OrderAddPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;

        // The index given to each fragment matches the position at which getItem returns it.
        addInputFragment = OrderAddInputFragment.newInstance(0);
        commitFragment = OrderAddCommitFragment.newInstance(1);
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
            case 0:
                return addInputFragment;

            case 1:
                return commitFragment;
        }

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}
}
