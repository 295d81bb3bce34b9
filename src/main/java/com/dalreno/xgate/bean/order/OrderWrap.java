/*
 * Carries a response code, a response message, a list of orders and a list of products, each
 * stored and returned as is through plain getters and setters with no checks. To go through Java
 * serialization, the lists and their elements must be serializable too.
 */
package com.dalreno.xgate.bean.order;

import com.dalreno.xgate.bean.product.Product;

import java.io.Serializable;
import java.util.List;

public class OrderWrap implements Serializable {
    private int ResponseCode;
    private String responseMsg;
    private List<Order> Orders;
    private List<Product> ProductList;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setOrders is called.
     */
    public List<Order> getOrders() {
        return Orders;
    }

    public void setOrders(List<Order> orders) {
        Orders = orders;
    }

    public List<Product> getProductList() {
        return ProductList;
    }

    public void setProductList(List<Product> productList) {
        ProductList = productList;
    }
}
