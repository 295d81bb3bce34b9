/*
 * Describes one variant of a product detail: text prices, images, description lines, sale
 * messages, promotion theme, ribbons, and a picked count that starts at 1. ProductDetail finds a
 * variant by id through findProduct2ById. Product copies the variant's name, size, prices, tax
 * text and header image when it builds a browse-history entry.
 */
package com.dalreno.xgate.bean.product;

import android.content.Context;
import android.text.TextUtils;

import com.obleria.common.entity.BaseSelectBean;
import com.obleria.common.entity.Image;
import com.dalreno.xgate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One variant (size or colour) of a product detail. Count is the quantity picked for the bag.
 */
public class Product2 extends BaseSelectBean {

    private String ProdID;
    private String ProdName;
    private String BrandName;
    private String Size;
    private String Color;
    private String SizeText;
    private String ShopPrice;
    private String RRP;
    private String RRPTxt;
    private String Save;
    private String TaxMsg;
    private String HKDiscountedPrice;
    private String HKDiscountedPriceTxt;
    private String HeaderImg;
    private List<Image> Imgs;
    private List<String> Description;
    private List<String> SaleMsg;
    private boolean isPromo;
    private ProductPromoTheme PromoTheme;
    private List<ProductRibbon> Ribbons;
    /**
     * Starts at 1. setCount stores any value without a range check.
     */
    private int count = 1;

    /**
     * A linear search that returns the first variant whose id equals prodId. It returns null for a
     * null list, a null id or no match. A variant with a null id never matches, because equals is
     * called on prodId.
     */
    public static Product2 findProduct2ById(List<Product2> products, String prodId) {
        if (products == null || prodId == null) return null;
        for (Product2 product : products) {
            if (prodId.equals(product.getProdID())) return product;
        }
        return null;
    }

    public String getProdID() {
        return ProdID;
    }

    public String getProdName() {
        return ProdName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getSize() {
        return Size;
    }

    public String getSizeText() {
        return SizeText;
    }

    /**
     * The size, or the colour for variants without one.
     */
    public String getSizeOrColorText() {
        // An empty or null Size falls back to Color, so Size "" and Color "Red" gives "Red". When
        // both are missing, the result is Color as it stands.
        return !TextUtils.isEmpty(Size) ? Size : Color;
    }

    public String getAttrText(Context context) {
        // The localized spec label comes first and the size or colour follows it directly.
        return context.getString(R.string.spec_with_colon) + getSizeOrColorText();
    }

    public String getShopPrice() {
        return ShopPrice;
    }

    public String getRRP() {
        return RRP;
    }

    public String getRRPTxt() {
        return RRPTxt;
    }

    public String getSave() {
        return Save;
    }

    public String getTaxMsg() {
        return TaxMsg;
    }

    public String getHKDiscountedPrice() {
        return HKDiscountedPrice;
    }

    public String getHKDiscountedPriceTxt() {
        return HKDiscountedPriceTxt;
    }

    public String getHeaderImg() {
        return HeaderImg;
    }

    public List<Image> getImgs() {
        return Imgs;
    }

    public List<String> getDescription() {
        return Description;
    }

    /**
     * The description lines as one text.
     */
    public String getShowDescription() {
        // The lines are joined with newlines, so ["Soft", "50ml"] gives "Soft\n50ml". No list
        // gives an empty text.
        return Description != null ? TextUtils.join("\n", Description) : "";
    }

    public List<String> getSaleMsg() {
        return SaleMsg;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public ProductPromoTheme getPromoTheme() {
        return PromoTheme;
    }

    public List<ProductRibbon> getRibbons() {
        // A new empty list stands in for missing ribbons, so callers can loop over it without a
        // null check.
        return Ribbons != null ? Ribbons : new ArrayList<ProductRibbon>();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
