/*
 * Resolves a ScrollView layout, with a content column, a nested layout, two text views and two
 * buttons, into typed fields; there are no includes. The constructor reads the seven slots that
 * mapBindings fills, clears the tags of the two tagged layouts and calls markDirty. mDirtyFlags,
 * guarded by the object's lock, is the only state the three rebind methods share.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class FragmentLoyaltyBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the scroll root and slot 1 the tagged content column, so the id-only views start
     * at slot 2 and end at slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutLoyalty, 2);
        sViewsWithIds.put(R.id.txtDiscountPercentage, 3);
        sViewsWithIds.put(R.id.txtEarnPoint, 4);
        sViewsWithIds.put(R.id.btnUpgrade, 5);
        sViewsWithIds.put(R.id.btnFindMore, 6);
    }

    /**
     * Nonzero means pending; markDirty sets it to 0x1.
     */
    private long mDirtyFlags = -1;
    public final Button btnFindMore;
    public final Button btnUpgrade;
    public final LinearLayout layoutLoyalty;
    private final LinearLayout contentLayout;
    private final ScrollView rootScroll;
    public final TextView txtDiscountPercentage;
    public final TextView txtEarnPoint;

    public FragmentLoyaltyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnFindMore = ((android.widget.Button) bindings[6]);
        this.btnUpgrade = ((android.widget.Button) bindings[5]);
        this.layoutLoyalty = ((android.widget.LinearLayout) bindings[2]);
        this.rootScroll = ((android.widget.ScrollView) bindings[0]);
        // Both the root and the content column carry binding tags, and both are cleared here.
        this.rootScroll.setTag(null);
        this.contentLayout = ((android.widget.LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.txtDiscountPercentage = ((android.widget.TextView) bindings[3]);
        this.txtEarnPoint = ((android.widget.TextView) bindings[4]);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
