package com.dalreno.xgate.bean.order;

/**
 * One discount or charge line of an order; Amount may hold HTML.
 */
public class Info {

    private String Name;
    private String Amount;

    public String getName() {
        return Name;
    }

    public String getAmount() {
        return Amount;
    }
}
