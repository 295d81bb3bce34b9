/*
 * Fills a container view with one badge per text label of a product, taken from promotion content
 * for Product and from ribbon content for Product2. Both public methods drop blank strings and
 * pass the rest to showTags. showTags clears the container, inflates one badge layout per label
 * and hides the container when there is nothing to show.
 */
package com.dalreno.xgate.helper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obleria.common.util.StringUtils;
import com.obleria.common.util.TextViewUtil;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductPromotion;
import com.dalreno.xgate.bean.product.ProductRibbon;

import java.util.ArrayList;
import java.util.List;

public class ProductBadgeHelper {

    public static void showPromotions(Context context, ViewGroup badgeLayout, Product product,
                                      int layoutResId, boolean isShowPrice,
                                      boolean showSkuCodeAsPriceBeforeLogin) {
        List<String> promotions = new ArrayList<>();
        // The product must supply a promotion list; labels keep their original order.
        for (ProductPromotion promotion : product.getPromotionList()) {
            if (!StringUtils.isBlank(promotion.getPromoContent())) {
                promotions.add(promotion.getPromoContent());
            }
        }
        showTags(context, badgeLayout, promotions, layoutResId);
    }

    public static void showRibbons(Context context, ViewGroup badgeLayout, Product2 product,
                                   int layoutResId, boolean isShowPrice,
                                   boolean showSkuCodeAsPriceBeforeLogin) {
        List<String> promotions = new ArrayList<>();
        // Same filtering as showPromotions: ribbons with blank content are skipped and the order
        // is kept.
        for (ProductRibbon promotion : product.getRibbons()) {
            if (!StringUtils.isBlank(promotion.getRibboncontent())) {
                promotions.add(promotion.getRibboncontent());
            }
        }
        showTags(context, badgeLayout, promotions, layoutResId);
    }


    /**
     * A null container makes this a no-op. Existing badges are removed before new ones are added,
     * so calling it again replaces the badges rather than appending to them.
     */
    private static void showTags(Context context, ViewGroup badgeLayout, List<String> content, int layoutResId) {
        if (null != badgeLayout) {
            if (null != content) {
                badgeLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (String tag : content) {
                    addTagView(inflater, badgeLayout, tag, layoutResId);
                }
            }

            // Visibility follows the list: shown when isEmptyObject finds content, GONE otherwise,
            // so a product whose labels are all blank leaves an empty, hidden container.
            if (!StringUtils.isEmptyObject(content)) {
                badgeLayout.setVisibility(View.VISIBLE);
            } else {
                badgeLayout.setVisibility(View.GONE);
            }
        }
    }

    private static void addTagView(LayoutInflater inflater,
                                   ViewGroup badgeLayout, String content, int layoutResId) {
        // Inflating with the container as parent but attachToRoot false applies the container's
        // layout params, and the view is added explicitly below. The layout passed in must contain
        // a TextView with id text_tag.
        View view = inflater.inflate(layoutResId, badgeLayout, false);
        TextView textView = view.findViewById(R.id.text_tag);
        textView.setText(content);
        TextViewUtil.setBold(textView);
        badgeLayout.addView(view);
    }

}
