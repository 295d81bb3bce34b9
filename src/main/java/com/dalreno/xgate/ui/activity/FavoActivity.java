/*
 * Shows the logged-in user's wishlist in a pull-to-refresh list. No request runs in onCreate. A
 * load happens on pull-down, after a successful removal, or in onResume when a wishlist count
 * change has been seen since the last resume. Each load clears the adapter, requests the account's
 * wishlist, writes the item count back to the session and refills the list.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obleria.common.recycler.ViewHolderBinder;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.wishlist.WishlistProduct;
import com.dalreno.xgate.bean.wishlist.WishlistResponse;
import com.dalreno.xgate.databinding.LoadingRecyclerBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.adapter.WishlistAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.UUID;

public class FavoActivity extends BaseActivity {
    private LoadingRecyclerBinding binding;
    private WishlistAdapter wishlistAdapter;
    /**
     * Set by the wishlist count subscription and cleared in onResume just before reloading.
     */
    private Boolean refreshNeeded = false;

    public static void start(Context context) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        Intent intent = new Intent(context, FavoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favo);
        setupDefaultToolbar();
        initNoop2();
        initNoop();
        setupList();
    }

    private void setupList() {
        wishlistAdapter = new WishlistAdapter(this);
        wishlistAdapter.setClickListener(new ViewHolderBinder() {
            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Tapping a row opens the product detail for that row's product id.
                ProductDetailActivity.startByProdId(FavoActivity.this,
                        ((WishlistProduct) wishlistAdapter.getResults().get(position)).getProdID());
            }
        });

        wishlistAdapter.setCallback(new WishlistAdapter.WishlistCallback() {
            @Override
            public void onRemoveSuccess() {
                // A removal reloads the whole list so the rows and count match the server.
                loadWishlist();
            }

            @Override
            public void onRemoveFailure() { }
        });

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(wishlistAdapter);

        binding.spring.setHeader(new com.liaoinstan.springview.container.AliHeader(this, false));
        binding.spring.setFooter(new com.liaoinstan.springview.container.AliFooter(this, false));
        binding.spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadWishlist();
            }

            @Override
            public void onLoadmore() {
            }
        });

        // The retry click does nothing on this screen.
        binding.loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        addDisposable(AppPrefs.Session.getWishlistCountSubject()
                .distinctUntilChanged().subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        refreshNeeded = true;
                    }
                }));
    }

    /**
     * The results are cleared before the request, so the list shows empty until a response
     * arrives.
     */
    private synchronized void loadWishlist() {
        showLoading();
        wishlistAdapter.getResults().clear();

        // With no session user, the indicators are stopped and the emptied list is shown, with no
        // request.
        if (AppPrefs.Session.getUser() == null) {
            dismissLoading();
            wishlistAdapter.notifyDataSetChanged();
            binding.spring.onFinishFreshAndLoad();
            return;
        }

        Map<String, Object> params = new RequestParams()
                .addParam("accid", AppPrefs.Session.getUser().getAccountID())
                .addParam("bagType", 0)
                .addParam("isApp", "y")
                .addParam("CurrId", "CNY")
                .addParam("r", UUID.randomUUID())
                .getParams();

        NetApi.getDefaultApi().getWishlist(params)
                .enqueue(new BodyCallback<WishlistResponse>(WishlistResponse.class) {
                    @Override
                    public void onSuccess(int code, WishlistResponse response, String message) {
                        dismissLoading();
                        // The session count follows the response, for example 3 products give a
                        // count of 3.
                        AppPrefs.Session.setWishlistCount(response.getProds().size());
                        wishlistAdapter.getResults().addAll(response.getProds());
                        wishlistAdapter.notifyDataSetChanged();
                        binding.spring.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissLoading();
                        // On error the count is set to 0 and the list stays empty, since it was
                        // cleared before the request.
                        AppPrefs.Session.setWishlistCount(0);
                        wishlistAdapter.notifyDataSetChanged();
                        binding.spring.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshNeeded) {
            // The flag is reset before loading, so one resume triggers only one reload.
            refreshNeeded = false;
            loadWishlist();
        }
    }

    private void initNoop() {}
    private void initNoop2() { }
}
