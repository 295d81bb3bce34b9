/*
 * Wraps the wishlist product list; getProds may return null when unset.
 */
package com.dalreno.xgate.bean.wishlist;

import java.util.ArrayList;

public class WishlistResponse {
    private ArrayList<WishlistProduct> Prods;

    public ArrayList<WishlistProduct> getProds() {
        return Prods;
    }
}
