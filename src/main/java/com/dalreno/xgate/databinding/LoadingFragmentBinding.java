/*
 * Maps a toolbar, its title, a loading layout and a fragment container under a coordinator root
 * into public fields once, at construction. No values are bound, so the three dirty-flag methods
 * only track whether a rebind has been requested since the last executeBindings.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obleria.common.view.LoadingLayout;
import com.dalreno.xgate.R;

/**
 * The type Loading fragment binding.
 */
public class LoadingFragmentBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4; with the root at 0 this gives the 5 that mapBindings is sized to, and each
        // cast below reads the slot set here, e.g. fragment_container at 2.
        sViewsWithIds.put(R.id.loadingview, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.text_toolbar_title, 4);
    }

    /**
     * The Fragment container.
     */
    public final FrameLayout fragmentContainer;
    /**
     * The Loading view.
     */
    public final LoadingLayout loadingView;
    /**
     * The Text toolbar title.
     */
    public final TextView textToolbarTitle;
    /**
     * The Toolbar.
     */
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Loading fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public LoadingFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A view whose type differs from its cast, such as a non-FrameLayout at slot 2, fails here
        // with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.loadingView = (LoadingLayout) bindings[1];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textToolbarTitle = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // Runs last so every field is assigned before a rebind can be requested.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, so a concurrent markAllDirty is either
        // seen here or left set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
