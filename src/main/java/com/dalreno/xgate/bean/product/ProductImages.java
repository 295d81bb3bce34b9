/*
 * Holds one image URL of a product, set only through the package-private constructor or left null
 * by the public no-argument one.
 */
package com.dalreno.xgate.bean.product;

import java.io.Serializable;

/**
 * Image URLs of a product.
 */
public class ProductImages implements Serializable {

    private String Img350Src;

    public ProductImages() {
    }

    ProductImages(String img350Src) {
        Img350Src = img350Src;
    }

    public String getImg350Src() {
        return Img350Src;
    }
}
