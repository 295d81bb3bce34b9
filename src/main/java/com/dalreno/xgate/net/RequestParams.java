/*
 * Collects request parameters in insertion order for the @QueryMap calls, and serializes objects
 * to JSON request bodies with Gson.
 */
package com.dalreno.xgate.net;

import com.google.gson.Gson;
import com.obleria.common.util.StringUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParams {
    private Map<String, Object> params = new LinkedHashMap<>();

    public RequestParams addParam(String key, Object value) {
        // Null values and values that StringUtils.isEmptyValue(value, false) rejects are skipped,
        // so that key is not sent at all.
        if (value != null && !StringUtils.isEmptyValue(value, false)) {
            params.put(key, value);
        }
        return this;
    }

    public RequestParams addParams(Map<String, Object> params) {
        // Entries are copied without that filter, and any existing key is overwritten.
        this.params.putAll(params);
        return this;
    }

    public Map<String, Object> getParams() {
        // Returns the live map, so later addParam calls change what the caller holds.
        return params;
    }

    public static RequestBody toJsonBody(Object object) {
        MediaType jsonType = MediaType.parse("application/json;charset=UTF-8");
        Gson gson = new Gson();
        String string = GsonInstrumentation.toJson(gson, object);

        return RequestBody.create(jsonType, string);
    }
}
