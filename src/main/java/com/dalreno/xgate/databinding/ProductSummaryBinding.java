/*
 * Gives typed access to four views of a product summary (image, name, intro, price) under a
 * LinearLayout root. The constructor finds them once via mapBindings and the id-to-slot table,
 * casts them into fields and requests a rebind. A single dirty flag, guarded by the instance lock,
 * connects markDirty, hasPendingBindings and executeBindings.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ProductSummaryBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.text_price, 4);
    }
    // views
    public final ImageView imgHeader;
    public final TextView textIntro;
    public final TextView textName;
    public final TextView textPrice;
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public ProductSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four mapped ids at 1 through 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgHeader = (ImageView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textIntro = (TextView) bindings[3];
        this.textName = (TextView) bindings[2];
        this.textPrice = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flag and asks for a rebind; any flag already set by construction is overwritten
        // with 1.
        markDirty();
    }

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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
