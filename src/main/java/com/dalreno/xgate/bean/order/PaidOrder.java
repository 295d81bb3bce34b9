/*
 * Pairs an SOID with a payment type, with no setters.
 */
package com.dalreno.xgate.bean.order;

public class PaidOrder {
    private String SOID;
    private String paymentType;

    public PaidOrder(String soid, String paymentType) {
        SOID = soid;
        this.paymentType = paymentType;
    }

    /**
     * Leaves both fields null, and they cannot be set afterwards.
     */
    public PaidOrder() {
    }

    public String getSOID() {
        return SOID;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
