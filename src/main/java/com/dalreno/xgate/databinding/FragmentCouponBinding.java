/*
 * Resolves the fifteen views of a form layout, made up of edit fields, text buttons, a Button,
 * nested layouts and a progress bar, into typed public fields. There are no includes. The
 * constructor reads each slot that mapBindings fills, clears the root's binding tag and calls
 * markDirty. mDirtyFlags, shared by markDirty, hasPendingBindings and executeBindings under the
 * object's lock, is the only rebind state, and executeBindings only resets it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class FragmentCouponBinding extends BaseBinding {

    /**
     * Null because the layout has no includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and the fourteen id-only views take slots 1 to 14, giving the total of
     * 15 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_coupon, 1);
        sViewsWithIds.put(R.id.edit_coupon, 2);
        sViewsWithIds.put(R.id.ll_id_card, 3);
        sViewsWithIds.put(R.id.btn_idcard, 4);
        sViewsWithIds.put(R.id.edit_idcard, 5);
        sViewsWithIds.put(R.id.ll_bonus_container, 6);
        sViewsWithIds.put(R.id.progress_bonus, 7);
        sViewsWithIds.put(R.id.ll_bonus, 8);
        sViewsWithIds.put(R.id.txt_bonus, 9);
        sViewsWithIds.put(R.id.edit_bonus, 10);
        sViewsWithIds.put(R.id.btn_apply, 11);
        sViewsWithIds.put(R.id.ll_bonus_apply, 12);
        sViewsWithIds.put(R.id.txt_bonus_apply, 13);
        sViewsWithIds.put(R.id.btn_remove, 14);
    }

    /**
     * Nonzero means a rebind is pending. It starts at -1, and the constructor's markDirty sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1;
    public final TextView btnApply;
    public final TextView btnCoupon;
    public final TextView btnIdCard;
    public final Button btnRemove;
    public final EditText editBonus;
    public final EditText editCoupon;
    public final EditText editIdCard;
    public final LinearLayout llBonus;
    public final LinearLayout llBonusApply;
    public final LinearLayout llBonusContainer;
    public final LinearLayout llIdCard;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBonus;
    public final TextView txtBonus;
    public final TextView txtBonusApply;

    public FragmentCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds one view per slot: index 0 is the root, and 1 to 14 are as listed in
        // sViewsWithIds. Each cast below must match the layout's view type, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnApply = ((android.widget.TextView) bindings[11]);
        this.btnCoupon = ((android.widget.TextView) bindings[1]);
        this.btnIdCard = ((android.widget.TextView) bindings[4]);
        this.btnRemove = ((android.widget.Button) bindings[14]);
        this.editBonus = ((android.widget.EditText) bindings[10]);
        this.editCoupon = ((android.widget.EditText) bindings[2]);
        this.editIdCard = ((android.widget.EditText) bindings[5]);
        this.llBonus = ((android.widget.LinearLayout) bindings[8]);
        this.llBonusApply = ((android.widget.LinearLayout) bindings[12]);
        this.llBonusContainer = ((android.widget.LinearLayout) bindings[6]);
        this.llIdCard = ((android.widget.LinearLayout) bindings[3]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Only the root carries a binding tag to clear; every other view is found by id.
        this.rootLayout.setTag(null);
        this.progressBonus = ((android.widget.ProgressBar) bindings[7]);
        this.txtBonus = ((android.widget.TextView) bindings[9]);
        this.txtBonusApply = ((android.widget.TextView) bindings[13]);
        setRootTag(root);
        markDirty();
    }

    /**
     * Sets the flag inside the lock, then schedules a rebind outside it.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
