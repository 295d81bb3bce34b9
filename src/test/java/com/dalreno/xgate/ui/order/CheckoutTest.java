/*
 * Runs checkout and payment end to end under Robolectric, reading toasts, dialogs, screen text and
 * started intents. Checkout has two steps. The first step checks the inputs and, once it passes,
 * shows the submit layout with the amount to pay. Submitting places the order and opens the
 * pay-way screen with the order id in "SOID". Paid state is checked in two places: on the server
 * through ShopServer.markPaid, and locally through the paid-order record in AppPrefs.Session.
 * Every test starts logged out, and each one signs up under its own account.
 */
package com.dalreno.xgate.ui.order;

import static com.dalreno.xgate.ui.order.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.OrderDetail;
import com.dalreno.xgate.bean.order.OrderProduct;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.trade.OrderApi;
import com.dalreno.xgate.pay.wechat.WechatPayApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.bean.address.District;
import com.dalreno.xgate.bean.address.Province;
import com.dalreno.xgate.ui.activity.CTripAddressActivity;
import com.dalreno.xgate.ui.activity.OrderAddActivity;
import com.dalreno.xgate.ui.activity.PayResultActivity;
import com.dalreno.xgate.ui.activity.PayWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout (address, ID card, coupon, place order) and payment and its result. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Clearing the session first means each test's sign-up starts with no earlier account logged
     * in.
     */
    @Before
    public void loggedOut() {
        AppPrefs.Session.clearSession();
    }

    /** ID card check, checkout, the order placed on the server, WeChat Pay answered unpaid -> failed result. */
    @Test
    public void checkoutPlaceOrderAndPayUnpaid() throws Exception {
        OrderAddActivity order = checkoutFromCart("pay1@jc.example", "1001");
        System.out.println("--- checkout step 0 ---\n" + AppRun.screenText(order));

        order.findViewById(R.id.btn_go).performClick();                    // no ID card
        assertEquals("请填写身份证号码", toast());

        goToConfirm(order, "110101199003074578");
        // The submit layout becoming visible marks the end of the confirm step.
        AppRun.waitUntil(() -> order.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        String amount = ((TextView) order.findViewById(R.id.pay_amount_text)).getText().toString();
        System.out.println("--- checkout step 1 ---\n" + AppRun.screenText(order));
        assertTrue(amount, amount.contains("¥193.00"));                     // 168 + 25 shipping

        // Submitting shows the success toast first, and then the pay-way screen is the next
        // started activity.
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil(() -> "下单成功".equals(toast()));
        PayWayActivity pay = AppRun.next(order, PayWayActivity.class);
        String soid = pay.getIntent().getStringExtra("SOID");
        // The pay screen receives the total as a plain two-decimal string without the currency
        // sign, the same 193 shown on confirm.
        assertEquals("193.00", pay.getIntent().getStringExtra("totalPrice"));
        assertEquals(View.GONE, pay.findViewById(R.id.unionpay_LinearLayout).getVisibility());   // mainland mobile

        // Selects WeChat Pay and starts paying. The wait ends as soon as any activity has been
        // started, and only then is the result screen taken.
        pay.findViewById(R.id.wechat_LinearLayout).performClick();
        pay.findViewById(R.id.text_pay_total).performClick();
        AppRun.waitUntil(() -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        PayResultActivity result = AppRun.next(pay, PayResultActivity.class);
        System.out.println("--- result (order " + soid + ") ---\n" + AppRun.screenText(result));
        // The order was not paid, so the result reads 支付失败 and no paid-order record exists for
        // this order id.
        assertTrue(AppRun.screenText(result).contains("支付失败"));
        assertFalse(AppPrefs.Session.findPaidOrder(soid).isPresent());
    }

    /** A coupon the shop rejects shows the invalid-coupon dialog. */
    @Test
    public void rejectedCouponShowsDialog() throws Exception {
        OrderAddActivity order = checkoutFromCart("pay2@jc.example", "2004");
        EditText coupon = order.findViewById(R.id.edit_coupon);
        // The field is focused first so that the later clearFocus is a real loss of focus, which
        // is what triggers the coupon check.
        coupon.requestFocus();
        coupon.setText("OLD2019");
        coupon.clearFocus();                                                // leaving the field applies the coupon
        TextView message = alertMessage();
        System.out.println("coupon OLD2019 -> dialog: " + message.getText());
        assertEquals("您输入的优惠券无效或已过期，请修改或清除后再提交订单。", message.getText().toString());

        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitUntil(() -> coupon.getText().length() == 0);             // "clear"
        coupon.setText("SAVE10");                                           // a valid coupon goes with the order: 10% off 180
        // SAVE10 is set without a focus change, so it reaches the order through the confirm step.
        // Ten percent of 180 is 18, leaving 162.
        goToConfirm(order, "110101199003074578");
        AppRun.waitUntil(() -> order.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        String amount = ((TextView) order.findViewById(R.id.pay_amount_text)).getText().toString();
        System.out.println("coupon SAVE10 -> " + amount);
        assertTrue(amount, amount.contains("¥187.00"));                     // 162 + 25 shipping
    }

    /** The return link records the order as paid only once the billing stand-in answers paid. */
    @Test
    public void payLinkRecordsOnlyPaidOrders() throws Exception {
        // placeOrder returns the pay-way screen of a new order, and its SOID identifies the order
        // in both link checks.
        String soid = placeOrder("pay3@jc.example", "4001").getIntent().getStringExtra("SOID");

        // The same link is opened before and after the server marks the order paid. Only the
        // second opening records it, so the record follows the server's answer rather than the act
        // of opening the link.
        assertEquals("支付失败", openLink(soid));
        assertFalse(AppPrefs.Session.findPaidOrder(soid).isPresent());
        shopserver.ShopServer.markPaid(soid);
        assertEquals("支付成功", openLink(soid));
        assertTrue(AppPrefs.Session.findPaidOrder(soid).isPresent());
    }

    /** Asks the billing stand-in for the order's return link and opens it as the browser would; returns the title. */
    private static String openLink(String soid) throws Exception {
        // The pay call hands the return link to its callback as a Uri. The array carries it out of
        // the lambda, and the wait ends when it arrives.
        final Uri[] link = new Uri[1];
        WechatPayApi.getInstance(RuntimeEnvironment.getApplication()).pay(soid, "0", "x", "pay3@jc.example", uri -> link[0] = uri);
        AppRun.waitUntil(() -> link[0] != null);
        // An ACTION_VIEW intent carrying the link, aimed at PayResultActivity, brings the link
        // into the app the way a browser would. The toolbar title is the value compared.
        Intent view = new Intent(Intent.ACTION_VIEW, link[0]);
        view.setClass(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, view).setup().get();
        System.out.println("link " + link[0] + " ->\n" + AppRun.screenText(result));
        return ((TextView) result.findViewById(R.id.text_toolbar_title)).getText().toString();
    }

    /** Without an address the add prompt shows and the validator stops the checkout. */
    @Test
    public void noAddressBlocksCheckout() throws Exception {
        signUpAndLogIn("pay4@jc.example");
        // The new account has no saved address, so the checkout shows the add-address prompt
        // instead of an address.
        OrderAddActivity order = checkout("9001");
        assertEquals(View.VISIBLE, order.findViewById(R.id.lay_address_add).getVisibility());
        goToConfirm(order, "110101199003074578");
        // The address check refuses the confirm step even with a valid ID card, so the submit
        // layout stays hidden.
        assertEquals("请填写收货地址", toast());
        assertEquals(View.GONE, order.findViewById(R.id.submit_layout).getVisibility());
    }

    /** Bonus points: more than the balance is refused in a dialog; points earned on a paid order are applied to the next one. */
    @Test
    public void bonusPointsRefusedThenApplied() throws Exception {
        signUpAndLogIn("pay5@jc.example");
        final boolean[] optedIn = new boolean[1];
        // The opt-in request must succeed before the first order. The wait ends only on the
        // success callback, and onError records nothing.
        NetApi.getDefaultApi().optIn(Token.getLocalToken()).enqueue(new BodyCallback<String>(String.class) {
            @Override public void onSuccess(int code, String body, String msg) { optedIn[0] = true; }
            @Override public void onError(int code, String msg) { }
        });
        AppRun.waitUntil(() -> optedIn[0]);
        // Saves an address so that both checkouts in this test pass the address check.
        saveAddress("王小明", "科技园路1号");
        OrderAddActivity first = checkout("1001");
        goToConfirm(first, "110101199003074578");
        AppRun.waitUntil(() -> first.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil(() -> "下单成功".equals(toast()));
        shopserver.ShopServer.markPaid(AppRun.next(first, PayWayActivity.class).getIntent().getStringExtra("SOID"));  // 5% of 193 -> 9 points

        // After the first order is paid the balance is 9 points, and the second checkout is
        // measured against it.
        OrderAddActivity order = checkout("2004");
        EditText bonus = order.findViewById(R.id.edit_bonus);
        // 20 is more than the 9-point balance, so applying it opens a dialog containing 积分不足
        // instead of applying anything.
        bonus.setText("20");
        order.findViewById(R.id.btn_apply).performClick();
        TextView message = alertMessage();
        System.out.println("bonus 20 -> " + message.getText());
        assertTrue(message.getText().toString().contains("积分不足"));
        // Dismissing the refusal means the next dialog lookup cannot find it again.
        ShadowDialog.getLatestDialog().dismiss();

        // 5 is within the 9-point balance and shows as ¥5.00, so one point counts as one yuan
        // here.
        bonus.setText("5");
        order.findViewById(R.id.btn_apply).performClick();
        TextView applied = order.findViewById(R.id.txt_bonus_apply);
        AppRun.waitUntil(() -> applied.isShown());
        System.out.println("bonus 5 -> " + applied.getText());
        assertEquals("在此订单使用积分: ¥5.00", applied.getText().toString());
        goToConfirm(order, "110101199003074578");
        AppRun.waitUntil(() -> order.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        String amount = ((TextView) order.findViewById(R.id.pay_amount_text)).getText().toString();
        assertTrue(amount, amount.contains("¥200.00"));                     // 180 + 25 shipping - 5 points
    }

    /** UnionPay is offered for a non-mainland number; Alipay opens its page in the browser with the order and the plain amount. */
    @Test
    public void payMethodsForNonMainlandNumber() throws Exception {
        signUpAndLogIn("pay6@jc.example");
        android.app.Activity orders = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Starts the pay screen directly with an order id, the comma-grouped total "1,280.00" and
        // an eight-digit phone number, without a mainland mobile number.
        PayWayActivity.start(orders, "5009999", "1,280.00", "91234567", "enc");
        PayWayActivity pay = AppRun.next(orders, PayWayActivity.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.unionpay_LinearLayout).getVisibility());
        pay.findViewById(R.id.alipay_LinearLayout).performClick();
        System.out.println("--- pay way ---\n" + AppRun.screenText(pay));
        pay.findViewById(R.id.text_pay_total).performClick();
        // Alipay starts an ACTION_VIEW for the browser rather than a result screen. The contains
        // check on "1280.0" matches the total without its thousands comma, whether it ends in
        // 1280.0 or 1280.00.
        Intent browser = org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity();
        System.out.println("alipay -> " + browser.getDataString());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("5009999"));
        assertTrue(browser.getDataString().contains("1280.0"));
    }

    /** Free gifts: an order over 300 offers the gift; choosing it re-runs the checkout and the placed order carries it free. */
    @Test
    public void freeGiftGoesWithTheOrder() throws Exception {
        OrderAddActivity order = checkoutFromCart("pay7@jc.example", "2005");   // 330
        goToConfirm(order, "110101199003074578");
        // The gift offer appears only after confirm, once 330 is over the 300 threshold.
        AppRun.waitUntil(() -> AppRun.screenText(order).contains("满300元送旅行装"));
        System.out.println("--- gifts ---\n" + AppRun.screenText(order));
        ViewGroup gifts = order.findViewById(R.id.ll_gift_section);
        // The gift views are nested. The section's first child holds its own ll_gift_section, and
        // the first child of that is the gift tile.
        View gift = ((ViewGroup) gifts.getChildAt(0).findViewById(R.id.ll_gift_section)).getChildAt(0);
        // Clearing old toasts keeps an earlier toast from satisfying the later wait for 下单成功.
        ShadowToast.reset();
        gift.performClick();
        // Choosing a gift re-runs the checkout. This wait needs the progress indicator gone, the
        // screen still open and the gift offer shown again.
        AppRun.waitUntil(() -> order.findViewById(R.id.progress_bonus).getVisibility() != View.VISIBLE && !order.isFinishing()
                && AppRun.screenText(order).contains("满300元送旅行装"));
        // Looks the tile up again from the screen instead of reusing the gift view clicked above.
        AppRun.waitUntil(() -> ((ViewGroup) ((ViewGroup) order.findViewById(R.id.ll_gift_section)).getChildAt(0).findViewById(R.id.ll_gift_section)).getChildAt(0).findViewById(R.id.cl_gift).isSelected());  // chosen gift shown selected
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil(() -> "下单成功".equals(toast()));
        String soid = AppRun.next(order, PayWayActivity.class).getIntent().getStringExtra("SOID");

        // Loads the placed order back from the server. The gift is the second product line, after
        // the one bought item.
        final OrderDetail[] placed = new OrderDetail[1];
        OrderApi.getInstance().loadOrderDetail(soid, new OrderApi.OrderDetailCallback() {
            @Override public void onDetail(OrderDetail detail) { placed[0] = detail; }
            @Override public void onError(String error) { }
        });
        AppRun.waitUntil(() -> placed[0] != null);
        OrderProduct free = placed[0].getProductOrderList().get(1);
        assertEquals("9001", free.getProdId());
        assertTrue(free.isFreeGift());
    }

    /** Hotel delivery: the Ctrip coupon switches to the hotel address form (hongkong.json, its checks), then a delivery date is required. */
    @Test
    public void hotelDeliveryNeedsHotelAddressAndDate() throws Exception {
        OrderAddActivity order = checkoutFromCart("hotel1@jk.example", "2005");   // 330, over the coupon's 300; no ID card typed
        EditText coupon = order.findViewById(R.id.edit_coupon);
        coupon.requestFocus();
        // The same focus-in, type, focus-out sequence as the other coupon test, so the hotel
        // coupon is checked when the field loses focus.
        coupon.setText("CTRIP50");
        coupon.clearFocus();
        System.out.println("coupon CTRIP50 -> " + alertMessage().getText());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog switches to hotel delivery. The ID card block disappears and the
        // hotel address entry appears.
        AppRun.waitUntil(() -> order.findViewById(R.id.ll_id_card).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, order.findViewById(R.id.lay_ctrip_address_add).getVisibility());
        order.findViewById(R.id.btn_go).performClick();                    // no hotel address yet
        assertEquals("请先选择送货日期", toast());

        // The hotel form opens with 香港 already selected as the province. Choosing the second city
        // fills the districts, and the wait on 油尖旺区 shows that loading has finished.
        order.findViewById(R.id.lay_ctrip_address_add).performClick();
        CTripAddressActivity hotel = AppRun.next(order, CTripAddressActivity.class);
        Spinner city = hotel.findViewById(R.id.spinner_city);
        assertEquals("香港", ((Province) ((Spinner) hotel.findViewById(R.id.spinner_province)).getSelectedItem()).getName());
        city.setSelection(1);                                               // 九龙
        AppRun.waitUntil(() -> "油尖旺区".equals(((District) ((Spinner) hotel.findViewById(R.id.spinner_district)).getSelectedItem()).getName()));
        ((EditText) hotel.findViewById(R.id.edit_name)).setText("陈大文");
        ((EditText) hotel.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) hotel.findViewById(R.id.edit_hotel_address)).setText("弥敦道1号");
        // Every field except the hotel name is filled, so the form stops at that check. With the
        // name added the form closes and the checkout shows the hotel.
        hotel.findViewById(R.id.btn_go).performClick();
        assertEquals("请填写酒店名称", toast());
        ((EditText) hotel.findViewById(R.id.edit_hotel_name)).setText("半岛酒店");
        hotel.findViewById(R.id.btn_go).performClick();
        assertTrue(hotel.isFinishing());
        AppRun.waitUntil(() -> AppRun.screenText(order).contains("半岛酒店"));
        System.out.println("--- hotel address ---\n" + AppRun.screenText(order));

        order.findViewById(R.id.btn_go).performClick();                    // no ID card needed for hotel delivery
        AppRun.waitUntil(() -> order.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        // Hotel delivery adds a delivery-date row, and submitting without a date is refused.
        assertEquals(View.VISIBLE, order.findViewById(R.id.cl_deliver_date).getVisibility());
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择有效的送货日期", toast());
        // The date picker is a dialog holding a RecyclerView. Measuring and laying it out by hand
        // creates its rows under Robolectric, so the first option can be clicked.
        order.findViewById(R.id.text_deliver_date).performClick();
        android.app.Dialog dates = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = dates.findViewById(R.id.recycle);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();
        String date = ((TextView) order.findViewById(R.id.text_deliver_date)).getText().toString();
        System.out.println("hotel delivery date -> " + date);
        assertEquals("3-5个工作日", date);
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil(() -> "下单成功".equals(toast()));
        // The phone typed in the hotel form is the one passed to the pay screen as "tel".
        assertEquals("13800138000", AppRun.next(order, PayWayActivity.class).getIntent().getStringExtra("tel"));
    }

    /** PayPal: the rate and the Braintree client token are fetched; the stand-in's token is not one Braintree takes, so it ends with the payment error and no result opens. PayActivity when started. */
    @Test
    public void payPalWithStandInTokenAndPayActivity() throws Exception {
        signUpAndLogIn("paypal1@jk.example");
        android.app.Activity orders = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Starts the pay screen directly with an order id, a total and a mainland-format phone
        // number.
        PayWayActivity.start(orders, "5009998", "193.00", "13800138000", "enc");
        PayWayActivity pay = AppRun.next(orders, PayWayActivity.class);
        // Selects PayPal and prints the pay button's text for this method.
        pay.findViewById(R.id.paypal_LinearLayout).performClick();
        TextView total = pay.findViewById(R.id.text_pay_total);
        System.out.println("paypal -> " + total.getText());
        total.performClick();
        // Waits a fixed 1.5 seconds by the clock rather than on a condition, which gives both
        // requests time to answer before the outcome is read.
        long end = System.currentTimeMillis() + 1500;                       // rate, then token from the stand-in
        AppRun.waitUntil(() -> System.currentTimeMillis() > end);
        android.app.Dialog top = ShadowDialog.getLatestDialog();
        System.out.println("paypal after pay -> dialog " + top + " showing " + (top != null && top.isShowing())
                + ", braintree " + pay.getFragmentManager().findFragmentByTag("BraintreeFragment") + ", started " + org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity());
        // The screen stays open, nothing has been started and the latest toast begins with 支付出错.
        // Together these confirm the error path.
        assertFalse(pay.isFinishing());
        assertEquals(null, org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付出错"));

        // PayActivity is built on its own with no extras, and only its toolbar title is checked.
        android.app.Activity payActivity = Robolectric.buildActivity(com.dalreno.xgate.ui.activity.PayActivity.class).setup().get();
        assertEquals("支付", ((TextView) payActivity.findViewById(R.id.text_toolbar_title)).getText().toString());
    }

    /** OrderCouponActivity and OrderIdcardActivity post what was typed (events 16752915 / 16752916) and close. */
    @Test
    public void couponAndIdCardScreensPostTheirText() throws Exception {
        // Posted is registered before either screen posts and unregistered before the asserts, so
        // it holds only the events from these two screens.
        Posted posted = new Posted();
        org.greenrobot.eventbus.EventBus.getDefault().register(posted);
        android.app.Activity coupon = Robolectric.buildActivity(com.dalreno.xgate.ui.activity.OrderCouponActivity.class).setup().get();
        ((EditText) coupon.findViewById(R.id.edit_coupon)).setText("SAVE10");
        // The right toolbar button posts the typed coupon and closes the screen.
        coupon.findViewById(R.id.btn_right).performClick();
        android.app.Activity idCard = Robolectric.buildActivity(com.dalreno.xgate.ui.activity.OrderIdcardActivity.class).setup().get();
        ((EditText) idCard.findViewById(R.id.edit_idcard)).setText("110101199003074578");
        idCard.findViewById(R.id.btn_right).performClick();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(posted);
        assertTrue(coupon.isFinishing() && idCard.isFinishing());
        // Each value is looked up by event code and key. A missing event gives null and fails the
        // comparison.
        assertEquals("SAVE10", posted.get(16752915, "coupon"));
        assertEquals("110101199003074578", posted.get(16752916, "idcard"));
    }

    public static class Posted {
        final java.util.List<com.dalreno.xgate.bean.EventBean> events = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.dalreno.xgate.bean.EventBean e) { events.add(e); }

        /**
         * Returns the value under key from the first event with a matching code, or null if there
         * is none. Later events with the same code are never looked at.
         */
        Object get(int code, String key) {
            for (com.dalreno.xgate.bean.EventBean e : events) if (e.getEvent() == code) return e.get(key);
            return null;
        }
    }
}
