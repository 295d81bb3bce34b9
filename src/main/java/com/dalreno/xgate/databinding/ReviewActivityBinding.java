/*
 * Exposes the tab strip and the view pager of the review screen. Ids map to slots 1 and 2 of a
 * three-slot array, and the constructor casts each slot to its field.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

/**
 * Binding for activity_review: tabs over the review pages.
 */
public class ReviewActivityBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ReviewActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, because the ids use 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
