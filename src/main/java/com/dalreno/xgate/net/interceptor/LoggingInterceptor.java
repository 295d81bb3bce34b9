/*
 * Logs each HTTP request and its response through LogUtil, tagging both entries with the same
 * random integer id so that interleaved calls can be matched. The request body is copied into a
 * local buffer and decoded before the call proceeds. The response body is fully buffered and
 * decoded from a clone, so the caller can still read it. Time is measured around chain.proceed,
 * and the response text is split into pieces of at most 3000 characters: the first piece goes out
 * with the summary and the rest as separate log lines.
 */
package com.dalreno.xgate.net.interceptor;

import com.obleria.common.util.LogUtil;
import com.obleria.common.util.UrlUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络请求日志拦截器
 */

public class LoggingInterceptor implements Interceptor {
  private final Charset UTF8 = Charset.forName("UTF-8");
  private Random random = new Random();

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    RequestBody requestBody = request.body();
    String rBody = null;
    if (requestBody != null) {
      Buffer buffer = new Buffer();
      // writeTo only copies the body into the local buffer; the request sent on is the same
      // object.
      requestBody.writeTo(buffer);

      Charset charset = UTF8;
      MediaType contentType = requestBody.contentType();
      if (contentType != null) {
        // charset() falls back to UTF8 when the content type names no charset.
        charset = contentType.charset(UTF8);
      }

      rBody = buffer.readString(charset);
    }

    Map<String, String> map = UrlUtils.parseQueryParams(request.url().toString());
    String query = "";
    // Each map entry becomes one key:value line, e.g. entries a=1 and b=2 give "a:1\na:2"-style
    // lines "a:1\n" then "b:2\n"; an empty map leaves the section blank.
    for (Map.Entry<String, String> param : map.entrySet()){
      query = query + param.getKey() + ":" + param.getValue() + "\n";
    }

    // Any int, including a negative one; it is reused in the response entry to pair the two logs.
    String id = String.valueOf(random.nextInt());

    LogUtil.log(String.format("[%s]发送请求 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n" +
                    "【method】：%s\n" +
                    "【url】：%s\n" +
                    "【get参数】：\n%s" +
                    "【headers】:\n%s" +
                    "【body】：%s",
            id,
            request.method(),
            request.url(),
            query,
            request.headers(),
            rBody));

    long startNs = System.nanoTime();
    Response response = chain.proceed(request);
    // Covers the network call plus every interceptor further down the chain.
    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

    ResponseBody responseBody = response.body();
    String rbBody = null;
    if (responseBody != null) {
      BufferedSource source = responseBody.source();
      source.request(Long.MAX_VALUE); // Buffer the entire body.
      Buffer buffer = source.buffer();

      Charset charset = UTF8;
      MediaType contentType = responseBody.contentType();
      if (contentType != null) {
        // An unsupported charset is only printed, and decoding continues with UTF8.
        try {
          charset = contentType.charset(UTF8);
        } catch (UnsupportedCharsetException e) {
          e.printStackTrace();
        }
      }

      // Reading from a clone leaves the source buffer untouched, so whoever consumes
      // response.body() later still gets the full content.
      rbBody = buffer.clone().readString(charset);
    }

    // 切分响应内容
    List<String> body = splitLongMessage(rbBody);

    String text = String.format("[%s]收到响应 (%s) %ss <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\n" +
                    "【msg】：%s\n" +
                    "【请求url】：%s\n" +
                    "【请求body】：%s\n" +
                    "【响应body】：\n%s",
            id,
            response.code(),
            tookMs,
            response.message(),
            response.request().url(),
            rBody,
            body.get(0));

    LogUtil.log(text);
    // Pieces after the first are logged alone, without the id or the summary.
    for (int i = 1; i < body.size(); i++) {
      LogUtil.log(body.get(i));
    }
    return response;
  }

  // 支持切分长文本，每段3000个字符
  private static final int MAX_STRING_LENGTH = 3000;
  /**
   * Cuts the message into consecutive chunks of MAX_STRING_LENGTH characters, e.g. 7000 characters
   * gives 3000, 3000 and 1000. A message of 3000 or fewer characters yields one element, so
   * callers can read get(0) without a size check.
   */
  private static List<String> splitLongMessage(String message) {
    List<String> result = new ArrayList<>();
    while (message.length() > MAX_STRING_LENGTH) {
      String item = message.substring(0, MAX_STRING_LENGTH);
      result.add(item);
      message = message.substring(MAX_STRING_LENGTH);
    }
    result.add(message);
    return result;
  }
}
