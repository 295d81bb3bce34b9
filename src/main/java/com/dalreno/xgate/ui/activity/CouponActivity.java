/*
 * Lists the logged-in user's coupons through CouponAdapter, which loads them and publishes each
 * result on an observable. The activity subscribes and switches the loading view between an empty
 * state and content, and for a non-empty list it writes a count summary with the number in bold.
 * The subscription is registered through addDisposable, and a tap on the loading view's refresh
 * reloads through the adapter.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.couponList.CouponListWrap;
import com.dalreno.xgate.databinding.CouponListBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.adapter.CouponAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponActivity extends BaseActivity {
    private CouponListBinding binding;
    private CouponAdapter couponAdapter;

    public static void start(Context context) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        initViews();
        setupRecycler();
        loadCoupons();
    }

    private void initViews() {

        setupDefaultToolbar();
        // The loading view stays hidden until the first coupon list is emitted.
        binding.loadingView.setVisibility(View.GONE);
    }

    private void setupRecycler() {
        couponAdapter = new CouponAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(couponAdapter);

        binding.loadingView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponAdapter.loadCoupons(true);
            }
        });

        // Each emission makes the loading view visible. An empty list shows the empty state and
        // leaves the summary text unchanged.
        addDisposable(couponAdapter.getCouponsObservable().subscribe((Consumer<List<CouponListWrap>>) coupons -> {
            binding.loadingView.setVisibility(View.VISIBLE);

            if (coupons.isEmpty()) {
                binding.loadingView.showEmptyState();
                return;
            }

            showCouponSummary(coupons.size());
            binding.loadingView.showContentState();
        }));
    }

    private void loadCoupons() {
        couponAdapter.loadCoupons(true);
    }

    /**
     * Replaces the base class's default toolbar setup with setupToolbar(null, true).
     */
    @Override
    public void setupDefaultToolbar() {
        setupToolbar(null, true);
    }

    private void showCouponSummary(int couponCount) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        String countText = Integer.toString(couponCount);
        String summary = getString(R.string.couponList_summary, countText);

        SpannableString ss = new SpannableString(summary);
        // Bold runs from character 2 over the digits. With 12 coupons countText is "12", so the
        // span covers [2, 4). This assumes the formatted string puts the count at its third
        // character.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 2, 2+countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(ss);
        binding.couponSummary.setText(sb);
    }
}
