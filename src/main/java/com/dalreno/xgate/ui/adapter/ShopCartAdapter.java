/*
 * Lists shopping-cart entries from the carts list, which callers fill through getResults. Each row
 * shows the header image with default_bk_img passed as its default, the title, size and bold
 * price, and a quantity line from the qty resource. It also shows a price-difference line from
 * shopcart_cheaper_than_add that is hidden when the difference is 0. Row taps are forwarded to the
 * ViewHolderBinder set through setOnItemClickListener, if there is one.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.TextViewUtil;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.databinding.OrderItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车配置
 */

public class ShopCartAdapter extends RecyclerView.Adapter {

    private List<ShopCart> carts = new ArrayList<>();

    private Context context;

    /**
     * Checked at tap time, so a listener set after binding still applies; while it is null, taps
     * do nothing.
     */
    private ViewHolderBinder onItemClickListener;

    public class CartViewHolder extends RecyclerView.ViewHolder {
        OrderItemBinding binding;

        public CartViewHolder(OrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ShopCartAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches createCartHolder, the only place holders are made.
        bindCart((CartViewHolder) holder, position);
    }

    public List<ShopCart> getResults() {
        return carts;
    }

    public CartViewHolder createCartHolder(ViewGroup parent, int viewType) {
        CartViewHolder holder = new CartViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_order_product,
                        parent, false));
        return holder;
    }

    public void bindCart(final CartViewHolder holder, final int position) {
        final ShopCart cart = carts.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.bindViewHolder(holder, position);
                }
            }
        });

        ImageLoader.loadImageWithDefault(holder.binding.imgHeader, R.drawable.default_bk_img, cart.getHeaderImg());
        holder.binding.textName.setText(cart.getTitleName());
        holder.binding.textIntro.setText(cart.getSize());
        holder.binding.textPrice.setText(cart.getPriceFloat());
        // The text is filled even when the next step hides the line.
        holder.binding.textPriceOld.setText(context.getString(R.string.shopcart_cheaper_than_add, cart.getBagAddedPriceDifference()));
        // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height whether
        // or not a difference exists; a difference of 0 hides it and any other value shows it.
        holder.binding.textPriceOld.setVisibility(cart.getBagAddedPriceDifference() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.binding.textCount.setText(context.getString(R.string.qty, cart.getQty()));
        // Applied on every bind, so recycled rows get bold price text each time.
        TextViewUtil.setBold(holder.binding.textPrice);
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }


    public void setOnItemClickListener(ViewHolderBinder onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
