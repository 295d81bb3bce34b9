package com.dalreno.xgate.bean.user;

/**
 * Response of the social info update.
 */
public class SignUpWrap {

    private String ResponseCode;

    public String getResponseCode() {
        return ResponseCode;
    }
}
