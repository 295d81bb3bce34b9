/*
 * Exercises the bonus-points screens against live calls, with each test preparing its own session
 * through MeRun. The opt-in test follows the offer button into the upgrade screen, started for a
 * result. It refuses the upgrade while the agreement box is unchecked and then feeds the OK result
 * back by hand. The bonus screen must then restart itself with history tabs. The other tests check
 * the balance shared with the Me page, clear an expired session, and follow the two landing
 * variants to log-in or back home.
 */
package com.dalreno.xgate.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.BonusActivity;
import com.dalreno.xgate.ui.activity.BonusLandingActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.LoyaltyUpgradeActivity;
import com.dalreno.xgate.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Bonus points: the opt-in offer, the balance with its history tabs, an expired session, the landing pages. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
    @Test
    public void optInSwitchesOfferToHistory() throws Exception {
        // A freshly signed-up account has not opted in yet, so the bonus screen is expected to
        // show the offer button.
        MeRun.signUp();
        HomeActivity home = MeRun.home();
        MeRun.tap(home, R.id.my_bonus);
        BonusActivity bonus = AppRun.next(home, BonusActivity.class);
        // The offer button appears only after loading, so its presence is awaited before it is
        // clicked.
        AppRun.waitUntil(() -> bonus.findViewById(R.id.btnUpgrade) != null);
        System.out.println("--- bonus offer ---\n" + AppRun.screenText(bonus));
        bonus.findViewById(R.id.btnUpgrade).performClick();

        ShadowActivity.IntentForResult request = shadowOf(bonus).getNextStartedActivityForResult();
        // The upgrade screen is started for a result with request code 111, and that is the code
        // the result must come back under.
        assertEquals(111, request.requestCode);
        // Robolectric does not start the upgrade screen on its own, so it is built from the intent
        // that was captured.
        LoyaltyUpgradeActivity upgrade = Robolectric.buildActivity(LoyaltyUpgradeActivity.class, request.intent).setup().get();
        System.out.println("--- upgrade ---\n" + AppRun.screenText(upgrade));
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        TextView agree = upgrade.findViewById(R.id.txt_agree);
        // With the box unchecked, tapping upgrade only turns the agreement text torch red and
        // leaves the screen open.
        assertEquals(ContextCompat.getColor(upgrade, R.color.torch_red), agree.getCurrentTextColor());
        assertFalse(upgrade.isFinishing());

        ((CheckBox) upgrade.findViewById(R.id.cb_agree)).setChecked(true);
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        AppRun.waitUntil(upgrade::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());

        // The OK result is handed back by hand; the bonus screen reacts by finishing and starting
        // a fresh copy of itself.
        shadowOf(bonus).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(bonus.isFinishing());
        BonusActivity reloaded = AppRun.next(bonus, BonusActivity.class);
        AppRun.waitUntil(() -> reloaded.findViewById(R.id.tabs) != null);
        System.out.println("--- bonus after opt-in ---\n" + AppRun.screenText(reloaded));
        assertNull(reloaded.findViewById(R.id.btnUpgrade));
        // Once the account has opted in, the offer button is gone and four history tabs take its
        // place.
        assertEquals(4, ((TabLayout) reloaded.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void optedInShowsBalanceOnMeAndHistory() throws Exception {
        // The demo account has already opted in, so Me shows a balance and the bonus screen shows
        // its history.
        MeRun.logIn("demo@shop.example", "demo123");
        HomeActivity home = MeRun.home();
        TextView meBalance = home.findViewById(R.id.text_bonus_count);
        AppRun.waitUntil(() -> meBalance.getText().length() > 0);
        System.out.println("--- Me balance --- " + meBalance.getText());
        MeRun.tap(home, R.id.my_bonus);
        BonusActivity bonus = AppRun.next(home, BonusActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(bonus).contains("开户赠送积分"));
        String screen = AppRun.screenText(bonus);
        System.out.println("--- bonus history ---\n" + screen);
        // The balance on the Me page must appear unchanged in the bonus history screen.
        assertTrue(screen.contains(meBalance.getText()));
        bonus.findViewById(R.id.imgQuestion).performClick();
        AppRun.next(bonus, WebActivity.class);
    }

    @Test
    public void expiredSessionIsClearedAndScreenCloses() throws Exception {
        User user = MeRun.signUp();
        // The real account id is kept but the token is swapped for one the server will not accept.
        AppPrefs.Session.saveToken(new Token(user.getAccountID(), "stale-token"));
        HomeActivity home = MeRun.home();
        MeRun.tap(home, R.id.my_bonus);
        BonusActivity bonus = AppRun.next(home, BonusActivity.class);
        AppRun.waitUntil(bonus::isFinishing);
        assertNull(AppPrefs.Session.getUser());
        // An expired token makes the bonus screen close itself and wipe both the stored user and
        // the token.
        assertTrue(Token.isEmpty(AppPrefs.Session.getToken()));
    }

    @Test
    public void landingPagesLeadToSignInAndShop() throws Exception {
        // The first landing page is opened without a session, which is why its sign-in button is
        // expected to lead to LoginActivity.
        AppPrefs.Session.clearSession();
        HomeActivity home = MeRun.home();
        // The second argument picks the landing variant; website shows the offer for single orders
        // of 100 and up.
        BonusLandingActivity.start(home, "website");
        BonusLandingActivity website = AppRun.next(home, BonusLandingActivity.class);
        AppRun.waitUntil(() -> website.findViewById(R.id.signin_button) != null);
        System.out.println("--- website landing ---\n" + AppRun.screenText(website));
        assertTrue(AppRun.screenText(website).contains("单笔订单满100"));
        website.findViewById(R.id.signin_button).performClick();
        AppRun.next(website, LoginActivity.class);

        // The edm variant is opened after signing up, and its shop button returns to HomeActivity.
        MeRun.signUp();
        BonusLandingActivity.start(home, "edm");
        BonusLandingActivity edm = AppRun.next(home, BonusLandingActivity.class);
        AppRun.waitUntil(() -> edm.findViewById(R.id.btn_shop) != null);
        System.out.println("--- edm landing ---\n" + AppRun.screenText(edm));
        edm.findViewById(R.id.btn_shop).performClick();
        AppRun.next(edm, HomeActivity.class);
    }
}
