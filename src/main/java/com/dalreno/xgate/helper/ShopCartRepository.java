/*
 * Routes cart reads and writes by login state, checked afresh on each call. Logged-out users go to
 * the local ShopCartTableManager table; logged-in users go to the trade CartApi singleton. Local
 * writes return LiveData<Integer>, which postCartChanged observes and answers with an EventBus
 * event so other screens can refresh. The logged-in path posts no event from here.
 */
package com.dalreno.xgate.helper;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;

import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.net.trade.CartApi;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShopCartRepository {
    
    // Private constructor for Singleton
    private ShopCartRepository() {}
    
    // Thread-safe Singleton instance
    private static ShopCartRepository instance = null;
    
    public static synchronized ShopCartRepository getInstance() {
        if (instance == null) {
            instance = new ShopCartRepository();
        }
        return instance;
    }
    
    /**
     * Observe cart changes and trigger event when cart is updated
     */
    private void postCartChanged(LiveData<Integer> data) {
        // observeForever needs no lifecycle owner and must be called on the main thread. The shown
        // code never removes the observer, so it stays on that LiveData and posts for each value
        // the LiveData emits.
        data.observeForever(new Observer() {
            @Override
            public void onChanged(Object object) {
                // The raw Observer delivers the value as Object, and onCartChanged ignores it
                // apart from the cast.
                onCartChanged((Integer) object);
            }
            
            public void onCartChanged(Integer integer) {
                EventBus.getDefault().post(new EventBean(16752901));
            }
        });
    }
    
    /**
     * Get cart items from appropriate source (API or local database)
     */
    public LiveData<List<ShopCart>> getCartItems() {
        // Both branches return LiveData of the same type, so callers observe it the same way
        // whatever the login state.
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            return ShopCartTableManager.getInstance().queryAllBeans();
        } else {
            return CartApi.getInstance().fetchCartLive();
        }
    }
    
    /**
     * Add a product to cart
     */
    public void addProduct(Product product) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LiveData<Integer> result = ShopCartTableManager.getInstance()
                    .insertOrUpdate(ShopCart.transByProduct(product).setOffLineFlag());
            postCartChanged(result);
        } else {
            // A Product always adds quantity 1, whereas addProduct2 passes the Product2's own
            // count.
            CartApi.getInstance().addToCart(product.getProdID(), 1);
        }
    }
    
    /**
     * Add a Product2 to cart
     */
    public void addProduct2(Product2 product2) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LiveData<Integer> result = ShopCartTableManager.getInstance()
                    .insertOrUpdate(ShopCart.transByProduct2(product2).setOffLineFlag());
            postCartChanged(result);
        } else {
            CartApi.getInstance().addToCart(product2.getProdID(), product2.getCount());
        }
    }

    /**
     * Remove an item from cart
     */
    public void removeItem(Context context, ShopCart shopCart) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LiveData<Integer> result = ShopCartTableManager.getInstance()
                    .delete(shopCart);
            postCartChanged(result);
        } else {
            // The remote path needs only the product id plus a Context, while the local path
            // deletes by the whole ShopCart row.
            CartApi.getInstance().removeFromCart(context, shopCart.getProdID());
        }
    }

    /**
     * Update an item quantity in the cart
     */
    public void updateItem(ShopCart shopCart) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            // Update local database if not logged in
            LiveData<Integer> result = ShopCartTableManager.getInstance().update(shopCart);
            postCartChanged(result);
        } else {
            // Update via API if logged in
            CartApi.getInstance().updateQuantityQuick(shopCart.getProdID(), shopCart.getQty());
        }
    }

    /**
     * Update multiple items in the cart
     */
    public void updateItems(Context context, List<ShopCart> shopCarts) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LiveData<Integer> result = ShopCartTableManager.getInstance()
                    .batchUpdate(shopCarts.toArray(new ShopCart[0]));
            postCartChanged(result);
        } else {
            // For logged-in users, update via API
            CartApi.getInstance().updateCartItems(context, shopCarts);
        }
    }
}
