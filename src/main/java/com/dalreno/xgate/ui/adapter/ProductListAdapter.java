/*
 * Shows products in a RecyclerView, one row per entry of the results list, in a grid or a list
 * layout chosen by the gridMode flag. Callers fill the list returned by getResults, set the mode
 * and an optional click listener, then notify the adapter. onCreateViewHolder and onBindViewHolder
 * hand off to createProductViewHolder and bindProduct. bindProduct writes the image, name, size,
 * prices, rating count, tax message and promotion tags into the views cached by ProductViewHolder.
 * It switches the price styling on whether a discounted price is present.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.view.TextViewHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.ProductBadgeHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {
    private List<Product> results = new ArrayList<>();
    private ViewHolderBinder listener;
    private Context context;
    private boolean gridMode = false;

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the backing list itself, not a copy, so callers that add or remove products must
     * call a notify method before the RecyclerView sees the new count.
     */
    public List<Product> getResults() {
        return results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        bindProduct((ProductViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // This method and createProductViewHolder both read gridMode, so every position shares one
        // type at a time: 0 in grid mode, 1 in list mode.
        if (gridMode) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Picks the layout from gridMode rather than from viewType. Both layouts must contain every id
     * that ProductViewHolder looks up.
     */
    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        if (gridMode) {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_grid, parent, false));
        } else {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_list, parent, false));
        }
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {
        final Product product = results.get(position);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position passed on is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bindViewHolder(holder, position);
                }
            }
        });

        ImageLoader.loadImage(holder.imageHeader, R.drawable.default_bk_img, product.getProductImages().getImg350Src());
        holder.name.setText(product.getProdLangName());
        holder.intro.setText(product.getProdLangSize());
        holder.price.setText(CurrencyUtils.getYenSymbol() + product.getShopprice());
        holder.oldPrice.setText(CurrencyUtils.getYenSymbol() + product.getRefPrice());
        // INVISIBLE rather than GONE keeps the old-price slot taking up space, so rows with and
        // without a reference price keep the same layout.
        holder.oldPrice.setVisibility(TextUtils.isEmpty(product.getRefPrice()) ? View.INVISIBLE : View.VISIBLE);
        holder.rating.setText(context.getString(R.string.comment_count,
                product.getRatingCount()));
        holder.tax.setText(product.getTaxMsg());

        ProductBadgeHelper.showPromotions(context, holder.tagLayout, product, R.layout.item_product_tag, true, true);
        // A non-empty discounted price shows the discount block and strikes through the regular
        // price. Holders are recycled, so each branch sets every style the other one changes.
        if (!TextUtils.isEmpty(product.getHKDiscountedPrice())) {
            holder.hkDiscountLayout.setVisibility(View.VISIBLE);
            holder.hkDiscountPrice.setText(CurrencyUtils.getYenSymbol() + product.getHKDiscountedPrice());
            holder.hkDiscountText.setText(product.getHKDiscountedPriceTxt());

            //使价格原价为删除线样式
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //将原价格非Bold
            TextViewUtil.setNotBold(holder.price);
            // 将折扣价格设置为Bold
            TextViewUtil.setBold(holder.hkDiscountPrice);

        } else {
            holder.hkDiscountLayout.setVisibility(View.GONE);
            // Replacing the flags with ANTI_ALIAS_FLAG alone clears any strike-through left on
            // this recycled holder by a previously bound discounted product.
            holder.price.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            TextViewUtil.setBold(holder.price);
            TextViewUtil.setNotBold(holder.hkDiscountPrice);
        }

        // Runs on every bind, after either branch, so the reference price is struck through
        // whether or not a discount is shown.
        TextViewHelper.strikeThrough(holder.oldPrice);
    }

    public void setOnProductClickListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    public void setGridMode(boolean on) {
        this.gridMode = on;
    }

    /**
     * Looks up the row's child views by id once, when the holder is created, so binding does no
     * view searches.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageHeader;
        private TextView name;
        private TextView intro;
        private TextView price;
        private TextView oldPrice;
        private TextView rating;
        private TextView tax;
        private ViewGroup tagLayout;
        private ViewGroup hkDiscountLayout;
        private TextView hkDiscountPrice;
        private TextView hkDiscountText;

        public ProductViewHolder(View v) {
            super(v);
            imageHeader = v.findViewById(R.id.img_header);
            name = v.findViewById(R.id.text_name);
            intro = v.findViewById(R.id.text_intro);
            price = v.findViewById(R.id.text_price);
            oldPrice = v.findViewById(R.id.text_price_old);
            rating = v.findViewById(R.id.text_rating);
            tax = v.findViewById(R.id.text_tax);
            tagLayout = v.findViewById(R.id.ll_tag);
            hkDiscountLayout = v.findViewById(R.id.ll_hkdiscount);
            hkDiscountPrice = v.findViewById(R.id.text_hkdiscount_price);
            hkDiscountText = v.findViewById(R.id.text_hkdiscount_text);
        }
    }
}
