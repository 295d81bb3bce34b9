/*
 * Shows the account and security screen. It sets the layout and the default toolbar, then makes
 * the activity itself the click listener for four rows. Every tap on those rows arrives in
 * onClick, which dispatches on the view id.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * 账户与安全
 */
public class SafeActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);

        setupDefaultToolbar();

        setupAccountInfo();
        bindClicks();

        setupSecurityItems();

        loadSafetyStatus();
    }

    private void setupAccountInfo() {

    }

    private void bindClicks() {
        // The same listener instance serves all four rows, so onClick tells them apart only by
        // view id.
        findViewById(R.id.text_safe_psw).setOnClickListener(this);
        findViewById(R.id.text_safe_phone).setOnClickListener(this);
        findViewById(R.id.text_safe_email).setOnClickListener(this);
        findViewById(R.id.text_safe_account).setOnClickListener(this);
    }

    private void setupSecurityItems() {

    }

    private void loadSafetyStatus() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_safe_psw:

                break;
            case R.id.text_safe_phone:

                break;
            case R.id.text_safe_email:

                break;
            case R.id.text_safe_account:

                break;
        }
    }
}
