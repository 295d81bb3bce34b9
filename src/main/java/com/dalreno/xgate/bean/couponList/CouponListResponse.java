/*
 * Coupon list reply that succeeds only when it holds at least one coupon and responseCode is 1.
 */
package com.dalreno.xgate.bean.couponList;

import com.dalreno.xgate.bean.SimpleResponse;

import java.util.List;

public class CouponListResponse extends SimpleResponse {

    private List<CouponListWrap> CouponList;
    private Integer responseCode;

    @Override
    public boolean isSuccess() {
        // responseCode is an Integer, so it is checked for null before == 1 unboxes it.
        return hasCoupon() && responseCode != null && responseCode == 1;
    }

    private boolean hasCoupon() {
        return CouponList != null && !CouponList.isEmpty();
    }

    public List<CouponListWrap> getCouponList() {
        return CouponList;
    }

}
