/*
 * Binds Product entries to rows from item_history, showing an image, name, size text, price, tax
 * message, reference price, rating count and an optional HK discount block. The price is styled in
 * one of two ways. If getHKDiscountedPrice is non-empty, the regular price is struck through and
 * unbolded and the discounted price is bolded. Otherwise the discount block is hidden and the
 * regular price goes back to plain bold. Callers fill the list from getResults and notify the
 * adapter, and row taps go to the optional ViewHolderBinder.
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
import com.dalreno.xgate.databinding.ProductItemBinding;
import com.dalreno.xgate.helper.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private Context context;
    private List<Product> items = new ArrayList<>();

    private ViewHolderBinder clickListener;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public List<Product> getResults() {
        return items;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductItemBinding viewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_history, parent, false);
        HistoryHolder viewHolder = new HistoryHolder(viewDataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, final int position) {
        final Product product = items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.bindViewHolder(holder, position);
                }
            }
        });

        // getProductImages is dereferenced directly, so every product in the list needs a non-null
        // images object.
        ImageLoader.loadImageWithPlaceholder(holder.binding.headerImage, R.drawable.default_bk_img, product.getProductImages().getImg350Src());
        holder.binding.nameText.setText(product.getProdLangName());
        holder.binding.introText.setText(product.getProdLangSize());
        // The symbol is joined by plain string concatenation. For example, a shop price "120" is
        // shown as the getYenSymbol result followed by "120".
        holder.binding.priceText.setText(CurrencyUtils.getYenSymbol() + product.getShopprice());
        holder.binding.taxText.setText(product.getTaxMsg());
        holder.binding.oldPriceText.setText(CurrencyUtils.getYenSymbol() + product.getRefPrice());
        // The text is set even when the reference price is empty. INVISIBLE keeps the view's
        // space, so rows with and without a reference price keep the same layout.
        holder.binding.oldPriceText.setVisibility(TextUtils.isEmpty(product.getRefPrice()) ? View.INVISIBLE : View.VISIBLE);
        // comment_count is a format string that takes the rating count as its argument.
        holder.binding.ratingText.setText(context.getString(R.string.comment_count, product.getRatingCount()));
        if (!TextUtils.isEmpty(product.getHKDiscountedPrice())) {
            holder.binding.hkDiscountLayout.setVisibility(View.VISIBLE);
            holder.binding.hkDiscountPrice.setText(CurrencyUtils.getYenSymbol() + product.getHKDiscountedPrice());
            holder.binding.hkDiscountText.setText(product.getHKDiscountedPriceTxt());

            // OR-ing the flag into the current paint flags adds the strike-through without
            // clearing the flags already set.
            holder.binding.priceText.setPaintFlags(holder.binding.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextViewUtil.setNotBold(holder.binding.priceText);
            TextViewUtil.setBold(holder.binding.hkDiscountPrice);
        } else {
            holder.binding.hkDiscountLayout.setVisibility(View.GONE);
            // Resetting the flags to ANTI_ALIAS_FLAG alone clears any strike-through left on a
            // recycled holder by a discounted row. Both branches set every styled property for the
            // same reason.
            holder.binding.priceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            TextViewUtil.setBold(holder.binding.priceText);
            TextViewUtil.setNotBold(holder.binding.hkDiscountPrice);
        }

        // The strike-through is applied on every bind, whether or not the old price is visible.
        TextViewHelper.strikeThrough(holder.binding.oldPriceText);
        TextViewUtil.setBold(holder.binding.nameText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ViewHolderBinder binder) {
        clickListener = binder;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {

        ProductItemBinding binding;

        public HistoryHolder(ProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
