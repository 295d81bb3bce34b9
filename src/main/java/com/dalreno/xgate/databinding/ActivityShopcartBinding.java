/*
 * Resolves the views of a layout into typed fields and drives two included bindings,
 * bottomBarBinding and recommendBinding, through the same dirty-and-rebind cycle as itself. The
 * static tables place each include and each id-only view in a slot of the bindings array. The
 * constructor casts the 15 slots into fields and calls markDirty last. markDirty,
 * hasPendingBindings and executeBindings each act on mDirtyFlags under the object's lock and then
 * on both includes, in each case recommendBinding before bottomBarBinding.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class ActivityShopcartBinding extends BaseBinding {

    /**
     * Two includes: lay_shopcart_bottombar inside the view in slot 1 fills slot 4, and
     * lay_recommend inside the view in slot 2 fills slot 3. Slot 0 is the root, and the ids below
     * take slots 5 to 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"lay_shopcart_bottombar"}, new int[]{4}, new int[]{R.layout.lay_shopcart_bottombar});
        sIncludes.setIncludes(2, new String[]{"lay_recommend"}, new int[]{3}, new int[]{R.layout.lay_recommend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.text_toolbar_title, 6);
        sViewsWithIds.put(R.id.btn_right, 7);
        sViewsWithIds.put(R.id.spring, 8);
        sViewsWithIds.put(R.id.txtBonusPoint, 9);
        sViewsWithIds.put(R.id.loadingLayout, 10);
        sViewsWithIds.put(R.id.recycle, 11);
        sViewsWithIds.put(R.id.lay_bottomsheet, 12);
        sViewsWithIds.put(R.id.text_bottomsheep, 13);
        sViewsWithIds.put(R.id.text_bottomsheep_detail, 14);
    }

    /**
     * Nonzero means pending work; markDirty sets it to 0x4.
     */
    private long mDirtyFlags = -1;
    public final TextView btnRight;
    public final CartFooterBinding2 bottomBarBinding;
    public final RecyclerListBinding recommendBinding;
    public final LinearLayout layBottomSheet;
    public final LoadingLayout loadingLayout;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    private final LinearLayout footerLayout;
    public final RecyclerView recycler;
    public final SpringView springView;
    public final TextView textBottomSheep;
    public final TextView textBottomSheepDetail;
    public final TextView toolbarTitle;
    public final Toolbar toolbar;
    public final TextView txtBonusPoint;

    public ActivityShopcartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 2 is handed to BaseBinding; the markDirty bit 0x4 is 1 shifted left by 2.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnRight = ((android.widget.TextView) bindings[7]);
        this.bottomBarBinding = ((com.dalreno.xgate.databinding.CartFooterBinding2) bindings[4]);
        // Each include is registered as a contained binding right after its cast, so its rebind
        // requests go through this binding.
        setContainedBinding(this.bottomBarBinding);
        this.recommendBinding = ((com.dalreno.xgate.databinding.RecyclerListBinding) bindings[3]);
        setContainedBinding(this.recommendBinding);
        this.layBottomSheet = ((android.widget.LinearLayout) bindings[12]);
        this.loadingLayout = ((com.obleria.common.view.LoadingLayout) bindings[10]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((android.widget.LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        // footerLayout is the slot 2 view that holds the recommend include. Like the other tagged
        // layouts, its binding tag is cleared once it is resolved.
        this.footerLayout = ((android.widget.LinearLayout) bindings[2]);
        this.footerLayout.setTag(null);
        this.recycler = ((android.support.v7.widget.RecyclerView) bindings[11]);
        this.springView = ((com.liaoinstan.springview.widget.SpringView) bindings[8]);
        this.textBottomSheep = ((android.widget.TextView) bindings[13]);
        this.textBottomSheepDetail = ((android.widget.TextView) bindings[14]);
        this.toolbarTitle = ((android.widget.TextView) bindings[6]);
        this.toolbar = ((android.support.v7.widget.Toolbar) bindings[5]);
        this.txtBonusPoint = ((android.widget.TextView) bindings[9]);
        setRootTag(root);
        // Runs after both include fields are assigned, since markDirty calls into each of them.
        markDirty();
    }

    /**
     * Sets this binding's bit, marks both includes fully dirty, then schedules a rebind.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        recommendBinding.markAllDirty();
        bottomBarBinding.markAllDirty();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recommendBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBarBinding.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(recommendBinding);
        executeBindingsOn(bottomBarBinding);
    }

}
