package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * The type Progress fragment binding.
 */
public class ProgressFragmentBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4. ll_progress_bar at 4 is read back into progressBarLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.ll_progress_bar, 4);
    }

    /**
     * The Fragment container.
     */
    public final FrameLayout fragmentContainer;
    /**
     * The Progress bar layout.
     */
    public final FrameLayout progressBarLayout;
    /**
     * The Text toolbar title.
     */
    public final TextView textToolbarTitle;
    /**
     * The Toolbar.
     */
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    /**
     * All bits are set at the start, so bE is true until bD runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Progress fragment binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ProgressFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, including the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[3];
        // The view with id ll_progress_bar must be a FrameLayout, as this cast requires, or a
        // ClassCastException follows.
        this.progressBarLayout = (FrameLayout) bindings[4];
        // The root cast requires a CoordinatorLayout at the top of the layout.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textToolbarTitle = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Last, with every field in place.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value makes bE return true.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // One lock covers the snapshot and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
