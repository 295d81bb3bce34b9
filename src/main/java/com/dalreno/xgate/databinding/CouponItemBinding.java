/*
 * Binds three TextViews inside one LinearLayout root to final fields through mapBindings and
 * sViewsWithIds. It then marks the binding dirty, so a rebind is requested right after
 * construction.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class CouponItemBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // coupon_name, coupon_code and coupon_end_date take slots 1, 2 and 3. The constructor
        // reads them by slot, not in field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_name, 1);
        sViewsWithIds.put(R.id.coupon_code, 2);
        sViewsWithIds.put(R.id.coupon_end_date, 3);
    }

    private long mDirtyFlags = -1L;
    public final TextView codeText;
    public final TextView endDateText;
    public final TextView nameText;
    private final LinearLayout rootLayout;

    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 for the root and 1 to 3 for the mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.codeText = (TextView) bindings[2];
        this.endDateText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        // Only the write is locked; requestRebind follows after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so both the initial -1 and the 1 written by
            // markDirty return true.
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
            this.mDirtyFlags = 0;
        }
    }

}
