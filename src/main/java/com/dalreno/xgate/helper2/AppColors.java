package com.dalreno.xgate.helper2;

public class AppColors {
    /**
     * Colours of the brand index bar: the letters, then the letter being touched.
     */
    public static final int[] INDEX_BAR_COLORS = {0xFF999999, 0xFFE4007F};
}
