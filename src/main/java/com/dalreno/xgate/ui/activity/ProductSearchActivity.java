/*
 * Runs a keyword product search. The key from the intent seeds a ProductListPresenter2 and the
 * search box, and the first page loads in onCreate. Pressing Enter in the box searches again with
 * its text and saves non-empty keywords to the search history cache. The right toolbar button
 * switches between grid and list layouts.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.search.SearchHistory;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.databinding.ProductSearchActivityBinding;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.presenter.ProductListPresenter2;

/**
 * 商品列表
 */
public class ProductSearchActivity extends BaseActivity {

    private ProductSearchActivityBinding binding;
    private ProductListPresenter2 searchController;

    public static void startWithSearch(Context context, String searchKey, String catgId, String tradeId) {
        Intent intent = new Intent(context, ProductSearchActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("catgId", catgId);
        intent.putExtra("brandId", tradeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_productsearch);

        setupToolbarBackOption(false);

        setupController();
        setupNothing();
        setupKeyListener();
        startSearch();
    }

    private void setupController() {
        String searchKey = getIntent().getStringExtra("searchKey");
        getIntent().getStringExtra("catgId");
        getIntent().getStringExtra("brandId");

        searchController = new ProductListPresenter2(binding.listLayout);
        // The key may be null or empty here. It is passed to the presenter anyway, but the search
        // box is filled only for a non-empty key.
        searchController.setSearchField(searchKey);
        if (!TextUtils.isEmpty(searchKey)) {
            binding.editSearch.setText(searchKey);
        }
    }

    private void setupNothing() {

    }

    private void setupKeyListener() {
        binding.editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one Enter press starts one search. The event is
                // consumed even when the box is empty, in which case nothing else happens.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keyword = binding.editSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchController.setSearchField(keyword);
                        // The first page is reloaded for the new keyword before the keyword is
                        // added to history.
                        searchController.loadFirstPage(true);
                        CatalogCache.getInstance().addSearchHistory(new SearchHistory(keyword));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void startSearch() {
        searchController.loadFirstPage(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // The button's selected state marks grid mode.
                if (searchController.isGridLayout()) {
                    searchController.showListLayout();
                    binding.btnRight.setSelected(false);
                } else {
                    searchController.showGridLayout();
                    binding.btnRight.setSelected(true);
                }
        }
    }
}
