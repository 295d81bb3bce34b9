/*
 * Shows sale products in a two-column vertical grid with a more button that opens SaleActivity.
 * The constructor creates the adapter and layout in initViews before loadData sends the request,
 * so the callback can fill the adapter. Each successful response replaces the adapter's whole list
 * with the returned products passed through ListUtil.limitList with 4; errors show a toast and
 * keep the current items.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.RecyclerMoreSecondBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.RecommendGridAdapter;
import com.dalreno.xgate.ui.activity.SaleActivity;

import java.util.Map;

public class SalePresenter implements View.OnClickListener {
    private RecyclerMoreSecondBinding binding;
    private Context context;
    private RecommendGridAdapter adapter;

    public SalePresenter(RecyclerMoreSecondBinding binding) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();

        initViews();
        loadData();
    }

    public void initViews() {
        adapter = new RecommendGridAdapter(context);
        // Nested scrolling is turned off for this grid, as in the other home sections.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        // The decoration's span count of 2 must match the layout manager's, or the 4 dp gaps fall
        // in the wrong places.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dpToPx(4.0F), GridLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        binding.moreButton.setOnClickListener(this);
    }

    public void loadData() {
        loadProducts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more:
                // The more button passes the fixed argument 2 to SaleActivity.start.
                SaleActivity.start(context, 2);
                break;
        }
    }

    public void loadProducts() {
        Map<String, Object> params = new RequestParams()
                .getParams();
        NetApi.getCustomApi()
                .getSaleProducts(params)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int code, ProductWrap wrap, String message) {
                        // Clearing before adding makes each response replace the list, so calling
                        // loadProducts again refreshes it without duplicates.
                        adapter.getResults().clear();
                        adapter.getResults().addAll(ListUtil.limitList(wrap.getProductList(), 4));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
