/*
 * Lists reviews for the product id passed in the intent, using EvaListViewModel for loading. The
 * activity observes three values: the review list, which replaces the adapter contents; a load
 * state, which picks the loading, error, empty or content view; and a loading flag, which closes
 * the pull-to-refresh indicator. Pull-down and pull-up ask the view model for a page, and the
 * retry button reloads the whole list.
 */
package com.dalreno.xgate.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obleria.common.touch.DividerDecoration;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.eva.Eva;
import com.dalreno.xgate.databinding.LoadingRecyclerBinding;
import com.dalreno.xgate.ui.adapter.EvaAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.viewmodel.EvaListViewModel;

import java.util.List;

public class EvaListActivity extends BaseActivity {
    private LoadingRecyclerBinding binding;
    private EvaListViewModel viewModel;
    private String prodId;
    private EvaAdapter evaAdapter;

    public static void start(Context context, String prodId) {
        Intent intent = new Intent(context, EvaListActivity.class);
        intent.putExtra("prodId", prodId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evalist);
        setupDefaultToolbar();
        readProdIdAndLoad();
        initNoop();
        setupList();
        loadNoop();
    }

    private void readProdIdAndLoad() {
        prodId = this.getIntent().getStringExtra("prodId");
        // The view model is created and its first load starts before the observers are attached in
        // setupList.
        viewModel = new EvaListViewModel(prodId);
        viewModel.loadEvaList();
    }

    private void setupList() {
        evaAdapter = new EvaAdapter(this);
        // Rows are shown without their controls on this screen.
        evaAdapter.setShowControls(false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.addItemDecoration(new DividerDecoration(this));
        binding.recycler.setAdapter(evaAdapter);

        binding.loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loadEvaList();
            }
        });

        binding.spring.setHeader(new com.liaoinstan.springview.container.AliHeader(this, false));
        binding.spring.setFooter(new com.liaoinstan.springview.container.AliFooter(this, false));
        binding.spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down requests a page with false and pull-up with true; the view model
                // decides what each means.
                viewModel.loadPage(false);
            }

            @Override
            public void onLoadmore() {
                viewModel.loadPage(true);
            }
        });

        viewModel.getEvaList().observe(this, new Observer<List<Eva>>() {
            @Override
            public void onChanged(List<Eva> evaList) {
                // Each emission replaces the whole adapter list rather than appending to it.
                evaAdapter.getResults().clear();
                evaAdapter.getResults().addAll(evaList);
                evaAdapter.notifyDataSetChanged();
            }
        });

        // The raw Observer receives Object, so the value is cast to LoadState before the switch.
        viewModel.listState.observe(this, new Observer() {
            @Override
            public void onChanged(Object state) {
                onLoadStateChanged((EvaListViewModel.LoadState) state);
            }

            public void onLoadStateChanged(EvaListViewModel.LoadState state) {
                switch(state) {
                    case LOADING:
                        binding.loadingLayout.showLoadingState();
                        break;
                    case ERROR:
                        binding.loadingLayout.showErrorState();
                        break;
                    case EMPTY:
                        binding.loadingLayout.showEmptyState();
                        break;
                    // NONE is the state that shows the loaded list.
                    case NONE:
                        binding.loadingLayout.showContentState();
                        break;
                }
            }
        });

        viewModel.isLoading.observe(this, new Observer() {
            @Override
            public void onChanged(Object isLoading) {
                onLoadingChanged((Boolean) isLoading);
            }

            public void onLoadingChanged(Boolean isLoading) {
                // The spring header and footer are closed only when the flag emits true.
                if (isLoading) {
                    binding.spring.onFinishFreshAndLoad();
                }
            }
        });
    }
    private void initNoop() {

    }

    private void loadNoop() {

    }
}
