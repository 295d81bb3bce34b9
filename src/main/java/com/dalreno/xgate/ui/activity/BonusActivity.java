/*
 * Opens the bonus points screen for a logged-in user, fetches the user's bonus data and shows one
 * of two fragments in fragment_container, chosen from the response. start sends logged-out users
 * to LoginActivity instead. onCreate calls fetchBonusPoints with the loading indicator on. The
 * callback either clears the session and closes the screen on response code "101", or shows
 * BonusHistoryFragment when GlobalFlags.bus is set or the body reports opt-in, and LoyaltyFragment
 * otherwise. onActivityResult restarts the screen after a successful result for request code 111.
 */
package com.dalreno.xgate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.GlobalFlags;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.bonus.BonusPointResponse;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.databinding.LoadingFragmentBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.fragment.BonusHistoryFragment;
import com.dalreno.xgate.ui.fragment.LoyaltyFragment;

import org.greenrobot.eventbus.EventBus;

public class BonusActivity extends BaseActivity {
    /**
     * Bound by setContentView in onCreate; the fragments are placed by container id rather than
     * through this binding.
     */
    private LoadingFragmentBinding bonusBinding;
    /**
     * A JSON literal with the top-level keys IsOptin, RemainingAmount, OfferPercentage,
     * CurrencyID, RecentlyBPRecords and HistoryRecords. HistoryRecords holds four lists, History,
     * Earned, Used and Pending, whose entries carry PointAmount, Description, RecordDate and
     * ApprovedDate. Points and amounts are strings, and amounts carry a sign. History mixes
     * positive reward entries with negative redeemed ones whose ApprovedDate is three dashes;
     * Earned holds only positive amounts, Used only negative ones, and Pending is empty.
     */
    private String sampleResponseJson = "{\n" +
            "    \"IsOptin\": false,\n" +
            "    \"RemainingAmount\": 291.4,\n" +
            "    \"OfferPercentage\": 2,\n" +
            "    \"CurrencyID\": \"US$\",\n" +
            "    \"RecentlyBPRecords\": [\n" +
            "        {\n" +
            "            \"Points\": \"0.5\",\n" +
            "            \"ExpiryDate\": \"2019-11-19\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Points\": \"0.2\",\n" +
            "            \"ExpiryDate\": \"2019-11-19\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Points\": \"1.3\",\n" +
            "            \"ExpiryDate\": \"2019-11-19\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Points\": \"0.6\",\n" +
            "            \"ExpiryDate\": \"2019-11-19\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Points\": \"1.0\",\n" +
            "            \"ExpiryDate\": \"2019-11-19\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"HistoryRecords\": {\n" +
            "        \"History\": [\n" +
            "            {\n" +
            "                \"PointAmount\": \"+1.0\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-21 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.7\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-22 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.6\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-22 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.6\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-23 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+2.3\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-23 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.6\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+1.3\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.2\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.5\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:46:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-0.1\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"---\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-0.1\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"---\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-2.0\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-21 00:00:00\",\n" +
            "                \"ApprovedDate\": \"---\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-3.0\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-22 00:00:00\",\n" +
            "                \"ApprovedDate\": \"---\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+35.0\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-12 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-21 12:05:17\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.5\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-10 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-20 14:09:22\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"Earned\": [\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.6\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+1.3\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.2\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.5\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+1.0\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-21 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.7\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-22 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.6\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-22 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.6\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-23 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+2.3\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-23 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-19 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+35.0\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-12 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-17 00:00:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"+0.5\",\n" +
            "                \"Description\": \"Reward Points\",\n" +
            "                \"RecordDate\": \"2019-05-10 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-11-16 00:00:00\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"Used\": [\n" +
            "            {\n" +
            "                \"PointAmount\": \"-0.1\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:44:05\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-0.1\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-20 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:44:05\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-2.0\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-21 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:44:05\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"PointAmount\": \"-3.0\",\n" +
            "                \"Description\": \"Redeemed Points\",\n" +
            "                \"RecordDate\": \"2019-05-22 00:00:00\",\n" +
            "                \"ApprovedDate\": \"2019-05-23 17:44:05\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"Pending\": []\n" +
            "    }\n" +
            "}";

    /**
     * Login state is checked before launching, so a logged-out user sees LoginActivity and this
     * screen is not opened by this call.
     */
    public static void start(Context context) {
        if (!CurrencyUtils.LoginState.isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, BonusActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupDefaultToolbar and before any fragment is placed into
        // fragment_container.
        bonusBinding = DataBindingUtil.setContentView(this, R.layout.activity_bonus);
        setupDefaultToolbar();
        loadData();
    }

    private void loadData() {
        // The first load shows the loading indicator; a caller passing false refreshes without it.
        fetchBonusPoints(true);
    }

    /**
     * loading is final so the anonymous callback can read it and dismiss the indicator only when
     * this call showed it.
     */
    public void fetchBonusPoints(final boolean loading) {
        if (loading) {
            showLoading();
        }

        // The request carries the locally stored token, and the callback is built with
        // BonusPointResponse.class as the body type.
        NetApi.getDefaultApi().getBonusPoint(Token.getLocalToken()).enqueue(new BodyCallback<BonusPointResponse>(BonusPointResponse.class) {
            @Override
            public void onSuccess(int statusCode, BonusPointResponse body, String message) {
                // Response code "101" is compared ignoring case and only when present. It clears
                // the stored session, posts event 16752904 and closes the screen; a null code
                // takes the normal branch.
                if (body.getResponseCode() != null && body.getResponseCode().equalsIgnoreCase("101")) {
                    AppPrefs.Session.clearSession();
                    EventBus.getDefault().post(new EventBean(16752904));

                    // The isFinishing check keeps finish from being requested again for an
                    // activity that is already closing.
                    if (!isFinishing()) {
                        finish();
                    }
                } else {
                    // Either the global flag or the body's opt-in state selects
                    // BonusHistoryFragment; LoyaltyFragment is shown only when both are false.
                    // Both fragments receive the whole response body.
                    if (GlobalFlags.bus || body.isOptin()) {
                        showFragment(R.id.fragment_container, BonusHistoryFragment.newInstance(body));
                    } else {
                        showFragment(R.id.fragment_container, LoyaltyFragment.newInstance(body));
                    }
                }

                // This sits after both branches, so the indicator is also dismissed in the "101"
                // case after finish has been requested.
                if (loading) {
                    dismissLoading();
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                // Messages containing "404" are not shown, so that failure ends silently with only
                // the indicator dismissed; every other message is toasted.
                if (!message.contains("404")) {
                    ToastUtils.showShort(message);
                }
                if (loading) {
                    dismissLoading();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // For request code 111 with RESULT_OK, start runs again and rechecks login, and this
            // instance finishes, so a fresh instance fetches new data and takes its place. Other
            // codes and results are ignored.
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    BonusActivity.start(this);
                    finish();
                }
                break;
        }
    }
}
