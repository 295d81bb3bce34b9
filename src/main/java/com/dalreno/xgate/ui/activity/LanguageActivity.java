/*
 * Lets the user choose English or Chinese from a radio group. The stored language is preselected.
 * A new choice sets the app locale, saves it in AppPrefs, and posts event 16752897, which makes
 * HomeActivity recreate itself.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.obleria.common.util.LocaleUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup languageGroup;

    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setupDefaultToolbar();
        initData();
        bindViews();
        setupViews();
        refreshData();
    }

    private void initData() {

    }

    private void bindViews() {
        languageGroup = findViewById(R.id.radiogroup);
    }

    private void setupViews() {

        // A stored value other than "en" or "zh" leaves no button checked.
        switch (AppPrefs.Session.getLanguage()) {
            case "en":
                languageGroup.check(R.id.radio_language_en);
                break;
            case "zh":
                languageGroup.check(R.id.radio_language_zh);
                break;
        }

        // The listener is attached only after the preselection, so checking the stored language
        // does not save it again or post the recreate event.
        languageGroup.setOnCheckedChangeListener(this);
    }

    private void refreshData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_language_zh:
                // The locale is applied and persisted before the event is posted, so HomeActivity
                // recreates under the new language.
                LocaleUtils.setLocale(this, "zh");
                AppPrefs.Session.setLanguage("zh");
                EventBus.getDefault().post(new EventBean(16752897));
                break;
            case R.id.radio_language_en:
                LocaleUtils.setLocale(this, "en");
                AppPrefs.Session.setLanguage("en");
                EventBus.getDefault().post(new EventBean(16752897));
                break;
        }
    }
}
