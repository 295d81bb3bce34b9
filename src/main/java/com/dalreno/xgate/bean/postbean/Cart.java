package com.dalreno.xgate.bean.postbean;

import java.io.Serializable;
import java.util.List;

/**
 * Cart part of the create-order post: the products and their quantities.
 */
public class Cart implements Serializable {

    private List<Prod> Items;

    public Cart(List<Prod> items) {
        Items = items;
    }

    public static class Prod implements Serializable {
        private String ProdId;
        private int Qty;

        public Prod(String prodId, int qty) {
            ProdId = prodId;
            Qty = qty;
        }
    }
}
