package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalreno.xgate.R;

/**
 * Binding for activity_gift_special: a toolbar over the list of sections. The activity sets the
 * toolbar title through BaseActivity.
 */
public class ContentGiftSpecialToolbarBinding extends BaseBinding {
    public final LinearLayout llGiftSpecials;

    public ContentGiftSpecialToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        llGiftSpecials = root.findViewById(R.id.ll_gift_specials);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
