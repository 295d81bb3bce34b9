/*
 * One filter choice for commission lists: display text plus the year and month it selects, all as
 * strings.
 */
package com.dalreno.xgate.bean.commission;

import java.io.Serializable;

public class FilterOption implements Serializable {

    private String Display;
    private String year;
    private String month;

    public String getDisplay() {
        return Display;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
