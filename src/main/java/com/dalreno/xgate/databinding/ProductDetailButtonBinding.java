/*
 * Binds the same eleven ids, in the same slots, as ProductDetailBinding2, but the add-to-cart
 * control is cast to Button instead of ImageView. The constructor resolves all views once through
 * mapBindings, stores them in final fields and then requests a rebind. markDirty and
 * executeBindings set and clear a single flag under the instance lock, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.nex3z.flowlayout.FlowLayout;

public class ProductDetailButtonBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.ll_tag, 4);
        sViewsWithIds.put(R.id.text_price, 5);
        sViewsWithIds.put(R.id.text_tax, 6);
        sViewsWithIds.put(R.id.text_price_old, 7);
        sViewsWithIds.put(R.id.ll_hkdiscount, 8);
        sViewsWithIds.put(R.id.text_hkdiscount_text, 9);
        sViewsWithIds.put(R.id.text_hkdiscount_price, 10);
        sViewsWithIds.put(R.id.btn_add_shopcart, 11);
    }
    // views
    public final Button btnAddShopcart;
    public final ImageView imgHeader;
    public final LinearLayout llHkdiscount;
    /**
     * The tag container is a nex3z FlowLayout, so the layout must use that class for ll_tag.
     */
    public final FlowLayout llTag;
    public final TextView textHkdiscountPrice;
    public final TextView textHkdiscountText;
    public final TextView textIntro;
    public final TextView textName;
    public final TextView textPrice;
    public final TextView textPriceOld;
    public final TextView textTax;
    private final FrameLayout mRoot;

    /**
     * Every bit is set at construction, so a pending pass is reported until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve entries: index 0 is the FrameLayout root and 1 through 11 follow the order
        // registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // A Button cast here; a layout that uses an ImageView for this id works with
        // ProductDetailBinding2 but throws here.
        this.btnAddShopcart = (Button) bindings[11];
        this.imgHeader = (ImageView) bindings[1];
        this.llHkdiscount = (LinearLayout) bindings[8];
        this.llTag = (FlowLayout) bindings[4];
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textHkdiscountPrice = (TextView) bindings[10];
        this.textHkdiscountText = (TextView) bindings[9];
        this.textIntro = (TextView) bindings[3];
        this.textName = (TextView) bindings[2];
        this.textPrice = (TextView) bindings[5];
        this.textPriceOld = (TextView) bindings[7];
        this.textTax = (TextView) bindings[6];
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        // Holding the lock while writing keeps this store from interleaving with the
        // read-and-clear in executeBindings.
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
