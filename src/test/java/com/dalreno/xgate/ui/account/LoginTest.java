package com.dalreno.xgate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.SignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Social log-in (binding a new account), the e-mail panel's sign-up, log-in and reset, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() {
        AppPrefs.Session.clearSession();
    }

    /** Me tab → header → log-in → QQ: an unknown QQ user gets an account, the session is stored and home opens. */
    @Test
    public void qqLoginFromMeTabCreatesAccountAndReturnsHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_4).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(home).contains("登录/注册"));
        home.findViewById(R.id.lay_me_header).performClick();
        LoginActivity login = AppRun.next(home, LoginActivity.class);
        assertEquals(View.GONE, platform(login, R.id.btn_weixin).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.lay_signup_content).getVisibility());

        setDevice("jd-login");
        expectLogin(login, () -> platform(login, R.id.btn_qq).performClick());
        User user = AppPrefs.Session.getUser();
        assertEquals("QQ jd-login", user.getNickname());
        assertEquals(user.getAccountID(), AppPrefs.Session.getToken().getAccountID());
        assertFalse(AppPrefs.Session.getToken().getToken().isEmpty());
        assertEquals("QQ-jd-login", AppPrefs.Session.getOpenId());
        // the logged-in event reaches the Me tab still open below
        AppRun.waitUntil(() -> AppRun.screenText(home).contains("QQ jd-login"));
    }

    /** A known social account logs straight in to the same account, without the bind panel. */
    @Test
    public void knownQqAccountLogsInAgain() throws Exception {
        String first = loginWithQq("jd-again").getAccountID();
        AppPrefs.Session.clearSession();
        LoginActivity login = startLogin();
        expectLogin(login, () -> platform(login, R.id.btn_qq).performClick());
        assertEquals(first, AppPrefs.Session.getUser().getAccountID());
        assertEquals(View.GONE, login.findViewById(R.id.lay_signup_content).getVisibility());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    /** The bind panel's sign-up checks e-mail, password length and repeat before binding an e-mail. */
    @Test
    public void signUpChecksFieldsThenBindsEmail() throws Exception {
        LoginActivity login = loginWithQqActivity("jd-signup");
        assertEquals(View.VISIBLE, login.findViewById(R.id.lay_signup_content).getVisibility());
        fillAndGo(login, "", "secret1", "secret1", "请输入正确的电子邮箱");
        fillAndGo(login, "jd-signup.example", "secret1", "secret1", "请输入正确的电子邮箱");
        fillAndGo(login, "jd-signup@shop.example", "123", "123", "密码长度需为6-20位");
        fillAndGo(login, "jd-signup@shop.example", "secret1", "secret2", "两次输入的密码不一致");
        String account = AppPrefs.Session.getUser().getAccountID();
        fillAndGo(login, "jd-signup@shop.example", "secret1", "secret1", "登录成功");
        assertEquals(account, AppPrefs.Session.getUser().getAccountID());
        fillAndGo(login, "jd-signup@shop.example", "secret1", "secret1", "该邮箱已注册");
    }

    /** Log-in mode: wrong password, reset mail for unknown and known e-mail, then the right password. */
    @Test
    public void emailLoginWrongPasswordResetThenLogin() throws Exception {
        LoginActivity login = loginWithQqActivity("jd-email");
        fillAndGo(login, "jd-email@shop.example", "secret1", "secret1", "登录成功");
        String account = AppPrefs.Session.getUser().getAccountID();
        AppPrefs.Session.clearSession();

        login.findViewById(R.id.btn_tologin).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.edit_psw_re).getVisibility());
        fillAndGo(login, "jd-email", "secret1", "", "请输入正确的电子邮箱");
        fillAndGo(login, "jd-email@shop.example", "wrong1", "", "密码错误");
        assertEquals(null, AppPrefs.Session.getUser());
        type(login, R.id.edit_account, "nobody@shop.example");
        expectToast("该邮箱未注册", () -> login.findViewById(R.id.text_vali).performClick());
        type(login, R.id.edit_account, "jd-email@shop.example");
        expectToast("重置密码邮件已发送", () -> login.findViewById(R.id.text_vali).performClick());
        fillAndGo(login, "jd-email@shop.example", "secret1", "", "登录成功");
        assertEquals(account, AppPrefs.Session.getUser().getAccountID());
    }

    /** With the WeChat app (com.tencent.mm) installed its button shows and logs in; the leftover SignActivity shows its title. */
    @Test
    public void wechatButtonOnlyWithItsAppAndSignScreen() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        setDevice("jl-wechat");
        LoginActivity login = startLogin();
        assertEquals(View.VISIBLE, platform(login, R.id.btn_weixin).getVisibility());
        expectLogin(login, () -> platform(login, R.id.btn_weixin).performClick());
        assertEquals("Wechat jl-wechat", AppPrefs.Session.getUser().getNickname());

        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertEquals("签到\n", AppRun.screenText(sign));
    }

    // ------------------------------------------------------------ shared by the account tests

    /** Logs in through LoginActivity's QQ button as the device's QQ user; returns the stored user. */
    static User loginWithQq(String device) throws Exception {
        loginWithQqActivity(device);
        return AppPrefs.Session.getUser();
    }

    static LoginActivity loginWithQqActivity(String device) throws Exception {
        setDevice(device);
        LoginActivity login = startLogin();
        expectLogin(login, () -> platform(login, R.id.btn_qq).performClick());
        return login;
    }

    static LoginActivity startLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** The stand-in ShareSDK names its user after the device id. */
    static void setDevice(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Runs the tap and waits for the toast; late toasts of other screens may show as well. */
    static void expectToast(String text, Runnable tap) throws Exception {
        ShadowToast.reset();
        tap.run();
        try {
            AppRun.waitUntil(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but saw " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the tap and waits for 登录成功 and the home screen the log-in opens (taken off the queue): a toast alone may be an earlier screen's. */
    static void expectLogin(Activity login, Runnable tap) throws Exception {
        expectToast("登录成功", tap);
        AppRun.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static View platform(Activity login, int id) {
        return login.findViewById(R.id.lay_signup_platform).findViewById(id);
    }

    static void fillAndGo(Activity login, String email, String password, String repeat, String toast) throws Exception {
        type(login, R.id.edit_account, email);
        type(login, R.id.edit_psw, password);
        type(login, R.id.edit_psw_re, repeat);
        Runnable go = () -> login.findViewById(R.id.btn_go).performClick();
        if ("登录成功".equals(toast)) expectLogin(login, go);
        else expectToast(toast, go);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
