package com.dalreno.xgate.ui.me;

import android.net.Uri;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.net.ClientInfo;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.HomeActivity;

import org.robolectric.Robolectric;

import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import okhttp3.ResponseBody;

/** Logs in as the app does and opens the Me tab of the home page. */
public final class MeRun {
    private MeRun() {
    }

    /** A fresh account made through the sign-up call, its session stored as LoginActivity stores it. */
    static User signUp() throws Exception {
        return store(NetApi.getDefaultApi().signUpAccount(new RequestParams()
                .addParam("email", "me" + UUID.randomUUID().toString().substring(0, 8) + "@shop.example")
                .addParam("password", "secret1")
                .addParams(ClientInfo.getDefaultParams()).getParams()));
    }

    /** The e-mail log-in LoginPresenter sends, its session stored as LoginActivity stores it. */
    static User logIn(String email, String password) throws Exception {
        return store(NetApi.getDefaultApi().socialLogin(new RequestParams()
                .addParam("email", Uri.encode(email))
                .addParam("password", Uri.encode(password))
                .addParams(ClientInfo.getDefaultParams()).getParams()));
    }

    /** The account the call answers with, its session stored as LoginActivity stores it. */
    public static User store(Call<ResponseBody> call) throws Exception {
        User[] out = new User[1];
        call.enqueue(new EnvelopeCallback<User>(User.class) {
            @Override
            public void onSuccess(int code, User user, String message) {
                out[0] = user;
            }
        });
        AppRun.waitUntil(() -> out[0] != null);
        AppPrefs.Session.saveToken(new Token(out[0].getAccountID(), out[0].getToken()));
        AppPrefs.Session.saveUser(out[0]);
        return out[0];
    }

    /** The home page on its Me tab (the pager holds all five pages from the start). */
    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_4).performClick();
        AppRun.waitUntil(() -> home.findViewById(R.id.lay_me_favo) != null);
        return home;
    }

    /** Taps an entry on the Me page. */
    static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
    }
}
