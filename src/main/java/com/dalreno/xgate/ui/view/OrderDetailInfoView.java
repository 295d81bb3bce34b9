/*
 * Shows one order info entry as a row with a title and an amount, inflated into this layout from
 * an Info value.
 */
package com.dalreno.xgate.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.Info;
import com.dalreno.xgate.databinding.TitlePriceBinding;

/**
 * description:订单信息列表
 */

public class OrderDetailInfoView extends LinearLayout {
    private Info info;

    private TitlePriceBinding binding;

    public OrderDetailInfoView(Context context, Info info) {
        super(context);
        this.info = info;
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_order_detail_info_list, this, true);
        binding.tvTitle.setText(info.getName());
        // The amount is parsed as HTML, so any markup it holds renders as styled text rather than
        // as literal tags.
        binding.tvPrice.setText(Html.fromHtml( info.getAmount()));
    }
}
