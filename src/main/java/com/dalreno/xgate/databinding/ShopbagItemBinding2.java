package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.view.CountView;

/**
 * The type Shopbag item binding 2.
 */
public class ShopbagItemBinding2 extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_shopbag_check, 1);
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.text_name, 3);
        sViewsWithIds.put(R.id.text_attr, 4);
        sViewsWithIds.put(R.id.text_price_old, 5);
        sViewsWithIds.put(R.id.text_price, 6);
        sViewsWithIds.put(R.id.countview, 7);
    }

    /**
     * The Countview.
     */
    public final CountView countView;
    /**
     * The Img header.
     */
    public final ImageView imgHeader;
    /**
     * The Img shopbag check.
     */
    public final ImageView checkBox;
    /**
     * The Root layout.
     */
    public final LinearLayout rootLayout;
    /**
     * The Text attr.
     */
    public final TextView textSize;
    /**
     * The Text name.
     */
    public final TextView textName;
    /**
     * The Text price.
     */
    public final TextView textPrice;
    /**
     * The Text price old.
     */
    public final TextView textPriceOld;
    /**
     * -1 sets every bit of the long, so bE reports dirty from construction until bD first clears
     * it.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Shopbag item binding 2.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ShopbagItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 for the root and 1 to 7 for the ids above. A new id needs its own slot
        // number in the map and a matching read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the inflated view in that slot has another type.
        // countview must be a CountView.
        this.countView = (CountView) bindings[7];
        this.imgHeader = (ImageView) bindings[2];
        this.checkBox = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Replaces whatever tag the inflated root carried with null.
        this.rootLayout.setTag(null);
        this.textSize = (TextView) bindings[4];
        this.textName = (TextView) bindings[3];
        this.textPrice = (TextView) bindings[6];
        this.textPriceOld = (TextView) bindings[5];
        setRootTag(root);
        // Runs last, once every final field is assigned.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // bE treats any nonzero value as dirty. Only bD writes zero.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share one lock. A flag set from another thread lands either
            // before the snapshot or after the reset, never between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
