/*
 * Gives typed access to a title text and a tag text inside a LinearLayout root, found by
 * R.id.text_title and R.id.text_tag. The constructor maps the views, clears the root's layout tag,
 * associates the binding with the root and requests a rebind. With nothing bound to data, the only
 * state is a lock-guarded dirty flag.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class TitleTagItemBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * text_title is slot 1 and text_tag is slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final TextView tagText;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    /**
     * Starts nonzero so hasPendingBindings reports work right after construction.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text_tag, 2);
    }
    
    public TitleTagItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots; bindings[2] becomes tagText and bindings[1] becomes titleText.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        setRootTag(view);
        // Kept after the assignments so the rebind sees every field.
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
            // Cleared under the lock together with the read.
            mDirtyFlags = 0;
        }
    }
}
