/*
 * Serializable daily special payload: a product list, start and end time strings and a flag.
 */
package com.dalreno.xgate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 每日特惠数据Model
 **/

public class DailySpecialResponse implements Serializable {
    private List<DailySpecialItem> products;
    public String currenttime ;//开始时间
    public String endtime ; // 结束时间
    public boolean isCNBubble;

    /**
     * A null list yields a new empty list, which this object does not keep.
     */
    public List<DailySpecialItem> getProducts() {
        return products != null ? products : new ArrayList<DailySpecialItem>();
    }
}
