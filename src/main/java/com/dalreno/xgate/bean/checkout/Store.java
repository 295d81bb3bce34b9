/*
 * Holds one store's part of a checkout: merchant id, products, promotions, shipment, surcharges,
 * taxes and totals kept as strings. getErrorMsg finds a product's error text by id,
 * getOrderSummary copies the money fields into an OrderSummary, and getFakeStore builds an empty
 * placeholder store.
 */
package com.dalreno.xgate.bean.checkout;

import android.text.TextUtils;

import com.obleria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Store {

    private long MID;
    private String Name;
    private String StoreTypeName;
    private Shipment Shipment;
    private String SubTotal;
    private String OrderTotal;
    private List<PromoList> PromoList;
    private List<CheckoutProd> ProdList;
    private List<Surcharge> Surcharge;
    private long ItemCount;
    private List<Tax> Taxes;

    public List<CheckoutProd> getProdList() {
        return ProdList;
    }

    public void setProdList(List<CheckoutProd> prodList) {
        ProdList = prodList;
    }

    public Shipment getShipment() {
        return Shipment;
    }

    public void setShipment(Shipment shipment) {
        Shipment = shipment;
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

    public List<Surcharge> getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(List<Surcharge> surcharge) {
        Surcharge = surcharge;
    }

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
    }

    /**
     * Returns the error message of the first product whose id equals ProdID, or an empty string
     * when the list or the id is empty or nothing matches. If two products share an id, only the
     * first is used.
     */
    public String getErrorMsg(String ProdID) {
        if (StringUtils.isEmptyObject(ProdList) || TextUtils.isEmpty(ProdID))
            return "";

        for (CheckoutProd Prod : ProdList) {
            // ProdID is known to be non-empty here and sits on the left, so a product with a null
            // id is skipped instead of throwing.
            if (ProdID.equals(Prod.getProdID())) {
                return Prod.getErrorMsg();
            }
        }

        return "";
    }

    public long getMID() {
        return MID;
    }

    //封装orderSummary
    public OrderSummary getOrderSummary() {
        // Name, MID, item count, products and taxes are not carried into the summary.
        OrderSummary orderSummary = new OrderSummary();
        orderSummary.setOrderTotal(OrderTotal);
        orderSummary.setSubTotal(SubTotal);
        orderSummary.setPromoList(PromoList);
        orderSummary.setShipment(Shipment);
        orderSummary.setSurcharge(Surcharge);
        return orderSummary;
    }


    public static Store getFakeStore() {
        Store store = new Store();
        // Products, promotions and totals get empty values; shipment, surcharges, taxes and name
        // stay null, and MID stays 0.
        store.ProdList = new ArrayList<>();
        store.PromoList = new ArrayList<>();
        store.SubTotal = "";
        store.OrderTotal = "";
        return store;
    }
}
