/*
 * Exposes the views of a product row that has an add button: header image, name, intro, current
 * and old price, and the button, under a LinearLayout root. The constructor builds the slot array
 * via mapBindings, casts each entry into its field and requests a first rebind through markDirty.
 * The dirty flag is the only state the methods share.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ProductAddItemBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.text_price, 4);
        sViewsWithIds.put(R.id.text_price_old, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
    }
    // views
    public final Button btnAdd;
    public final ImageView imgHeader;
    public final TextView textIntro;
    public final TextView textName;
    public final TextView textPrice;
    public final TextView textPriceOld;
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public ProductAddItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Cast to Button, so the layout view with id btn_add must be a Button or subclass, or
        // construction throws a ClassCastException.
        this.btnAdd = (Button) bindings[6];
        this.imgHeader = (ImageView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        // The root keeps no plain tag after this; the binding is attached by setRootTag
        // afterwards.
        this.mRoot.setTag(null);
        this.textIntro = (TextView) bindings[3];
        this.textName = (TextView) bindings[2];
        this.textPrice = (TextView) bindings[4];
        this.textPriceOld = (TextView) bindings[5];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, for example -1 before the first pass or 1 after
     * markDirty; it returns false only once executeBindings has stored 0.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
