/*
 * View binding for a layout with a toolbar title, a LoadingLayout, a SpringView, a RecyclerView
 * and an add button that is a TextView. The constructor fills its fields from the mapBindings
 * array and marks itself dirty. executeBindings has no variables to apply and only resets the
 * flag.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class LoadingRecyclerBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six ids take slots 1 to 6 and slot 0 is the root, so mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.loadingview, 3);
        sViewsWithIds.put(R.id.spring, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
    }
    // views
    public final TextView addButton;
    public final LoadingLayout loadingLayout;
    public final RecyclerView recycler;
    public final SpringView spring;
    public final TextView titleText;
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    public LoadingRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The add button is cast to TextView, so the view with id btn_add must be a TextView or a
        // subclass of it.
        this.addButton = (TextView) bindings[6];
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.spring = (SpringView) bindings[4];
        this.titleText = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it replaces the constructor's -1 before
            // any rebind.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
