/*
 * Fetches special promotion data and builds one section in rootLayout for each promo grid, with a
 * title, a two-column product grid and a tap target that opens the landing page in a web screen.
 * rootLayout is hidden when the response has no grid list or when every grid is skipped for having
 * no products. A popup grid in the response is not shown here; it is posted on the default
 * EventBus inside an EventBean. setupViews is empty, so every view is built in the success
 * callback.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.SpecialPromoResponse;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.specialpromo.MainPromosGrid;
import com.dalreno.xgate.databinding.HomeSpecialPromoItemBinding;
import com.dalreno.xgate.databinding.RootLayoutBinding;
import com.dalreno.xgate.helper2.UrlHelper;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.adapter.RecommendGridAdapter;

import java.util.List;
import java.util.Map;

public class SpecialPromoPresenter {
    private RootLayoutBinding binding;
    private Context context;

    public SpecialPromoPresenter(RootLayoutBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();

        setupViews();
        loadData();
    }

    public void setupViews() {}

    public void loadData() {
        loadSpecialPromo();
    }

    private void loadSpecialPromo() {
        Log.i("SpecialPromo", "netGetSpecialPromo");
        Map<String, Object> params = new RequestParams().getParams();
        NetApi.getCustomApi().getSpecialPromo(params).enqueue(new BodyCallback<SpecialPromoResponse>(SpecialPromoResponse.class) {
            @Override
            public void onSuccess(int ret, SpecialPromoResponse body, String msg) {
                // Old sections are removed only when a new grid list arrives; with a null list the
                // previous sections stay but rootLayout is hidden.
                if (body.getMainPromosGrid() != null) {
                    binding.rootLayout.removeAllViews();

                    List<MainPromosGrid> mainPromosGrids = body.getMainPromosGrid();
                    for (MainPromosGrid mainPromosGrid: mainPromosGrids)
                        addPromoSection(mainPromosGrid);

                    // The count is zero when the grid list is empty or when addPromoSection
                    // skipped every grid for having no products.
                    if (binding.rootLayout.getChildCount() <= 0) {
                        hideSection();
                        Log.i("SpecialPromo", "hide ui as no section added");
                    } else {
                        Log.i("SpecialPromo", "show ui");
                        showSection();
                    }
                } else {
                    Log.i("SpecialPromo", "hide ui as no promo grids");
                    hideSection();
                }

                // The popup is posted whether or not any section was shown.
                if (body.getPopupGrid() != null) {
                    Log.i("SpecialPromo", "post popup event");
                    // event id of the special promo popup
                    EventBean eventBean = new EventBean(16752933);
                    eventBean.put("popup", body.getPopupGrid());
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBean);
                }
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void hideSection() {
        binding.rootLayout.setVisibility(View.GONE);
    }

    private void showSection() {
        binding.rootLayout.setVisibility(View.VISIBLE);
    }

    private void addPromoSection(MainPromosGrid mainPromosGrid) {
        List<Product> prods = mainPromosGrid.getProds();
        String landingPage = mainPromosGrid.getLandingPageURL();
        // The landing page is resolved through UrlHelper, and the resolved url and the title are
        // captured by the click handler below.
        String url = UrlHelper.INSTANCE.resolveUrl(landingPage);
        String title = mainPromosGrid.getTitle();

        // A grid without products returns before anything is inflated, so it adds no child and
        // does not count toward getChildCount.
        if (StringUtils.isEmptyObject(prods)) {
            Log.i("SpecialPromo", "section has no product");
            return;
        }

        // rootLayout is passed only for layout params with attachToRoot false; addView at the end
        // attaches the view once it is fully set up.
        View view = LayoutInflater.from(context).inflate(R.layout.lay_home_special_promo_item, binding.rootLayout, false);
        HomeSpecialPromoItemBinding sBinding = HomeSpecialPromoItemBinding.bind(view);

        sBinding.moreButton.setText(title);

        // Each section gets its own adapter and two-column grid with a 4 dp gap.
        RecommendGridAdapter adapter = new RecommendGridAdapter(context);
        sBinding.recycleView.setNestedScrollingEnabled(false);
        sBinding.recycleView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        sBinding.recycleView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(4), RecyclerView.VERTICAL, false));
        sBinding.recycleView.setAdapter(adapter);

        sBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWithTitle(context, title, url);
            }
        });

        // The adapter is filled before the view is attached, so the grid is already populated when
        // it first draws.
        adapter.getResults().addAll(prods);
        adapter.notifyDataSetChanged();

        binding.rootLayout.addView(view);

        Log.i("SpecialPromo", "added section");
    }
}
