/*
 * Rewrites every outgoing OkHttp request so it carries the SecretKey, Authorization and
 * api-version headers, and adds the query parameter region=cn unless a parameter named region, in
 * any letter case, is already there; the rebuilt request is then passed on down the chain.
 */
package com.dalreno.xgate.net.interceptor;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口header通用配置，缺少region参数时补上region=cn
 */

public class ApiHeaderInterceptor implements Interceptor {

  private String SecretKey = "YOUR_SECRET_KEY";
  private String Authorization = "YOUR_AUTHORIZATION_TOKEN";
  private String apiVersion = "1.0.0";

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();

    Set<String> queryParams = originalRequest.url().queryParameterNames();
    boolean shouldAddQueryParam = true;
    if (queryParams != null) {
      for (String key : queryParams) {
        // The match ignores case, so an existing REGION=us also keeps the default from being
        // added.
        if (key.equalsIgnoreCase("region")) {
          shouldAddQueryParam = false;
          break;
        }
      }
    }
    HttpUrl url = shouldAddQueryParam ?
            originalRequest.url().newBuilder().addQueryParameter("region", "cn").build() :
            originalRequest.url().newBuilder().build();

    // header() replaces any value already set under the same name, so these three values override
    // whatever the caller put there.
    Request.Builder reqBuilder = originalRequest.newBuilder()
            .header("SecretKey", SecretKey)
            .header("Authorization", Authorization)
            .header("api-version", apiVersion)
            .url(url);
    Request request = reqBuilder.build();
    return chain.proceed(request);
  }
}
