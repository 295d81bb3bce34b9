/*
 * Holds one exchange rate, kept as text and read through getRate.
 */
package com.dalreno.xgate.bean.common;

/**
 * Exchange-rate response.
 */
public class CommonEntity {

    private String Rate;

    public String getRate() {
        return Rate;
    }
}
