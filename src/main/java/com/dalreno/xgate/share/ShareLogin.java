/*
 * Runs a third-party sign-in through ShareSDK and hands the result back on the main thread. Call
 * create, then setListener, then login with a platform name. login attaches a
 * PlatformActionListener and asks the platform for the user's profile. Callbacks for the user-info
 * action become Messages posted to a Handler on the main looper. handleMessage then builds a
 * UserInfo from the platform's stored account data, or shows a toast for a failure, and reports to
 * the listener.
 */
package com.dalreno.xgate.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;

import java.util.HashMap;

public class ShareLogin implements Handler.Callback {

    private Context context;

    /**
     * The constructor is private, so instances come only from create, which sets the context.
     */
    private ShareLogin() {

    }

    public static ShareLogin create(Context context) {
        ShareLogin login = new ShareLogin();
        // The application context is kept, so Toasts still work and no Activity is held.
        login.context = context.getApplicationContext();
        return login;
    }

    /**
     * The handler is bound to the main looper whatever thread builds it, so handleMessage and the
     * listener calls always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    private LoginListener listener;

    public ShareLogin setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    public void login(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // An unknown platform name returns at once, and no listener call is made.
        if (platform == null) {
            return;
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                // Only results for the user-info action are forwarded; other actions are ignored
                // here.
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    // handleMessage reads only the platform name and fetches the profile from the
                    // platform's db instead of from res.
                    msg.obj = new Object[]{plat.getName(), res};
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                // The stack trace prints for errors from any action, not just user-info.
                ThrowableExtension.printStackTrace(t);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }
        });
        // This starts the request; the outcome arrives later through one of the three callbacks
        // above.
        platform.showUser(null);
    }

    /**
     * These are only distinct message codes, used to tell the three outcomes apart in
     * handleMessage.
     */
    private static final int MSG_AUTH_CANCEL = 65281;
    private static final int MSG_AUTH_ERROR = 65282;
    private static final int MSG_AUTH_COMPLETE = 65283;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: { // 授权信息成功返回
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                Platform platform2 = ShareSDK.getPlatform(platform);
                // The unionid is read from the db by key, so it is null if the platform did not
                // store one.
                String unionId = platform2.getDb().get("unionid");
                // With no listener set, a success does nothing visible. Cancel and error still
                // show their toast.
                if (listener != null) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setOpenId(platform2.getDb().getUserId());
                    userInfo.setUserIcon(platform2.getDb().getUserIcon());
                    userInfo.setUserName(platform2.getDb().getUserName());
                    userInfo.setUserGender(platform2.getDb().getUserGender());
                    userInfo.setUnionId(unionId);
                    listener.onLoginSuccess(platform, userInfo);
                }
                break;
            }
            case MSG_AUTH_CANCEL: { // 取消授权
                String info = StrawberryApp.instance.getString(R.string.login_user_cancel);
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onLoginFailure(info);
                }
                break;
            }
            case MSG_AUTH_ERROR: { // 授权失败
                Throwable throwable = (Throwable) msg.obj;
                String errorMsg = throwable.getMessage();
                // The error message fills a format argument of the string resource, and it may be
                // null.
                String info = StrawberryApp.instance.getString(R.string.login_failure, errorMsg);
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                ThrowableExtension.printStackTrace(throwable);
                if (listener != null) {
                    listener.onLoginFailure(info);
                }
                break;
            }
        }
        // Returning false means the message was not marked as fully handled by this callback.
        return false;
    }

    /**
     * Results go to the listener: success gets the platform name, and failure gets the same text
     * shown in the toast.
     */
    public interface LoginListener {
        void onLoginSuccess(String platform, UserInfo userInfo);

        void onLoginFailure(String info);
    }
}
