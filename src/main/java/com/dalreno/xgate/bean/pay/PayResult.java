/*
 * Builds a payment outcome from one of two sources, the return link of a web payment or a
 * bonus-point payment. Both paths turn money text into a double through parseDouble.
 */
package com.dalreno.xgate.bean.pay;

import android.net.Uri;

import java.io.Serializable;

/**
 * Outcome of a payment. Status 0 is success, 1 failure, 2 cancelled.
 */
public class PayResult implements Serializable {

    private int status;
    private String SOID;
    private double amount;
    private String payType;

    /**
     * From the return link of a web payment, e.g.
     * sbnchina://unionpay/thankyou?Region=CN&status=0&SOId=123&paymentTotal=99.00; the host names
     * the pay type.
     */
    public PayResult(Uri uri) {
        // A missing or non-numeric status gives 1 (failure), so a broken link is never read as
        // success. Integer.parseInt(null) throws NumberFormatException, which is caught below.
        status = parseInt(uri.getQueryParameter("status"), 1);
        SOID = uri.getQueryParameter("SOId") != null ? uri.getQueryParameter("SOId") : "";
        amount = parseDouble(uri.getQueryParameter("paymentTotal"));
        payType = uri.getHost();
    }

    /**
     * A bonus-point payment always counts as successful, status 0.
     */
    public PayResult(BonusPointResult result) {
        status = 0;
        SOID = result.getSOID();
        amount = parseDouble(result.getAmount());
        payType = result.getCardType();
    }

    public int getStatus() {
        return status;
    }

    public String getSOID() {
        return SOID;
    }

    public double getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String text) {
        try {
            // Commas are removed first, so "1,299.50" gives 1299.5. Null text throws
            // NullPointerException, which is caught as a RuntimeException and gives 0.
            return Double.parseDouble(text.replace(",", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
