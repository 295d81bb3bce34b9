/*
 * Wraps a product list response; getProductList returns null when the list was never set.
 */
package com.dalreno.xgate.bean.product;

import java.util.List;

/**
 * Product list response.
 */
public class ProductWrap {

    private List<Product> ProductList;

    public List<Product> getProductList() {
        return ProductList;
    }
}
