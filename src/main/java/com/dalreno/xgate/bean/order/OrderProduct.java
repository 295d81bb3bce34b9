/*
 * Holds one product line of an order as the server sends it: id, brand, name, size, image,
 * quantity, line price and the free-gift flag. Order and OrderDetail gather these from their
 * stores into one flat list.
 */
package com.dalreno.xgate.bean.order;

/**
 * A product line of an order.
 */
public class OrderProduct {

    private String ProdId;
    private String BrandName;
    private String ProdName;
    private String ProdSize;
    private String Img;
    private int Qty;
    private String TotalPrice;
    /**
     * Gift lines come in the same list as bought products, marked only by this flag.
     */
    private boolean isFreeGift;

    public String getProdId() {
        return ProdId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getProdName() {
        return ProdName;
    }

    public String getProdSize() {
        return ProdSize;
    }

    public String getImg() {
        return Img;
    }

    public int getQty() {
        return Qty;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public boolean isFreeGift() {
        return isFreeGift;
    }
}
