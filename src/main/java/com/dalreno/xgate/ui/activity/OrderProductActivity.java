/*
 * Shows the cart items passed in the intent as a list. Tapping a row opens its product detail
 * without the bottom bar. The refresh action reloads the same in-memory list rather than fetching
 * anything. start opens the screen only for a logged-in user and otherwise sends them to
 * LoginActivity.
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
import com.obleria.common.util.ListUtil;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.databinding.LoadingRecyclerBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper.SpringViewHelper;
import com.dalreno.xgate.ui.adapter.ShopCartAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.List;

public class OrderProductActivity extends BaseActivity implements ViewHolderBinder {
    private LoadingRecyclerBinding binding;
    private ShopCartAdapter adapter;

    /**
     * Items read once from the "goods" extra; every loadData rebuilds the adapter from this same
     * list.
     */
    private List<ShopCart> products;

    /**
     * The goods list is put as an ArrayList extra, and readIntent later casts it back to a List.
     */
    public static void start(Context context, List<ShopCart> goods) {
        if (CurrencyUtils.LoginState.isLoggedIn()) {
            Intent intent = new Intent(context, OrderProductActivity.class);
            intent.putExtra("goods", ListUtil.toArrayList(goods));
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_product);
        setupDefaultToolbar();
        readIntent();
        setListeners();
        initViews();
        loadData();
    }

    private void setListeners() {
    }

    private void readIntent() {
        products = (List<ShopCart>) getIntent().getSerializableExtra("goods");
    }

    private void initViews() {
        adapter = new ShopCartAdapter(this);
        adapter.setOnItemClickListener(this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);

        // Sets the spring view header and footer before SpringViewHelper configures it.
        binding.spring.setHeader(new com.liaoinstan.springview.container.AliHeader(this, false));
        binding.spring.setFooter(new com.liaoinstan.springview.container.AliFooter(this, false));
        SpringViewHelper.setupSpringView(binding.spring);

        // The loading layout's refresh simply repeats loadData with the items already held.
        binding.loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Clears the adapter before adding, so repeated refreshes replace the rows instead of
     * duplicating them.
     */
    private void loadData() {
        adapter.getResults().clear();
        adapter.getResults().addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder hd, int position) {
        // Uses the holder's current adapter position to find the tapped cart item.
        int index = hd.getAdapterPosition();
        ShopCart cart = adapter.getResults().get(index);
        ProductDetailActivity.startWithoutBottomBar(this, cart.getProdID());
    }
}
