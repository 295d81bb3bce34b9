/*
 * Adds or removes one product in the signed-in account's items through the single
 * updateAccountItems endpoint. buildCartBody writes the account id and a one-element items array
 * whose Qty is 1 for add or 0 for remove. sendCartRequest enqueues the request on the default
 * Retrofit API. A success reply adjusts the session wishlist count before calling onSuccess. A
 * failed body build reports onError without sending anything.
 */
package com.dalreno.xgate.helper;

import com.dalreno.xgate.bean.SimpleResponse;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.preference.AppPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartApi {
    
    /**
     * Interface for cart API callbacks
     */
    public interface CartCallback {
        void onSuccess();
        void onError();
    }
    
    /**
     * Build the request body for cart API
     */
    private static RequestBody buildCartBody(String productId, Boolean isAdd) {
        JSONObject jsonRtn = new JSONObject();
        try {
            // Requires a logged-in session, because getUser() is dereferenced here and only
            // JSONException is caught.
            jsonRtn.put("AccountId", AppPrefs.Session.getUser().getAccountID());
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProdId", productId);
            // Removal reuses the same endpoint with Qty 0. For example, adding "P1" sends
            // {"AccountId":…,"items":[{"ProdId":"P1","Qty":1,"Price":0.0,"BagType":0}],"NotInItems":[]}.
            jsonObject.put("Qty", isAdd.booleanValue() ? 1 : 0);
            jsonObject.put("Price", 0.0);
            jsonObject.put("BagType", 0);
            jsonArray.put(jsonObject);
            jsonRtn.put("items", jsonArray);
            jsonRtn.put("NotInItems", new JSONArray());
        } catch (JSONException e) {
            // A null return is the failure signal; addToCart and removeFromCart turn it into
            // callback.onError().
            return null;
        }
        MediaType mediaType = MediaType.parse("application/json");
        return RequestBody.create(mediaType, jsonRtn.toString());
    }
    
    /**
     * Add a product to cart
     */
    public static void addToCart(String productId, CartCallback callback) {
        RequestBody body = buildCartBody(productId, true);
        if (body == null) {
            callback.onError();
            return;
        }
        
        // isAdd is passed on so that a successful reply can move the count by +1 rather than -1.
        sendCartRequest(body, true, callback);
    }
    
    /**
     * Remove a product from cart
     */
    public static void removeFromCart(String productId, CartCallback callback) {
        RequestBody body = buildCartBody(productId, false);
        if (body == null) {
            callback.onError();
            return;
        }
        
        sendCartRequest(body, false, callback);
    }
    
    /**
     * Send the cart request to API
     */
    private static void sendCartRequest(RequestBody body, Boolean isAdd, CartCallback callback) {
        NetApi.getDefaultApi().updateAccountItems(body).enqueue(new BodyCallback<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onSuccess(int code, SimpleResponse bean, String msg) {
                // If the reply is not a success, onError runs. On success the
                // wishlist count moves by +1 for add or -1 for remove.
                if (bean.isSuccess()) {
                    AppPrefs.Session.addWishlistCount(isAdd.booleanValue() ? 1 : -1);
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(int code, String error) {
                // Transport or HTTP failures reach the caller as the same argument-less onError as
                // a rejected reply.
                callback.onError();
            }
        });
    }
}
