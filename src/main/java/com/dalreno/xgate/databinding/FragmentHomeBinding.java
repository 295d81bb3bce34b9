/*
 * Resolves the views of a layout into typed fields and owns ten included bindings: one toolbar
 * placed in the root and nine sections inside the content column. It keeps all ten in step with
 * its own rebind cycle. The static tables assign each include and each id-only view a slot. The
 * constructor casts every slot, registers each include as a contained binding and then calls
 * markDirty. markDirty, hasPendingBindings and executeBindings work on mDirtyFlags under the
 * object's lock and then visit every include in the same order: the toolbar first, then the
 * sections in the order the layout lists them.
 */
package com.dalreno.xgate.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;

public class FragmentHomeBinding extends BaseBinding {

    /**
     * Seventeen slots: 0 is the root and 1 the content column. Slot 2 is the lay_toolbar_home
     * include inside the root, 3 to 11 are the nine includes inside slot 1, and 12 to 16 are the
     * id-only views below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"lay_toolbar_home"}, new int[]{2}, new int[]{R.layout.lay_toolbar_home});
        // The three arrays are parallel: the nth name is inflated from the nth layout resource
        // into the nth slot. For example, lay_home_brand goes to slot 7 and becomes homeBrand.
        sIncludes.setIncludes(1,
                new String[]{"lay_home_bannerboard", "lay_home_special_promo", "lay_home_sale", "lay_home_recommend", "lay_home_brand", "lay_home_single", "lay_home_newproduct", "lay_home_clear", "lay_home_social"},
                new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11},
                new int[]{R.layout.lay_home_bannerboard,
                        R.layout.lay_home_special_promo, R.layout.lay_home_sale, R.layout.lay_home_recommend,
                        R.layout.lay_home_brand, R.layout.lay_home_single, R.layout.lay_home_newproduct,
                        R.layout.lay_home_clear, R.layout.lay_home_social});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spring, 12);
        sViewsWithIds.put(R.id.banner_best_selling, 13);
        sViewsWithIds.put(R.id.gift_layout, 14);
        sViewsWithIds.put(R.id.gift_btn, 15);
        sViewsWithIds.put(R.id.gift_close_btn, 16);
    }

    /**
     * Nonzero means pending; markDirty sets it to 0x400, which is 1 shifted left by the 10 handed
     * to the superclass.
     */
    private long mDirtyFlags = -1;
    public final ImageView bannerBestSelling;
    private final CoordinatorLayout coordinatorRoot;
    public final ImageView giftButton;
    public final ImageView giftCloseButton;
    public final FrameLayout giftLayout;
    public final BannerBoardBinding homeBannerboard;
    public final RecyclerMoreBinding homeBrand;
    public final RecyclerMoreAltBinding homeClear;
    public final RecyclerMoreSecondBinding homeNewProduct;
    public final RecyclerMoreThirdBinding homeRecommend;
    public final DailyBannerListBinding homeSale;
    public final RecyclerListBinding homeSingle;
    public final SocialLoginBinding homeSocial;
    public final RootLayoutBinding homeSpecialPromo;
    public final LinearLayout contentRoot;
    public final SpringView springView;
    public final SearchToolbarBinding toolbarHome;

    public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 10);
        // Returns the 17-slot array, with each include's binding already placed in its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bannerBestSelling = ((android.widget.ImageView) bindings[13]);
        this.giftButton = ((android.widget.ImageView) bindings[15]);
        this.giftCloseButton = ((android.widget.ImageView) bindings[16]);
        this.giftLayout = ((android.widget.FrameLayout) bindings[14]);
        this.homeBannerboard = ((com.dalreno.xgate.databinding.BannerBoardBinding) bindings[3]);
        // Each include becomes a contained binding right after its cast, so rebind requests it
        // raises go through this binding.
        setContainedBinding(this.homeBannerboard);
        this.homeBrand = ((com.dalreno.xgate.databinding.RecyclerMoreBinding) bindings[7]);
        setContainedBinding(this.homeBrand);
        this.homeClear = ((com.dalreno.xgate.databinding.RecyclerMoreAltBinding) bindings[10]);
        setContainedBinding(this.homeClear);
        this.homeNewProduct = ((com.dalreno.xgate.databinding.RecyclerMoreSecondBinding) bindings[9]);
        setContainedBinding(this.homeNewProduct);
        this.homeRecommend = ((com.dalreno.xgate.databinding.RecyclerMoreThirdBinding) bindings[6]);
        setContainedBinding(this.homeRecommend);
        this.homeSale = ((com.dalreno.xgate.databinding.DailyBannerListBinding) bindings[5]);
        setContainedBinding(this.homeSale);
        this.homeSingle = ((com.dalreno.xgate.databinding.RecyclerListBinding) bindings[8]);
        setContainedBinding(this.homeSingle);
        this.homeSocial = ((com.dalreno.xgate.databinding.SocialLoginBinding) bindings[11]);
        setContainedBinding(this.homeSocial);
        this.homeSpecialPromo = ((com.dalreno.xgate.databinding.RootLayoutBinding) bindings[4]);
        setContainedBinding(this.homeSpecialPromo);
        this.toolbarHome = ((com.dalreno.xgate.databinding.SearchToolbarBinding) bindings[2]);
        setContainedBinding(this.toolbarHome);
        this.coordinatorRoot = ((android.support.design.widget.CoordinatorLayout) bindings[0]);
        // The two tagged layouts, the root and the content column, have their binding tags cleared
        // once they are resolved.
        this.coordinatorRoot.setTag(null);
        this.contentRoot = ((android.widget.LinearLayout) bindings[1]);
        this.contentRoot.setTag(null);
        this.springView = ((com.liaoinstan.springview.widget.SpringView) bindings[12]);
        setRootTag(root);
        // Must stay after all the assignments, since markDirty dereferences all ten include
        // fields.
        markDirty();
    }

    /**
     * Marks this binding and every include fully dirty, then requests a rebind of this binding.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        toolbarHome.markAllDirty();
        homeBannerboard.markAllDirty();
        homeSpecialPromo.markAllDirty();
        homeSale.markAllDirty();
        homeRecommend.markAllDirty();
        homeBrand.markAllDirty();
        homeSingle.markAllDirty();
        homeNewProduct.markAllDirty();
        homeClear.markAllDirty();
        homeSocial.markAllDirty();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHome.hasPendingBindings()) {
            return true;
        }
        if (homeBannerboard.hasPendingBindings()) {
            return true;
        }
        if (homeSpecialPromo.hasPendingBindings()) {
            return true;
        }
        if (homeSale.hasPendingBindings()) {
            return true;
        }
        if (homeRecommend.hasPendingBindings()) {
            return true;
        }
        if (homeBrand.hasPendingBindings()) {
            return true;
        }
        if (homeSingle.hasPendingBindings()) {
            return true;
        }
        if (homeNewProduct.hasPendingBindings()) {
            return true;
        }
        if (homeClear.hasPendingBindings()) {
            return true;
        }
        if (homeSocial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarHome);
        executeBindingsOn(homeBannerboard);
        executeBindingsOn(homeSpecialPromo);
        executeBindingsOn(homeSale);
        executeBindingsOn(homeRecommend);
        executeBindingsOn(homeBrand);
        executeBindingsOn(homeSingle);
        executeBindingsOn(homeNewProduct);
        executeBindingsOn(homeClear);
        executeBindingsOn(homeSocial);
    }

}
