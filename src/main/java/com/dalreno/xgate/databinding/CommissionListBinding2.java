/*
 * Holds typed references to a commission list screen: a coordinator root, a linear content layout,
 * a toolbar with its title, and two nested bindings built from included layouts. The constructor
 * maps the view tree once and marks everything dirty, and markAllDirty, hasPendingBindings and
 * executeBindings each also act on both nested bindings, so refreshing this screen refreshes the
 * date filter and the list content too.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * The type Commission list binding 2.
 */
public class CommissionListBinding2 extends BaseBinding {
    /**
     * Six slots: 0 root, 1 content layout, 2 and 3 the included bindings, 4 toolbar, 5 title; this
     * must match the 6 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both includes sit inside slot 1: lay_commission_date_filter fills slot 2 and
        // lay_commission_list_content fills slot 3, which the constructor casts to
        // SelectDateBinding and CommissionListBinding.
        sIncludes.setIncludes(1, new String[] { "lay_commission_date_filter", "lay_commission_list_content" }, new int[] { 2, 3 }, new int[] { R.layout.lay_commission_date_filter, R.layout.lay_commission_list_content });
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.text_toolbar_title, 5);
    }

    /**
     * The Commission date filter.
     */
    public final SelectDateBinding commissionDateFilter;
    /**
     * The Commission list content.
     */
    public final CommissionListBinding commissionListContent;
    /**
     * The Text toolbar title.
     */
    public final TextView textToolbarTitle;
    /**
     * The Toolbar.
     */
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private final LinearLayout contentLayout;
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Commission list binding 2.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public CommissionListBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.commissionDateFilter = (SelectDateBinding) bindings[2];
        // Registers each included binding as a child of this binding.
        setContainedBinding(this.commissionDateFilter);
        this.commissionListContent = (CommissionListBinding) bindings[3];
        setContainedBinding(this.commissionListContent);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.textToolbarTitle = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Children are marked before requestRebind, so the pass it schedules finds them pending.
        commissionDateFilter.markAllDirty();
        commissionListContent.markAllDirty();
        requestRebind();
    }

    // True while this binding or one of the included bindings is dirty.
    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; a dirty child also counts, so a clean parent with a
        // pending filter still reports true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commissionDateFilter.hasPendingBindings()) {
            return true;
        }
        if (commissionListContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags, then runs the included bindings.
    @Override
    protected void executeBindings() {
        // Flags are zeroed before the children run, so a markAllDirty arriving meanwhile leaves
        // this binding dirty instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Date filter first, then list content.
        executeBindingsOn(commissionDateFilter);
        executeBindingsOn(commissionListContent);
    }
}
