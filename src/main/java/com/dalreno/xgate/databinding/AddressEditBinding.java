/*
 * Gives typed, final references to the views of one layout: a Toolbar with a title TextView, four
 * EmojiEditText fields, three Spinners, a SwitchButton and a TextView, all under a
 * CoordinatorLayout root. The constructor fetches each view once through mapBindings and
 * sViewsWithIds, then marks the binding dirty. markDirty, hasPendingBindings and executeBindings
 * coordinate through mDirtyFlags while holding a lock on this object.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.obleria.common.view.EmojiEditText;
import com.kyleduo.switchbutton.SwitchButton;
import com.dalreno.xgate.R;

public class AddressEditBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings returns. Slot 0
     * belongs to the root, so the ids take slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.spinner_province, 5);
        sViewsWithIds.put(R.id.spinner_city, 6);
        sViewsWithIds.put(R.id.spinner_district, 7);
        sViewsWithIds.put(R.id.edit_address, 8);
        sViewsWithIds.put(R.id.edit_idcard, 9);
        sViewsWithIds.put(R.id.swich_default, 10);
        sViewsWithIds.put(R.id.btn_go, 11);
    }

    public final EmojiEditText addressEdit;
    public final Spinner citySpinner;
    public final SwitchButton defaultSwitch;
    public final Spinner districtSpinner;
    public final EmojiEditText idCardEdit;
    public final TextView goText;
    public final EmojiEditText nameEdit;
    public final EmojiEditText phoneEdit;
    private final CoordinatorLayout rootLayout;
    public final Spinner provinceSpinner;
    /**
     * Begins at -1, with all bits set, so hasPendingBindings returns true from construction
     * onward. markDirty writes 1 and executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;
    public final TextView titleText;
    public final Toolbar toolbar;

    public AddressEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 12 is the top slot, 11, plus one. Each cast below throws
        // ClassCastException if the layout gives that id a different view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.goText = (TextView) bindings[11];
        this.addressEdit = (EmojiEditText) bindings[8];
        this.idCardEdit = (EmojiEditText) bindings[9];
        this.nameEdit = (EmojiEditText) bindings[3];
        this.phoneEdit = (EmojiEditText) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.citySpinner = (Spinner) bindings[6];
        this.districtSpinner = (Spinner) bindings[7];
        this.provinceSpinner = (Spinner) bindings[5];
        this.defaultSwitch = (SwitchButton) bindings[10];
        this.titleText = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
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
}
