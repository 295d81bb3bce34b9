package com.dalreno.xgate.bean.order;

import com.dalreno.xgate.preference.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one order.
 */
public class OrderDetail {

    private String SOID;
    private String OrderStatus;
    private String OrderDate;
    private String NetAmount;
    private String Name;
    private String Mobile;
    private String TelEncry;
    private String FullShipAddr;
    private String DataEncryption;
    private boolean isPaid;
    private List<StoreDetail> Stores;

    public String getSOID() {
        return SOID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getNetAmount() {
        return NetAmount;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getTelEncry() {
        return TelEncry;
    }

    public String getFullShipAddr() {
        return FullShipAddr;
    }

    public String getDataEncryption() {
        return DataEncryption;
    }

    /**
     * The products of all stores of the order.
     */
    public List<OrderProduct> getProductOrderList() {
        List<OrderProduct> list = new ArrayList<>();
        if (Stores != null) {
            for (StoreDetail store : Stores) {
                if (store.getProductList() != null) list.addAll(store.getProductList());
            }
        }
        return list;
    }

    /**
     * The discount and charge lines of all stores of the order.
     */
    public List<Info> getInfoList() {
        List<Info> list = new ArrayList<>();
        if (Stores != null) {
            for (StoreDetail store : Stores) {
                if (store.getDiscountChargeList() != null) list.addAll(store.getDiscountChargeList());
            }
        }
        return list;
    }

    /**
     * Unpaid on the server and not paid on this device since (AppPrefs keeps those orders).
     */
    public boolean notPaid() {
        return !isPaid && !AppPrefs.Session.hasPaidOrder(SOID);
    }

    /**
     * The server has the payment now, so the device's record of it can go.
     */
    public boolean shouldRemovePaidSO() {
        return isPaid && AppPrefs.Session.hasPaidOrder(SOID);
    }
}
