/*
 * Fills the header of a product detail screen from a ProductDetail: banner images, name, prices,
 * tax, RRP, sales message, rating, yearly sales count and ribbons. It also colors the price area
 * by the product's promo theme. The constructor wires the banner image loader and the share click,
 * then resets the theme to its defaults. bindProduct can be called for each new detail; it ends by
 * applying either the product's theme or the defaults. Share taps are forwarded to a ShareListener
 * set by the caller.
 */
package com.dalreno.xgate.ui.presenter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obleria.common.entity.Image;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.view.TextViewHelper;
import com.obleria.common.view.BannerView2;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.bean.product.ProductDetailInfo;
import com.dalreno.xgate.bean.product.ProductPromoTheme;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.databinding.ProductInfoBinding;
import com.dalreno.xgate.helper2.ColorHelper;
import com.dalreno.xgate.helper2.ProductBadgeHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoPresenter extends BasePresenter<ProductInfoBinding> implements View.OnClickListener {
    /**
     * Set through setShareListener; while it is null, share taps do nothing.
     */
    private ShareListener shareListener;

    public ProductInfoPresenter(ProductInfoBinding binding) {
        super(binding);
        setup();
        init();
        // Puts the default colors on screen and hides the promo image before any product is bound.
        resetPromo();
    }

    @Override
    protected void setup() {
        binding.banner.setOnLoadImgListener(new BannerView2.ImageLoadListener() {
            @Override
            public void loadImage(ImageView view, String url, int pos) {
                // Each banner page shows a white rectangle placeholder until its URL has loaded.
                ImageLoader.load(view, R.drawable.shape_rect_white, url);
            }
        });

        TextViewUtil.setBold(binding.priceText);
        // The RRP is struck through once here; later binds only change its text, color and
        // visibility.
        TextViewHelper.strikeThrough(binding.rrpText);

        binding.shareLayout.setOnClickListener(this);
    }

    private void resetPromo() {
        applyPromoTheme((Product2) null);
    }

    public void bindProduct(ProductDetail detail) {
        // Starts empty so the banner is cleared when no product is selected.
        List<Image> imgs = new ArrayList<>();
        Product2 product = detail.getSelectProduct(detail.getProdID());
        if (product != null) {
            imgs = product.getImgs();
            // The save badge appears only when the save text is not blank.
            if (StringUtils.isBlank(product.getSave())) {
                binding.saveCircle.setVisibility(View.GONE);
            } else {
                binding.saveCircle.setSubtitle(product.getSave());
                binding.saveCircle.setVisibility(View.VISIBLE);
            }

            binding.nameText.setText(detail.getBrandName() + " " + product.getProdName() + " " + product.getSize());
            binding.priceText.setText(CurrencyUtils.getYenSymbol() + product.getShopPrice());
            binding.taxText.setText(product.getTaxMsg());

            if (!TextUtils.isEmpty(product.getRRP())) {
                binding.rrpText.setVisibility(View.VISIBLE);
                binding.rrpText.setText(CurrencyUtils.getYenSymbol() + product.getRRP());
            } else {
                binding.rrpText.setVisibility(View.GONE);
            }

            // The RRP message also requires the RRP value, so it never shows while the RRP line is
            // hidden.
            if (!TextUtils.isEmpty(product.getRRPTxt()) && !TextUtils.isEmpty(product.getRRP())) {
                binding.rrpMsgText.setText(product.getRRPTxt());
                binding.rrpMsgText.setVisibility(View.VISIBLE);
            } else {
                binding.rrpMsgText.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmptyObject(product.getSaleMsg())) {
                binding.salesMsgText.setVisibility(View.VISIBLE);
                // Only the first sales message in the list is shown.
                binding.salesMsgText.setText(product.getSaleMsg().get(0));
            } else {
                binding.salesMsgText.setVisibility(View.GONE);
            }
            // A missing or unparsable average rating is shown as five stars.
            binding.ratingBar.setRating(parseRating(detail.getAverageRating(), 5f));
            int yearCount = 0;
            List<ProductDetailInfo> infos = detail.getDetailInfo();
            // Product ids are compared as strings, case-insensitively, and the first match wins.
            // If nothing matches, yearCount stays 0.
            for (ProductDetailInfo info : infos) {
                if (("" + info.getProdId()).equalsIgnoreCase(detail.getProdID())) {
                    yearCount = info.getSalesQtyByYear();
                    break;
                }
            }
            binding.yearSoldText.setText(String.format(context.getString(R.string.product_detail_year_sold), String.valueOf(yearCount)));
            // The count text is set in every case but shown only above 100. For example, 150 sold
            // is visible, while exactly 100 stays hidden.
            binding.yearSoldText.setVisibility(yearCount > 100 ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(product.getHKDiscountedPrice())) {
                binding.hkDiscountLayout.setVisibility(View.VISIBLE);
                binding.hkDiscountPriceText.setText(CurrencyUtils.getYenSymbol() + product.getHKDiscountedPrice());
                binding.hkDiscountText.setText(product.getHKDiscountedPriceTxt());
                // the regular price is struck through and the discount price is emphasized
                int flag = binding.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                binding.priceText.setPaintFlags(flag);
                TextViewUtil.clearBold(binding.priceText);
                TextViewUtil.setBold(binding.hkDiscountPriceText);
            } else {
                binding.hkDiscountLayout.setVisibility(View.GONE);
                // Replacing all flags with anti-aliasing alone removes any strike-through left by
                // an earlier bind of a discounted product.
                binding.priceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                TextViewUtil.setBold(binding.priceText);
                TextViewUtil.clearBold(binding.hkDiscountPriceText);
            }

            // Ribbons for this product are placed into the tag layout using the detail tag item
            // layout.
            ProductBadgeHelper.showRibbons(context, binding.tagLayout, product, R.layout.item_product_detail_tag, false, false);

            applyPromoTheme(product);
        } else {
            // Not-found case: the name shows a not-found message and the rating shows five stars.
            // The year-sold text reads 0 and is hidden.
            binding.saveCircle.setVisibility(View.GONE);
            binding.nameText.setText(context.getString(R.string.product_not_found));
            binding.priceText.setText("");
            binding.salesMsgText.setVisibility(View.GONE);
            binding.ratingBar.setRating(5.0f);
            binding.yearSoldText.setText(String.format(context.getString(R.string.product_detail_year_sold), "0"));
            binding.yearSoldText.setVisibility(View.GONE);
            binding.tagLayout.setVisibility(View.GONE);
            applyPromoTheme((Product2) null);
        }

        // Runs in both branches; with no product the list is empty and the banner is cleared.
        binding.banner.setDatas(imgs);

        // Bolding is reapplied on every bind, after both branches.
        TextViewUtil.setBold(binding.salesMsgText);
        TextViewUtil.setBold(binding.nameText);
    }

    // colors the price area with the promo theme, or restores the default colors
    private void applyPromoTheme(Product2 product) {
        // The theme is used only when the product is flagged as promo and actually has a theme
        // object. A null product or a non-promo product gets the defaults.
        if (product != null && product.isPromo() && product.getPromoTheme() != null) {
            ProductPromoTheme pTheme = product.getPromoTheme();
            // A blank theme color uses the resource color directly. A non-blank one goes through
            // ColorHelper with the same resource passed as its fallback.
            int tColor = StringUtils.isBlank(pTheme.getTextColor()) ? ContextCompat.getColor(context, R.color.red_theme_button) : ColorHelper.parseColor(context, pTheme.getTextColor(),
                    R.color.red_theme_button);
            int bgColor = StringUtils.isBlank(pTheme.getBgColor()) ? ContextCompat.getColor(context, R.color.white_bg) : ColorHelper.parseColor(context, pTheme.getBgColor(), R.color.white_bg);

            binding.priceLayout.setBackgroundColor(bgColor);
            binding.priceText.setTextColor(tColor);
            binding.taxText.setTextColor(tColor);
            binding.rrpText.setTextColor(tColor);
            binding.rrpMsgText.setTextColor(tColor);

            binding.hkDiscountPriceText.setTextColor(tColor);
            binding.hkDiscountText.setTextColor(tColor);
            binding.hkDiscountNoteText.setTextColor(tColor);

            // The theme image loads over a transparent placeholder.
            ImageLoader.load(binding.specialImage, R.drawable.transparent, product.getPromoTheme().getThemeImgURL());
            binding.specialImage.setVisibility(View.VISIBLE);
        } else {
            // The default scheme is a white background, a red price, grey secondary texts and the
            // discount_price color for the HK discount price.
            binding.priceLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_bg));
            binding.priceText.setTextColor(ContextCompat.getColor(context, R.color.red_theme_button));
            binding.taxText.setTextColor(ContextCompat.getColor(context, R.color.grey));
            binding.rrpText.setTextColor(ContextCompat.getColor(context, R.color.grey));
            binding.rrpMsgText.setTextColor(ContextCompat.getColor(context, R.color.grey));

            binding.hkDiscountPriceText.setTextColor(ContextCompat.getColor(context, R.color.discount_price));
            binding.hkDiscountText.setTextColor(ContextCompat.getColor(context, R.color.grey));
            binding.hkDiscountNoteText.setTextColor(ContextCompat.getColor(context, R.color.grey));

            binding.specialImage.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception returns the default, including Float.parseFloat's NullPointerException for a
     * null value. For example, "4.5" gives 4.5, while "" or null gives the default.
     */
    private static float parseRating(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id; only R.id.ll_share triggers the share callback.
        switch (view.getId()) {
            case R.id.ll_share:
                if (shareListener != null) {
                    shareListener.onShare();
                }
                break;
        }
    }

    private void init() {

    }

    /**
     * Callback the hosting screen implements to perform sharing when the share area is tapped.
     */
    public interface ShareListener {
        void onShare();
    }
}
