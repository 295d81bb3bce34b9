/*
 * One page of commission results: the orders, the month filter options, the current page, year and
 * month, the total page count, the total commission, and a response code and message.
 */
package com.dalreno.xgate.bean.commission;

import java.io.Serializable;
import java.util.ArrayList;

public class CommissionSummaryResponse implements Serializable {

    private ArrayList<CommissionOrder> Orders;
    private ArrayList<FilterOption> FilterOptions;
    private int CurrentPage;
    private String CurrentYear;
    private String CurrentMonth;
    private String ResponseCode;
    private Integer TotalPage;
    private String TotalCommissionAmount;
    private String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public ArrayList<CommissionOrder> getOrders() {
        return Orders;
    }

    public ArrayList<FilterOption> getFilterOptions() {
        return FilterOptions;
    }

    /**
     * CurrentPage is a primitive int, so this boxed value is never null and is 0 when unset,
     * unlike getTotalPage, which may return null.
     */
    public Integer getCurrentPage() {
        return CurrentPage;
    }

    public String getCurrentYear() {
        return CurrentYear;
    }

    public String getCurrentMonth() {
        return CurrentMonth;
    }

    public Integer getTotalPage() {
        return TotalPage;
    }

    public String getTotalCommissionAmount() {
        // A null total is returned as "0".
        return TotalCommissionAmount != null ? TotalCommissionAmount : "0";
    }
}
