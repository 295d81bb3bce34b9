package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for activity_pay: a toolbar over an empty content area. No view is kept.
 */
public class PayBinding extends BaseBinding {

    public PayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
