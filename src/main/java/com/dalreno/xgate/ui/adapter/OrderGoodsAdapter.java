/*
 * Shows an order's products as tiles from the goods list, which callers fill through the list
 * returned by getResults. Tapping a tile opens ProductDetailActivity for that product's id unless
 * setClickable(false) was called. A single product is shown at full width with its name and size.
 * With more than one, the tiles wrap their content and hide the name.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.OrderProduct;
import com.dalreno.xgate.databinding.SimpleItemBinding;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单Item配置
 */

public class OrderGoodsAdapter extends RecyclerView.Adapter {

    private List<OrderProduct> goods = new ArrayList<>();

    private Context context;

    /**
     * Read when a tap happens, not at bind time, so changing it also affects rows already on
     * screen.
     */
    private boolean clickable = true;

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        SimpleItemBinding binding;

        public GoodsViewHolder(SimpleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches createGoodsHolder, the only place holders are made.
        bindGoods((GoodsViewHolder) holder, position);
    }

    public List<OrderProduct> getResults() {
        return goods;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * viewType is ignored; every row uses item_order_goods.
     */
    public GoodsViewHolder createGoodsHolder(ViewGroup parent, int viewType) {
        GoodsViewHolder holder = new GoodsViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_order_goods,
                        parent, false));
        return holder;
    }

    public void bindGoods(final GoodsViewHolder holder, final int position) {
        final OrderProduct product = goods.get(position);
        holder.itemView.setOnClickListener(v -> {
            if(!clickable) return;
            ProductDetailActivity.startByProdId(context, product.getProdId());
        });

        ImageLoader.loadImage(holder.binding.imgHeader, product.getImg());

        // The layout choice depends on the size of the whole list, so adding or removing products
        // needs every row rebound, not only the changed ones.
        if (getItemCount() == 1) {
            holder.binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.binding.textName.setVisibility(View.VISIBLE);
            // Name and size are joined without a separator.
            holder.binding.textName.setText(product.getProdName() + product.getProdSize());
        } else  if (getItemCount() > 1) {
            holder.binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.binding.textName.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

}
