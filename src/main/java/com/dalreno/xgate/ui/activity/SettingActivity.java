/*
 * Settings screen that shows the signed-in user's profile, the cache size and the app version, and
 * sends each tapped row to another screen, a web page, a dialog or an action. onCreate inflates
 * the layout through data binding, registers for app-wide events, and then fills the header and
 * info rows. Later, onCommonEvent either rebuilds the whole activity or re-reads only the user
 * header, depending on the event code. Profile data comes from the session stored in AppPrefs and
 * login state from CurrencyUtils, and both are read fresh on each refresh instead of being kept in
 * the activity. Logging out clears that session and posts an event on the default EventBus before
 * the home screen opens.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.obleria.common.util.CacheUtil;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.ToastUtils;
import com.obleria.version.util.AppInfo;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.databinding.SettingsBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.LegalTexts;
import com.dalreno.xgate.helper2.LiveChatHelper;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the click listener for the settings rows; onClick picks the action by the id of
 * the tapped view.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for the settings layout. It is null until onCreate assigns it, and every
     * refresh method dereferences it.
     */
    private SettingsBinding binding;

    /**
     * The Intent carries no extras, so everything the screen shows comes from shared state such as
     * the stored session.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCommonEvent(EventBean event) {
        // The first event code rebuilds the activity, so onCreate runs again and every view is
        // refilled. The second code only refreshes the header from the stored session. Any other
        // code falls through the switch and is ignored.
        switch (event.getEvent()) {
            case 16752897:
                recreate();
                break;
            case 16752898:
                showUserInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns its binding. This must happen before any refresh step,
        // because those steps read views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Registration happens before the views are filled, so later events reach onCommonEvent
        // while this screen is alive.
        registerEventBus();
        setupDefaultToolbar();
        setupEmpty();
        // Policy row visibility depends only on the channel and is set once here; a recreate runs
        // onCreate again and reapplies it.
        applyPolicyVisibility();
        refreshInfo();
        refreshUser();
    }

    /** 根据渠道控制"服务协议"与"隐私协议"的可见性 */
    private void applyPolicyVisibility() {
        // The privacy and service rows and their divider lines share one visibility value, so all
        // four are shown together or hidden together.
        int vis = LegalTexts.isTencentChannel() ? android.view.View.VISIBLE : android.view.View.GONE;
        findViewById(R.id.text_privacy).setVisibility(vis);
        findViewById(R.id.line_privacy).setVisibility(vis);
        findViewById(R.id.text_service).setVisibility(vis);
        findViewById(R.id.line_service).setVisibility(vis);
    }

    private void refreshInfo() {
        // CacheUtil supplies the size as ready-formatted text. It is read once here and read again
        // only after a clear in onClick.
        binding.textSettingCatchsize.setText(CacheUtil.getTotalCacheSize(this));
        binding.textSettingVersionName.setText(AppInfo.getVersion(this));
        // The logout row is shown only when logged in. The check runs in onCreate only, so it is
        // re-evaluated only after a recreate.
        binding.laySettingLogout.setVisibility(CurrencyUtils.LoginState.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void setupEmpty() {
    }

    private void refreshUser() {
        showUserInfo();
    }

    /**
     * Fills the header from the stored session user. When no user is stored, the views keep what
     * the layout or an earlier call set.
     */
    private void showUserInfo() {
        User user = AppPrefs.Session.getUser();
        if (user != null) {
            binding.textName.setText(getString(R.string.setting_hello));
            binding.textSign.setText(user.getNickname());
            binding.textSign.setVisibility(View.VISIBLE);
            // The account id line is shown only for a non-empty id; an empty id leaves the view at
            // its previous visibility.
            if(!user.getAccountID().isEmpty()){
                // The id is placed into a resource format string, which is read through the
                // application instance.
                binding.textAccId.setText(StrawberryApp.instance.getString(R.string.setting_accID, user.getAccountID()));
                binding.textAccId.setVisibility(View.VISIBLE);
            }
            // Loads the user's header image URL into the avatar view, passing the default header
            // drawable along with it.
            ImageLoader.loadImage(binding.imgMeHeader, R.drawable.default_header, user.getHeadImageURL());
            // The distributor label is shown only when the user's campaign id is non-empty, and
            // hidden otherwise.
            binding.textDistributor.setVisibility(AppPrefs.Session.getUser().getCampaignID().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views whose ids match no case reach the default branch and do nothing.
        switch (v.getId()) {
            case R.id.lay_setting_header:
                MeDetailActivity.start(SettingActivity.this);
                break;
            case R.id.text_setting_address:
                // The address screen requires login. A logged-out user is sent to the login
                // screen, and the early return keeps the address screen from opening as well.
                if (!CurrencyUtils.LoginState.isLoggedIn()) {
                    LoginActivity.start(SettingActivity.this);
                    return;
                }
                AddressActivity.start(SettingActivity.this);
                break;
            case R.id.text_test_adyen:
                PayTestAdyenActivity.start(SettingActivity.this);
                break;
            case R.id.text_setting_review:
                ReviewActivity.start(SettingActivity.this);
                break;
            case R.id.text_setting_msgsetting:
                MsgSettingActivity.start(SettingActivity.this);
                break;
            case R.id.text_setting_chat:
                LiveChatHelper.startCommonChat(SettingActivity.this);
                break;
            case R.id.text_setting_language:
                LanguageActivity.start(this);
                break;
            case R.id.text_privacy:
                // Both legal-text dialogs are built here with a single button that only dismisses
                // the dialog.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(LegalTexts.privacyPolicyText)
                        .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.text_service:
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(LegalTexts.termsOfUseText)
                        .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.text_setting_faq:
                // The FAQ, contact and about rows open a fixed web address in WebActivity under a
                // localized title.
                WebActivity.startWithTitle(this, getString(R.string.setting_faq), "https://www.store.example/zh-hans-cn/m/customer-service/faq/");
                break;
            case R.id.text_setting_suggest:
                WebActivity.startWithTitle(this, getString(R.string.contact_us), "https://www.store.example/zh-hans-cn/m/customer-service/contact-details/");

                break;
            case R.id.text_setting_about:
                WebActivity.startWithTitle(this, getString(R.string.setting_about_us), "https://www.store.example/zh-hans-cn/m/mcompanydetail.aspx");
                break;
            case R.id.text_setting_safe:
                SafeActivity.start(SettingActivity.this);
                break;
            case R.id.text_setting_clear:
                // When the cache size is zero, only a toast is shown, so the confirm dialog
                // appears only when there is something to clear.
                if (CacheUtil.getAllCacheSize(SettingActivity.this) == 0L) {
                    ToastUtils.showShort(getString(R.string.setting_no_cache));
                    return;
                }
                ConfirmDialog.show(SettingActivity.this, getString(R.string.setting_clear_cache_confirm), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // After clearing, the size label is read again so it shows the new total
                        // instead of the value set in onCreate.
                        CacheUtil.clearAllCache(SettingActivity.this);
                        binding.textSettingCatchsize.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                    }
                });
                break;
            case R.id.text_setting_logout:
                ConfirmDialog.show(SettingActivity.this, getString(R.string.setting_logout_confirm), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The session is cleared first and the event is posted afterwards, so
                        // anything that reads the session when the event arrives already finds it
                        // cleared; the home screen opens last.
                        AppPrefs.Session.clearSession();
                        EventBus.getDefault().post(new EventBean(16752904));
                        HomeActivity.start(SettingActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }
}
