/*
 * Serializable read-only record of one daily special product: its IDs, category ID, start and end
 * date strings and stock count.
 */
package com.dalreno.xgate.bean;

import java.io.Serializable;

public class DailySpecialItem implements Serializable {
    private String ID;
    private String OriginalID;
    private String OthProdCatgId;
    private String StartDate;
    private String EndDate;
    private Integer Stock;

    public String getID() {
        return ID;
    }

    public String getOriginalID() {
        return OriginalID;
    }

    public String getOthProdCatgId() {
        return OthProdCatgId;
    }

    /**
     * A missing (null) stock reads as 0, so callers never unbox null.
     */
    public int getStock() {
        return Stock != null ? Stock : 0;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }
}
