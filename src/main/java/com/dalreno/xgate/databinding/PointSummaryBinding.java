/*
 * Collects the views of one layout, eight public and three private LinearLayouts, by resolving
 * slots 0 to 10 with mapBindings. Slots 1 and 2 have no id entry, so those two layouts are located
 * by tag, as the root is, and each has its tag cleared. Several field names differ from their view
 * ids, so the slot numbers are the reliable link between them.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class PointSummaryBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 3 because slots 1 and 2 belong to views with no id entry.
        sViewsWithIds.put(R.id.txtPointDesc, 3);
        sViewsWithIds.put(R.id.imgQuestion, 4);
        sViewsWithIds.put(R.id.txtCurrentPoint, 5);
        sViewsWithIds.put(R.id.txtPointEquivalent, 6);
        sViewsWithIds.put(R.id.layoutRecent, 7);
        sViewsWithIds.put(R.id.txtPointTitle, 8);
        sViewsWithIds.put(R.id.txtPointList, 9);
        sViewsWithIds.put(R.id.txtDateList, 10);
    }

    public final TextView textRemainingAmount;
    public final TextView textExpiryDates;
    private final LinearLayout detailLayout;
    public final ImageView btnFaq;
    public final LinearLayout layoutRecentRecords;
    private final LinearLayout rootLayout;
    public final TextView textCurrency;
    public final TextView textRemainingTotal;
    public final TextView textRecentPoints;
    public final TextView pointTitleText;
    private final LinearLayout summaryLayout;
    private long mDirtyFlags = -1L;

    public PointSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, 0 to 10, with txtDateList at the top.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnFaq = (ImageView) bindings[4];
        this.layoutRecentRecords = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[1];
        this.summaryLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[2];
        this.detailLayout.setTag(null);
        // Slot 5 is txtCurrentPoint, and slot 6, assigned below, is txtPointEquivalent.
        this.textRemainingAmount = (TextView) bindings[5];
        this.textExpiryDates = (TextView) bindings[10];
        // txtPointDesc, in slot 3, is held as textCurrency.
        this.textCurrency = (TextView) bindings[3];
        this.textRemainingTotal = (TextView) bindings[6];
        // Slot 9 is txtPointList; slot 10, textExpiryDates above, is txtDateList.
        this.textRecentPoints = (TextView) bindings[9];
        this.pointTitleText = (TextView) bindings[8];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Nonzero means pending, starting with the initial -1.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
