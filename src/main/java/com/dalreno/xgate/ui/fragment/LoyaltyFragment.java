/*
 * Shows a bonus-points offer from a BonusPointResponse passed in the arguments: the percentage, an
 * HTML sentence with an inline currency image and the rate in colour, and two buttons. Both
 * buttons open LoyaltyUpgradeActivity with the same response fields. They differ only in the
 * upgradeNow flag, which is true for the upgrade button and false for find-more.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.BonusPointResponse;
import com.dalreno.xgate.databinding.FragmentLoyaltyBinding;
import com.dalreno.xgate.helper2.HtmlTextHelper;
import com.dalreno.xgate.ui.activity.LoyaltyUpgradeActivity;
import com.dalreno.xgate.ui.base.BaseFragment;

public class LoyaltyFragment extends BaseFragment {

    private FragmentLoyaltyBinding binding;
    private BonusPointResponse bonusResponse;

    /**
     * The response goes into the arguments as a Serializable, so BonusPointResponse must be
     * serializable. onCreate reads it back, and onCreate runs before setupContent uses it.
     */
    public static LoyaltyFragment newInstance(BonusPointResponse bonusResponse) {
        LoyaltyFragment fragment = new LoyaltyFragment();
        Bundle args = new Bundle();
        args.putSerializable("bonus_response", bonusResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bonusResponse = (BonusPointResponse) getArguments().getSerializable("bonus_response");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContent();
    }

    private void setupContent() {
        // For an offer string of 10, this shows 10%.
        binding.txtDiscountPercentage.setText(bonusResponse.getOfferPercentageString() + "%");

        HtmlTextHelper htmlTextHelper = new HtmlTextHelper(getContext());
        // In the format string, %s takes the offer percentage and %% prints a literal percent
        // sign. An offer of 10 therefore appears as 10% inside the coloured font tag.
        htmlTextHelper.setHtml(binding.txtEarnPoint,
                String.format("Every <img src=\"loyal_money\"> you spend<br/>you get <font color=\"#5e338e\">%s%%</font> Bonus Points",
                        bonusResponse.getOfferPercentageString()));

        binding.btnUpgrade.setOnClickListener(new UpgradeClickListener(true, bonusResponse));
        binding.btnFindMore.setOnClickListener(new UpgradeClickListener(false, bonusResponse));
    }

    private void openUpgrade(boolean upgradeNow, final BonusPointResponse bonusPointResponse) {
        LoyaltyUpgradeActivity.start(getActivity(), upgradeNow,
                bonusPointResponse.getOfferPercentageString(),
                bonusPointResponse.getCurrencyID(),
                bonusPointResponse.getMinSpend());
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the fragment and can call
     * its private openUpgrade. The flag and the response are fixed at construction.
     */
    public class UpgradeClickListener implements View.OnClickListener {
        private boolean upgradeNow;
        private BonusPointResponse response;

        public UpgradeClickListener(boolean upgradeNow, BonusPointResponse response) {
            this.upgradeNow = upgradeNow;
            this.response = response;
        }

        @Override
        public void onClick(View view) {
            openUpgrade(upgradeNow, response);
        }
    }

}
