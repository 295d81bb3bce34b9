/*
 * Read-only holder for a promo grid's title, landing page address and products.
 */
package com.dalreno.xgate.bean.specialpromo;

import com.dalreno.xgate.bean.product.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainPromosGrid implements Serializable {
    private List<Product> Prods;
    private String Title;
    private String LandingPageURL;

    public List<Product> getProds() {
        // Returns a new empty list when unset, so additions to it are not kept.
        return Prods == null ? new ArrayList<Product>() : Prods;
    }

    public String getTitle() {
        return Title;
    }

    public String getLandingPageURL() {
        return LandingPageURL;
    }
}
