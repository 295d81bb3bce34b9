/*
 * Holds five social login image buttons (wechat, weibo, alipay, baidu, sina) under a LinearLayout
 * root, each located by resource id in the constructor. No variables are bound, so the binding
 * lifecycle reduces to a dirty flag. markAllDirty sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings tests it under the object's lock.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalreno.xgate.R;

public class SocialLoginBinding extends BaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slots: wechat 1, weibo 2, alipay 3, baidu 4, sina 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final ImageButton alipayButton;
    public final ImageButton baiduButton;
    public final ImageButton sinaButton;
    public final ImageButton wechatButton;
    public final ImageButton weiboButton;
    private final LinearLayout rootLayout;
    /**
     * -1 initially, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_social_wechat, 1);
        sViewsWithIds.put(R.id.btn_social_weibo, 2);
        sViewsWithIds.put(R.id.btn_social_alipay, 3);
        sViewsWithIds.put(R.id.btn_social_baidu, 4);
        sViewsWithIds.put(R.id.btn_social_sina, 5);
    }
    
    public SocialLoginBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots; R.id.btn_social_alipay was put at 3, so bindings[3] becomes alipayButton. A
        // layout without one of these ids leaves that field null.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.alipayButton = (ImageButton) bindings[3];
        this.baiduButton = (ImageButton) bindings[4];
        this.sinaButton = (ImageButton) bindings[5];
        this.wechatButton = (ImageButton) bindings[1];
        this.weiboButton = (ImageButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared after mapBindings has read the root's tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called after all buttons are assigned, so the rebind request follows complete setup.
        markAllDirty();
    }
    public void markAllDirty() {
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
            // Reading and resetting under one lock keeps a concurrent markAllDirty from being
            // dropped.
            mDirtyFlags = 0;
        }
    }
}
