/*
 * Binds Product entries to rows from item_popup, each with an add button that puts the product
 * into the ShopCartRepository singleton and shows a short toast. Prices are built from the
 * product's own currency symbol plus the amount and passed through CurrencyUtils.unescapeCurrency
 * before display. The add button's text color and rounded background color come from the
 * constructor and are applied on every bind. Callers fill the list from getResults and notify the
 * adapter, and row taps go to the optional ViewHolderBinder.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.util.view.TextViewHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.databinding.ProductAddItemBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.helper2.ViewStyleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出窗口商品列表适配器
 */
public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.PopupHolder> {

    private Context context;
    private List<Product> items = new ArrayList<>();

    private ViewHolderBinder clickListener;

    /**
     * Fixed for the adapter's lifetime and applied to btnAdd on each bind, so every row's button
     * looks the same.
     */
    private final int textColor;
    private final int backgroundColor;

    public PopupAdapter(Context context, int textColor, int backgroundColor) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public List<Product> getResults() {
        return items;
    }

    @Override
    public PopupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductAddItemBinding viewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_popup, parent, false);
        PopupHolder viewHolder = new PopupHolder(viewDataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PopupHolder holder, final int position) {
        final Product product = items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.bindViewHolder(holder, position);
                }
            }
        });

        // The product captured at this bind is the one added when the button is tapped; no list
        // lookup happens at tap time.
        holder.binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加商品
                ShopCartRepository.getInstance().addProduct(product);

                ToastUtils.showShort("已加入购物车");
            }
        });

        ImageLoader.loadImageWithPlaceholder(holder.binding.imgHeader, R.drawable.default_bk_img, product.getProductImages().getImg350Src());
        holder.binding.textName.setText(product.getDisplayProductName(context));
        holder.binding.textIntro.setText(product.getProdLangSize());
        // The symbol and the amount are joined first, and the whole string is passed to
        // unescapeCurrency, so the symbol text from getCurSymbol is converted together with the
        // price.
        holder.binding.textPrice.setText(CurrencyUtils.unescapeCurrency(product.getCurSymbol() + product.getShopprice()));
        holder.binding.textPriceOld.setText(CurrencyUtils.unescapeCurrency(product.getCurSymbol() + product.getRefPrice()));
        // The old price text is set before this check. When the reference price is empty, that
        // text is only the symbol, and INVISIBLE hides it while keeping its space.
        holder.binding.textPriceOld.setVisibility(TextUtils.isEmpty(product.getRefPrice()) ? View.INVISIBLE : View.VISIBLE);

        holder.binding.btnAdd.setTextColor(textColor);
        TextViewUtil.setBold(holder.binding.textName);

        // The background is applied again on every bind rather than once per holder, along with
        // the button's text color above.
        ViewStyleHelper.setRoundedBackground(holder.binding.btnAdd, backgroundColor);
        TextViewHelper.strikeThrough(holder.binding.textPriceOld);
        // Both the strike-through on the old price and bold on the current price are applied on
        // every bind.
        TextViewUtil.setBold(holder.binding.textPrice);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ViewHolderBinder binder) {
        clickListener = binder;
    }

    public class PopupHolder extends RecyclerView.ViewHolder {

        ProductAddItemBinding binding;

        public PopupHolder(ProductAddItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
