/*
 * Shows the shopping cart rows in a RecyclerView and keeps each row's selection and quantity in
 * step with storage. replaceCarts swaps in a new list, marks every item selected, diffs it against
 * the old rows and switches the LoadingLayout between content and empty. bindCart fills a row and
 * wires its click, checkbox, count, favorite and delete handlers. toggleSelect writes the flipped
 * flag through ShopCartTableManager, while debounced quantity edits go through
 * ShopCartRepository.updateItem; both then report to the CartChangeListener. The selectAllView,
 * itemClickListener, changeListener and loadingLayout are set through setters and may stay null,
 * so every use checks them first.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.picker.SelectionUtils;
import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.view.LoadingLayout;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.data.db.manager.ShopCartTableManager;
import com.dalreno.xgate.databinding.ShopbagItemBinding;
import com.dalreno.xgate.helper.Debouncer;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.helper.ShopCartRepository;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.view.CountView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表适配器
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    private Context context;
    /**
     * Every row binding reads from this list; getResults hands out this same instance, and
     * replaceCarts clears and refills it rather than replacing it.
     */
    private List<ShopCart> results = new ArrayList<>(); // 本地显示的购物车
    private ViewHolderBinder itemClickListener;
    private CartChangeListener changeListener;

    private View selectAllView; // 选中View，全选时要能与它的选中状态相关联
    private LoadingLayout loadingLayout; // 状态页

    public CartAdapter(Context context) {
        this.context = context;
    }

    public List<ShopCart> getResults() {
        return results;
    }

    /**
     * Inflates item_shopbag through data binding, so one binding object reaches both the nested
     * content views and the sliding menu buttons.
     */
    public CartViewHolder createHolder(ViewGroup parent, int viewType) {
        ShopbagItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_shopbag, parent, false);
        return new CartViewHolder(binding);
    }

    /**
     * Listeners are set again on every bind because holders are reused; most handlers look up the
     * row through holder.getAdapterPosition() when the event fires rather than the bound position,
     * so they act on whatever cart the row shows at that moment.
     */
    public void bindCart(final CartViewHolder holder, final int position) {
        final ShopCart cart = results.get(position);
        bindClickListener(holder.binding.shopbagItemContent.imgHeader, holder);
        bindClickListener(holder.binding.shopbagItemContent.textName, holder);
        bindClickListener(holder.binding.shopbagItemContent.textSize, holder);
        bindClickListener(holder.binding.shopbagItemContent.textPrice, holder);
        // 选中状态变化
        holder.binding.shopbagItemContent.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更新数据库状态
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is being removed or its position is pending a
                // layout, so the tap is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                toggleSelect(adapterPosition);
                if (selectAllView != null) {
                    // After each toggle the select-all view is set selected only if SelectionUtils
                    // reports every cart in results as selected.
                    selectAllView.setSelected(SelectionUtils.isAllSelected(results));
                }
            }
        });
        // 更改数量
        holder.binding.shopbagItemContent.countView.setOnCountChangeListenner(
                new CountView.CountChangeListener() {
                    @Override
                    public boolean onCountChanged(boolean delayed, final int count, int delta) {
                        // Only a delayed change is written anywhere; a non-delayed change just
                        // returns true and leaves the cart untouched.
                        if (delayed) {
                            AppPrefs.Session.setCart(true);
                            // 延时操作
                            Debouncer.getInstance().debounce(new Debouncer.DebounceCallback() {
                                @Override
                                public void onTrigger() {
                                    ShopCart cart = ListUtil.getItemOrNull(results,
                                            holder.getAdapterPosition());
                                    if (cart != null) {
                                        cart.setQty(count);
                                        // The count captured by this callback is stored on the
                                        // cart before updateItem, and the listener is told false,
                                        // unlike the selection paths which pass true.
                                        ShopCartRepository.getInstance().updateItem(cart);
                                        if (changeListener != null) {
                                            changeListener.onCartChanged(false);
                                        }
                                    }
                                }
                            });
                        }
                        return true;
                    }
                });
        // Favorite按钮
        holder.binding.favoriteButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort(context.getString(R.string.add_to_wishlist));
                    }
                });
        // Delete按钮
        holder.binding.deleteButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cart is resolved when the delete button is tapped and captured by
                        // the dialog listener, so confirming removes that same object even if rows
                        // shift while the dialog is open.
                        final ShopCart cart = ListUtil.getItemOrNull(results,
                                holder.getAdapterPosition());
                        if (cart == null) {
                            return;
                        }
                        // 显示删除提示框
                        ConfirmDialog.show(context, context.getString(R.string.shopcart_remove_confirm),
                                new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 删除购物车中该项
                                        ShopCartRepository.getInstance().removeItem(context, cart);
                                    }
                                });
                    }
                });
        // Selection is shown through the view's selected state, the same state the select-all view
        // uses.
        holder.binding.shopbagItemContent.checkBox.setSelected(cart.isSelect());
        ImageLoader.load(holder.binding.shopbagItemContent.imgHeader, cart.getHeaderImg());
        holder.binding.shopbagItemContent.textName.setText(cart.getTitleName());
        holder.binding.shopbagItemContent.textSize.setText(cart.getSize());
        // Price text is the symbol from CurrencyUtils followed by the raw price, e.g. a price of
        // 1200 shows as the symbol then 1200.
        holder.binding.shopbagItemContent.textPrice.setText(
                CurrencyUtils.getYenSymbol() + cart.getPrice());
        holder.binding.shopbagItemContent.textPriceOld.setText(
                context.getString(R.string.shopcart_cheaper_than_add,
                        cart.getBagAddedPriceDifference()));
        // 调整为不可见，占空间
        holder.binding.shopbagItemContent.textPriceOld.setVisibility(
                cart.getBagAddedPriceDifference() == 0
                        ? View.INVISIBLE : View.VISIBLE);
        holder.binding.shopbagItemContent.countView.setCount(cart.getQty());
        holder.binding.shopbagItemContent.countView.setEdit(true);
        // Closing the sliding menu on every bind stops a recycled row that was left swiped open
        // from showing its buttons on another cart.
        holder.binding.slidingMenu.close();

        TextViewUtil.setBold(holder.binding.shopbagItemContent.textName);
        TextViewUtil.setBold(holder.binding.shopbagItemContent.textPrice);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public CartAdapter.CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CartAdapter.CartViewHolder holder, int position) {
        bindCart(holder, position);
    }

    private void bindClickListener(View view, final CartViewHolder holder) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // Needs both a registered listener and a valid position; taps on the image, name,
                // size and price all arrive here.
                if (null != itemClickListener && adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.bindViewHolder(holder, adapterPosition);
                }
            }
        });
    }

    /**
     * Every incoming item is forced to selected before diffing, so a refresh turns any unchecked
     * row back to checked.
     */
    public synchronized void replaceCarts(List<ShopCart> shopCarts) {
        //默认所有商品选中
        for (ShopCart item : shopCarts) {
            item.setSelect(true);
        }
        // The diff has to be computed while results still holds the old rows; detectMoves is true,
        // so reordered carts are dispatched as moves.
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new ShopCartDiffCallback(
                        getResults(), shopCarts), true);
        diffResult.dispatchUpdatesTo(this);

        // The same list instance is refilled, so callers holding the list from getResults see the
        // new carts.
        getResults().clear();
        getResults().addAll(shopCarts);

        if (loadingLayout != null) {
            // When StringUtils.isEmptyObject reports results empty, the empty page is shown and
            // its btn_go button is wired again to post an EventBean with the fixed code 16752917
            // on the default EventBus.
            if (!StringUtils.isEmptyObject(results)) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
                loadingLayout.setOnViewClickListener(R.id.btn_go, new LoadingLayout.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new EventBean(16752917));
                    }
                });
            }
        }
    }

    /**
     * 切换商品选中状态
     */
    public void toggleSelect(int position) {
        // position must be within results, or results.get throws; the flipped flag is written
        // through ShopCartTableManager before the row is redrawn and the listener is told true.
        ShopCart cart = results.get(position);
        cart.setSelect(!cart.isSelect());

        ShopCartTableManager.getInstance().update(cart);
        // 更新界面
        notifyItemChanged(position);
        if (changeListener != null) {
            changeListener.onCartChanged(true);
        }
    }

    /**
     * 获取选择的商品
     */
    public List<ShopCart> getCheckedCarts() {
        return SelectionUtils.getSelected(results);
    }

    /**
     * 全选
     *
     * @param selectAll 是否全选
     */
    public void selectAll(boolean selectAll) {
        // Flags change through SelectionUtils and all rows are redrawn; no ShopCartTableManager
        // update is made here, unlike toggleSelect.
        SelectionUtils.selectAll(results, selectAll);
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onCartChanged(true);
        }
    }

    public boolean isAllSelected() {
        return SelectionUtils.isAllSelected(results);
    }

    public void setSelectAllView(View selectAllView) {
        this.selectAllView = selectAllView;
    }

    public void setItemClickListener(ViewHolderBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setChangeListener(CartChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setLoadingLayout(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    /**
     * binding holds every view a row needs, so bindCart never looks views up by id.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        ShopbagItemBinding binding;

        public CartViewHolder(ShopbagItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 购物车列表视图改变的回调监听器
     */
    public interface CartChangeListener {
        /**
         * Receives true after toggleSelect and selectAll, and false after a debounced quantity
         * update.
         */
        void onCartChanged(boolean localOnly);
    }
}
