package com.dalreno.xgate.bean;

public class ResetPasswordResponse {

    /**
     * 密码修改结果
     * ResponseMsg String error msg when failed
     * ResponseCode String "S":Success; "F":Failed
     * ResponseTitle String  title
     * {"ResponseMsg":,"ResponseCode":"S","ResponseTitle":"密码修改成功"}
     * {"ResponseMsg":"ERROR: 2 Customer does not Exist, chg default pwd","ResponseCode":"F","ResponseTitle":"密码修改失败"}
     */

    private String responseMsg = "";
    /**
     * Starts as an empty string rather than null; an empty code matches neither "S" nor "F".
     */
    private String responseCode = "";
    private String responseTitle = "";

    public String getResponseCode() {
        return responseCode;
    }


    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResponseTitle() {
        return responseTitle;
    }
}
