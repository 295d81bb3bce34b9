package com.dalreno.xgate.bean.eva;

import java.util.List;

/**
 * Review list response: the reviews of a product and their total count.
 */
public class EvaWrap {

    private List<Eva> Products;
    private String Total;

    public List<Eva> getProducts() {
        return Products;
    }

    public String getTotal() {
        return Total;
    }
}
