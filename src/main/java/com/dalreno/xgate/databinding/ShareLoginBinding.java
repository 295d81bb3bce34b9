package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * The type Share login binding.
 */
public class ShareLoginBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids in slots 1 to 4. Slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.btn_qq, 2);
        sViewsWithIds.put(R.id.btn_weixin, 3);
        sViewsWithIds.put(R.id.btn_weibo, 4);
    }

    /**
     * The Btn qq.
     */
    public final TextView btnQq;
    /**
     * The Btn weibo.
     */
    public final TextView btnWeibo;
    /**
     * The Btn weixin.
     */
    public final TextView btnWeixin;
    /**
     * The Progress.
     */
    public final ProgressBar progress;
    private final LinearLayout rootLayout;
    /**
     * All bits are set, so bE is true before the first bD.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Share login binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ShareLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 5: the root plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnQq = (TextView) bindings[2];
        this.btnWeibo = (TextView) bindings[4];
        this.btnWeixin = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // A ClassCastException follows if the progress slot holds anything but a ProgressBar.
        this.progress = (ProgressBar) bindings[1];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Nonzero marks the binding dirty. Only bD sets it back to zero.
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
            // Snapshot and reset happen under the same lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
