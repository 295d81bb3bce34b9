/*
 * Finds the views of a tabbed pager layout once, in the constructor, by mapping the view tree into
 * a five-slot array. It keeps typed references to those views and to the binding of one included
 * layout. Dirty state sits in mDirtyFlags under the instance lock: markDirty sets it and dirties
 * the include, hasPendingBindings checks both, and executeBindings clears it and then runs the
 * include.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class BonusPointPagerBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is declared inside the view in slot 1, and its binding lands in slot 2, the
        // slot the constructor casts to PointSummaryBinding.
        sIncludes.setIncludes(1,
                new String[] {"item_bonus_point_history_info"}, new int[] {2}, new int[] {R.layout.item_bonus_point_history_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.tabs, 4);
    }
    // views
    public final PointSummaryBinding includedItem;
    public final android.widget.FrameLayout rootView;
    public final android.widget.LinearLayout linearRoot;
    public final android.support.design.widget.TabLayout tabs;
    public final android.support.v4.view.ViewPager viewpager;

    public BonusPointPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includedItem = (PointSummaryBinding) bindings[2];
        setContainedBinding(this.includedItem);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[4];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        markDirty();
    }
    /**
     * Starts at -1, which already reads as pending, until the constructor's markDirty sets it to
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includedItem.markDirty();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A parent with no dirty flags of its own still reports pending while its include has work
        // left.
        if (includedItem.hasPendingBindings()) {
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
        executeBindingsOn(includedItem);
    }
}
