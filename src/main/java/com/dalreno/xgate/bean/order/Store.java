/*
 * Holds a store's name, type name, net amount as text, item count, item list, discount/charge list
 * and MID, all read-only. Within this code only getFakeStore assigns any field, so other instances
 * keep null or zero values unless filled some other way.
 */
package com.dalreno.xgate.bean.order;

import java.util.ArrayList;

public class Store {
    private String Name;
    private String StoreTypeName;
    private String NetAmount;
    private int itemCount;
    private ArrayList<OrderProduct> ItemList;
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

    public ArrayList<OrderProduct> getItemList() {
        return ItemList;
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
     * Builds a placeholder whose two lists are empty and whose net amount is "", so iterating or
     * showing these does not hit null. Name, type name and MID stay null or 0.
     */
    public static Store getFakeStore() {
        Store store = new Store();
        store.ItemList = new ArrayList<>();
        store.DiscountChargeList = new ArrayList<>();
        store.NetAmount = "";
        return store;
    }
}
