/*
 * Exercises the product share sheet, the share link built for a campaign user, and the chat screen
 * opened from settings or from a product. Share tests open ProductDetailActivity for product 1001
 * and wait for its name, click btn_right, click a platform row in the latest dialog, and then read
 * the chooser intent that was started. Login goes through the real login screen and leaves a user
 * in AppPrefs.Session. Tests that log in clear the session in a finally block so later tests start
 * logged out.
 */
package com.dalreno.xgate.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.SettingActivity;
import com.sellanor.inappchat.ChatWindowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share and live chat. */
@RunWith(RobolectricTestRunner.class)
public class ShareChatTest {

    /** Logs in on the login screen as the catalogue's demo user (nickname Demo, campaign CoCoFan). */
    static void loginDemo() throws Exception {
        // btn_tologin is clicked before the fields are filled and btn_go submits them; login
        // counts as done once the session holds a user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_tologin).performClick();
        ((EditText) login.findViewById(R.id.edit_account)).setText("demo@shop.example");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("demo123");
        login.findViewById(R.id.btn_go).performClick();
        AppRun.waitUntil(() -> AppPrefs.Session.getUser() != null);
    }

    static ProductDetailActivity openProduct(String prodId) throws Exception {
        // The product id travels as the prodId string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("prodId", prodId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Waits until the loaded product name shows, so share and chat act on a filled page.
        AppRun.waitUntil(() -> AppRun.productName(detail).contains("泡沫洁面乳"));
        return detail;
    }

    /**
     * Expects a system chooser and returns the EXTRA_TEXT of the intent wrapped inside it; an
     * intent that is not a chooser fails the first assert.
     */
    static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void productShareOpensSystemShareWithDescriptionAndLink() throws Exception {
        ProductDetailActivity detail = openProduct("1001");
        detail.findViewById(R.id.btn_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.text_share_other).performClick();
        // The text_share_other row starts the chooser from the detail activity itself.
        String text = sharedText(shadowOf(detail).getNextStartedActivity());
        System.out.println("shared: " + text);
        // The shared text begins with the product's description line and contains the product id
        // in its link.
        assertTrue(text, text.startsWith("温和泡沫，深层清洁毛孔。\n"));
        assertTrue(text, text.contains("1001"));
        // The sheet is dismissed after a platform is picked.
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void wechatGoesThroughThePlatformAndOtherPlatformsThroughOnekeyShare() throws Exception {
        ProductDetailActivity detail = openProduct("1001");
        detail.findViewById(R.id.btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_wechat).performClick();
        // The text_share_wechat row starts its intent through the application context, so the
        // intent is read from the application's shadow and not the activity's.
        String wechat = sharedText(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        detail.findViewById(R.id.btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_qq).performClick();
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("wechat: " + wechat + " | qq chooser title: " + qq.getStringExtra(Intent.EXTRA_TITLE));
        // Both rows share the same text, and the text_share_qq chooser differs by carrying QQ as
        // its title.
        assertEquals(wechat, sharedText(qq));
        assertEquals("QQ", String.valueOf(qq.getCharSequenceExtra(Intent.EXTRA_TITLE)));
    }

    @Test
    public void campaignUserSharesTheLandingPageLink() throws Exception {
        loginDemo();
        try {
            ProductDetailActivity detail = openProduct("1001");
            detail.findViewById(R.id.btn_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_share_other).performClick();
            String text = sharedText(shadowOf(detail).getNextStartedActivity());
            // For a logged-in campaign user, the link is a landing-page URL with campaign and
            // region parameters and the detail page URL encoded in the url parameter, where %3f
            // and %3d stand for ? and =.
            assertTrue(text, text.endsWith("\nhttps://www.shop.example/landPage.aspx?campaign=CoCoFan&region=CN&url=productDetail.aspx%3fprodid%3d1001"));
        } finally {
            AppPrefs.Session.clearSession();
        }
    }

    @Test
    public void chatFromSettingsCarriesTheStoredVisitor() throws Exception {
        loginDemo();
        // The user is read after login so the asserts can compare the chat intent and screen
        // against its stored fields.
        User user = AppPrefs.Session.getUser();
        try {
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.text_setting_chat).performClick();
            // Settings opens a chat of type common that carries the account id and shows the
            // visitor as nickname <email> together with group 1.
            ChatWindowActivity chat = AppRun.next(settings, ChatWindowActivity.class);
            String shown = AppRun.screenText(chat);
            System.out.println("chat window: " + shown);
            Intent in = chat.getIntent();
            assertEquals("common", in.getStringExtra("Chat Type"));
            assertEquals(user.getAccountID(), in.getStringExtra("Account ID"));
            assertTrue(shown, shown.startsWith(user.getNickname() + " <" + user.getEmail() + ">"));
            assertTrue(shown, shown.contains("group 1"));
        } finally {
            AppPrefs.Session.clearSession();
        }
    }

    @Test
    public void productChatWithoutLoginHasEmptyVisitorAndTheProduct() throws Exception {
        // With no session, the visitor name and email extras are empty strings.
        AppPrefs.Session.clearSession();
        ProductDetailActivity detail = openProduct("1001");
        detail.findViewById(R.id.text_chat).performClick();
        Intent in = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("", in.getStringExtra("KEY_VISITOR_NAME"));
        assertEquals("", in.getStringExtra("KEY_VISITOR_EMAIL"));
        assertEquals("product", in.getStringExtra("Chat Type"));
        // A chat opened from a product is of type product and carries the product id and a product
        // URL that contains it.
        assertEquals("1001", in.getStringExtra("Product ID"));
        assertTrue(in.getStringExtra("Product URL").contains("1001"));
    }
}
