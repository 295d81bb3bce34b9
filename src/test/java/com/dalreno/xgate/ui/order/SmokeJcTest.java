package com.dalreno.xgate.ui.order;

import android.content.Intent;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeJcTest {
    static void login(String email) throws Exception {
        final User[] u = new User[1];
        NetApi.getDefaultApi().signUpAccount(new RequestParams().addParam("email", email).addParam("password", "secret1").getParams())
                .enqueue(new EnvelopeCallback<User>(User.class) {
                    @Override public void onSuccess(int code, User data, String msg) { u[0] = data; }
                });
        AppRun.waitUntil(() -> u[0] != null);
        AppPrefs.Session.saveToken(new Token(u[0].getAccountID(), u[0].getToken()));
        AppPrefs.Session.saveUser(u[0]);
        EventBus.getDefault().post(new EventBean(16752903));
    }

    void show(Class<? extends android.app.Activity> c, Intent i) throws Exception {
        try {
            android.app.Activity a = Robolectric.buildActivity(c, i).setup().get();
            Thread.sleep(1500);
            try { AppRun.waitUntil(() -> false); } catch (AssertionError e) { }
            System.out.println("--- " + c.getSimpleName() + " ---\n" + AppRun.screenText(a));
        } catch (Throwable t) {
            System.out.println("--- " + c.getSimpleName() + " FAILED ---");
            t.printStackTrace(System.out);
        }
    }

    Intent in(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }

    @Test
    public void screens() throws Exception {
        Intent pd = in(ProductDetailActivity.class); pd.putExtra("prodId", "1001");
        show(ProductDetailActivity.class, pd);
        show(ShopcartActivity.class, in(ShopcartActivity.class));
        login("smoke@jc.example");
        show(ShopcartActivity.class, in(ShopcartActivity.class));
        show(OrderActivity.class, in(OrderActivity.class));
        show(AddressActivity.class, in(AddressActivity.class));
        show(AddressAddActivity.class, in(AddressAddActivity.class));
        Intent pw = in(PayWayActivity.class); pw.putExtra("SOID", "5000001"); pw.putExtra("totalPrice", "100.00"); pw.putExtra("tel", "13800000000"); pw.putExtra("dataEncryption", "x");
        show(PayWayActivity.class, pw);
        Intent od = in(OrderDetailActivity.class); od.putExtra("orderId", "5000001");
        show(OrderDetailActivity.class, od);
        show(OrderAddActivity.class, in(OrderAddActivity.class));
    }
}
