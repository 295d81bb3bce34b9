/*
 * Turns a checkout order summary into rows of label and amount, shown in a vertical list that does
 * not scroll on its own. Each bindCheckout call rebuilds every row and replaces the adapter's
 * contents.
 */
package com.dalreno.xgate.ui.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.checkout.BonusPoint;
import com.dalreno.xgate.bean.checkout.CheckoutWrap;
import com.dalreno.xgate.bean.checkout.PromoList;
import com.dalreno.xgate.bean.checkout.Surcharge;
import com.dalreno.xgate.bean.order.OrderPriceDetail;
import com.dalreno.xgate.databinding.RecyclerListBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.ui.adapter.PriceDetailAdapter;
import com.obleria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Checkout summary</b>
 */
public class CheckoutSummaryPresenter extends BasePresenter<RecyclerListBinding> {
    private PriceDetailAdapter adapter;

    public CheckoutSummaryPresenter(RecyclerListBinding binding) {
        super(binding);
        setup();
        init();
    }

    @Override
    protected void setup() {
        adapter = new PriceDetailAdapter(context);
        // With nested scrolling off, the list scrolls together with the container it sits in.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    private void init() {

    }

    /**
     * Rows are added in a fixed order: subtotal, shipment, each promotion, each surcharge, then
     * the bonus redemption. Every amount passes through unescapeCurrency.
     */
    public void bindCheckout(CheckoutWrap checkout) {
        List<OrderPriceDetail> result = new ArrayList<>();
        result.add(new OrderPriceDetail(context.getString(R.string.product_price), CurrencyUtils.unescapeCurrency(checkout.getOrderSummary().getSubTotal())));
        result.add(new OrderPriceDetail(checkout.getOrderSummary().getShipment().getName(), CurrencyUtils.unescapeCurrency(checkout.getOrderSummary().getShipment().getAmount())));
        // Add promotion items
        List<PromoList> promoList = checkout.getOrderSummary().getPromoList();
        if (!StringUtils.isEmptyObject(promoList)) {
            for (int i = 0; i < promoList.size(); i++) {
                result.add(new OrderPriceDetail(promoList.get(i).getName(), CurrencyUtils.unescapeCurrency(promoList.get(i).getDiscAmount())));
            }
        }
        // Add surcharge
        List<Surcharge> surcharge = checkout.getOrderSummary().getSurcharge();
        if (!StringUtils.isEmptyObject(surcharge)) {
            for (int i = 0; i < surcharge.size(); i++) {
                result.add(new OrderPriceDetail(surcharge.get(i).getName(), CurrencyUtils.unescapeCurrency(surcharge.get(i).getAmount())));
            }
        }
        BonusPoint bonusPoint = checkout.getOrderSummary().getBonusPoints();
        // The bonus row appears only when the redeemed amount is above zero, and it gets a minus
        // sign in front: "10.00" becomes "-10.00". Promotion amounts get no prefix here.
        if (bonusPoint != null && bonusPoint.getRedeemAmount() > 0) {
            result.add(new OrderPriceDetail(bonusPoint.getChargeName(),
                    "-" + CurrencyUtils.unescapeCurrency(bonusPoint.getRedeemAmountStr())));
        }

        // The list is cleared and then filled, so repeated binds replace the rows instead of
        // appending to them.
        adapter.getResults().clear();
        adapter.getResults().addAll(result);
        adapter.notifyDataSetChanged();
    }
}
