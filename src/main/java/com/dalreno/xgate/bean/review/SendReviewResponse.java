package com.dalreno.xgate.bean.review;

/**
 * Answer to a submitted review; ResponseCode "0" means accepted.
 */
public class SendReviewResponse {

    private String ResponseCode;
    private String ResponseMsg;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }
}
