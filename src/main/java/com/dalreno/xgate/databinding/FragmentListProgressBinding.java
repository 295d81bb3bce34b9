/*
 * Resolves a three-view layout, a RelativeLayout root holding a RecyclerView and a ProgressBar,
 * into typed fields; there are no includes. mDirtyFlags is the only rebind state: markDirty sets
 * it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it, all under
 * the object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalreno.xgate.R;

public class FragmentListProgressBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the recycler view and progress bar, found by id, take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    /**
     * Nonzero means pending; markDirty sets it to 0x1.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public FragmentListProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Clears the root's binding tag after its slot has been read.
        this.rootLayout.setTag(null);
        this.progressBar = ((android.widget.ProgressBar) bindings[2]);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[1]);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
