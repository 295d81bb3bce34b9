/*
 * Shows a web page inside the app and sends links that match native screens to those screens
 * instead. The static start helpers put the title, url and from_banner extras on the intent, and
 * onCreate reads them into fields, binds the views, sets up the WebView and loads the first URL
 * with an isApp=y query parameter. Every navigation goes through shouldOverrideUrlLoading, which
 * tries the product, payment-result, rewards, brand and category handlers in that order. A
 * matching handler opens the native activity; if none matches, the page loads in place, again with
 * the isApp flag. The static handlers take any Context so other screens can reuse them, and some
 * of them finish the caller when it is a BaseActivity.
 */
package com.dalreno.xgate.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obleria.common.entity.Image;
import com.obleria.common.util.LogUtil;
import com.obleria.common.util.UrlUtils;
import com.obleria.common.util.view.WebViewHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.pay.PayResult;
import com.dalreno.xgate.share.ShareDialog;
import com.dalreno.xgate.helper2.LegalTexts;
import com.dalreno.xgate.helper2.LuckyDrawHelper;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.fragment.HomeFragment;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebActivity extends BaseActivity {

    private String title;
    private String url;
    /**
     * Set only from the from_banner extra, which only startFromBanner adds; it decides whether the
     * share button is shown.
     */
    private boolean fromBanner = false;

    private WebView webView;
    private ProgressBar progressBar;
    private View shareButton;

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startFromBanner(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("from_banner", true);
        context.startActivity(intent);
    }

    /**
     * In legacy mode the image is ignored and the fixed rewards page opens with an empty title.
     * Otherwise images flagged to open on the web go through the banner path, so the share button
     * appears. Other images treat getOthCatgId as a numeric category for SaleActivity; if parsing
     * throws (for example "abc" or a null id), it falls back to a plain web page with the image's
     * title and URL.
     */
    public static void startFromImage(Context context, Image image) {
        if (LegalTexts.isLegacyMode()) {
            startWithTitle(context, "", "https://www.shop.example/zh-hans-cn/customer-service/rewards/");
            return;
        }
        if (image.isOpenWeb()) {
            startFromBanner(context, image.getTitle(), image.getUrl());
        } else {
            try {
                SaleActivity.startWithTitle(context, Integer.parseInt(image.getOthCatgId()), image.getTitle());
            } catch (Exception e) {
                startWithTitle(context, image.getTitle(), image.getUrl());
            }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        setupDefaultToolbar();
        readIntent();
        bindViews();
        setupWebView();
        loadInitialUrl();
    }

    /**
     * The toolbar title is set only when the title extra is present. Without a url extra, the
     * shop's home page is used.
     */
    private void readIntent() {
        if (getIntent().hasExtra("title")) {
            this.title = getIntent().getStringExtra("title");
            setToolbarTitle(title);
        }
        if (getIntent().hasExtra("url")) {
            this.url = getIntent().getStringExtra("url");
        } else {
            this.url = "https://www.shop.example/zh-hans-cn";
        }
        if (getIntent().hasExtra("from_banner")) {
            this.fromBanner = getIntent().getBooleanExtra("from_banner", false);
        }
    }

    private void bindViews() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        shareButton = findViewById(R.id.btn_share);
        shareButton.setVisibility(fromBanner ? View.VISIBLE : View.GONE);
    }

    private void setupWebView() {
        WebViewHelper.setup(webView);

        WebSettings webSettings = webView.getSettings();
        // Mixed-content modes exist from API 21. Compatibility mode lets an HTTPS page load some
        // plain-HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //L的新特性
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        // Every branch returns true, so the WebView never navigates on its own. Unmatched URLs are
        // reloaded through loadUrlWithAppFlag, which keeps isApp=y on each page the user reaches.
        webView.setWebViewClient(new WebViewClient() {

            //重写shouldOverrideUrlLoading方法,使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("luckysharescreenurl", url);
                // The order matters: a URL that matches the product patterns is never tried
                // against the rewards, brand or category handlers.
                if (handleProductUrl(WebActivity.this, url)) {
                    return true;
                }
                if (handlePayResultUrl(WebActivity.this, url)) {
                    return true;
                }
                if (handleRewardsUrl(WebActivity.this, url)){
                    return  true;
                }
                if (handleBrandUrl(WebActivity.this, url)) {
                    return true;
                }
                if (handleCategoryUrl(WebActivity.this, url)) {
                    return true;
                }

                loadUrlWithAppFlag(webView, url);
                LogUtil.log("web",url);
                return true;
            }

            //开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //显示

                progressBar.setVisibility(View.VISIBLE);
            }


            //加载完成时要做的工作
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //隐藏进度条
                progressBar.setVisibility(View.GONE);
            }
        });

        // The click reads the url field, which holds the initial URL (possibly rewritten for the
        // lucky draw). It is not the page currently shown, because shouldOverrideUrlLoading works
        // on its own parameter and never updates the field.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LuckyDrawHelper.isLuckyDrawLink(url)) {
                    Log.e("luckydrawshare ",url);
                    LuckyDrawHelper.shareLuckyDraw(WebActivity.this, url);
                    return;
                }
                new ShareDialog(WebActivity.this).setTitleAndUrl(title, url).show();
            }
        });
    }

    private static String customerServicePath = "/customer-service/rewards/";

    /**
     * Matches only when the URL ends exactly with the rewards path, so a trailing query string or
     * a missing final slash does not match. It finishes the caller if it is a BaseActivity, then
     * opens BonusLandingActivity with the source "website".
     */
    public static boolean handleRewardsUrl(Context context,String url){
        if (url.endsWith(customerServicePath)) {
            if (url.endsWith(customerServicePath)) {
                    finishIfActivity(context);
            }
            BonusLandingActivity.start(context, "website");
            return true;
        }
        return false;
    }

    @SuppressLint("AddJavascriptInterface")
    private void loadInitialUrl() {
        webView.addJavascriptInterface(this,"test");
        if (LuckyDrawHelper.isLuckyDrawUrl(this.url)) {
            String luckyDrawUrl = LuckyDrawHelper.buildLuckyDrawUrl(url);
            Log.e("luckydrawURL",luckyDrawUrl);
            if (TextUtils.isEmpty(luckyDrawUrl)) {
                Toast.makeText(this, "你必须登录才能进行抽奖", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            this.url = luckyDrawUrl;
        }
        loadUrlWithAppFlag(webView, this.url);
    }

    /**
     * Adds or replaces the isApp parameter, so a URL that already has isApp=n ends up with isApp=y
     * rather than carrying two values.
     */
    private void loadUrlWithAppFlag(WebView webView, String url) {
        String appendedUrl = UrlUtils.addOrReplaceQueryParam(url, "isApp", "y");
        Log.e("web", "loadUrl: " + appendedUrl);
        webView.loadUrl(appendedUrl);
    }

    /**
     * A category segment, then at least two more segments, then a numeric id captured as group 2.
     * For example, "/skincare/brand/name/12345/" gives 12345.
     */
    private static final Pattern productPathPattern = Pattern.compile("/(skincare|makeup|haircare|perfume|mens-skincare|home-scents|aftershave|cologne|health-foods)/.+/.+/(\\d+)/?");
    /**
     * The digit group is optional, so "ProdId=" with no digits after it still matches and group 1
     * is null.
     */
    private static final Pattern productIdPattern = Pattern.compile("/mproductDetail\\.aspx\\?ProdId=(\\d+)?");
    /**
     * Anchored to the custom-scheme payment return. It needs a one-digit status, a numeric SOId
     * and a paymentTotal with no spaces.
     */
    private static final Pattern unionPayPattern = Pattern.compile("^sbnchina://unionpay/thankyou\\?Region=CN&status=(\\d)&SOId=(\\d+)&paymentTotal=(\\S+)");

    /**
     * A null context returns false before any matching. Otherwise it tries the path pattern, the
     * ProdId query, the cart-page pattern and finally host-based path extraction; the first hit
     * opens ProductDetailActivity with that id.
     */
    public static boolean handleProductUrl(Context context, String url) {
        if (context == null) return false;
        Matcher matches = productPathPattern.matcher(url);
        Matcher idMatches = productIdPattern.matcher(url);
        Matcher idMatches2 = cartProductPattern.matcher(url);

        if (matches.find()) {
            String prodId = matches.group(2);
            ProductDetailActivity.startByProdId(context, prodId);
            return true;
        }
        if (idMatches.find()) {
            String prodId = idMatches.group(1);
            ProductDetailActivity.startByProdId(context, prodId);
            return true;
        }
        if (idMatches2.find()) {
            String prodId = idMatches2.group(1);
            ProductDetailActivity.startByProdId(context, prodId);
            return true;
        }

        String productId = extractProductId(url);
        if (!TextUtils.isEmpty(productId)) {
            ProductDetailActivity.startByProdId(context, productId);
            return true;
        }

        return false;
    }

    /**
     * Builds a PayResult from the parsed URI, opens the result screen and then finishes the
     * calling activity, so the web page is closed behind the result screen.
     */
    public static boolean handlePayResultUrl(Context context, String url) {
        Matcher unionPayMatcher = unionPayPattern.matcher(url);
        if (unionPayMatcher.find()) {
            PayResultActivity.launch(context, new PayResult(Uri.parse(url)));
            finishIfActivity(context);
            return true;
        }
        return false;
    }

    /**
     * Only BaseActivity contexts are finished; for any other context this does nothing.
     */
    private static void finishIfActivity(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * Needs at least two leading segments (\S also matches "/"), then an id of four or more
     * digits, then an optional "App/" and a closing slash. "/a/b/123456/" gives 123456, while
     * "/a/b/123/" does not match.
     */
    public static final Pattern productPathIdPattern = Pattern.compile("^(/\\S+?){2,}/(\\d{4,})/(App/)?$");

    /**
     * Only URLs whose host contains the shop's domain are checked. A malformed URL throws
     * MalformedURLException, an IOException, which is caught, so the result is never null and is
     * empty when nothing is found.
     */
    public static String extractProductId(String uri) {
        try {
            URL url = new URL(uri);
            if (url.getHost().contains("shop.example")) {
                Matcher matcher = productPathIdPattern.matcher(url.getPath());
                if (matcher.find()) {
                    String group = matcher.group(2);
                    return group == null ? "" : group;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Needs "/m/<category>/" with the slash at the very end of the string, so ".../m/makeup/?x=1"
     * does not match.
     */
    private static final Pattern categoryPathPattern = Pattern.compile("(?:/m/)(skincare|makeup|haircare|perfume|mens-skincare|home-scents|aftershave|cologne|health-foods)(?:(/$))");

    /**
     * Maps the category name to a numeric id. "aftershave" matches the pattern but reaches default
     * and returns false, so it loads as an ordinary web page. The name passed along comes from
     * CategoryIds.getCategoryName, which returns an empty string for every id.
     */
    public static boolean handleCategoryUrl(Context context, String url) {
        Matcher matcher = categoryPathPattern.matcher(url);
        if (matcher.find()) {
            String id;
            switch (matcher.group(1).toLowerCase()) {
                case "skincare":
                    id = "1";
                    break;
                case "makeup":
                    id = "2";
                    break;
                case "haircare":
                    id = "4";
                    break;
                case "perfume":
                    id = "6";
                    break;
                case "cologne":
                    id = "5";
                    break;
                case "mens-skincare":
                    id = "21";
                    break;
                case "home-scents":
                    id = "16";
                    break;
                case "health-foods":
                    id = "71";
                    break;
                default:
                    return false;
            }

            ProductActivity.startByCatgId(context, id, CategoryIds.getCategoryName(id));
            return true;
        }
        return false;
    }

    /**
     * Captures the last segment before a closing "/b/". For example, ".../m/somebrand/b/" gives
     * "/somebrand/b/", which is passed as the brand URL.
     */
    private static final Pattern brandPathPattern = Pattern.compile("(/[^/]+/b/$)");

    public static boolean handleBrandUrl(final Context context, String url) {
        Matcher matcher = brandPathPattern.matcher(url);
        if (matcher.find()) {
            String brandUrl = matcher.group(1);
            Log.e("Web", "brand url = " + brandUrl);
            ProductActivity.startByBrandUrl(context, brandUrl);
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void callEnter(String str){
        if(!TextUtils.isEmpty(HomeFragment.firstBannerUrl)){
            String url= HomeFragment.firstBannerUrl;

            if (str.equals("activity01")) {
                WebActivity.startWithUrl(this, url);
            } else if (str.equals("activity02")) {
                WebActivity.startWithUrl(this, url);
            }
        }

        Log.e("webview",str);

    }
    /**
     * The greedy ".*" makes the capture take the digits after the last "ProdId=" in the URL.
     */
    private  static final Pattern cartProductPattern = Pattern.compile("(?:/m/mshopcart.aspx?).*ProdId=(\\d+)");

    /**
     * getCategoryName returns an empty string whichever id it is given.
     */
    private static class CategoryIds {

        private static String getCategoryName(String id) {
            switch (id) {
                case "1":
                    break;
                case "6":
                    break;
                case "2":
                    break;
                case "21":
                    break;
                case "4":
                    break;
                case "5":
                    break;
                case "16":
                    break;
                case "71":
                    break;
            }
            return "";
        }
    }
}
