/*
 * One coupon entry in a list: its code, name and end date text, all read-only strings.
 */
package com.dalreno.xgate.bean.couponList;

public class CouponListWrap {

    private String Code;
    private String Name;
    private String EndDateText;

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

    public String getEndDateText() {
        return EndDateText;
    }

}
