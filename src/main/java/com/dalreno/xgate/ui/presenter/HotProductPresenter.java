/*
 * Shows hot products in a two-row grid that scrolls sideways and opens a product's detail page on
 * tap. The constructor builds the adapter and layout in initViews before loadData starts the
 * request, so the success callback always finds an adapter. On success the whole list is replaced
 * with the response's products, with no limit applied; on error a toast is shown and the current
 * items stay.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.RecyclerMoreAltBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.SaleActivity;
import com.dalreno.xgate.ui.adapter.HomeSaleAdapter;

import java.util.Map;

public class HotProductPresenter implements View.OnClickListener {
    private RecyclerMoreAltBinding binding;
    private Context context;
    private HomeSaleAdapter adapter;
    private ViewHolderBinder itemClickListener = new ViewHolderBinder() {

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder vh, int pos) {
            // The product is found by the pos argument passed to the binder, and its id is the
            // only thing handed to the detail screen.
            Product product = adapter.getResults().get(pos);
            ProductDetailActivity.startByProdId(context, product.getProdID());
        }
    };

    public HotProductPresenter(RecyclerMoreAltBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();

        initViews();
        loadData();
    }

    public void initViews() {
        adapter = new HomeSaleAdapter(context);
        adapter.setItemClickListener(itemClickListener);
        // Nested scrolling is turned off for this list, as in the other home sections.
        binding.recyclerView.setNestedScrollingEnabled(false);
        // With HORIZONTAL orientation the span count of 2 gives two rows, and items fill column by
        // column as the list scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The decoration's span count of 2 must stay in step with the layout manager's; its
        // spacing is 7 dp converted to pixels.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dpToPx(7.0F), 0, true));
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
                // The more button opens SaleActivity with the fixed argument 10.
                SaleActivity.start(context, 10);
                break;
        }
    }

    private void loadProducts() {
        Map<String, Object> params = new RequestParams()
                .getParams();

        NetApi.getCustomApi()
                .getHotProducts(params)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int code, ProductWrap wrap, String message) {
                        // Clearing first makes a repeated loadProducts replace the products rather
                        // than add duplicates.
                        adapter.getResults().clear();
                        adapter.getResults().addAll(wrap.getProductList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
