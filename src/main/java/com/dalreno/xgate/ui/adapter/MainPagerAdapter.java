/*
 * Backs a five-page pager that holds HomeFragment, CateFragment, ShopBagFragment,
 * MakeupContentFragment and MeFragment at positions 0 to 4. The home fragment is built once with
 * the adapter and reused. The other four are created in getItem, which FragmentPagerAdapter calls
 * only when its manager holds no fragment for that position. Leaving destroyItem empty skips the
 * superclass's detach, so pages scrolled out of range stay attached.
 */
package com.dalreno.xgate.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalreno.xgate.ui.fragment.CateFragment;
import com.dalreno.xgate.ui.fragment.HomeFragment;
import com.dalreno.xgate.ui.fragment.MakeupContentFragment;
import com.dalreno.xgate.ui.fragment.MeFragment;
import com.dalreno.xgate.ui.fragment.ShopBagFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Fragment homeFragment = HomeFragment.newInstance(0);

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return homeFragment;
            case 1:
                return CateFragment.newInstance(position);
            case 2:
                return ShopBagFragment.newInstance(position);
            case 3:
                return MakeupContentFragment.newInstance(position);
            case 4:
                return MeFragment.newInstance(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        // Fixed at five to match the cases in getItem.
        return 5;
    }
}
