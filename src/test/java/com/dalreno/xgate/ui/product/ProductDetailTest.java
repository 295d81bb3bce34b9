/*
 * Starts ProductDetailActivity by product id from a bare host activity and checks what it shows:
 * the product's text, price, reviews and recommendations, the browsing-history entry it writes,
 * switching variant from the attribute dialog, how redirects between product ids are handled, and
 * when the add-to-cart button turns off. The open helper waits until the product name is
 * non-empty, so each test begins from a loaded page. The add button's label is read as the
 * button's state, since it changes from 加入购物袋 to 没有库存 when buying is off.
 */
package com.dalreno.xgate.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.data.db.manager.HistoryTableManager;
import com.dalreno.xgate.helper2.DailySpecialManager;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** ProductDetailActivity as the lists, cart and links start it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * A bare activity used only as the context the start calls launch from; each test instance
     * gets its own.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Waits on a non-empty name rather than a fixed time, so a product that never gets a name must
     * be opened without this helper, as the 9999 case is.
     */
    ProductDetailActivity open(String prodId) throws Exception {
        ProductDetailActivity.startByProdId(host, prodId);
        ProductDetailActivity detail = AppRun.next(host, ProductDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.productName(detail).length() > 0);
        return detail;
    }

    static String addButton(Activity a) {
        return ((TextView) a.findViewById(R.id.text_add)).getText().toString();
    }

    @Test
    public void detailShowsTheProductRemembersItAndSwitchesVariant() throws Exception {
        ProductDetailActivity detail = open("1001");
        // Reviews and recommendations arrive after the name that open waited for, so the test
        // waits for both before reading the screen.
        AppRun.waitUntil(() -> AppRun.screenText(detail).contains("很温和")
                && ((RecyclerView) detail.findViewById(R.id.recommend_layout).findViewById(R.id.recycle)).getAdapter().getItemCount() > 0);
        String shown = AppRun.screenText(detail);
        System.out.println("--- product 1001 ---\n" + shown);
        for (String part : new String[]{"1/2", "Clinique 泡沫洁面乳 150ml", "¥168.00", "今日特价", "规格：150ml", "商品评价（", "很温和", "温和泡沫，深层清洁毛孔。", "为您推荐", "加入购物袋"}) {
            assertTrue(part, shown.contains(part));
        }
        // The history query hands back LiveData that is filled later, so the test waits for a
        // value and expects the product just viewed first.
        LiveData<List<Product>> history = HistoryTableManager.getInstance().querryLimit(1, 10);
        AppRun.waitUntil(() -> history.getValue() != null);
        assertEquals("1001", history.getValue().get(0).getProdID());

        detail.findViewById(R.id.select_attr_button).performClick();
        RecyclerView variants = ShadowDialog.getLatestDialog().findViewById(R.id.recycle);
        // Idling lays out the dialog's list so that getChildAt finds its rows.
        shadowOf(Looper.getMainLooper()).idle();
        variants.getChildAt(1).performClick();                 // 250ml
        AppRun.waitUntil(() -> AppRun.screenText(detail).contains("规格：250ml"));
        // The price follows the variant: 150ml shows ¥168.00 and 250ml shows ¥238.00.
        assertTrue(AppRun.screenText(detail).contains("¥238.00"));
    }

    @Test
    public void redirectIsFollowedOnceNotTwice() throws Exception {
        // Product 1000 redirects once and lands on 1001's name.
        ProductDetailActivity moved = open("1000");
        AppRun.waitUntil(() -> AppRun.screenText(moved).contains("Clinique 泡沫洁面乳 150ml"));

        ProductDetailActivity.startByProdId(host, "8001");      // 8001 -> 8002 -> 8001
        ProductDetailActivity loop = AppRun.next(host, ProductDetailActivity.class);
        AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Rather than following the second hop, the screen toasts this message.
        assertEquals(loop.getString(R.string.prevent_redirect_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartIsOffWhenOutOfStockSoldOutTodayOrGone() throws Exception {
        ProductDetailActivity inStock = open("2001");
        assertEquals("加入购物袋", addButton(inStock));
        ProductDetailActivity outOfStock = open("1005");
        assertEquals("没有库存", addButton(outOfStock));
        // Out of stock also makes the button unclickable, not only relabelled.
        assertTrue(!outOfStock.findViewById(R.id.text_add).isClickable());

        ProductDetailActivity dailySoldOut = open("2003");        // its daily special has no stock left
        DailySpecialManager.INSTANCE.refresh();                   // as HomeActivity does on resume
        // The page that is already open updates its button after the refresh, while the other
        // product's label stays as it was.
        AppRun.waitUntil(() -> "没有库存".equals(addButton(dailySoldOut)));
        assertEquals("加入购物袋", addButton(inStock));

        ProductDetailActivity.startByProdId(host, "9999");      // no longer sold
        ProductDetailActivity gone = AppRun.next(host, ProductDetailActivity.class);
        // A product that is no longer sold gets the out-of-stock label and the not-found text in
        // place of its details.
        AppRun.waitUntil(() -> "没有库存".equals(addButton(gone)));
        assertTrue(AppRun.screenText(gone).contains(gone.getString(R.string.product_not_found)));
    }
}
