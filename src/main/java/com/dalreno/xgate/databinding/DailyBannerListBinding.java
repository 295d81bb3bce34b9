/*
 * Gives typed access to a daily banner block, each view found by id in the constructor: an image
 * banner, a more button, a countdown text and a RecyclerView inside a LinearLayout root. Nothing
 * is bound to data, so markAllDirty, hasPendingBindings and executeBindings only set, test and
 * clear one dirty flag under the object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class DailyBannerListBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slot table: btn_more 1, tvCountDown 2, recycle 3, banner_daily 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final ImageView imgBanner;
    public final TextView moreButton;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView countDownText;
    /**
     * -1 at start means a binding pass is pending as soon as the object exists.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_more, 1);
        sViewsWithIds.put(R.id.tvCountDown, 2);
        sViewsWithIds.put(R.id.recycle, 3);
        sViewsWithIds.put(R.id.banner_daily, 4);
    }
    
    public DailyBannerListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots; for example, R.id.banner_daily maps to 4, so bindings[4] is cast to
        // ImageView for imgBanner.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.imgBanner = (ImageView) bindings[4];
        this.moreButton = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, once mapBindings no longer needs it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.countDownText = (TextView) bindings[2];
        setRootTag(view);
        // Called last so the rebind it schedules follows complete field setup.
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
            mDirtyFlags = 0;
        }
    }
}
