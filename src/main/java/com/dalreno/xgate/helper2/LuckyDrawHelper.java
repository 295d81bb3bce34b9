/*
 * Builds and shares lucky-draw page URLs. buildLuckyDrawUrl stamps the session account id, encoded
 * by AccountIdEncoder, onto a base URL as the appId query parameter. shareLuckyDraw renames that
 * parameter to parentAppId before sharing, so the shared link carries the sharer's id under a
 * different key.
 */
package com.dalreno.xgate.helper2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obleria.common.util.UrlUtils;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.share.ShareDialog;

public class LuckyDrawHelper {
    private static final String HOST = "luckydraw.example";
    private static final String TAG = "luckydraw";

    /**
     * A plain substring test: any URL containing the host text anywhere matches, including in its
     * path or query.
     */
    public static boolean isLuckyDrawUrl(String url) {
        return url.contains(HOST);
    }

    public static String buildLuckyDrawUrl(String baseUrl) {
        // A non-empty session token is required; the account id comes from the token first and
        // from the stored user when the token gives none.
        if (!TextUtils.isEmpty(AppPrefs.Session.getToken().getToken())) {
            String accountId = "";
            if (AppPrefs.Session.getToken() != null) {
                accountId = AppPrefs.Session.getToken().getAccountID();
            }
            if (TextUtils.isEmpty(accountId) && AppPrefs.Session.getUser() != null) {
                accountId = AppPrefs.Session.getUser().getAccountID();
            }
            if (!TextUtils.isEmpty(accountId)) {
                baseUrl = UrlUtils.addOrReplaceQueryParam(baseUrl, "appId",
                        AccountIdEncoder.getInstance().encode(accountId));
                return baseUrl;
            } else {
                Log.e(TAG, "no account id");
            }
        }
        // Reached both with no token and with a token but no account id; in either case the empty
        // string is returned.
        Log.e(TAG, "no account token");
        return "";
    }

    public static boolean isLuckyDrawLink(String url) {
        return url.contains(HOST);
    }

    public static void shareLuckyDraw(Context context, String url) {
        // Only a parameter that directly follows "?" is renamed; an appId preceded by "&" stays as
        // it is.
        url = url.replace("?appId", "?parentAppId");
        String title = "好物商城大抽奖";
        String desc = "我正在参加“双11礼上礼幸运大转盘”活动，邀请你一起抽奖赢礼物，顺便助我抽大奖，让我们一起做好物商城的锦鲤吧！";
        String icon = "https://cdn.shop.example/images/common/Wheel_Carnival061120_350.jpeg";
        Log.e("luckyDraw", url);
        new ShareDialog(context).setShareContent(title, url, desc, icon).showWechatOnly();
    }
}
