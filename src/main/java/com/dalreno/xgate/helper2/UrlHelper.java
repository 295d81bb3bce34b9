/*
 * Builds site URLs against a base that NetApi can override, and parses URL query strings into
 * ordered maps. getBaseUrl picks the base on every call, so a change in NetApi's custom base takes
 * effect on the next call. joinPaths glues the pieces with a single slash at each join.
 */
package com.dalreno.xgate.helper2;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dalreno.xgate.net.NetApi;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlHelper {
    public static final UrlHelper INSTANCE = new UrlHelper();

    private final String baseUrl = "https://www.shop.example/";

    public UrlHelper() {
    }

    /**
     * An empty or null custom base falls back to the fixed default.
     */
    private String getBaseUrl() {
        String base = NetApi.getCustomBaseUrl();
        if (TextUtils.isEmpty(base)) {
            return baseUrl;
        }
        return base;
    }

    public String getFaqUrl() {
        return joinPaths(getBaseUrl(), "/m/mfaq.aspx?region=cn#bp");
    }

    public String getConditionUrl() {
        return joinPaths(getBaseUrl(), "/m/mcondition.aspx?region=cn");
    }

    public String resolveUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return joinPaths(getBaseUrl(), "/zh-hans-cn/", url);
    }

    /**
     * Null pieces are skipped and the first non-null one is taken as is. At each later join one
     * slash is dropped when both sides have one, one is added when neither does, and the piece is
     * appended unchanged otherwise; "//" inside a piece stays.
     */
    private String joinPaths(String... paths) {
        StringBuilder sb = new StringBuilder();

        for (String path : paths) {
            if (path != null) {
                if (sb.length() == 0) {
                    sb = new StringBuilder(path);
                } else {
                    boolean endWithDiv = sb.toString().endsWith("/");
                    boolean startWithDiv = path.startsWith("/");
                    if (endWithDiv && startWithDiv) {
                        sb.append(path.substring(1));
                    } else if ((!endWithDiv) && (!startWithDiv)) {
                        sb.append("/").append(path);
                    } else {
                        sb.append(path);
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns an empty map for null, invalid or query-less URLs. Pairs split at the first "=", and
     * a pair without "=" maps its key to "". Keys and values are UTF-8 decoded, with "+" becoming
     * a space.
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null || !URLUtil.isValidUrl(url)) {
            return params;
        }
        try {
            URL urlObject = new URL(url);

            String query = urlObject.getQuery();
            if (query == null) {
                return params;
            }
            String[] pairs = query.split("&");

            for (String pair : pairs) {
                if (pair.isEmpty()) {
                    continue;
                }
                int idx = pair.indexOf("=");
                // A pair with a bad percent escape makes decode throw IllegalArgumentException;
                // only that pair is skipped and parsing goes on.
                try {
                    // A repeated key keeps its last value, at the position of its first
                    // occurrence, as LinkedHashMap does on re-insertion.
                    params.put(
                            URLDecoder.decode(idx < 0 ? pair : pair.substring(0, idx), "UTF-8"),
                            URLDecoder.decode(idx < 0 ? "" : pair.substring(idx + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }

            }
        } catch (MalformedURLException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return params;
    }

}
