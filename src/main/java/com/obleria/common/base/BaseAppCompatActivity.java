package com.obleria.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obleria.common.touch.ActivityStack;
import com.obleria.common.util.LocaleUtils;

/**
 * Opens every screen in the chosen language and keeps it on the ActivityStack while it lives.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleUtils.applyLocale(this);
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.pop(this);
        super.onDestroy();
    }
}
