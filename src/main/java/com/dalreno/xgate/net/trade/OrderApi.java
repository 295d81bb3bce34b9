/*
 * Singleton that loads the order list and single order details through NetApi and reports back
 * through the nested callback interfaces. Both requests send the local token. The list request
 * also sends the page number as a string, and the detail request sends the order id as SOId. A
 * null listener is accepted and simply drops the result. Failures reach the listener as one
 * "code:message" string.
 */
package com.dalreno.xgate.net.trade;

import com.dalreno.xgate.bean.order.Order;
import com.dalreno.xgate.bean.order.OrderDetail;
import com.dalreno.xgate.bean.order.OrderWrap;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 订单管理
 */

public class OrderApi {

  private static OrderApi instance;
  private OrderApi() {
  }

  public static synchronized OrderApi getInstance() {
    if (instance == null){
      instance = new OrderApi();
    }

    return instance;
  }

  /**
   * 获取订单列表
   * @param page 页码
   * @param listener 回调
   */
  public void loadOrders(int page, final OrderListCallback listener) {
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .addParam("page", "" + page)
            .getParams();

    NetApi.getDefaultApi().getOrders(params).enqueue(new BodyCallback<OrderWrap>(OrderWrap.class) {
      @Override
      public void onSuccess(int httpCode, OrderWrap order, String errorMsg) {
        int responseCode = order.getResponseCode();
        // A body responseCode of 0 means success. Any other code goes through this callback's own
        // onError, so the listener gets the body's code and message in place of an HTTP status.
        if (responseCode == 0){
          List<Order> orders = order.getOrders();
          if (listener != null){
            listener.onOrders(orders);
          }
        }else {
          onError(order.getResponseCode(), order.getResponseMsg());
        }
      }

      @Override
      public void onError(int httpCode, String errorMsg) {
        if (listener != null){
          // Joined into one string, e.g. 500 and "Server Error" give "500:Server Error".
          listener.onError(httpCode + ":" + errorMsg);
        }
      }
    });
  }

  /**
   * 加载订单详情
   * @param orderId 订单ID
   * @param listener 回调
   */
  public void loadOrderDetail(String orderId, final OrderDetailCallback listener) {
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .addParam("SOId", orderId)
            .getParams();

    NetApi.getDefaultApi().getOrderDetail(params).enqueue(new BodyCallback<OrderDetail>(OrderDetail.class) {
      @Override
      public void onSuccess(int httpCode, OrderDetail order, String errorMsg) {
        // The detail is passed on without checking any response code in the body.
        if (listener != null){
          listener.onDetail(order);
        }
      }

      @Override
      public void onError(int httpCode, String errorMsg) {
        if (listener != null){
          listener.onError(httpCode + ":" + errorMsg);
        }
      }
    });
  }

  /**
   * 获取订单列表回调
   */
  public interface OrderListCallback {
    /**
     * Called only when the body code is 0; onError receives "code:message" from either an HTTP
     * failure or a nonzero body code.
     */
    void onOrders(List<Order> orders);
    void onError(String errorMsg);
  }

  /**
   * 获取订单详情回调
   */
  public interface OrderDetailCallback {
    /**
     * Receives the parsed detail as returned; failures arrive in onError as "code:message".
     */
    void onDetail(OrderDetail order);
    void onError(String errorMsg);
  }
}
