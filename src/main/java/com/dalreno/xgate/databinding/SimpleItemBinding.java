/*
 * Holds typed references to an image and a name text under a LinearLayout root, found once by id
 * in the constructor. After mapping, the constructor tags the root and calls markDirty, whose flag
 * hasPendingBindings reads and executeBindings resets under the instance lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class SimpleItemBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers two ids at slots 1 and 2; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
    }
    // views
    public final ImageView imgHeader;
    public final TextView textName;
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public SimpleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgHeader = (ImageView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textName = (TextView) bindings[2];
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
     * Reads the flag under the same lock that markDirty and executeBindings use, so it sees their
     * latest write.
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
