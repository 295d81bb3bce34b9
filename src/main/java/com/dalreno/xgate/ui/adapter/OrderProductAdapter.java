/*
 * Lists an order's line items from the products list, which callers fill through getResults. Each
 * row shows the image, the brand joined to the product name, a size-and-quantity line from the
 * order_product_item_size_count resource, and the total price after the symbol from
 * CurrencyUtils.getYenSymbol. Row taps are passed to an optional ViewHolderBinder together with
 * the holder and position.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.OrderProduct;
import com.dalreno.xgate.databinding.ProductSummaryBinding;
import com.dalreno.xgate.helper.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter {

    private List<OrderProduct> products = new ArrayList<>();
    private Context context;
    /**
     * May stay null; it is checked at tap time, so taps before setOnItemClickListener are ignored
     * and a listener set later applies to rows already bound.
     */
    private ViewHolderBinder onItemClickListener;



    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductSummaryBinding binding;
        public ProductViewHolder(ProductSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public OrderProductAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches createProductHolder, the only place holders are made.
        bindProduct((ProductViewHolder) holder, position);
    }

    public List<OrderProduct> getResults() {
        return products;
    }

    public ProductViewHolder createProductHolder(ViewGroup parent, int viewType) {
        ProductViewHolder holder = new ProductViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_orderdetail_goods,
                        parent, false));
        return holder;
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {
        final OrderProduct product = products.get(position);
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener != null){
                // Passes the position captured when the row was bound, not one looked up at tap
                // time.
                onItemClickListener.bindViewHolder(holder, position);
            }
        });

        ImageLoader.loadImage(holder.binding.imgHeader, product.getImg());

        // Brand and name are concatenated without a separator.
        holder.binding.textName.setText(product.getBrandName() + product.getProdName());
        // Size and quantity fill the resource's format arguments in that order.
        holder.binding.textIntro.setText(context.getString(R.string.order_product_item_size_count, product.getProdSize(), product.getQty()));
        holder.binding.textPrice.setText(CurrencyUtils.getYenSymbol() + product.getTotalPrice());

    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public void setOnItemClickListener(ViewHolderBinder onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
