package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * Test screen for the Adyen payment provider, opened from the settings. It has no content.
 */
public class PayTestAdyenActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayTestAdyenActivity.class));
    }
}
