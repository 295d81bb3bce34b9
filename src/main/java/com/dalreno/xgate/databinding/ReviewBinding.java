/*
 * Gives typed access to the review block: the clickable header row, its title and the RecyclerView
 * of reviews. The constructor maps ids 1 to 3 into a four-slot array, casts each slot, and ties
 * the binding to the root.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for the review block of the product detail (lay_productdetail_review): a header row
 * that opens all reviews and the latest reviews. ProductReviewPresenter drives it.
 */
public class ReviewBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers must match the bindings[] indexes read in the constructor.
        sViewsWithIds.put(R.id.ll_review, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.review_recycler, 3);
    }

    public final LinearLayout reviewLayout;
    public final TextView titleText;
    public final RecyclerView reviewRecycler;

    public ReviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots for ids 1 to 3; a missing view leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.reviewLayout = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.reviewRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
}
