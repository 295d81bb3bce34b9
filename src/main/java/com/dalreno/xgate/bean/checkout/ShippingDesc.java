/*
 * Shipping description lists: content, countries shipped to and not shipped to, and delivery
 * times; only content and delivery times have getters here.
 */
package com.dalreno.xgate.bean.checkout;

import java.util.List;

public class ShippingDesc {
    private List<String> Content;
    private List<String> NotInShipCountry;
    private List<String> ShipCountry;
    private List<String> DeliveryTime;

    public List<String> getContent() {
        return Content;
    }

    public List<String> getDeliveryTime() {
        return DeliveryTime;
    }
}
