package com.dalreno.xgate.bean.shopcart;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shopping bag response: the bag split into stores, with the bag total.
 */
public class ShopCartWrap {

    private List<Store> Stores;
    private String OrderTotal;

    public List<Store> getStores() {
        return Stores != null ? Stores : new ArrayList<Store>();
    }

    public String getOrderTotal() {
        return OrderTotal;
    }

    /**
     * The products of all stores.
     */
    public List<ShopCart> getProdList() {
        List<ShopCart> list = new ArrayList<>();
        for (Store store : getStores()) {
            if (store.getProdList() != null) list.addAll(store.getProdList());
        }
        return list;
    }

    /**
     * The error of product prodId, "" when there is none.
     */
    public String getErrorMsg(String prodId) {
        for (Store store : getStores()) {
            String error = store.getErrorMsg(prodId);
            if (!TextUtils.isEmpty(error)) return error;
        }
        return "";
    }
}
