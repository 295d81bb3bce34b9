/*
 * Loads one order by id through OrderApi and fills the info rows, price, status, address, contact
 * and product list. The main button depends on payment state. Unpaid orders open PayWayActivity
 * with netPrice, which fetchDetail sets just before showDetail. Paid orders open a tracking page
 * and may drop the paid-order cache entry. Product rows open product detail except free gifts, and
 * the call and service buttons dial or open the order chat.
 */
package com.dalreno.xgate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.Info;
import com.dalreno.xgate.bean.order.OrderDetail;
import com.dalreno.xgate.bean.order.OrderProduct;
import com.dalreno.xgate.databinding.OrderDetailBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.LiveChatHelper;
import com.dalreno.xgate.helper2.StringHelper;
import com.dalreno.xgate.net.trade.OrderApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.adapter.OrderProductAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.view.OrderDetailInfoView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, ViewHolderBinder {
    private OrderDetailBinding binding;
    private OrderProductAdapter adapter;

    private String orderId;
    /**
     * Net amount with the yen sign removed by StringHelper; it must be set before showDetail,
     * because the pay click passes it to PayWayActivity.
     */
    private String netPrice;

    /**
     * Only a logged-in user gets the screen, started for a result with request code 1000;
     * otherwise LoginActivity opens.
     */
    public static void start(Activity context, String orderId) {
        if (CurrencyUtils.LoginState.isLoggedIn()) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            context.startActivityForResult(intent, 1000);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_orderdetail);
        setupDefaultToolbar();
        readIntent();
        setListeners();
        initViews();
        loadData();
    }

    private void setListeners() {
    }

    private void readIntent() {
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initViews() {
        adapter = new OrderProductAdapter(this);
        adapter.setOnItemClickListener(this);

        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);
        binding.btnRight.setOnClickListener(this);
        binding.callButton.setOnClickListener(this);
        binding.serviceButton.setOnClickListener(this);
    }

    private void loadData() {
        fetchDetail();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder hd, int position) {
        int index = hd.getAdapterPosition();
        OrderProduct product = adapter.getResults().get(index);
        if (product.isFreeGift()) {
            return;
        }
        String prodId = product.getProdId();
        ProductDetailActivity.startByProdId(this, prodId);
    }

    private void showDetail(OrderDetail detail) {
        if (detail != null) {
            binding.infoLayout.setVisibility(View.VISIBLE);
            // fromIterable runs synchronously here, so every info view is added before dispose is
            // called.
            Observable.fromIterable(detail.getInfoList())
                    .subscribe((Consumer<Info>) info -> {
                        OrderDetailInfoView view = new OrderDetailInfoView(this, info);
                        binding.infoContainer.addView(view);
                    }).dispose();

            binding.priceText.setText(getString(R.string.price, detail.getNetAmount()));
            if (detail.notPaid()) {
                binding.goButton.setText(R.string.order_go_to_pay);
                // throttleFirst lets through one tap per second, so fast double taps open only one
                // payment screen; the subscription is tracked through addDisposable.
                addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(binding.goButton)
                                      .throttleFirst(1L, TimeUnit.SECONDS)
                                      .subscribe((Consumer<Object>) obj -> {
                                          PayWayActivity.start(this, orderId, netPrice, detail.getMobile(), detail.getDataEncryption());
                                      }));

            } else {
                if (detail.shouldRemovePaidSO()) {
                    removePaidSoCache();
                }
                binding.goButton.setText(R.string.order_track);
                addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(binding.goButton)
                                      .throttleFirst(1L, TimeUnit.SECONDS)
                                      .subscribe((Consumer<Object>) obj -> {
                                          // Each tap builds the tracking URL from the order id and
                                          // a fresh random UUID.
                                          WebActivity.startWithUrl(this, getString(R.string.order_track_url,
                                                                                   orderId, UUID.randomUUID().toString()));
                                      }));
            }
            binding.statusText.setText(detail.getOrderStatus());
            binding.soidText.setText(getString(R.string.order_soid, detail.getSOID()));
            binding.orderTimeText.setText(getString(R.string.order_time, detail.getOrderDate()));
            // Removes literal backslash-n sequences and the word "none"; for example "Road
            // 1\\nnone" shows as "Road 1".
            binding.addressText.setText(detail.getFullShipAddr().replace("\\n", "").replace("none", ""));
            binding.contactText.setText(detail.getName() + " " + detail.getTelEncry());
            adapter.getResults().clear();
            adapter.getResults().addAll(detail.getProductOrderList());
            adapter.notifyDataSetChanged();
            // An empty SOID shows the processing message, and confirming it closes this screen.
            if (TextUtils.isEmpty(detail.getSOID())) {
                ConfirmDialog.show(this, getString(R.string.order_processing_message),
                                   () -> finish());
            }
        }
    }

    /**
     * The loading indicator shows until either callback hides it; on success netPrice is set
     * before showDetail runs.
     */
    public void fetchDetail() {
        showLoading();
        OrderApi.getInstance().loadOrderDetail(orderId, new OrderApi.OrderDetailCallback() {
            @Override
            public void onDetail(OrderDetail detail) {
                netPrice = StringHelper.stripYenSign(detail.getNetAmount());
                showDetail(detail);
                hideLoading();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                hideLoading();
            }
        });
    }

    /**
     * Drops this order id from the session's paid-order store, when the detail asks for it.
     */
    private void removePaidSoCache() {
        AppPrefs.Session.removePaidOrder(this.orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call: {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;
            }
            // The right toolbar button and the service button both open the live chat for this
            // order.
            case R.id.btn_right:
            case R.id.btn_service: {
                LiveChatHelper.startOrderChat(this, orderId);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
