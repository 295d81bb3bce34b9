/*
 * Gives typed access to the filter bar: the sort radio group, its "all" button, and the brand and
 * category picker labels. The constructor maps ids 1 to 4 into a five-slot array and casts each
 * slot to its field.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for the product filter bar (lay_product_filter): the sort radio group and the brand
 * and category pickers. FilterPresenter drives it.
 */
public class SortBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // allRadio is a separate slot from sortGroup, so code can check or reset that one button
        // directly.
        sViewsWithIds.put(R.id.sort_group, 1);
        sViewsWithIds.put(R.id.radio_all, 2);
        sViewsWithIds.put(R.id.text_select_brand, 3);
        sViewsWithIds.put(R.id.text_select_cate, 4);
    }

    public final RadioGroup sortGroup;
    public final RadioButton allRadio;
    public final TextView selectBrandText;
    public final TextView selectCateText;

    public SortBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots for ids 1 to 4; slot 0 is not read.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.sortGroup = (RadioGroup) bindings[1];
        this.allRadio = (RadioButton) bindings[2];
        this.selectBrandText = (TextView) bindings[3];
        this.selectCateText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
}
