/*
 * Binds Product entries to rows from item_home_sale, showing an image, name, price, an optional
 * struck-through reference price, an out-of-stock overlay and an optional HK discount block. The
 * sold-out state is not read from the product. It is looked up by product ID in
 * DailySpecialManager.INSTANCE on each bind. Each optional view has its visibility set in both
 * branches, so a recycled holder shows only the current product's state. Callers fill the list
 * from getResults and notify the adapter, and row taps go to the optional ViewHolderBinder.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.view.TextViewHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.databinding.ProductOutOfStockBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.DailySpecialManager;

import java.util.ArrayList;
import java.util.List;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.SaleHolder> {

    private Context context;
    private List<Product> items = new ArrayList<>();

    private ViewHolderBinder clickListener;

    public SaleAdapter(Context context) {
        this.context = context;
    }

    public List<Product> getResults() {
        return items;
    }

    @Override
    public SaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductOutOfStockBinding viewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_sale, parent, false);
        SaleHolder viewHolder = new SaleHolder(viewDataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SaleHolder holder, final int position) {
        final Product product = items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.bindViewHolder(holder, position);
                }
            }
        });

        // getProductImages is dereferenced directly, so each product needs a non-null images
        // object.
        ImageLoader.loadImageWithPlaceholder(holder.binding.imgHeader, R.drawable.default_bk_img, product.getProductImages().getImg350Src());
        holder.binding.textName.setText(product.getDisplayProductName(context));
        holder.binding.textPrice.setText(CurrencyUtils.getYenSymbol() + product.getShopprice());

        // The reference price text and its strike-through are set only when the price is
        // non-empty. Otherwise the view is made INVISIBLE, which keeps its space, and any text
        // left from a recycled row stays hidden.
        if (!TextUtils.isEmpty(product.getRefPrice())) {
            holder.binding.textPriceOld.setText(CurrencyUtils.getYenSymbol() + product.getRefPrice());
            TextViewHelper.strikeThrough(holder.binding.textPriceOld);
            holder.binding.textPriceOld.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textPriceOld.setVisibility(View.INVISIBLE);
        }

        // The intro view is always hidden in this list, and no text is ever set on it.
        holder.binding.textIntro.setVisibility(View.INVISIBLE);

        // The sold-out check runs only at bind time. A change in the manager's state shows up the
        // next time this row is bound, not while it stays on screen.
        if (DailySpecialManager.INSTANCE.isSoldOut(product.getProdID())) {
            holder.binding.layOutOfStock.setVisibility(View.VISIBLE);
        } else {
            holder.binding.layOutOfStock.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getHKDiscountedPrice())) {
            holder.binding.llHkdiscount.setVisibility(View.VISIBLE);
            holder.binding.textHkdiscountPrice.setText(CurrencyUtils.getYenSymbol() + product.getHKDiscountedPrice());
            holder.binding.textHkdiscountText.setText(product.getHKDiscountedPriceTxt());

            // OR-ing the flag in adds the strike-through and keeps the price view's other paint
            // flags.
            holder.binding.textPrice.setPaintFlags(holder.binding.textPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextViewUtil.setNotBold(holder.binding.textPrice);
            TextViewUtil.setBold(holder.binding.textHkdiscountPrice);
        } else {
            holder.binding.llHkdiscount.setVisibility(View.GONE);
            // Resetting to ANTI_ALIAS_FLAG alone removes a strike-through left by a discounted row
            // that used this holder before.
            holder.binding.textPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            TextViewUtil.setBold(holder.binding.textPrice);
            TextViewUtil.setNotBold(holder.binding.textHkdiscountPrice);
        }

        // Bold is applied on every bind, even when the out-of-stock layout is hidden.
        TextViewUtil.setBold(holder.binding.textOutOfStock);
        TextViewUtil.setBold(holder.binding.textName);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ViewHolderBinder binder) {
        clickListener = binder;
    }

    public class SaleHolder extends RecyclerView.ViewHolder {

        ProductOutOfStockBinding binding;

        public SaleHolder(ProductOutOfStockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
