/*
 * Tests the coupon list against live calls. A fresh account sees three usable coupons, and tapping
 * one copies its code to the clipboard and confirms this with a toast. Without a session the Me
 * entry goes to log-in. With a stale token the screen shows its loading view and an empty, hidden
 * list.
 */
package com.dalreno.xgate.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.CouponActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My coupons; a tap copies the code. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Test
    public void listThenTapCopiesCode() throws Exception {
        MeRun.signUp();
        HomeActivity home = MeRun.home();
        MeRun.tap(home, R.id.my_coupons);
        CouponActivity coupons = AppRun.next(home, CouponActivity.class);
        // A new account is expected to hold three usable coupons, and the wait lasts until the
        // count header says so.
        AppRun.waitUntil(() -> AppRun.screenText(coupons).contains("您有3张可用优惠券"));
        String screen = AppRun.screenText(coupons);
        System.out.println("--- coupons ---\n" + screen);
        assertTrue(screen.contains("全场9折\n优惠码：SAVE10\n有效期至：2030-06-30"));
        // The OLD2019 code must not be listed among them.
        assertTrue(!screen.contains("OLD2019"));

        RecyclerView list = coupons.findViewById(R.id.recycler);
        // The list's second child is expected to be the SAVE10 row, and tapping it copies that
        // code.
        list.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) coupons.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("优惠码 SAVE10 已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutGoesToLoginAndStaleTokenShowsEmpty() throws Exception {
        AppPrefs.Session.clearSession();
        HomeActivity home = MeRun.home();
        MeRun.tap(home, R.id.my_coupons);
        AppRun.next(home, LoginActivity.class);

        User user = MeRun.signUp();
        // With a stale token the list is expected to stay hidden and empty, and only the loading
        // view shows.
        AppPrefs.Session.saveToken(new Token(user.getAccountID(), "stale-token"));
        CouponActivity.start(home);
        CouponActivity coupons = AppRun.next(home, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recycler);
        AppRun.waitUntil(() -> coupons.findViewById(R.id.loadingview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        System.out.println("--- coupons, stale token ---\n" + AppRun.screenText(coupons));
    }
}
