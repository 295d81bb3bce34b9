/*
 * Shows a bonus-point summary and a tabbed pager of point history, both from one
 * BonusPointResponse passed in the arguments. newInstance stores the response under
 * "bonus_response", onCreate reads it back, and bindData fills the summary, the recent-record
 * columns, the pager and the FAQ button once the activity exists. The accessor overrides hand the
 * pager adapter, ViewPager, tab layout and overlay view to BaseScrollHolderFragment.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.BonusPointResponse;
import com.dalreno.xgate.bean.bonus.BonusRecentRecord;
import com.dalreno.xgate.databinding.BonusPointPagerBinding;
import com.dalreno.xgate.helper2.PercentFormatter;
import com.dalreno.xgate.helper2.UrlHelper;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.adapter.BonusHistoryPagerAdapter;
import com.dalreno.xgate.ui.view.generic.BaseScrollHolderFragment;
import com.dalreno.xgate.ui.view.generic.ScrollPagerAdapter;

public class BonusHistoryFragment extends BaseScrollHolderFragment {
    protected BonusPointPagerBinding binding;

    private BonusPointResponse bonusResponse;
    private BonusHistoryPagerAdapter pagerAdapter;

    /**
     * The response must be Serializable because it is stored with putSerializable, which also lets
     * it survive fragment re-creation through the arguments bundle.
     */
    public static BonusHistoryFragment newInstance(BonusPointResponse info) {
        BonusHistoryFragment fragment = new BonusHistoryFragment();
        Bundle params = new Bundle();
        params.putSerializable("bonus_response", info);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null, so the fragment must be created through newInstance.
        bonusResponse = (BonusPointResponse) getArguments().getSerializable("bonus_response");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bonus_history, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();
    }

    private void bindData() {
        // Without a response nothing is bound, and finish() is called on getActivity() only when that
        // result is non-null.
        if (bonusResponse == null) {
            if (getActivity() != null)
                getActivity().finish();
            return;
        }

        binding.includedItem.textRemainingAmount.setText(PercentFormatter.format(bonusResponse.getRemainingAmount()));
        // Both strings are format templates. The first gets the currency ID alone, and the second
        // gets the currency ID joined directly to the formatted amount with no space between them.
        binding.includedItem.textCurrency.setText(String.format(getString(R.string.arr286), bonusResponse.getCurrencyID()));
        binding.includedItem.textRemainingTotal.setText(String.format(getString(R.string.arr287), bonusResponse.getCurrencyID() + PercentFormatter.format(bonusResponse.getRemainingAmount())));

        // The recent-records block is hidden when the list is null or empty.
        if (bonusResponse.getRecentlyBPRecords() == null || bonusResponse.getRecentlyBPRecords().isEmpty()) {
            binding.includedItem.layoutRecentRecords.setVisibility(View.GONE);
        } else {
            binding.includedItem.layoutRecentRecords.setVisibility(View.VISIBLE);

            String points = "";
            String expiryDates = "";
            if (bonusResponse.getRecentlyBPRecords() != null) {
                // Builds two parallel newline-separated columns, adding a newline before an entry
                // once points already holds text. Records (100, expiry A) and (50, expiry B) give
                // "100\n50" and "A\nB", so row n of both texts describes the same record.
                for (BonusRecentRecord bonusRecentRecord : bonusResponse.getRecentlyBPRecords()) {
                    if (!points.isEmpty()) {
                        points += "\n";
                        expiryDates += "\n";
                    }
                    points += bonusRecentRecord.getPoints();
                    expiryDates += bonusRecentRecord.getExpiryDate();
                }
            }
            binding.includedItem.textRecentPoints.setText(points);
            binding.includedItem.textExpiryDates.setText(expiryDates);
        }

        pagerAdapter = new BonusHistoryPagerAdapter(getChildFragmentManager(), bonusResponse.getHistoryRecords());
        // The offscreen limit equals the page count, so every history page stays alive once
        // created instead of being destroyed when swiped away.
        binding.viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewpager.setAdapter(pagerAdapter);
        setupTabs();


        binding.includedItem.btnFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startWithUrl(getContext(), UrlHelper.INSTANCE.getFaqUrl());
            }
        });

    }

    @Override
    public ScrollPagerAdapter getScrollAdapter() {
        // This is null until bindData runs, and it stays null when the response was missing.
        return pagerAdapter;
    }

    @Override
    public ViewPager getViewPager() {
        return binding.viewpager;
    }

    @Override
    public View getOverlayView() {
        return binding.linearRoot;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding.tabs;
    }
}
