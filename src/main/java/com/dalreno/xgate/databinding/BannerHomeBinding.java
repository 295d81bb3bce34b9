/*
 * View binding for a home layout with a toolbar title, a SpringView, a BannerView, four
 * RadioButton tabs and a RecyclerView. The constructor maps each id in sViewsWithIds to a slot of
 * the array built by mapBindings and casts each slot into a public field. No layout variables are
 * bound, so executeBindings only consumes the dirty flag that invalidateAll sets and
 * hasPendingBindings reports.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obleria.common.view.BannerView;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class BannerHomeBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are array indexes. Slot 0 is left for the root layout, which the
        // constructor reads from bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.spring, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.temp1, 5);
        sViewsWithIds.put(R.id.temp2, 6);
        sViewsWithIds.put(R.id.temp3, 7);
        sViewsWithIds.put(R.id.temp4, 8);
        sViewsWithIds.put(R.id.recycle, 9);
    }
    // views
    public final BannerView bannerView;
    public final RecyclerView recycler;
    public final SpringView spring;
    public final RadioButton tabButton1;
    public final RadioButton tabButton2;
    public final RadioButton tabButton3;
    public final RadioButton tabButton4;
    public final TextView titleText;
    public final Toolbar toolbar;
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;


    public BannerHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every flag bit until invalidateAll below narrows it to the single bit this
        // binding uses.
        this.dirtyFlags = -1;
        // The array size is the highest slot plus one: the ids map to slots 1 through 9, so the
        // size is 10. Each cast below requires the view at that id to be of the field's type, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bannerView = (BannerView) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[9];
        this.spring = (SpringView) bindings[3];
        this.tabButton1 = (RadioButton) bindings[5];
        this.tabButton2 = (RadioButton) bindings[6];
        this.tabButton3 = (RadioButton) bindings[7];
        this.tabButton4 = (RadioButton) bindings[8];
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
