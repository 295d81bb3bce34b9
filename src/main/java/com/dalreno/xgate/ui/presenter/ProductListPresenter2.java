/*
 * Shows paged product search results in a RecyclerView wrapped by a SpringView, with
 * pull-to-refresh, load-more and a scroll-to-top button. One adapter serves both a one-column list
 * and a two-column grid, switched by changing the span count and rebinding items. loadFirstPage
 * replaces the results with page 1, and loadNextPage appends the following page, both queried with
 * the current searchField, so setSearchField should come first. Tapping a product opens its detail
 * screen.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.SpringListBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.adapter.ProductListAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.List;
import java.util.Map;

public class ProductListPresenter2 implements ViewHolderBinder {

    private SpringListBinding binding;
    private ProductListAdapter productAdapter;
    private Context context;
    /**
     * Sent with every request; null until setSearchField is called.
     */
    private String searchField;

    private GridLayoutManager layoutManager;
    /**
     * Last page loaded; loadFirstPage resets it to 1 and it grows only when a next page returns
     * products.
     */
    private int currentPage = 1;

    public ProductListPresenter2(SpringListBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();
        initViews();
        initData();
    }

    public void initViews() {
        // Starts with one span, which isGridLayout reports as list mode.
        layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);

        productAdapter = new ProductListAdapter(context);
        // The adapter reports item clicks through the ViewHolderBinder callback, handled in
        // bindViewHolder.
        productAdapter.setOnProductClickListener(this);

        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(productAdapter);

        // The loading layout's refresh action reloads page 1 with the blocking loading dialog.
        binding.loadingLayout.setOnRefreshListener(v -> ProductListPresenter2.this.loadFirstPage(true));

        binding.springView.setHeader(new com.liaoinstan.springview.container.AliHeader(context, false));
        binding.springView.setFooter(new com.liaoinstan.springview.container.AliFooter(context, false));
        binding.springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh reloads page 1 without the dialog, since the spring header
                // already shows progress.
                loadFirstPage(false);
            }

            @Override
            public void onLoadmore() {
                loadNextPage();
            }
        });

        binding.fabTop.setOnClickListener(v -> ProductListPresenter2.this.binding.recycler.smoothScrollToPosition(0));
    }

    public void initData() {
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the adapter's results to find the product to open.
        Product product = productAdapter.getResults().get(position);
        ProductDetailActivity.startByProdId(context, product.getProdID());
    }

    public void showListLayout() {
        layoutManager.setSpanCount(1);
        productAdapter.setGridMode(false);
        // Rebinding every existing item lets the rows pick up the new list or grid mode.
        productAdapter.notifyItemRangeChanged(0, productAdapter.getItemCount());
    }

    public void showGridLayout() {
        layoutManager.setSpanCount(2);
        productAdapter.setGridMode(true);
        productAdapter.notifyItemRangeChanged(0, productAdapter.getItemCount());
    }

    public boolean isGridLayout() {
        // Grid mode is inferred from the span count, so showGridLayout and this check must agree
        // on 2.
        return layoutManager.getSpanCount() == 2;
    }

    public void loadFirstPage(final boolean refresh) {
        // Reset before the request, so after a refresh the next load-more asks for page 2.
        currentPage = 1;
        Map<String, Object> param = new RequestParams()
                .addParam("searchField", searchField)
                .addParam("page", currentPage)
                .getParams();
        // The cast requires the hosting context to be a BaseActivity whenever refresh is true.
        if (refresh) {
            ((BaseActivity) context).showLoading();
        }
        NetApi.getCustomApi()
                .searchProducts(param)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int statusCode, ProductWrap productWrap, String message) {
                        // A null body goes through onError with a generic message, so the dialog
                        // and spring animation still end.
                        if (productWrap == null) {
                            onError(0, context.getString(R.string.request_server_error));
                            return;
                        }
                        List<Product> products = productWrap.getProductList();
                        // An empty first page leaves the previous items in place rather than
                        // clearing them.
                        if (!StringUtils.isEmptyObject(products)) {
                            productAdapter.getResults().clear();
                            productAdapter.getResults().addAll(products);
                            productAdapter.notifyDataSetChanged();
                        }
                        if (refresh) {
                            ((BaseActivity) context).dismissLoading();
                        }
                        // The spring animation is finished on every path so the header does not
                        // stay open.
                        binding.springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        ToastUtils.showShort(message);
                        if (refresh) {
                            ((BaseActivity) context).dismissLoading();
                        }
                        binding.springView.onFinishFreshAndLoad();
                    }
                });
    }

    public void loadNextPage() {
        Map<String, Object> param = new RequestParams()
                .addParam("searchField", searchField)
                .addParam("page", currentPage + 1)
                .getParams();
        NetApi.getCustomApi()
                .searchProducts(param)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int statusCode, ProductWrap productWrap, String message) {
                        List<Product> products = productWrap.getProductList();
                        if (!StringUtils.isEmptyObject(products)) {
                            currentPage++;
                            productAdapter.getResults().addAll(products);
                            productAdapter.notifyDataSetChanged();
                            binding.springView.onFinishFreshAndLoad();
                        } else {
                            binding.springView.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        ToastUtils.showShort(message);
                        binding.springView.onFinishFreshAndLoad();
                    }
                });
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }
}
