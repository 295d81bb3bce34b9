/*
 * Gives typed access to the six views of an order row (image, name, intro, old and current price,
 * count) under a LinearLayout root. Views are located once in the constructor through mapBindings
 * and sViewsWithIds, and the fields stay fixed after that. A single dirty flag, set by markDirty
 * and cleared by executeBindings under the instance lock, decides what hasPendingBindings returns.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class OrderItemBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.text_price_old, 4);
        sViewsWithIds.put(R.id.text_price, 5);
        sViewsWithIds.put(R.id.text_count, 6);
    }
    // views
    public final ImageView imgHeader;
    public final TextView textCount;
    public final TextView textIntro;
    public final TextView textName;
    public final TextView textPrice;
    public final TextView textPriceOld;
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public OrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root at 0 and the six mapped ids at 1 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgHeader = (ImageView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textCount = (TextView) bindings[6];
        this.textIntro = (TextView) bindings[3];
        this.textName = (TextView) bindings[2];
        this.textPrice = (TextView) bindings[5];
        // Here the old price sits at slot 4, ahead of the current price at 5; slot numbers belong
        // to this class's sViewsWithIds and differ between bindings.
        this.textPriceOld = (TextView) bindings[4];
        setRootTag(root);
        // Runs last so requestRebind is issued only after every final field has been assigned.
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
