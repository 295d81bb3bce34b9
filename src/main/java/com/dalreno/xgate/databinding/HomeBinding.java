/*
 * Maps a layout with an included search toolbar, a tab list and a frame container into a five-slot
 * array once, in the constructor. The toolbar include is declared directly on the root, slot 0,
 * and its binding is stored in slot 1. This binding's dirty bit and the toolbar binding are
 * handled together: markDirty marks both, hasPendingBindings checks both, and executeBindings
 * clears its own flags before running the toolbar's bindings.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class HomeBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"lay_toolbar_home"}, new int[] {1}, new int[] {R.layout.lay_toolbar_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.showingroup, 2);
        sViewsWithIds.put(R.id.recycle_tab, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    // views
    public final android.widget.FrameLayout fragmentContainer;
    public final SearchToolbarBinding includedToolbar;
    private final android.support.design.widget.CoordinatorLayout rootView;
    public final android.support.v7.widget.RecyclerView recycleTab;
    public final android.widget.LinearLayout showInGroup;

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[4];
        this.includedToolbar = (SearchToolbarBinding) bindings[1];
        // As a contained binding, the toolbar forwards its rebind requests to this parent.
        setContainedBinding(this.includedToolbar);
        this.rootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.recycleTab = (android.support.v7.widget.RecyclerView) bindings[3];
        this.showInGroup = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        markDirty();
    }
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized(this) {
            // Bit 0x2 is the only one set here; the toolbar's state is reset by its own
            // markAllDirty call below.
            mDirtyFlags = 0x2L;
        }
        includedToolbar.markAllDirty();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true for a pending toolbar even when this binding's own flags are zero.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }
}
