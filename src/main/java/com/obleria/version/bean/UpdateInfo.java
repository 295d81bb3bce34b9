/*
 * Holds the fields of an update description that Gson fills from JSON, as UpdateRequester does.
 * Only appName has a setter; every other field is set only by parsing.
 */
package com.obleria.version.bean;

/**
 * The fields of version.json.
 */
public class UpdateInfo {
    private String appName;
    private String versionName;
    /**
     * Kept as the string it arrives as; getVersionCodeInt converts it on each call.
     */
    private String versionCode;
    private String apkUrl;
    private String changeLog;
    private String size;
    private boolean force;
    private boolean autoInstall;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Integer.parseInt throws NumberFormatException when versionCode is null, empty or not a
     * decimal integer: "12" gives 12, but "1.2" throws.
     */
    public int getVersionCodeInt() {
        return Integer.parseInt(versionCode);
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getSize() {
        return size;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}
