package com.dalreno.xgate.bean.user;

/**
 * Social profile entry sent on sign-up: the union id of the bound platform.
 */
public class SocialInfoItem {

    private String UnionId;

    public SocialInfoItem(String unionId) {
        UnionId = unionId;
    }
}
