/*
 * Holds the price summary of a checkout response: subtotal and order total, promotion lines,
 * shipment, surcharges and the bonus points applied. Every field except BonusPoints has a setter,
 * so the summary can be changed after it is parsed.
 */
package com.dalreno.xgate.bean.checkout;

import java.util.List;

/**
 * Price summary of a checkout. Money values are text.
 */
public class OrderSummary {

    private String SubTotal;
    private String OrderTotal;
    private List<PromoList> PromoList;
    private Shipment Shipment;
    private List<Surcharge> Surcharge;
    /**
     * No setter exists for this field, so it keeps whatever the response parsing put in, which may
     * be null.
     */
    private BonusPoint BonusPoints;

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
    }

    public String getOrderTotal() {
        return OrderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        OrderTotal = orderTotal;
    }

    public List<PromoList> getPromoList() {
        return PromoList;
    }

    public void setPromoList(List<PromoList> promoList) {
        PromoList = promoList;
    }

    public Shipment getShipment() {
        return Shipment;
    }

    public void setShipment(Shipment shipment) {
        Shipment = shipment;
    }

    public List<Surcharge> getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(List<Surcharge> surcharge) {
        Surcharge = surcharge;
    }

    /**
     * The bonus points the summary applies, or null.
     */
    public BonusPoint getBonusPoints() {
        return BonusPoints;
    }
}
