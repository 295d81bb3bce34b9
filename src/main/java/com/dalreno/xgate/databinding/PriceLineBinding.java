/*
 * Binds a small row layout with a FrameLayout root, giving typed fields for a name text, a price
 * text and a divider view. The constructor maps the three ids into slots 1 to 3 and then marks the
 * binding dirty. The remaining methods only set, test or clear the dirty flag.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class PriceLineBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_name, 1);
        sViewsWithIds.put(R.id.text_price, 2);
        sViewsWithIds.put(R.id.line, 3);
    }
    // views
    public final View line;
    public final TextView textName;
    public final TextView textPrice;
    private final FrameLayout mRoot;

    private long mDirtyFlags = -1L;

    public PriceLineBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids; the length must track the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Cast to View rather than a subclass, so the layout may use any view type for this id.
        this.line = (View) bindings[3];
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textName = (TextView) bindings[1];
        this.textPrice = (TextView) bindings[2];
        setRootTag(root);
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
