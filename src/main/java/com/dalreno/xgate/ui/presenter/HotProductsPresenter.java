/*
 * Loads hot products and shows at most four in a two-column vertical grid, with a more button that
 * opens the sale screen. The constructor runs setupViews before loadData, so the adapter exists
 * before the request's callback fills it.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.RecyclerMoreThirdBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.SaleActivity;
import com.dalreno.xgate.ui.adapter.RecommendGridAdapter;

import java.util.Map;

public class HotProductsPresenter implements View.OnClickListener {

    private Context context;
    private RecyclerMoreThirdBinding binding;
    private RecommendGridAdapter productAdapter;

    public HotProductsPresenter(RecyclerMoreThirdBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();

        setupViews();
        loadData();
    }

    public void setupViews() {
        productAdapter = new RecommendGridAdapter(context);
        
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Two spans on a vertical grid means two columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        // dp2px converts the 4 dp gap into pixels for the device density.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(4), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(productAdapter);

        binding.moreButton.setOnClickListener(this);
    }

    public void loadData() {
        loadProducts();
    }

    @Override
    public void onClick(View view) {
        // Only btn_more is handled; a click from any other view does nothing.
        switch (view.getId()) {
        case R.id.btn_more:
            SaleActivity.start(context, 9);
            break;
        }
    }

    /**
     * Public, so callers can refresh the grid; each success replaces the shown list.
     */
    public void loadProducts() {
        Map<String, Object> params = new RequestParams().getParams();
        NetApi.getCustomApi().getHotProducts(params).enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
            @Override
            public void onSuccess(int ret, ProductWrap body, String msg) {
                productAdapter.getResults().clear();
                // limitList caps the products at 4, which fills two rows of the two-column grid.
                productAdapter.getResults().addAll(ListUtil.limitList(body.getProductList(), 4));
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
