/*
 * Declares the HTTP endpoints as a Retrofit interface: each method builds a GET or POST against a
 * path relative to the Retrofit base URL and returns an unexecuted Call<ResponseBody>. Nothing is
 * converted here; callers enqueue the Call with a BodyCallback or EnvelopeCallback, which reads
 * the raw body and maps it to a bean. Fixed query pairs are written into the path strings, and
 * Retrofit appends each @Query or @QueryMap pair after them. RequestParams.getParams yields the
 * Map<String, Object> that the @QueryMap parameters take, and RequestParams.toJsonBody yields the
 * RequestBody that the @Body parameters take.
 */
package com.dalreno.xgate.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    // 获取豆粒赚详细信息
    @GET("app/apibonuspoint.aspx")
    Call<ResponseBody> getBonusPoint(@Query(value = "token", encoded = true) String token);

    // 加入豆粒赚
    @GET("app/apiBonusPointOptIn.aspx")
    Call<ResponseBody> optIn(@Query(value = "token", encoded = true) String token);

    // 获取豆粒赚最低消费
    @GET("App/apiGetBPMinimumSpend.aspx")
    Call<ResponseBody> getBonusMinSpend(@Query("region") String region);

    // 获取礼物和特价产品
    @GET("app/giftsandspecials.aspx")
    Call<ResponseBody> getGiftAndSpecials(@Query("region") String region);

    // 获取随机的特价商品
    @GET("ajaxDailySpecials.aspx")
    Call<ResponseBody> getCountDown(@Query("random") String random);

    /**
     * Same endpoint as getCountDown, with an extra othProdCatgId filter.
     */
    @GET("ajaxDailySpecials.aspx")
    Call<ResponseBody> getDailySpecial(@Query("random") String random, @Query("othProdCatgId") String othProdCatgId);

    // 提交产品评论
    @GET("app/apiSubmitProductReview.aspx")
    Call<ResponseBody> sendReview(
            @Query(value = "token", encoded = true) String token,
            @Query("region") String region,
            @Query("ProdId") String ProdId,
            @Query("score") String score,
            @Query("commentTitle") String commentTitle,
            @Query("commentContent") String commentContent);

    // 修改用户信息
    @Headers({"Content-Type: application/json"})
    @POST("app/apiUpdateAccountItems.aspx?ID=xGate")
    Call<ResponseBody> updateAccountItems(@Body RequestBody body);

    // 获取用户评论
    @GET("app/apiProductReview.aspx")
    Call<ResponseBody> getProductReview(
            @Query(value = "token", encoded = true) String token,
            @Query("region") String region,
            @Query("action") String action);

    // SNS微信重定向
    @POST("RedirectmWeChatServer.aspx?siteID=xGate")
    Call<ResponseBody> redirectWeChatServer(@QueryMap Map<String, Object> params);

    /**
     * Like the other paths without the app/ prefix, this resolves directly under the base URL; no
     * pair is fixed, so the map supplies the whole query.
     */
    @GET("ajaxProdReviewFB.aspx")
    Call<ResponseBody> voteComment(@QueryMap Map<String, Object> params);

    // SNS更新资料
    @POST("App/apiUpdateSocialInfo.aspx?ID=xGate")
    Call<ResponseBody> updateSocialInfo(@Query(value = "token", encoded = true) String token,
                                        @Query(value = "accountID", encoded = true) String accountID,
                                        @Body RequestBody body);

    // 创建账号
    @POST("app/apiCreateAccount.aspx?ID=xGate")
    Call<ResponseBody> createAccount(@Body RequestBody body);

    // 获取版本号
    @GET("app/version.aspx?ID=xGate")
    Call<ResponseBody> getVersion(@QueryMap Map<String, Object> params);

    /**
     * Values go in unescaped, so a value holding &, + or a space must already be percent-encoded,
     * or it splits or alters the query.
     */
    @GET("app/apiPasswordForgot.aspx")
    Call<ResponseBody> forgotPassword(@QueryMap(encoded = true) Map<String, Object> params);

    // 验证账号是否已存在
    @GET("app/apiCheckAccountExist.aspx?ID=xGate")
    Call<ResponseBody> socialLogin(@QueryMap(encoded = true) Map<String, Object> params);

    // 轮播图接口
    @GET("app/RotationBanner.aspx")
    Call<ResponseBody> getBanner(@QueryMap Map<String, Object> params);

    /**
     * 公共接口
     */
    // 获取分类列表
    @GET("app/categoryList.aspx")
    Call<ResponseBody> getCate1Menu(@QueryMap Map<String, Object> params);

    // 获取子分类列表
    @GET("app/apiSubCategories.aspx")
    Call<ResponseBody> getCate2Wrap(@QueryMap Map<String, Object> params);

    // 获取产品列表
    @GET("app/productList.aspx")
    Call<ResponseBody> getProducts(@QueryMap Map<String, Object> params);

    // 全局搜索
    @GET("app/prodSearch.aspx")
    Call<ResponseBody> searchProducts(@QueryMap Map<String, Object> params);

    // 获取产品详情
    @GET("app/apiProdDetail.aspx")
    Call<ResponseBody> getProductDetail(@QueryMap Map<String, Object> params);

    // 获取产品评论列表
    @GET("ajaxProdReview.aspx")
    Call<ResponseBody> getReviews(@QueryMap Map<String, Object> params);

    // 获取品牌列表
    @GET("app/shopByBrand.aspx")
    Call<ResponseBody> getBrands(@QueryMap Map<String, Object> params);

    // 获取精选品牌列表
    @GET("app/apiTopBrands.aspx")
    Call<ResponseBody> getHotBrands(@QueryMap Map<String, Object> params);

    // 账户注册
    @GET("app/apiAccountSignup.aspx")
    Call<ResponseBody> signUpAccount(@QueryMap Map<String, Object> params);

    /**
     * 用户中心
     */
    @GET("app/apiGetWishList.aspx")
    Call<ResponseBody> getWishlist(@QueryMap Map<String, Object> params);

    /**
     * Encoded map, as for getCommissions and the address, cart and profile calls below: Retrofit
     * inserts these values without escaping them.
     */
    @GET("app/apiCouponList.aspx")
    Call<ResponseBody> getCoupons(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("app/apiCommissionSummary.aspx")
    Call<ResponseBody> getCommissions(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Unlike updateAccountItems, this method declares no Content-Type header, so the request uses
     * the body's own media type: application/json;charset=UTF-8 when the body comes from
     * RequestParams.toJsonBody. On updateAccountItems, the declared header replaces the body's
     * type.
     */
    @POST("app/apiUpdateAccount.aspx?ID=xGate")
    Call<ResponseBody> updateAccount(@Body RequestBody body);

    /**
     * 地址管理
     */
    @GET("app/apiAddressBook.aspx?ID=xGate&action=add")
    Call<ResponseBody> addAddress(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * The action pair is fixed in the path, so a map that also holds action makes the URL carry it
     * twice, for example action=get&action=add.
     */
    @GET("app/apiAddressBook.aspx?ID=xGate&action=get")
    Call<ResponseBody> getAddressBook(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("app/apiAddressBook.aspx?ID=xGate&action=update")
    Call<ResponseBody> updateAddress(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("app/apiAddressBook.aspx?ID=xGate&action=delete")
    Call<ResponseBody> deleteAddress(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Same page with no fixed action, so the map alone decides whether an action pair is sent.
     */
    @GET("app/apiAddressBook.aspx?ID=xGate")
    Call<ResponseBody> listAddressBook(@QueryMap(encoded = true) Map<String, Object> params);


    /**
     * 购物车
     */
    @GET("app/apiShopcartItems.aspx?ID=xGate&flag=1")
    Call<ResponseBody> fetchCart(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Without the act pair, the cart page gets only ID and the caller's map; fetchCart instead
     * uses apiShopcartItems.aspx with flag=1.
     */
    @GET("app/apiShopcart.aspx?ID=xGate")
    Call<ResponseBody> fetchCartInfo(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * The act value in the path picks the cart operation: remove here, and additem or updatecart
     * below.
     */
    @GET("app/apiShopcart.aspx?ID=xGate&act=remove")
    Call<ResponseBody> removeFromCart(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("app/apiShopcart.aspx?ID=xGate&act=additem")
    Call<ResponseBody> addToCart(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Builds the same request as updateCartItems.
     */
    @GET("app/apiShopcart.aspx?ID=xGate&act=updatecart")
    Call<ResponseBody> syncCartItems(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("app/apiShopcart.aspx?ID=xGate&act=updatecart")
    Call<ResponseBody> updateCartItems(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Builds the same request as addToCart.
     */
    @GET("app/apiShopcart.aspx?ID=xGate&act=additem")
    Call<ResponseBody> updateQuantity(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 用户
     */
    @GET("app/refreshToken.aspx")
    Call<ResponseBody> refreshToken(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Profile update and fetch share one page and differ only in the fixed action pair, so the
     * address-book rule about an action key in the map applies here too.
     */
    @GET("app/apiUserProfile.aspx?action=update")
    Call<ResponseBody> updateUserProfile(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("app/apiUserProfile.aspx?action=get")
    Call<ResponseBody> getUserProfile(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Sent as GET with a plain map, so Retrofit escapes the submitted values itself.
     */
    @GET("app/apiValidateCNCoupon.aspx")
    Call<ResponseBody> postCoupon(@QueryMap Map<String, Object> params);

    /**
     * Each promotionList.aspx method below fixes OthCatgId in the path, and some also fix PCId and
     * TypeId; the map only adds the caller's further pairs.
     */
    @GET("app/promotionList.aspx?OthCatgId=15")
    Call<ResponseBody> getTodayPromotion(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=17&PCId=1")
    Call<ResponseBody> getSalePromotion(@QueryMap Map<String, Object> params);

    /**
     * Here the key is spelled othcatgID, as in getHairPromotion, getPerfumePromotion and
     * getClearPromotion; Retrofit sends the key exactly as written.
     */
    @GET("app/promotionList.aspx?othcatgID=17&PCId=2")
    Call<ResponseBody> getPromotionCategory17Page2(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=17&PCId=2&TypeId=39")
    Call<ResponseBody> getRecommendPromotion(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=bestseller")
    Call<ResponseBody> getTopPromotion(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=supervaluezone&PCId=2&TypeId=39")
    Call<ResponseBody> getFeaturedProducts(@QueryMap Map<String, Object> params);

    /**
     * Builds the same request as getRecommendPromotion.
     */
    @GET("app/promotionList.aspx?OthCatgId=17&PCId=2&TypeId=39")
    Call<ResponseBody> getHotProducts(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?othcatgID=17&PCId=4")
    Call<ResponseBody> getHairPromotion(@QueryMap Map<String, Object> params);

    @GET("app/apiSpecialPromo.aspx")
    Call<ResponseBody> getSpecialPromo(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=30")
    Call<ResponseBody> getMonthPromotion(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=89")
    Call<ResponseBody> getNewPromotion(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?OthCatgId=90")
    Call<ResponseBody> getHotPromotion(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?othcatgID=17&PCId=6")
    Call<ResponseBody> getPerfumePromotion(@QueryMap Map<String, Object> params);

    /**
     * No pair is fixed here, so the caller's map must carry the category key itself.
     */
    @GET("app/promotionList.aspx")
    Call<ResponseBody> getCategoryPromotion(@QueryMap Map<String, Object> params);

    /**
     * Builds the same request as getNewPromotion.
     */
    @GET("app/promotionList.aspx?OthCatgId=89")
    Call<ResponseBody> getSaleProducts(@QueryMap Map<String, Object> params);

    @GET("app/promotionList.aspx?othcatgID=64")
    Call<ResponseBody> getClearPromotion(@QueryMap Map<String, Object> params);

    /**
     * Besides ID, the path fixes a userAgent value, so every order sent through this call carries
     * that same value.
     */
    @POST("app/apiPlaceOrder.aspx?ID=xGate&userAgent=AndroidAppCN")
    Call<ResponseBody> createOrder(@Body RequestBody body);

    @POST("app/apiCheckout.aspx?ID=xGate")
    Call<ResponseBody> checkout(@Body RequestBody body);

    @POST("app/apiPaypalRequest.aspx")
    Call<ResponseBody> requestPaypal(@QueryMap(encoded = true) Map<String, Object> params);

    @POST("app/apiGenPaypalToken.aspx")
    Call<ResponseBody> generatePaypalToken(@QueryMap(encoded = true) Map<String, Object> params);

    // 微信支付请求
    @POST("app/apiWechatPayRequest.aspx")
    Call<ResponseBody> requestWechatPay(@QueryMap(encoded = true) Map<String, Object> params);

    @POST("app/apiOrderSummaryNew.aspx")
    Call<ResponseBody> getOrders(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Order detail uses siteID rather than ID for the fixed pair, as redirectWeChatServer does.
     */
    @POST("app/ajaxOrderDetails.aspx?siteID=xGate")
    Call<ResponseBody> getOrderDetail(@QueryMap(encoded = true) Map<String, Object> params);

    @POST("prodSearchkey.aspx")
    Call<ResponseBody> getSearchSuggestions(@QueryMap Map<String, Object> params);

    /**
     * Plain map: Retrofit escapes these values, unlike the encoded payment and order maps above.
     */
    @GET("app/apiGetCurrencyRate.aspx")
    Call<ResponseBody> getExchangeRate(@QueryMap Map<String, Object> params);
}
