/*
 * Lists a product's size or colour variants as tappable captions with at most one selected. A tap
 * first informs the listener, then clears every select flag, marks the tapped variant and redraws.
 * selectById preselects a variant by id, and getSelectedProduct reads the first selected one.
 * Selection lives in each Product2's select flag, which the bind step turns into the caption's
 * selected state.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.picker.SelectionUtils;
import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.databinding.CaptionTextBinding;

import java.util.ArrayList;
import java.util.List;

public class ProductAttrAdapter extends RecyclerView.Adapter {

    private List<Product2> products = new ArrayList<>();

    private Context context;
    private ViewHolderBinder listener;

    public ProductAttrAdapter(Context context) {
        this.context = context;
    }

    public List<Product2> getResults() {
        return products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * position must be inside the list, or get throws.
     */
    public String getSizeOrColorTextAt(int position) {
        return products.get(position).getSizeOrColorText();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAttrViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductAttrViewHolder) holder, position);
    }

    public ProductAttrViewHolder createAttrViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding attrItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_dialog_productdetail_attr, parent, false);
        return new ProductAttrViewHolder(attrItemBinding);
    }

    public void bindViewHolder(final ProductAttrViewHolder holder, final int position) {
        final Product2 product = products.get(position);

        // The listener runs before the selection changes, so a getSelectedProduct call inside it
        // still returns the previous variant.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.bindViewHolder(holder, position);
                }

                // 反选所有
                SelectionUtils.selectAll(products, false);
                // 选中指定项
                product.setSelect(true);

                notifyDataSetChanged();
            }
        });

        String caption = product.getSizeOrColorText();
        holder.binding.captionText.setText(caption);
        holder.binding.captionText.setSelected(product.isSelect());
    }

    /**
     * 选择指定产品。
     */
    public void selectById(String prodId) {
        // An unknown id returns early and leaves the selection as it was.
        Product2 product = Product2.findProduct2ById(products, prodId);
        if (null == product) {
            return;
        }

        // 反选所有
        SelectionUtils.selectAll(products, false);
        // 选中指定项
        product.setSelect(true);
    }

    /**
     * 获取选中商品。
     */
    public Product2 getSelectedProduct() {
        // Returns the first flagged variant, so after selectById or a tap this is the only one.
        return SelectionUtils.getFirstSelected(products);
    }

    public void setOnItemClickListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    public class ProductAttrViewHolder extends RecyclerView.ViewHolder {

        CaptionTextBinding binding;

        public ProductAttrViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            // The cast needs the layout to generate a CaptionTextBinding; any other binding type
            // throws ClassCastException here.
            this.binding = (CaptionTextBinding) binding;
        }
    }
}
