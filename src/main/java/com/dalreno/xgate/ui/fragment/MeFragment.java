/*
 * Builds the profile screen from session data and keeps it current. Through subscriptions it
 * tracks the wishlist count, bonus points and browsing-history count. It reads the user and
 * campaign id from AppPrefs.Session and reloads them when certain EventBus codes arrive. Each
 * tappable row starts its own activity, and the toolbar colour follows the scroll offset. Setup
 * happens in onActivityCreated, in a set order, once the binding and the base-class toolbar exist.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.picker.ToolbarFader;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.ViewUtil;
import com.obleria.common.view.ObservableNestedScrollView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.data.bonus.BonusPoint2;
import com.dalreno.xgate.databinding.ActivityMeBinding;
import com.dalreno.xgate.data.db.manager.HistoryTableManager;
import com.dalreno.xgate.helper2.PercentFormatter;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.BonusActivity;
import com.dalreno.xgate.ui.activity.CommissionSummaryActivity;
import com.dalreno.xgate.ui.activity.CouponActivity;
import com.dalreno.xgate.ui.activity.FavoActivity;
import com.dalreno.xgate.ui.activity.HistoryActivity;
import com.dalreno.xgate.ui.activity.MeDetailActivity;
import com.dalreno.xgate.ui.activity.MsgSettingActivity;
import com.dalreno.xgate.ui.activity.OrderActivity;
import com.dalreno.xgate.ui.activity.SettingActivity;
import com.dalreno.xgate.ui.presenter.ProductGridPresenter;
import com.dalreno.xgate.ui.base.BaseFragment;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private ActivityMeBinding binding;
    /**
     * Built over the recommendation part of the layout and then kept in this field, and nothing
     * else in this file touches it.
     */
    private ProductGridPresenter profileHelper;
    private int position;

    public static Fragment newInstance(int position) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCommonEvent(EventBean eventBean) {
        // Codes 16752898, 16752903 and 16752904 all refresh the commission row and the user
        // header. 16752913 recounts history, and any other code is ignored. The base class is not
        // called here.
        switch (eventBean.getEvent()){
            case 16752898:
            case 16752903:
            case 16752904:
                updateMessageBadge();
                updateUserInfo();
                break;

            case 16752913:
                updateHistoryCount();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set from the Bundle written by newInstance, so creating the fragment another way leaves
        // getArguments() without it.
        position = getArguments().getInt("position");
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initToolbar comes first because bringToFront later needs the base-class toolbar.
        // initBadge and initClickListeners subscribe before refreshData fills in the user and
        // history values.
        initToolbar(false);
        initBadge();
        initClickListeners();
        initScrollListener();
        refreshData();
        // Puts the toolbar above the scroll content that shares its parent, so the fading toolbar
        // stays visible over the page.
        toolbar.bringToFront();
        ViewUtil.requestFocusView(binding.getRoot());
    }

    private void initBadge() {
        // rec
        profileHelper = new ProductGridPresenter(binding.recommendBinding);
        // favo
        addDisposable(AppPrefs.Session.getWishlistCountSubject().distinctUntilChanged().subscribe(integer -> {
            // The subscription can emit after the view is torn down, so the binding is checked
            // before use. distinctUntilChanged above skips writing the same count twice in a row.
            if (binding != null){
                binding.textFavoCount.setText(String.valueOf(integer));
            }
        }));

    }

    private void initClickListeners() {
        updateMessageBadge();
        binding.layoutCommission.setOnClickListener(this);
        binding.layMeHeader.setOnClickListener(this);
        binding.btnRightSettingIcon.setOnClickListener(this);
        binding.btnRightMsgIcon.setOnClickListener(this);
        binding.textMeOrderUnpay.setOnClickListener(this);
        binding.textMeOrderUnin.setOnClickListener(this);
        binding.textMeOrderUneva.setOnClickListener(this);
        binding.textMeOrderAll.setOnClickListener(this);
        binding.layMeFavo.setOnClickListener(this);
        binding.layMeHistory.setOnClickListener(this);
        binding.myCoupons.setOnClickListener(this);
        binding.myBonus.setOnClickListener(this);

        // Each emitted point decides which bonus view shows. A null amount shows the image layout
        // and hides the text, and any amount shows the text formatted by PercentFormatter.
        addDisposable(BonusPoint2.getSubject().subscribe(point -> {
            if (point.getAmount() == null) {
                binding.layBonusImg.setVisibility(View.VISIBLE);
                binding.layBonusText.setVisibility(View.GONE);
            } else {
                binding.layBonusImg.setVisibility(View.GONE);
                binding.layBonusText.setVisibility(View.VISIBLE);
                binding.textBonusCount.setText(PercentFormatter.format(point.getAmount()));
            }
        }));
    }

    private void refreshData() {
        updateUserInfo();
        updateHistoryCount();
    }

    private void updateMessageBadge() {
        // Controls the commission entry rather than a badge. The row is shown only when the
        // session campaign id is non-empty, and is GONE otherwise.
        binding.layoutCommission.setVisibility(AppPrefs.Session.getCampaignId().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updateHistoryCount() {
        // The count is delivered through observeForever, so each value emitted is written as text
        // to the history counter, including 0 when there is no history.
        HistoryTableManager.getInstance().count().observeForever(count ->
                binding.textHistoryCount.setText(String.valueOf(count)));
    }

    private void initScrollListener() {
        binding.scrollView.setOnScrollChangedListener(new ObservableNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // A fresh ToolbarFader is set up on every scroll event. It fades from
                // st_purple_xgate_none toward colorPrimary over the first 100 dp of vertical
                // offset t, after converting those 100 dp to pixels.
                ToolbarFader.of(binding.toolbar)
                        .setMaxOffset(DensityUtils.dp2px(100.0F))
                        .setFromColor(ContextCompat.getColor(getContext(), R.color.st_purple_xgate_none))
                        .setToColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                        .onScrolled(t);
            }
        });
    }

    private void updateUserInfo() {
        User user = AppPrefs.Session.getUser();
        // With no session user, the header shows the default image and the login/register prompt.
        // Tapping it still opens MeDetailActivity.
        if (user == null) {
            binding.imgMeHeader.setImageResource(R.drawable.header_default);
            binding.textMeName.setText(getString(R.string.setting_login_register));
        } else {
            ImageLoader.load(binding.imgMeHeader, R.drawable.header_default, user.getHeadImageURL());
            // An empty or null nickname falls back to the welcome string. header_default is passed
            // as the placeholder while the avatar URL loads.
            binding.textMeName.setText(!TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : getString(R.string.welcome));
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen from the hosting activity, and ids with no case here do
        // nothing.
        switch (v.getId()){
            case R.id.layout_commission:
                CommissionSummaryActivity.start(getActivity());
                break;
            case R.id.lay_me_header:
                MeDetailActivity.start(getActivity());
                break;
            case R.id.btn_right_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.btn_right_msg:
                MsgSettingActivity.start(getActivity());
                break;
            case R.id.text_me_order_unpay:
                // The order entries differ only in the int passed to OrderActivity: 1, 3 and 4 for
                // the three status rows, 0 for all orders.
                OrderActivity.start(getActivity(), 1);
                break;
            case R.id.text_me_order_unin:
                OrderActivity.start(getActivity(), 3);
                break;
            case R.id.text_me_order_uneva:
                OrderActivity.start(getActivity(), 4);
                break;
            case R.id.text_me_order_all:
                OrderActivity.start(getActivity(), 0);
                break;
            case R.id.lay_me_favo:
                FavoActivity.start(getActivity());
                break;
            case R.id.lay_me_history:
                HistoryActivity.start(getActivity());
                break;
            case R.id.my_coupons:
                CouponActivity.start(getActivity());
                break;
            case R.id.my_bonus:
                BonusActivity.start(getActivity());
                break;
        }
    }
}
