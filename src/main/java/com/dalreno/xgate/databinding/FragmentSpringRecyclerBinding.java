/*
 * Resolves a layout whose root is a LoadingLayout holding a SpringView and a RecyclerView into
 * typed fields; there are no includes. The constructor reads three slots and calls markDirty. The
 * three rebind methods share only mDirtyFlags, under the object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class FragmentSpringRecyclerBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root fills slot 0 and is tagged; the spring view and recycler are found by id in slots 1
     * and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.spring, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    /**
     * Nonzero means pending; markDirty sets it to 0x1.
     */
    private long mDirtyFlags = -1;
    public final LoadingLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final SpringView springView;

    public FragmentSpringRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Here the root view itself is the LoadingLayout field, so its binding tag is cleared
        // right after the cast.
        this.loadingLayout = ((com.obleria.common.view.LoadingLayout) bindings[0]);
        this.loadingLayout.setTag(null);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[2]);
        this.springView = ((com.liaoinstan.springview.widget.SpringView) bindings[1]);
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
