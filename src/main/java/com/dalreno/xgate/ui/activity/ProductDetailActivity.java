/*
 * Shows one product's detail page, split across seven presenters that each own a section of the
 * layout. onCreate wires the presenters and the scroll behaviour, then requestProduct fetches the
 * detail. A successful response goes to showProduct, which feeds it to five presenters; the
 * response is also stored in browsing history and two events are posted. The scroll listener keeps
 * the parallax banner, toolbar fade and tab highlight in step with the scroll position, while tab
 * presses scroll to sections, and both rely on calcSectionOffset. A screenshot watcher exists only
 * with storage read permission, and it is registered only between onResume and onPause.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.abangfadli.shotwatch.ScreenshotData;
import com.abangfadli.shotwatch.ShotWatch;
import com.obleria.common.picker.ToolbarFader;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.PermissionUtils;
import com.obleria.common.util.StatusBarUtils;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.util.view.NestedScrollViewHelper;
import com.obleria.common.view.ObservableNestedScrollView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.data.db.manager.HistoryTableManager;
import com.dalreno.xgate.databinding.ProductDetailActivityBinding;
import com.dalreno.xgate.helper2.DailySpecialManager;
import com.dalreno.xgate.helper2.TimeUtils;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.dialog.ProductAttrDialog;
import com.dalreno.xgate.ui.presenter.ProductActionPresenter;
import com.dalreno.xgate.ui.presenter.ProductAttributePresenter;
import com.dalreno.xgate.ui.presenter.ProductDescPresenter;
import com.dalreno.xgate.ui.presenter.ProductDetailPresenter;
import com.dalreno.xgate.ui.presenter.ProductGridPresenter;
import com.dalreno.xgate.ui.presenter.ProductInfoPresenter;
import com.dalreno.xgate.ui.presenter.ProductReviewPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {

    private ProductDetailActivityBinding binding;

    private ProductDetailPresenter tabController;
    private ProductActionPresenter priceController;
    private ProductInfoPresenter bannerController;
    private ProductAttributePresenter sizeController;
    private ProductReviewPresenter evaluationController;
    private ProductDescPresenter detailController;
    private ProductGridPresenter recommendController;

    /**
     * prodId can change after creation. A redirect in requestProduct replaces it, and the action
     * presenter's productId is reset to match.
     */
    private String prodId;
    /**
     * product is set only by a successful response without a redirect. onCommonEvent skips its
     * stock check while it is null.
     */
    private ProductDetail product;
    private boolean noBottomBar;

    private ShotWatch screenshotWatcher = null; // 截屏监视器
    /**
     * Limits redirects to one hop. A second redirect response goes to the error path instead of
     * another request, so two products pointing at each other cannot loop.
     */
    private boolean redirected = false; // 是否已经重定向过一次

    /**
     * Hides the bottom action bar for this launch (see setupBanner).
     */
    public static void startWithoutBottomBar(Context context, String prodId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("noBottomBar", true);
        intent.putExtra("prodId", prodId);
        context.startActivity(intent);
    }

    public static void startByProdId(Context context, String prodId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("prodId", prodId);
        context.startActivity(intent);
    }

    @Override
    public void onCommonEvent(EventBean event) {
        // Event codes are compared as raw ints. The first code re-reads the cart count; the second
        // recomputes whether add-to-cart is enabled.
        switch (event.getEvent()) {
            case 16752901:
                priceController.observeCartCount();
                break;
            case 16752930:
                if (product != null && prodId != null) {
                    // The button is disabled if the detail reports out of stock or
                    // DailySpecialManager reports this product sold out. For example, an in-stock
                    // product that the manager marks sold out still gets a disabled button.
                    // requestProduct posts this same code after each load, so the check runs once
                    // the data arrives.
                    boolean soldOut = product.isOutOfStock() || DailySpecialManager.INSTANCE.isSoldOut(prodId);
                    priceController.setAddToCartEnabled(!soldOut);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_productdetail);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        registerEventBus();
        if (!HomeActivity.cnBubble) binding.floatingLayout.setVisibility(View.GONE);
        else binding.floatingLayout.setVisibility(View.VISIBLE);
        if (binding.floatingLayout != null && TimeUtils.isPast(2020, 11, 13, 12)) {
            binding.floatingLayout.setVisibility(View.GONE);
        }

        setupControllers();
        setupBanner();
        setupListeners();
        loadProduct();
    }

    private void setupControllers() {
        // The callback uses tabController, which is assigned later in this method. The watcher
        // only calls it after register in onResume, which runs after onCreate has finished.
        ShotWatch.Listener screenshotCallback = new ShotWatch.Listener() {
            @Override
            public void onScreenShotTaken(ScreenshotData captured) {
                tabController.showSpecDialog();
            }
        };
        // Without storage read permission the watcher stays null and there is no screenshot
        // detection. onResume and onPause both check for null.
        if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            screenshotWatcher = new ShotWatch(getContentResolver(), screenshotCallback);
        }

        prodId = getIntent().getStringExtra("prodId");
        noBottomBar = getIntent().getBooleanExtra("noBottomBar", false);

        tabController = new ProductDetailPresenter(binding.tabLayout);

        bannerController = new ProductInfoPresenter(binding.infoLayout);
        sizeController = new ProductAttributePresenter(binding.attrLayout);
        evaluationController = new ProductReviewPresenter(binding.reviewLayout, prodId);
        detailController = new ProductDescPresenter(binding.descLayout);
        recommendController = new ProductGridPresenter(binding.recommendLayout, 6, false);
        priceController = new ProductActionPresenter(binding.actionLayout, binding.getRoot());

        bannerController.setShareListener(new ProductInfoPresenter.ShareListener() {
            @Override
            public void onShare() {
                tabController.showSpecDialog();
            }
        });

        // productId is written before the detail loads, and the button starts enabled until the
        // stock event recomputes it.
        priceController.productId = prodId;
        priceController.setAddToCartEnabled(true);
        // Picking a variant replaces only the product id on the current detail and re-renders the
        // sections fed by showProduct. No new request is made.
        sizeController.setSelectionListener(new ProductAttrDialog.OnProductSelectedListener() {
            @Override
            public void onProductSelected(Product2 product2, boolean isColor) {
                product.setProdID(product2.getProdID());
                showProduct(product);
            }
        });

        tabController.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a tab the user is actually pressing scrolls the page. Check changes made
                // from code, where the view is not pressed, return early.
                if (!group.findViewById(checkedId).isPressed()) {
                    return;
                }
                switch (checkedId) {
                    case R.id.radio_product:
                        NestedScrollViewHelper.scrollToTop(binding.scrollView);
                        break;
                    case R.id.radio_eva:
                        NestedScrollViewHelper.scrollToY(binding.scrollView, calcSectionOffset(evaluationController.getRootView()));
                        break;
                    case R.id.radio_detail:
                        NestedScrollViewHelper.scrollToY(binding.scrollView, calcSectionOffset(detailController.getRootView()));
                        break;
                    case R.id.radio_recommend:
                        NestedScrollViewHelper.scrollToY(binding.scrollView, calcSectionOffset(recommendController.getRootView()));
                        break;

                }
            }
        });
    }

    private void setupBanner() {
        binding.actionLayout.getRoot().setVisibility(noBottomBar ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(binding.floatingImage, R.drawable.default_header, "https://cdn.shop.example/images/floating_button.png");
    }

    private void setupListeners() {
        binding.scrollView.setOnScrollChangedListener(new ObservableNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int scrollY, int oldl, int oldScrollY) {
                // parallax
                binding.infoLayout.bannerLayout.setTranslationY(scrollY / 2);
                // toolbar alpha
                ToolbarFader.of(binding.tabLayout.toolbar).setMaxOffset(DensityUtils.dp2px(300f)).setFromColor(Color.parseColor("#00ffffff")).setToColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.white)).onScrolled(scrollY);
                // While a tab is pressed, scroll-driven highlighting is skipped. Otherwise the
                // three section offsets are recomputed on every scroll event and passed, together
                // with the new and old scrollY, to choose the highlighted tab.
                if (!tabController.hasPressedTab()) {
                    int evaOffset = calcSectionOffset(evaluationController.getRootView());
                    int detailOffset = calcSectionOffset(detailController.getRootView());
                    int recommendOffset = calcSectionOffset(recommendController.getRootView());
                    tabController.checkTabByScroll(evaOffset, detailOffset, recommendOffset, scrollY, oldScrollY);
                }

            }
        });

        binding.floatingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.floatingLayout.setVisibility(View.GONE);
            }
        });

        binding.floatingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CurrencyUtils.LoginState.isLoggedIn()) {
                    WebActivity.startFromBanner(ProductDetailActivity.this, "示例商城大抽奖", "https://luckydraw.example/home");
                } else {
                    Toast.makeText(ProductDetailActivity.this, "你必须登录才能进行抽奖", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadProduct() {
        requestProduct();
    }

    /**
     * Shared by the network success path and the variant listener. The review and recommendation
     * presenters are not fed from here.
     */
    private void showProduct(ProductDetail product) {
        tabController.setProductDetail(product);
        bannerController.bindProduct(product);
        sizeController.bindProduct(product);
        detailController.showDescription(product);
        priceController.setProductDetail(product);
    }

    /**
     * 计算子控件在滚动区域中的垂直偏移量，并减去标签栏高度
     */
    private int calcSectionOffset(View childRootView) {
        // For example, a section 1200 px down with a 150 px tab bar gives 1050. Scrolling to that
        // value leaves the section's top just below the bar instead of under it.
        return NestedScrollViewHelper.getChildOffset(binding.scrollView, childRootView) - tabController.getHeight();
    }

    private void requestProduct() {
        // Currency is always CNY, and the account id is added only for a logged-in user.
        RequestParams param = new RequestParams().addParam("prodId", prodId).addParam("currId", "CNY");
        if (CurrencyUtils.LoginState.isLoggedIn()) {
            param.addParam("AccountId", AppPrefs.Session.getUser().getAccountID());
        }
        Map<String, Object> params = param.getParams();
        // Every branch that finishes loading calls dismissLoading. The redirect branch leaves it
        // to the follow-up request.
        showLoading();
        NetApi.getDefaultApi().getProductDetail(params).enqueue(new BodyCallback<ProductDetail>(ProductDetail.class) {
            @Override
            public void onSuccess(int code, ProductDetail body, String msg) {
                // A positive redirect id points to another product. For example, asking for 100
                // and getting redirect 200 loads 200; if 200 also redirects, onError runs with the
                // prevent-redirect message.
                if (body.getRedirectProdId() > 0) {
                    if (redirected) {
                        onError(0, getString(R.string.prevent_redirect_msg));
                        dismissLoading();
                    } else {
                        redirected = true;
                        prodId = String.valueOf(body.getRedirectProdId());
                        requestProduct();
                    }
                } else {
                    // The id comes from prodId, so after a redirect it holds the target id. The
                    // product is then shown, written to history, and followed by two events, the
                    // second of which makes onCommonEvent recompute the add-to-cart state.
                    body.setProdID(prodId);
                    product = body;
                    priceController.productId = prodId;
                    showProduct(body);
                    HistoryTableManager.getInstance().insert(new Product[]{body.trans2Product()});
                    EventBus.getDefault().post(new EventBean(16752913));
                    EventBus.getDefault().post(new EventBean(16752930));
                    dismissLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher is registered only while the screen is in the foreground, paired with
        // unregister in onPause.
        if (screenshotWatcher != null) screenshotWatcher.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenshotWatcher != null) screenshotWatcher.unregister();
    }
}
