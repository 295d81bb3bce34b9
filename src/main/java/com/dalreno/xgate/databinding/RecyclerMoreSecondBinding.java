/*
 * Binds a layout made of a LinearLayout root, a more button (R.id.btn_more) and a RecyclerView
 * (R.id.recycle). One mapBindings pass in the constructor fills all three fields; then the root is
 * tagged with this binding and a rebind is requested. Afterwards the class tracks only a dirty
 * flag: markAllDirty raises it, executeBindings lowers it, and hasPendingBindings reads it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class RecyclerMoreSecondBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Two child ids are registered, using slots 1 and 2 behind the root's slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final TextView moreButton;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * Nonzero at construction, so pending work is reported before the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_more, 1);
        sViewsWithIds.put(R.id.recycle, 2);
    }
    
    public RecyclerMoreSecondBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots in all: root, btn_more and recycle.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.moreButton = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is removed once mapBindings has consumed it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(view);
        // Placed after every assignment so the requested rebind finds the fields populated.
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
            // The local copy and the reset share one lock, which keeps them consistent with
            // markAllDirty on another thread.
            mDirtyFlags = 0;
        }
    }
}
