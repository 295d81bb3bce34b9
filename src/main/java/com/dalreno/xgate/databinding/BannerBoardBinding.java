/*
 * Holds typed references to a banner board layout, each found once by resource id in the
 * constructor: a card holding a BannerView2 inside a relative container, and eight text buttons
 * (sale, new, brand hot, recommend, single, clear, selection, today). No data variables are bound,
 * so the dirty flag only records that a rebind was requested. markAllDirty sets it and requests
 * the rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obleria.common.view.BannerView2;
import com.dalreno.xgate.R;

public class BannerBoardBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Resource id to slot table; the eleven ids take slots 1 to 11, and slot 0 holds the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final BannerView2 banner;
    public final RelativeLayout bannerContainer;
    public final TextView brandHotButton;
    public final TextView clearButton;
    public final TextView newButton;
    public final TextView recommendButton;
    public final TextView saleButton;
    public final TextView selectionButton;
    public final TextView singleButton;
    public final TextView todayButton;
    public final CardView card;
    private final ConstraintLayout rootLayout;
    /**
     * Begins nonzero (-1), so the binding counts as pending until its first executeBindings pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.bannerContainer, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.btn_bannerboard_sale, 4);
        sViewsWithIds.put(R.id.btn_bannerboard_new, 5);
        sViewsWithIds.put(R.id.btn_bannerboard_brandhot, 6);
        sViewsWithIds.put(R.id.btn_bannerboard_recommed, 7);
        sViewsWithIds.put(R.id.btn_bannerboard_single, 8);
        sViewsWithIds.put(R.id.btn_bannerboard_clear, 9);
        sViewsWithIds.put(R.id.btn_bannerboard_selection, 10);
        sViewsWithIds.put(R.id.btn_bannerboard_today, 11);
    }
    
    public BannerBoardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Twelve slots: the root plus eleven ids. R.id.btn_bannerboard_today is slot 11, so
        // bindings[11] feeds todayButton; an id missing from the inflated layout leaves its slot
        // null.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.banner = (BannerView2) bindings[3];
        this.bannerContainer = (RelativeLayout) bindings[1];
        this.brandHotButton = (TextView) bindings[6];
        this.clearButton = (TextView) bindings[9];
        this.newButton = (TextView) bindings[5];
        this.recommendButton = (TextView) bindings[7];
        this.saleButton = (TextView) bindings[4];
        this.selectionButton = (TextView) bindings[10];
        this.singleButton = (TextView) bindings[8];
        this.todayButton = (TextView) bindings[11];
        this.card = (CardView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's layout tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(view);
        // Runs after all field assignments, so the rebind it requests sees a fully built object.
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
        // Any nonzero value counts, including the initial -1 and the 1 set by markAllDirty.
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
            // Swapping to zero under the lock keeps a concurrent markAllDirty from being lost
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
