/*
 * Tests browsing history. Opening product detail screens records visits, and the view helper here
 * is shared with the wishlist tests. The first test checks that the newest visit is listed first
 * and that a row reopens its product. The second inserts 35 products straight into the history
 * table. It expects a first page of 30, then drives a pull-up drag on the spring view to load the
 * rest.
 */
package com.dalreno.xgate.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.data.db.manager.HistoryTableManager;
import com.dalreno.xgate.ui.activity.HistoryActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing history, newest first, 30 a page. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Opens a product detail screen by its id and waits until the loaded name contains the given
     * text, so the visit is complete when the screen is returned.
     */
    static ProductDetailActivity view(HomeActivity home, String prodId, String name) throws Exception {
        ProductDetailActivity.startByProdId(home, prodId);
        ProductDetailActivity detail = AppRun.next(home, ProductDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.productName(detail).contains(name));
        return detail;
    }

    @Test
    public void viewedNewestFirstThenOpen() throws Exception {
        HomeActivity home = MeRun.home();
        view(home, "1001", "泡沫洁面乳");
        // The short sleep keeps the two visits from landing in the same millisecond, so their
        // order in the list is settled.
        Thread.sleep(5);
        view(home, "1004", "特润修护精华");
        MeRun.tap(home, R.id.lay_me_history);
        HistoryActivity history = AppRun.next(home, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        String screen = AppRun.screenText(history);
        System.out.println("--- history ---\n" + screen);
        // Product 1004 was viewed last, so it must appear above 1001.
        assertTrue(screen.indexOf("特润修护精华") < screen.indexOf("泡沫洁面乳"));
        // Rows must not render a missing review count as the text null.
        assertTrue(screen, !screen.contains("null条评论"));

        list.getChildAt(0).performClick();
        ProductDetailActivity opened = AppRun.next(history, ProductDetailActivity.class);
        assertEquals("1004", opened.getIntent().getStringExtra("prodId"));
    }

    @Test
    public void pagesOfThirtyThenLoadMore() throws Exception {
        Product[] products = new Product[35];
        for (int i = 0; i < products.length; i++) {
            // Gson builds minimal products holding just an id, a name and an empty image set; the
            // unquoted keys parse because Gson reads leniently by default.
            products[i] = new Gson().fromJson("{ProdID:'h" + i + "',ProdLangName:'浏览商品" + i + "',ProductImages:{}}", Product.class);
        }
        HistoryTableManager.getInstance().insert(products);
        HomeActivity home = MeRun.home();
        MeRun.tap(home, R.id.lay_me_history);
        HistoryActivity history = AppRun.next(home, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        // Thirty of the 35 rows arrive on the first page.
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 30);

        list.scrollToPosition(29);
        // The wait lasts until the list cannot scroll any further down, so that the drag below
        // starts from the bottom edge.
        AppRun.waitUntil(() -> !list.canScrollVertically(1));
        View spring = history.findViewById(R.id.spring);
        long t = SystemClock.uptimeMillis();
        // A press at y 400, two moves up to y 100 and a release make a 300-pixel upward pull on
        // the spring view, which is expected to load the other five rows.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 30);
    }
}
