/*
 * Builds the social sign-up body field by field through setters alone, and nothing is read back
 * inside the class. A value that is never set keeps its default: null for text and the list, 0 for
 * OpenIdType and Gender.
 */
package com.dalreno.xgate.bean.postbean;

import com.dalreno.xgate.bean.user.SocialInfoItem;

import java.util.List;

/**
 * Body of the social sign-up post.
 */
public class CreateAccountPost {

    private String OpenId;
    private int OpenIdType;
    private String DeviceId;
    private String Mobile;
    private String DisplayName;
    private String HeadImageURL;
    private int Gender;
    /**
     * The profile items are stored as the given list reference, so a later change to that list
     * also changes this body.
     */
    private List<SocialInfoItem> InfoItems;

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public void setOpenIdType(int openIdType) {
        OpenIdType = openIdType;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setHeadImageURL(String headImageURL) {
        HeadImageURL = headImageURL;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setInfoItems(List<SocialInfoItem> infoItems) {
        InfoItems = infoItems;
    }
}
