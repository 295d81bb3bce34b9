/*
 * Pulls the five action bar text views out of the inflated tree once, by id, into final fields;
 * the binding sets nothing on them and leaves all behaviour to the code that reads them.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for the product detail action bar (lay_productdetail_bottombar): chat, favourite,
 * shopping bag with its count badge, and add to cart. ProductActionPresenter drives it.
 */
public class BottomBarBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 5 after the root at slot 0, which is why mapBindings below is asked
     * for 6 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_chat, 1);
        sViewsWithIds.put(R.id.text_favo, 2);
        sViewsWithIds.put(R.id.text_shopbag, 3);
        sViewsWithIds.put(R.id.text_dot_count, 4);
        sViewsWithIds.put(R.id.text_add, 5);
    }

    public final TextView chatText;
    public final TextView favoText;
    public final TextView shopBagText;
    public final TextView dotCountText;
    public final TextView addText;

    public BottomBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Clears the root's inflation tag before setRootTag claims the root for this binding.
        root.setTag(null);
        this.chatText = (TextView) bindings[1];
        this.favoText = (TextView) bindings[2];
        this.shopBagText = (TextView) bindings[3];
        this.dotCountText = (TextView) bindings[4];
        this.addText = (TextView) bindings[5];
        setRootTag(root);
        // Only raises the inherited dirty flag and schedules a rebind; no values are bound.
        invalidateAll();
    }
}
