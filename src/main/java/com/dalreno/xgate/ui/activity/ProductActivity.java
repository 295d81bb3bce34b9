/*
 * Shows a filterable product list opened for a category, brand, brand URL or third-level category.
 * The static starters put the chosen keys into the intent, and setupControllers reads them to seed
 * the ProductListPresenter and to preselect the same values in the FilterPresenter. Every filter
 * callback changes a list parameter and then calls refresh(true). The groupId field decides
 * whether a later category pick narrows the type or replaces the whole category.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.bean.category.Cate3;
import com.dalreno.xgate.databinding.ProductActivityBinding;
import com.dalreno.xgate.helper2.TimeUtils;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.presenter.FilterPresenter;
import com.dalreno.xgate.ui.presenter.ProductListPresenter;

public class ProductActivity extends BaseActivity {

    private ProductActivityBinding binding;
    private ProductListPresenter productListController;
    private FilterPresenter filterController;
    private String groupId; // 非空时，分类筛选只改变 typeId

    /**
     * Passes only a brandID and no title. The toolbar keeps the layout's text until the list
     * listener's onBrandFound supplies a name.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("brandID", "288");
        context.startActivity(intent);
    }

    /**
     * No groupId is passed, so hasGroupId is false. Category picks in the filter then replace the
     * category and retitle the screen.
     */
    public static void startByCate1(Context context, Cate1 category) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("catgId", category.getCatgId());
        intent.putExtra("title", category.getTitle());
        context.startActivity(intent);
    }

    public static void startByCatgId(Context context, String catgId, String title) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("catgId", catgId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startByBrand(Context context, Brand brand) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("brandID", brand.getBrandID());
        intent.putExtra("title", brand.getBrandLangName());
        context.startActivity(intent);
    }

    /**
     * Because the title is empty, setupControllers leaves the toolbar text alone. A later
     * onBrandFound may set a name, and onBrandNotFound closes the screen.
     */
    public static void startByBrandUrl(Context context, String brandUrl) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("brandURL", brandUrl);
        intent.putExtra("title", "");
        context.startActivity(intent);
    }

    /**
     * This is the only starter that passes groupId and typeId. With catgId also present, the
     * filter is built for that group and preselects the type instead of the category.
     */
    public static void startByCate3(Context context, Cate3 category, String title) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("catgId", category.getProdCatgId());
        intent.putExtra("groupId", category.getProdGroupId());
        intent.putExtra("typeId", category.getProdTypeId());
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * An empty groupId string counts as absent here, as it does in setupControllers.
     */
    public boolean hasGroupId() {
        return !TextUtils.isEmpty(groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product);
        // The floating banner's visibility follows the static HomeActivity.cnBubble flag. The
        // TimeUtils.isPast check below can still hide it afterwards.
        if (!HomeActivity.cnBubble) binding.floatingLayout.setVisibility(View.GONE);
        else binding.floatingLayout.setVisibility(View.VISIBLE);
        if (binding.floatingLayout != null && TimeUtils.isPast(2020, 11, 13, 12)) {
            binding.floatingLayout.setVisibility(View.GONE);
        }

        setupToolbarBackOption(false);
        // This must run before loadProducts, which calls into the filterController created here.
        setupControllers();
        setupBanner();
        setupListeners();
        loadProducts();
    }

    private void setupControllers() {
        String catgId = getIntent().getStringExtra("catgId");
        String brandId = getIntent().getStringExtra("brandID");
        String typeId = getIntent().getStringExtra("typeId");
        // groupId is kept in a field rather than a local because the filter listener reads it
        // later through hasGroupId.
        groupId = getIntent().getStringExtra("groupId");
        String searchKey = getIntent().getStringExtra("searchKey");
        String title = getIntent().getStringExtra("title");
        String brandUrl = getIntent().getStringExtra("brandURL");
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        // Both catgId and groupId must be non-empty for the group-scoped constructor. If either is
        // missing, the one-argument constructor is used.
        if (!TextUtils.isEmpty(catgId) && !TextUtils.isEmpty(groupId)) {
            filterController = new FilterPresenter(binding.filterLayout, catgId, groupId);
        } else {
            filterController = new FilterPresenter(binding.filterLayout);
        }

        productListController = new ProductListPresenter(binding.listLayout);

        filterController.anchorPopups(binding.listLayout.popupAnchor);

        // A missing or empty category becomes "0", so the presenter never gets an empty catgId.
        // For example, a launch from start() queries catgId "0" with brandID set.
        productListController.setCatgId(TextUtils.isEmpty(catgId) ? "0" : catgId);
        productListController.setBrandID(brandId);
        productListController.setTypeId(typeId);
        productListController.setBrandURL(brandUrl);
        // If catgId, groupId and typeId are all present, the filter highlights the type. If only
        // catgId is present, it highlights the category. Otherwise no category is preselected.
        if (!TextUtils.isEmpty(catgId) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(typeId)) {
            filterController.selectCategoryById(typeId);
        } else if (!TextUtils.isEmpty(catgId)) {
            filterController.selectCategoryById(catgId);
        }

        if (!TextUtils.isEmpty(brandId)) {
            filterController.selectBrandById(brandId);
        }

        if (!TextUtils.isEmpty(searchKey)) {
            binding.editSearch.setText(searchKey);
        }

        filterController.setFilterListener(new FilterPresenter.FilterListener() {
            @Override
            public void onSortChanged(String sortType) {
                productListController.setSort(sortType);
                productListController.refresh(true);
            }

            @Override
            public void onCategorySelected(String categoryId, String catgCntrName) {
                // In group mode a pick only changes the type inside the fixed category. Otherwise
                // the type is cleared, so a typeId from the intent is not combined with the newly
                // picked category, and the title follows the pick.
                if (hasGroupId()) {
                    productListController.setTypeId(categoryId);
                } else {
                    productListController.setTypeId(null);
                    productListController.setCatgId(categoryId);
                    binding.tvTitle.setText(catgCntrName);
                }
                productListController.refresh(true);
            }

            @Override
            public void onBrandSelected(String brandId) {
                productListController.setBrandID(brandId);
                productListController.refresh(true);
            }
        });

        productListController.setListener(new ProductListPresenter.ProductListListener() {
            @Override
            public void onBrandFound(String brandName) {
                if (!TextUtils.isEmpty(brandName)) {
                    ProductActivity.this.binding.tvTitle.setText(brandName);
                }
            }

            @Override
            public void onBrandNotFound() {
                // A missing brand shows a short toast and closes the screen.
                ToastUtils.showShort("找不到品牌");
                finish();
            }
        });
    }

    private void setupBanner() {
        ImageLoader.loadImage(binding.floatingImage, R.drawable.default_header, "https://cdn.shop.example/images/floating_button.png");
    }

    private void setupListeners() {
        binding.floatingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.floatingLayout.setVisibility(View.GONE);
            }
        });
        binding.floatingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lucky-draw page opens only for a logged-in user; otherwise a toast asks the
                // user to log in.
                if (CurrencyUtils.LoginState.isLoggedIn()) {
                    WebActivity.startFromBanner(ProductActivity.this, "示例商城大抽奖", "https://luckydraw.example/home");
                } else {
                    Toast.makeText(ProductActivity.this, "你必须登录才能进行抽奖", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadProducts() {
        // Nothing here calls refresh directly. List reloads come from the filter listener set up
        // earlier, for example onSortChanged, which stores the sort and calls refresh(true).
        filterController.selectDefaultSort();
    }

    /**
     * Dispatches on the view id. The left button closes the screen. The right button toggles
     * single and double columns and keeps its selected state in step, with selected meaning double
     * column. The search field opens SearchActivity instead of being edited here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                if (productListController.isDoubleColumn()) {
                    productListController.setSingleColumn();
                    binding.btnRight.setSelected(false);
                } else {
                    productListController.setDoubleColumn();
                    binding.btnRight.setSelected(true);
                }
                break;
            case R.id.edit_search:
                SearchActivity.start(this);
                break;
        }
    }
}
