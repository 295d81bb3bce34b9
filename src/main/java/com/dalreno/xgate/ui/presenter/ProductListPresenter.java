/*
 * Drives a paged product list in a RecyclerView wrapped in a SpringView, switchable between one
 * and two columns. Callers set filters (category, brand id or brand URL, type, sort) and then call
 * refresh. If only a brand URL is known, the brand list is fetched first to resolve the brand id
 * and name, and then the first page loads. loadMore appends further pages when the list reaches
 * its bottom or the spring footer is pulled. One loading flag, shared by the brand, first-page and
 * next-page requests, lets only one run at a time; every success and error callback clears it.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.brand.BrandIndex;
import com.dalreno.xgate.bean.brand.BrandWrap;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.SpringListBinding;
import com.dalreno.xgate.helper2.DailySpecialManager;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.adapter.ProductListAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.List;
import java.util.Map;

public class ProductListPresenter implements ViewHolderBinder {
    private String brandURL;
    private String brandID;
    private String typeId;
    private String catgId;
    private String sort;
    /**
     * Stays empty until findBrand resolves a brand from the URL.
     */
    private String brandName = "";

    /**
     * The last page whose products are in the adapter. A fresh load resets it to 1; loadMore
     * advances it only when a page returns items.
     */
    private int page = 1;
    /**
     * Set before any request starts and cleared in each callback, so calls made while a request is
     * running simply return.
     */
    private boolean loading = false;

    private Context context;
    private GridLayoutManager layoutManager;
    private ProductListAdapter adapter;
    private SpringListBinding binding;
    /**
     * Optional; every use checks it for null.
     */
    private ProductListListener listener;

    public ProductListPresenter(SpringListBinding binding) {
        this.binding = binding;
        // Whenever a loading indicator is shown or dismissed, the code casts this context to
        // BaseActivity, so the binding must come from such an activity.
        this.context = binding.getRoot().getContext();

        initViews();
        init();
    }

    public void initViews() {
        // The list starts in single-column mode.
        layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        adapter = new ProductListAdapter(context);
        // The adapter reports item taps through this presenter's bindViewHolder.
        adapter.setOnProductClickListener(this);

        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(adapter);

        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //向下滚动，当前最后一个item可见的时候，触发load more
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });

        binding.loadingLayout.setOnRefreshListener(view -> {
            // A refresh from the loading layout shows the loading dialog, while the spring
            // header's pull-to-refresh below does not.
            refresh(true);
        });

        binding.springView.setHeader(new AliHeader(context, false));
        binding.springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });

        binding.fabTop.setOnClickListener(v -> {
            binding.recycler.scrollToPosition(0);
        });
    }

    /**
     * Acts as the item click callback: it opens the detail screen for the product at position i in
     * the adapter's results.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Product m = adapter.getResults().get(i);
        ProductDetailActivity.startByProdId(context, m.getProdID());
    }

    public void setSingleColumn() {
        layoutManager.setSpanCount(1);
        adapter.setGridMode(false);
        // Every bound row is rebound so items redraw for the new column mode.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public void setDoubleColumn() {
        layoutManager.setSpanCount(2);
        adapter.setGridMode(true);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public boolean isDoubleColumn() {
        return layoutManager.getSpanCount() == 2;
    }

    /**
     * Decides between resolving the brand first and loading products directly; see
     * needsBrandLookup.
     */
    public void refresh(boolean showLoading) {
        if (needsBrandLookup()) {
            refreshBrands(showLoading);
        } else {
            loadProducts(showLoading);
        }
    }

    // resolves the brand id from the brand URL before the products are loaded
    public void refreshBrands(boolean showLoading) {
        // A request already running, including a product load, makes this call a no-op.
        if (loading) {
            return;
        }

        loading = true;
        if (showLoading) {
            ((BaseActivity) context).showLoading();
        }

        Map<String, Object> params = new RequestParams().getParams();
        NetApi.getCustomApi().getBrands(params)
                .enqueue(new BodyCallback<BrandWrap>(BrandWrap.class) {
                    @Override
                    public void onSuccess(int code, BrandWrap data, String msg) {
                        // The fetched brand data is handed to DailySpecialManager whether or not a
                        // match is found.
                        DailySpecialManager.INSTANCE.setBrand(data);
                        if (showLoading) {
                            ((BaseActivity) context).dismissLoading();
                        }

                        binding.springView.onFinishFreshAndLoad();
                        // The flag must be cleared before loadProducts, or that method's own guard
                        // would return at once.
                        loading = false;

                        if (findBrand(data)) {
                            Log.e("ProductList", "got brand");
                            if (listener != null) listener.onBrandFound(brandName);
                            // The dialog dismissed just above is shown again here by loadProducts
                            // when showLoading is true.
                            loadProducts(showLoading);
                        } else {
                            Log.e("ProductList", "no brand");
                            // No product request is made when the URL matches no brand.
                            if (listener != null) listener.onBrandNotFound();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                        if (showLoading) {
                            ((BaseActivity) context).dismissLoading();
                        }

                        binding.springView.onFinishFreshAndLoad();
                        loading = false;
                    }
                });
    }

    private void loadProducts(boolean showLoading) {
        if (loading) {
            return;
        }

        loading = true;
        // The size is captured before clearing so the removal notice covers every former row.
        int size = adapter.getResults().size();
        adapter.getResults().clear();
        adapter.notifyItemRangeRemoved(0, size);

        // A fresh load starts again from page 1 with the current filters.
        page = 1;
        Map<String, Object> params = new RequestParams()
                .addParam("catgId", catgId)
                .addParam("brandId", brandID)
                .addParam("typeId", typeId)
                .addParam("sort", sort)
                .addParam("page", page)
                .getParams();

        if (showLoading) {
            ((BaseActivity) context).showLoading();
        }

        NetApi.getCustomApi().getProducts(params)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int code, ProductWrap data, String msg) {
                        List<Product> products = data.getProductList();
                        if (!StringUtils.isEmptyObject(products)) {
                            adapter.getResults().addAll(products);
                        }
                        // The adapter is notified even for an empty result, so the cleared list is
                        // drawn.
                        adapter.notifyDataSetChanged();
                        if (showLoading) {
                            ((BaseActivity) context).dismissLoading();
                        }

                        binding.springView.onFinishFreshAndLoad();
                        loading = false;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                        if (showLoading) {
                            ((BaseActivity) context).dismissLoading();
                        }

                        binding.springView.onFinishFreshAndLoad();
                        loading = false;
                    }
                });
    }

    public void loadMore() {
        if (loading) {
            return;
        }

        loading = true;

        Map<String, Object> params = new RequestParams()
                .addParam("catgId", catgId)
                .addParam("brandId", brandID)
                .addParam("typeId", typeId)
                .addParam("sort", sort)
                .addParam("page", page + 1)
                .getParams();
        NetApi.getCustomApi().getProducts(params)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int code, ProductWrap data, String msg) {
                        List<Product> products = data.getProductList();
                        if (!StringUtils.isEmptyObject(products)) {
                            page++;
                            adapter.getResults().addAll(products);
                            adapter.notifyDataSetChanged();
                            binding.springView.onFinishFreshAndLoad();
                        } else {
                            binding.springView.onFinishFreshAndLoad();
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                        binding.springView.onFinishFreshAndLoad();
                        loading = false;
                    }
                });
    }

    private boolean needsBrandLookup() {
        // A lookup is needed when a URL is set but no id is. The getters turn null into "". Once
        // findBrand stores an id, later refreshes skip the lookup.
        return !getBrandURL().isEmpty() && getBrandID().isEmpty();
    }

    /**
     * Scans every brand in every index and compares URLs case-insensitively. The first match
     * stores the brand's id and name and returns true. brandURL is non-empty here because
     * needsBrandLookup required it.
     */
    private boolean findBrand(BrandWrap data) {
        List<BrandIndex> brandIndices = data.getBrandIndexList();
        for (BrandIndex brandIndex : brandIndices) {
            for (Brand brand : brandIndex.getBrandList()) {
                if (brandURL.equalsIgnoreCase(brand.getBrandURL())) {
                    brandID = brand.getBrandID();
                    brandName = brand.getBrandName();
                    return true;
                }
            }
        }
        return false;
    }

    public void setListener(ProductListListener listener) {
        this.listener = listener;
    }

    public void setCatgId(String catgId) {
        this.catgId = catgId;
    }

    public String getBrandID() {
        // Null is reported as an empty string, so the brand checks never see null.
        return brandID != null ? brandID : "";
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBrandURL() {
        return brandURL != null ? brandURL : "";
    }

    public void setBrandURL(String brandURL) {
        this.brandURL = brandURL;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void init() {

    }

    /**
     * Tells the host whether the brand URL matched a brand, passing the brand name on a match.
     */
    public interface ProductListListener {
        void onBrandNotFound();

        void onBrandFound(String brand);
    }
}
