/*
 * Shows two tabs whose titles come from string resources, each backed by a ReviewListFragment. The
 * constructor builds both fragments, instantiateItem keeps the fields pointing at whichever
 * fragments the pager actually shows, and update() asks both to refresh. Titles and fragment
 * fields use the same order: position 0, then position 1.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.fragment.ReviewListFragment;

import java.util.ArrayList;

public class ReviewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    private ReviewListFragment reviewedFragment;
    private ReviewListFragment submittedFragment;

    public ReviewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        titles = new ArrayList<>();
        // List order fixes tab order; getCount and getPageTitle read from this list.
        titles.add(context.getString(R.string.review_not_review));
        titles.add(context.getString(R.string.review_submitted));

        // The fragment built with true backs the first tab, the one with false the second; both
        // are built once and reused, unless the fragment manager restores existing ones.
        reviewedFragment = ReviewListFragment.newInstance(true);
        submittedFragment = ReviewListFragment.newInstance(false);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return submittedFragment;
            default:
                return reviewedFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment the manager already holds, for example after a
        // restore, without calling getItem. Storing it here keeps update() aimed at the fragments
        // on screen.
        ReviewListFragment fragment = (ReviewListFragment) super.instantiateItem(container, position);
        if (position == 1) {
            submittedFragment = fragment;
        } else {
            reviewedFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Both fields are set in the constructor and are only replaced by fragments returned from
     * instantiateItem, so neither is null here.
     */
    public final void update() {
        reviewedFragment.refresh();
        submittedFragment.refresh();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every data set change.
        return POSITION_NONE;
    }
}
