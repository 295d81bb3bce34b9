package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalreno.xgate.R;

/**
 * The type Product tabs binding.
 */
public class ProductTabsBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 hold the radio group, its four buttons, then btn_right. Slot 0 is the root
     * toolbar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radiogroup_header, 1);
        sViewsWithIds.put(R.id.radio_product, 2);
        sViewsWithIds.put(R.id.radio_eva, 3);
        sViewsWithIds.put(R.id.radio_detail, 4);
        sViewsWithIds.put(R.id.radio_recommend, 5);
        sViewsWithIds.put(R.id.btn_right, 6);
    }

    /**
     * The Btn right.
     */
    public final ImageView btnRight;
    /**
     * The Radio detail.
     */
    public final RadioButton radioDetail;
    /**
     * The Radio eva.
     */
    public final RadioButton radioEva;
    /**
     * The Radio product.
     */
    public final RadioButton radioProduct;
    /**
     * The Radio recommend.
     */
    public final RadioButton radioRecommend;
    /**
     * The Radio group header.
     */
    public final RadioGroup radioGroupHeader;
    /**
     * The Toolbar.
     */
    public final Toolbar toolbar;
    /**
     * All 64 bits are set initially, so bE is true before the first bD.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Product tabs binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ProductTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots. Raising the highest mapped slot means raising this count too.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnRight = (ImageView) bindings[6];
        this.radioDetail = (RadioButton) bindings[4];
        this.radioEva = (RadioButton) bindings[3];
        this.radioProduct = (RadioButton) bindings[2];
        this.radioRecommend = (RadioButton) bindings[5];
        this.radioGroupHeader = (RadioGroup) bindings[1];
        // The root itself is the Toolbar, held in slot 0 with no id entry. A layout with another
        // root type fails this cast.
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Last in the constructor, after every final field is assigned.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // bE reads any nonzero value as dirty.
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
            // One lock covers snapshot and reset, so a flag set concurrently is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
