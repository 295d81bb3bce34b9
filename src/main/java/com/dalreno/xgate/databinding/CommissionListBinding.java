/*
 * Exposes the views of a commission list screen, each located by id in the constructor: a
 * LoadingLayout root wrapping a SpringView, a RecyclerView, a total commission text, a shadow view
 * and a floating action button. With no bound variables, the only state is a dirty flag.
 * markAllDirty sets it, executeBindings clears it, and hasPendingBindings tests it, all under the
 * object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class CommissionListBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Id-to-slot table: spring 1, recycler 2, text_total_commission 3, shadow 4, fab_top 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final FloatingActionButton topFab;
    /**
     * Public here and typed as LoadingLayout; it comes from slot 0, the root, not from an id.
     */
    public final LoadingLayout rootLayout;
    public final RecyclerView recyclerView;
    public final View shadowView;
    public final SpringView springView;
    public final TextView totalCommissionText;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.spring, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.text_total_commission, 3);
        sViewsWithIds.put(R.id.shadow, 4);
        sViewsWithIds.put(R.id.fab_top, 5);
    }
    
    public CommissionListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root at 0 and five ids at 1 to 5, so R.id.fab_top lands in bindings[5]
        // and becomes topFab.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.topFab = (FloatingActionButton) bindings[5];
        this.rootLayout = (LoadingLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        // Cast to plain View, so any widget under R.id.shadow is accepted.
        this.shadowView = (View) bindings[4];
        this.springView = (SpringView) bindings[1];
        this.totalCommissionText = (TextView) bindings[3];
        setRootTag(view);
        // Marks all dirty only after every field is set, so the requested rebind never sees an
        // unassigned view.
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset together under the lock, leaving hasPendingBindings false until the
            // next markAllDirty.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
