/*
 * An extra charge line for a store order: a name and an amount, with the amount kept as a string.
 */
package com.dalreno.xgate.bean.checkout;

public class Surcharge {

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
