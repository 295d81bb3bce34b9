/*
 * Holds final references to a ConstraintLayout, an ImageView and three TextViews inside one
 * LinearLayout root, each resolved once by mapBindings through sViewsWithIds. The constructor ends
 * with markDirty. The pending state lives in mDirtyFlags under this object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class GiftItemBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 map these ids in the order listed; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_gift, 1);
        sViewsWithIds.put(R.id.img_gift, 2);
        sViewsWithIds.put(R.id.tv_gift_title, 3);
        sViewsWithIds.put(R.id.tv_gift_size, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
    }

    public final ConstraintLayout giftLayout;
    public final ImageView giftImage;
    public final TextView sizeText;
    public final TextView titleText;
    public final TextView priceText;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public GiftItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the highest mapped slot, 5, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.giftLayout = (ConstraintLayout) bindings[1];
        this.giftImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the other views are found by id.
        this.rootLayout.setTag(null);
        this.sizeText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[3];
        this.priceText = (TextView) bindings[5];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is dropped.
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
        // Sets the flags to 0 under the lock. hasPendingBindings then reports false until
        // markDirty is called again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
