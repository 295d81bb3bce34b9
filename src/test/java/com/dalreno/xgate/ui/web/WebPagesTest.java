/*
 * Checks how WebActivity and the home page's beauty tab load URLs and route tapped links, using
 * Robolectric's WebView shadow. tapLink hands a URL straight to the page's WebViewClient, as the
 * engine would, and loaded reads the last URL the view was told to load. A link either loads in
 * place with isApp=y appended, or starts a native screen that the test reads from the activity's
 * next started intent, and some of those links also finish the page.
 */
package com.dalreno.xgate.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.pay.PayResult;
import com.dalreno.xgate.helper2.AccountIdEncoder;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.BonusLandingActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.PayResultActivity;
import com.dalreno.xgate.ui.activity.ProductActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.SettingActivity;
import com.dalreno.xgate.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Web pages and their links, the beauty tab. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** A link tapped on the page, as the WebView hands it to the page's client. */
    public static boolean tapLink(WebView web, String url) {
        // Returns the client's answer, where true means the client handled the link itself instead
        // of letting the WebView load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Builds a new host on each call and starts WebActivity the way a banner does, with a title
     * and a URL.
     */
    public static WebActivity openBanner(String title, String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.startFromBanner(host, title, url);
        return AppRun.next(host, WebActivity.class);
    }

    @Test
    public void faqPageLoadsWithAppFlagAndProductLinkOpensProduct() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.text_setting_faq).performClick();
        WebActivity web = AppRun.next(settings, WebActivity.class);
        WebView view = web.findViewById(R.id.webview);
        System.out.println("faq: " + AppRun.screenText(web) + " loaded " + loaded(view));
        // The FAQ page loads with isApp=y added and hides the share button.
        assertEquals("https://www.store.example/zh-hans-cn/m/customer-service/faq/?isApp=y", loaded(view));
        assertEquals(View.GONE, web.findViewById(R.id.btn_share).getVisibility());

        // A product detail link is handled by the client and opens ProductDetailActivity for id
        // 1001.
        assertTrue(tapLink(view, "https://www.shop.example/zh-hans-cn/m/mproductDetail.aspx?ProdId=1001"));
        ProductDetailActivity detail = AppRun.next(web, ProductDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.productName(detail).contains("泡沫洁面乳"));
    }

    @Test
    public void appLinksRouteToNativeScreens() {
        WebActivity web = openBanner("活动", "https://www.shop.example/zh-hans-cn/m/mmain.aspx?isApp=n&a=1");
        WebView view = web.findViewById(R.id.webview);
        // An isApp=n already in the query is dropped and isApp=y goes last, so
        // mmain.aspx?isApp=n&a=1 loads as mmain.aspx?a=1&isApp=y.
        assertEquals("https://www.shop.example/zh-hans-cn/m/mmain.aspx?a=1&isApp=y", loaded(view));

        // An add-to-cart link and a category path link both open the product, taking the id from
        // ProdId or from the last path segment.
        tapLink(view, "https://www.shop.example/zh-hans-cn/m/mshopcart.aspx?action=add&ProdId=1003");
        assertEquals("1003", shadowOf(web).getNextStartedActivity().getStringExtra("prodId"));
        tapLink(view, "https://www.shop.example/zh-hans-cn/skincare/face/cleanser/1002/");
        assertEquals("1002", shadowOf(web).getNextStartedActivity().getStringExtra("prodId"));
        // The health-foods section opens ProductActivity with catgId 71.
        tapLink(view, "https://www.shop.example/zh-hans-cn/m/health-foods/");
        Intent category = shadowOf(web).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("71", category.getStringExtra("catgId"));

        // A page with no native match is handled by loading it in the same view with isApp=y,
        // which starts nothing and keeps the page open.
        assertTrue(tapLink(view, "https://www.shop.example/zh-hans-cn/m/about.aspx"));
        assertEquals("https://www.shop.example/zh-hans-cn/m/about.aspx?isApp=y", loaded(view));
        assertTrue(shadowOf(web).getNextStartedActivity() == null);
        assertTrue(!web.isFinishing());

        // The rewards page opens BonusLandingActivity with landingType website and finishes the
        // web page.
        tapLink(view, "https://www.shop.example/zh-hans-cn/customer-service/rewards/");
        Intent rewards = shadowOf(web).getNextStartedActivity();
        assertEquals(BonusLandingActivity.class.getName(), rewards.getComponent().getClassName());
        assertEquals("website", rewards.getStringExtra("landingType"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void unionPayReturnOpensPayResultAndClosesThePage() {
        WebActivity web = openBanner("银联", "https://pay.example/unionpay");
        // A custom-scheme return link carries the order id, status and total in its query; these
        // fill the PayResult sent to PayResultActivity, and the page finishes.
        tapLink(web.findViewById(R.id.webview), "sbnchina://unionpay/thankyou?Region=CN&status=0&SOId=5000123&paymentTotal=99.00");
        Intent payResult = shadowOf(web).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), payResult.getComponent().getClassName());
        PayResult result = (PayResult) payResult.getSerializableExtra("payResult");
        assertEquals("5000123", result.getSOID());
        assertEquals(0, result.getStatus());
        assertEquals(99.0, result.getAmount(), 0);
        assertTrue(web.isFinishing());
    }

    @Test
    public void luckyDrawNeedsLoginThenCarriesTheAccountAndSharesToWechatOnly() throws Exception {
        // When logged out, the lucky draw page shows a toast and finishes at once.
        AppPrefs.Session.clearSession();
        WebActivity out = openBanner("示例商城大抽奖", "https://luckydraw.example/home");
        assertEquals("你必须登录才能进行抽奖", ShadowToast.getTextOfLatestToast());
        assertTrue(out.isFinishing());

        ShareChatTest.loginDemo();
        try {
            WebActivity web = openBanner("示例商城大抽奖", "https://luckydraw.example/home");
            String url = loaded(web.findViewById(R.id.webview));
            System.out.println("lucky draw: " + url);
            Uri uri = Uri.parse(url);
            // When logged in, the URL carries 100001 encoded by AccountIdEncoder as appId, plus
            // isApp=y.
            assertEquals(AccountIdEncoder.getInstance().encode("100001"), uri.getQueryParameter("appId"));
            assertEquals("y", uri.getQueryParameter("isApp"));

            // Its share sheet shows only the text_share_wechat row, and the qq and other rows are
            // gone.
            web.findViewById(R.id.btn_share).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.text_share_wechat).getVisibility());
            assertEquals(View.GONE, sheet.findViewById(R.id.text_share_qq).getVisibility());
            assertEquals(View.GONE, sheet.findViewById(R.id.text_share_other).getVisibility());
        } finally {
            AppPrefs.Session.clearSession();
        }
    }

    @Test
    public void beautyTabShowsItsPageAndBackGoesBackInsideItFirst() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_5).performClick();
        // The beauty tab's WebView may not exist right after the tab click, so the wait checks
        // both that the view is found and that it has loaded a URL.
        AppRun.waitUntil(() -> home.findViewById(R.id.webview) != null && loaded(home.findViewById(R.id.webview)) != null);
        WebView view = home.findViewById(R.id.webview);
        System.out.println("beauty tab: " + loaded(view));
        assertEquals("https://www.shop.example/zh-hans-cn/m/mGift_Beauty_Archive.aspx?isApp=y", loaded(view));

        String home1 = loaded(view);
        tapLink(view, "https://www.shop.example/zh-hans-cn/m/beauty-tips.aspx");
        // Links inside the tab load in place with isApp=y, just as in WebActivity.
        assertEquals("https://www.shop.example/zh-hans-cn/m/beauty-tips.aspx?isApp=y", loaded(view));
        // the page history the WebView engine would keep
        shadowOf(view).pushEntryToHistory(home1);
        shadowOf(view).pushEntryToHistory(loaded(view));
        // With two history entries pushed, the first back press goes back inside the WebView once
        // and leaves the pager on item 3.
        home.onBackPressed();
        AppRun.waitUntil(() -> shadowOf(view).getGoBackInvocations() == 1);
        ViewPager pager = home.findViewById(R.id.pager_home);
        assertEquals(3, pager.getCurrentItem());

        // The next back press moves the pager to item 0 instead of finishing home.
        home.onBackPressed();
        AppRun.waitUntil(() -> pager.getCurrentItem() == 0);
        assertTrue(!home.isFinishing());
    }
}
