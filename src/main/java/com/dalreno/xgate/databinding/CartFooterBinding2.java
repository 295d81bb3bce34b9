package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * The type Cart footer binding 2.
 */
public class CartFooterBinding2 extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot number. The slots must agree with the reads in the constructor: btn_del is 9
     * and is read back as btnDelete.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_shopbag_checkall, 1);
        sViewsWithIds.put(R.id.lay_unedit, 2);
        sViewsWithIds.put(R.id.text_shopbag_priceall, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.btn_go, 5);
        sViewsWithIds.put(R.id.lay_edit, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
        sViewsWithIds.put(R.id.btn_favo, 8);
        sViewsWithIds.put(R.id.btn_del, 9);
    }

    /**
     * The Btn delete.
     */
    public final TextView btnDelete;
    /**
     * The Btn favorite.
     */
    public final TextView btnFavorite;
    /**
     * The Btn go.
     */
    public final TextView btnGo;
    /**
     * The Btn share.
     */
    public final TextView btnShare;
    /**
     * The Lay edit.
     */
    public final LinearLayout layEdit;
    /**
     * The Lay unedit.
     */
    public final LinearLayout layUnedit;
    /**
     * The Progress.
     */
    public final ProgressBar progress;
    /**
     * The Text shopbag check all.
     */
    public final TextView textShopbagCheckAll;
    /**
     * The Text shopbag price all.
     */
    public final TextView textShopbagPriceAll;
    /**
     * Private, unlike the other views, so callers get no field for the root.
     */
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so the binding reads as dirty even before markAllDirty.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Cart footer binding 2.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public CartFooterBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root plus the nine mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException when the view in that slot has another type. The
        // layout's widgets must stay the TextView, LinearLayout and ProgressBar types declared
        // above.
        this.btnDelete = (TextView) bindings[9];
        this.btnFavorite = (TextView) bindings[8];
        this.btnGo = (TextView) bindings[5];
        this.btnShare = (TextView) bindings[7];
        this.layEdit = (LinearLayout) bindings[6];
        this.layUnedit = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress = (ProgressBar) bindings[4];
        this.textShopbagCheckAll = (TextView) bindings[1];
        this.textShopbagPriceAll = (TextView) bindings[3];
        setRootTag(root);
        // Last step, after every final field is set.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value keeps bE true until bD resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // One lock covers the read and the zeroing, so a markAllDirty from another thread is
            // not lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
