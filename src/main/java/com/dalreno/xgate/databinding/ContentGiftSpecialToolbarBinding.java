package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for activity_gift_special: a toolbar over an empty content area. No view is kept;
 * the activity sets the toolbar title through BaseActivity.
 */
public class ContentGiftSpecialToolbarBinding extends BaseBinding {

    public ContentGiftSpecialToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
