package com.dalreno.xgate.helper2;

import java.text.DecimalFormat;

public class PercentFormatter {
    /**
     * At most two decimals and no trailing zeros: 5.0 gives "5", 12.5 gives "12.5", 0.125 gives
     * "0.12" (half-even rounding).
     */
    public static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
