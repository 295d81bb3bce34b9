package com.dalreno.xgate.bean.product;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail response: the product, its variants (Prods) and page data.
 */
public class ProductDetail {

    private String ProdID;
    private String BrandName;
    private String Url;
    private String MetaTitle;
    private String MetaDesc;
    private String OgImg;
    private String AverageRating;
    private String RatingCount;
    private boolean WishList;
    private int RedirectProdId;
    private boolean isOutOfStock;
    private List<Product2> Prods;
    private List<ProductDetailInfo> DetailInfo;

    public String getProdID() {
        return ProdID;
    }

    public void setProdID(String prodID) {
        ProdID = prodID;
    }

    public String getBrandName() {
        return BrandName;
    }

    /**
     * The page URL of the variant prodId: the product's own id in Url is replaced by it.
     */
    public String getAdjustedUrl(String prodId) {
        if (Url == null) return "";
        return ProdID != null && prodId != null ? Url.replace(ProdID, prodId) : Url;
    }

    public String getMetaTitle() {
        return MetaTitle;
    }

    public String getMetaDesc() {
        return MetaDesc;
    }

    public String getOgImg() {
        return OgImg;
    }

    public String getAverageRating() {
        return AverageRating;
    }

    public String getRatingCount() {
        return RatingCount;
    }

    public boolean getWishList() {
        return WishList;
    }

    /**
     * Above 0 when the product moved to another id.
     */
    public int getRedirectProdId() {
        return RedirectProdId;
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    public List<Product2> getProds() {
        return Prods;
    }

    public List<ProductDetailInfo> getDetailInfo() {
        return DetailInfo != null ? DetailInfo : new ArrayList<ProductDetailInfo>();
    }

    public ProductDetailInfo getDetailInfoById(String prodId) {
        if (DetailInfo == null) return null;
        for (ProductDetailInfo info : DetailInfo) {
            if (String.valueOf(info.getProdId()).equals(prodId)) return info;
        }
        return null;
    }

    /**
     * The variant whose id is prodId, or null.
     */
    public Product2 getSelectProduct(String prodId) {
        return Product2.findProduct2ById(Prods, prodId);
    }

    /**
     * This product as a list product, for the browse history.
     */
    public Product trans2Product() {
        Product2 p = getSelectProduct(ProdID);
        return new Product(this, p != null ? p : new Product2());
    }
}
