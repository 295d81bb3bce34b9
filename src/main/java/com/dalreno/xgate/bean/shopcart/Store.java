/*
 * Groups one store's cart items with its totals, shipment, promotions, surcharges, notices and
 * taxes, as a Serializable bean. Accessors store and return references as given, getErrorMsg
 * searches ProdList for one product's message, and getFakeStore builds an instance whose lists and
 * totals are non-null. Java serialization of a Store also writes every non-null element of its
 * lists and its Shipment, so those types must be Serializable as well or writing fails.
 */
package com.dalreno.xgate.bean.shopcart;

import android.text.TextUtils;

import com.obleria.common.util.StringUtils;
import com.dalreno.xgate.bean.checkout.Shipment;
import com.dalreno.xgate.bean.checkout.Surcharge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Store implements Serializable {
    private String Name;
    private String TaxMsg;
    private String MinValue;
    private List<ShopCart> ProdList;
    private Shipment Shipment;
    private String OrderTotal;
    private List<Promote> PromoList;
    private List<Surcharge> Surcharge;
    private String SubTotal;
    private String StoreType;
    private List<Notice> Notices;
    private Double SpendingPercentage;
    private long MID;
    private String MinShipCharge;
    private String reminderMinOrder;
    private String DGMaxCharge;
    private boolean isFreeShippingLink;
    private String PriceIncludeTaxMsg;
    private Double NonHTMLOrderTotal;
    private long ItemCount;


    private List<Tax> Taxes;

    public List<ShopCart> getProdList() {
        return ProdList;
    }

    public void setProdList(List<ShopCart> prodList) {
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


    public List<Promote> getPromoList() {
        return PromoList;
    }

    public void setPromoList(List<Promote> promoList) {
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
     * Returns an empty string when StringUtils.isEmptyObject reports ProdList as empty, when
     * productId is null or empty, or when no item matches. Otherwise it scans in list order and
     * returns the first matching item's message, so with duplicate IDs only the first item counts.
     */
    public String getErrorMsg(String productId) {
        if (StringUtils.isEmptyObject(ProdList) || TextUtils.isEmpty(productId)) {
            return "";
        }
        for (ShopCart shopCart : ProdList) {
            if (productId.equals(shopCart.getProdID())) {
                return shopCart.getErrorMsg();
            }
        }
        return "";
    }

    public long getMID() {
        return MID;
    }

    /**
     * Fields not set here keep Java defaults: null references, zero for MID and ItemCount, and
     * false for isFreeShippingLink.
     */
    public static Store getFakeStore() {
        Store store = new Store();
        store.ProdList = new ArrayList<>();
        store.PromoList = new ArrayList<>();
        store.SubTotal = "";
        store.OrderTotal = "";
        return store;
    }
}
