/*
 * Binds a shopping-bag item row whose root is a SlidingMenu containing a LinearLayout, which holds
 * an included lay_shopbag_item_content layout and favorite and delete buttons. The included layout
 * gets its own ShopbagItemBinding2, registered as contained, so marking dirty, checking for
 * pending work and executing bindings all pass through to it. The child field must be assigned
 * before markAllDirty runs, because that call forwards to it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.common.view.SlidingMenu;
import com.dalreno.xgate.R;

public class ShopbagItemBinding extends BaseBinding {
    
    /**
     * Sized to the five binding slots this layout uses.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final TextView deleteButton;
    public final TextView favoriteButton;
    public final ShopbagItemBinding2 shopbagItemContent;
    private final LinearLayout rootLayout;
    public final SlidingMenu slidingMenu;
    private long mDirtyFlags = -1;

    static {
        // Puts the included layout inside the view at slot 1 (rootLayout) and stores its binding
        // in slot 2.
        sIncludes.setIncludes(1, new String[]{"lay_shopbag_item_content"}, new int[]{2}, new int[]{R.layout.lay_shopbag_item_content});
        // The two buttons take slots 3 and 4.
        sViewsWithIds.put(R.id.btn_item_shopbag_favo, 3);
        sViewsWithIds.put(R.id.btn_item_shopbag_del, 4);
    }
    
    public ShopbagItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // Five slots: 0 SlidingMenu, 1 LinearLayout, 2 included binding, 3 favorite, 4 delete.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.deleteButton = (TextView) bindings[4];
        this.favoriteButton = (TextView) bindings[3];
        this.shopbagItemContent = (ShopbagItemBinding2) bindings[2];
        // Registers this binding as the child's container.
        setContainedBinding(shopbagItemContent);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Slot 0, the actual root, is the SlidingMenu; rootLayout is the inner view at slot 1.
        this.slidingMenu = (SlidingMenu) bindings[0];
        this.slidingMenu.setTag(null);
        setRootTag(view);
        // Must follow the shopbagItemContent assignment, because markAllDirty calls into it.
        markAllDirty();
    }
    public void markAllDirty() {
        synchronized(this) {
            // Any nonzero value, 0x2 here, makes hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        // Propagates to the included binding so both are rebound together.
        shopbagItemContent.markAllDirty();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this row.
        if (shopbagItemContent.hasPendingBindings()) {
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
        // Runs the included binding's pass inside this one, after the own flag is cleared.
        executeBindingsOn(shopbagItemContent);
    }
}
