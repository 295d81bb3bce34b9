/*
 * Screen marked deprecated that shows the sign layout under the default toolbar. Its init hooks
 * contain no code, so what it shows comes from the layout alone.
 */
package com.dalreno.xgate.ui.activity;

import android.os.Bundle;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.base.BaseActivity;

@Deprecated
public class SignActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setupDefaultToolbar();

        initContent();

        initBody();

        initHeader();

        initFooter();
    }

    private void initHeader() {

    }

    private void initBody() {

    }

    private void initContent() {

    }

    private void initFooter() {

    }
}
