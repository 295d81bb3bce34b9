package com.dalreno.xgate.bean.checkout;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout response: the order summary, stores and products, address and shipping errors,
 * gift options, bonus points and the important notice.
 */
public class CheckoutWrap {

    private OrderSummary OrderSummary;
    private List<Store> Stores;
    private Address Address;
    private CheckoutShipping Shipping;
    private CheckoutContents CheckoutContents;
    private List<GiftOption> GiftOptions;
    private BonusPoint BonusPoints;
    private boolean isShowBonusPointFields;
    private Notice ImportantNotice;

    public OrderSummary getOrderSummary() {
        return OrderSummary;
    }

    public CheckoutContents getCheckoutContents() {
        return CheckoutContents;
    }

    public List<GiftOption> getGiftOptions() {
        return GiftOptions;
    }

    public boolean hasGift() {
        return GiftOptions != null && !GiftOptions.isEmpty();
    }

    public BonusPoint getBonusPoints() {
        return BonusPoints;
    }

    public boolean isShowBonusPointFields() {
        return isShowBonusPointFields;
    }

    public String getImportantNoticeStr() {
        return ImportantNotice != null ? ImportantNotice.getNoticeStr() : "";
    }

    /**
     * "" when the bill and ship addresses are fine.
     */
    public String getAddrErrorMsg() {
        return Address != null ? Address.getAddrErrorMsg() : "";
    }

    public boolean isIDCardInvalid() {
        return Address != null && Boolean.TRUE.equals(Address.getIDCardError());
    }

    /**
     * The shipping errors, one per line; null when there are none.
     */
    public String getShippingError() {
        if (Shipping == null || Shipping.getShippingError() == null || Shipping.getShippingError().isEmpty()) {
            return null;
        }
        return TextUtils.join("\n", Shipping.getShippingError());
    }

    /**
     * The error texts of the products that have one.
     */
    public List<String> getProdError() {
        List<String> errors = new ArrayList<>();
        if (Stores != null) {
            for (Store store : Stores) {
                if (store.getProdList() == null) continue;
                for (CheckoutProd prod : store.getProdList()) {
                    if (prod.hasError()) errors.add(prod.getErrorMsg());
                }
            }
        }
        return errors;
    }
}
