/*
 * Drives the settings screen through Robolectric as a user would, reaching it either from the Me
 * tab of the home page or by building it directly. One test walks a logged-in session through
 * account id, version, cache clearing and log-out, then checks that the stored session is gone and
 * the Me tab reverts. Another builds the screen with no session and checks that the hidden rows
 * stay hidden, that the gated rows go to log-in, and that the privacy text opens in a dialog. The
 * remaining tests check where each help or account row leads, and that the feedback screen thanks
 * the user and closes.
 */
package com.dalreno.xgate.ui.account;

import static com.dalreno.xgate.ui.account.MeProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.helper2.LegalTexts;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.MsgSettingActivity;
import com.dalreno.xgate.ui.activity.SafeActivity;
import com.dalreno.xgate.ui.activity.SettingActivity;
import com.dalreno.xgate.ui.activity.SuggestActivity;
import com.dalreno.xgate.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings from the Me tab: account id, cache size and clearing, version, legal texts, log-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Shows the user and version, clears the cache, and logging out clears the session and Me shows log-in again. */
    @Test
    public void settingsShowsAccountClearsCacheAndLogsOut() throws Exception {
        // The QQ log-in stores a session under the nickname jd-set, which the settings header is
        // then expected to show with the account id.
        User user = LoginTest.loginWithQq("jd-set");
        HomeActivity home = MeProfileTest.meTab();
        home.findViewById(R.id.btn_right_setting).performClick();
        // AppRun.next fetches the activity that the tap started, so the settings screen is the
        // real one opened from Me.
        SettingActivity settings = AppRun.next(home, SettingActivity.class);
        String screen = AppRun.screenText(settings);
        assertTrue(screen, screen.contains("QQ jd-set\n会员编号：" + user.getAccountID()));
        assertTrue(screen, screen.contains("当前版本\n草莓网 1.0"));

        // Four kilobytes of zeros are written into the cache directory so that clearing has
        // something to remove and the size can visibly drop.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "jd-cache"))) {
            out.write(new byte[4096]);
        }
        settings.findViewById(R.id.text_setting_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The expected zero size is formatted with the same Formatter call and context instead of
        // a literal, so locale formatting cannot break the comparison.
        assertEquals(Formatter.formatFileSize(settings, 0), text(settings, R.id.text_setting_catchsize));
        // With the cache already empty, a second tap on clear is expected to give only the
        // no-cache toast.
        LoginTest.expectToast("暂无缓存", () -> settings.findViewById(R.id.text_setting_clear).performClick());

        // Log-out also asks for confirmation first, which is why its dialog's OK button is
        // pressed.
        settings.findViewById(R.id.text_setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertNull(AppPrefs.Session.getUser());
        // After log-out the local token is expected to be reset to an empty string rather than to
        // null.
        assertEquals("", Token.getLocalToken());
        AppRun.next(settings, HomeActivity.class);
        // The original home activity is polled until its Me name row shows the log-in/register
        // label, instead of being checked once.
        AppRun.waitUntil(() -> "登录/注册".equals(text(home, R.id.text_me_name)));
    }

    /** Logged out: no account id or log-out row, and the address and review rows lead to log-in; the legal texts open in a dialog. */
    @Test
    public void loggedOutRowsGateToLoginAndLegalTextShows() throws Exception {
        // The session is cleared before setup so that the screen is built with no user at all.
        AppPrefs.Session.clearSession();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.lay_setting_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.text_accID).getVisibility());
        settings.findViewById(R.id.text_setting_address).performClick();
        AppRun.next(settings, LoginActivity.class);
        settings.findViewById(R.id.text_setting_review).performClick();
        AppRun.next(settings, LoginActivity.class);

        settings.findViewById(R.id.text_privacy).performClick();
        // The privacy text comes up in a support-library AlertDialog, and its body sits in the
        // platform message view.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(LegalTexts.privacyPolicyText, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The help and account rows open their screens: FAQ and about in WebActivity, security and message settings. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.text_setting_faq).performClick();
        WebActivity faq = AppRun.next(settings, WebActivity.class);
        assertEquals("常见问题", faq.getIntent().getStringExtra("title"));
        // Only the URL suffix is checked, so the test does not depend on the host part of the
        // address.
        assertTrue(faq.getIntent().getStringExtra("url").endsWith("/customer-service/faq/"));
        settings.findViewById(R.id.text_setting_about).performClick();
        assertTrue(AppRun.next(settings, WebActivity.class).getIntent().getStringExtra("url").endsWith("mcompanydetail.aspx"));
        settings.findViewById(R.id.text_setting_safe).performClick();
        SafeActivity safe = AppRun.next(settings, SafeActivity.class);
        assertEquals("账户安全\n修改密码\n绑定手机\n绑定邮箱\n账号关联\n", AppRun.screenText(safe));
        for (int row : new int[] {R.id.text_safe_psw, R.id.text_safe_phone, R.id.text_safe_email, R.id.text_safe_account}) {
            safe.findViewById(row).performClick();                     // the row handlers are empty
        }
        // No activity is expected to start from any of the four security rows.
        assertNull(shadowOf(safe).getNextStartedActivity());
        settings.findViewById(R.id.text_setting_msgsetting).performClick();
        assertEquals("消息设置\n", AppRun.screenText(AppRun.next(settings, MsgSettingActivity.class)));
    }

    /** The leftover feedback screen (nothing starts it): submit thanks and closes. */
    @Test
    public void suggestSubmitThanksAndCloses() throws Exception {
        // Nothing in the app opens this screen, so it is built directly.
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        assertTrue(AppRun.screenText(suggest).startsWith("意见反馈\n"));
        LoginTest.expectToast("感谢您的反馈", () -> suggest.findViewById(R.id.btn_go).performClick());
        assertTrue(suggest.isFinishing());
    }
}
