/*
 * Wraps a layout whose root is itself a TextView. It exposes that view as captionText and keeps a
 * lock-guarded dirty flag for rebinding.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class CaptionTextBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id map, because the single bound view is the root, and mapBindings puts the root
     * in slot 0.
     */
    private final static SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    public final TextView captionText;

    public CaptionTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.captionText = (TextView) bindings[0];
        // captionText and root are the same object, so the tag cleared here is on the same view
        // that setRootTag then receives.
        this.captionText.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags here makes hasPendingBindings return false until the next
            // markDirty call.
            this.mDirtyFlags = 0;
        }
    }
}
