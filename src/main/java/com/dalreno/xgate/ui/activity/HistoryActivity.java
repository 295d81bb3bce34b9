/*
 * Shows the locally stored browsing history as a paged product list and opens a product's detail
 * screen when a row is tapped. onCreate builds the views and calls refresh(). Pull-down and the
 * loading layout's retry both reload page 1, and pull-up asks for the next page. Each load queries
 * HistoryTableManager and observes the returned LiveData; the observer either replaces or extends
 * the adapter's list, then ends the spring animation.
 */
package com.dalreno.xgate.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.StringUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.databinding.LoadingRecyclerBinding;
import com.dalreno.xgate.data.db.manager.HistoryTableManager;
import com.dalreno.xgate.ui.adapter.HistoryAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.List;

public class HistoryActivity extends BaseActivity implements ViewHolderBinder {

    public static void start(Context context) {
        Intent starter = new Intent(context, HistoryActivity.class);
        context.startActivity(starter);
    }

    private LoadingRecyclerBinding binding;
    private HistoryAdapter adapter;
    /**
     * Current page number, starting at 1. A refresh resets it to 1 and each load-more adds 1
     * before querying, so the page number moves on even if the previous page came back empty.
     */
    private int pageIndex = 1;
    /**
     * Rows per page, passed with pageIndex to querryLimit.
     */
    private int pageCount = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        setupDefaultToolbar();
        initData();
        bindViews();
        setupViews();
        refresh();
    }


    private void initData() {

    }

    private void bindViews() {

    }


    private void setupViews() {

        adapter = new HistoryAdapter(this);
        adapter.setClickListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);

        binding.spring.setHeader(new com.liaoinstan.springview.container.AliHeader(this, false));
        binding.spring.setFooter(new com.liaoinstan.springview.container.AliFooter(this, false));

        // Pull-down reloads from page 1; onLoadmore() asks for the next page.
        binding.spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(true);
            }

            @Override
            public void onLoadmore() {
                loadProducts(false);
            }
        });

        binding.loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh() {
        loadProducts(true);
    }


    private void loadProducts(final boolean isRefresh) {
        // With pageIndex at 2, a refresh queries page 1 and a load-more queries page 3.
        pageIndex = isRefresh ? 1 : pageIndex + 1;
        // The observer is added with observeForever, so it is not tied to this activity's
        // lifecycle. Nothing here removes it, and onChanged runs on every emission of that query's
        // LiveData.
        HistoryTableManager.getInstance().querryLimit(pageIndex, pageCount).observeForever(new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> list) {
                // For a null or empty result, a refresh switches to the empty view and a load-more
                // leaves the list and view unchanged.
                if (!StringUtils.isEmptyObject(list)) {
                    if (isRefresh) {
                        // Clearing first makes page 1 replace all earlier pages instead of being
                        // appended after them.
                        adapter.getResults().clear();
                        adapter.getResults().addAll(list);
                    } else {
                        adapter.getResults().addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    if (isRefresh)
                        binding.loadingLayout.showContent();
                } else {
                    if (isRefresh)
                        binding.loadingLayout.showEmpty();
                }
                // onFinishFreshAndLoad() is called whether or not rows came back, so it runs after every query.
                binding.spring.onFinishFreshAndLoad();
            }
        });
    }



    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs as the row click callback because the adapter was given this as its click listener.
        // It reads the row through getAdapterPosition() rather than the position argument.
        ProductDetailActivity.startByProdId(this, adapter.getResults().get(holder.getAdapterPosition()).getProdID());
    }
}
