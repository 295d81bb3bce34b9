/*
 * Holds one top-level menu category read from the menu response. The two constructors build rows
 * in code: (isHeader, title) makes a title row, and (title, catgId) makes a plain entry, with
 * title first in one and second in the other.
 */
package com.dalreno.xgate.bean.category;

import com.obleria.common.entity.BaseSelectBean;

/**
 * Top-level category of the menu; a title row when isHeader is set.
 */
public class Cate1 extends BaseSelectBean {

    private String CatgId;
    private String Title;
    private String BrandId;
    private boolean isHeader;

    public Cate1() {
    }

    public Cate1(boolean isHeader, String title) {
        this.isHeader = isHeader;
        Title = title;
    }

    public Cate1(String title, String catgId) {
        Title = title;
        CatgId = catgId;
    }

    public String getCatgId() {
        return CatgId;
    }

    public String getTitle() {
        return Title;
    }

    public String getBrandId() {
        return BrandId;
    }
}
