/*
 * Read-only holder with the same fields as Store, except that the item list is named ProductList.
 * Within this code only getFakeStore assigns any field, so other instances keep null or zero
 * values unless filled some other way.
 */
package com.dalreno.xgate.bean.order;

import java.util.ArrayList;

public class StoreDetail {
    private String Name;
    private String StoreTypeName;
    private String NetAmount;
    private int itemCount;
    private ArrayList<OrderProduct> ProductList;
    private int MID;

    public String getName() {
        return Name;
    }


    public String getStoreTypeName() {
        return StoreTypeName;
    }


    public String getNetAmount() {
        return NetAmount;
    }


    public int getItemCount() {
        return itemCount;
    }

    public ArrayList<OrderProduct> getProductList() {
        return ProductList;
    }

    public ArrayList<Info> getDiscountChargeList() {
        return DiscountChargeList;
    }

    private ArrayList<Info> DiscountChargeList;

    /**
     * Widens the int field to long, so an unset MID reads as 0.
     */
    public long getMID() {
        return MID;
    }

    /**
     * Returns a placeholder with empty ProductList and DiscountChargeList and a net amount of "",
     * so callers can loop and display without nulls. Name, type name and MID stay null or 0.
     */
    public static StoreDetail getFakeStore() {
        StoreDetail store = new StoreDetail();
        store.ProductList = new ArrayList<>();
        store.DiscountChargeList = new ArrayList<>();
        store.NetAmount = "";
        return store;
    }
}
