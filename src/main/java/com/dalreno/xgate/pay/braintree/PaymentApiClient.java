/*
 * Client for two server calls of the card-payment provider: fetchClientToken gets the client
 * token, and checkout pays an order with a nonce. Both send the locally stored token and read the
 * reply body as a String. checkout never reports an error to its caller: a failed request is
 * turned into a result Uri built from the order number, so PayCallback.onResult receives one Uri
 * on every outcome.
 */
package com.dalreno.xgate.pay.braintree;

import android.net.Uri;

import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.Map;

/**
 * 贝宝(Braintree)支付接口
 */

public class PaymentApiClient {

  private static PaymentApiClient instance;
  private PaymentApiClient() {
  }

  public static synchronized PaymentApiClient getInstance() {
    if (instance == null){
      instance = new PaymentApiClient();
    }

    return instance;
  }

  /**
   * 获取 Braintree 客户端token（回复正文即token）
   */
  public void fetchClientToken(final TokenCallback callback) {
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().generatePaypalToken(params).enqueue(new BodyCallback<String>(String.class) {
      @Override
      public void onSuccess(int code, String token, String msg) {
        callback.onSuccess(token);
      }

      @Override
      public void onError(int code, String msg) {
        callback.onError(msg);
      }
    });
  }

  /**
   * 用 nonce 支付订单。回复正文是支付结果链接 sbnchina://paypal/thankyou?...，
   * 请求失败时按未支付返回。
   * @param nonce Braintree 支付 nonce
   * @param SOID 订单号
   */
  public void checkout(String nonce, final String SOID, final PayCallback callback) {
    // The nonce is percent-encoded before it goes into the map, while SOID and the token are
    // passed as they are.
    Map<String, Object> params = new RequestParams()
            .addParam("nonce", Uri.encode(nonce))
            .addParam("SOID", SOID)
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().requestPaypal(params).enqueue(new BodyCallback<String>(String.class) {
      @Override
      public void onSuccess(int code, String result, String msg) {
        // The body is trimmed first because surrounding whitespace or a trailing newline would
        // otherwise become part of the parsed Uri.
        callback.onResult(Uri.parse(result.trim()));
      }

      @Override
      public void onError(int code, String msg) {
        callback.onResult(Uri.parse("sbnchina://paypal/thankyou?Region=CN&status=1&SOId=" + SOID));
      }
    });
  }

  public interface TokenCallback {
    void onSuccess(String token);
    void onError(String errorMessage);
  }

  /**
   * 支付结果回调
   */
  public interface PayCallback {
    void onResult(Uri result);
  }
}
