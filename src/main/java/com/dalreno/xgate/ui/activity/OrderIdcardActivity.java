/*
 * Lets the user type an ID card number. The right button posts it on the EventBus as event
 * 16752916 under the key "idcard", then closes the screen. The text is sent exactly as typed,
 * empty included, and any subscriber to that code receives it.
 */
package com.dalreno.xgate.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.databinding.IdCardBinding;
import com.dalreno.xgate.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderIdcardActivity extends BaseActivity implements View.OnClickListener {
    private IdCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_idcard);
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
        switch (v.getId()){
            // Only btn_right is handled; the event is posted before finish, so subscribers get the
            // number even as this screen closes.
            case R.id.btn_right:{
                String idcard = binding.editIdcard.getText().toString();
                EventBean event = new EventBean(16752916);
                event.put("idcard", idcard);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }
}
