/*
 * Coupon reply whose success depends only on Data carrying a non-blank type.
 */
package com.dalreno.xgate.bean.coupon;

import android.text.TextUtils;

import com.dalreno.xgate.bean.SimpleResponse;

public class CouponResponse extends SimpleResponse {

    private CouponDataWrap Data;
    private String Message;

    @Override
    public boolean isSuccess() {
        return Data != null && Data.getType() != null && !TextUtils.isEmpty(Data.getType().trim());
    }

    public boolean isCTrip() {
        // True only on success with the trimmed type equal to Ctrip, ignoring case; for example, "
        // CTRIP " matches.
        return isSuccess() && Data.getType().trim().equalsIgnoreCase("Ctrip");
    }
}
