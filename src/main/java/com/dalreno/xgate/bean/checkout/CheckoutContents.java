package com.dalreno.xgate.bean.checkout;

import java.util.List;

/**
 * Shipping option descriptions of a checkout.
 */
public class CheckoutContents {

    private List<ShippingOptionDesc> ShippingOptionDescs;

    public List<ShippingOptionDesc> getShippingOptionDescs() {
        return ShippingOptionDescs;
    }
}
