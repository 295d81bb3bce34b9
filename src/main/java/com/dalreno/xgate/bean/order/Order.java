package com.dalreno.xgate.bean.order;

import com.dalreno.xgate.preference.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of the order list, also the answer to create-order.
 */
public class Order {

    private String SOID;
    private String OrderStatus;
    private String Amount;
    private String NetAmount;
    private String CardType;
    private String Mobile;
    private String DataEncryption;
    private boolean isPaid;
    private List<Store> Stores;

    public String getSOID() {
        return SOID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getAmount() {
        return Amount;
    }

    public String getNetAmount() {
        return NetAmount;
    }

    public String getCardType() {
        return CardType;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getDataEncryption() {
        return DataEncryption;
    }

    /**
     * The products of all stores of the order.
     */
    public List<OrderProduct> getItemList() {
        List<OrderProduct> items = new ArrayList<>();
        if (Stores != null) {
            for (Store store : Stores) {
                if (store.getItemList() != null) items.addAll(store.getItemList());
            }
        }
        return items;
    }

    /**
     * Unpaid on the server and not paid on this device since (AppPrefs keeps those orders).
     */
    public boolean notPaid() {
        return !isPaid && !AppPrefs.Session.hasPaidOrder(SOID);
    }
}
