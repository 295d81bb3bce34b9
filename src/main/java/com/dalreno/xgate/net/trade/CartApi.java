/*
 * Singleton front end for the cart endpoints of NetApi. Each call builds a parameter map with a
 * token and enqueues the request asynchronously. On success, every call except fetchCartInfo
 * passes the returned product list to saveCartLocally, which writes it through
 * ShopCartTableManager and then posts an EventBus event. Every failure is shown as a toast.
 * Methods that take a Context toggle the loading dialog only when it is a BaseActivity. The two
 * fetch methods return LiveData that is filled on success and stays empty on error.
 */
package com.dalreno.xgate.net.trade;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.bean.shopcart.ShopCartInfo;
import com.dalreno.xgate.bean.shopcart.ShopCartWrap;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 购物车管理接口
 */

public class CartApi {

  /**
   * Created lazily by getInstance, which is synchronized so that concurrent first calls share a
   * single instance.
   */
  private static CartApi instance;
  private CartApi() {
  }

  public static synchronized CartApi getInstance() {
    if (instance == null){
      instance = new CartApi();
    }

    return instance;
  }

  /**
   * 往购物车添加商品
   * @param prodId 商品ID
   * @param qty 购买数量
   */
  public void addToCart(String prodId, int qty) {
    Map<String, Object> params = new RequestParams()
            .addParam("ProdId", prodId)
            .addParam("qty", qty)
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().addToCart(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        // An empty error for this product counts as success and shows the success toast.
        String error = data.getErrorMsg(prodId);
        ToastUtils.showShort(TextUtils.isEmpty(error) ? "添加成功" : error);

        // 本地保存
        List<ShopCart> carts = data.getProdList();
        // The returned list is saved whether or not an error message came back.
        saveCartLocally(carts);
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
      }
    });
  }

  /**
   * 快速更新购物车元素数量
   */
  public void updateQuantityQuick(String prodId, int quantity) {
    // A null context means no loading dialog is touched.
    updateQuantity(null, prodId, quantity);
  }

  /**
   * 更新购物车元素数量
   * @param context 要隐藏loading的父容器，为空时忽略
   * @param prodId 商品ID
   * @param quantity 购买数量
   */
  public void updateQuantity(Context context, String prodId, int quantity) {
    hideLoading(context);

    Map<String, Object> params = new RequestParams()
            .addParam("ProdId", prodId)
            .addParam("qty", quantity)
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().updateQuantity(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        String error = data.getErrorMsg(prodId);
        if (!TextUtils.isEmpty(error)){
          ToastUtils.showShort(error);
        }

        // 本地保存
        List<ShopCart> carts = data.getProdList();
        saveCartLocally(carts);

        // Dismissed in both the success and error callbacks, so the dialog is closed whichever way
        // the request ends.
        hideLoading(context);
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
        hideLoading(context);
      }
    });
  }

  /**
   * 快捷更新购物车内容
   */
  public void syncCart(List<ShopCart> carts) {
    // Delegates to updateCartItems, not to syncCartItems, and shows no loading dialog.
    updateCartItems(null, carts);
  }

  /**
   * 购物车内容与服务器同步
   * 同步本地购物车已加入的商品到服务器
   * @param context 要显示loading的父容器，为空时不会显示loading
   * @param carts 购物车商品列表
   */
  public void syncCartItems(Context context, List<ShopCart> carts) {
    // Shown before the request; both callback paths dismiss it.
    showLoading(context);

    Map<String, Object> params = new RequestParams()
            .addParam("AppProds", ShopCart.getBatchUpdateIds(carts))
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().syncCartItems(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        // 本地保存
        List<ShopCart> carts = data.getProdList();
        saveCartLocally(carts);

        hideLoading(context);
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
        hideLoading(context);
      }
    });
  }

  /**
   * 更新购物车内容与服务器同步
   * @param context 要显示loading的父容器，为空时不会显示loading
   * @param carts 购物车商品列表
   */
  public void updateCartItems(Context context, List<ShopCart> carts) {
    showLoading(context);

    // Same parameters as syncCartItems; only the endpoint differs.
    Map<String, Object> params = new RequestParams()
            .addParam("AppProds", ShopCart.getBatchUpdateIds(carts))
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().updateCartItems(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        // 本地保存
        List<ShopCart> carts = data.getProdList();
        saveCartLocally(carts);

        hideLoading(context);
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
        hideLoading(context);
      }
    });
  }

  /**
   * 移除购物车元素
   * @param context 要显示loading的父容器，为空时不会显示loading
   * @param prodId 商品ID
   */
  public void removeFromCart(Context context, String prodId) {
    showLoading(context);

    // Only the product id and token are sent, with no quantity.
    Map<String, Object> params = new RequestParams()
            .addParam("ProdId", prodId)
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().removeFromCart(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        // 本地保存
        List<ShopCart> carts = data.getProdList();
        saveCartLocally(carts);

        hideLoading(context);
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
        hideLoading(context);
      }
    });
  }

  /**
   * 取得购物车全部商品，同时保存到本地
   */
  public LiveData<List<ShopCart>> fetchCartLive() {
    // The MediatorLiveData is used only as a MutableLiveData. It is returned at once and set only
    // on success, so observers get nothing on error.
    final MutableLiveData<List<ShopCart>> liveData = new MediatorLiveData<>();
    Map<String, Object> params = new RequestParams()
            .addParam("token", Token.getLocalToken())
            .getParams();

    NetApi.getDefaultApi().fetchCart(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        // 本地保存
        final List<ShopCart> carts = data.getProdList();
        // Waits for the table write to report before publishing the carts. Then saveCartLocally
        // writes the same list again and posts the update event.
        ShopCartTableManager.getInstance().deleteAndUpdate(carts.toArray(new ShopCart[0]))
                .observeForever(new Observer<Integer>() {
                  @Override
                  public void onChanged(Integer r) {
                    liveData.setValue(carts);
                    saveCartLocally(carts);
                  }
                });
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
      }
    });

    return liveData;
  }

  /**
   * 取得购物车信息
   * @param carts 购物车商品列表
   */
  public LiveData<ShopCartInfo> fetchCartInfo(List<ShopCart> carts) {
    final MutableLiveData<ShopCartInfo> liveData = new MediatorLiveData<>();

    Map<String, Object> params = new RequestParams()
            .addParam("AppProds", ShopCart.getBatchUpdateIds(carts))
            .addParam("token", AppPrefs.Session.getToken().getToken())
            .getParams();

    NetApi.getDefaultApi().fetchCartInfo(params).enqueue(new EnvelopeCallback<ShopCartWrap>(ShopCartWrap.class) {
      @Override
      public void onSuccess(int code, ShopCartWrap data, String msg) {
        // 转换为购物车信息
        final ShopCartInfo info = new ShopCartInfo(data);
        liveData.setValue(info);
      }

      @Override
      public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
      }
    });

    return liveData;
  }

  /**
   * 隐藏loading弹窗
   */
  private void hideLoading(Context context) {
    // Any context that is not a BaseActivity, null included, is ignored.
    if (context != null && context instanceof BaseActivity){
      ((BaseActivity)context).dismissLoading();
    }
  }

  /**
   * 显示loading弹窗
   */
  private void showLoading(Context context) {
    if (context != null && context instanceof BaseActivity){
      ((BaseActivity)context).showLoading();
    }
  }

  /**
   * 保存购物车到本地
   */
  private void saveCartLocally(List<ShopCart> carts) {
    // The list is converted to an array for deleteAndUpdate. When its LiveData reports a result,
    // an EventBean with a fixed code is posted on the default EventBus. A null list is not handled
    // here.
    ShopCartTableManager.getInstance().deleteAndUpdate(carts.toArray(new ShopCart[0]))
            .observeForever(new Observer<Integer>() {
              @Override
              public void onChanged(Integer r) {
                // 发送更新消息
                EventBus.getDefault().post(new EventBean(16752901));
              }
            });
  }
}
