/*
 * Carries one wishlist item's identifiers, brand and product names, pictures, prices and rating,
 * all as strings, and derives display values from them. getDisplayProdName joins the brand and
 * product names, preferring the Lang variant of each. The price getters put the symbol from
 * CurrencyUtils.getYenSymbol in front of the raw price. getProdImage builds an image address from
 * the internal picture name.
 */
package com.dalreno.xgate.bean.wishlist;

import android.text.TextUtils;

import com.dalreno.xgate.helper.CurrencyUtils;

import java.io.Serializable;

public class WishlistProduct implements Serializable {

    private String ProdID;
    private String ProdName;
    private String ProdLangName;
    private String ProdTypeID;
    private String ProdLineID;
    private String ProdGroupID;
    private String ProdCatgID;
    private String ProdBrandId;
    private String ProdBrandName;
    private String ProdBrandLangName;
    private String BrandURL;
    private String ProdIntPic;
    private String Img350;
    private String GroupFlag;
    private String Size;
    private String RRP;
    private String ShopPrice;
    private String OriginalShopPrice;
    private String PriceType;
    private String Save;
    private String OthProdCatgId;
    private String Rating;
    private String RateCount;

    public String getProdID() {
        return ProdID;
    }

    /**
     * Worked example: ProdBrandLangName empty, ProdBrandName "B" and ProdLangName "N" give "B N".
     * With both brand fields empty and ProdName "N", the result is " N" with a leading space,
     * because the separator is added whenever a product part is present. With all four fields
     * empty the result is "".
     */
    public String getDisplayProdName() {
        String displayName = "";
        if (TextUtils.isEmpty(ProdBrandLangName)) {
            if (!TextUtils.isEmpty(ProdBrandName)) {
                displayName = displayName.concat(ProdBrandName);
            }
        } else {
            displayName = displayName.concat(ProdBrandLangName);
        }

        if (TextUtils.isEmpty(ProdLangName)) {
            if (!TextUtils.isEmpty(ProdName)) {
                displayName = displayName.concat(" ").concat(ProdName);
            }
        } else {
            displayName = displayName.concat(" ").concat(ProdLangName);
        }
        return displayName;
    }

    public String getProdName() {
        return ProdName;
    }

    public String getProdLangName() {
        return ProdLangName;
    }

    public String getProdTypeID() {
        return ProdTypeID;
    }

    public String getProdLineID() {
        return ProdLineID;
    }

    public String getProdGroupID() {
        return ProdGroupID;
    }

    public String getProdCatgID() {
        return ProdCatgID;
    }

    public String getProdBrandId() {
        return ProdBrandId;
    }

    public String getProdBrandName() {
        return ProdBrandName;
    }

    public String getProdBrandLangName() {
        return ProdBrandLangName;
    }

    public String getBrandURL() {
        return BrandURL;
    }

    private String getProdIntPic() {
        return ProdIntPic;
    }

    private String getImg350() {
        return Img350;
    }

    public String getGroupFlag() {
        return GroupFlag;
    }

    public String getSize() {
        return Size;
    }

    public String getRRP() {
        return RRP;
    }

    public String getRRPWithUnit() {
        // String concatenation turns a null RRP into the text "null" after the symbol, and the
        // value is neither formatted nor validated.
        return CurrencyUtils.getYenSymbol() + RRP;
    }

    public String getShopPriceWithUnit() {
        return CurrencyUtils.getYenSymbol() + ShopPrice;
    }

    public String getOriginalShopPrice() {
        return OriginalShopPrice;
    }

    public String getPriceType() {
        return PriceType;
    }

    public String getSave() {
        return Save;
    }

    public String getOthProdCatgId() {
        return OthProdCatgId;
    }

    public String getRating() {
        return Rating;
    }

    public String getRateCount() {
        return RateCount;
    }

    public String getProdImage() {
        // Appends ProdIntPic to a fixed base path. ProdIntPic must be non-null, because
        // String.concat throws NullPointerException on a null argument.
        return "https://img.shop.example/images/products/250/".concat(getProdIntPic());
    }
}
