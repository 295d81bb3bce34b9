/*
 * Lists sale products in a RecyclerView, inflating item_home_sale through data binding and filling
 * each row from a Product in results. No method here changes the list, so callers fill it through
 * getResults and notify the adapter themselves. bindProduct picks between two price layouts: with
 * an HK discounted price, the normal price is struck through and the discounted price is bold;
 * without one, the discount block is hidden and the normal price is plain bold. Row clicks go to
 * the optional ViewHolderBinder with the position the row was bound at.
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

import java.util.ArrayList;
import java.util.List;

public class HomeSaleAdapter extends RecyclerView.Adapter<HomeSaleAdapter.ProductViewHolder> {

    private Context context;
    /**
     * Filled by callers through getResults; every bind reads one product from it by position.
     */
    private List<Product> results = new ArrayList<>();
    private ViewHolderBinder itemClickListener;

    public HomeSaleAdapter(Context context) {
        this.context = context;
    }

    public List<Product> getResults() {
        return results;
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        ProductOutOfStockBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_home_sale, parent, false);
        return new ProductViewHolder(binding);
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {
        Product product = results.get(position);
        // The handler captures the bind-time position and reports that value to itemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.bindViewHolder(holder, position);
                }
            }
        });
        // default_bk_img is passed as the placeholder while the 350 image is loaded.
        ImageLoader.loadWithPlaceholder(holder.binding.imgHeader,
                R.drawable.default_bk_img, product.getProductImages().getImg350Src());
        holder.binding.textName.setText(product.getDisplayProductName(context));
        holder.binding.textIntro.setText(product.getProdLangSize());
        holder.binding.textPrice.setText(
                CurrencyUtils.getYenSymbol() + product.getShopprice());
        holder.binding.textPriceOld.setText(
                CurrencyUtils.getYenSymbol() + product.getRefPrice());
        // The symbol is prefixed whatever the value, so an empty reference price is hidden
        // instead, while INVISIBLE keeps the space it takes.
        holder.binding.textPriceOld.setVisibility(
                !TextUtils.isEmpty(product.getRefPrice()) ? View.VISIBLE : View.INVISIBLE);
        holder.binding.textTax.setText(product.getTaxMsg());
        // Both branches set paint flags and text weight explicitly because holders are reused;
        // otherwise a row bound with a discount would pass its strikethrough and weights on to a
        // row without one.
        if (!TextUtils.isEmpty(product.getHKDiscountedPrice())) {
            holder.binding.llHkdiscount.setVisibility(View.VISIBLE);
            holder.binding.textHkdiscountPrice.setText(
                    CurrencyUtils.getYenSymbol() + product.getHKDiscountedPrice());
            holder.binding.textHkdiscountText.setText(product.getHKDiscountedPriceTxt());

            // <del>，Price非粗体、增加删除线
            holder.binding.textPrice.setPaintFlags(holder.binding.textPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            TextViewUtil.setNotBold(holder.binding.textPrice);
            TextViewUtil.setBold(holder.binding.textHkdiscountPrice);
        } else {
            holder.binding.llHkdiscount.setVisibility(View.GONE);
            // Setting the flags to ANTI_ALIAS_FLAG alone replaces the whole mask, which also
            // clears any strikethrough left from a discounted row.
            holder.binding.textPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            TextViewUtil.setBold(holder.binding.textPrice);
            TextViewUtil.setNotBold(holder.binding.textHkdiscountPrice);
        }
        // The old price is struck through on every bind, whether it is visible or not.
        TextViewHelper.strikeThrough(holder.binding.textPriceOld);

        TextViewUtil.setBold(holder.binding.textName);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public HomeSaleAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HomeSaleAdapter.ProductViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    public void setItemClickListener(ViewHolderBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductOutOfStockBinding binding;

        public ProductViewHolder(ProductOutOfStockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
