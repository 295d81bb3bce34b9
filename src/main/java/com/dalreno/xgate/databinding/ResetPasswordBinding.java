package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.obleria.common.view.EmojiEditText;
import com.dalreno.xgate.R;

/**
 * The type Reset password binding.
 */
public class ResetPasswordBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot, with 0 reserved for the root. edit_psw at 3 is read back as editPassword,
     * and btn_go at 9 as btnGo.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_email, 1);
        sViewsWithIds.put(R.id.text_valinote, 2);
        sViewsWithIds.put(R.id.edit_psw, 3);
        sViewsWithIds.put(R.id.lay_phone, 4);
        sViewsWithIds.put(R.id.edit_phone, 5);
        sViewsWithIds.put(R.id.text_vali, 6);
        sViewsWithIds.put(R.id.edit_vali, 7);
        sViewsWithIds.put(R.id.btn_reset_password, 8);
        sViewsWithIds.put(R.id.btn_go, 9);
    }

    /**
     * The Btn go.
     */
    public final CircularProgressButton btnGo;
    /**
     * The Btn reset password.
     */
    public final CircularProgressButton btnResetPassword;
    /**
     * The Edit email.
     */
    public final EmojiEditText editEmail;
    /**
     * The Edit phone.
     */
    public final EmojiEditText editPhone;
    /**
     * The Edit password.
     */
    public final EmojiEditText editPassword;
    /**
     * The Edit vali.
     */
    public final EmojiEditText editVali;
    /**
     * The Lay phone.
     */
    public final LinearLayout layPhone;
    /**
     * The Text vali.
     */
    public final TextView textVali;
    /**
     * The Text valinote.
     */
    public final TextView textValinote;
    private final LinearLayout rootLayout;
    /**
     * -1 has every bit set, so the binding is dirty from the start.
     */
    private long mDirtyFlags = -1;

    /**
     * Instantiates a new Reset password binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ResetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 10 covers index 0 for the root and 1 to 9 from the map. It must stay above
        // the highest slot read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The casts throw ClassCastException if the layout puts a different widget in a slot. The
        // four edit fields must be EmojiEditText, and both buttons CircularProgressButton.
        this.btnGo = (CircularProgressButton) bindings[9];
        this.btnResetPassword = (CircularProgressButton) bindings[8];
        this.editEmail = (EmojiEditText) bindings[1];
        this.editPhone = (EmojiEditText) bindings[5];
        this.editPassword = (EmojiEditText) bindings[3];
        this.editVali = (EmojiEditText) bindings[7];
        this.layPhone = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's tag by setting it to null.
        this.rootLayout.setTag(null);
        this.textVali = (TextView) bindings[6];
        this.textValinote = (TextView) bindings[2];
        setRootTag(root);
        // Called only after all final fields hold their views.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block.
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
            // Read and reset happen under one lock, so no concurrent set of the flag slips between
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
