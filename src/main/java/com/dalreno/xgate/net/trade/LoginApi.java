/*
 * Signs the user in again from a saved account id and token through the refreshToken request, and
 * hands the parsed User, code and message to a LoginCallback unchanged. This class stores nothing
 * from the reply, so any saving of the returned user or token happens in the callback's code.
 */
package com.dalreno.xgate.net.trade;

import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.Map;

/**
 * 启动时用已保存的token自动登录
 */

public class LoginApi {

  private static LoginApi instance;
  private LoginApi() {
  }

  /**
   * Created on first use; synchronized so concurrent first calls share one instance.
   */
  public static synchronized LoginApi getInstance() {
    if (instance == null){
      instance = new LoginApi();
    }

    return instance;
  }

  /**
   * 用账号ID和token登录，服务器同时为token续期
   * @param accountId 账号ID
   * @param token 已保存的token
   * @param callback 回调
   */
  public void login(String accountId, String token, final LoginCallback callback) {
    // Only these two values are sent; unlike the address calls, the token comes from the caller
    // rather than Token.getLocalToken().
    Map<String, Object> params = new RequestParams()
            .addParam("accountID", accountId)
            .addParam("token", token)
            .getParams();

    // The envelope parses the reply data as a single User.
    NetApi.getDefaultApi().refreshToken(params).enqueue(new EnvelopeCallback<User>(User.class) {
      @Override
      public void onSuccess(int code, User data, String msg) {
        callback.onSuccess(code, data, msg);
      }

      @Override
      public void onError(int code, String msg) {
        // Both the code and the message reach the caller, so it can tell failure cases apart by
        // code.
        callback.onError(code, msg);
      }
    });
  }

  /**
   * 登录回调
   */
  public interface LoginCallback {
    void onSuccess(int code, User data, String message);
    void onError(int code, String message);
  }
}
