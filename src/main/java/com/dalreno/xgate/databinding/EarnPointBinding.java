/*
 * Gives typed access to the views of a scrolling layout with two button groups, looked up once in
 * the constructor through a six-slot mapBindings array. The root ScrollView takes slot 0 and the
 * five id entries take slots 1 to 5. Dirty state is a single flag under the instance lock that
 * markDirty sets and executeBindings clears, with nothing bound in between.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class EarnPointBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtEarnPointEDMLanding, 1);
        sViewsWithIds.put(R.id.ll_register, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.ll_shop, 4);
        sViewsWithIds.put(R.id.btn_shop, 5);
    }
    // views
    public final android.widget.Button btnShop;
    public final android.widget.Button button;
    public final android.widget.LinearLayout llRegister;
    public final android.widget.LinearLayout llShop;
    public final android.widget.ScrollView rootView;
    /**
     * Filled from the view with id txtEarnPointEDMLanding, which sits in slot 1.
     */
    public final android.widget.TextView textEarnPointEdm;

    public EarnPointBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnShop = (android.widget.Button) bindings[5];
        this.button = (android.widget.Button) bindings[3];
        this.llRegister = (android.widget.LinearLayout) bindings[2];
        this.llShop = (android.widget.LinearLayout) bindings[4];
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        this.textEarnPointEdm = (android.widget.TextView) bindings[1];
        setRootTag(root);
        markDirty();
    }
    private long mDirtyFlags = -1L;

    /**
     * Sets the one flag bit and asks for a rebind; the constructor calls it too, so a fresh
     * binding starts pending.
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
            // Zeroing under the lock makes hasPendingBindings return false until markDirty runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
