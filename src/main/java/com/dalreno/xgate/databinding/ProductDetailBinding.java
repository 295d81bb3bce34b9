/*
 * Maps a panel with a header image, price and attribute texts, a list, a count control and two
 * button views into a ten-slot array when constructed, then keeps typed references to them. Slot 0
 * is the root frame, kept private, and the nine id entries fill slots 1 to 9. No model values are
 * bound, so the dirty flag only records that a rebind was asked for, and executeBindings just
 * clears it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class ProductDetailBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.text_price, 3);
        sViewsWithIds.put(R.id.text_attr, 4);
        sViewsWithIds.put(R.id.tv_attr, 5);
        sViewsWithIds.put(R.id.recycle, 6);
        sViewsWithIds.put(R.id.countview, 7);
        sViewsWithIds.put(R.id.btn_go, 8);
        // img_header is listed last, in slot 9, though its field is declared early; each cast goes
        // by slot, not by field order.
        sViewsWithIds.put(R.id.img_header, 9);
    }
    // views
    public final android.widget.ImageView btnClose;
    public final android.widget.TextView btnGo;
    /**
     * The count control is a project view type, cast straight from slot 7.
     */
    public final com.dalreno.xgate.ui.view.CountView countView;
    public final android.widget.ImageView imgHeader;
    public final android.widget.LinearLayout llTop;
    private final android.widget.FrameLayout rootView;
    public final android.support.v7.widget.RecyclerView recycle;
    public final android.widget.TextView textAttr;
    public final android.widget.TextView textPrice;
    public final android.widget.TextView tvAttr;

    public ProductDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten is the root plus nine id-mapped views; a smaller count would leave slot 9 out of
        // range for the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[2];
        this.btnGo = (android.widget.TextView) bindings[8];
        this.countView = (com.dalreno.xgate.ui.view.CountView) bindings[7];
        this.imgHeader = (android.widget.ImageView) bindings[9];
        this.llTop = (android.widget.LinearLayout) bindings[1];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.recycle = (android.support.v7.widget.RecyclerView) bindings[6];
        this.textAttr = (android.widget.TextView) bindings[4];
        this.textPrice = (android.widget.TextView) bindings[3];
        this.tvAttr = (android.widget.TextView) bindings[5];
        setRootTag(root);
        markDirty();
    }
    private long mDirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including -1 before markDirty runs, means pending.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
