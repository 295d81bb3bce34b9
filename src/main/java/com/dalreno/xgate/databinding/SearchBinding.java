/*
 * View binding for a search layout: a toolbar holding a search EditText and a btn_right TextView,
 * RecyclerViews for hot and history entries, and a clear TextView. The constructor casts the
 * mapBindings slots into fields and calls invalidateAll. executeBindings only resets dirtyFlags,
 * since no variables are bound.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class SearchBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_search, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
        sViewsWithIds.put(R.id.recycle_hot, 4);
        sViewsWithIds.put(R.id.recycle_history, 5);
        sViewsWithIds.put(R.id.btn_clear, 6);
    }
    // views
    public final TextView btnRight;
    public final TextView clearButton;
    public final EditText searchEdit;
    public final RecyclerView historyRecycler;
    public final RecyclerView hotRecycler;
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    public SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Six ids in slots 1 to 6, plus the root at slot 0, give 7 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Unlike the other bindings here, this layout has no toolbar title TextView, and slot 2
        // holds the search EditText.
        this.clearButton = (TextView) bindings[6];
        this.btnRight = (TextView) bindings[3];
        this.searchEdit = (EditText) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.historyRecycler = (RecyclerView) bindings[5];
        this.hotRecycler = (RecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 before requestRebind makes hasPendingBindings return true until the
            // scheduled executeBindings clears it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flag under the lock keeps a concurrent invalidateAll from
            // being lost between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
