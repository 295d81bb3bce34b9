/*
 * Shows one of two bonus landing pages, chosen by the "landingType" extra. For "website" it shows
 * the progress layout and asks the custom API for minimum-spend data, then puts a
 * WebsiteLandingFragment built from the response into the fragment container. For "edm" it puts an
 * EDMLandingFragment there at once, with no request. The progress layout is hidden once a fragment
 * is shown or the request fails, and start launches the screen with the extra already set.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.BPMinSpendResponse;
import com.dalreno.xgate.databinding.ProgressFragmentBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.fragment.EDMLandingFragment;
import com.dalreno.xgate.ui.fragment.WebsiteLandingFragment;

public class BonusLandingActivity extends BaseActivity {
    protected ProgressFragmentBinding binding;
    /**
     * The "website" default is replaced in onCreate by whatever the intent extra holds, so the
     * extra decides the page.
     */
    protected String landingType = "website";

    public static void start(Context context, String landingType) {
        Intent intent = new Intent(context, BonusLandingActivity.class);
        intent.putExtra("landingType", landingType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bonus_landing);
        setupDefaultToolbar();

        Intent intent = getIntent();
        // Without an intent the activity finishes before any loading starts.
        if (intent == null) {
            finish();
            return;
        }

        landingType = intent.getStringExtra("landingType");
        loadLandingType();
    }

    private void loadLandingType() {
        // A value other than "website" or "edm" matches no case, so nothing is requested and the
        // container stays empty.
        switch(landingType) {
            case "website":
                showProgress();
                NetApi.getCustomApi()
                        .getBonusMinSpend("cn".toUpperCase())
                        .enqueue(new BodyCallback<BPMinSpendResponse>(BPMinSpendResponse.class) {
                            @Override
                            public void onSuccess(int code, BPMinSpendResponse response, String message) {
                                onMinSpendLoaded(response);
                            }

                            // On failure the server message is shown as a toast and no fragment is
                            // added, so the container stays empty.
                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showShort(message);
                                hideProgress();
                            }
                        });
                break;
            case "edm":
                // The EDM page needs no server data, so null goes through the same display path
                // the website branch uses.
                showLandingFragment(null);
                break;
        }
    }

    private void showLandingFragment(BPMinSpendResponse result) {
        // This repeats the switch in loadLandingType, so both must keep the same keys; only the
        // website branch reads the response.
        switch(landingType) {
            case "website":
                showFragment(R.id.fragment_container, WebsiteLandingFragment.newInstance(result));
                break;
            case "edm":
                showFragment(R.id.fragment_container, EDMLandingFragment.newInstance());
                break;
        }

        hideProgress();
    }

    private void onMinSpendLoaded(BPMinSpendResponse result) {
        hideProgress();
        showLandingFragment(result);
    }

    private void showProgress() {
        binding.progressBarLayout.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.progressBarLayout.setVisibility(View.GONE);
    }
}
