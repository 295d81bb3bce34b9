/*
 * Exposes the tab strip and pager of the order screen. Ids map to slots 1 and 2 of a three-slot
 * array, which the constructor casts to their fields.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

/**
 * Binding for activity_order: tabs over the order list pages.
 */
public class TabPagerBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    public final TabLayout tab;
    public final ViewPager pager;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, because the ids use 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.tab = (TabLayout) bindings[1];
        this.pager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
