/*
 * Shows the user's saved addresses in a pull-to-refresh list. When opened for picking, it hands
 * the tapped address back as an event and closes. The three start methods differ only in the two
 * boolean extras that onCreate reads before building the views. forResult decides whether row taps
 * are wired and which toolbar title is shown, and isShipment decides the event code a picked
 * address is posted under. The list loads on create, on pull-down, on the loading layout's retry
 * tap, and whenever event 16752905 arrives, which AddressAddActivity posts after a successful
 * save.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.databinding.LoadingRecyclerBinding;
import com.dalreno.xgate.ui.adapter.AddressAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.obleria.common.recycler.ViewHolderBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is passed to the adapter as its item click listener in pick mode, and
 * bindViewHolder below treats that call as the user's pick.
 */
public class AddressActivity extends BaseActivity implements ViewHolderBinder {
    private LoadingRecyclerBinding addressBinding;
    private AddressAdapter addressAdapter;
    /**
     * True only when started through startForBilling or startForShipping; only then are row taps
     * wired to return an address.
     */
    private boolean forResult;
    /**
     * Chooses shipping over billing for both the toolbar title and the event code of a pick; it
     * has no effect when forResult is false.
     */
    private boolean isShipment = false;

    public static void start(Context context) {
        launch(context, false, false);
    }

    public static void startForBilling(Context context) {
        launch(context, true, false);
    }

    public static void startForShipping(Context context) {
        launch(context, true, true);
    }

    /**
     * Shared by the three start methods; the extra keys here must match the ones readExtras reads.
     * Example: startForShipping sends forResult=true and isShipment=true, so the title becomes the
     * shipping pick string.
     */
    private static void launch(Context context, boolean forResult, boolean isShipment) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("forResult", forResult);
        intent.putExtra("isShipment", isShipment);
        context.startActivity(intent);
    }


    @Override
    public void onCommonEvent(EventBean eventBean) {
        // Only code 16752905 is handled, and the reload uses the same flags as the first load; any
        // other code falls through the switch unchanged.
        switch (eventBean.getEvent()) {
            case 16752905: {
                addressAdapter.loadAddresses(true, true);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addressBinding = DataBindingUtil.setContentView(this, R.layout.activity_address);
        registerEventBus();
        // readExtras must run before setupViews, because setupViews reads forResult to decide
        // whether taps are wired, and setupViews must run before loadAddresses, which needs the
        // adapter it creates.
        readExtras();
        emptyHook();
        setupViews();
        loadAddresses();
    }

    private void readExtras() {
        forResult = getIntent().getBooleanExtra("forResult", false);
        isShipment = getIntent().getBooleanExtra("isShipment", false);

        // Plain browsing gets the settings title; pick mode gets the shipping or billing pick
        // title.
        if (!forResult) {
            setupToolbar(getString(R.string.setting_address), true);
        } else {
            setupToolbar(isShipment ? getString(R.string.address_pick_shipping) : getString(R.string.address_pick_billing), true);
        }
    }

    private void setupViews() {

        addressAdapter = new AddressAdapter(this);

        // bind views
        addressAdapter.setLoadingLayout(addressBinding.loadingLayout);
        addressAdapter.setSpringView(addressBinding.spring);

        // bind interactions
        if (forResult) {
            // Outside pick mode no listener is set, so tapping a row does nothing here.
            addressAdapter.setOnItemClickListener(this);
        }

        // setup recycler view
        addressBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressBinding.recycler.setAdapter(addressAdapter);

        // setup springview
        addressBinding.spring.setHeader(new com.liaoinstan.springview.container.AliHeader(this, false));
        addressBinding.spring.setFooter(new com.liaoinstan.springview.container.AliFooter(this, false));
        addressBinding.spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads with false as the second flag, while the first load and the
                // retry tap pass true for both.
                addressAdapter.loadAddresses(true, false);
            }

            @Override
            public void onLoadmore() {

                // Nothing is loaded for this gesture. spring.onFinishFreshAndLoad() is simply called after 1000 ms
                // on the current (UI) thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressBinding.spring.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });


        // retry
        addressBinding.loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry tap repeats the first load with the same flags.
                addressAdapter.loadAddresses(true, true);
            }
        });
    }

    private void loadAddresses() {
        addressAdapter.loadAddresses(true, true);
    }

    /**
     * Only btn_add is handled: it opens AddressAddActivity with no address, which is the create
     * form, and its successful save brings this list back in sync through event 16752905.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                AddressAddActivity.start(this);
                break;
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index comes from holder.getAdapterPosition(), not from the position argument.
        Address address = addressAdapter.getResults().get(holder.getAdapterPosition());
        // Shipping picks are posted as 16752920 and billing picks as 16752912, each carrying the
        // Address under the key "address"; finishing right after returns the user to the screen
        // that opened the picker.
        EventBean eventBean = new EventBean(isShipment ? 16752920 : 16752912);
        eventBean.put("address", address);
        EventBus.getDefault().post(eventBean);
        finish();
    }

    private void emptyHook() {

    }
}
