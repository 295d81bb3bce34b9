/*
 * Wraps a coupon's type string; CouponResponse uses it to judge success and coupon type.
 */
package com.dalreno.xgate.bean.coupon;

public class CouponDataWrap {

    private String Type;

    public String getType() {
        return Type;
    }
}
