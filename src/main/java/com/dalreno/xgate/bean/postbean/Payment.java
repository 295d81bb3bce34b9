package com.dalreno.xgate.bean.postbean;

import java.io.Serializable;

/**
 * Payment part of the create-order post.
 */
public class Payment implements Serializable {

    private String PayType;

    public Payment(String payType) {
        PayType = payType;
    }
}
