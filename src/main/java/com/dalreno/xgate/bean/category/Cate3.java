package com.dalreno.xgate.bean.category;

import java.io.Serializable;

/**
 * Third-level category (product type), or a group header row when isHeader is set.
 */
public class Cate3 implements Serializable {

    private String ProdCatgId;
    private String ProdGroupId;
    private String ProdTypeId;
    private String ProdTypeName;
    private String HeaderName;
    private boolean isHeader;

    public String getProdCatgId() {
        return ProdCatgId;
    }

    public String getProdGroupId() {
        return ProdGroupId;
    }

    public String getProdTypeId() {
        return ProdTypeId;
    }

    public String getProdTypeName() {
        return ProdTypeName;
    }

    /**
     * The name of the group the row belongs to.
     */
    public String getHeaderName() {
        return HeaderName;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * A copy placed under a group: with the group's ids and name, as a header row or an item.
     */
    Cate3 inGroup(String catgId, String groupId, String groupName, boolean header) {
        Cate3 cate = new Cate3();
        cate.ProdCatgId = catgId;
        cate.ProdGroupId = groupId;
        cate.HeaderName = groupName;
        cate.isHeader = header;
        if (!header) {
            cate.ProdTypeId = ProdTypeId;
            cate.ProdTypeName = ProdTypeName;
        }
        return cate;
    }
}
