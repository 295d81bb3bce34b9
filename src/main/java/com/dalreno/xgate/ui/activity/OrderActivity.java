/*
 * Shows the user's orders in tabs backed by a ViewPager. start checks login and passes a starting
 * tab index as the "position" extra. onCreate loads the tab titles from the order_title array,
 * reads that index and hands the titles to OrderPagerAdapter before selecting the tab.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.TabPagerBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.adapter.OrderPagerAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity {

    private TabPagerBinding binding;

    /**
     * Logged-out users go to LoginActivity instead. Only 1 to 4 pass through unchanged; any other
     * value, such as 7 or -1, opens tab 0.
     */
    public static void start(Context context, int position) {
        if (!CurrencyUtils.LoginState.isLoggedIn())
            LoginActivity.start(context);
        else {
            int p = 0;
            switch (position) {
                case 1:
                    p = 1;
                    break;
                case 2:
                    p = 2;
                    break;
                case 3:
                    p = 3;
                    break;
                case 4:
                    p = 4;
                    break;
                default:
                    break;
            }
            Intent starter = new Intent(context, OrderActivity.class);
            starter.putExtra("position", p);
            context.startActivity(starter);
        }
    }

    private String[] tabTitles;

    private OrderPagerAdapter pagerAdapter;
    /**
     * Stays 0, the first tab, when the extra is absent.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_order);
        // Loaded before setupViewPager, which passes the titles to the adapter.
        tabTitles = getResources().getStringArray(R.array.order_title);
        setupDefaultToolbar();
        readPositionExtra();
        initListeners();
        setupViewPager();
        initToolbar();
    }

    private void readPositionExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0);
        }
    }

    private void initListeners() {

    }

    private void setupViewPager() {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), tabTitles);
        binding.pager.setAdapter(pagerAdapter);
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set first.
        binding.tab.setupWithViewPager(binding.pager);
        // false jumps straight to the starting tab without a scroll animation.
        binding.pager.setCurrentItem(position, false);
    }

    private void initToolbar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
