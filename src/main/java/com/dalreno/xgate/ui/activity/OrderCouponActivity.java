/*
 * Lets the user type a coupon code. The right button posts the text on the EventBus as event
 * 16752915 under the key "coupon" and closes the screen. The text is sent exactly as typed, empty
 * included, and any subscriber to that code receives it.
 */
package com.dalreno.xgate.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.databinding.CouponBinding;
import com.dalreno.xgate.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderCouponActivity extends BaseActivity implements View.OnClickListener {
    private CouponBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_coupon);
        setupDefaultToolbar();
        readIntent();
        setListeners();
        initViews();
        loadData();
    }

    private void setListeners() {
        binding.btnRight.setOnClickListener(this);
    }

    private void readIntent() {
    }

    private void initViews() {
    }

    private void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:{
                String coupon = binding.editCoupon.getText().toString();
                EventBean event = new EventBean(16752915);
                event.put("coupon", coupon);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }
}
