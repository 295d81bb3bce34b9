/*
 * Builds a four-tab pager over one bonus history record, giving each tab its own list fragment.
 * The constructor creates all four fragments up front, each fed with one list from the record and
 * a tab key, and getItem hands back the prebuilt fragment for a position. The tab count comes from
 * the title array, so the titles and the fragment array must stay the same length.
 */
package com.dalreno.xgate.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalreno.xgate.bean.bonus.BonusHistoryRecord;
import com.dalreno.xgate.ui.fragment.BonusHistoryListFragment;
import com.dalreno.xgate.ui.view.generic.ScrollPagerAdapter;

import java.util.ArrayList;

public class BonusHistoryPagerAdapter extends ScrollPagerAdapter {
    private String[] tabTitles = new String[] {"总览", "已赚取", "已使用", "处理中"};
    private BonusHistoryListFragment[] fragments = new BonusHistoryListFragment[4];

    public BonusHistoryPagerAdapter(FragmentManager fm, BonusHistoryRecord record) {
        super(fm);
        // A null record still yields four fragments, each with a fresh empty list, so every page
        // has a fragment.
        fragments[0] = BonusHistoryListFragment.newInstance(null != record? record.getHistory(): new ArrayList<>(), "TAB_HISTORY");
        fragments[1] = BonusHistoryListFragment.newInstance(null != record? record.getEarned(): new ArrayList<>(), "TAB_CREDIT");
        fragments[2] = BonusHistoryListFragment.newInstance(null != record? record.getUsed(): new ArrayList<>(), "TAB_USED");
        fragments[3] = BonusHistoryListFragment.newInstance(null != record? record.getPending(): new ArrayList<>(), "TAB_PENDING");
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions get an empty title instead of throwing; for example, position 4
        // or -1 returns "".
        return position >= 0 && position < tabTitles.length ? tabTitles[position] : "";
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
