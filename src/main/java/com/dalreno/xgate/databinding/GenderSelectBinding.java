/*
 * Maps a layout with two gender text choices into a three-slot array at construction and exposes
 * the two text views, while the root layout stays private. It carries one dirty bit that records a
 * requested rebind, and executeBindings clears that bit without touching the views.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class GenderSelectBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // text_gender_m goes to slot 1 and text_gender_fm to slot 2; the field order below
        // differs, but each cast reads the matching slot.
        sViewsWithIds.put(R.id.text_gender_m, 1);
        sViewsWithIds.put(R.id.text_gender_fm, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView textGenderFm;
    public final android.widget.TextView textGenderM;

    public GenderSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textGenderFm = (android.widget.TextView) bindings[2];
        this.textGenderM = (android.widget.TextView) bindings[1];
        setRootTag(root);
        markDirty();
    }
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
            // Any bit still set, including the initial -1, reports pending.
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
