package com.dalreno.xgate.helper2;

import com.dalreno.xgate.preference.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Attribution of the app's users: the cookies that partner deep links leave (kept in the
 * AppPrefs cookie map), the referral entries and the notification id that opened the app.
 */
public class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    /**
     * Key of the referral campaign entry in expiryCache.
     */
    public static String cookieKey = "referral";
    /**
     * In memory only, so entries last while the process lives.
     */
    public static final Map<String, ExpiringEntry> expiryCache = new HashMap<>();

    private String nid;

    public void setNid(String nid) {
        this.nid = nid;
    }

    /**
     * The landSMZDM link: the partner "smzdm" with its feedback value.
     */
    public void saveFeedbackCookie(String feedback) {
        saveCookie("feedback", feedback);
        saveCookie("publisher", "smzdm");
    }

    /**
     * The landingPage link with campaign CoCoFan.
     */
    public void saveCoCoFanCookie() {
        saveCookie("publisher", "CoCoFan");
    }

    /**
     * Sent with each order: the referral campaign while its entry has not expired, otherwise the
     * partner of the last saved cookie, otherwise "".
     */
    public String getPublisher() {
        ExpiringEntry referral = expiryCache.get(cookieKey);
        if (referral != null && referral.expirationTime > System.currentTimeMillis()) {
            return referral.id;
        }
        return getCookies().optString("publisher");
    }

    private JSONObject getCookies() {
        try {
            return new JSONObject(AppPrefs.Session.getCookieMap());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void saveCookie(String name, String value) {
        try {
            AppPrefs.Session.setCookieMap(getCookies().put(name, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class ExpiringEntry {
        public final String id;
        public final long creationTime;
        public final long expirationTime;

        public ExpiringEntry(String id, long creationTime, long expirationTime) {
            this.id = id;
            this.creationTime = creationTime;
            this.expirationTime = expirationTime;
        }
    }
}
