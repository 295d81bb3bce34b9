/*
 * Gives typed access to the nested product list views: the popup anchor, the loading wrapper, the
 * pull-to-refresh SpringView, the RecyclerView and the back-to-top button. Other bindings include
 * this layout as a child. The constructor maps ids 1 to 5 into a six-slot array and casts each
 * slot.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.obleria.common.view.LoadingLayout;
import com.dalreno.xgate.R;

/**
 * Binding for the product list (lay_product_list): a LoadingLayout around a SpringView around
 * the RecyclerView, an anchor for the filter popups and a back-to-top button.
 */
public class SpringListBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.popup_anchor, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.spring_view, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.fab_top, 5);
    }

    /**
     * Typed as plain View, because it only serves as a position for popups.
     */
    public final View popupAnchor;
    public final LoadingLayout loadingLayout;
    public final SpringView springView;
    public final RecyclerView recycler;
    public final FloatingActionButton fabTop;

    public SpringListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots for ids 1 to 5; a view missing from the layout leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.popupAnchor = (View) bindings[1];
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.springView = (SpringView) bindings[3];
        this.recycler = (RecyclerView) bindings[4];
        this.fabTop = (FloatingActionButton) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
}
