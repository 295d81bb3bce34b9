/*
 * Holds the two TextViews of one FrameLayout-rooted layout, looked up once by mapBindings, and
 * keeps a pending-rebind flag under this object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class BrandTitleBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_brand_title, 1);
        sViewsWithIds.put(R.id.text_brand_title_en, 2);
    }

    private final FrameLayout rootFrame;
    public final TextView titleEnText;
    public final TextView titleText;
    /**
     * Starts at -1 so the binding reads as pending even before markDirty sets it to 1.
     */
    private long dirtyFlags = -1L;

    public BrandTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleEnText = (TextView) bindings[2];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local has the same name as the field, so below the field is reached only through
        // this.dirtyFlags. Without that prefix, the code would read and zero the local instead.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
