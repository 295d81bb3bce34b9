/*
 * Runs the shopping-bag screen. ShopCartPresenter owns the cart list and selection and works with
 * a ProductGridPresenter for the recommendation grid, while this fragment keeps a bottom sheet, an
 * edit/done button and a bonus-point label. Commands posted as EventBean codes reach onCommonEvent
 * and are forwarded to the presenter or shown in the sheet. The sheet starts hidden, is half-shown
 * in edit mode or when cart info arrives, and is put back to collapsed if it gets hidden while
 * items are selected.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.util.ViewUtil;
import com.obleria.version.util.ExpandableText;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.shopcart.ShopCartInfo;
import com.dalreno.xgate.data.bonus.BonusPoint2;
import com.dalreno.xgate.databinding.ActivityShopcartBinding;
import com.dalreno.xgate.helper2.PercentFormatter;
import com.dalreno.xgate.ui.activity.ShopcartActivity;
import com.dalreno.xgate.ui.presenter.ShopCartPresenter;
import com.dalreno.xgate.ui.presenter.ProductGridPresenter;
import com.dalreno.xgate.ui.base.BaseFragment;

public class ShopBagFragment extends BaseFragment {

    private View rootView;
    /**
     * Recommendation-grid presenter handed to ShopCartPresenter.
     */
    private ProductGridPresenter layoutManager;

    private int position;
    private ActivityShopcartBinding binding;

    public static Fragment newInstance(int position) {
        Fragment instance = new ShopBagFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCommonEvent(EventBean event) {
        int cmd = event.getEvent();
        switch (cmd) {
            // Each code maps to one presenter call; presenter and binding are assigned only in
            // onActivityCreated and onCreateView, so these cases need the view to exist.
            case 16752901:
                presenter.loadCartWithSelection();
                break;
            case 16752902:
                presenter.reloadCart();
                break;
            case 16752903:
                presenter.syncOfflineCart();
                break;
            case 16752918:
                // The event must carry a ShopCartInfo under "shopCartInfo"; its text goes into the
                // sheet as collapsible text whose expand action opens the sheet fully, and the
                // sheet is then half-shown.
                ShopCartInfo shopCartInfo = (ShopCartInfo) event.get("shopCartInfo");
                ExpandableText.setCollapsibleText(binding.textBottomSheep, shopCartInfo.getInfoStr(), new ExpandableText.ExpandListener() {
                    @Override
                    public void onExpand(View itemView) {
                        expandSheet();
                    }
                });
                showHalfSheet();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopbag, container, false);
        rootView = binding.getRoot();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must come first, because the sheet callback and the edit button both call
        // presenter.
        initAdapter();
        initSheetAndListeners();
        initEditButton();
        initPlaceholder();
        ViewUtil.requestFocusView(binding.getRoot());
    }

    private void initPlaceholder() {

    }

    private void initAdapter() {
        // The toolbar is set up only when the host is ShopcartActivity.
        if (getActivity() instanceof ShopcartActivity) {
            initToolbar(true);
        }

        layoutManager = new ProductGridPresenter(binding.recommendBinding, 6, true);
        presenter = new ShopCartPresenter(
            binding, layoutManager);
    }

    private void initSheetAndListeners() {
        sheetBehavior = BottomSheetBehavior.from(binding.layBottomSheet);
        // The sheet stays hidden until edit mode or a cart-info event shows it.
        hideSheet();
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A sheet that reaches the hidden state while getSelectedCount() is not 0 is set
                // back to collapsed, so it cannot stay hidden while items are selected.
                if (newState == BottomSheetBehavior.STATE_HIDDEN
                    && presenter.getSelectedCount() != 0) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        addDisposable(BonusPoint2.getSubject()
            .subscribe(bonusPoint -> {
                // A null amount hides the label; any other value is shown through
                // PercentFormatter.
                if (bonusPoint.getAmount() == null) {
                    binding.txtBonusPoint.setVisibility(View.GONE);
                } else {
                    binding.txtBonusPoint.setVisibility(View.VISIBLE);
                    // 更新可用积分
                    binding.txtBonusPoint
                        .setText("可用積分: "
                            + PercentFormatter.format(bonusPoint.getAmount())
                        );
                }
            }));
        // The subscription above is made first, so a value published after it reaches the label.
        BonusPoint2.fetchBonus();
    }

    // 切换编辑\完成状态,并且切换 bottom sheet 状态
    private void initEditButton() {
        binding.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode hides the sheet, and entering it half-shows it.
                if (presenter.isEditMode()) {
                    presenter.setEditMode(false);
                    binding.btnRight.setText(getString(R.string.edit));
                    hideSheet();
                } else {
                    presenter.setEditMode(true);
                    binding.btnRight.setText(getString(R.string.done));
                    showHalfSheet();
                }
            }
        });
    }

    /**
     * Assigned in initSheetAndListeners and initAdapter during onActivityCreated.
     */
    private BottomSheetBehavior sheetBehavior;
    private ShopCartPresenter presenter;

    /**
     * Full height, reached from the expand action of the collapsible cart-info text.
     */
    private void expandSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Collapsed is the half-shown state used for edit mode and cart info.
     */
    private void showHalfSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void hideSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
