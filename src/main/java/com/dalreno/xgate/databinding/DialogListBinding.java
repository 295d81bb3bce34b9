/*
 * Maps the title, close button, list and extra message text of a dialog layout into typed fields
 * once, at construction, from a five-slot array filled by mapBindings. No values are bound into
 * the views: executeBindings only clears the dirty flag, so callers fill and wire the fields
 * themselves.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class DialogListBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a fixed slot; slot 0 is kept for the root, which has no id entry.
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.recycle, 3);
        sViewsWithIds.put(R.id.tv_extra_msg, 4);
    }
    // views
    public final android.widget.ImageView btnClose;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recycle;
    public final android.widget.TextView tvDialogTitle;
    public final android.widget.TextView tvExtraMsg;

    public DialogListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on the root drops the marker mapBindings used to find it.
        this.rootLayout.setTag(null);
        this.recycle = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tvDialogTitle = (android.widget.TextView) bindings[1];
        this.tvExtraMsg = (android.widget.TextView) bindings[4];
        setRootTag(root);
        markDirty();
    }
    /**
     * -1 is non-zero, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
