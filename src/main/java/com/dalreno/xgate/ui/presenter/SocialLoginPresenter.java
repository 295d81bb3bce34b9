/*
 * Runs third-party sign-in from a panel of QQ, WeChat and Weibo buttons. A tap fetches the user's
 * profile from that platform through ShareLogin, then sends its open ID to the server's
 * socialLogin call. Success hands the account ID and token to the listener, while error code 201
 * tells the listener the account must be bound. registerAccount then creates that account from the
 * profile and a phone number. showLoading and hideLoading bracket each request, showing the
 * progress view and making the three buttons unclickable.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obleria.common.touch.AnimationListener;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.postbean.CreateAccountPost;
import com.dalreno.xgate.bean.user.SocialInfoItem;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.databinding.ShareLoginBinding;
import com.dalreno.xgate.net.ClientInfo;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.share.ShareLogin;
import com.dalreno.xgate.share.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 分享登录界面
 */

public class SocialLoginPresenter extends BasePresenter<ShareLoginBinding> implements View.OnClickListener {

    private SocialLoginListener listener;

    public SocialLoginPresenter(ShareLoginBinding binding) {
        super(binding);
        setup();
        initData();
    }

    @Override
    public void setup() {
        binding.btnQq.setOnClickListener(this);
        binding.btnWeixin.setOnClickListener(this);
        binding.btnWeibo.setOnClickListener(this);
        // INVISIBLE keeps the progress view's space in the layout, so toggling it never shifts the
        // buttons.
        binding.progress.setVisibility(View.INVISIBLE);

        // GONE also removes the WeChat button's space when the app is absent.
        binding.btnWeixin.setVisibility(isWechatInstalled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_qq:
                loginWithPlatform(QQ.NAME);
                break;
            case R.id.btn_weixin:
                loginWithPlatform(Wechat.NAME);
                break;
            case R.id.btn_weibo:
                loginWithPlatform(SinaWeibo.NAME);
                break;
        }
    }

    /**
     * 检查微信是否已安装
     */
    private boolean isWechatInstalled() {
        // Asks the WeChat SDK first. If that says no, it falls back to scanning installed packages
        // for the WeChat package name, ignoring case.
        if (com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled()) {
            return true;
        }

        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        // A null package list counts as not installed.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 第三方登录
     */
    private void loginWithPlatform(String platform) {
        Log.i("login", "try get info");
        NetApi.resetApis();
        ShareLogin.create(context)
                .setListener(new ShareLogin.LoginListener() {
                    @Override
                    public void onLoginSuccess(String platform, UserInfo userInfo) {
                        // Tags the profile with the platform that answered before it is sent on to
                        // the server.
                        userInfo.setPlatform(platform);
                        requestLogin(userInfo);
                    }

                    @Override
                    public void onLoginFailure(String message) {
                        hideLoading();
                    }
                })
                .login(platform);

        // The loading state is set once the platform login has started. Platform failure, server
        // success and server error all clear it through hideLoading.
        showLoading();
    }

    /**
     * 获取token并登录成功
     */
    private void requestLogin(final UserInfo userInfo) {
        // The map carries the open ID, its platform type and a device ID, with ClientInfo's
        // default parameters merged in.
        Map<String, Object> params = new RequestParams()
                .addParam("openId", userInfo.getOpenId())
                .addParam("openIDType", userInfo.getPlatformType())
                .addParam("deviceId", "YOUR_DEVICE_ID")
                .addParams(ClientInfo.getDefaultParams()).getParams();
        NetApi.getDefaultApi().socialLogin(params)
                .enqueue(new EnvelopeCallback<User>(User.class) {
                    @Override
                    public void onSuccess(int code, User data, String message) {
                        // Loading is cleared before the listener runs, so the buttons are
                        // clickable again whatever the host does next.
                        hideLoading();
                        if (listener != null) {
                            listener.onLoginSuccess(userInfo, data.getAccountID(), data.getToken());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        hideLoading();
                        // Code 201 means no account matches this open ID, and the profile goes to
                        // onNeedBind. Any other error only shows the server message, and the
                        // listener is not called.
                        if (code == 201) {
                            // 账号未注册
                            if (listener != null) {
                                listener.onNeedBind(userInfo);
                            }
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    /**
     * 创建账号
     */
    public final void registerAccount(final UserInfo userInfo, final String openId, String phone) {
        // The post is filled from the platform profile plus the given phone number, and it is sent
        // as a JSON body.
        showLoading();

        CreateAccountPost post = new CreateAccountPost();
        List<SocialInfoItem> items =new ArrayList<>();

        post.setOpenId(userInfo.getOpenId());
        post.setOpenIdType(userInfo.getPlatformType());
        post.setDeviceId("YOUR_DEVICE_ID");
        post.setMobile(phone);
        post.setDisplayName(userInfo.getUserName());
        post.setHeadImageURL(userInfo.getUserIcon());
        post.setGender(userInfo.getGenderCode());
        // The union ID is sent as a single info item only when the profile has one bound;
        // otherwise no info items are set.
        if(userInfo.isUnionBound()){
            items.add(new SocialInfoItem(userInfo.getUnionId()));
            post.setInfoItems(items);
        }

        RequestBody body = RequestParams.toJsonBody(post);
        NetApi.getDefaultApi().createAccount(body)
                .enqueue(new EnvelopeCallback<User>(User.class) {
                    @Override
                    public void onSuccess(int code, User data, String message) {
                        hideLoading();
                        if (listener != null) {
                            // The open ID passed back comes from the profile, not from the openId
                            // parameter.
                            listener.onRegisterSuccess(data.getAccountID(), data.getToken(), userInfo.getOpenId());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        hideLoading();
                        // Failure shows the server message and leaves the listener uncalled, so
                        // the host can let the user retry.
                        ToastUtils.showShort(message);
                    }
                });
    }

    public void initData() {
    }

    /**
     * 视图是否可见
     */
    public boolean isViewVisible() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * 显示
     *
     * @param withAnim
     */
    public void showWithAnimation(boolean withAnim) {
        if (withAnim) {
            // Waits 100 ms, then plays a 300 ms fade-up with ease-in-out timing on the root view.
            // The non-animated path simply makes the root visible.
            new Handler().postDelayed(() ->
                    YoYo.with(Techniques.FadeInUp)
                            .duration(300)
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .withListener(new AnimationListener(binding.getRoot()))
                            .playOn(binding.getRoot()), 100);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示进度状态
     */
    public void showLoading() {
        binding.progress.setVisibility(View.VISIBLE);
        // Making the buttons unclickable keeps a second platform login from starting while one is
        // in flight.
        binding.btnQq.setClickable(false);
        binding.btnWeixin.setClickable(false);
        binding.btnWeibo.setClickable(false);
    }

    /**
     * 隐藏进度状态
     */
    private void hideLoading() {
        binding.progress.setVisibility(View.INVISIBLE);
        binding.btnQq.setClickable(true);
        binding.btnWeixin.setClickable(true);
        binding.btnWeibo.setClickable(true);
    }

    public void setListener(SocialLoginListener listener) {
        this.listener = listener;
    }

    public interface SocialLoginListener {
        /**
         * 未注册(需要绑定账号)
         */
        void onNeedBind(UserInfo userInfo);

        /**
         * 登录成功
         */
        void onLoginSuccess(UserInfo userInfo, String userId, String token);

        /**
         * 创建账号成功
         */
        void onRegisterSuccess(String userId, String token, String openId);
    }
}
