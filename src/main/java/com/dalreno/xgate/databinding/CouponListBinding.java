/*
 * Gives typed access to the views of a coupon list screen: a toolbar and its title, a loading
 * layout, a summary text and a recycler under a coordinator root. It binds no data expressions, so
 * its dirty flag only records that a binding pass is owed: the constructor sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obleria.common.view.LoadingLayout;
import com.dalreno.xgate.R;

/**
 * The type Coupon list binding.
 */
public class CouponListBinding extends BaseBinding {
    /**
     * No included layouts, so mapBindings finds every view through sViewsWithIds alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array, with slot 0 the root; the constructor's casts
        // rely on these numbers, e.g. R.id.recycler at 5 is read back as bindings[5].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.loadingview, 3);
        sViewsWithIds.put(R.id.couponSummary, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }

    /**
     * The Coupon summary.
     */
    public final TextView couponSummary;
    /**
     * The Loading view.
     */
    public final LoadingLayout loadingView;
    /**
     * The Recycler.
     */
    public final RecyclerView recycler;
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
     * Starts at -1, all bits set, so the binding counts as pending even before markAllDirty runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Coupon list binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public CouponListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.couponSummary = (TextView) bindings[4];
        this.loadingView = (LoadingLayout) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.textToolbarTitle = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
