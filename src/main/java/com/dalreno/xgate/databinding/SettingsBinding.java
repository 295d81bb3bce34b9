/*
 * Maps a layout of thirty-one views into a slot array filled once by mapBindings in the
 * constructor: a toolbar, a header block, a long run of option texts and a logout block. Slot 0 is
 * the private root, and the thirty id entries fill slots 1 to 30, each cast to its exact widget
 * type and kept in a public field. Nothing is bound into the views: markDirty raises a single flag
 * and requests a rebind, hasPendingBindings reports that flag, and executeBindings clears it, so
 * callers set texts and listeners themselves.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalreno.xgate.R;

public class SettingsBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar and its title take slots 1 and 2, the group container takes 3, and the
        // header block with its image and texts takes slots 4 to 9.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_toolbar_title, 2);
        sViewsWithIds.put(R.id.showingroup, 3);
        sViewsWithIds.put(R.id.lay_setting_header, 4);
        sViewsWithIds.put(R.id.img_me_header, 5);
        sViewsWithIds.put(R.id.text_name, 6);
        sViewsWithIds.put(R.id.text_sign, 7);
        sViewsWithIds.put(R.id.text_accID, 8);
        sViewsWithIds.put(R.id.text_distributor, 9);
        // The option texts from text_setting_safe through text_setting_version_name run in slots
        // 10 to 22.
        sViewsWithIds.put(R.id.text_setting_safe, 10);
        sViewsWithIds.put(R.id.text_setting_msgsetting, 11);
        sViewsWithIds.put(R.id.text_setting_language, 12);
        sViewsWithIds.put(R.id.text_setting_review, 13);
        sViewsWithIds.put(R.id.text_setting_chat, 14);
        sViewsWithIds.put(R.id.text_setting_suggest, 15);
        sViewsWithIds.put(R.id.text_setting_faq, 16);
        sViewsWithIds.put(R.id.text_setting_address, 17);
        sViewsWithIds.put(R.id.text_setting_email, 18);
        sViewsWithIds.put(R.id.text_setting_clear, 19);
        sViewsWithIds.put(R.id.text_setting_catchsize, 20);
        sViewsWithIds.put(R.id.text_setting_version, 21);
        sViewsWithIds.put(R.id.text_setting_version_name, 22);
        // The line views at slots 23 and 25 each come just before the texts at 24 and 26.
        sViewsWithIds.put(R.id.line_service, 23);
        sViewsWithIds.put(R.id.text_service, 24);
        sViewsWithIds.put(R.id.line_privacy, 25);
        sViewsWithIds.put(R.id.text_privacy, 26);
        sViewsWithIds.put(R.id.text_setting_about, 27);
        sViewsWithIds.put(R.id.text_test_adyen, 28);
        // The logout container is slot 29 and its text is slot 30, the highest index, which sets
        // the array size of 31.
        sViewsWithIds.put(R.id.lay_setting_logout, 29);
        sViewsWithIds.put(R.id.text_setting_logout, 30);
    }
    // views
    public final android.widget.ImageView imgMeHeader;
    public final android.widget.LinearLayout laySettingHeader;
    public final android.widget.LinearLayout laySettingLogout;
    /**
     * Typed as plain View, so any widget class placed at that id in the layout casts without
     * error.
     */
    public final android.view.View linePrivacy;
    public final android.view.View lineService;
    private final android.support.design.widget.CoordinatorLayout rootView;
    public final android.widget.LinearLayout showInGroup;
    /**
     * The field is named textAccId while its layout id is text_accID; slot 8 is what links them.
     */
    public final android.widget.TextView textAccId;
    public final android.widget.TextView textDistributor;
    public final android.widget.TextView textName;
    public final android.widget.TextView textPrivacy;
    public final android.widget.TextView textService;
    public final android.widget.TextView textSettingAbout;
    public final android.widget.TextView textSettingAddress;
    public final android.widget.TextView textSettingCatchsize;
    public final android.widget.TextView textSettingChat;
    public final android.widget.TextView textSettingClear;
    public final android.widget.TextView textSettingEmail;
    public final android.widget.TextView textSettingFaq;
    public final android.widget.TextView textSettingLanguage;
    public final android.widget.TextView textSettingLogout;
    public final android.widget.TextView textSettingMsgsetting;
    public final android.widget.TextView textSettingReview;
    public final android.widget.TextView textSettingSafe;
    public final android.widget.TextView textSettingSuggest;
    public final android.widget.TextView textSettingVersion;
    public final android.widget.TextView textSettingVersionName;
    public final android.widget.TextView textSign;
    public final android.widget.TextView textTestAdyen;
    public final android.widget.TextView textToolbarTitle;
    public final android.support.v7.widget.Toolbar toolbar;

    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 31 is one more than the highest mapped slot, 30; a smaller count would put the later
        // slot reads out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.imgMeHeader = (android.widget.ImageView) bindings[5];
        this.laySettingHeader = (android.widget.LinearLayout) bindings[4];
        this.laySettingLogout = (android.widget.LinearLayout) bindings[29];
        this.linePrivacy = (android.view.View) bindings[25];
        this.lineService = (android.view.View) bindings[23];
        // Slot 0 has no id entry; the root comes from the root argument itself.
        this.rootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.showInGroup = (android.widget.LinearLayout) bindings[3];
        this.textAccId = (android.widget.TextView) bindings[8];
        this.textDistributor = (android.widget.TextView) bindings[9];
        this.textName = (android.widget.TextView) bindings[6];
        this.textPrivacy = (android.widget.TextView) bindings[26];
        this.textService = (android.widget.TextView) bindings[24];
        this.textSettingAbout = (android.widget.TextView) bindings[27];
        this.textSettingAddress = (android.widget.TextView) bindings[17];
        this.textSettingCatchsize = (android.widget.TextView) bindings[20];
        this.textSettingChat = (android.widget.TextView) bindings[14];
        this.textSettingClear = (android.widget.TextView) bindings[19];
        this.textSettingEmail = (android.widget.TextView) bindings[18];
        this.textSettingFaq = (android.widget.TextView) bindings[16];
        this.textSettingLanguage = (android.widget.TextView) bindings[12];
        this.textSettingLogout = (android.widget.TextView) bindings[30];
        this.textSettingMsgsetting = (android.widget.TextView) bindings[11];
        this.textSettingReview = (android.widget.TextView) bindings[13];
        this.textSettingSafe = (android.widget.TextView) bindings[10];
        this.textSettingSuggest = (android.widget.TextView) bindings[15];
        this.textSettingVersion = (android.widget.TextView) bindings[21];
        this.textSettingVersionName = (android.widget.TextView) bindings[22];
        this.textSign = (android.widget.TextView) bindings[7];
        this.textTestAdyen = (android.widget.TextView) bindings[28];
        this.textToolbarTitle = (android.widget.TextView) bindings[2];
        // Field assignments run in name order, not slot order, and each one still reads the slot
        // its id was given in the static table.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        markDirty();
    }
    private long mDirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            // This sets the same single bit as at construction; calling it again after a pass
            // makes the binding pending once more.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 before the constructor's markDirty and 0x1 after it count as pending.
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
            // Zeroing under the lock ends the pending state started by markDirty.
            mDirtyFlags = 0;
        }
    }
}
