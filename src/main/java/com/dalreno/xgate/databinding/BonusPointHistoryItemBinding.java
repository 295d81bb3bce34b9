/*
 * Binds the views of the item_bonus_point_history layout into final fields and adds static inflate
 * helpers that build that layout and return this binding. The constructor resolves ten slots with
 * mapBindings, clears the tags on the views it found without an id, and marks the binding dirty.
 * The dirty flag is shared by markDirty, hasPendingBindings and executeBindings under this
 * object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class BonusPointHistoryItemBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry here, so the FrameLayout in that slot is located by its layout tag
        // rather than by id. Mapped ids therefore start at slot 2.
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.txtMonth, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.txtDate, 5);
        sViewsWithIds.put(R.id.txtInfo, 6);
        sViewsWithIds.put(R.id.txtPoint, 7);
        sViewsWithIds.put(R.id.imgBerry, 8);
        sViewsWithIds.put(R.id.txtExpiry, 9);
    }

    public final LinearLayout containerLayout;
    public final ImageView berryImage;
    public final FrameLayout frame;
    public final TextView dateText;
    public final View divider;
    public final TextView expiryText;
    public final TextView infoText;
    public final TextView monthText;
    public final TextView pointText;
    private final FrameLayout rootFrame;
    private long mDirtyFlags = -1L;

    public BonusPointHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 through 9; txtExpiry at slot 9 is the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.containerLayout = (LinearLayout) bindings[4];
        this.divider = (View) bindings[2];
        this.berryImage = (ImageView) bindings[8];
        this.frame = (FrameLayout) bindings[1];
        // Clears the tag that let mapBindings find this view by its slot number.
        this.frame.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.expiryText = (TextView) bindings[9];
        this.infoText = (TextView) bindings[6];
        this.monthText = (TextView) bindings[3];
        this.pointText = (TextView) bindings[7];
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

    public static BonusPointHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and otherwise behaves like the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BonusPointHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_bonus_point_history and returns its binding. The cast
        // assumes that layout is bound by this class. When attachToRoot is true, the inflated view
        // is added to root.
        return (BonusPointHistoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_bonus_point_history, root, attachToRoot, bindingComponent);
    }
}
