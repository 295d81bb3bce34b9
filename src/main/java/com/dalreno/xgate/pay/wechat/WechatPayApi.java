/*
 * Requests payment of one order through the server and hands the caller one result Uri. The reply
 * body, trimmed, is parsed as that Uri. On a failed request a fallback Uri is built from the order
 * number and the total instead, so onResult runs on both paths and the caller never sees an error.
 * getInstance ignores its Context argument.
 */
package com.dalreno.xgate.pay.wechat;

import android.content.Context;
import android.net.Uri;

import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.Map;

/**
 * 微信支付接口
 */

public class WechatPayApi {

  private static WechatPayApi instance;
  private WechatPayApi() {
  }

  public static synchronized WechatPayApi getInstance(Context context) {
    if (instance == null){
      instance = new WechatPayApi();
    }

    return instance;
  }

  /**
   * 微信支付订单。回复正文是支付结果链接 sbnchina://wechat/thankyou?...，
   * 请求失败时按未支付返回。
   * @param SOID 订单号
   * @param total 金额
   * @param dataEncryption 订单关联信息
   * @param email 用户邮箱
   */
  public void pay(final String SOID, String total, String dataEncryption, String email, final PayCallback callback) {
    // dataEncryption and email are percent-encoded, while SOID, total and the token are added as
    // given.
    Map<String, Object> params = new RequestParams()
            .addParam("SOID", SOID)
            .addParam("total", total)
            .addParam("dataEncryption", Uri.encode(dataEncryption))
            .addParam("email", Uri.encode(email))
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().requestWechatPay(params).enqueue(new BodyCallback<String>(String.class) {
      @Override
      public void onSuccess(int code, String result, String msg) {
        callback.onResult(Uri.parse(result.trim()));
      }

      @Override
      public void onError(int code, String msg) {
        callback.onResult(Uri.parse("sbnchina://wechat/thankyou?Region=CN&status=1&SOId=" + SOID + "&paymentTotal=" + total));
      }
    });
  }

  /**
   * 支付结果回调
   */
  public interface PayCallback {
    void onResult(Uri result);
  }
}
