/*
 * Read-only record of one commission order: order id, date, status with its image and id, net
 * amount, and commission amount. The date and both amounts come in raw and formatted string forms,
 * alongside a currency symbol. Every field is a string, and the class has no setters.
 */
package com.dalreno.xgate.bean.commission;

import java.io.Serializable;

public class CommissionOrder implements Serializable {

    private String SOID;
    private String OrderDate;
    private String OrderStatus;
    private String OrderStatusImg;
    private String OrderStatusId;
    private String OrderDateFormatted;
    private String NetAmount;
    private String CurSymbol;
    private String NetAmountFormatted;
    private String CommissionAmount;
    private String CommissionAmountFormatted;

    public String getSOID() {
        return SOID;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderStatusImg() {
        return OrderStatusImg;
    }

    public String getOrderStatusId() {
        return OrderStatusId;
    }

    public String getOrderDateFormatted() {
        return OrderDateFormatted;
    }

    public String getNetAmount() {
        return NetAmount;
    }

    public String getCurSymbol() {
        return CurSymbol;
    }

    /**
     * Returned exactly as stored; nothing here builds it from NetAmount or CurSymbol.
     */
    public String getNetAmountFormatted() {
        return NetAmountFormatted;
    }

    public String getCommissionAmount() {
        return CommissionAmount;
    }

    public String getCommissionAmountFormatted() {
        return CommissionAmountFormatted;
    }
}
