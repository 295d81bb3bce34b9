/*
 * Checks the promotion list screen (SaleActivity) under Robolectric. Board buttons, the "more"
 * links and a banner-style intent each start the screen, and the tests compare its toolbar title
 * and the product ids held by its adapter with what the server returns. open drives an activity
 * through setup and waits for a price sign. ids reads the adapter's product ids, and title reads
 * the toolbar text. Further tests cover pull-to-reload, load-more paging, the cart badge, an empty
 * promotion and an unreachable server.
 */
package com.dalreno.xgate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.SaleActivity;
import com.dalreno.xgate.ui.adapter.ProductListAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The promotion lists the home board and banners open. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {

    /**
     * Runs create, start and resume through setup(). It then polls until the activity is not
     * finishing and some screen text contains "¥", taken here as rows having loaded. An empty
     * promotion never meets that condition, which is why the empty-list test builds its activity
     * without this helper.
     */
    static SaleActivity open(Intent intent) throws Exception {
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, intent).setup().get();
        AppRun.waitUntil(() -> !sale.isFinishing() && AppRun.screenText(sale).contains("¥"));
        return sale;
    }

    /**
     * Reads the adapter's results rather than the laid-out children, so rows scrolled off screen
     * still count, in adapter order.
     */
    static List<String> ids(SaleActivity sale) {
        List<String> out = new ArrayList<>();
        RecyclerView list = sale.findViewById(R.id.recycler);
        for (Product p : ((ProductListAdapter2) list.getAdapter()).getResults()) out.add(p.getProdID());
        return out;
    }

    static String title(SaleActivity sale) {
        return ((TextView) sale.findViewById(R.id.text_toolbar_title)).getText().toString();
    }

    @Test
    public void boardButtonsOpenTheirTitledListsAndATapOpensTheProduct() throws Exception {
        HomeActivity home = HomeTest.openHome();
        View board = HomeTest.homePage(home).findViewById(R.id.home_bannerboard);
        // Each button's label, and the promotion the server lists for it.
        int[] buttons = {R.id.btn_bannerboard_today, R.id.btn_bannerboard_sale, R.id.btn_bannerboard_single, R.id.btn_bannerboard_new,
                R.id.btn_bannerboard_brandhot, R.id.btn_bannerboard_recommed, R.id.btn_bannerboard_clear, R.id.btn_bannerboard_selection};
        // Index-aligned with buttons. Each entry is compared with List.toString(), so the exact
        // "[a, b]" format with ", " separators must match.
        String[] lists = {"[1001, 1002, 1005]", "[1001, 1003, 2003, 4004, 6003]", "[1003, 1006, 2003, 4001, 6002]",
                "[1004, 1007, 2004, 4003, 6003, 6005]", "[1001, 1003, 1004, 2001, 2005, 4004, 6001]", "[1005, 2001, 2006, 4005, 6004]",
                "[6001, 6002, 6004]", "[4001, 4002]"};
        // Declared outside the loop so that afterwards it holds the screen opened by the last
        // button, whose list is "[4001, 4002]".
        SaleActivity sale = null;
        for (int i = 0; i < buttons.length; i++) {
            TextView button = board.findViewById(buttons[i]);
            button.performClick();
            // Each click queues one started intent, and popping it here keeps every button paired
            // with its own screen.
            sale = open(shadowOf(home).getNextStartedActivity());
            assertEquals(button.getText().toString(), title(sale));
            // The button label is the assertion message, so a failure names the button that was
            // tapped.
            assertEquals(button.getText().toString(), lists[i], ids(sale).toString());
            System.out.println(title(sale) + ": " + ids(sale));
        }
        // The "more" links of the 为您推荐 and 清仓特卖 sections open types 9 and 10.
        View homePage = HomeTest.homePage(home);
        int[] sections = {R.id.home_recommend, R.id.home_clear};
        String[][] expected = {{"为您推荐", "[2001, 2002]"}, {"清仓特卖", "[1006, 1007, 2006, 4003, 6004]"}};
        for (int i = 0; i < sections.length; i++) {
            // Both sections contain a view with the id btn_more, so it is looked up inside each
            // section view.
            homePage.findViewById(sections[i]).findViewById(R.id.btn_more).performClick();
            SaleActivity more = open(shadowOf(home).getNextStartedActivity());
            assertEquals(expected[i][0], title(more));
            assertEquals(expected[i][1], ids(more).toString());
            System.out.println(title(more) + ": " + ids(more));
        }
        // 美发护理 lists 4001 first; tapping its row opens that product.
        RecyclerView list = sale.findViewById(R.id.recycler);
        // getChildAt(0) is the first laid-out row, product 4001 on the last board screen.
        list.getChildAt(0).performClick();
        // Popped from the sale screen, not from home, because the row tap starts the detail screen
        // from SaleActivity.
        Intent detail = shadowOf(sale).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4001", detail.getStringExtra("prodId"));
    }

    @Test
    public void bannerTypesGoToTheCategoryPromotionWithTheBannerTitle() throws Exception {
        // The home banner 限时折扣 passes OthCatgId 17, which no fixed type has.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleActivity.class)
                .putExtra("type", 17).putExtra("title", "限时折扣");
        // Type 17 comes with a title extra, and the toolbar shows that passed title.
        SaleActivity sale = open(intent);
        assertEquals("限时折扣", title(sale));
        assertEquals("[1001, 1002, 1005, 2001, 2002, 2005, 4001, 4002, 6001, 6002]", ids(sale).toString());
    }

    @Test
    public void pullDownReloadsPullUpAddsTheNextPageAndTheBadgeSumsTheCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleActivity.class).putExtra("type", 17);
        SaleActivity sale = open(intent);
        // A guest adds 1001 twice and 1002 once: the cart-changed event makes the badge 3.
        List<Product> shown = ((ProductListAdapter2) ((RecyclerView) sale.findViewById(R.id.recycler)).getAdapter()).getResults();
        TextView badge = sale.findViewById(R.id.text_dot_count);
        // The badge is hidden while the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());
        ShopCartRepository.getInstance().addProduct(shown.get(0));
        ShopCartRepository.getInstance().addProduct(shown.get(0));
        ShopCartRepository.getInstance().addProduct(shown.get(1));
        // The badge counts quantities, not distinct products: 2 of 1001 plus 1 of 1002 gives 3,
        // where distinct products would give 2.
        AppRun.waitUntil(() -> "3".contentEquals(badge.getText()));

        // Pull-down loads page 1 again, replacing the rows rather than adding to them.
        String firstPage = "[1001, 1002, 1005, 2001, 2002, 2005, 4001, 4002, 6001, 6002]";
        // From its use below, child 1 is the header indicator shown on pull-down and child 2 is
        // the footer shown on pull-up.
        ViewGroup spring = sale.findViewById(R.id.spring);
        HomeTest.pull(spring, 600);
        assertEquals(View.VISIBLE, spring.getChildAt(1).getVisibility());
        // The header hiding marks the reload as finished, so the ids are read only after that.
        AppRun.waitUntil(() -> spring.getChildAt(1).getVisibility() == View.GONE);
        assertEquals(firstPage, ids(sale).toString());
        // Load-more is pulled at the list's end: it adds page 2 (the 11th product); page 3 is empty.
        for (int i = 0; i < 2; i++) {
            ((RecyclerView) sale.findViewById(R.id.recycler)).scrollToPosition(shown.size() - 1);
            // Idling the main looper lets the scroll be laid out before the pull, so the pull-up
            // starts at the list's end.
            shadowOf(Looper.getMainLooper()).idle();
            // A negative distance pulls up, which triggers load-more.
            HomeTest.pull(spring, -600);
            assertEquals(View.VISIBLE, spring.getChildAt(2).getVisibility());
            AppRun.waitUntil(() -> spring.getChildAt(2).getVisibility() == View.GONE);
            // The first pass adds 6004 from page 2. The second pass gets an empty page 3 and adds
            // nothing, so both passes expect the same eleven ids.
            assertEquals(firstPage.replace("]", ", 6004]"), ids(sale).toString());
        }
        ((RecyclerView) sale.findViewById(R.id.recycler)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        HomeTest.pull(spring, 600);
        // Waits for the size to drop from 11 back to 10, showing that the reload replaced the rows
        // instead of appending.
        AppRun.waitUntil(() -> ids(sale).size() == 10);
        assertEquals(firstPage, ids(sale).toString());
    }

    @Test
    public void emptyPromotionShowsNoRowsAndUnreachableServerToasts() throws Exception {
        // Type 4 has no built-in title and OthCatgId 4 lists nothing: the layout's title stays, the spinner goes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleActivity.class).putExtra("type", 4);
        // Built without open, because an empty list never shows a "¥" to wait for.
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, intent).setup().get();
        // Waits for the loading dialog to have appeared and been dismissed, with no price on
        // screen.
        AppRun.waitUntil(() -> !AppRun.screenText(sale).contains("¥") && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("特卖", title(sale));
        assertTrue(ids(sale).isEmpty());

        // Nothing listens on port 1 of the loopback address, so the request fails to connect.
        NetApi.setCustomBaseUrl("http://127.0.0.1:1/");
        // putExtra changes the same intent and returns it, so this run asks for type 1.
        SaleActivity failed = Robolectric.buildActivity(SaleActivity.class, intent.putExtra("type", 1)).setup().get();
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(failed.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        // The loading dialog is dismissed on failure as well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ids(failed).isEmpty());
    }
}
