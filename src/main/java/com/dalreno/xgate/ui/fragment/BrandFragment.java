/*
 * Shows the brand catalogue as a three-column grid with an index bar, filling one adapter list
 * from two requests. loadData empties the list and starts both requests. The full brand list
 * arrives grouped by index and is flattened with one header entry per group, while hot brands get
 * their own header and are placed ahead of everything. Tapping an index letter scrolls to the
 * first row with that index name, and tapping a row opens ProductActivity for that brand. The
 * loading layout's refresh button reruns loadData, while pull-to-refresh only posts an event.
 */
package com.dalreno.xgate.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.util.ViewUtil;
import com.obleria.common.view.IndexBar;
import com.obleria.common.view.IndexListeners;
import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.brand.BrandHotWrap;
import com.dalreno.xgate.bean.brand.BrandIndex;
import com.dalreno.xgate.bean.brand.BrandWrap;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.helper.SpringViewHelper;
import com.dalreno.xgate.helper2.AppColors;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.BrandAdapter;
import com.dalreno.xgate.ui.activity.ProductActivity;
import com.dalreno.xgate.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandFragment extends BaseFragment implements ViewHolderBinder {

    private View rootView;
    private SpringView springView;
    private LoadingLayout loadingLayout;
    private IndexBar indexBar;
    private RecyclerView recyclerView;
    private BrandAdapter adapter;
    private LinearLayoutManager layoutManager;

    private int position;

    public static BrandFragment newInstance(int position) {
        BrandFragment f = new BrandFragment();
        Bundle params = new Bundle();
        params.putInt("position", position);
        f.setArguments(params);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment must be created through newInstance.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: findViews needs rootView from onCreateView, setupAdapter needs the
        // views findViews found, and loadData needs the adapter.
        initFields();
        findViews();
        setupAdapter();
        loadData();
    }

    private void findViews() {
        springView = rootView.findViewById(R.id.spring);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        indexBar = rootView.findViewById(R.id.index_bar);
        recyclerView = rootView.findViewById(R.id.rl_recycle_view);
        ViewUtil.requestFocusView(recyclerView);
    }

    private void initFields() {
    }


    ///////////////////////////////////////////////////////////////////////////
    // Setup
    ///////////////////////////////////////////////////////////////////////////

    public void setupAdapter() {
        adapter = new BrandAdapter(getContext());
        adapter.setOnItemClickListener(this);

        // No span size lookup is set on this manager, so header entries take one cell like any
        // brand.
        layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads both lists from scratch.
                loadData();
            }
        });

        indexBar.setColors(AppColors.INDEX_BAR_COLORS);

        // The index letters come from the brand_index string resource, and a letter only scrolls
        // the list if some row's index name equals it.
        indexBar.setIndexStr(getString(R.string.brand_index));

        indexBar.setOnIndexSelectListener(new IndexListeners.OnIndexSelectListener() {
            @Override
            public void onIndexSelect(float scale, String selectChar, int position) {
                // An offset of 0 puts the matching row at the top, and a letter with no match
                // leaves the list where it is.
                int sectionPosition = findIndexPosition(adapter.getResults(), selectChar);
                if (sectionPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(sectionPosition, 0);
                }
            }
        });

        SpringViewHelper.setupSpringViewWithCallback(springView, new SpringViewHelper.RefreshCallback() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does not reload brands itself. It posts event 16752929, and
                // CateFragment reacts to that event by calling its own loadData.
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.dalreno.xgate.bean.EventBean(16752929));
            }

            @Override
            public void onLoadMore() {
            }
        });
    }



    /**
     * Two independent requests that may finish in either order. Hot brands are always inserted at
     * index 0 and other brands appended, so the hot block comes first either way. A reload starts
     * from an empty list.
     */
    private void loadData() {
        adapter.getResults().clear();
        adapter.notifyDataSetChanged();
        loadBrands();
        loadHotBrands();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Item Click
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is used as the row click callback. The position indexes straight into
        // adapter.getResults(), header entries included.
        Brand brand = (Brand) adapter.getResults().get(position);
        ProductActivity.startByBrand(getContext(), brand);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    private static int findIndexPosition(List<Brand> brands, String index) {
        if (StringUtils.isEmptyObject(brands) && StringUtils.isBlank(index)) return -1;
        // This is a linear scan that returns the first row in list order whose getIndexName equals
        // the letter, or -1. Hot brands sit at the front, so a match among them wins over a later
        // group.
        for (int i = 0; i < brands.size(); i++) {
            Brand brand = brands.get(i);
            if (index.equals(brand.getIndexName())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 将显示class区分的brand放在平铺，转成RecyclerView需要的List
     */
    private static List<Brand> flattenBrands(List<BrandIndex> brandIndexList) {
        // Each BrandIndex contributes a header entry built from its index name and flagged true,
        // followed by its brands. Groups A [a1, a2] and B [b1] give [A, a1, a2, B, b1].
        List<Brand> brandList = new ArrayList<>();
        // When isEmptyObject reports the input empty, an empty list is returned rather than null.
        if (StringUtils.isEmptyObject(brandIndexList))
            return brandList;

        for (BrandIndex brandIndex : brandIndexList) {
            String indexName = brandIndex.getIndexName();
            List<Brand> subBrands = brandIndex.getBrandList();
            brandList.add(new Brand(indexName, indexName, true));
            brandList.addAll(subBrands);
        }
        return brandList;
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void appendBrands(List<Brand> brands) {
        // Appends after whatever is already in the list, so hot brands that arrived first stay at
        // the front.
        adapter.getResults().addAll(brands);
        adapter.notifyDataSetChanged();
    }

    private void prependHotBrands(List<Brand> brands) {
        // The hot header, built from the brand_hot and title_hot_brand strings, is added to the
        // response list itself before the whole block is inserted at index 0.
        brands.add(0, new Brand(getString(R.string.brand_hot), getString(R.string.title_hot_brand), true));
        adapter.getResults().addAll(0, brands);
        adapter.notifyDataSetChanged();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Networks 这个没有分页
    ///////////////////////////////////////////////////////////////////////////

    private void loadBrands() {
        Map<String, Object> params = new RequestParams().getParams();
        NetApi.getCustomApi()
                .getBrands(params)
                .enqueue(new BodyCallback<BrandWrap>(BrandWrap.class) {
                    @Override
                    public void onSuccess(int code, BrandWrap result, String msg) {
                        // Nothing is appended when the flattened list is empty.
                        List<Brand> brands = flattenBrands(result.getBrandIndexList());
                        if (!StringUtils.isEmptyObject(brands))
                            appendBrands(brands);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // An error only shows a toast, and the list keeps whatever the other
                        // request added.
                        ToastUtils.showShort(message);
                    }
                });
    }

    private void loadHotBrands() {
        Map<String, Object> params = new RequestParams().getParams();
        NetApi.getCustomApi()
                .getHotBrands(params)
                .enqueue(new BodyCallback<BrandHotWrap>(BrandHotWrap.class) {
                    @Override
                    public void onSuccess(int code, BrandHotWrap result, String msg) {
                        List<Brand> hotBrands = result.getBrand();
                        if (!StringUtils.isEmptyObject(hotBrands)) {
                            // saveHotBrands is called before prependHotBrands inserts the header
                            // entry into hotBrands.
                            CatalogCache.getInstance().saveHotBrands(hotBrands);
                            prependHotBrands(hotBrands);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
