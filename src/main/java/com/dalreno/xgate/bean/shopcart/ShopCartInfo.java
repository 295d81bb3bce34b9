/*
 * Builds a bag price summary from a ShopCartWrap. The total is kept apart, and each store adds its
 * promotions, then its shipment, then its surcharges as one line each.
 */
package com.dalreno.xgate.bean.shopcart;

import com.obleria.common.util.StringUtils;
import com.dalreno.xgate.bean.checkout.Shipment;
import com.dalreno.xgate.bean.checkout.Surcharge;
import com.dalreno.xgate.helper.CurrencyUtils;

import java.io.Serializable;

/**
 * Price summary of the checked bag lines: the total and the discount, shipping and surcharge
 * lines of every store as text, one "name amount" per line.
 */
public class ShopCartInfo implements Serializable {

    private String totalPrice;
    private String infoStr;

    public ShopCartInfo(ShopCartWrap wrap) {
        // A null total becomes "" through unescape, not null.
        totalPrice = unescape(wrap.getOrderTotal());
        StringBuilder info = new StringBuilder();
        // getStores never returns null, so an empty bag leaves info empty.
        for (Store store : wrap.getStores()) {
            if (store.getPromoList() != null) {
                for (Promote promote : store.getPromoList()) {
                    appendLine(info, promote.getName(), promote.getDiscAmount());
                }
            }
            Shipment shipment = store.getShipment();
            if (shipment != null) {
                appendLine(info, shipment.getName(), shipment.getAmount());
            }
            if (store.getSurcharge() != null) {
                for (Surcharge surcharge : store.getSurcharge()) {
                    appendLine(info, surcharge.getName(), surcharge.getAmount());
                }
            }
        }
        // Only the final newline is trimmed. For example, one promotion "Sale" and one shipment
        // "Ship" give "Sale <amount>\nShip <amount>".
        infoStr = StringUtils.removeSuffix(info.toString(), "\n");
    }

    private static void appendLine(StringBuilder info, String name, String amount) {
        // A null name is appended as the text "null"; a null amount becomes "".
        info.append(name).append(" ").append(unescape(amount)).append("\n");
    }

    private static String unescape(String amount) {
        return amount != null ? CurrencyUtils.unescapeCurrency(amount) : "";
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getInfoStr() {
        return infoStr;
    }
}
