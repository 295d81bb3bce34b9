/*
 * Wraps a layout whose only tracked view is its LinearLayout root, exposed publicly. The
 * constructor maps that single view, clears its layout tag, attaches this binding to it and
 * requests a rebind. The rebind only clears the dirty flag.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class RootLayoutBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null because no child view is bound by id, so mapBindings fills only the root slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    public final LinearLayout rootLayout;
    /**
     * Set to all bits at start so the first rebind is reported as pending.
     */
    private long mDirtyFlags = -1;
    
    public RootLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // One slot, holding the root.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs after the root field is set, which the rebind relies on.
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock lets hasPendingBindings see a consistent value.
            mDirtyFlags = 0;
        }
    }
}
