/*
 * Signs a user in through social or account panels that share one screen, then opens the home
 * screen. onCreate inflates the binding first because initPresenters hands its two sub-layouts to
 * a LoginPresenter and a SocialLoginPresenter. Both presenters report back through listeners, and
 * every success path ends in performLogin. performLogin calls TradeApi.login, stores the token,
 * user and open ID in AppPrefs.Session and posts an EventBus event. Back presses are intercepted
 * to restore the panels before the activity is allowed to close.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obleria.common.util.StatusBarUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.postbean.AccountSocialInfoPost;
import com.dalreno.xgate.bean.user.SignUpWrap;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.databinding.SignupBinding;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.net.trade.TradeApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.share.UserInfo;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.presenter.LoginPresenter;
import com.dalreno.xgate.ui.presenter.SocialLoginPresenter;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Inflated in onCreate. Its laySignupContent and laySignupPlatform sections are owned by the
     * two presenters below, so it must be set before initPresenters runs.
     */
    private SignupBinding loginBinding;


    private LoginPresenter loginPanel;
    private SocialLoginPresenter socialPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        StatusBarUtils.setStatusBarDarkMode(this);
        setupDefaultToolbar();
        initPresenters();
        initData();
        initViews();
        initState();
    }

    /**
     * Wires the panels together: the login panel starts with setPanelVisible(false) and the social
     * panel with showWithAnimation(false), and every listener forwards its success result to
     * performLogin.
     */
    private void initPresenters() {
        loginPanel = new LoginPresenter(loginBinding.laySignupContent);
        socialPanel = new SocialLoginPresenter(loginBinding.laySignupPlatform);
        loginPanel.setPanelVisible(false);
        socialPanel.showWithAnimation(false);
        socialPanel.setListener(new SocialLoginPresenter.SocialLoginListener() {
            @Override
            public void onNeedBind(UserInfo userInfo) {
                loginPanel.showBindPanel(userInfo);
                socialPanel.registerAccount(userInfo, "", "");
            }

            @Override
            public void onLoginSuccess(UserInfo userInfo, String account, String token) {
                // Login and the social-info update are both asynchronous and start together, so
                // updateSocialInfo uses the token passed in rather than one read from the saved
                // session.
                performLogin(account, token, userInfo.getOpenId());
                updateSocialInfo(account, token, userInfo);
            }

            @Override
            public void onRegisterSuccess(final String account, final String token,
                                          final String openId) {
                performLogin(account, token, openId);
            }
        });

        loginPanel.setListener(new LoginPresenter.LoginListener() {
            @Override
            public void onRegisterSuccess(final String account, final String token,
                                          final String openId) {
                performLogin(account, token, openId);
            }
        });
    }

    private void initViews() {

    }

    private void initData() {

    }

    private void initState() {

    }

    /**
     * Routes the close button through onBackPressed so the panel-restoring rule also applies to
     * it. Any other view ID is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Social panel hidden: restore both panels instead of leaving
        if (!socialPanel.isViewVisible()) {
            socialPanel.showWithAnimation(true);
            loginPanel.setPanelVisible(true);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a loading indicator that both callbacks dismiss. The token comes from the caller, not
     * from the User the server returns. It is stored twice: on the User and as a Token keyed by
     * the returned account ID.
     */
    private void performLogin(String account, final String token, final String openId) {
        // Call login
        showLoading();
        TradeApi.getInstance().login(account, token, new TradeApi.TradeCallback<User>() {
            @Override
            public void onSuccess(int status, User data, String message) {
                dismissLoading();
                // Set Token
                data.setToken(token);
                Token tokenObj = new Token(data.getAccountID(), token);
                AppPrefs.Session.saveToken(tokenObj);
                // Save User after setToken
                AppPrefs.Session.saveUser(data);
                AppPrefs.Session.setOpenId(openId);
                // Notifies other screens over EventBus before HomeActivity is started.
                EventBus.getDefault().post(new EventBean(16752903));

                HomeActivity.start(LoginActivity.this);
                ToastUtils.showShort(getString(R.string.login_sucess));
            }

            @Override
            public void onError(int status, String msg) {
                dismissLoading();
                // On failure the server message is shown and the user stays on this screen with
                // the panels unchanged.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Only union-bound users send anything. Open ID, platform type and union ID are posted as a
     * JSON body under the given token and account, and the reply is only logged.
     */
    private void updateSocialInfo(String accountId, String token, UserInfo userInfo) {
        if (userInfo.isUnionBound()) {
            AccountSocialInfoPost param = new AccountSocialInfoPost(
                    userInfo.getOpenId(),
                    userInfo.getPlatformType(),
                    userInfo.getUnionId());
            RequestBody body = RequestParams.toJsonBody(param);
            NetApi.getDefaultApi().updateSocialInfo(token, accountId, body).enqueue(new EnvelopeCallback<SignUpWrap>(SignUpWrap.class) {
                @Override
                public void onSuccess(int code, SignUpWrap data, String msg) {
                    Log.d("UpdateSoicalInfo", "status - " + data.getResponseCode());
                }
            });
        }
    }
}
