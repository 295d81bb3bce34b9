/*
 * Drives one panel that works as either a sign-up or a log-in form, switched by a loginMode flag
 * that starts in sign-up mode. onClick sends the main button to signUp or login by that flag, the
 * toggle button flips it, and the reset link sends a password-reset request. Each request first
 * checks the input with Validator and stops with a toast on failure, shows the loading view, and
 * dismisses it on reply. Sign-up and log-in share AccountCallback, which hands the account id,
 * token and bound open id to the listener. showBindPanel must run before a sign-up, since signUp
 * reads the stored social account.
 */
package com.dalreno.xgate.ui.presenter;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.ResetPasswordResponse;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.databinding.RegisterBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.ClientInfo;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.Validator;
import com.dalreno.xgate.share.UserInfo;
import com.dalreno.xgate.validation.ValidationResult;

import java.util.Map;

/**
 * 邮箱登录 / 注册面板. Sign-up mode: e-mail, password and its repeat, registered together with the
 * social account being bound (showBindPanel), as Validator.validateSignUp requires. Log-in mode
 * (btn_tologin switches): e-mail and password, with text_vali asking for a password reset mail.
 * Both end in LoginListener.onRegisterSuccess with the account id and token.
 */
public class LoginPresenter extends BasePresenter<RegisterBinding> implements View.OnClickListener {

    private LoginListener listener;
    /**
     * The social account to bind; null until showBindPanel.
     */
    private UserInfo userInfo;
    private boolean loginMode;

    /**
     * setup runs from the constructor, so the listeners and the first layout are in place as soon
     * as the presenter exists.
     */
    public LoginPresenter(RegisterBinding binding) {
        super(binding);
        setup();
    }

    @Override
    public void setup() {
        binding.btnGo.setOnClickListener(this);
        binding.btnTologin.setOnClickListener(this);
        binding.textVali.setOnClickListener(this);
        showMode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go:
                if (loginMode) {
                    login();
                } else {
                    signUp();
                }
                break;
            case R.id.btn_tologin:
                // Only the flag changes; typed text stays in the fields across the switch.
                loginMode = !loginMode;
                showMode();
                break;
            case R.id.text_vali:
                resetPassword();
                break;
        }
    }

    /**
     * Applies loginMode to the view: the repeat-password field shows only for sign-up and the
     * reset link only for log-in, and both buttons get the matching labels.
     */
    private void showMode() {
        binding.editPswRe.setVisibility(loginMode ? View.GONE : View.VISIBLE);
        binding.textVali.setVisibility(loginMode ? View.VISIBLE : View.GONE);
        binding.textVali.setText("忘记密码？");
        binding.btnGo.setText(loginMode ? "登录" : "注册");
        binding.btnTologin.setText(loginMode ? "新用户？注册" : "已有账号？登录");
    }

    public void setPanelVisible(boolean visible) {
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the sign-up form for a social account that has no shop account yet.
     */
    public void showBindPanel(UserInfo userInfo) {
        // The mode is forced back to sign-up even if the user had switched to log-in, since
        // binding a social account goes through the sign-up fields.
        this.userInfo = userInfo;
        loginMode = false;
        showMode();
        setPanelVisible(true);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    private void signUp() {
        String email = text(binding.editAccount);
        String password = text(binding.editPsw);
        // The open id comes from openId(), so validation gets an empty string rather than null
        // when no social account is set.
        ValidationResult result = Validator.validateSignUp(openId(), email, password);
        if (result != ValidationResult.SUCCESS) {
            ToastUtils.showShort(Validator.getErrorMessage(context, result));
            return;
        }
        // The repeat field is compared only after validation passes, so a format error is reported
        // before a mismatch.
        if (!password.equals(text(binding.editPswRe))) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        // userInfo supplies the open id and platform type, and ClientInfo's default parameters are
        // added after the form fields.
        Map<String, Object> params = new RequestParams()
                .addParam("email", email)
                .addParam("password", password)
                .addParam("openId", userInfo.getOpenId())
                .addParam("openIDType", userInfo.getPlatformType())
                .addParams(ClientInfo.getDefaultParams()).getParams();
        // After showLoading, both the success and the error path of AccountCallback call
        // dismissLoading.
        showLoading();
        NetApi.getDefaultApi().signUpAccount(params).enqueue(new AccountCallback());
    }

    /**
     * Sent to apiCheckAccountExist (ApiService.socialLogin) with e-mail and password instead of an
     * open id. Its map is encoded, so the values are percent-encoded here.
     */
    private void login() {
        String email = text(binding.editAccount);
        String password = text(binding.editPsw);
        // Only the e-mail format is checked here; an empty or wrong password is left for the
        // server to reject.
        ValidationResult result = Validator.validateEmail(email);
        if (result != ValidationResult.SUCCESS) {
            ToastUtils.showShort(Validator.getErrorMessage(context, result));
            return;
        }
        Map<String, Object> params = new RequestParams()
                .addParam("email", Uri.encode(email))
                .addParam("password", Uri.encode(password))
                .addParams(ClientInfo.getDefaultParams()).getParams();
        showLoading();
        NetApi.getDefaultApi().socialLogin(params).enqueue(new AccountCallback());
    }

    private void resetPassword() {
        String email = text(binding.editAccount);
        ValidationResult result = Validator.validateEmail(email);
        if (result != ValidationResult.SUCCESS) {
            ToastUtils.showShort(Validator.getErrorMessage(context, result));
            return;
        }
        Map<String, Object> params = new RequestParams()
                .addParam("email", Uri.encode(email))
                .getParams();
        showLoading();
        NetApi.getDefaultApi().forgotPassword(params).enqueue(new BodyCallback<ResetPasswordResponse>(ResetPasswordResponse.class) {
            @Override
            public void onSuccess(int code, ResetPasswordResponse response, String message) {
                dismissLoading();
                // "S" means the reset mail was sent; either way the title says what happened.
                ToastUtils.showShort(response.getResponseTitle());
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Gives the empty string when no social account is bound yet, so callers need no null check.
     */
    private String openId() {
        return userInfo == null ? "" : userInfo.getOpenId();
    }

    /**
     * Trims surrounding spaces so a pasted address or password with stray whitespace is checked
     * and sent without it.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Both sign-up and log-in answer with the account id and token in the envelope.
     */
    private class AccountCallback extends EnvelopeCallback<User> {
        AccountCallback() {
            super(User.class);
        }

        @Override
        public void onSuccess(int code, User user, String message) {
            dismissLoading();
            // The listener is optional; without one a successful request only closes the loading
            // view.
            if (listener != null) {
                listener.onRegisterSuccess(user.getAccountID(), user.getToken(), openId());
            }
        }

        @Override
        protected void onError(int code, String message) {
            dismissLoading();
            ToastUtils.showShort(message);
        }
    }

    public interface LoginListener {
        void onRegisterSuccess(String account, String token, String openId);
    }
}
