/*
 * Binds a single TextView inside a LinearLayout root, found through one id entry. It keeps a dirty
 * flag under this object's lock so callers can ask whether a rebind is pending.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class NameItemBinding extends BaseBinding {
    private static final IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // text_name is the only mapped id; it takes slot 1, after the root's slot 0.
        sViewsWithIds.put(R.id.text_name, 1);
    }

    private final LinearLayout rootLayout;
    public final TextView nameText;
    private long mDirtyFlags = -1L;

    public NameItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and nameText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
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
            // Both the initial -1 and the 1 written by markDirty count as pending.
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
            // The flags are cleared while the lock is held, matching markDirty's locked write.
            this.mDirtyFlags = 0;
        }
    }
}
