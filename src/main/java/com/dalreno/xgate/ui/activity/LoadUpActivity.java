/*
 * Runs the launch screen. If required, it first shows a privacy-consent panel, then either logs in
 * with the stored token or skips login when no token exists. In both cases it waits until at least
 * two seconds have passed since the flow began. It then records deep-link data from the launching
 * intent into StrawberryApp fields and preferences, starts HomeActivity, and finishes.
 * HomeActivity reads those fields on resume to open the linked product or bonus screen.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.helper2.AppConfig;
import com.dalreno.xgate.helper2.LegalTexts;
import com.dalreno.xgate.helper2.ProductUrlParser;
import com.dalreno.xgate.helper2.StringHelper;
import com.dalreno.xgate.helper2.UrlHelper;
import com.dalreno.xgate.net.trade.LoginApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoadUpActivity extends BaseActivity {

    private final String TAG = "LoadUpActivity";
    /**
     * Set when startLoginFlow begins, so after consent the two-second minimum counts from the
     * Agree tap, not from onCreate.
     */
    private long startTime;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoadUpActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadup);

        Log.i("LoadUp", "Constant.CHANNEL: 腾讯");

        // Show the privacy dialog if it has not been accepted yet
        if (!AppPrefs.Session.isPrivacyAccepted() && LegalTexts.isTencentChannel()) {
            View privacyDialog = findViewById(R.id.dialog_privacy);
            privacyDialog.setVisibility(View.VISIBLE);
            privacyDialog.findViewById(R.id.btn_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.support.v7.app.AlertDialog.Builder(LoadUpActivity.this)
                            .setMessage(LegalTexts.termsOfUseText)
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
            privacyDialog.findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new android.support.v7.app.AlertDialog.Builder(LoadUpActivity.this)
                            .setMessage(LegalTexts.privacyPolicyText)
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
            privacyDialog.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is stored before continuing, so the next launch skips the panel.
                    AppPrefs.Session.acceptPrivacy();
                    privacyDialog.setVisibility(View.GONE);
                    startLoginFlow();
                }
            });
            privacyDialog.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disagreeing stores nothing and closes the screen, so the panel shows again
                    // on the next launch.
                    privacyDialog.setVisibility(View.GONE);
                    finish();
                }
            });
        } else {
            startLoginFlow();
        }
    }

    private void startLoginFlow() {
        startTime = System.currentTimeMillis();

        Token token = AppPrefs.Session.getToken();
        // With no stored token there is no login call, and the app goes straight to the splash
        // wait.
        if (Token.isEmpty(token)) {
            goHomeAfterSplash();
        } else {
            loginWithToken(token);
        }
    }

    /**
     * Handles a deep link in the intent based on its URL path.
     * Returns true if the link was handled.
     */
    private boolean handleDeepLink(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();

        // Only ACTION_VIEW intents with data are examined. Any other intent returns false with
        // nothing recorded.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String url = data.toString();
            // The feedback parameter is saved as a cookie, and a product id taken from the "to"
            // parameter is stored in currentUrl for HomeActivity.openPendingProductLink.
            if (StringHelper.isProductPath(url, "landSMZDM.aspx")) {
                Map<String, String> queryParams = UrlHelper.parseQueryParams(url);
                String feedback = queryParams.get("feedback");
                if (!TextUtils.isEmpty(feedback)) {
                    AppConfig.INSTANCE.saveFeedbackCookie(feedback);
                }
                Log.d(TAG, "save cookie smzdm");
                String to = queryParams.get("to");
                if (!TextUtils.isEmpty(to)) {
                    String id = ProductUrlParser.extractProductId(to);
                    if (!TextUtils.isEmpty(id)) {
                        Log.d(TAG, "getProductIdIfPossible: prodId = " + id);
                        StrawberryApp.instance.currentUrl = id;
                        Log.d(TAG, "save cookie smzdm: prodId = " + id);
                    }
                }
                // Returns true even when no feedback value or product id was found.
                return true;
            } else if (StringHelper.isProductPath(url, "landingPage.aspx")) {
                Map<String, String> queryParams = UrlHelper.parseQueryParams(url);
                String campaign = queryParams.get("campaign");
                Log.d(TAG, "save cookie cocofan");
                // The campaign value must equal "CoCoFan" ignoring case. Anything else saves no
                // cookie.
                if (!TextUtils.isEmpty(campaign) && campaign.equalsIgnoreCase("CoCoFan")) {
                    AppConfig.INSTANCE.saveCoCoFanCookie();
                }
                return true;
            } else if (url.contains("/landPage.aspx")) {
                Log.d(TAG, "check cookie referral");
                // Lookarounds keep the match to the value alone. For "?campaign=ab%20c&r=1",
                // group(0) is "ab%20c", which decodes to "ab c". The value must be followed by
                // "&r", "&u" or the end of the URL.
                Pattern referralPattern = Pattern.compile("(?<=campaign=)([A-Za-z0-9%]+)(?=(&r|&u|$))");
                // Matches an encoded "prodid=" nested in another parameter, in lowercase only. For
                // "to=x%3fprodid%3d123&u=1" the match is "123".
                Pattern prodIdPattern = Pattern.compile("(?<=prodid%3d)([A-Za-z0-9%]+)(?=(&r|&u|$))");
                Matcher referralMatcher = referralPattern.matcher(url);
                if (referralMatcher.find()) {
                    try {
                        Log.d(TAG, "save cookie referral");
                        Log.i(TAG, "referral group 0: " + referralMatcher.group(0));
                        // A malformed percent escape throws IllegalArgumentException. It is
                        // caught, the referral is skipped, and the product-id match below still
                        // runs.
                        String referral = URLDecoder.decode(referralMatcher.group(0), "UTF-8");
                        Log.i(TAG, "referral id: " + referral);
                        AppPrefs.Session.recordOrderExpiry(referral);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                Matcher prodIdMatcher = prodIdPattern.matcher(url);
                if (prodIdMatcher.find()) {
                    // The matched text is stored without URL decoding.
                    // HomeActivity.openPendingProduct then opens it and clears the field.
                    StrawberryApp.instance.serverUrl = prodIdMatcher.group(0);
                }
                return true;
            }
        }
        return false;
    }

    private void goToHome() {
        // The bonus flag is set before the deep link is parsed. HomeActivity reads it on resume
        // and starts BonusLandingActivity.
        if (isBonusRewardLink(getIntent())) {
            StrawberryApp.instance.serverSwitched = true;
        }
        handleDeepLink(getIntent());
        HomeActivity.start(this);
        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        finish();
    }

    private boolean isBonusRewardLink(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // The whole URL must end with the path, so ".../promo_bonus_point_reward.aspx?x=1" does
        // not count as a bonus link.
        return Intent.ACTION_VIEW.equals(action)
                && data != null
                && data.toString().endsWith("/promo_bonus_point_reward.aspx");
    }

    // Ensures minimum 2-second splash screen
    private void goHomeAfterSplash() {
        // If login took 600 ms, home opens after a further 1400 ms. If it took 2500 ms, home opens
        // at once.
        long duration = System.currentTimeMillis() - startTime;
        if (duration < 2000L) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToHome();
                }
            }, 2000L - duration);
        } else {
            goToHome();
        }
    }

    private void loginWithToken(Token token) {
        LoginApi.getInstance().login(token.getAccountID(), token.getToken(),
                new LoginApi.LoginCallback() {
                    @Override
                    public void onSuccess(int code, User data, String message) {
                        // The user returned by the server gets the stored token copied in before
                        // it is saved.
                        data.setToken(token.getToken());
                        AppPrefs.Session.saveUser(data);
                        goHomeAfterSplash();
                        // The toast is shown after home navigation has been scheduled or started.
                        ToastUtils.showShort(getString(R.string.login_sucess));
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                        // A failed token login clears the saved user but still continues to home,
                        // so the app opens logged out.
                        AppPrefs.Session.clearUser();
                        goHomeAfterSplash();
                    }
                });
    }
}
