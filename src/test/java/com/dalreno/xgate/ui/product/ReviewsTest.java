/*
 * Checks EvaListActivity when it is opened from a product page's review section and when it is
 * started directly by product id, covering its rows, paging, empty state and error retry, and then
 * EvaActivity's two tabs. Rows are looked up by reviewer name among the laid-out children. The
 * paging test writes its own reviews through the API with a freshly signed-up account, so the
 * count it expects does not depend on earlier runs. The failure test points the base URL at an
 * unreachable address and restores it in finally before tapping retry.
 */
package com.dalreno.xgate.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.EvaActivity;
import com.dalreno.xgate.ui.activity.EvaListActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** EvaListActivity from the product page's review section, its paging and states; EvaActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    /**
     * A bare activity used only as the context the start calls launch from.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** The shown review row written by this name. */
    static View row(Activity a, String name) {
        // Idling first lays out pending rows. Only laid-out children are searched, and the first
        // match wins, so the helper throws if the reviewer's row is off screen.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text_name)).getText().toString())) return row;
        }
        throw new AssertionError("no review by " + name);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewsFromTheProductPageShowWithoutVoteControls() throws Exception {
        ProductDetailActivity.startByProdId(host, "1001");
        ProductDetailActivity detail = AppRun.next(host, ProductDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(detail).contains("很温和"));
        // Tapping the product page's review section opens the full list for the same product.
        detail.findViewById(R.id.ll_review).performClick();
        EvaListActivity reviews = AppRun.next(detail, EvaListActivity.class);
        AppRun.waitUntil(() -> rows(reviews) >= 2);
        System.out.println("--- reviews of 1001 ---\n" + AppRun.screenText(reviews));

        View mei = row(reviews, "小美");
        assertEquals("很温和", text(mei, R.id.text_attr));
        assertEquals(View.GONE, ((View) mei.findViewById(R.id.text_zan).getParent()).getVisibility());   // the list offers no voting
    }

    @Test
    public void moreThanAPageOfReviewsAllShowOnce() throws Exception {
        // A nanoTime-based email gives a new account on each run; the response's data object holds
        // the Token used to post and the Nickname shown on rows.
        JsonObject user = new JsonParser().parse(NetApi.getDefaultApi().signUpAccount(new RequestParams()
                .addParam("email", "jb" + System.nanoTime() + "@shop.example").addParam("password", "secret1").getParams())
                .execute().body().string()).getAsJsonObject().getAsJsonObject("data");
        String token = user.get("Token").getAsString();
        // Twelve reviews of 6005 are posted, and each response body is closed to free its
        // connection.
        for (int i = 1; i <= 12; i++) {
            NetApi.getDefaultApi().sendReview(token, "cn", "6005", "4", "第" + i + "条", "香味持久 " + i).execute().body().close();
        }
        EvaListActivity.start(host, "6005");
        EvaListActivity reviews = AppRun.next(host, EvaListActivity.class);
        AppRun.waitUntil(() -> rows(reviews) == 12);              // page 1 (10) and page 2 (2)
        // A short wait and a second check catch any extra page request that would add duplicate
        // rows after the count first reached 12.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows(reviews));
        // Since row returns the first laid-out match for this account, finding 第12条 shows the
        // latest review is listed first.
        assertEquals("第12条", text(row(reviews, user.get("Nickname").getAsString()), R.id.text_attr));
    }

    @Test
    public void noReviewsShowTheEmptyStateAServerFailureOffersRetry() throws Exception {
        EvaListActivity.start(host, "6001");
        EvaListActivity none = AppRun.next(host, EvaListActivity.class);
        View list = none.findViewById(R.id.spring);
        // With no reviews, the list container is hidden and the adapter stays empty.
        AppRun.waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals(0, rows(none));

        String server = NetApi.getCustomBaseUrl();
        NetApi.setCustomBaseUrl("http://127.0.0.1:1/");
        EvaListActivity.start(host, "1001");
        EvaListActivity failed = AppRun.next(host, EvaListActivity.class);
        ViewGroup states = failed.findViewById(R.id.loadingview);
        View retry = states.getChildAt(states.getChildCount() - 1);   // the error state's refresh icon
        try {
            // Restoring in finally keeps a timeout from leaving later tests on the bad address.
            AppRun.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            NetApi.setCustomBaseUrl(server);
        }
        // On failure, the list container stays hidden behind the error state.
        assertFalse(failed.findViewById(R.id.spring).getVisibility() == View.VISIBLE);
        // The server is back by now, so the retry reloads at least 2 rows and shows the list
        // again.
        retry.performClick();
        AppRun.waitUntil(() -> rows(failed) >= 2);
        assertTrue(failed.findViewById(R.id.spring).getVisibility() == View.VISIBLE);
    }

    /** The leftover EvaActivity (plain intent, nothing starts it): tabs 全部/有图, each page its five built-in sample reviews. */
    @Test
    public void evaActivityTabsShowTheirSampleReviews() throws Exception {
        // Built directly, since no screen starts it.
        EvaActivity eva = Robolectric.buildActivity(EvaActivity.class).setup().get();
        TabLayout tabs = eva.findViewById(R.id.tab);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("有图", tabs.getTabAt(1).getText().toString());
        ViewPager pager = eva.findViewById(R.id.pager);
        // Selecting each tab must move the pager to the same index; the fragment at that index is
        // read and should list five rows.
        for (int page = 0; page < 2; page++) {
            tabs.getTabAt(page).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            View shown = eva.getSupportFragmentManager().getFragments().get(page).getView();
            assertEquals(5, ((RecyclerView) shown.findViewById(R.id.recycler)).getAdapter().getItemCount());
        }
    }
}
