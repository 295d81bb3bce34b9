/*
 * One promotion line of a store order: its name and discount amount, both kept as strings as
 * received rather than as numbers.
 */
package com.dalreno.xgate.bean.checkout;

public class PromoList {

    private String DiscAmount;
    private String Name;

    public String getDiscAmount() {
        return DiscAmount;
    }

    public void setDiscAmount(String discAmount) {
        DiscAmount = discAmount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
