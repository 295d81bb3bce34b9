/*
 * Resolves the views of one inflated layout into typed public fields and ties the binding of one
 * included layout, recommendBinding, to this binding's rebind cycle. The static tables tell
 * mapBindings which slot of the bindings array each view or include lands in. The constructor
 * casts those slots into fields and then calls markDirty. markDirty, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock, and each also acts on
 * recommendBinding, so a rebind here refreshes the include too. executeBindings writes nothing to
 * this layout's own views.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obleria.common.view.ObservableNestedScrollView;
import com.dalreno.xgate.R;

public class ActivityMeBinding extends BaseBinding {

    /**
     * Sized 25, the same total slot count passed to mapBindings. setIncludes records that the
     * include named lay_recommend inside the view in slot 1 is inflated from
     * R.layout.lay_recommend, and its binding is placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    /**
     * Maps a view id to its slot in the bindings array. Slots 0 and 1 hold the tagged root and
     * content layout, and slot 2 holds the include, so the id-only views fill slots 3 through 24.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"lay_recommend"}, new int[]{2}, new int[]{R.layout.lay_recommend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btn_right_msg, 4);
        sViewsWithIds.put(R.id.btn_right_setting, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.lay_me_header, 7);
        sViewsWithIds.put(R.id.img_me_header, 8);
        sViewsWithIds.put(R.id.text_me_name, 9);
        sViewsWithIds.put(R.id.text_me_order_unpay, 10);
        sViewsWithIds.put(R.id.text_me_order_unin, 11);
        sViewsWithIds.put(R.id.text_me_order_uneva, 12);
        sViewsWithIds.put(R.id.text_me_order_all, 13);
        sViewsWithIds.put(R.id.my_bonus, 14);
        sViewsWithIds.put(R.id.lay_bonus_text, 15);
        sViewsWithIds.put(R.id.text_bonus_count, 16);
        sViewsWithIds.put(R.id.lay_bonus_img, 17);
        sViewsWithIds.put(R.id.my_coupons, 18);
        sViewsWithIds.put(R.id.lay_me_favo, 19);
        sViewsWithIds.put(R.id.text_favo_count, 20);
        sViewsWithIds.put(R.id.lay_me_history, 21);
        sViewsWithIds.put(R.id.text_history_count, 22);
        sViewsWithIds.put(R.id.layout_commission, 23);
        sViewsWithIds.put(R.id.text_commission, 24);
    }

    /**
     * Bit set of pending work; any nonzero value means a rebind is due. It starts as all ones
     * (-1), but the constructor's markDirty replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    public final ImageView btnRightMsgIcon;
    public final ImageView btnRightSettingIcon;
    public final ImageView imgMeHeader;
    public final RecyclerListBinding recommendBinding;
    public final TextView layBonusImg;
    public final LinearLayout layBonusText;
    public final LinearLayout layMeFavo;
    public final LinearLayout layMeHeader;
    public final LinearLayout layMeHistory;
    public final RelativeLayout layoutCommission;
    private final CoordinatorLayout rootLayout;
    public final LinearLayout myBonus;
    public final TextView myCoupons;
    public final ObservableNestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final TextView textBonusCount;
    public final TextView textCommission;
    public final TextView textFavoCount;
    public final TextView textHistoryCount;
    public final TextView textMeName;
    public final TextView textMeOrderAll;
    public final TextView textMeOrderUneva;
    public final TextView textMeOrderUnin;
    public final TextView textMeOrderUnpay;
    public final Toolbar toolbar;

    public ActivityMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 1 is handed to BaseBinding. The bit that markDirty sets, 0x2, is 1 shifted
        // left by this count.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree under root and returns a 25-slot array. It holds the
        // views found through binding tags or sViewsWithIds, plus the child binding of the
        // include.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
        // here, during construction.
        this.btnRightMsgIcon = ((ImageView) bindings[4]);
        this.btnRightSettingIcon = ((ImageView) bindings[5]);
        this.imgMeHeader = ((ImageView) bindings[8]);
        this.recommendBinding = ((RecyclerListBinding) bindings[2]);
        // Makes this binding the include's container, so rebind requests raised by
        // recommendBinding are routed through this binding.
        setContainedBinding(this.recommendBinding);
        this.layBonusImg = ((TextView) bindings[17]);
        this.layBonusText = ((LinearLayout) bindings[15]);
        this.layMeFavo = ((LinearLayout) bindings[19]);
        this.layMeHeader = ((LinearLayout) bindings[7]);
        this.layMeHistory = ((LinearLayout) bindings[21]);
        this.layoutCommission = ((RelativeLayout) bindings[23]);
        this.rootLayout = ((CoordinatorLayout) bindings[0]);
        // Clears the binding marker that the layout placed on this view, now that its slot has
        // been resolved.
        this.rootLayout.setTag(null);
        this.myBonus = ((LinearLayout) bindings[14]);
        this.myCoupons = ((TextView) bindings[18]);
        this.scrollView = ((ObservableNestedScrollView) bindings[6]);
        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.textBonusCount = ((TextView) bindings[16]);
        this.textCommission = ((TextView) bindings[24]);
        this.textFavoCount = ((TextView) bindings[20]);
        this.textHistoryCount = ((TextView) bindings[22]);
        this.textMeName = ((TextView) bindings[9]);
        this.textMeOrderAll = ((TextView) bindings[13]);
        this.textMeOrderUneva = ((TextView) bindings[12]);
        this.textMeOrderUnin = ((TextView) bindings[11]);
        this.textMeOrderUnpay = ((TextView) bindings[10]);
        this.toolbar = ((Toolbar) bindings[3]);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Must come after every field assignment, because markDirty dereferences recommendBinding.
        markDirty();
    }

    /**
     * Flags this binding and its include for a full rebind and schedules one. Only the flag write
     * is locked; the include call and requestRebind run outside the lock.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        recommendBinding.markAllDirty();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recommendBinding.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(recommendBinding);
    }

}
