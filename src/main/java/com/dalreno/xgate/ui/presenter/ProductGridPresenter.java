/*
 * Fills a recycler with products from the network, either as a two-column grid or as a one-column
 * list, chosen once at construction. BasePresenter's constructor receives the binding and supplies
 * the context; this constructor then stores categoryId and isList before calling setup and
 * loadData, since setup reads isList to pick the layout and adapter. Only one of the two adapters
 * is created, and the success callback picks the same one through isList.
 */
package com.dalreno.xgate.ui.presenter;

import android.support.v7.widget.GridLayoutManager;

import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.RecyclerListBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.RecommendGridAdapter;
import com.dalreno.xgate.ui.adapter.RecommendRowAdapter;

import java.util.Map;

public class ProductGridPresenter extends BasePresenter<RecyclerListBinding> {
    private RecommendGridAdapter adapter;
    private RecommendRowAdapter listAdapter;
    private boolean isList = false;
    /**
     * Not sent with the request; it is used only as the second argument to ListUtil.limitList, and
     * 0 skips that call so the full list is shown.
     */
    private int categoryId;

    public ProductGridPresenter(RecyclerListBinding binding, int categoryId, boolean isList) {
        super(binding);
        this.categoryId = categoryId;
        this.isList = isList;

        setup();
        loadData();
    }

    /**
     * Defaults to the two-column grid with categoryId 0, so no limitList call.
     */
    public ProductGridPresenter(RecyclerListBinding binding) {
        this(binding, 0, false);
    }

    @Override
    protected void setup() {
        binding.recyclerView.setNestedScrollingEnabled(false);
        // The span count follows isList: 1 column for the list, 2 for the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context, isList ? 1 : 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        if (isList) {
            listAdapter = new RecommendRowAdapter(context);
            binding.recyclerView.setAdapter(listAdapter);
        } else {
            adapter = new RecommendGridAdapter(context);
            // Only the grid gets spacing, and its span count of 2 must match the layout manager's;
            // the list gets no decoration.
            binding.recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dpToPx(4.0F), GridLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    public void loadData() {
        loadProducts();
    }

    public void loadProducts() {
        Map<String, Object> params = new RequestParams()
                .getParams();
        NetApi.getCustomApi()
                .getProducts(params)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int code, ProductWrap wrap, String message) {
                        // The branch must match the one setup took, since only that adapter
                        // exists; the other field stays null.
                        if (isList) {
                            listAdapter.getResults().clear();
                            // Each response clears the list first, so it replaces rather than
                            // appends.
                            if (categoryId != 0)
                                listAdapter.getResults().addAll(ListUtil.limitList(wrap.getProductList(), categoryId));
                            else listAdapter.getResults().addAll(wrap.getProductList());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            adapter.getResults().clear();
                            if (categoryId != 0)
                                adapter.getResults().addAll(ListUtil.limitList(wrap.getProductList(), categoryId));
                            else adapter.getResults().addAll(wrap.getProductList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors only show a toast; the items already shown stay.
                        ToastUtils.showShort(message);
                    }
                });
    }
}
