/*
 * Resolves the product row's three views once, by id, into final fields: a LinearLayout, the
 * custom BundleImgView and the count text. Nothing is bound through the binding itself.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.common.view.bundleimgview.BundleImgView;
import com.dalreno.xgate.R;

/**
 * Binding for the checkout product row (lay_orderadd_product): the product images and the item
 * count; the whole row opens the product list. CartProductPresenter drives it.
 */
public class BundleItemBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lay_bundle, 1);
        sViewsWithIds.put(R.id.bundle_view, 2);
        sViewsWithIds.put(R.id.count_text, 3);
    }

    /**
     * Despite its name, this holds the LinearLayout with id lay_bundle (slot 1), not an image
     * view.
     */
    public final LinearLayout bundleImage;
    public final BundleImgView bundleView;
    public final TextView countText;

    public BundleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 4 entries: the root at slot 0 and the three id views at slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.bundleImage = (LinearLayout) bindings[1];
        // This cast needs the layout to declare bundle_view as a BundleImgView.
        this.bundleView = (BundleImgView) bindings[2];
        this.countText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
}
