/*
 * Holds a product as the list screens show it. Most instances come from server data through the
 * no-argument constructor. The package-private constructor builds one from a product detail and
 * one of its variants, so that a viewed product can join the browse history. The getters for
 * images and promotions return new empty objects in place of null, so callers need no null checks.
 */
package com.dalreno.xgate.bean.product;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Product of the product lists (also kept in the browse history).
 */
public class Product implements Serializable {

    private String ProdID;
    private String BrandName;
    private String ProdLangName;
    private String ProdLangSize;
    private String CurSymbol;
    private String Shopprice;
    private String RefPrice;
    private String HKDiscountedPrice;
    private String HKDiscountedPriceTxt;
    private String TaxMsg;
    private String RatingCount;
    private ProductImages ProductImages;
    private List<ProductPromotion> PromotionList;

    public Product() {
    }

    /**
     * The product of a detail page, from its variant p, for the history list.
     */
    Product(ProductDetail detail, Product2 p) {
        // Id, brand and rating count come from the detail. Name, size, prices and tax text come
        // from the variant. CurSymbol and PromotionList stay null, so getPromotionList returns an
        // empty list for history entries.
        ProdID = detail.getProdID();
        BrandName = detail.getBrandName();
        ProdLangName = p.getProdName();
        ProdLangSize = p.getSize();
        Shopprice = p.getShopPrice();
        RefPrice = p.getRRP();
        HKDiscountedPrice = p.getHKDiscountedPrice();
        HKDiscountedPriceTxt = p.getHKDiscountedPriceTxt();
        TaxMsg = p.getTaxMsg();
        RatingCount = detail.getRatingCount();
        // Only the variant's header image is kept, wrapped in a new ProductImages.
        ProductImages = new ProductImages(p.getHeaderImg());
    }

    public String getProdID() {
        return ProdID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getProdLangName() {
        return ProdLangName;
    }

    public String getProdLangSize() {
        return ProdLangSize;
    }

    /**
     * Brand and name, as the grids show them.
     */
    public String getDisplayProductName(Context context) {
        // The context is not used. With brand "Lux" and name "Cream" the result is "Lux Cream",
        // and with no brand it is just "Cream".
        return BrandName != null ? BrandName + " " + ProdLangName : ProdLangName;
    }

    public String getCurSymbol() {
        return CurSymbol;
    }

    public String getShopprice() {
        return Shopprice;
    }

    public String getRefPrice() {
        return RefPrice;
    }

    public String getHKDiscountedPrice() {
        return HKDiscountedPrice;
    }

    public String getHKDiscountedPriceTxt() {
        return HKDiscountedPriceTxt;
    }

    public String getTaxMsg() {
        return TaxMsg;
    }

    public String getRatingCount() {
        return RatingCount;
    }

    /**
     * Never null, so the image URL can be read directly.
     */
    public ProductImages getProductImages() {
        return ProductImages != null ? ProductImages : new ProductImages();
    }

    public List<ProductPromotion> getPromotionList() {
        // A fresh empty list is returned when none was sent, so adding to it leaves the product
        // unchanged.
        return PromotionList != null ? PromotionList : new ArrayList<ProductPromotion>();
    }
}
