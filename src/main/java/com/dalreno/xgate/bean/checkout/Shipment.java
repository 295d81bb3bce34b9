/*
 * Shipping line for a store order: a name plus an amount, with the amount held as text, not a
 * number.
 */
package com.dalreno.xgate.bean.checkout;

public class Shipment {

    private String Name;
    private String Amount;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
