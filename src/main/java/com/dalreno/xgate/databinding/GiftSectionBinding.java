package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dalreno.xgate.R;

/**
 * The type Gift section binding.
 */
public class GiftSectionBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids in slots 1 to 7. ll_gift_section sits at 6, after the scroll view at 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flexbox, 1);
        sViewsWithIds.put(R.id.tv_gift_group_title, 2);
        sViewsWithIds.put(R.id.tv_gift_group_price, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.hsv_gift_section, 5);
        sViewsWithIds.put(R.id.ll_gift_section, 6);
        sViewsWithIds.put(R.id.tv_extra_msg, 7);
    }

    /**
     * The Flexbox.
     */
    public final FlexboxLayout flexbox;
    /**
     * The Hsv gift section.
     */
    public final HorizontalScrollView hsvGiftSection;
    /**
     * The Ll gift section.
     */
    public final LinearLayout llGiftSection;
    /**
     * The Tv desc.
     */
    public final TextView tvDesc;
    /**
     * The Tv extra msg.
     */
    public final TextView tvExtraMsg;
    /**
     * The Tv gift group price.
     */
    public final TextView tvGiftGroupPrice;
    /**
     * The Tv gift group title.
     */
    public final TextView tvGiftGroupTitle;
    private final LinearLayout rootLayout;
    /**
     * Every bit is set, so bE answers true from construction on.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Gift section binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public GiftSectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Casts throw ClassCastException if a slot holds another widget type. flexbox must be a
        // FlexboxLayout, and hsv_gift_section a HorizontalScrollView.
        this.flexbox = (FlexboxLayout) bindings[1];
        this.hsvGiftSection = (HorizontalScrollView) bindings[5];
        this.llGiftSection = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag.
        this.rootLayout.setTag(null);
        this.tvDesc = (TextView) bindings[4];
        this.tvExtraMsg = (TextView) bindings[7];
        this.tvGiftGroupPrice = (TextView) bindings[3];
        this.tvGiftGroupTitle = (TextView) bindings[2];
        setRootTag(root);
        // Runs after all final fields are set.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Nonzero keeps bE true until bD clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share a lock. A set from another thread lands before or after
            // them, never between.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
