/*
 * Presents the loyalty-program terms and lets the user opt in. start passes the bonus percentage,
 * currency, minimum spend and a scroll flag as extras and opens the screen for a result. onCreate
 * reads them back, and setupViews formats them into HTML text. Pressing upgrade requires the
 * agreement checkbox; optIn then calls the server with the locally stored token. handleOptInResult
 * sets RESULT_OK and closes on success, or shows an error dialog otherwise.
 */
package com.dalreno.xgate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.OptInResponse;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.databinding.MembershipUpgradeBinding;
import com.dalreno.xgate.helper2.DialogUtil;
import com.dalreno.xgate.helper2.HtmlTextHelper;
import com.dalreno.xgate.helper2.StringHelper;
import com.dalreno.xgate.helper2.UrlHelper;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * 忠诚度升级
 */

public class LoyaltyUpgradeActivity extends BaseActivity {

    /**
     * Set from intent extras in readIntentExtras, then only read by setupViews.
     */
    protected String bonusPointPercentage;
    protected boolean toTermAndCondition;
    protected String currency;
    protected String minSpend;

    /**
     * Needs an Activity because the screen is opened with startActivityForResult under request
     * code 111. The caller receives RESULT_OK only after a successful opt-in.
     */
    public static void start(Activity context, boolean toTermAndCondition,
                             String bonusPointPercentage, String currency, String minSpend) {
        Intent intent = new Intent(context, LoyaltyUpgradeActivity.class);
        intent.putExtra("bonusPointPercentage", bonusPointPercentage);
        intent.putExtra("toTermAndCondition", toTermAndCondition);
        intent.putExtra("currency", currency);
        intent.putExtra("minSpend", minSpend);
        context.startActivityForResult(intent, 111);
    }

    private MembershipUpgradeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_upgrade);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_loyalty_upgrade);
        // A recreated instance with restored state finishes instead of rebuilding, so the screen
        // is only shown from a fresh start call.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setToolbarTitle("积分计划");
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();

        bonusPointPercentage = intent.getStringExtra("bonusPointPercentage");
        // A missing flag falls back to false, so no auto-scroll happens.
        toTermAndCondition = intent.getBooleanExtra("toTermAndCondition", false);
        currency = intent.getStringExtra("currency");
        minSpend = intent.getStringExtra("minSpend");
    }

    private void setupViews() {
        // The bonus percentage fills two placeholders in the arr293 text.
        new HtmlTextHelper(this)
                .setHtml(binding.txtEarnDesc,
                        String.format(StringHelper.applyHtmlStyle(this, R.string.arr293),
                                bonusPointPercentage, bonusPointPercentage));

        // Currency and minimum spend are joined with no separator, so "HK$" and "500" become the
        // single argument "HK$500". The link listener ignores the clicked URL and always opens the
        // FAQ page.
        new HtmlTextHelper(this)
                .setHtml(binding.txtFAQ,
                        String.format(StringHelper.applyHtmlStyle(this, R.string.arr304),
                                currency + minSpend), new HtmlTextHelper.LinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        WebActivity.startWithUrl(LoyaltyUpgradeActivity.this, UrlHelper.INSTANCE.getFaqUrl());
                    }
                });

        new HtmlTextHelper(this)
                .setHtml(binding.txtAgree,
                        StringHelper.applyHtmlStyle(this, R.string.arr277),
                        new HtmlTextHelper.LinkClickListener() {
                            @Override
                            public void onLinkClick(String url) {
                                // As above, the tapped URL is ignored and the fixed terms page is
                                // opened.
                                WebActivity.startWithUrl(LoyaltyUpgradeActivity.this, UrlHelper.INSTANCE.getConditionUrl());
                            }
                        });

        // The earn-point line joins two string resources with an inline img tag named loyal_money
        // between them, and the percentage fills the format placeholder.
        new HtmlTextHelper(this)
                .setHtml(binding.txtEarnPoint,
                        String.format(getString(R.string.arr296) + " <img " +
                                        "src=\"loyal_money\"> " +
                                        getString(R.string.arr297),
                                bonusPointPercentage));

        if (toTermAndCondition) {
            // Posted so the scroll runs after layout; before layout, layoutTerms.getBottom() would
            // still be 0.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.scrollTo(0, binding.layoutTerms.getBottom());
                }
            });
        }

        binding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmClicked();
            }
        });
    }

    /**
     * No request is sent while the checkbox is unchecked. The agreement text is turned red
     * instead.
     */
    public void onConfirmClicked() {
        if (binding.cbAgree.isChecked()) {
            optIn(true);
        } else {
            binding.txtAgree.setTextColor(ContextCompat.getColor(this, R.color.torch_red));
        }
    }

    /**
     * withLoading decides whether a loading indicator is shown. Both callbacks dismiss it only
     * when it was shown, so show and dismiss stay paired.
     */
    public void optIn(final boolean withLoading) {
        if (withLoading) {
            showLoading();
        }
        NetApi.getDefaultApi().optIn(Token.getLocalToken()).enqueue(new
                BodyCallback<OptInResponse>
                        (OptInResponse.class) {
            @Override
            public void onSuccess(int status, OptInResponse model, String msg) {
                // Handled before the loading indicator is dismissed, so on success the activity
                // has already called finish.
                LoyaltyUpgradeActivity.this.handleOptInResult(model);
                if (withLoading) {
                    LoyaltyUpgradeActivity.this.dismissLoading();
                }
            }

            @Override
            public void onError(int status, String msg) {
                ToastUtils.showShort(msg);
                if (withLoading) {
                    LoyaltyUpgradeActivity.this.dismissLoading();
                }
            }
        });
    }

    private void handleOptInResult(OptInResponse result) {
        if (result.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            // A null error message is replaced by an empty string before the dialog is shown.
            DialogUtil.showError(this, result.getErrorMsg() != null ? result.getErrorMsg() : "");
        }
    }

}
