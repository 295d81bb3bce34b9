/*
 * Shows Brand entries in a RecyclerView, with each row inflated through data binding from
 * item_home_brand_select. Callers fill the list returned by getResults and notify the adapter
 * themselves, because nothing here signals changes. A tap on a row goes to the ViewHolderBinder
 * set through setClickListener, together with the holder and the position it was bound at.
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
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.databinding.BrandTitleBinding2;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter2 extends RecyclerView.Adapter<BrandAdapter2.BrandHolder> {

    private Context context;
    /**
     * Backing list, returned as is by getResults and changed in place by callers; its size is what
     * getItemCount reports.
     */
    private List<Brand> items = new ArrayList<>();

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ViewHolderBinder clickListener;

    public BrandAdapter2(Context context) {
        this.context = context;
    }

    public List<Brand> getResults() {
        return items;
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrandTitleBinding2 viewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_brand_select, parent, false);
        BrandHolder viewHolder = new BrandHolder(viewDataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BrandHolder holder, final int position) {
        final Brand brand = items.get(position);

        // The listener is attached again on every bind because holders are recycled across
        // positions, so each bind captures its own holder and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.bindViewHolder(holder, position);
                }
            }
        });

        // The language name is preferred. When getBrandLangName is null or empty, the plain brand
        // name is used instead, so a brand with no language name shows the same text in both
        // views.
        holder.binding.textBrandTitle.setText(TextUtils.isEmpty(brand.getBrandLangName()) ? brand.getBrandName() : brand.getBrandLangName());
        holder.binding.textBrandTitleEn.setText(brand.getBrandName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ViewHolderBinder binder) {
        clickListener = binder;
    }

    public class BrandHolder extends RecyclerView.ViewHolder {

        BrandTitleBinding2 binding;

        public BrandHolder(BrandTitleBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
