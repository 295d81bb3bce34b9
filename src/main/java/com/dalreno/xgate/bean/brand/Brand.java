package com.dalreno.xgate.bean.brand;

import java.io.Serializable;

/**
 * A brand of the brand list, or a section header row of it (isHeader).
 */
public class Brand implements Serializable {

    private String BrandID;
    private String BrandName;
    private String BrandLangName;
    private String BrandURL;
    private String IndexName;
    private boolean isHeader;

    public Brand() {
    }

    /**
     * A header row: IndexName is what index lookups match, BrandLangName is the shown title.
     */
    public Brand(String indexName, String brandLangName, boolean isHeader) {
        IndexName = indexName;
        BrandLangName = brandLangName;
        this.isHeader = isHeader;
    }

    public String getBrandID() {
        return BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getBrandLangName() {
        return BrandLangName;
    }

    public String getBrandURL() {
        return BrandURL;
    }

    public String getIndexName() {
        return IndexName;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
