/*
 * Read-only holder for a popup grid's products, top image address, landing page address, and
 * button text and background colours.
 */
package com.dalreno.xgate.bean.specialpromo;

import com.dalreno.xgate.bean.product.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupGrid implements Serializable {
    private List<Product> Prods;
    private String TopImgURL;
    private String LandingPageURL;
    private String BtnTextColor;
    private String BtnBgColor;

    public List<Product> getProds() {
        // A null list comes back as a new empty list, so callers can iterate without a null check.
        return Prods == null ? new ArrayList<Product>() : Prods;
    }

    public String getTopImgURL() {
        return TopImgURL;
    }

    public String getLandingPageURL() {
        return LandingPageURL;
    }

    public String getBtnTextColor() {
        return BtnTextColor;
    }

    public String getBtnBgColor() {
        return BtnBgColor;
    }
}
