/*
 * Shows the message settings screen. start opens it from any Context, and onCreate inflates
 * activity_msgsetting, sets up the shared toolbar, then calls the switch, toolbar, listener and
 * default setup steps in that order.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * 消息设置
 */

public class MsgSettingActivity extends BaseActivity {

    /**
     * Plain launch with no extras and no login check.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MsgSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgsetting);
        setupDefaultToolbar();
        initSwitches();
        initToolbar();
        initListeners();
        initDefaults();
    }


    private void initListeners() {

    }

    private void initToolbar() {

    }

    private void initSwitches() {

    }

    private void initDefaults() {

    }
}
