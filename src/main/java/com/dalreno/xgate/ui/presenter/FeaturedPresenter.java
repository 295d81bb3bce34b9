/*
 * Loads the featured product list once, at construction, and shows it in a two-row grid that
 * scrolls sideways. Tapping an item opens the product detail screen for that product's id.
 * setupViews runs before loadData because the network callback writes into the adapter that
 * setupViews creates.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.RecyclerListBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.adapter.HomeSaleAdapter;

import java.util.Map;

public class FeaturedPresenter {

    private Context context;
    private RecyclerListBinding binding;

    /**
     * Its results list is both the grid's data and the lookup used to resolve a clicked position.
     */
    private HomeSaleAdapter adapter;

    public FeaturedPresenter(RecyclerListBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();

        setupViews();
        loadData();
    }

    /**
     * position indexes adapter.getResults(), the same list the grid shows, so a tap maps to the
     * product drawn at that cell.
     */
    private ViewHolderBinder itemClickListener = new ViewHolderBinder() {
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Product product = adapter.getResults().get(position);
            ProductDetailActivity.startByProdId(context, product.getProdID());
        }
    };

    public void setupViews() {
        adapter = new HomeSaleAdapter(context);
        adapter.setItemClickListener(itemClickListener);

        binding.recyclerView.setNestedScrollingEnabled(false);
        // With HORIZONTAL orientation the span count 2 means rows, so items fill two rows and
        // scroll sideways.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
        // dp2px converts the 7 dp gap into pixels for the device density.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(7), RecyclerView.HORIZONTAL, true));
        binding.recyclerView.setAdapter(adapter);
    }

    public void loadData() {
        loadProducts();
    }

    private void loadProducts() {
        Map<String, Object> params = new RequestParams().getParams();
        // The request carries only the default parameters from RequestParams.
        NetApi.getCustomApi().getFeaturedProducts(params).enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
            @Override
            public void onSuccess(int ret, ProductWrap body, String msg) {
                // On success the list is replaced rather than appended, so a repeated load does
                // not duplicate items; on error only a toast appears and the old list stays.
                adapter.getResults().clear();
                adapter.getResults().addAll(body.getProductList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
