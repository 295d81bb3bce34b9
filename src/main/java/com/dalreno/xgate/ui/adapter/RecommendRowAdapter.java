/*
 * Shows recommended products as data-bound row items, in the same way as the grid version but
 * inflating item_recommend_row with its own binding type. Tapping a row opens the product detail
 * screen by product id. The add-to-cart button sets the session cart flag, adds the product to the
 * shared cart repository and animates the product image toward the button. Callers fill the list
 * from getResults and notify the adapter. bindRecommendRow sets every text, visibility and style
 * on each bind, because holders are reused.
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

import com.obleria.common.picker.FlyAnimator;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.view.TextViewHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.databinding.ProductDetailButtonBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.helper2.ProductBadgeHelper;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendRowAdapter extends RecyclerView.Adapter {
    private List<Product> results = new ArrayList<>();
    private Context context;

    public RecommendRowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list the adapter reads from, so changes made through it must be followed by
     * a notify call.
     */
    public List<Product> getResults() {
        return results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRecommendRowViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        bindRecommendRow((RecommendRowViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public RecommendRowViewHolder createRecommendRowViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_recommend_row to generate ProductDetailButtonBinding; a different
        // binding class would throw when the holder is created.
        return new RecommendRowViewHolder((ProductDetailButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_recommend_row,
                parent,
                false));
    }

    public void bindRecommendRow(final RecommendRowViewHolder holder, final int position) {
        final Product product = results.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the product captured when the row was bound, not a fresh lookup by
                // position.
                ProductDetailActivity.startByProdId(context, product.getProdID());
            }
        });

        holder.binding.btnAddShopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the session cart flag and adds the product before starting the fly
                // animation. The animation is drawn inside itemView, which must be a ViewGroup.
                AppPrefs.Session.setCart(true);
                ShopCartRepository.getInstance().addProduct(product);
                FlyAnimator.getInstance().flyToTarget(holder.binding.imgHeader,
                        holder.binding.btnAddShopcart,
                        (ViewGroup) holder.itemView,
                        product.getProductImages().getImg350Src());
            }
        });

        ImageLoader.loadImage(holder.binding.imgHeader, R.drawable.default_bk_img, product.getProductImages().getImg350Src());
        holder.binding.textName.setText(product.getDisplayProductName(context));
        holder.binding.textIntro.setText(product.getProdLangSize());
        holder.binding.textPrice.setText(CurrencyUtils.getYenSymbol() + product.getShopprice());
        holder.binding.textPriceOld.setText(CurrencyUtils.getYenSymbol() + product.getRefPrice());
        // INVISIBLE keeps the row layout stable when there is no reference price, while still
        // hiding the symbol-only text set above.
        holder.binding.textPriceOld.setVisibility(TextUtils.isEmpty(product.getRefPrice()) ? View.INVISIBLE : View.VISIBLE);
        holder.binding.textTax.setText(product.getTaxMsg());

        ProductBadgeHelper.showPromotions(context, holder.binding.llTag, product, R.layout.item_product_tag, true, true);

        // A discounted price adds the discount block and turns the regular price into
        // struck-through, non-bold text, with the discount price bolded instead.
        if (!TextUtils.isEmpty(product.getHKDiscountedPrice())) {
            holder.binding.llHkdiscount.setVisibility(View.VISIBLE);
            holder.binding.textHkdiscountPrice.setText(CurrencyUtils.getYenSymbol() + product.getHKDiscountedPrice());
            holder.binding.textHkdiscountText.setText(product.getHKDiscountedPriceTxt());

            //使价格原价为删除线样式
            holder.binding.textPrice.setPaintFlags(holder.binding.textPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //将原价格非Bold
            TextViewUtil.setNotBold(holder.binding.textPrice);
            // 将折扣价格设置为Bold
            TextViewUtil.setBold(holder.binding.textHkdiscountPrice);

        } else {
            holder.binding.llHkdiscount.setVisibility(View.GONE);
            // Resetting the flags to ANTI_ALIAS_FLAG clears a strike-through left by a previous
            // discounted product on this reused holder.
            holder.binding.textPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            TextViewUtil.setBold(holder.binding.textPrice);
            TextViewUtil.setNotBold(holder.binding.textHkdiscountPrice);
        }

        TextViewUtil.setBold(holder.binding.textName);
        // Applied after both branches, so the reference price always carries a strike-through.
        TextViewHelper.strikeThrough(holder.binding.textPriceOld);
    }

    public class RecommendRowViewHolder extends RecyclerView.ViewHolder {
        ProductDetailButtonBinding binding;

        public RecommendRowViewHolder(ProductDetailButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
