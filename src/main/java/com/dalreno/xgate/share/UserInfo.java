/*
 * A serializable record of a third-party account: the platform name, open id, icon, name, gender
 * and union id. The platform name becomes a numeric id through ClientInfo.getPlatformId. That id
 * and the union id decide isUnionBound, and the raw gender string is turned into a number for
 * getGenderCode.
 */
package com.dalreno.xgate.share;

import com.dalreno.xgate.net.ClientInfo;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String platform;
    private String openId;
    private String userIcon;
    private String userName;
    private String userGender;
    private String unionId;

    /**
     * These are instance fields, not static ones; isUnionBound compares the platform id against
     * TYPE_ONE and TYPE_THREE.
     */
    public final int TYPE_ONE = 1;
    public final int TYPE_TWO = 2;
    public final int TYPE_THREE = 3;

    /**
     * A null or unknown platform name gets whatever ClientInfo.getPlatformId returns for it.
     */
    public int getPlatformType() {
        return ClientInfo.getPlatformId(platform);
    }

    /**
     * 男1 女0
     *
     * @return
     */
    public int getGenderCode() {
        // Only the exact lowercase "m" gives 1. Null, "f" and "M" all give 0.
        return "m".equals(userGender) ? 1 : 0;
    }

    /**
     * A null or empty unionId gives false when the platform id is TYPE_ONE or TYPE_THREE. For other
     * platforms the && short-circuits and unionId is never read.
     */
    public boolean isUnionBound() {
        return (ClientInfo.getPlatformId(platform) == TYPE_ONE || ClientInfo.getPlatformId(platform) == TYPE_THREE)
                && unionId != null && !unionId.isEmpty();
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    @Override
    public String toString() {
        // The output leaves out platform and unionId.
        return "UserInfo{" +
                "openId='" + openId + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", userGender='" + userGender + '\'' +
                '}';
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
