/*
 * Covers the orders list, the order detail and the address book, reached the way the app reaches
 * them. openOrders and openAddresses call each screen's start() from a plain host activity. Orders
 * come from placeOrder or from direct createOrder posts, and addresses come from the form or from
 * AddressApi. Each list is therefore checked against data the server has just stored. Screens are
 * read through adapter counts, row views by position and the full screen text, and most steps wait
 * because loading and saving are asynchronous.
 */
package com.dalreno.xgate.ui.order;

import static com.dalreno.xgate.ui.order.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.address.City;
import com.dalreno.xgate.bean.address.District;
import com.dalreno.xgate.bean.order.Order;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.net.trade.AddressApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.AddressActivity;
import com.dalreno.xgate.ui.activity.AddressAddActivity;
import com.dalreno.xgate.ui.activity.OrderActivity;
import com.dalreno.xgate.ui.activity.OrderAddActivity;
import com.dalreno.xgate.ui.activity.OrderDetailActivity;
import com.dalreno.xgate.ui.activity.OrderProductActivity;
import com.dalreno.xgate.ui.activity.PayWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orders and order detail, the address book. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddressTest {
    @Before
    public void loggedOut() {
        AppPrefs.Session.clearSession();
    }

    /**
     * Counts through the adapter rather than visible children, so rows count even before the
     * RecyclerView has been laid out.
     */
    private static int count(android.app.Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Returns the name of the selected city or district. Any other item type, or null, gives null,
     * and a string comparison in a wait reads that as not loaded yet.
     */
    private static String selected(android.app.Activity a, int spinnerId) {
        Object item = ((Spinner) a.findViewById(spinnerId)).getSelectedItem();
        return item instanceof City ? ((City) item).getName() : item instanceof District ? ((District) item).getName() : null;
    }

    /** Opens the orders as the Me page's shortcut does (position 0, all). */
    private static OrderActivity openOrders() {
        // A bare Activity is the caller, so start() runs exactly as the app would invoke it.
        android.app.Activity me = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        OrderActivity.start(me, 0);
        return AppRun.next(me, OrderActivity.class);
    }

    /** Opens the address book as Settings does. */
    private static AddressActivity openAddresses() {
        android.app.Activity settings = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AddressActivity.start(settings);
        return AppRun.next(settings, AddressActivity.class);
    }

    /** The list shows the unpaid order with a pay button; its detail shows status, address, contact, price and pays. */
    @Test
    public void ordersListAndUnpaidDetail() throws Exception {
        // One new unpaid order, so the list must hold exactly one row, with status 待付款 and a
        // visible pay block.
        String soid = placeOrder("order1@jc.example", "1001").getIntent().getStringExtra("SOID");
        OrderActivity orders = openOrders();
        AppRun.waitUntil(() -> count(orders, R.id.recycler) == 1);
        System.out.println("--- orders ---\n" + AppRun.screenText(orders));
        assertEquals("待付款", ((TextView) row(orders, R.id.recycler, 0, R.id.text_status)).getText().toString());
        assertEquals(View.VISIBLE, row(orders, R.id.recycler, 0, R.id.pay_LinearLayout).getVisibility());

        // view_click is the row's tap area that opens the detail, and the detail is read only
        // after its status has loaded.
        row(orders, R.id.recycler, 0, R.id.view_click).performClick();
        OrderDetailActivity detail = AppRun.next(orders, OrderDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(detail).contains("待付款"));
        String text = AppRun.screenText(detail);
        System.out.println("--- detail ---\n" + text);
        assertTrue(text.contains(soid));
        assertTrue(text.contains("广东省 深圳市"));
        // The phone is shown masked: 138****8000 keeps the first three and the last four digits.
        assertTrue(text.contains("138****8000"));
        assertTrue(text.contains("¥168.00"));                            // the product line's amount, once marked
        // Fails if the price's HTML entity reaches the screen without being decoded next to the
        // yuan sign.
        assertFalse(text.contains("¥&#165;"));
        detail.findViewById(R.id.btn_call).performClick();
        Intent dial = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        // The call button starts a dial intent for a fixed service number.
        assertEquals("tel:4000000000", dial.getDataString());
        detail.findViewById(R.id.go_button).performClick();
        PayWayActivity pay = AppRun.next(detail, PayWayActivity.class);
        // Paying from the detail passes on the same 193.00 total that checkout did.
        assertEquals("193.00", pay.getIntent().getStringExtra("totalPrice"));
    }

    /** A paid order offers tracking instead of paying; an account without orders gets an empty list, which clears the paid-order cache. */
    @Test
    public void paidOrderTracksAndEmptyListClearsPaidCache() throws Exception {
        String soid = placeOrder("order2@jc.example", "2004").getIntent().getStringExtra("SOID");
        // Once the server marks the order paid, the detail shows 已付款 and no 去付款.
        shopserver.ShopServer.markPaid(soid);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", soid);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        AppRun.waitUntil(() -> AppRun.screenText(detail).contains("已付款"));
        assertFalse(AppRun.screenText(detail).contains("去付款"));

        // A second, new account has no orders. Seeding its paid-order cache with the first
        // account's order shows that an empty list clears that cache.
        signUpAndLogIn("order3@jc.example");
        AppPrefs.Session.addPaidOrder(soid, "wechat");
        OrderActivity orders = openOrders();
        AppRun.waitUntil(() -> !AppPrefs.Session.findPaidOrder(soid).isPresent());
        assertEquals(0, count(orders, R.id.recycler));
    }

    /** The form's checks one by one, then a saved address shows in the list as the default. */
    @Test
    public void addAddressChecksThenSaves() throws Exception {
        signUpAndLogIn("addr1@jc.example");
        AddressActivity list = openAddresses();
        list.findViewById(R.id.btn_add).performClick();
        AddressAddActivity add = AppRun.next(list, AddressAddActivity.class);
        View save = add.findViewById(R.id.btn_go);

        // Each save checks one field at a time: province, recipient name, phone format, then
        // street address. The test fills them in that order so each toast names the next missing
        // field.
        save.performClick();
        assertEquals("请选择省份", toast());
        Spinner province = add.findViewById(R.id.spinner_province);
        province.setSelection(1);                                           // 广东省 from area.json
        // The city list fills only after the province changes, so the wait is on its adapter count
        // before a city is chosen.
        AppRun.waitUntil(() -> ((Spinner) add.findViewById(R.id.spinner_city)).getAdapter().getCount() > 0);
        ((Spinner) add.findViewById(R.id.spinner_city)).setSelection(1);      // 深圳市
        AppRun.waitUntil(() -> "福田区".equals(selected(add, R.id.spinner_district)));
        save.performClick();
        assertEquals("请填写收件人姓名", toast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("李华");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("1380013");
        // The seven-digit number fails the phone format check, and the eleven-digit number entered
        // next passes it.
        save.performClick();
        assertEquals("请输入正确的手机号码", toast());
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13900139000");
        save.performClick();
        assertEquals("请填写详细地址", toast());
        ((EditText) add.findViewById(R.id.edit_address)).setText("深南大道100号");
        save.performClick();
        AppRun.waitUntil(() -> "地址添加成功".equals(toast()) && add.isFinishing());

        AppRun.waitUntil(() -> count(list, R.id.recycler) == 1);
        String text = AppRun.screenText(list);
        System.out.println("--- list ---\n" + text);
        // The list joins the address from most to least specific, separated by commas.
        assertTrue(text.contains("深南大道100号,福田区,深圳市,广东省"));
        // The first and only address is shown as the default.
        assertTrue(row(list, R.id.recycler, 0, R.id.check_item_address_default).isSelected());
    }

    /** Set default, edit with the spinners filled from the saved address, delete after confirming. */
    @Test
    public void setDefaultEditAndDelete() throws Exception {
        signUpAndLogIn("addr2@jc.example");
        final int[] saved = new int[1];
        // Saves two addresses through the API, bypassing the form. The counter rises only on
        // success, so each wait confirms one save before the next one starts.
        AddressApi.AddressSaveCallback cb = new AddressApi.AddressSaveCallback() {
            @Override public void onSuccess() { saved[0]++; }
            @Override public void onError(String msg) { }
        };
        AddressApi.getInstance().saveAddress("", true, "甲", "13800000001", "广东省", "广州市", "天河区", "510630", "天河路1号", true, cb);
        AppRun.waitUntil(() -> saved[0] == 1);
        AddressApi.getInstance().saveAddress("", true, "乙", "13800000002", "广东省", "深圳市", "罗湖区", "518001", "人民南路2号", false, cb);
        AppRun.waitUntil(() -> saved[0] == 2);
        AddressActivity list = openAddresses();
        AppRun.waitUntil(() -> count(list, R.id.recycler) == 2);

        // Setting row 1 as default moves the mark off row 0, so only one row shows as the default.
        row(list, R.id.recycler, 1, R.id.check_item_address_default).performClick();
        AppRun.waitUntil(() -> "已设为默认地址".equals(toast()));
        assertTrue(row(list, R.id.recycler, 1, R.id.check_item_address_default).isSelected());
        assertFalse(row(list, R.id.recycler, 0, R.id.check_item_address_default).isSelected());

        row(list, R.id.recycler, 1, R.id.img_item_address_edit).performClick();
        AddressAddActivity edit = AppRun.next(list, AddressAddActivity.class);
        // The form opens filled from the saved address. The wait is on the district, which is the
        // last spinner to be set after province and city.
        AppRun.waitUntil(() -> "罗湖区".equals(selected(edit, R.id.spinner_district)));
        assertEquals("深圳市", selected(edit, R.id.spinner_city));
        ((EditText) edit.findViewById(R.id.edit_address)).setText("人民南路3号");
        edit.findViewById(R.id.btn_go).performClick();
        AppRun.waitUntil(() -> "地址修改成功".equals(toast()));
        AppRun.waitUntil(() -> AppRun.screenText(list).contains("人民南路3号,罗湖区,深圳市,广东省"));

        // Deleting row 0 after confirming leaves one row, and the first address's street no longer
        // appears.
        row(list, R.id.recycler, 0, R.id.text_item_address_del).performClick();
        confirm();
        AppRun.waitUntil(() -> count(list, R.id.recycler) == 1);
        System.out.println("--- after edit and delete ---\n" + AppRun.screenText(list));
        assertFalse(AppRun.screenText(list).contains("天河路1号"));
    }

    /** From checkout: picking another address in the book posts it back to the checkout. */
    @Test
    public void pickAddressForCheckout() throws Exception {
        OrderAddActivity order = checkoutFromCart("addr3@jc.example", "9001");
        // The checkout already has one address, so saving another makes two in the book. Tapping
        // row 1 picks it, closes the book and puts its street on the checkout.
        saveAddress("赵六", "建设路9号");
        order.findViewById(R.id.lay_address_select).performClick();
        AddressActivity book = AppRun.next(order, AddressActivity.class);
        AppRun.waitUntil(() -> count(book, R.id.recycler) == 2);
        row(book, R.id.recycler, 1).performClick();
        assertTrue(book.isFinishing());
        AppRun.waitUntil(() -> AppRun.screenText(order).contains("建设路9号"));
        System.out.println("--- picked for checkout ---\n" + AppRun.screenText(order));
    }

    /** Paging: eleven orders give a first page of ten, scrolling loads the eleventh; the checkout's product bundle opens OrderProductActivity. */
    @Test
    public void ordersPageOnScrollAndProductList() throws Exception {
        OrderAddActivity order = checkoutFromCart("orders11@jk.example", "9001");
        // The product bundle opens the checkout's product list. Tapping a row opens the product
        // detail with noBottomBar set.
        order.findViewById(R.id.lay_bundle).performClick();
        OrderProductActivity products = AppRun.next(order, OrderProductActivity.class);
        AppRun.waitUntil(() -> count(products, R.id.recycler) == 1);
        System.out.println("--- order products ---\n" + AppRun.screenText(products));
        assertTrue(AppRun.screenText(products).contains("水磁场保湿霜旅行装"));
        row(products, R.id.recycler, 0).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(products).getNextStartedActivity();
        assertEquals("9001", detail.getStringExtra("prodId"));
        assertTrue(detail.getBooleanExtra("noBottomBar", false));

        final int[] placed = new int[1];
        for (int i = 0; i < 11; i++) {                                      // the checkout's own order post, placed eleven times
            // buildOrder produces the checkout's own order body, so each post creates a real
            // order. Waiting for each success before the next post keeps the count exact.
            NetApi.getDefaultApi().createOrder(RequestParams.toJsonBody(order.buildOrder("", "110101199003074578", 0, false)))
                    .enqueue(new EnvelopeCallback<Order>(Order.class) {
                        @Override public void onSuccess(int code, Order o, String msg) { placed[0]++; }
                    });
            int n = i + 1;
            AppRun.waitUntil(() -> placed[0] == n);
        }
        OrderActivity orders = openOrders();
        // The first page holds ten of the eleven orders.
        AppRun.waitUntil(() -> count(orders, R.id.recycler) == 10);
        RecyclerView list = orders.findViewById(R.id.recycler);
        // Measuring and laying out by hand gives the list a size, so scrolling can reach its end
        // and load the next page.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 400);
        AppRun.waitUntil(() -> count(orders, R.id.recycler) == 11);
        list.scrollBy(0, 4000);                                             // page 3 is empty: the end is reached
        // Waits so that any late page load can run; the count then shows that no rows were added.
        idleFor(500);
        assertEquals(11, count(orders, R.id.recycler));
    }
}
