/*
 * Shows the logged-in user's commission summary under a date filter. The filter view and the
 * summary presenter are wired both ways: choosing a filter option sets the presenter's year and
 * month and reloads it, and the presenter reports its available options and the selected id back
 * to the filter view. One load runs at creation, after both listeners are in place.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.commission.FilterOption;
import com.dalreno.xgate.databinding.CommissionListBinding2;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.presenter.CommissionPresenter;
import com.dalreno.xgate.ui.presenter.FilterPresenter2;

import java.util.List;

public class CommissionSummaryActivity extends BaseActivity {
    private CommissionListBinding2 binding;
    private FilterPresenter2 filterView;
    private CommissionPresenter summaryPresenter;

    public static void start(Context context) {
        // Users who aren't logged in are sent to the login screen instead of opening this one.
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        Intent intent = new Intent(context, CommissionSummaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_commission_summary);

        setToolbarTitle("分佣");
        // setupFilters must run first because it creates summaryPresenter, which loadSummary uses.
        setupFilters();
        loadSummary();
    }

    private void setupFilters() {
        filterView = new FilterPresenter2(binding.commissionDateFilter);

        summaryPresenter = new CommissionPresenter(binding.commissionListContent);
        filterView.setListener(new FilterPresenter2.FilterSelectListener() {
            @Override
            public void onOptionSelected(FilterOption option) {
                // Year and month come from the chosen option before the reload, so the request
                // uses the new period.
                summaryPresenter.setYear(option.getYear());
                summaryPresenter.setMonth(option.getMonth());
                summaryPresenter.loadSummary(true);
            }
        });

        summaryPresenter.setListener(new CommissionPresenter.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(List<FilterOption> filters, int selectedFilterId) {
                filterView.setOptions(filters, selectedFilterId);
            }
        });
    }

    public void loadSummary() {
        summaryPresenter.loadSummary(true);
    }
}
