/*
 * Finds the ID card number field and the confirm button once, by id, as final fields; the binding
 * itself reads and checks nothing.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_order_idcard: an ID card number field and the toolbar confirm button.
 */
public class IdCardBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_right, 1);
        sViewsWithIds.put(R.id.edit_idcard, 2);
    }

    public final TextView btnRight;
    public final EditText editIdcard;

    public IdCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 3 entries: the root at slot 0, btn_right at 1 and edit_idcard at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.btnRight = (TextView) bindings[1];
        // The layout must declare edit_idcard as an EditText, or this cast throws at construction.
        this.editIdcard = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
