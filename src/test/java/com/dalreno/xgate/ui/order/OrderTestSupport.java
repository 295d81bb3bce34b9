package com.dalreno.xgate.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shared steps of the cart, checkout, order and address tests. */
final class OrderTestSupport {
    private OrderTestSupport() {
    }

    /** Creates an account through the app's sign-up call and stores the session as LoginActivity does. */
    static User signUpAndLogIn(String email) throws Exception {
        final User[] u = new User[1];
        NetApi.getDefaultApi().signUpAccount(new RequestParams().addParam("email", email).addParam("password", "secret1").getParams())
                .enqueue(new EnvelopeCallback<User>(User.class) {
                    @Override
                    public void onSuccess(int code, User data, String msg) {
                        u[0] = data;
                    }
                });
        AppRun.waitUntil(() -> u[0] != null);
        AppPrefs.Session.saveToken(new Token(u[0].getAccountID(), u[0].getToken()));
        AppPrefs.Session.saveUser(u[0]);
        EventBus.getDefault().post(new EventBean(16752903));
        return u[0];
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the OK button of the confirm dialog on top. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_ok).performClick();
    }

    /** The view with the id inside row i of the list. */
    static View row(Activity a, int listId, int i, int id) {
        RecyclerView list = a.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.getLayoutManager().findViewByPosition(i).findViewById(id);
    }
}
