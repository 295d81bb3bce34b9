/*
 * Maps a form layout with four edit fields, two texts and six btn-prefixed views into a
 * thirteen-slot array at construction, exposing each through a typed field while the root frame
 * stays private. Slot 0 is the root, and the twelve id entries fill slots 1 to 12 in layout order.
 * No values are bound into the form; the single dirty flag only tracks whether a rebind is
 * pending.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class RegisterBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_account, 1);
        sViewsWithIds.put(R.id.text_vali, 2);
        sViewsWithIds.put(R.id.edit_vali, 3);
        sViewsWithIds.put(R.id.edit_psw, 4);
        sViewsWithIds.put(R.id.edit_psw_re, 5);
        sViewsWithIds.put(R.id.text_valinote, 6);
        sViewsWithIds.put(R.id.btn_go, 7);
        sViewsWithIds.put(R.id.btn_tologin, 8);
        // Slots 9 to 11 hold three more button views, and btn_close comes last at slot 12 even
        // though its field is declared first.
        sViewsWithIds.put(R.id.btn_qq, 9);
        sViewsWithIds.put(R.id.btn_weixin, 10);
        sViewsWithIds.put(R.id.btn_weibo, 11);
        sViewsWithIds.put(R.id.btn_close, 12);
    }
    // views
    public final android.widget.ImageView btnClose;
    public final android.widget.TextView btnGo;
    public final android.widget.TextView btnQq;
    public final android.widget.TextView btnTologin;
    public final android.widget.TextView btnWeibo;
    public final android.widget.TextView btnWeixin;
    /**
     * The four edit fields share the EmojiEditText type, so the view in each slot must be of that
     * type or construction fails with a ClassCastException.
     */
    public final com.obleria.common.view.EmojiEditText editAccount;
    public final com.obleria.common.view.EmojiEditText editPsw;
    public final com.obleria.common.view.EmojiEditText editPswRe;
    public final com.obleria.common.view.EmojiEditText editVali;
    private final android.widget.FrameLayout rootView;
    public final android.widget.TextView textVali;
    public final android.widget.TextView textValinote;

    public RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen covers slot 0 plus the twelve ids; any index above 12 would be out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[12];
        this.btnGo = (android.widget.TextView) bindings[7];
        this.btnQq = (android.widget.TextView) bindings[9];
        this.btnTologin = (android.widget.TextView) bindings[8];
        this.btnWeibo = (android.widget.TextView) bindings[11];
        this.btnWeixin = (android.widget.TextView) bindings[10];
        this.editAccount = (com.obleria.common.view.EmojiEditText) bindings[1];
        this.editPsw = (com.obleria.common.view.EmojiEditText) bindings[4];
        this.editPswRe = (com.obleria.common.view.EmojiEditText) bindings[5];
        this.editVali = (com.obleria.common.view.EmojiEditText) bindings[3];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.textVali = (android.widget.TextView) bindings[2];
        this.textValinote = (android.widget.TextView) bindings[6];
        setRootTag(root);
        markDirty();
    }
    private long mDirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            // 0x1 replaces the initial -1; both values are non-zero and read as pending.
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
            // Clearing here is what lets hasPendingBindings turn false after a pass.
            mDirtyFlags = 0;
        }
    }
}
