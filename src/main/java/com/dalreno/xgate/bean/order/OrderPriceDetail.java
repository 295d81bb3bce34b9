package com.dalreno.xgate.bean.order;

/**
 * A name and price row of the checkout price list.
 */
public class OrderPriceDetail {

    private String Name;
    private String Price;

    public OrderPriceDetail(String name, String price) {
        Name = name;
        Price = price;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }
}
