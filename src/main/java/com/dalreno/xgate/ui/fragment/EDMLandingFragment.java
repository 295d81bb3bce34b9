/*
 * A landing page that shows a points banner with an inline currency image, then either a register
 * row or a shop row depending on login state. Its buttons open the member detail screen or the
 * home screen. The setup and navigation steps are protected, so a subclass can change them.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.EarnPointBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper2.HtmlTextHelper;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.MeDetailActivity;
import com.dalreno.xgate.ui.base.BaseFragment;

public class EDMLandingFragment extends BaseFragment implements View.OnClickListener {

    protected EarnPointBinding binding;

    public static EDMLandingFragment newInstance() {
        return new EDMLandingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edmlanding, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPreload();
        bindClickListeners();
        initPointsBanner();
    }

    protected void bindClickListeners() {
        binding.button.setOnClickListener(this);
        binding.btnShop.setOnClickListener(this);
    }

    protected void initPointsBanner() {
        HtmlTextHelper htmlTextHelper = new HtmlTextHelper(getContext());
        // The sentence is passed as HTML, so HtmlTextHelper renders the img tag in place instead
        // of it appearing as text.
        htmlTextHelper.setHtml(binding.textEarnPointEdm, "Every <img src=\"loyal_money\"> you spend earns you points!");

        // Exactly one of the two rows is visible: logged-in users get the shop row and everyone
        // else gets the register row. The check runs once, when the view is set up.
        if (CurrencyUtils.LoginState.isLoggedIn()) {
            binding.llRegister.setVisibility(View.GONE);
            binding.llShop.setVisibility(View.VISIBLE);
        } else {
            binding.llRegister.setVisibility(View.VISIBLE);
            binding.llShop.setVisibility(View.GONE);
        }
    }

    public void openHome() {
        HomeActivity.start(getContext());
    }

    protected void openMeDetail() {
        MeDetailActivity.start(getContext());
    }

    @Override
    public void onClick(View view) {
        // The view with id button leads to the member detail screen and btn_shop leads home. Any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.button:
                openMeDetail();
                break;
            case R.id.btn_shop:
                openHome();
                break;
            default:
                break;
        }
    }

    protected void initPreload() {

    }

}
