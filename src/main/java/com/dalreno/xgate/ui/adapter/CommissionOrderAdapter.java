/*
 * Shows commission orders as read-only rows with a status image and status, SOID, order date, net
 * amount and commission. Each null field is shown as an empty string through
 * StringHelper.emptyIfNull, and both amounts also go through CurrencyUtils.unescapeCurrency before
 * display. The view holder looks up its views once; the adapter never loads data itself, so
 * callers fill getResults and notify.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.commission.CommissionOrder;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class CommissionOrderAdapter extends RecyclerView.Adapter {

    /**
     * Filled only from outside through getResults.
     */
    private List<CommissionOrder> orders = new ArrayList<>();

    private Context context;
    private ViewHolderBinder listener;

    public CommissionOrderAdapter(Context context) {
        this.context = context;
    }

    public List<CommissionOrder> getResults() {
        return orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommissionOrderViewHolder) holder, position);
    }

    public CommissionOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission_order, parent, false);
        return new CommissionOrderViewHolder(view);
    }

    public void bindViewHolder(final CommissionOrderViewHolder holder, final int position) {
        CommissionOrder order = orders.get(position);

        // A row click only forwards the holder and the bind-time position; the adapter itself does
        // nothing on a click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.bindViewHolder(holder, position);
                }
            }
        });

        // Passes R.drawable.transparent with the status image URL, using an empty string when the
        // URL is null.
        ImageLoader.display(holder.statusImage, R.drawable.transparent, StringHelper.emptyIfNull(order.getOrderStatusImg()));
        holder.statusText.setText(StringHelper.emptyIfNull(order.getOrderStatus()));
        holder.soidText.setText(StringHelper.emptyIfNull(order.getSOID()));
        holder.orderDateText.setText(StringHelper.emptyIfNull(order.getOrderDate()));
        // Both amounts are unescaped after the null check, so a missing amount reaches
        // unescapeCurrency as an empty string rather than null.
        holder.netAmountText.setText(CurrencyUtils.unescapeCurrency(StringHelper.emptyIfNull(order.getNetAmount())));
        holder.commissionText.setText(CurrencyUtils.unescapeCurrency(StringHelper.emptyIfNull(order.getCommissionAmountFormatted())));
    }

    public class CommissionOrderViewHolder extends RecyclerView.ViewHolder {

        private ImageView statusImage;
        private TextView statusText;
        private TextView soidText;
        private TextView orderDateText;
        private TextView netAmountText;
        private TextView commissionText;

        /**
         * Views are found once per holder so each bind only sets values.
         */
        public CommissionOrderViewHolder(View itemView) {
            super(itemView);

            statusImage = itemView.findViewById(R.id.img_status);
            statusText = itemView.findViewById(R.id.text_status);
            soidText = itemView.findViewById(R.id.text_soid);
            orderDateText = itemView.findViewById(R.id.text_order_date);
            netAmountText = itemView.findViewById(R.id.text_net_amount);
            commissionText = itemView.findViewById(R.id.text_commission_amount);
        }
    }
}
