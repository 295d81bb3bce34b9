/*
 * Resolves a layout holding a title text, two image buttons, a progress bar and a WebView into
 * typed fields. There are no includes, so the rebind cycle touches only mDirtyFlags. The
 * constructor fills the fields from the six slots that mapBindings returns and calls markDirty.
 * markDirty sets the flag and schedules a rebind, which executeBindings answers by clearing the
 * flag.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class ActivityWebviewBinding extends BaseBinding {

    /**
     * Null because the layout has no includes. Slot 0 is the root, and the ids below fill slots 1
     * to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_toolbar_title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_refresh, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }

    /**
     * Nonzero means pending; markDirty writes 0x1, which is 1 shifted left by the zero handed to
     * the superclass.
     */
    private long mDirtyFlags = -1;
    public final ImageView btnBack;
    public final ImageView btnRefresh;
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView toolbarTitle;
    public final WebView webview;

    public ActivityWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnBack = ((android.widget.ImageView) bindings[2]);
        this.btnRefresh = ((android.widget.ImageView) bindings[3]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.progressBar = ((android.widget.ProgressBar) bindings[4]);
        this.toolbarTitle = ((android.widget.TextView) bindings[1]);
        this.webview = ((android.webkit.WebView) bindings[5]);
        setRootTag(root);
        markDirty();
    }

    /**
     * With no includes, only the flag is set before the rebind is requested.
     */
    public void markDirty() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
