/*
 * Exposes five children of one LinearLayout-rooted layout as final fields: four TextViews and one
 * ImageView. The constructor resolves them once with mapBindings through sViewsWithIds. A dirty
 * flag guarded by this object's lock tracks whether a rebind is pending.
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

public class AddressItemBinding extends BaseBinding {
    public final TextView defaultCheck;
    /**
     * Typed as an ImageView; it is the view in slot 3, img_item_address_edit.
     */
    public final ImageView editText;
    public final TextView addressText;
    public final TextView nameText;
    public final TextView deleteText;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 5 in the mapBindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_name, 1);
        sViewsWithIds.put(R.id.text_address, 2);
        sViewsWithIds.put(R.id.img_item_address_edit, 3);
        sViewsWithIds.put(R.id.check_item_address_default, 4);
        sViewsWithIds.put(R.id.text_item_address_del, 5);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids. If the layout changes a view's type, the
        // matching cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.defaultCheck = (TextView) bindings[4];
        this.editText = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.deleteText = (TextView) bindings[5];
        this.nameText = (TextView) bindings[1];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so the lock guards only the flag write.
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
