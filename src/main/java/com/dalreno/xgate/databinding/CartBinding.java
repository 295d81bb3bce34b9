/*
 * View binding for a cart layout: a toolbar with a title, a LoadingLayout, a SpringView around a
 * RecyclerView, and a cart ImageView inside a RelativeLayout with a count TextView. The
 * constructor builds the view array with mapBindings, casts each slot into a field and calls
 * invalidateAll. With no layout variables, executeBindings only takes and clears dirtyFlags, which
 * hasPendingBindings reads.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class CartBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.loadingview, 3);
        sViewsWithIds.put(R.id.spring, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.rl_shop_cart, 6);
        sViewsWithIds.put(R.id.v_shop_cart, 7);
        sViewsWithIds.put(R.id.text_dot_count, 8);
    }
    // views
    public final ImageView cartIcon;
    public final RelativeLayout cartLayout;
    public final TextView dotCountText;
    public final LoadingLayout loadingLayout;
    public final RecyclerView recycler;
    public final SpringView spring;
    public final TextView titleText;
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    public CartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Eight ids use slots 1 to 8 and the root takes slot 0, giving a size of 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cartIcon = (ImageView) bindings[7];
        this.cartLayout = (RelativeLayout) bindings[6];
        this.dotCountText = (TextView) bindings[8];
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so it
        // can be found again from that view.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.spring = (SpringView) bindings[4];
        this.titleText = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one synchronized block means a flag set by invalidateAll on
        // another thread is either consumed here or stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
