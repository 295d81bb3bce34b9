/*
 * Binds an address-editing screen's view tree to typed fields, all located by resource id in one
 * mapBindings pass in the constructor: name, phone, hotel name and hotel address editors,
 * province, city and district spinners, a toolbar with its title text, and a go button. No data
 * variables are bound, so the only state is a dirty flag. markAllDirty sets the flag and requests
 * a rebind, executeBindings consumes it, and hasPendingBindings reads it under the object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.obleria.common.view.EmojiEditText;
import com.dalreno.xgate.R;

public class AddressEditBinding2 extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns; slot 0 is the
     * root, so the ten ids use slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final TextView goButton;
    public final EmojiEditText hotelAddressEdit;
    public final EmojiEditText hotelNameEdit;
    public final EmojiEditText nameEdit;
    public final EmojiEditText phoneEdit;
    private final CoordinatorLayout rootLayout;
    public final Spinner citySpinner;
    public final Spinner districtSpinner;
    public final Spinner provinceSpinner;
    public final TextView toolbarTitleText;
    public final Toolbar toolbar;
    /**
     * Starts at -1 (all bits set), so work is pending from construction; markAllDirty overwrites
     * it with 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.spinner_province, 5);
        sViewsWithIds.put(R.id.spinner_city, 6);
        sViewsWithIds.put(R.id.spinner_district, 7);
        sViewsWithIds.put(R.id.edit_hotel_name, 8);
        sViewsWithIds.put(R.id.edit_hotel_address, 9);
        sViewsWithIds.put(R.id.btn_go, 10);
    }
    
    public AddressEditBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eleven slots: the root at index 0 plus the ten ids registered above. For example,
        // R.id.btn_go was put at 10, so bindings[10] becomes goButton; a different widget type
        // under that id makes the cast throw.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.goButton = (TextView) bindings[10];
        this.hotelAddressEdit = (EmojiEditText) bindings[9];
        this.hotelNameEdit = (EmojiEditText) bindings[8];
        this.nameEdit = (EmojiEditText) bindings[3];
        this.phoneEdit = (EmojiEditText) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared only after mapBindings has used the view tags to locate bound
        // views.
        this.rootLayout.setTag(null);
        this.citySpinner = (Spinner) bindings[6];
        this.districtSpinner = (Spinner) bindings[7];
        this.provinceSpinner = (Spinner) bindings[5];
        this.toolbarTitleText = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(view);
        // Kept last so the flag is set and a rebind requested only once every field is assigned.
        markAllDirty();
    }
    public void markAllDirty() {
        // The flag is written under this object's lock; requestRebind runs outside it.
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
            // Reading and zeroing happen in one locked step, so a concurrent markAllDirty is
            // either consumed here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
