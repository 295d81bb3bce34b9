/*
 * Exposes the buttons, text views and nested containers of one layout whose root is a ScrollView,
 * all fetched once in the constructor by mapBindings. The field named rootLayout is not the root:
 * it is the LinearLayout in slot 5, while the real root in slot 0 is rootScroll. A lock-guarded
 * dirty flag tracks pending rebinds.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class EarnPointsLandingBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids are mapped to slots 1 to 10; slot 0 is left for the ScrollView root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtEarnPointWebLanding, 1);
        sViewsWithIds.put(R.id.txtEarnDescWebLanding, 2);
        sViewsWithIds.put(R.id.txtFAQWebLanding, 3);
        sViewsWithIds.put(R.id.ll_account_container, 4);
        sViewsWithIds.put(R.id.ll_root, 5);
        sViewsWithIds.put(R.id.ll_signin, 6);
        sViewsWithIds.put(R.id.signin_button, 7);
        sViewsWithIds.put(R.id.btn_register, 8);
        sViewsWithIds.put(R.id.ll_shop, 9);
        sViewsWithIds.put(R.id.btn_shop, 10);
    }

    public final LinearLayout accountContainer;
    public final Button registerButton;
    public final LinearLayout rootLayout;
    public final ScrollView rootScroll;
    public final Button shopButton;
    public final LinearLayout shopLayout;
    public final LinearLayout signinLayout;
    public final Button signinButton;
    public final TextView earnDescText;
    public final TextView earnPointText;
    public final TextView faqText;
    private long mDirtyFlags = -1L;

    public EarnPointsLandingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus ten mapped views; btn_shop at slot 10 is the top index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.registerButton = (Button) bindings[8];
        this.shopButton = (Button) bindings[10];
        this.accountContainer = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[5];
        this.shopLayout = (LinearLayout) bindings[9];
        this.signinLayout = (LinearLayout) bindings[6];
        this.rootScroll = (ScrollView) bindings[0];
        // Only slot 0 has its tag cleared, because every other slot is filled from the id map.
        this.rootScroll.setTag(null);
        this.signinButton = (Button) bindings[7];
        this.earnDescText = (TextView) bindings[2];
        this.earnPointText = (TextView) bindings[1];
        this.faqText = (TextView) bindings[3];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        // Locks on this instance, as hasPendingBindings and executeBindings also do.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen together under the lock. A concurrent markDirty call
            // is therefore either captured here or leaves the flag at 1 for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
