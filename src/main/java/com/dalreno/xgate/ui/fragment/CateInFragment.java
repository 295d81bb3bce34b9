/*
 * Shows the third-level entries of one second-level category in a three-column grid and lets the
 * user open a product list from them. showCategory first looks the category up in CatalogCache and
 * binds it at once; otherwise it fetches it over the network and caches the reply. selectedCatId
 * makes sure only the reply for the most recent request reaches the grid. Tapping a cell opens
 * products for that Cate3, and tapping the pop image opens products for the whole bound category.
 * Pulling to refresh posts an event on the EventBus for other subscribers to handle.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.bean.category.Cate2Wrap;
import com.dalreno.xgate.bean.category.Cate3;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.databinding.PopListBinding;
import com.dalreno.xgate.helper.SpringViewHelper;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductActivity;
import com.dalreno.xgate.ui.adapter.HomeCategoryAdapter;
import com.dalreno.xgate.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class CateInFragment extends BaseFragment implements View.OnClickListener, ViewHolderBinder {

    private int position;
    private PopListBinding binding;
    private View rootView;

    private HomeCategoryAdapter cateAdapter;
    /**
     * The category last bound to the grid. It stays null until bindCategory runs, which is why the
     * pop-image click checks it first.
     */
    private Cate2Wrap currentCategory;
    /**
     * The id last asked for by showCategory, so that a late reply for another one is not shown.
     */
    private String selectedCatId;

    /**
     * The position is kept in the arguments Bundle, so it survives the system recreating the
     * fragment, and onCreate reads it back.
     */
    public static CateInFragment newInstance(int pos) {
        CateInFragment fragment = new CateInFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_catein, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPreload();
        initViews();
        initRecycler();
        initExtras();
    }

    /**
     * The fragment's views must already be set up, because the cached path calls bindCategory,
     * which uses cateAdapter and binding created in onActivityCreated. selectedCatId is updated
     * before the lookup, so a fetch still in flight for an earlier id is ignored when it returns.
     */
    public void showCategory(String catId) {
        selectedCatId = catId;
        Cate2Wrap widget = CatalogCache.getInstance().getCate2Wrap(catId);
        if (widget != null) {
            bindCategory(widget);
        } else {
            fetchCategory(catId);
        }
    }

    private void initRecycler() {
        cateAdapter = new HomeCategoryAdapter(getContext());
        cateAdapter.setOnItemClickListener(this);
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with
        // its spring view container; the grid has three columns and is vertical.
        binding.recycle.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.recycle.setLayoutManager(layoutManager);
        binding.recycle.setAdapter(cateAdapter);
        binding.imgPop.setOnClickListener(this);

        SpringViewHelper.setupSpringViewWithCallback(binding.springView,
                new SpringViewHelper.RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        // Refresh does not reload this fragment directly. It only posts an
                        // EventBean with this code for whichever subscriber handles it.
                        EventBus.getDefault().post(new EventBean(16752929));
                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
    }

    private void bindCategory(Cate2Wrap widget) {
        currentCategory = widget;

        // The adapter list is cleared and refilled in place, so every call fully replaces what was
        // shown. The title is filled from a format string resource with the category's name.
        cateAdapter.getResults().clear();
        cateAdapter.getResults().addAll(widget.formatToCate3List());
        cateAdapter.notifyDataSetChanged();

        binding.textPop.setText(getString(R.string.brand_all_product, widget.getProdCatgName()));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read at the holder's current adapter position rather than the passed
        // position, and it is cast to Cate3. The adapter list must therefore hold only Cate3
        // entries, which is how bindCategory fills it.
        Cate3 cate = (Cate3) cateAdapter.getResults().get(holder.getAdapterPosition());
        ProductActivity.startByCate3(getActivity(), cate, cate.getHeaderName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_pop) {
            if (currentCategory != null) {
                // The whole bound category is passed on as a Cate1 built from its name and id.
                Cate1 cate1 = new Cate1(
                        currentCategory.getProdCatgName(),
                        currentCategory.getProdCatgId());
                ProductActivity.startByCate1(getActivity(), cate1);
            }
        }
    }

    private void fetchCategory(String catgId) {
        Map<String, Object> params = new RequestParams()
                .addParam("CatgId", catgId)
                .getParams();

        showLoading();
        NetApi.getCustomApi().getCate2Wrap(params).enqueue(new BodyCallback<Cate2Wrap>(
                Cate2Wrap.class) {
            @Override
            public void onSuccess(int code, Cate2Wrap widget, String msg) {
                // Loading is dismissed on both the success and the error path.
                dismissLoading();
                // A reply for a category that is no longer selected is only cached.
                if (catgId.equals(selectedCatId)) {
                    currentCategory = widget;
                    bindCategory(widget);
                }
                // The reply is cached even when it is not shown, so a later showCategory for the
                // same id binds from the cache without a request.
                CatalogCache.getInstance().saveCate2Wrap(catgId, widget);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
                dismissLoading();
            }
        });
    }

    private void initPreload() {

    }

    private void initViews() {

    }

    private void initExtras() {

    }

}
