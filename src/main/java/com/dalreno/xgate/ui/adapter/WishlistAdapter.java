/*
 * Lists WishlistProduct rows from item_favo without data binding; the holder finds its views by ID
 * once. Each row sits in a SlidingMenu that includes a remove button. Removal first asks for
 * confirmation through ConfirmDialog, then calls CartApi.removeFromCart with the product ID and
 * reports the result to the optional WishlistCallback. The adapter never removes the item from its
 * own list, so callers must update the list returned by getResults and notify the adapter
 * themselves. Taps on the content layout go to the optional ViewHolderBinder.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.view.TextViewHelper;
import com.obleria.common.view.SlidingMenu;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.wishlist.WishlistProduct;
import com.dalreno.xgate.helper.CartApi;

import java.util.ArrayList;
import java.util.List;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistHolder> {

    private Context context;
    private List<WishlistProduct> items = new ArrayList<>();

    private ViewHolderBinder clickListener;
    /**
     * Optional; while it is null, removal results are dropped without notice.
     */
    private WishlistCallback callback;

    public WishlistAdapter(Context context) {
        this.context = context;
    }

    public List<WishlistProduct> getResults() {
        return items;
    }

    @Override
    public WishlistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favo, parent, false);
        WishlistHolder viewHolder = new WishlistHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final WishlistHolder holder, final int position) {
        final WishlistProduct product = items.get(position);
        // Closing the menu on every bind means a recycled holder never shows a menu that was left
        // open on another row.
        holder.slidingMenu.close();

        // The tap listener is on the content layout rather than on itemView, and it forwards the
        // position captured at this bind.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.bindViewHolder(holder, position);
                }
            }
        });

        // getRRP must be non-null here. The comparison is on the string, so only exactly "0.0"
        // hides the reference price; values such as "0" or "0.00" are still shown.
        holder.rrp.setVisibility(product.getRRP().equals("0.0") ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.loadImage(holder.headerImage, product.getProdImage());
        holder.prodName.setText(product.getDisplayProdName());
        holder.price.setText(product.getShopPriceWithUnit());
        holder.rrp.setText(product.getRRPWithUnit());
        holder.size.setText(product.getSize());

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal request is sent only from onConfirm, so nothing reaches CartApi
                // until the user confirms.
                ConfirmDialog.show(context, context.getString(R.string.wishlist_remove_item), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The ID comes from the product captured at bind time, so it belongs to
                        // the row as it was bound.
                        CartApi.removeFromCart(product.getProdID(), new CartApi.CartCallback() {
                            @Override
                            public void onSuccess() {
                                if (callback != null) {
                                    callback.onRemoveSuccess();
                                }
                            }

                            @Override
                            public void onError() {
                                if (callback != null) {
                                    callback.onRemoveFailure();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ViewHolderBinder binder) {
        clickListener = binder;
    }

    public void setCallback(WishlistCallback callback) {
        this.callback = callback;
    }

    public class WishlistHolder extends RecyclerView.ViewHolder {

        private SlidingMenu slidingMenu;
        private LinearLayout content;
        private ImageView headerImage;
        private TextView prodName;
        private TextView price;
        private TextView rrp;
        private TextView size;
        private TextView removeButton;

        public WishlistHolder(View view) {
            super(view);
            slidingMenu = view.findViewById(R.id.slidemenu);
            content = view.findViewById(R.id.ll_content);
            headerImage = view.findViewById(R.id.img_header);
            prodName = view.findViewById(R.id.tv_prod_name);
            price = view.findViewById(R.id.tv_price);
            rrp = view.findViewById(R.id.tv_rrp);
            size = view.findViewById(R.id.tv_size);
            removeButton = view.findViewById(R.id.tv_remove_wishlist);

            // The strike-through is set once per holder, because the rrp view always shows a
            // struck-through value.
            TextViewHelper.strikeThrough(rrp);
        }
    }

    /**
     * Receives only the result of a confirmed removal; neither method receives the product or its
     * position.
     */
    public interface WishlistCallback {
        void onRemoveSuccess();
        void onRemoveFailure();
    }
}
