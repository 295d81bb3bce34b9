/*
 * Shows a three-column grid of hot brands fetched from the network and routes taps either to a
 * brand's product list or, through the more button, to an event bus. The constructor builds the
 * adapter and grid in initViews before loadData starts the request, so the adapter exists when the
 * response arrives. On success the adapter's whole list is replaced; on error only a toast is
 * shown and the existing items stay.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.brand.BrandHotWrap;
import com.dalreno.xgate.databinding.RecyclerMoreBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductActivity;
import com.dalreno.xgate.ui.adapter.BrandAdapter2;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class BrandHotPresenter implements View.OnClickListener {
    private RecyclerMoreBinding binding;
    private Context context;
    private BrandAdapter2 adapter;
    /**
     * Used as the item click callback; the brand is looked up by the holder's current adapter
     * position rather than the pos argument, so it reads the row the holder shows at tap time.
     */
    private ViewHolderBinder itemClickListener = new ViewHolderBinder() {
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            Brand brand = adapter.getResults().get(viewHolder.getAdapterPosition());
            ProductActivity.startByBrand(context, brand);
        }
    };

    public BrandHotPresenter(RecyclerMoreBinding binding) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();

        initViews();
        loadData();
    }

    public void initViews() {
        adapter = new BrandAdapter2(context);
        adapter.setClickListener(itemClickListener);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        // The spacing decoration is built with the same span count of 3 as the layout manager;
        // changing one without the other misaligns the gaps.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dpToPx(4.0F), GridLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        binding.moreButton.setOnClickListener(this);
    }

    public void loadData() {
        loadBrands();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more:
                // The more button does not navigate itself; it posts an EventBean with a fixed
                // code on the default EventBus, and any subscriber for that event decides what
                // happens.
                EventBus.getDefault().post(new EventBean(16752899));
                break;
        }
    }

    private void loadBrands() {
        // The request carries only what RequestParams produces by default; nothing is added here.
        Map<String, Object> params = new RequestParams()
                .getParams();

        NetApi.getCustomApi()
                .getHotBrands(params)
                .enqueue(new BodyCallback<BrandHotWrap>(BrandHotWrap.class) {
                    @Override
                    public void onSuccess(int code, BrandHotWrap wrap, String message) {
                        // Clearing before adding makes each response replace the list rather than
                        // append, and the brands are passed through ListUtil.limitList with 12
                        // before display.
                        adapter.getResults().clear();
                        adapter.getResults().addAll(ListUtil.limitList(wrap.getBrand(), 12));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
