/*
 * Tests the wishlist against live calls. A heart tap on a product detail screen must select the
 * heart and raise the count on the Me page. The list screen must reopen the product with its heart
 * selected, and removing the product after confirmation must empty the list and bring the count
 * back to zero. Without a session, both the heart and the Me entry lead to log-in. Cancelling the
 * confirm dialog keeps the product, as a second visit to the list shows.
 */
package com.dalreno.xgate.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.FavoActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The heart on product detail fills the wishlist; FavoActivity lists, opens and removes. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    @Test
    public void heartThenListOpenRemove() throws Exception {
        // A new account starts with an empty wishlist, so a single heart tap must bring the Me
        // count to exactly 1.
        MeRun.signUp();
        HomeActivity host = MeRun.home();
        ProductDetailActivity detail = HistoryTest.view(host, "1003", "卓越润肤啫喱");
        View heart = detail.findViewById(R.id.text_favo);
        assertFalse(heart.isSelected());
        heart.performClick();
        // The heart switches to selected only after the server call completes, so it is awaited
        // rather than asserted.
        AppRun.waitUntil(heart::isSelected);
        TextView meCount = host.findViewById(R.id.text_favo_count);
        // The Me page is expected to show the new count without being reopened.
        assertEquals("1", meCount.getText().toString());

        MeRun.tap(host, R.id.lay_me_favo);
        FavoActivity favo = AppRun.next(host, FavoActivity.class);
        RecyclerView list = favo.findViewById(R.id.recycler);
        AppRun.waitUntil(() -> AppRun.screenText(favo).contains("卓越润肤啫喱"));
        System.out.println("--- wishlist ---\n" + AppRun.screenText(favo));

        // Only the content area of a row opens the product; the remove button sits in the same
        // row.
        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        ProductDetailActivity opened = AppRun.next(favo, ProductDetailActivity.class);
        // The reopened detail screen must load with its heart already selected.
        AppRun.waitUntil(() -> opened.findViewById(R.id.text_favo).isSelected());

        list.getChildAt(0).findViewById(R.id.tv_remove_wishlist).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        // Removing the last product must empty the list without closing the wishlist screen.
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 0 && !favo.isFinishing());
        AppRun.waitUntil(() -> meCount.getText().toString().equals("0"));
    }

    @Test
    public void loggedOutHeartAndListOpenLogin() throws Exception {
        AppPrefs.Session.clearSession();
        HomeActivity host = MeRun.home();
        ProductDetailActivity detail = HistoryTest.view(host, "1001", "泡沫洁面乳");
        // With no session, tapping the heart goes to log-in instead of saving the product.
        detail.findViewById(R.id.text_favo).performClick();
        AppRun.next(detail, LoginActivity.class);
        MeRun.tap(host, R.id.lay_me_favo);
        AppRun.next(host, LoginActivity.class);
    }

    @Test
    public void cancelKeepsTheProduct() throws Exception {
        MeRun.signUp();
        HomeActivity host = MeRun.home();
        ProductDetailActivity detail = HistoryTest.view(host, "1004", "特润修护精华");
        View heart = detail.findViewById(R.id.text_favo);
        heart.performClick();
        AppRun.waitUntil(heart::isSelected);

        MeRun.tap(host, R.id.lay_me_favo);
        FavoActivity favo = AppRun.next(host, FavoActivity.class);
        RecyclerView list = favo.findViewById(R.id.recycler);
        // Exactly one row must be laid out before the remove button of the first child is tapped.
        AppRun.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_remove_wishlist).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要从心愿单中移除这件商品吗？", ((TextView) confirm.findViewById(R.id.text_sure)).getText().toString());
        confirm.findViewById(R.id.btn_cancel).performClick();
        // Cancel only closes the dialog, and the product must still be listed when the screen is
        // opened again.
        assertFalse(confirm.isShowing());

        MeRun.tap(host, R.id.lay_me_favo);
        FavoActivity again = AppRun.next(host, FavoActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(again).contains("特润修护精华"));
    }
}
