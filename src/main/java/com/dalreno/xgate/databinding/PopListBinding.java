/*
 * Maps a layout rooted at the springView container, holding an image, a text and a list, into a
 * four-slot array at construction. The root gets slot 0 with no id entry, and the three children
 * get slots 1 to 3 by id. One dirty flag under the instance lock records a requested rebind;
 * executeBindings clears it and binds no values.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class PopListBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_pop, 1);
        sViewsWithIds.put(R.id.text_pop, 2);
        sViewsWithIds.put(R.id.recycle, 3);
    }
    // views
    public final android.widget.ImageView imgPop;
    public final android.support.v7.widget.RecyclerView recycle;
    public final com.liaoinstan.springview.widget.SpringView springView;
    public final android.widget.TextView textPop;

    public PopListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgPop = (android.widget.ImageView) bindings[1];
        this.recycle = (android.support.v7.widget.RecyclerView) bindings[3];
        this.springView = (com.liaoinstan.springview.widget.SpringView) bindings[0];
        this.springView.setTag(null);
        this.textPop = (android.widget.TextView) bindings[2];
        setRootTag(root);
        markDirty();
    }
    /**
     * -1 reads as pending until markDirty, called at the end of the constructor, sets it to 0x1.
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
        // The local copy is taken and the field zeroed in one locked step, so a concurrent
        // markDirty lands either before the reset or after it, and in the latter case it leaves
        // the flag set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
