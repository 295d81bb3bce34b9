/*
 * Shows a sale banner with a countdown and a sideways list of sale products. loadData fetches
 * both; bindCountDown turns the server's current and end times into remainingMillis and starts a
 * one-second Rx interval on the main thread that shows it as hours, minutes and seconds and counts
 * it down. When the remainder runs out, both the countdown and the products are fetched again. An
 * attach-state listener clears the timer on detach and sets detached, which makes bindCountDown
 * drop late responses; reattaching fetches a fresh countdown.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.CountDown;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.ProductWrap;
import com.dalreno.xgate.databinding.DailyBannerListBinding;
import com.dalreno.xgate.helper2.TimeUtils;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.adapter.SaleAdapter;

import io.reactivex.Observable;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class HomeSalePresenter {

    private Context context;
    private DailyBannerListBinding binding;

    private SaleAdapter saleAdapter;

    /**
     * Milliseconds left; bindCountDown sets it and each timer tick lowers it by 1000.
     */
    private long remainingMillis = 0;
    /**
     * Holds the timer, so a single clear on detach stops it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The current timer, kept on its own so that a new countdown can replace it without touching
     * other entries.
     */
    private io.reactivex.disposables.Disposable timerSubscription = null;
    /**
     * True between detach and reattach; countdown responses that arrive during that time are
     * ignored.
     */
    private boolean detached = false;

    public HomeSalePresenter(DailyBannerListBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();

        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only a reattach after a detach fetches again; the first attach relies on
                // loadData in the constructor. Products are not fetched again because the list
                // survives a detach.
                if (detached) {
                    detached = false;
                    loadCountDown();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached = true;
                // clear disposes the timer but, unlike dispose, leaves the container usable for
                // timers added later.
                disposables.clear();
            }
        });

        setupViews();
        loadData();
    }

    private ViewHolderBinder itemClickListener = new ViewHolderBinder() {
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Product product = saleAdapter.getResults().get(position);
            ProductDetailActivity.startByProdId(context, product.getProdID());
        }
    };

    public void setupViews() {
        saleAdapter = new SaleAdapter(context);
        saleAdapter.setClickListener(itemClickListener);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(1, DensityUtils.dp2px(7), RecyclerView.HORIZONTAL, true));
        binding.recyclerView.setAdapter(saleAdapter);
    }

    public void loadData() {
        loadCountDown();
        loadProducts();
    }

    private void bindCountDown(CountDown countDownBody) {
        if (countDownBody == null || detached)
            return;

        // The old timer is taken out of the container and disposed first, so only one timer
        // updates the text at a time.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            disposables.delete(timerSubscription);
            timerSubscription.dispose();
        }

        // The remainder comes from the two server-sent times through TimeUtils.getTimeDiff and is
        // then counted down locally.
        remainingMillis = TimeUtils.getTimeDiff(countDownBody.currenttime, countDownBody.endtime);
        // Shows zeros at once, because interval emits its first tick only after one second.
        binding.countDownText.setText(context.getResources().getString(R.string.daily_count_down, 0, 0, 0));

        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        time -> {
                            // At or below zero, each tick requests a new countdown and product
                            // list; the timer keeps ticking until a new countdown reaches
                            // bindCountDown and replaces it.
                            if (remainingMillis <= 0) {
                                loadCountDown();
                                loadProducts();
                                return;
                            }
                            // Example: 3,725,000 ms gives h = 1; the remaining 125,000 ms gives m
                            // = 2; the remaining 5,000 ms gives s = 5.
                            long h = TimeUnit.MILLISECONDS.toHours(remainingMillis);
                            long m = TimeUnit.MILLISECONDS.toMinutes(remainingMillis - TimeUnit.HOURS.toMillis(h));
                            long s = TimeUnit.MILLISECONDS.toSeconds(remainingMillis - TimeUnit.HOURS.toMillis(h) - TimeUnit.MINUTES.toMillis(m));

                            binding.countDownText.setText(context.getResources().getString(R.string.daily_count_down, h, m, s));
                            // Lowering the count after the text is set means the first tick shows
                            // the full remainder.
                            remainingMillis -= 1000;
                        },
                        error -> {}, 
                        () -> {
                            loadCountDown();
                            loadProducts();
                        }
                );

        disposables.add(timerSubscription);
    }

    private void loadCountDown() {
        // Each countdown request sends a new random UUID.
        String pdfGuid = UUID.randomUUID().toString();
        NetApi.getCustomApi().getCountDown(pdfGuid).enqueue(new BodyCallback<CountDown>(CountDown.class) {
            @Override
            public void onSuccess(int ret, CountDown body, String msg) {
                bindCountDown(body);
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void loadProducts() {
        Map<String, Object> params = new RequestParams().getParams();
        NetApi.getCustomApi().getSaleProducts(params).enqueue(new BodyCallback<ProductWrap>(ProductWrap.class) {
            @Override
            public void onSuccess(int ret, ProductWrap body, String msg) {
                // The list is replaced, not appended, so a reload after the countdown ends does
                // not duplicate items.
                saleAdapter.getResults().clear();
                saleAdapter.getResults().addAll(body.getProductList());
                saleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Redraws the current items without fetching them; it does nothing if setupViews has not yet
     * created the adapter.
     */
    public void refreshAdapter() {
        if (saleAdapter != null) {
            saleAdapter.notifyDataSetChanged();
            Log.i("HomeSale", "adapter update");
        }
    }
}
