package com.obleria.common.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * Decoded query parameters in URL order (first value of a repeated name).
     */
    public static Map<String, String> parseQueryParams(String url) {
        Uri uri = Uri.parse(url);
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * Sets key=value in the query, dropping any earlier value of key.
     */
    public static String addOrReplaceQueryParam(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) continue;
            for (String v : uri.getQueryParameters(name)) builder.appendQueryParameter(name, v);
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }
}
