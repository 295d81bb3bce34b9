/*
 * A share sheet that slides up from the bottom of the screen, full width. It holds four values:
 * title, content, url and img. They start as defaults and are then replaced by the setter methods,
 * each of which returns the dialog so calls can be chained. When one of the seven targets is
 * tapped, onClick passes the current four values to the matching ShareHelper method and closes the
 * dialog. Setters must therefore run before the user taps, and showWechatOnly narrows the targets
 * and then shows the dialog.
 */
package com.dalreno.xgate.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obleria.common.util.StringUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.preference.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView wechatView;
    private TextView wechatMomentsView;
    private TextView qqView;
    private TextView qqZoneView;
    private TextView sinaWeiboView;
    private TextView clipboardView;
    private TextView otherView;
    /**
     * These four values are read at click time, so the last setter called before the tap decides
     * what gets shared.
     */
    private String title;
    private String content;
    private String url;
    private String img;
    /**
     * Campaign link is prefix + URL-encoded code + suffix + prodId. For example, code "a b" and
     * prodId 123 give "...campaign=a+b&region=CN&url=productDetail.aspx%3fprodid%3d123".
     */
    private String campaignUrlPrefix = "https://www.shop.example/landPage.aspx?campaign=";
    private String campaignUrlSuffix = "&region=CN&url=productDetail.aspx%3fprodid%3d";

    {
        // Instance initializers run before the constructor body, so every dialog starts with these
        // defaults; StrawberryApp.instance must already be set when a dialog is built.
        title = StrawberryApp.instance.getString(R.string.app_name);
        content = StrawberryApp.instance.getString(R.string.share_content_default);
        url = "https://www.shop.example/zh-hans-cn/m/mmain.aspx";
        img = "https://cdn.shop.example/m/images/common/mgift_dailyspecials.jpg";
    }

    public ShareDialog(Context context) {
        super(context, R.style.PopupDialog);
        this.context = context;
        // The views are inflated in the constructor rather than in onCreate, so showWechatOnly can
        // hide them before the first show.
        initViews();
    }

    private void initViews() {
        // The view is inflated with no parent, so the root's layout params are dropped; onCreate
        // sets the window size instead.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sharesdk, null);
        wechatView = root.findViewById(R.id.text_share_wechat);
        wechatMomentsView = root.findViewById(R.id.text_share_wechatmoments);
        qqView = root.findViewById(R.id.text_share_qq);
        qqZoneView = root.findViewById(R.id.text_share_qqzone);
        sinaWeiboView = root.findViewById(R.id.text_share_sinaweibo);
        clipboardView = root.findViewById(R.id.text_share_clipboard);
        otherView = root.findViewById(R.id.text_share_other);

        wechatView.setOnClickListener(this);
        wechatMomentsView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        clipboardView.setOnClickListener(this);
        sinaWeiboView.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        otherView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        super.setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the bottom gravity, zero padding and MATCH_PARENT
        // width are applied when the dialog first appears.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // A click from a view with no matching case shares nothing but still reaches dismiss
        // below.
        switch (v.getId()) {
            case R.id.text_share_wechat: {
                ShareHelper.shareWechat(context, title, url, content, img);
                break;
            }
            case R.id.text_share_wechatmoments: {
                ShareHelper.shareWechatMoments(context, title, url, content, img);
                break;
            }
            case R.id.text_share_qq: {
                ShareHelper.shareQq(context, title, url, content, img);
                break;
            }
            case R.id.text_share_qqzone: {
                ShareHelper.shareQzone(context, title, url, content, img);
                break;
            }
            case R.id.text_share_sinaweibo: {
                ShareHelper.shareSinaWeibo(context, title, url, content, img);
                break;
            }
            case R.id.text_share_clipboard: {
                ShareHelper.copyToClipboard(context, title, url, content, img);
                break;
            }
            case R.id.text_share_other: {
                ShareHelper.shareBySystem(context, title, url, content, img);
                break;
            }
        }
        // Every handled click closes the dialog, whichever route the share took.
        dismiss();
    }

    public ShareDialog setCartInfo(List<ShopCart> carts) {
        // If StringUtils reports the list empty, the current values are kept.
        if (StringUtils.isEmptyObject(carts)) {
            return this;
        }
        // Only the first cart entry supplies title, content and image; any later entries are
        // ignored.
        ShopCart cart = carts.get(0);
        title = cart.getBrandName();
        // Html.fromHtml turns markup into plain text, for example "A&amp;B <b>C</b>" becomes "A&B
        // C".
        content = Html.fromHtml(cart.getProdName()).toString();
        img = cart.getHeaderImg();
        return this;
    }

    /**
     * @param product 里面可能没有ProdID，此时使用productDetail的ProdID
     */
    public ShareDialog setProductInfo(ProductDetail productDetail, Product2 product) {
        title = productDetail.getMetaTitle();
        content = productDetail.getMetaDesc();
        String campaignCode = AppPrefs.Session.getCampaignId();
        // Trace: with product null, or with a product whose getProdID returns null, prodId comes
        // from productDetail instead.
        String prodId = product != null ? product.getProdID() : null;
        if (prodId == null) prodId = productDetail.getProdID();
        // With no campaign code, the detail object builds the link from prodId. Otherwise the
        // campaign link format shown on campaignUrlPrefix is used.
        if (campaignCode.isEmpty()) {
            url = productDetail.getAdjustedUrl(prodId);
        } else {
            try {
                // The code is encoded so spaces and reserved characters do not break the query,
                // for example "a&b" becomes "a%26b".
                campaignCode = URLEncoder.encode(campaignCode, "UTF-8");
                url = campaignUrlPrefix + campaignCode + campaignUrlSuffix + prodId;
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
                // If UTF-8 encoding fails, the link falls back to the same URL used when there is
                // no campaign.
                url = productDetail.getAdjustedUrl(prodId);
            }
        }
        Log.i("Share", "share url = " + url);
        // The image is always replaced here, even though title and content come from the meta
        // fields.
        img = productDetail.getOgImg();
        return this;
    }

    /**
     * Content and image are set to empty strings, so an earlier setter's values do not leak into
     * this share.
     */
    public ShareDialog setTitleAndUrl(String title, String url) {
        this.title = title;
        content = "";
        this.url = url;
        img = "";
        return this;
    }

    public ShareDialog setShareContent(String title, String url, String content, String img) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.img = img;
        return this;
    }

    /**
     * 仅显示微信和朋友圈分享
     */
    public void showWechatOnly() {
        // Only the WeChat and Moments entries stay visible. Nothing here makes the other views
        // visible again on this instance.
        qqView.setVisibility(View.GONE);
        qqZoneView.setVisibility(View.GONE);
        sinaWeiboView.setVisibility(View.GONE);
        clipboardView.setVisibility(View.GONE);
        otherView.setVisibility(View.GONE);
        show();
    }

    /**
     * Returns the same instance unchanged, as the end of a setter chain.
     */
    public ShareDialog build() {
        return this;
    }
}
