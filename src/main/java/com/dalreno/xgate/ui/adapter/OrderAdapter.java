/*
 * Lists orders, each row showing the item count, net amount, status and a horizontal strip of the
 * order's goods. Each OrderViewHolder builds its own OrderGoodsAdapter and horizontal RecyclerView
 * once at creation, and bindOrder refills that nested adapter from the order's item list on every
 * bind. Taps on the row or its viewClick area go to the optional ViewHolderBinder. The pay button,
 * shown only for unpaid orders, starts PayWayActivity with the order's SOID, net amount, mobile
 * and encryption data.
 */
package com.dalreno.xgate.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.Order;
import com.dalreno.xgate.databinding.CartFooterBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.activity.PayWayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private Activity activity;
    private List<Order> results = new ArrayList<>();
    private ViewHolderBinder itemClickListener;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<Order> getResults() {
        return results;
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        CartFooterBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_order, parent, false);
        return new OrderViewHolder(binding);
    }

    public void bindOrder(final OrderViewHolder holder, final int position) {
        final Order order = results.get(position);
        // 点击订单
        holder.itemView.setOnClickListener(view -> {
            if (null != itemClickListener) {
                itemClickListener.bindViewHolder(holder, position);
            }
        });
        holder.binding.viewClick.setOnClickListener(view -> {
            if (null != itemClickListener) {
                itemClickListener.bindViewHolder(holder, position);
            }
        });
        // 支付按钮
        holder.binding.btnPay.setOnClickListener(
                view -> PayWayActivity.start(activity, order.getSOID(), order.getNetAmount(),
                        order.getMobile(), order.getDataEncryption()));
        // The count is the number of entries in the item list, e.g. an order with three entries
        // shows 3.
        holder.binding.textCount.setText(
                activity.getString(R.string.order_product_count,
                        order.getItemList().size()));
        holder.binding.textPrice.setText(
                CurrencyUtils.getYenSymbol() + order.getNetAmount());
        // 等待付款的订单显示支付按钮
        if (order.notPaid()) {
            holder.binding.payLayout.setVisibility(View.VISIBLE);
        } else {
            holder.binding.payLayout.setVisibility(View.GONE);
        }
        holder.binding.textStatus.setText(order.getOrderStatus());

        // The nested list is cleared and refilled in place, then fully redrawn, because the holder
        // may have shown another order before.
        holder.productList.getResults().clear();
        holder.productList.getResults().addAll(order.getItemList());
        holder.productList.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public OrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderAdapter.OrderViewHolder holder, int position) {
        bindOrder(holder, position);
    }

    public void setItemClickListener(ViewHolderBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        CartFooterBinding binding;
        OrderGoodsAdapter productList;

        /**
         * Setup of the nested list runs once per holder rather than per bind, so the spacing
         * decoration is added only once and does not pile up on each rebind.
         */
        public OrderViewHolder(CartFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            productList = new OrderGoodsAdapter(activity);
            productList.setClickable(false); // 不可点击
            binding.recycle.setNestedScrollingEnabled(false); // 防RecyclerView滚动
            LinearLayoutManager manager = new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false);
            // The 7dp gap is converted to pixels through DensityUtils before it is handed to the
            // decoration.
            GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(
                    1, DensityUtils.dp2px(7.0F),
                    0, true);
            binding.recycle.setLayoutManager(manager);
            binding.recycle.addItemDecoration(spacingDecoration);
            binding.recycle.setAdapter(productList);
        }
    }
}
