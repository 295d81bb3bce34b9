/*
 * Sets up the pay layout with the default toolbar and runs the readIntent, setListeners, initViews
 * and loadData sequence, all empty here, so the screen shows only what the layout declares.
 * onClick has no cases, so it reacts to no view id.
 */
package com.dalreno.xgate.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.PayBinding;
import com.dalreno.xgate.ui.base.BaseActivity;

public class PayActivity extends BaseActivity {
    private PayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay);
        setupDefaultToolbar();
        readIntent();
        setListeners();
        initViews();
        loadData();
    }

    private void setListeners() {
    }

    private void readIntent() {
    }

    private void initViews() {
    }

    private void loadData() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
