package com.dalreno.xgate.bean.postbean;

/**
 * Body of the post that links a social account to the logged-in account.
 */
public class AccountSocialInfoPost {

    private String OpenId;
    private int OpenIdType;
    private String UnionId;

    public AccountSocialInfoPost(String openId, int openIdType, String unionId) {
        OpenId = openId;
        OpenIdType = openIdType;
        UnionId = unionId;
    }
}
