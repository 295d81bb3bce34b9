/*
 * Wraps a LinearLayout root holding one RecyclerView found by R.id.recycle. The constructor maps
 * both views, tags the root with this binding and schedules an initial rebind. Later passes only
 * clear the dirty flag, because nothing is bound to data.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalreno.xgate.R;

public class RecyclerListBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Only R.id.recycle is registered, at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * Nonzero from the start, so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.recycle, 1);
    }
    
    public RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the RecyclerView at 1.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(view);
        // After field setup, so the scheduled rebind sees both fields assigned.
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
            // Clearing under the lock is what makes hasPendingBindings return false after this
            // pass.
            mDirtyFlags = 0;
        }
    }
}
