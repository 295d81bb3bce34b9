/*
 * Drives the shopping cart under Robolectric. A product screen adds lines and the cart screen is
 * read through its total text, its row controls and its buttons. The helpers read back both places
 * a cart can live, the device table and the server cart, so each test can check the screen against
 * the stored data. A guest's lines are device rows with the offline flag set, and a logged-in add
 * goes to the server. Adds, fetches and LiveData updates finish asynchronously, so most steps wait
 * on a condition before asserting.
 */
package com.dalreno.xgate.ui.order;

import static com.dalreno.xgate.ui.order.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.net.trade.CartApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.ShopcartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Add to cart (guest / logged in) and the cart: totals from the server, stepper, select, delete, guest-cart sync. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Every test begins with no logged-in session, so the guest tests run as a guest and the other
     * tests log in explicitly.
     */
    @Before
    public void loggedOut() {
        AppPrefs.Session.clearSession();
    }

    /**
     * Passes the product id in the "prodId" extra. It waits until the shown name contains the
     * expected text, so no click lands before the product has loaded.
     */
    private ProductDetailActivity openProduct(String prodId, String name) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        i.putExtra("prodId", prodId);
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        AppRun.waitUntil(() -> AppRun.productName(a).contains(name));
        return a;
    }

    /**
     * Returns the count dot's text only while the dot is visible, and "" otherwise. A hidden dot
     * that still holds old text therefore never matches a count such as "2".
     */
    private static String badge(ProductDetailActivity a) {
        TextView dot = a.findViewById(R.id.text_dot_count);
        return dot.getVisibility() == View.VISIBLE ? dot.getText().toString() : "";
    }

    /**
     * Observes the table's LiveData and copies the first non-null list out of the lambda through
     * the one-element array. The wait returns as soon as any list arrives, including an empty one.
     */
    private static List<ShopCart> stored() throws Exception {
        final List<?>[] out = new List<?>[1];
        ShopCartTableManager.getInstance().queryAllBeans().observeForever(l -> out[0] = l);
        AppRun.waitUntil(() -> out[0] != null);
        @SuppressWarnings("unchecked") List<ShopCart> carts = (List<ShopCart>) out[0];
        return carts;
    }

    /**
     * Same pattern as stored(), but the list comes from the server through CartApi, so it shows
     * what the account holds remotely rather than on the device.
     */
    private static List<ShopCart> serverCart() throws Exception {
        final List<?>[] out = new List<?>[1];
        CartApi.getInstance().fetchCartLive().observeForever(l -> out[0] = l);
        AppRun.waitUntil(() -> out[0] != null);
        @SuppressWarnings("unchecked") List<ShopCart> carts = (List<ShopCart>) out[0];
        return carts;
    }

    /**
     * The summary total as one string, for example "合计：¥205.00", so the currency sign and both
     * decimals must match exactly.
     */
    private static String total(ShopcartActivity a) {
        return ((TextView) a.findViewById(R.id.text_shopbag_priceall)).getText().toString();
    }

    /** Guest: the line goes to the device cart (offline) and the badge counts it. */
    @Test
    public void guestAddGoesToDeviceCart() throws Exception {
        // Two adds of the same product must merge into a single row with quantity 2, not two rows
        // of quantity 1.
        ProductDetailActivity a = openProduct("1001", "泡沫洁面乳");
        a.findViewById(R.id.text_add).performClick();
        a.findViewById(R.id.text_add).performClick();
        AppRun.waitUntil(() -> badge(a).equals("2"));
        List<ShopCart> carts = stored();
        System.out.println("guest: add x2 on 1001 -> badge " + badge(a) + ", rows " + carts.size());
        assertEquals(1, carts.size());
        assertEquals(2, carts.get(0).getQty());
        assertTrue(carts.get(0).isOffLineFlag());
        carts.get(0).setQty(0);                                            // guest batch delete drops the row
        com.dalreno.xgate.helper.ShopCartRepository.getInstance().updateItems(a, carts);
        // A quantity of 0 sent through updateItems is what removes the row, and the wait ends once
        // the device table is empty.
        AppRun.waitUntil(() -> stored().isEmpty());
    }

    /** Logged in: server cart, total from the server, stepper, deselect and the empty-selection checkout. */
    @Test
    public void loggedInAddThenCartTotalsStepperAndSelection() throws Exception {
        signUpAndLogIn("cart1@jc.example");
        ProductDetailActivity p = openProduct("2004", "唇部精华油");
        p.findViewById(R.id.text_add).performClick();
        // The wait needs both the success toast and the badge, so the server call and the count
        // refresh have both finished before serverCart is read.
        AppRun.waitUntil(() -> "添加成功".equals(toast()) && badge(p).equals("1"));
        assertEquals(1, serverCart().size());

        p.findViewById(R.id.text_shopbag).performClick();
        ShopcartActivity cart = AppRun.next(p, ShopcartActivity.class);
        AppRun.waitUntil(() -> total(cart).equals("合计：¥205.00"));          // 180 + 25 shipping
        System.out.println("--- cart ---\n" + AppRun.screenText(cart));
        assertTrue(AppRun.screenText(cart).contains("去结算(1)"));

        // Taps the plus stepper of the first row, which takes the quantity from 1 to 2.
        row(cart, R.id.recycle, 0, R.id.btn_add).performClick();
        idleFor(600);                                                      // debounced update
        AppRun.waitUntil(() -> total(cart).equals("合计：¥360.00"));          // 2 x 180, free shipping over 299

        cart.findViewById(R.id.text_shopbag_checkall).performClick();     // deselect all
        AppRun.waitUntil(() -> total(cart).equals("合计：¥0.00"));
        // With nothing selected, checkout stops at a toast. The server line still has quantity 2,
        // so deselecting changed only the selection and not the cart.
        cart.findViewById(R.id.btn_go).performClick();
        assertEquals("请先选择商品", toast());
        assertEquals(2, serverCart().get(0).getQty());
    }

    /** Delete: the row's delete after confirming, then batch delete in edit mode empties the cart. */
    @Test
    public void deleteRowAndBatchDelete() throws Exception {
        signUpAndLogIn("cart2@jc.example");
        // Fills the server cart directly through CartApi instead of the product screen. The cart
        // screen is built only after the server reports all three lines.
        CartApi.getInstance().addToCart("1001", 1);
        CartApi.getInstance().addToCart("2004", 1);
        CartApi.getInstance().addToCart("4001", 1);
        AppRun.waitUntil(() -> serverCart().size() == 3);
        ShopcartActivity cart = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        AppRun.waitUntil(() -> ((android.support.v7.widget.RecyclerView) cart.findViewById(R.id.recycle)).getAdapter().getItemCount() == 3);

        // A row's own delete acts only after the confirm dialog. Afterwards both the list and the
        // server hold two lines.
        row(cart, R.id.recycle, 0, R.id.btn_item_shopbag_del).performClick();
        confirm();
        AppRun.waitUntil(() -> ((android.support.v7.widget.RecyclerView) cart.findViewById(R.id.recycle)).getAdapter().getItemCount() == 2);
        assertEquals(2, serverCart().size());

        cart.findViewById(R.id.btn_right).performClick();                  // edit
        // In edit mode the batch delete, once confirmed, removes both remaining lines from the
        // list and from the server.
        cart.findViewById(R.id.btn_del).performClick();
        confirm();
        AppRun.waitUntil(() -> ((android.support.v7.widget.RecyclerView) cart.findViewById(R.id.recycle)).getAdapter().getItemCount() == 0);
        assertEquals(0, serverCart().size());
        System.out.println("--- after deletes ---\n" + AppRun.screenText(cart));
    }

    /** Lines added as a guest go to the server cart after login and leave the device's offline rows. */
    @Test
    public void guestCartSyncsAfterLogin() throws Exception {
        // As a guest, this add exists only as an offline row on the device.
        ProductDetailActivity p = openProduct("4001", "滋养洗发水");
        p.findViewById(R.id.text_add).performClick();
        AppRun.waitUntil(() -> badge(p).equals("1"));
        ShopcartActivity cart = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        AppRun.waitUntil(() -> AppRun.screenText(cart).contains("滋养洗发水"));
        AppRun.waitUntil(() -> total(cart).equals("合计：¥235.00"));           // guest total from the server

        signUpAndLogIn("cart3@jc.example");                                // posts 16752903 as LoginActivity does
        // The sync is complete when the device holds exactly one row and that row is no longer
        // flagged offline.
        AppRun.waitUntil(() -> {
            List<ShopCart> rows = stored();
            return rows.size() == 1 && !rows.get(0).isOffLineFlag();
        });
        // The server now holds just that product, so the guest line was carried over once, not
        // duplicated.
        List<ShopCart> server = serverCart();
        assertEquals(1, server.size());
        assertEquals("4001", server.get(0).getProdID());
        AppRun.waitUntil(() -> total(cart).equals("合计：¥235.00"));           // 210 + 25 shipping
        assertFalse(stored().get(0).isOffLineFlag());
    }

    /** The cart screen built again, as after turning the device, keeps one bag list; the destroyed one stops following the cart flag. */
    @Test
    public void recreatedCartKeepsOneBag() {
        // Keeps the controller so the same screen can be recreated, and keeps the old checkout
        // button so it can be checked after recreation.
        org.robolectric.android.controller.ActivityController<ShopcartActivity> built = Robolectric.buildActivity(ShopcartActivity.class).setup();
        View oldGo = built.get().findViewById(R.id.btn_go);
        ShopcartActivity cart = built.recreate().get();
        // A single child in the container shows that recreation did not stack a second bag on top
        // of the restored one.
        assertEquals(1, ((android.view.ViewGroup) cart.findViewById(R.id.fragment_container)).getChildCount());
        // Pushes true on the shared cart subject. The old button stays enabled, so the destroyed
        // screen no longer reacts, while the new screen's button is disabled.
        AppPrefs.Session.getCartSubject().onNext(true);
        assertTrue(oldGo.isEnabled());
        assertFalse(cart.findViewById(R.id.btn_go).isEnabled());
        // Sets the shared subject back to false so this state does not carry into other tests.
        AppPrefs.Session.getCartSubject().onNext(false);
    }
}
