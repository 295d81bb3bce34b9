package com.dalreno.xgate.bean.pay;

import java.io.Serializable;

/**
 * An order paid in full with bonus points: its SOID, the amount as plain number text and the
 * card type.
 */
public class BonusPointResult implements Serializable {

    private String SOID;
    private String Amount;
    private String CardType;

    public BonusPointResult(String SOID, String amount, String cardType) {
        this.SOID = SOID;
        Amount = amount;
        CardType = cardType;
    }

    public String getSOID() {
        return SOID;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCardType() {
        return CardType;
    }
}
