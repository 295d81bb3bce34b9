/*
 * Exposes the views of a product entry that can show an out-of-stock overlay: image, name, intro,
 * old price, price, tax, a discount row with text and price, and an out-of-stock frame with its
 * label, all under a FrameLayout root. The constructor maps the eleven ids into slots, casts them
 * into final fields and then calls markDirty. The three remaining methods only manage the
 * pending-rebind flag.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ProductOutOfStockBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.text_intro, 3);
        sViewsWithIds.put(R.id.text_price_old, 4);
        sViewsWithIds.put(R.id.text_price, 5);
        sViewsWithIds.put(R.id.text_tax, 6);
        sViewsWithIds.put(R.id.ll_hkdiscount, 7);
        sViewsWithIds.put(R.id.text_hkdiscount_text, 8);
        sViewsWithIds.put(R.id.text_hkdiscount_price, 9);
        sViewsWithIds.put(R.id.lay_out_of_stock, 10);
        sViewsWithIds.put(R.id.text_out_of_stock, 11);
    }
    // views
    public final ImageView imgHeader;
    /**
     * A FrameLayout found by id lay_out_of_stock; textOutOfStock is looked up separately at slot
     * 11.
     */
    public final FrameLayout layOutOfStock;
    public final LinearLayout llHkdiscount;
    public final TextView textHkdiscountPrice;
    public final TextView textHkdiscountText;
    public final TextView textIntro;
    public final TextView textName;
    public final TextView textOutOfStock;
    public final TextView textPrice;
    public final TextView textPriceOld;
    public final TextView textTax;
    private final FrameLayout mRoot;

    private long mDirtyFlags = -1L;

    public ProductOutOfStockBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: root plus eleven ids, matching the highest index 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imgHeader = (ImageView) bindings[1];
        this.layOutOfStock = (FrameLayout) bindings[10];
        this.llHkdiscount = (LinearLayout) bindings[7];
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textHkdiscountPrice = (TextView) bindings[9];
        this.textHkdiscountText = (TextView) bindings[8];
        this.textIntro = (TextView) bindings[3];
        this.textName = (TextView) bindings[2];
        this.textOutOfStock = (TextView) bindings[11];
        this.textPrice = (TextView) bindings[5];
        // The old price is slot 4 here but slot 7 in ProductCardBinding; each class follows its
        // own sViewsWithIds, so indexes cannot be copied between them.
        this.textPriceOld = (TextView) bindings[4];
        this.textTax = (TextView) bindings[6];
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
        // No variables are bound, so only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Taking the flag and zeroing it together makes hasPendingBindings false afterwards, until
        // markDirty runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
