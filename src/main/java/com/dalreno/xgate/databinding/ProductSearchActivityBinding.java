/*
 * Holds the search field, the right-hand button and the binding of the included product list. For
 * the include, mapBindings builds a SpringListBinding and stores it in slot 1. The
 * hasPendingBindings and executeBindings overrides pass the work down to that child, so refreshing
 * this binding also refreshes the list.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_productsearch: the search toolbar and the product list, included as
 * lay_product_list.
 */
public class ProductSearchActivityBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits in the root (slot 0) and its binding goes to slot 1, which leaves slots
        // 2 and 3 for the two ids below. That makes four slots, the same size passed to
        // IncludedLayouts and mapBindings.
        sIncludes.setIncludes(0,
                new String[]{"lay_product_list"},
                new int[]{1},
                new int[]{R.layout.lay_product_list});
        sViewsWithIds.put(R.id.edit_search, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
    }

    public final SpringListBinding listLayout;
    public final EditText editSearch;
    public final ImageView btnRight;

    public ProductSearchActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.listLayout = (SpringListBinding) bindings[1];
        // Links the list binding to this one as its container.
        setContainedBinding(this.listLayout);
        this.editSearch = (EditText) bindings[2];
        this.btnRight = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work pending in either this binding or the list counts as pending.
        return super.hasPendingBindings() || listLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Own bindings run first, then the list's through executeBindingsOn.
        super.executeBindings();
        executeBindingsOn(listLayout);
    }
}
