/*
 * Carries a version-check result: an upgrade state code, the version number, two download URLs, a
 * notice, an API URL and a flag. UpgradeState, URL, VersionNumber and Notice have setters, while
 * SecureURL, APIURL and the flag only have getters.
 */
package com.dalreno.xgate.bean;

public class VersionResponse {

    /**
     * Upgrade state codes: "0" no upgrade needed, "1" forced, "2" optional; being strings, they
     * must be compared with equals.
     */
    public static final String NO_NEED_UPGRADE = "0";
    public static final String FORCE_UPGRADE = "1";
    public static final String OPTIONAL_UPGRADE = "2";

    private String UpgradeState;
    private String VersionNumber;

    /**
     * 免费升级网址(国内)
     */
    private String URL;

    /**
     * 收费升级网址(国外)
     */
    private String SecureURL;

    /**
     * 最新版本的公告信息
     */
    private String Notice;

    /**
     * API url 地址
     */
    private String APIURL;

    private boolean isCNBubble;


    public String getUpgradeState() {
        return UpgradeState;
    }

    public void setUpgradeState(String upgradeState) {
        UpgradeState = upgradeState;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        VersionNumber = versionNumber;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public String getSecureURL() {
        return SecureURL;
    }

    public String getAPIURL() {
        return APIURL;
    }
    /**
     * Boxes the primitive flag, so the result is never null and is false unless set.
     */
    public Boolean getIsCNBubble(){
        return isCNBubble;
    }
}
