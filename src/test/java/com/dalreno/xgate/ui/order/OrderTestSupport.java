package com.dalreno.xgate.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;

import com.dalreno.xgate.bean.user.User;

import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.net.trade.AddressApi;
import com.dalreno.xgate.net.trade.CartApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.OrderAddActivity;
import com.dalreno.xgate.ui.activity.PayWayActivity;
import com.dalreno.xgate.ui.activity.ShopcartActivity;
import com.dalreno.xgate.ui.me.MeRun;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shared steps of the cart, checkout, order and address tests. */
final class OrderTestSupport {
    private OrderTestSupport() {
    }

    /** Creates an account through the app's sign-up call and stores the session as LoginActivity does. */
    static User signUpAndLogIn(String email) throws Exception {
        User u = MeRun.store(NetApi.getDefaultApi().signUpAccount(
                new RequestParams().addParam("email", email).addParam("password", "secret1").getParams()));
        EventBus.getDefault().post(new EventBean(16752903));
        return u;
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the alert on top, once one shows (the loading dialog has none). */
    static TextView alertMessage() throws Exception {
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    }

    /** Taps the OK button of the confirm dialog on top. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_ok).performClick();
    }

    /** The view with the id inside row i of the list. */
    static View row(Activity a, int listId, int i, int id) {
        return row(a, listId, i).findViewById(id);
    }

    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** A new account with a default address and the product in its server cart, checked out from the cart. */
    static OrderAddActivity checkoutFromCart(String email, String prodId) throws Exception {
        signUpAndLogIn(email);
        saveAddress("王小明", "科技园路1号");
        OrderAddActivity order = checkout(prodId);
        AppRun.waitUntil(() -> AppRun.screenText(order).contains("科技园路1号"));
        return order;
    }

    static void saveAddress(String name, String street) throws Exception {
        final boolean[] saved = new boolean[1];
        AddressApi.getInstance().saveAddress("", true, name, "13800138000", "广东省", "深圳市", "南山区", "518000",
                street, true, new AddressApi.AddressSaveCallback() {
                    @Override public void onSuccess() { saved[0] = true; }
                    @Override public void onError(String msg) { }
                });
        AppRun.waitUntil(() -> saved[0]);
    }

    /** Puts the product in the logged-in user's server cart and goes from the cart to the checkout once its address has loaded. */
    static OrderAddActivity checkout(String prodId) throws Exception {
        ShadowToast.reset();
        CartApi.getInstance().addToCart(prodId, 1);
        AppRun.waitUntil(() -> "添加成功".equals(toast()));
        ShopcartActivity cart = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        TextView total = cart.findViewById(R.id.text_shopbag_priceall);
        TextView go = cart.findViewById(R.id.btn_go);
        AppRun.waitUntil(() -> total.getText().toString().matches("合计：¥[1-9].*")      // a total and checked rows at once:
                && go.getText().toString().matches("去结算\\([1-9].*"));          // the cart may still be reloading
        go.performClick();
        OrderAddActivity order = AppRun.next(cart, OrderAddActivity.class);
        AppRun.waitUntil(() -> order.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE
                && order.findViewById(R.id.progress_bonus).getVisibility() != View.VISIBLE);
        return order;
    }

    static void goToConfirm(OrderAddActivity order, String idCard) throws Exception {
        ((EditText) order.findViewById(R.id.edit_idcard)).setText(idCard);
        AppRun.waitUntil(() -> order.findViewById(R.id.progress_bonus).getVisibility() != View.VISIBLE);
        order.findViewById(R.id.btn_go).performClick();
    }

    /** Checks the product out and places the order; the payment screen it opens. */
    static PayWayActivity placeOrder(String email, String prodId) throws Exception {
        OrderAddActivity order = checkoutFromCart(email, prodId);
        goToConfirm(order, "110101199003074578");
        AppRun.waitUntil(() -> order.findViewById(R.id.submit_layout).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil(() -> "下单成功".equals(toast()));
        return AppRun.next(order, PayWayActivity.class);
    }
}
