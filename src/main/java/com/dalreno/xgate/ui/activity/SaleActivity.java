/*
 * Lists promoted products for one promotion type passed in the launching intent, with a toolbar
 * title, pull-to-refresh, paging and a cart badge. onCreate builds the type-to-title map, reads
 * the intent, wires the adapter and spring view, then loads the cart count and page 1.
 * loadProducts picks the endpoint through fetchCall and keeps in page the last page that returned
 * items. Tapping a row opens product detail, and a matching event-bus event recounts the cart.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.CartBinding;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.ProductListAdapter2;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.presenter.ShopCartPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SaleActivity extends BaseActivity implements ViewHolderBinder {

    /**
     * Opens the list for the given type; its toolbar title comes from the built-in map.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SaleActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Same as start, but the given title replaces the map's entry for this type, so a category
     * type with no map entry also gets a title.
     */
    public static void startWithTitle(Context context, int type, String title) {
        Intent starter = new Intent(context, SaleActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    /**
     * Promotion type from the intent. Values 0 to 3 and 5 to 10 choose a fixed endpoint, and any
     * other value is sent to the category endpoint as a category id.
     */
    public int type;
    private Map<Integer, String> titles;

    private CartBinding binding;
    private ProductListAdapter2 adapter;
    /**
     * Last page whose items are shown. It only moves after a non-empty response, so a load-more
     * that comes back empty asks for the same page again next time.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so that onCommonEvent can receive cart events.
        registerEventBus();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sale);
        // Built before initTypeAndTitle, which reads this map and may overwrite an entry; key 4
        // has no entry.
        titles = new HashMap<Integer, String>() {{
            put(1, getString(R.string.title_promotion_sale));
            put(0, getString(R.string.title_promotion_today));
            put(2, getString(R.string.title_promotion_new));
            put(3, getString(R.string.title_promotion_month));
            put(5, getString(R.string.title_promotion_top));
            put(6, getString(R.string.title_promotion_hot));
            put(7, getString(R.string.title_promotion_perfume));
            put(8, getString(R.string.title_promotion_hair));
            put(9, getString(R.string.title_promotion_recommend));
            put(10, getString(R.string.title_promotion_clear));
        }};

        setupDefaultToolbar();

        // Order matters: the type must be set before loadData sends its first request, and
        // initViews must create the adapter and spring listener that the callbacks in loadProducts
        // use.
        initTypeAndTitle();
        initExtras();
        initViews();
        loadData();
    }

    private void initTypeAndTitle() {
        // Defaults to 0 when the extra is absent. A type with no map entry and no title extra
        // passes null to setToolbarTitle.
        type = getIntent().getIntExtra("type", 0);
        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            titles.put(type, title);
        }
        setToolbarTitle(titles.get(type));
    }

    private void initExtras() {
    }

    private void initViews() {
        // The adapter gets the loading layout and cart icon views, and this activity as its holder
        // binder, which bindViewHolder uses to open product detail.
        adapter = new ProductListAdapter2(this, binding.loadingLayout, binding.cartIcon);
        adapter.setViewHolderBinder(this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);

        // Retrying from the loading layout shows the blocking spinner and reloads page 1.
        binding.loadingLayout.setOnRefreshListener(v -> loadProducts(true, false));

        binding.spring.setHeader(new com.liaoinstan.springview.container.AliHeader(this, false));
        binding.spring.setFooter(new com.liaoinstan.springview.container.AliFooter(this, false));
        // Pull-down reloads page 1 and pull-up adds the next page, both without the blocking
        // spinner, since the spring view shows its own progress.
        binding.spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(false, false);
            }

            @Override
            public void onLoadmore() {
                loadProducts(false, true);
            }
        });
    }

    private void loadData() {
        refreshCartCount();
        loadProducts(true, false);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product data = adapter.getResults().get(position);
        ProductDetailActivity.startByProdId(this, data.getProdID());
    }

    /**
     * Maps type to a request. The default branch adds OthCatgId to the shared params, e.g. type 4
     * sends page plus OthCatgId 4 to getCategoryPromotion.
     */
    private Call<ResponseBody> fetchCall(Map<String, Object> params) {
        Call<ResponseBody> call;
        switch (type) {
            case 1:
                call = NetApi.getCustomApi().getSalePromotion(params);
                break;
            case 0:
                call = NetApi.getCustomApi().getTodayPromotion(params);
                break;
            case 2:
                call = NetApi.getCustomApi().getNewPromotion(params);
                break;
            case 3:
                call = NetApi.getCustomApi().getMonthPromotion(params);
                break;
            case 5:
                call = NetApi.getCustomApi().getTopPromotion(params);
                break;
            case 6:
                call = NetApi.getCustomApi().getHotPromotion(params);
                break;
            case 7:
                call = NetApi.getCustomApi().getPerfumePromotion(params);
                break;
            case 8:
                call = NetApi.getCustomApi().getHairPromotion(params);
                break;
            case 9:
                call = NetApi.getCustomApi().getRecommendPromotion(params);
                break;
            case 10:
                call = NetApi.getCustomApi().getClearPromotion(params);
                break;
            default:
                params.put("OthCatgId", type);
                call = NetApi.getCustomApi().getCategoryPromotion(params);
        }
        return call;
    }

    /**
     * blocking shows and later hides the full-screen loading; more selects load-more. Example:
     * with page 2 shown, a pull-up asks for page 3; if page 3 has items they are appended and page
     * becomes 3, otherwise page stays 2.
     */
    public void loadProducts(boolean blocking, boolean more) {
        // A load-more asks for the page after the last one shown and appends it; any other load
        // asks for page 1 and replaces the list.
        int next = more ? page + 1 : 1;
        Map<String, Object> params = new RequestParams()
                .addParam("page", next)
                .getParams();

        if (blocking) {
            showLoading();
        }
        fetchCall(params)
                .enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
                    @Override
                    public void onSuccess(int code, ProductWrap data, String message) {
                        List<Product> productList = data.getProductList();

                        // A null or empty result keeps the items already shown; only a non-empty
                        // list replaces them, or is added to them, and becomes the page shown.
                        if (!StringUtils.isEmptyObject(productList)) {
                            if (!more) adapter.getResults().clear();
                            adapter.getResults().addAll(productList);
                            adapter.notifyDataSetChanged();
                            page = next;
                        }
                        if (blocking) {
                            dismissLoading();
                        }
                        // Both callbacks end the spring view's header or footer animation, whether
                        // or not the list changed.
                        binding.spring.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors show a short toast and leave the list and page as they were.
                        ToastUtils.showShort(msg);
                        if (blocking) {
                            dismissLoading();
                        }
                        binding.spring.onFinishFreshAndLoad();
                    }
                });
    }

    // 刷新购物车数量
    public void refreshCartCount() {
        // Observes the cart table: each emission sums item quantities, shows the total on the
        // badge, hides the badge at zero and plays a 300 ms pulse. Each call registers its own
        // observer on the query result.
        ShopCartTableManager.getInstance()
                .queryAllBeans()
                .observeForever(shopCartItems -> {
                    int count = ShopCartPresenter.sumQuantity(shopCartItems);
                    binding.dotCountText.setText(count + "");
                    binding.dotCountText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                    YoYo.with(Techniques.Pulse).duration(300).playOn(binding.dotCountText);
                });
    }

    @Override
    public void onCommonEvent(EventBean event) {
        // Only this event code triggers a recount; all other events are ignored.
        if (event.getEvent() == 16752901) {
            refreshCartCount();
        }
    }
}
