/*
 * Shows a group of cart items as a bundle of thumbnails with their total quantity, and opens the
 * order product list when tapped. The constructor wires the click listener and the image loader
 * once; bindCartItems then replaces the item list and refreshes the images and count.
 */
package com.dalreno.xgate.ui.presenter;

import android.view.View;
import android.widget.ImageView;

import com.obleria.common.util.ImageLoader;
import com.obleria.common.view.bundleimgview.BundleImage;
import com.obleria.common.view.bundleimgview.BundleImgView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.databinding.BundleItemBinding;
import com.dalreno.xgate.ui.activity.OrderProductActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Cart product presenter</b>
 *
 * <p>Display cart product group.
 */
public class CartProductPresenter extends BasePresenter<BundleItemBinding> implements View.OnClickListener {

    private List<ShopCart> cartItems;

    public CartProductPresenter(BundleItemBinding binding) {
        super(binding);
        setup();
        init();
    }

    @Override
    protected void setup() {
        // onClick reacts only to the id lay_bundle, so this listener acts only if bundleImage
        // carries that id.
        binding.bundleImage.setOnClickListener(this);
        binding.bundleView.setOnBundleLoadImgListener(new BundleImgView.BundleLoadImgListener() {
            @Override
            public void loadImg(ImageView imageView, String imgUrl, int position) {
                ImageLoader.loadImage(imageView, imgUrl);
            }
        });
    }

    private void init() {
    }

    /**
     * Keeps the list it is given and builds one thumbnail per item, in list order, from each
     * header image. The count is the sum of quantities, not of items: two items with quantities 2
     * and 3 show 5.
     */
    public void bindCartItems(List<ShopCart> cartItems) {
        this.cartItems = cartItems;
        List<BundleImage> secondaryImages = new ArrayList<>();
        for (ShopCart item : cartItems) {
            secondaryImages.add(new BundleImage(item.getHeaderImg()));
        }

        binding.bundleView.setPhotos(secondaryImages);
        binding.countText.setText(context.getString(R.string.order_total_product_count, ShopCartPresenter.sumQuantity(cartItems)));
    }

    public List<ShopCart> getCartItems() {
        return cartItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_bundle:
                // Passes the stored list, which is null until bindCartItems has been called.
                OrderProductActivity.start(context, cartItems);
                break;
        }

    }
}
