/*
 * Exposes seven views of a cart footer layout with a LinearLayout root (status text, a
 * RecyclerView, a plain View, count and price texts, a pay row and its button) as typed public
 * fields. The constructor fills the fields from the slot array produced by mapBindings, then calls
 * markDirty so a first binding pass is requested. hasPendingBindings reads the lock-guarded dirty
 * flag and executeBindings clears it; the views' contents are left to whatever code uses these
 * fields.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class CartFooterBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_status, 1);
        // recycle is cast to the support-library RecyclerView, so the layout must declare that
        // class or a subclass or the constructor's cast fails.
        sViewsWithIds.put(R.id.recycle, 2);
        sViewsWithIds.put(R.id.view_click, 3);
        sViewsWithIds.put(R.id.text_count, 4);
        sViewsWithIds.put(R.id.text_price, 5);
        sViewsWithIds.put(R.id.pay_LinearLayout, 6);
        sViewsWithIds.put(R.id.btn_pay, 7);
    }
    // views
    public final TextView btnPay;
    public final LinearLayout payLayout;
    public final RecyclerView recycle;
    public final TextView textCount;
    public final TextView textPrice;
    public final TextView textStatus;
    /**
     * Typed as plain View, so any view class in the layout can carry this id.
     */
    public final View viewClick;
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public CartFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields, as nothing here registers field
        // listeners.
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids registered above at 1 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnPay = (TextView) bindings[7];
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag below then records this binding on
        // the root view.
        this.mRoot.setTag(null);
        this.payLayout = (LinearLayout) bindings[6];
        this.recycle = (RecyclerView) bindings[2];
        this.textCount = (TextView) bindings[4];
        this.textPrice = (TextView) bindings[5];
        this.textStatus = (TextView) bindings[1];
        this.viewClick = (View) bindings[3];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
