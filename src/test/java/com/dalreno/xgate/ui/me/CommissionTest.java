/*
 * Tests the commission summary of a campaign account against live calls. First they place real
 * orders through the app's own order call, using the helper at the top of the class. They then
 * open the summary from the Me page, check the month label, the total and the first page of
 * orders, and scroll for more pages. Picking another month is expected to empty the list. A fresh
 * account is expected to have no entry at all. A stale token must leave an empty screen, show the
 * expiry toast and dismiss this screen's own loading dialog, which the private helper finds among
 * all shown dialogs.
 */
package com.dalreno.xgate.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.CommissionSummaryActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The commission summary of a campaign account: month filter, total, paged orders. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {
    /** An order placed through the app's order call with the campaign as its publisher. */
    static void placeOrder(String token, String publisher) throws Exception {
        // The order holds one unit of product 2001, paid in CNY, and a full shipping address; only
        // the token and the publisher change from call to call.
        String json = "{\"Cart\":{\"Items\":[{\"ProdId\":\"2001\",\"Qty\":1}]},\"Customer\":{\"Token\":\"" + token + "\","
                + "\"IDCardNumber\":\"11010119900101123X\",\"ShipAddr\":{\"FirstName\":\"张三\",\"Addr1\":\"南京路1号\","
                + "\"City\":\"上海\",\"State\":\"上海\",\"Tel\":\"13800000000\"}},\"CurrId\":\"CNY\",\"Publisher\":\"" + publisher + "\"}";
        // A one-element array lets the anonymous callback pass its result out, since a local
        // variable captured by the callback cannot be reassigned.
        boolean[] done = new boolean[1];
        NetApi.getDefaultApi().createOrder(RequestBody.create(MediaType.parse("application/json"), json))
                .enqueue(new BodyCallback<String>(String.class) {
                    @Override
                    public void onSuccess(int code, String body, String message) {
                        // Only a success body that contains SOID counts as a placed order; an
                        // error leaves the flag false, so the wait below does not end on it.
                        done[0] = body.contains("SOID");
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
        AppRun.waitUntil(() -> done[0]);
    }

    @Test
    public void monthTotalOrdersAndPaging() throws Exception {
        User demo = MeRun.logIn("demo@shop.example", "demo123");
        // Twelve orders under the campaign publisher and one under another publisher are more than
        // the first page of ten, so paging gets exercised.
        for (int i = 0; i < 12; i++) placeOrder(demo.getToken(), "CoCoFan");
        placeOrder(demo.getToken(), "smzdm");
        HomeActivity home = MeRun.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_commission).getVisibility());
        MeRun.tap(home, R.id.layout_commission);
        CommissionSummaryActivity summary = AppRun.next(home, CommissionSummaryActivity.class);
        RecyclerView list = summary.findViewById(R.id.recycler);
        TextView total = summary.findViewById(R.id.text_total_commission);
        TextView month = summary.findViewById(R.id.text_select_date);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        System.out.println("--- commissions ---\n" + AppRun.screenText(summary));
        // The total must have two decimal places and must not be zero.
        assertTrue(total.getText().toString().matches("佣金总额：¥\\d+\\.\\d\\d") && !total.getText().toString().endsWith("¥0.00"));
        // The month label is a four-digit year followed by a month of one or two digits.
        assertTrue(month.getText().toString().matches("\\d{4}年\\d{1,2}月"));

        // Each 2000-pixel scroll pushes the list towards its end so that the next page is fetched;
        // after the second scroll the count is only printed, not asserted.
        list.scrollBy(0, 2000);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() >= 12);
        list.scrollBy(0, 2000);
        AppRun.waitUntil(() -> true);
        int all = list.getAdapter().getItemCount();

        month.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the second item in the month picker selects another month, which is expected to
        // have neither orders nor commission.
        shadowOf(picker).clickOnItem(1);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 0 && total.getText().toString().equals("佣金总额：¥0.00"));
        System.out.println("--- commissions, previous month ---\n" + AppRun.screenText(summary) + "(this month had " + all + " orders)");
    }

    @Test
    public void accountWithoutCampaignHasNoEntry() throws Exception {
        MeRun.signUp();
        HomeActivity home = MeRun.home();
        // An account without a campaign gets no commission entry on the Me page.
        assertEquals(View.GONE, home.findViewById(R.id.layout_commission).getVisibility());
    }

    @Test
    public void expiredSessionShowsMessageAndNoOrders() throws Exception {
        User demo = MeRun.logIn("demo@shop.example", "demo123");
        AppPrefs.Session.saveToken(new Token(demo.getAccountID(), "stale-token"));
        HomeActivity home = MeRun.home();
        MeRun.tap(home, R.id.layout_commission);
        CommissionSummaryActivity summary = AppRun.next(home, CommissionSummaryActivity.class);
        // The wait ends only once the expiry toast has shown and this screen's loading dialog is
        // gone.
        AppRun.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()) && !loadingShown(summary));   // the answer's toast and end
        // Without a successful load, the total shows a bare ¥0 rather than the two-decimal form.
        assertEquals("佣金总额：¥0", ((TextView) summary.findViewById(R.id.text_total_commission)).getText().toString());
        assertEquals(0, ((RecyclerView) summary.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(!loadingShown(summary));   // its loading dialog gone
    }

    /** Whether the screen's own loading dialog still shows (Home's dialogs may lie on top of it). */
    private static boolean loadingShown(Activity screen) {
        // Every dialog that has been shown is scanned, because the home page's dialogs can sit on
        // top of this screen's dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The dialog's context is a wrapper, so its base context is compared with the screen
            // to find the dialog that belongs to this screen.
            if (d instanceof LoadingDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == screen) return true;
        }
        return false;
    }
}
