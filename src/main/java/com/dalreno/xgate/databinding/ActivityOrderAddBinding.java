/*
 * Resolves the views of one inflated layout into typed fields and keeps the binding of one
 * include, priceDetail, in step with this binding's rebind cycle. The constructor casts the slots
 * that mapBindings fills into fields and ends with markDirty. markDirty, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock, and each of them forwards to
 * priceDetail.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ActivityOrderAddBinding extends BaseBinding {

    /**
     * Eight slots: 0 is the root, 1 is the content layout, and 2 is the lay_orderadd_pricedetail
     * include found inside slot 1. Slots 3 to 7 are the views listed by id below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"lay_orderadd_pricedetail"}, new int[]{2}, new int[]{R.layout.lay_orderadd_pricedetail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_deliver_date, 3);
        sViewsWithIds.put(R.id.text_deliver_date, 4);
        sViewsWithIds.put(R.id.ll_gift_section, 5);
        sViewsWithIds.put(R.id.ll_warm_reminder, 6);
        sViewsWithIds.put(R.id.tv_warm_reminder, 7);
    }

    /**
     * Nonzero means a rebind is pending; the constructor's markDirty sets it to 0x2.
     */
    private long mDirtyFlags = -1;
    public final ConstraintLayout clDeliverDate;
    public final RecyclerListBinding priceDetail;
    public final LinearLayout llGiftSection;
    public final LinearLayout llWarmReminder;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    public final TextView textDeliverDate;
    public final TextView tvWarmReminder;

    public ActivityOrderAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.clDeliverDate = ((android.support.constraint.ConstraintLayout) bindings[3]);
        this.priceDetail = ((com.dalreno.xgate.databinding.RecyclerListBinding) bindings[2]);
        // Makes this binding the include's container, so rebind requests from priceDetail pass
        // through here.
        setContainedBinding(this.priceDetail);
        this.llGiftSection = ((android.widget.LinearLayout) bindings[5]);
        this.llWarmReminder = ((android.widget.LinearLayout) bindings[6]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((android.widget.LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.textDeliverDate = ((android.widget.TextView) bindings[4]);
        this.tvWarmReminder = ((android.widget.TextView) bindings[7]);
        setRootTag(root);
        // Must follow the field assignments, since markDirty calls into priceDetail.
        markDirty();
    }

    /**
     * Sets this binding's dirty bit, marks the whole include dirty and schedules a rebind.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        priceDetail.markAllDirty();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceDetail.hasPendingBindings()) {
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
        executeBindingsOn(priceDetail);
    }

}
