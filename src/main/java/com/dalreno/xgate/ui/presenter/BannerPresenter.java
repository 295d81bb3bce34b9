/*
 * Wires a banner board's image carousel and its eight shortcut buttons to navigation. The
 * constructor stores the binding and its context, then calls initViews, which installs an image
 * loader and a tap handler on the banner and registers this object as the click listener for every
 * button. onClick then maps each button id to a SaleActivity launch with its own fixed integer
 * argument.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obleria.common.util.ImageLoader;
import com.obleria.common.view.BannerView2;
import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.BannerBoardBinding;
import com.dalreno.xgate.ui.activity.SaleActivity;
import com.dalreno.xgate.ui.activity.WebActivity;

public class BannerPresenter implements View.OnClickListener {
    private BannerBoardBinding binding;
    private Context context;
    /**
     * Each banner image is loaded from its path with default_bk_img as the placeholder; the
     * position argument is not used.
     */
    private BannerView2.ImageLoadListener bannerImageLoader = (imageView, path, position) ->
            ImageLoader.display(imageView, R.drawable.default_bk_img, path);

    public BannerPresenter(BannerBoardBinding binding) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();

        initViews();
        loadData();
    }

    public void initViews() {
        binding.banner.setOnLoadImgListener(bannerImageLoader);
        // A banner tap opens a web page only when the tapped image has a non-empty URL; images
        // with a null or empty URL do nothing on tap.
        binding.banner.setOnBannerClickListener((position, image) -> {
            if (!TextUtils.isEmpty(image.getUrl())) {
                WebActivity.startFromImage(context, image);
            }
        });

        // All eight buttons share this one listener, so onClick must tell them apart by view id; a
        // button added here also needs a case there.
        binding.todayButton.setOnClickListener(this);
        binding.saleButton.setOnClickListener(this);
        binding.singleButton.setOnClickListener(this);
        binding.newButton.setOnClickListener(this);
        binding.brandHotButton.setOnClickListener(this);
        binding.recommendButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.selectionButton.setOnClickListener(this);
    }

    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // An id without a case falls through and does nothing. The integers passed do not follow
        // the button order, e.g. today passes 1 while sale passes 0, so check each case when
        // editing.
        switch (view.getId()) {
            case R.id.btn_bannerboard_today:
                SaleActivity.start(context, 1);
                break;
            case R.id.btn_bannerboard_new:
                SaleActivity.start(context, 3);
                break;
            case R.id.btn_bannerboard_sale:
                SaleActivity.start(context, 0);
                break;
            case R.id.btn_bannerboard_single:
                SaleActivity.start(context, 2);
                break;
            case R.id.btn_bannerboard_brandhot:
                SaleActivity.start(context, 5);
                break;
            case R.id.btn_bannerboard_recommed:
                SaleActivity.start(context, 6);
                break;
            case R.id.btn_bannerboard_clear:
                SaleActivity.start(context, 7);
                break;
            case R.id.btn_bannerboard_selection:
                SaleActivity.start(context, 8);
                break;
        }
    }
}
