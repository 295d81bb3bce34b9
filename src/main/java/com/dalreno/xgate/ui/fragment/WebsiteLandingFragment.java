/*
 * Shows a points-earning landing screen filled from a BPMinSpendResponse passed in through the
 * fragment arguments. onActivityCreated reads the arguments, attaches click handlers and then
 * fills the texts. That order matters because populateViews reads minSpendResponse, which
 * readArguments sets. Login state decides whether the sign-in and register block or the shop block
 * is visible, and button taps go through onClick to the activities that get started.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.BPMinSpendResponse;
import com.dalreno.xgate.databinding.EarnPointsLandingBinding;
import com.dalreno.xgate.helper.CurrencyUtils.LoginState;
import com.dalreno.xgate.helper2.HtmlTextHelper;
import com.dalreno.xgate.helper2.StringHelper;
import com.dalreno.xgate.helper2.UrlHelper;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.MeDetailActivity;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.base.BaseFragment;

public class WebsiteLandingFragment extends BaseFragment implements View.OnClickListener {
    protected EarnPointsLandingBinding binding;
    protected BPMinSpendResponse minSpendResponse;

    /**
     * Stores the response under the key "point" as a Serializable, so readArguments must use the
     * same key, and the value is kept in the arguments bundle across fragment recreation.
     */
    public static WebsiteLandingFragment newInstance (BPMinSpendResponse point) {
        WebsiteLandingFragment fragment = new WebsiteLandingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("point", point);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_website_landing, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        bindClickListeners();
        populateViews();
    }

    protected void readArguments () {
        // getArguments() is null for an instance created without newInstance, and this line would
        // then fail.
        this.minSpendResponse = (BPMinSpendResponse) getArguments().getSerializable("point");
    }

    protected void bindClickListeners () {
        binding.signinButton.setOnClickListener(this);
        binding.registerButton.setOnClickListener(this);
        binding.shopButton.setOnClickListener(this);
    }

    protected void populateViews () {
        String rate = minSpendResponse.getPercentage();
       // The resource string, an inline img tag and a styled string are joined first, and the
       // result is used as the format, so rate fills its first specifier.
       new HtmlTextHelper(getContext()).setHtml(binding.earnPointText, String.format(getString(R.string.arr296) + " <img src=\"loyal_money\"> " + StringHelper.applyHtmlStyle(getContext(), R.string.arr297), rate));
       // rate is passed twice so that both specifiers in the styled string receive the percentage.
       new HtmlTextHelper(getContext()).setHtml(binding.earnDescText, String.format(StringHelper.applyHtmlStyle(getContext(), R.string.arr293), rate, rate));
       // The min spend fills the FAQ text; the url handed to the link callback is ignored and the
       // FAQ address is opened instead.
       new HtmlTextHelper(getContext()).setHtml(binding.faqText, String.format(StringHelper.applyHtmlStyle(getContext(), R.string.arr304), minSpendResponse.getMinSpend()), new HtmlTextHelper.LinkClickListener() {
            @Override
            public void onLinkClick (String url) {
                WebActivity.startWithUrl(getContext(), UrlHelper.INSTANCE.getFaqUrl());
            }
        });

        // Login state is read only when the views are filled, so a later sign-in shows up only
        // after populateViews runs again.
        if (LoginState.isLoggedIn()) {
            binding.accountContainer.setVisibility(View.GONE);
            binding.shopLayout.setVisibility(View.VISIBLE);
        } else {
            binding.accountContainer.setVisibility(View.VISIBLE);
            binding.shopLayout.setVisibility(View.GONE);
        }
    }

    public void openSignIn () {
        MeDetailActivity.start(getContext());
    }

    public void openRegister () {
        MeDetailActivity.start(getContext());
    }

    public void openShop () {
        HomeActivity.start(getContext());
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.signin_button:
                openSignIn();
                break;
            case R.id.btn_register:
                openRegister();
                break;
            case R.id.btn_shop:
                openShop();
                break;
            default:
                break;
        }
    }
}
