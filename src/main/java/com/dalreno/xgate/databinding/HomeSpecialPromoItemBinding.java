/*
 * Wraps one promotion section, whose header texts and product list are found once, by id, as final
 * fields. The static bind method lets code that inflates the layout itself get the binding for an
 * existing view.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for one special promotion section of the home page (lay_home_special_promo_item):
 * a header and a product grid. SpecialPromoPresenter inflates the layout itself and binds it.
 */
public class HomeSpecialPromoItemBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.more_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycle_view, 3);
    }

    public final TextView moreButton;
    public final TextView titleText;
    public final RecyclerView recycleView;

    public HomeSpecialPromoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 4 entries: the root at slot 0 and the three id views at slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.moreButton = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.recycleView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * DataBindingUtil.bind returns the binding already attached to the view or creates one. The
     * return type is inferred as this class, so a view from another layout throws
     * ClassCastException at this call.
     */
    public static HomeSpecialPromoItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
