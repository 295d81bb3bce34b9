/*
 * Drives a product page's bottom bar: opening the cart, toggling the favourite state, adding to
 * the cart and starting a product chat. The constructor wires the four click listeners and starts
 * watching the cart table to keep the count badge current. Add and chat do nothing until
 * setProductDetail has been called, and the favourite toggle sends the public productId field,
 * which the caller must set.
 */
package com.dalreno.xgate.ui.presenter;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obleria.common.picker.FlyAnimator;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.databinding.BottomBarBinding;
import com.dalreno.xgate.helper.CartApi;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.helper2.LiveChatHelper;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.ShopcartActivity;

import java.util.List;

/**
 * <b>Product action presenter</b>
 */
public class ProductActionPresenter implements View.OnClickListener {

    private BottomBarBinding binding;
    private Context context;
    private ProductDetail productDetail;
    /**
     * Assigned from outside; toggleWishlist sends it as is and it is null until set.
     */
    public String productId;
    private View rootView;

    public ProductActionPresenter(BottomBarBinding binding, View rootView) {
        this.rootView = rootView;
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        setupListeners();
        init();
    }

    private void setupListeners() {
        binding.shopBagText.setOnClickListener(this);
        binding.favoText.setOnClickListener(this);
        binding.addText.setOnClickListener(this);
        binding.chatText.setOnClickListener(this);
    }

    private void init() {
        observeCartCount();
    }

    /**
     * Sets the favourite button's initial selected state from the product's wish-list flag.
     */
    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
        binding.favoText.setSelected(productDetail.getWishList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_shopbag:
                ShopcartActivity.start(context);
                break;
            case R.id.text_favo:
                toggleWishlist(binding.favoText.isSelected());
                break;
            case R.id.text_add:
                // The selected variant gets the product's brand name before it goes to the
                // repository. The fly animation then runs inside rootView, whose cast to ViewGroup
                // throws if it is any other view.
                if (productDetail != null) {
                    Product2 product = productDetail.getSelectProduct(productDetail.getProdID());
                    if (product != null) {
                        product.setBrandName(productDetail.getBrandName());
                        ShopCartRepository.getInstance().addProduct2(product);
                        FlyAnimator.getInstance().flyToTarget(binding.addText, binding.shopBagText, (ViewGroup) rootView, product.getHeaderImg());
                    }
                }
                break;
            case R.id.text_chat:
                if (productDetail != null) {
                    Product2 product = productDetail.getSelectProduct(productDetail.getProdID());
                    if (product != null) {
                        // The chat uses the selected variant's id and name and the URL that
                        // getAdjustedUrl returns for that id.
                        String url = productDetail.getAdjustedUrl(product.getProdID());
                        LiveChatHelper.startProductChat(context, product.getProdID(), product.getProdName(), url);
                    }
                }
                break;
        }
    }

    public void observeCartCount() {
        // observeForever is not bound to a lifecycle, so every cart change updates the badge.
        // Quantities 1 and 4 show "5", zero hides the badge, and the pulse plays on every
        // delivery, including the first.
        ShopCartTableManager.getInstance().queryAllBeans().observeForever(new Observer<List<ShopCart>>() {
            @Override
            public void onChanged(List<ShopCart> shopCarts) {
                int count = ShopCartPresenter.sumQuantity(shopCarts);
                binding.dotCountText.setText("" + count);
                binding.dotCountText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                YoYo.with(Techniques.Pulse).duration(300L).playOn(binding.dotCountText);
            }
        });
    }

    /**
     * Logged-out users are sent to login and no request is made. The selected state changes only
     * in onSuccess, so a failed call leaves it as it was. The lock covers only starting the call,
     * not the callbacks.
     */
    private synchronized void toggleWishlist(final Boolean selected) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        if (!selected) {
            CartApi.addToCart(this.productId, new CartApi.CartCallback() {
                @Override
                public void onSuccess() {
                    binding.favoText.setSelected(true);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            CartApi.removeFromCart(this.productId, new CartApi.CartCallback() {
                @Override
                public void onSuccess() {
                    binding.favoText.setSelected(false);
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Despite the parameter name, this changes clickability and the label rather than visibility;
     * the disabled state shows a fixed out-of-stock text.
     */
    public void setAddToCartEnabled(boolean visible) {
        Log.i("ProductDetail", "pid: " + this.productId + " , set text add: " + visible);
        if (visible) {
            binding.addText.setClickable(true);
            binding.addText.setText(R.string.add_to_cart);
        } else {
            binding.addText.setClickable(false);
            binding.addText.setText("没有库存");
        }
    }

}
