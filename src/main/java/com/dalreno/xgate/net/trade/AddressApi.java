/*
 * Sends address-book requests through NetApi's default service and turns the enveloped replies
 * into plain callbacks. Every request carries the stored token from Token.getLocalToken(). The
 * list call parses the reply data as List<Address>. Save, delete and set-default share
 * SaveCallback, which drops the reply data and reports only success or the error message. Calls go
 * out asynchronously through Retrofit's enqueue, so callbacks arrive later rather than inside
 * these methods.
 */
package com.dalreno.xgate.net.trade;

import android.net.Uri;
import android.text.TextUtils;

import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 地址簿管理
 */

public class AddressApi {

  private static AddressApi instance;
  private AddressApi() {
  }

  /**
   * Created on first use; synchronized so concurrent first calls cannot make two instances.
   */
  public static synchronized AddressApi getInstance() {
    if (instance == null){
      instance = new AddressApi();
    }

    return instance;
  }

  /**
   * 获取地址列表
   * @param loaded 每个调用都传 true；列表总是从服务器取得
   * @param callback 回调
   */
  public void loadAddressList(boolean loaded, final AddressListCallback callback) {
    // The loaded flag is never read, so the request is the same whatever it is.
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .getParams();

    // The anonymous TypeToken keeps the full List<Address> type at runtime so the envelope can
    // parse list elements as Address; a raw List.class would lose the element type.
    NetApi.getDefaultApi().getAddressBook(params).enqueue(new EnvelopeCallback<List<Address>>(new TypeToken<List<Address>>(){}.getType()) {
      @Override
      public void onSuccess(int code, List<Address> data, String msg) {
        callback.onSuccess(data);
      }

      @Override
      public void onError(int code, String msg) {
        callback.onError(msg);
      }
    });
  }

  /**
   * 获取地址列表（结算页取默认地址用）
   * @param silent 每个调用都传 true；同 loadAddressList
   */
  public void getAddressList(boolean silent, AddressListCallback callback) {
    // Passes silent on unchanged; like loaded, it has no effect on the request.
    loadAddressList(silent, callback);
  }

  /**
   * 新增或修改地址
   * @param refId 地址ID，新地址为空
   * @param create 为 true 且 refId 为空时新增，否则修改 refId 的地址
   * @param refCode 邮编
   * @param street 街道地址
   */
  public void saveAddress(String refId, boolean create, String name, String phone, String province, String city,
                          String district, String refCode, String street, boolean isDefault, AddressSaveCallback callback) {
    // The map is sent encoded, so the free-text values are percent-encoded here.
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .addParam("AddressID", refId)
            .addParam("AddressNickName", Uri.encode(name))
            .addParam("Tel", Uri.encode(phone))
            .addParam("Province", Uri.encode(province))
            .addParam("City", Uri.encode(city))
            .addParam("District", Uri.encode(district))
            .addParam("RefCode", Uri.encode(refCode))
            .addParam("Address", Uri.encode(street))
            .addParam("IsDefault", isDefault ? "1" : "0")
            .getParams();

    // TextUtils.isEmpty counts null as empty. For example, create true with refId "" calls
    // addAddress; create true with refId "42" calls updateAddress; create false always calls
    // updateAddress, whatever refId holds.
    Call<ResponseBody> call = create && TextUtils.isEmpty(refId)
            ? NetApi.getDefaultApi().addAddress(params)
            : NetApi.getDefaultApi().updateAddress(params);
    call.enqueue(new SaveCallback(callback));
  }

  /**
   * 删除地址
   */
  public void deleteAddress(String addressId, AddressSaveCallback callback) {
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .addParam("AddressID", addressId)
            .getParams();

    // Sends only the token and the id; the same SaveCallback path reports the result.
    NetApi.getDefaultApi().deleteAddress(params).enqueue(new SaveCallback(callback));
  }

  /**
   * 设置或取消默认地址
   * @param defaultAddress true 设为默认，false 取消默认
   */
  public void setDefaultAddress(boolean defaultAddress, String addressId, AddressSaveCallback callback) {
    // Goes through listAddressBook, with the action parameter marking this as a set-default
    // request; IsDefault uses the same "1"/"0" form as saveAddress.
    Map<String, Object> params = new RequestParams()
            .addParam("action", "setdefault")
            .addParam("token", Token.getLocalToken())
            .addParam("AddressID", addressId)
            .addParam("IsDefault", defaultAddress ? "1" : "0")
            .getParams();

    NetApi.getDefaultApi().listAddressBook(params).enqueue(new SaveCallback(callback));
  }

  /**
   * One instance per request, holding the caller's callback until the reply arrives; the data is
   * parsed as String but never handed on.
   */
  private static class SaveCallback extends EnvelopeCallback<String> {
    private final AddressSaveCallback callback;

    SaveCallback(AddressSaveCallback callback) {
      super(String.class);
      this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String data, String msg) {
      // The reply's data and message are dropped; the caller only learns of success.
      callback.onSuccess();
    }

    @Override
    public void onError(int code, String msg) {
      // Only the message is passed on; the error code is lost at this point.
      callback.onError(msg);
    }
  }

  /**
   * 地址列表回调
   */
  public interface AddressListCallback {
    void onSuccess(List<Address> addressList);
    void onError(String msg);
  }

  /**
   * 地址保存/删除回调
   */
  public interface AddressSaveCallback {
    void onSuccess();
    void onError(String msg);
  }
}
