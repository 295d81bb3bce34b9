/*
 * Shows the signed-in user's reviews in tabbed pages. The static start sends a logged-out user to
 * LoginActivity instead. A result with request code 1 and RESULT_OK makes the adapter update its
 * pages.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.ReviewActivityBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.adapter.ReviewPagerAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * 我的评价
 */
public class ReviewActivity extends BaseActivity {

    private ReviewActivityBinding binding;
    public ReviewPagerAdapter pagerAdapter;

    public static void start(Context context) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, ReviewActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review);
        setupDefaultToolbar();

        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new ReviewPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when swiped to.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, or results for other request codes, leave the pages unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pagerAdapter.update();
        }
    }
}
