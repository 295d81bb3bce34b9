/*
 * Shows an order's price breakdown, one name and price per row, from the priceDetails list that
 * callers fill through getResults. A separator line is visible on every row but the last. Each row
 * also gets a click listener that forwards the holder and the bound position to
 * onItemClickListener when it is non-null.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.OrderPriceDetail;
import com.dalreno.xgate.databinding.PriceLineBinding;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailAdapter extends RecyclerView.Adapter {

    private List<OrderPriceDetail> priceDetails = new ArrayList<>();
    private Context context;
    private ViewHolderBinder onItemClickListener;

    public class PriceDetailViewHolder extends RecyclerView.ViewHolder {
        PriceLineBinding binding;
        public PriceDetailViewHolder(PriceLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PriceDetailAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses item_orderadd_pricedetail.
        return createPriceDetailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches createPriceDetailHolder, the only place holders are made.
        bindPriceDetail((PriceDetailViewHolder) holder, position);
    }

    public List<OrderPriceDetail> getResults() {
        return priceDetails;
    }

    public PriceDetailViewHolder createPriceDetailHolder(ViewGroup parent, int viewType) {
        PriceDetailViewHolder holder = new PriceDetailViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_orderadd_pricedetail,
                        parent, false));
        return holder;
    }

    public void bindPriceDetail(final PriceDetailViewHolder holder, final int position) {
        final OrderPriceDetail detail = priceDetails.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.bindViewHolder(holder, position);
                }
            }
        });
        holder.binding.textName.setText(detail.getName());
        // The price string is shown as given, with no currency symbol added.
        holder.binding.textPrice.setText(detail.getPrice());
        // Example: with three rows, positions 0 and 1 show the line and position 2 hides it.
        // Because the choice depends on the list size, appending rows needs the former last row
        // rebound before its line reappears.
        holder.binding.line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return priceDetails.size();
    }


}
