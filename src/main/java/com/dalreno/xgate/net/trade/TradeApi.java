/*
 * Sends the two user-profile requests through NetApi's default API on a lazily created singleton:
 * login by account id and token, and a profile update. Each builds its parameter map with
 * RequestParams and enqueues the call with a UserCallback. UserCallback forwards the parsed User,
 * status and message to the caller's TradeCallback. updateProfile takes the account id and token
 * from the stored session rather than from its arguments. It formats a birthday as yyyy-MM-dd with
 * Locale.US so the digits don't depend on the device language, and a null birthday is sent as a
 * null value.
 */
package com.dalreno.xgate.net.trade;

import android.content.Context;
import android.net.Uri;

import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 用户登录与资料
 */

public class TradeApi {

  private static TradeApi instance;
  private TradeApi() {
  }

  /**
   * Synchronized so that two threads calling at once cannot each see null and create separate
   * instances.
   */
  public static synchronized TradeApi getInstance() {
    if (instance == null){
      instance = new TradeApi();
    }

    return instance;
  }

  /**
   * 登录：用账号ID和token取得用户资料
   * @param account 账号ID
   * @param token token
   * @param callback 回调
   */
  public void login(String account, String token, final TradeCallback<User> callback) {
    Map<String, Object> params = new RequestParams()
            .addParam("accountID", account)
            .addParam("token", token)
            .getParams();

    NetApi.getDefaultApi().getUserProfile(params).enqueue(new UserCallback(callback));
  }

  /**
   * 修改用户资料
   * @param context 调用的页面
   * @param nick 昵称
   * @param surname 姓名
   * @param gender "1" 男, "0" 女, "" 未设置
   * @param birthday 生日，为空时不修改
   * @param callback 回调
   */
  public void updateProfile(Context context, String nick, String surname, String gender, Date birthday,
                            final TradeCallback<User> callback) {
    // The map is sent encoded, so the free-text values are percent-encoded here.
    Map<String, Object> params = new RequestParams()
            .addParam("accountID", AppPrefs.Session.getToken().getAccountID())
            .addParam("token", AppPrefs.Session.getToken().getToken())
            .addParam("nickname", Uri.encode(nick))
            .addParam("surname", Uri.encode(surname))
            .addParam("gender", gender)
            .addParam("birthday", birthday == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday))
            .getParams();

    NetApi.getDefaultApi().updateUserProfile(params).enqueue(new UserCallback(callback));
  }

  /**
   * Adapter between the network layer's envelope callback and TradeCallback. User.class is the
   * type passed to EnvelopeCallback for the data, and both outcomes go to the wrapped callback
   * unchanged.
   */
  private static class UserCallback extends EnvelopeCallback<User> {
    private final TradeCallback<User> callback;

    UserCallback(TradeCallback<User> callback) {
      super(User.class);
      this.callback = callback;
    }

    @Override
    public void onSuccess(int code, User data, String msg) {
      callback.onSuccess(code, data, msg);
    }

    @Override
    public void onError(int code, String msg) {
      callback.onError(code, msg);
    }
  }

  /**
   * 请求回调
   */
  public interface TradeCallback<T> {
    void onSuccess(int status, T data, String msg);
    void onError(int status, String msg);
  }
}
