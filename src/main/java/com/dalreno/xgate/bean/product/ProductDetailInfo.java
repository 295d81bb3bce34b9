/*
 * Holds product detail values (id, yearly sales count, low-stock flag and HTML description);
 * fields are read only through getters, and the class declares no setters.
 */
package com.dalreno.xgate.bean.product;

import java.io.Serializable;

public class ProductDetailInfo implements Serializable {
    private int ProdId; //商品id
    private int SalesQtyByYear; //当年销售量
    private boolean isLowInStock; //商品库存是否偏低
    private String DescriptionHTML; //商品html

    public int getProdId() {
        return ProdId;
    }

    public int getSalesQtyByYear() {
        return SalesQtyByYear;
    }

    public boolean isLowInStock() {
        return isLowInStock;
    }

    /**
     * Returns the stored value as is, which may be null.
     */
    public String getDescriptionHTML() {
        return DescriptionHTML;
    }
}
