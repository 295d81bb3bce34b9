/*
 * Looks up the brand text and the specification entry once, by id, and keeps them as final fields
 * with no bound values.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for the brand line and the "select specification" entry of the product detail
 * (lay_productdetail_attr). ProductAttributePresenter drives it.
 */
public class BrandSelectBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.brand_text, 1);
        sViewsWithIds.put(R.id.select_attr_button, 2);
    }

    public final TextView brandText;
    public final TextView selectAttrButton;

    public BrandSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 3 entries: the root at slot 0, then slots 1 and 2 from the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.brandText = (TextView) bindings[1];
        // If this cast does not match the view type in the layout, it throws at construction.
        this.selectAttrButton = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
