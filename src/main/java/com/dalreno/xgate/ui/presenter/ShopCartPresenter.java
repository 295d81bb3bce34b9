/*
 * Presents the shopping cart list and owns its footer: it creates a CartFooterPresenter, gives it
 * a shared CartAdapter, and forwards the adapter's change events to footer refreshes. Rows come
 * from ShopCartRepository LiveData, or directly from the local cart table in
 * loadCartWithSelection; every emission replaces the adapter rows, ends the spring animation and
 * refreshes the footer. Edit mode is stored by the footer, and row taps either toggle selection or
 * open the product detail. syncOfflineCart sends locally stored offline rows to CartApi and then
 * deletes them from the table.
 */
package com.dalreno.xgate.ui.presenter;

import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.DividerDecoration;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.databinding.ActivityShopcartBinding;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.net.trade.CartApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.adapter.CartAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.List;

public class ShopCartPresenter extends BasePresenter<ActivityShopcartBinding> implements ViewHolderBinder {


    /**
     * Pull-to-refresh also calls its loadData, so the parent content reloads along with the cart.
     */
    private final ProductGridPresenter parentCallback;

    private CartFooterPresenter footerPresenter;

    private CartAdapter cartAdapter;

    public ShopCartPresenter(ActivityShopcartBinding shopcartBinding, ProductGridPresenter callback) {
        super(shopcartBinding);
        this.parentCallback = callback;
        // initFooter must precede setup, which hands the adapter to footerPresenter; loadCart
        // comes last, once the adapter exists.
        initFooter();
        setup();
        loadCart(true);
    }

    private void initFooter() {
        footerPresenter = new CartFooterPresenter(binding.bottomBarBinding);
        footerPresenter.setSheetBinding(binding);
    }

    @Override
    protected void setup() {
        cartAdapter = new CartAdapter(context);
        cartAdapter.setLoadingLayout(binding.loadingLayout);
        // The footer's select-all label is shared with the adapter.
        cartAdapter.setSelectAllView(binding.bottomBarBinding.textShopbagCheckAll);
        cartAdapter.setItemClickListener(this);
        footerPresenter.setCartAdapter(cartAdapter);

        binding.recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new DividerDecoration(context, 1));
        binding.recycler.setAdapter(cartAdapter);

        binding.springView.setHeader(new com.liaoinstan.springview.container.AliHeader(context, false));
        binding.springView.setFooter(new com.liaoinstan.springview.container.AliFooter(context, false));
        binding.springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadCart(false);
                parentCallback.loadData();
            }

            @Override
            public void onLoadmore() {
                // The cart has no paging; load-more only closes the spring footer after one
                // second.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        binding.springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
        cartAdapter.setChangeListener(new CartAdapter.CartChangeListener() {
            @Override
            public void onCartChanged(boolean all) {
                if (all) {
                    footerPresenter.refreshAll();
                } else {
                    footerPresenter.updateCheckoutButton();
                }
            }
        });
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In edit mode a tap toggles selection; otherwise it opens the product, using the adapter
        // position at click time.
        if (isEditMode()) {
            cartAdapter.toggleSelect(holder.getAdapterPosition());
        } else {
            List<ShopCart> carts = cartAdapter.getResults();
            ShopCart shopCart = carts.get(holder.getAdapterPosition());
            ProductDetailActivity.startByProdId(context, shopCart.getProdID());
        }
    }

    public void setEditMode(boolean enableEdit) {
        footerPresenter.setEditMode(enableEdit);
    }

    /**
     * Adds every row's qty; an empty list gives 0, and qty 2, 1 and 4 give 7.
     */
    public static int sumQuantity(List<ShopCart> carts) {
        int count = 0;
        for (ShopCart cart : carts) {
            count += cart.getQty();
        }
        return count;
    }

    public boolean isEditMode() {
        return footerPresenter.isEditMode();
    }

    /**
     * Registers a forever observer; each emission replaces rows and refreshes the footer, and the
     * dialog is dismissed only if it was shown.
     */
    private void loadCart(final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        ShopCartRepository.getInstance().getCartItems()
                .observeForever(new Observer<List<ShopCart>>() {
                    @Override
                    public void onChanged(List<ShopCart> shopCartInfos) {
                        cartAdapter.replaceCarts(shopCartInfos);
                        binding.springView.onFinishFreshAndLoad();
                        footerPresenter.refreshAll();
                        if (showLoading) {
                            dismissLoading();
                        }
                    }
                });
    }

    public void loadCartWithSelection() {
        // Reads the local cart table directly, and restores the select-all label from each row's
        // saved selection flag.
        ShopCartTableManager.getInstance().queryAllBeans()
                .observeForever(new Observer<List<ShopCart>>() {
                    @Override
                    public void onChanged(List<ShopCart> shopCartInfos) {
                        cartAdapter.replaceCarts(shopCartInfos);
                        List<ShopCart> carts = cartAdapter.getResults();
                        // Starts true, so an empty list marks the select-all label as selected.
                        boolean allSelected = true;
                        for (int i = 0; i < carts.size(); i++) {
                            ShopCart shopCart = carts.get(i);
                            if (!shopCart.isSelect()) {
                                allSelected = false;
                            }
                        }
                        if (allSelected) {
                            binding.bottomBarBinding.textShopbagCheckAll.setSelected(true);
                        } else {
                            binding.bottomBarBinding.textShopbagCheckAll.setSelected(false);
                        }
                        binding.springView.onFinishFreshAndLoad();
                        footerPresenter.refreshAll();
                        // Clearing the session cart flag re-enables checkout through the footer's
                        // subscription.
                        AppPrefs.Session.setCart(false);
                    }
                });

    }


    public void reloadCart() {
        loadCart(false);
    }

    public void syncOfflineCart() {
        ShopCartTableManager.getInstance()
                .queryAllOfflineBeans()
                .observeForever(new Observer<List<ShopCart>>() {
                    @Override
                    public void onChanged(List<ShopCart> shopCarts) {
                        // A non-null list, even an empty one, is synced to the server and then
                        // deleted locally; only null falls back to reloadCart.
                        if (shopCarts != null) {
                            CartApi.getInstance().syncCart(shopCarts);
                            ShopCartTableManager.getInstance().delete(shopCarts.toArray(new ShopCart[0]));
                        } else {
                            reloadCart();
                        }
                    }
                });
    }

    /**
     * The loading dialog is shown only when the context is a BaseActivity; otherwise the call does
     * nothing.
     */
    @Override
    public final void showLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
    }

    @Override
    public final void dismissLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }

    /**
     * Delegates to the footer, which counts checked rows, not quantities.
     */
    public int getSelectedCount() {
        return footerPresenter.getSelectedCount();
    }
}
