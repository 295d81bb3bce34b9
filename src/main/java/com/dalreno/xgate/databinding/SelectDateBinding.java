/*
 * Exposes a select-date text view inside a LinearLayout root, found by R.id.text_select_date.
 * Construction maps both views, clears the root's layout tag, attaches the binding to the root
 * view and marks it dirty. A dirty flag guarded by the object's lock is the only state;
 * executeBindings just clears it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class SelectDateBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Registers text_select_date at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    private final LinearLayout rootLayout;
    public final TextView selectDateText;
    /**
     * -1 means dirty from the start.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.text_select_date, 1);
    }
    
    public SelectDateBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the date text at 1; a non-TextView under that id makes the
        // cast fail.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared only after mapBindings has used the tag.
        this.rootLayout.setTag(null);
        this.selectDateText = (TextView) bindings[1];
        setRootTag(view);
        // Last step, so the requested rebind sees both fields.
        markAllDirty();
    }
    public void markAllDirty() {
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
            // Consumes the flag atomically with respect to markAllDirty.
            mDirtyFlags = 0;
        }
    }
}
