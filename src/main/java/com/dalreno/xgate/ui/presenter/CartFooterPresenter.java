/*
 * Runs the bottom bar of the shopping cart screen: checkout, share, delete, select-all, the
 * checked-quantity label and the total price of the checked items. Every action reads the checked
 * rows from a CartAdapter, so setCartAdapter and setSheetBinding must be called before any click
 * or refresh; ShopCartPresenter does both right after building it. refreshAll updates the count
 * label at once and fetches the total through CartApi LiveData, keeping the latest ShopCartInfo
 * for checkout and posting it on EventBus. The checkout button follows a session cart flag, and is
 * disabled while that flag is true.
 */
package com.dalreno.xgate.ui.presenter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.design.widget.BottomSheetBehavior;
import android.util.Log;
import android.view.View;

import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.bean.shopcart.ShopCartInfo;
import com.dalreno.xgate.databinding.ActivityShopcartBinding;
import com.dalreno.xgate.databinding.CartFooterBinding2;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.net.trade.CartApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.share.ShareDialog;
import com.dalreno.xgate.ui.activity.OrderAddActivity;
import com.dalreno.xgate.ui.adapter.CartAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CartFooterPresenter extends BasePresenter<CartFooterBinding2> implements View.OnClickListener {

    /**
     * Source of the checked and all rows; it is dereferenced without a null check in onClick,
     * refreshAll and getSelectedCount.
     */
    private CartAdapter cartAdapter;
    /**
     * Screen binding whose bottom sheet is hidden when no item is checked.
     */
    private ActivityShopcartBinding sheetBinding;
    /**
     * Latest pricing result from updateTotal, handed to OrderAddActivity at checkout; it stays
     * null until the first price response arrives.
     */
    private ShopCartInfo shopCartInfo;

    public CartFooterPresenter(CartFooterBinding2 footerBinding2) {
        super(footerBinding2);
        setup();
        initData();
    }

    public void setSheetBinding(ActivityShopcartBinding sheetBinding) {
        this.sheetBinding = sheetBinding;
    }

    @Override
    protected void setup() {
        binding.btnGo.setOnClickListener(this);
        binding.textShopbagCheckAll.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        // The subscription is registered through addDisposable; a true emission disables checkout
        // and false enables it again.
        addDisposable(AppPrefs.Session.getCartSubject().subscribe(inCart -> binding.btnGo.setEnabled(!inCart)));
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go:
                // Repeats the disabled-button rule in case a click arrives while the session cart
                // flag is set.
                if (AppPrefs.Session.isCart()) {
                    return;
                }
                // 结算
                List<ShopCart> selectedCarts = cartAdapter.getCheckedCarts();
                // An empty selection shows a toast instead of opening order entry.
                if (!StringUtils.isEmptyObject(selectedCarts)) {
                    Log.d("cartQty", "count:" + selectedCarts.get(0).getQty());
                    // Passes the checked rows and the last fetched ShopCartInfo, which may still
                    // be null if no price response has come back yet.
                    OrderAddActivity.start(context, selectedCarts, shopCartInfo);
                } else {
                    ToastUtils.showShort(context.getString(R.string.shopcart_select_product_first));
                }
                break;
            case R.id.btn_share:
                // 分享
                List<ShopCart> carts = cartAdapter.getCheckedCarts();
                // With checked items the share dialog is given them; otherwise a plain dialog is
                // built.
                if (!StringUtils.isEmptyObject(carts)) {
                    new ShareDialog(context).setCartInfo(carts).show();
                } else {
                    new ShareDialog(context).build().show();
                }
                break;
            case R.id.btn_del:
                // 删除产品
                if (StringUtils.isEmptyObject(cartAdapter.getCheckedCarts())) {
                    ToastUtils.showShort(context.getString(R.string.shopcart_select_remove_first));
                    return;
                }
                // Deletion happens only after confirmation, by setting qty to 0 on selected rows
                // and handing the whole list to the repository.
                ConfirmDialog.show(context, context.getString(R.string.shopcart_remove_confirm_multi), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Walks getResults, not getCheckedCarts, so unselected rows are passed to
                        // updateItems unchanged alongside the zeroed ones.
                        List<ShopCart> carts = cartAdapter.getResults();
                        for (int i = 0; i < carts.size(); i++) {
                            ShopCart shopCart = carts.get(i);
                            if (shopCart.isSelect()) {
                                shopCart.setQty(0);
                            }
                        }
                        ShopCartRepository.getInstance().updateItems(context, carts);
                    }
                });
                break;
            case R.id.text_shopbag_checkall:
                // Toggles: a fully selected list is cleared, anything else becomes fully selected;
                // the label's selected state mirrors the choice.
                if (cartAdapter.isAllSelected()) {
                    binding.textShopbagCheckAll.setSelected(false);
                    cartAdapter.selectAll(false);
                } else {
                    binding.textShopbagCheckAll.setSelected(true);
                    cartAdapter.selectAll(true);
                }
                break;
            default:
                break;
        }
    }

    public void setCartAdapter(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    /**
     * Edit mode only swaps the two layouts; isEditMode reads this visibility back, so the view is
     * the only record of the mode.
     */
    public void setEditMode(boolean enable) {
        if (enable) {
            binding.layEdit.setVisibility(View.VISIBLE);
            binding.layUnedit.setVisibility(View.GONE);
        } else {
            binding.layEdit.setVisibility(View.GONE);
            binding.layUnedit.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEditMode() {
        return binding.layEdit.getVisibility() == View.VISIBLE;
    }

    /**
     * The count label is set synchronously; the total may finish later through the network
     * observer.
     */
    public void refreshAll() {
        updateCheckoutButton();
        updateTotal();
    }

    private void updateTotal() {
        List<ShopCart> checkedCarts = cartAdapter.getCheckedCarts();
        // Nothing checked: the total shows the yen symbol with 0.00 and the bottom sheet is hidden
        // without a request.
        if (StringUtils.isEmptyObject(checkedCarts)) {
            binding.textShopbagPriceAll.setText(context.getString(R.string.shopcart_total_price,
                    CurrencyUtils.getYenSymbol() + "0.00"));
            BottomSheetBehavior.from(sheetBinding.layBottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            // The spinner replaces the price until the observer fires; the result is stored for
            // checkout, shown, then broadcast to EventBus subscribers.
            LiveData<ShopCartInfo> liveData = CartApi.getInstance().fetchCartInfo(checkedCarts);
            showTotalLoading();
            liveData.observeForever(new Observer<ShopCartInfo>() {
                @Override
                public void onChanged(ShopCartInfo cartInfo) {
                    onInfoChanged(cartInfo);
                }

                public void onInfoChanged(ShopCartInfo shopCartInfo) {
                    CartFooterPresenter.this.shopCartInfo = shopCartInfo;
                    binding.textShopbagPriceAll.setText(context.getString(R.string.shopcart_total_price,
                            shopCartInfo.getTotalPrice()));
                    // Subscribers match on this event code and read the info under the key
                    // shopCartInfo.
                    EventBean event = new EventBean(16752918);
                    event.put("shopCartInfo", shopCartInfo);
                    EventBus.getDefault().post(event);
                    showTotalPrice();
                }
            });
        }
    }

    public void updateCheckoutButton() {
        List<ShopCart> selectedCarts = cartAdapter.getCheckedCarts();
        // Shows summed quantities, not row count: checked rows with qty 2 and 3 give 5.
        binding.btnGo.setText(context.getString(R.string.shopcart_go_checkout,
                ShopCartPresenter.sumQuantity(selectedCarts)));
    }

    private void showTotalLoading() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.textShopbagPriceAll.setVisibility(View.GONE);
    }

    private void showTotalPrice() {
        binding.progress.setVisibility(View.GONE);
        binding.textShopbagPriceAll.setVisibility(View.VISIBLE);
    }

    /**
     * Counts checked rows, not units: two rows of qty 3 each return 2.
     */
    public int getSelectedCount() {
        List<ShopCart> selectedCarts = cartAdapter.getCheckedCarts();
        return selectedCarts.size();
    }
}
