package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Holds typed references to the eleven views of a product card (image, name, intro, discount flag,
 * price, tax, old price, a discount row with its text and price, and an add control) under a
 * LinearLayout root. All views are found once in the constructor from the id-to-slot map and cast
 * into final fields. markDirty, hasPendingBindings and executeBindings coordinate through one
 * dirty flag under the instance lock, and no view content is set here.
 */
public class ProductCardBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.text_off_flag, 4);
        sViewsWithIds.put(R.id.text_price, 5);
        sViewsWithIds.put(R.id.text_tax, 6);
        sViewsWithIds.put(R.id.text_price_old, 7);
        sViewsWithIds.put(R.id.ll_hkdiscount, 8);
        sViewsWithIds.put(R.id.text_hkdiscount_text, 9);
        sViewsWithIds.put(R.id.text_hkdiscount_price, 10);
        sViewsWithIds.put(R.id.btn_add, 11);
    }
    // views
    public final TextView btnAdd;
    public final ImageView imgHeader;
    public final LinearLayout llHkdiscount;
    public final TextView textHkdiscountPrice;
    public final TextView textHkdiscountText;
    public final TextView textIntro;
    public final TextView textName;
    public final TextView textOffFlag;
    public final TextView textPrice;
    public final TextView textPriceOld;
    public final TextView textTax;
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public ProductCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 and the eleven ids registered at 1 through 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // btnAdd is typed TextView here, unlike the Button of the same id in
        // ProductAddItemBinding, so callers get only TextView methods on it.
        this.btnAdd = (TextView) bindings[11];
        this.imgHeader = (ImageView) bindings[1];
        this.llHkdiscount = (LinearLayout) bindings[8];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textHkdiscountPrice = (TextView) bindings[10];
        this.textHkdiscountText = (TextView) bindings[9];
        this.textIntro = (TextView) bindings[3];
        this.textName = (TextView) bindings[2];
        this.textOffFlag = (TextView) bindings[4];
        this.textPrice = (TextView) bindings[5];
        this.textPriceOld = (TextView) bindings[7];
        this.textTax = (TextView) bindings[6];
        setRootTag(root);
        markDirty();
    }

    /**
     * Sets the flag to 1 under the lock, then calls requestRebind outside it so the lock is not
     * held while the rebind is scheduled.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and the reset happen in one synchronized block, so a markDirty from another
            // thread lands either before the reset and is consumed here, or after it and stays
            // pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
