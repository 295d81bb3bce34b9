/*
 * Feedback screen marked deprecated that shows a layout with one button. Tapping the button shows
 * a thank-you toast and closes the screen, without reading or sending any input. initFooter wires
 * the button and runs last in onCreate, after the empty hooks.
 */
package com.dalreno.xgate.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.base.BaseActivity;

@Deprecated
public class SuggestActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        setupDefaultToolbar();

        initContent();

        initBody();

        initHeader();

        initFooter();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_go:
                ToastUtils.showShort("感谢您的反馈");
                finish();
                break;
        }
    }

    private void initHeader() {

    }

    private void initBody() {

    }

    private void initContent() {

    }

    private void initFooter() {
        findViewById(R.id.btn_go).setOnClickListener(this);
    }
}
