package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * The type Search toolbar binding.
 */
public class SearchToolbarBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids go in slots 1 to 4. The AppBarLayout root takes slot 0 and has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.text_search, 3);
        sViewsWithIds.put(R.id.btn_right, 4);
    }

    /**
     * The App bar layout.
     */
    public final AppBarLayout appBar;
    /**
     * The Btn left.
     */
    public final ImageView btnLeft;
    /**
     * The Btn right.
     */
    public final TextView btnRight;
    /**
     * The Text search.
     */
    public final TextView textSearch;
    /**
     * The Toolbar.
     */
    public final Toolbar toolbar;
    /**
     * Starts fully set, so the binding reports dirty before markAllDirty is reached.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Search toolbar binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public SearchToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 5 matches slots 0 to 4 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Here the root is exposed as a public field. It must be an AppBarLayout, or the cast
        // throws ClassCastException.
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.btnLeft = (ImageView) bindings[2];
        this.btnRight = (TextView) bindings[4];
        this.textSearch = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Runs once all five fields are set.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Only bD brings this back to zero.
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
            // Read and cleared in one synchronized block.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
