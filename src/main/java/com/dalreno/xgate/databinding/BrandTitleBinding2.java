/*
 * Holds typed references to two TextViews inside a FrameLayout root and tracks whether a binding
 * pass is pending. The constructor gets the views from the slot array built by mapBindings, casts
 * them into the fields, tags the root and then calls markDirty. markDirty, hasPendingBindings and
 * executeBindings share one dirty-flag field, read and written under the instance lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class BrandTitleBinding2 extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array from mapBindings; slot 0 belongs to the
     * root, so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_brand_title, 1);
        sViewsWithIds.put(R.id.text_brand_title_en, 2);
    }
    // views
    public final TextView textBrandTitle;
    public final TextView textBrandTitleEn;
    private final FrameLayout mRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * markDirty replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public BrandTitleBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 3 is one more than the highest slot used (2); a new id at slot 3 needs the
        // length raised to 4 or its view will not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textBrandTitle = (TextView) bindings[1];
        this.textBrandTitleEn = (TextView) bindings[2];
        setRootTag(root);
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
