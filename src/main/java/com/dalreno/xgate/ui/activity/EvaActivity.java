/*
 * A deprecated screen that links a TabLayout to a ViewPager whose EvaPagerAdapter gets the two tab
 * titles from tabTitles. Tab padding is adjusted after the link is made, and initNoop and loadNoop
 * do nothing.
 */
package com.dalreno.xgate.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.obleria.common.util.view.TabLayoutHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.adapter.EvaPagerAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

@Deprecated
public class EvaActivity extends BaseActivity {
    private TabLayout tabLayout;
    private EvaPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private String[] tabTitles = { "全部", "有图" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva);
        setupDefaultToolbar();
        initNoop();
        bindViews();
        setupPager();
        loadNoop();
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
    }

    private void setupPager() {
        pagerAdapter = new EvaPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager, so the tabs it pads already exist.
        TabLayoutHelper.adjustTabPadding(tabLayout);
    }

    private void initNoop() {

    }

   private void loadNoop() {

    }
}
