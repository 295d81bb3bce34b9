/*
 * Exposes an ImageView, a nested LinearLayout and eight TextViews of one layout, all found by id
 * through sViewsWithIds when the constructor calls mapBindings. Only the LinearLayout root in slot
 * 0 is found without an id, and its tag is cleared before setRootTag runs. markDirty,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ProductItemBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 correspond one to one with these ids; text_price_old is slot 6 and
        // ll_hkdiscount, the nested layout, is slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.text_price, 4);
        sViewsWithIds.put(R.id.text_tax, 5);
        sViewsWithIds.put(R.id.text_price_old, 6);
        sViewsWithIds.put(R.id.ll_hkdiscount, 7);
        sViewsWithIds.put(R.id.text_hkdiscount_text, 8);
        sViewsWithIds.put(R.id.text_hkdiscount_price, 9);
        sViewsWithIds.put(R.id.text_rating, 10);
    }

    public final ImageView headerImage;
    public final TextView hkDiscountPrice;
    public final LinearLayout hkDiscountLayout;
    public final TextView hkDiscountText;
    public final TextView introText;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final TextView ratingText;
    public final TextView taxText;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus ten ids. Each cast below fails with ClassCastException if
        // the layout changes that view's type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.headerImage = (ImageView) bindings[1];
        this.hkDiscountLayout = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // text_hkdiscount_price is in slot 9 and text_hkdiscount_text in slot 8, the reverse of
        // their field declaration order.
        this.hkDiscountPrice = (TextView) bindings[9];
        this.hkDiscountText = (TextView) bindings[8];
        this.introText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[4];
        this.oldPriceText = (TextView) bindings[6];
        this.ratingText = (TextView) bindings[10];
        this.taxText = (TextView) bindings[5];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        // Writes 1 under the same lock that hasPendingBindings reads under.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flag is zeroed together with the read, so no markDirty call between them is
            // lost.
            this.mDirtyFlags = 0;
        }
    }
}
