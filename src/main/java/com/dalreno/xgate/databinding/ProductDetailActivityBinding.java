/*
 * Binds the product detail screen from one mapBindings pass over 13 slots. Seven included layouts
 * come back as child bindings, two under the root and five inside the tagged column, and each is
 * adopted as a contained binding. This binding counts as pending while it or any child is.
 * Executing it clears its own flag and then runs the children in a fixed order. The scroll view
 * and the floating views are found by id.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obleria.common.view.ObservableNestedScrollView;
import com.dalreno.xgate.R;

/**
 * Binding for activity_productdetail. The scroll view holds a tagged column (slot 1) with the
 * info, attribute, review, description and recommendation blocks; the tab toolbar and the
 * action bar are included directly under the root, over the scroll view.
 */
public class ProductDetailActivityBinding extends BaseBinding {

    /**
     * There are 13 slots: the root at 0, the column at 1, the includes at 2 to 8, and the id views
     * at 9 to 12.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Includes are listed per parent in layout order, as mapBindings matches them in order.
        sIncludes.setIncludes(0,
                new String[]{"lay_productdetail_tabs", "lay_productdetail_bottombar"},
                new int[]{2, 3},
                new int[]{R.layout.lay_productdetail_tabs, R.layout.lay_productdetail_bottombar});
        // Parent index 1 is the column. The five blocks get slots 4 to 8 in the listed order, so
        // info is 4 and the recommendation list is 8.
        sIncludes.setIncludes(1,
                new String[]{"lay_productdetail_info", "lay_productdetail_attr", "lay_productdetail_review",
                        "lay_productdetail_desc", "lay_recommend"},
                new int[]{4, 5, 6, 7, 8},
                new int[]{R.layout.lay_productdetail_info, R.layout.lay_productdetail_attr, R.layout.lay_productdetail_review,
                        R.layout.lay_productdetail_desc, R.layout.lay_recommend});
        // The id views start right after the last include slot, 8.
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.floating_layout, 10);
        sViewsWithIds.put(R.id.floating_image, 11);
        sViewsWithIds.put(R.id.floating_close, 12);
    }

    /**
     * These are the seven child bindings; each is set once from its slot and adopted with
     * setContainedBinding.
     */
    public final ProductTabsBinding tabLayout;
    public final BottomBarBinding actionLayout;
    public final ProductInfoBinding infoLayout;
    public final BrandSelectBinding attrLayout;
    public final ReviewBinding reviewLayout;
    public final DescribeBinding descLayout;
    public final RecyclerListBinding recommendLayout;
    public final ObservableNestedScrollView scrollView;
    public final FrameLayout floatingLayout;
    public final ImageView floatingImage;
    public final ImageView floatingClose;

    public ProductDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Clears the inflation tags on the root and, on the next line, on the column, which keeps
        // no field.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Slot 2 is the tab toolbar and slot 3 the action bar; both are included directly under
        // the root.
        this.tabLayout = (ProductTabsBinding) bindings[2];
        setContainedBinding(this.tabLayout);
        this.actionLayout = (BottomBarBinding) bindings[3];
        setContainedBinding(this.actionLayout);
        this.infoLayout = (ProductInfoBinding) bindings[4];
        setContainedBinding(this.infoLayout);
        this.attrLayout = (BrandSelectBinding) bindings[5];
        setContainedBinding(this.attrLayout);
        this.reviewLayout = (ReviewBinding) bindings[6];
        setContainedBinding(this.reviewLayout);
        this.descLayout = (DescribeBinding) bindings[7];
        setContainedBinding(this.descLayout);
        this.recommendLayout = (RecyclerListBinding) bindings[8];
        setContainedBinding(this.recommendLayout);
        // This is cast to ObservableNestedScrollView, so the layout must declare scroll_view as
        // that class.
        this.scrollView = (ObservableNestedScrollView) bindings[9];
        this.floatingLayout = (FrameLayout) bindings[10];
        this.floatingImage = (ImageView) bindings[11];
        this.floatingClose = (ImageView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first, then each child in field order, and stops at the first that
        // has pending work.
        return super.hasPendingBindings() || tabLayout.hasPendingBindings() ||
                actionLayout.hasPendingBindings() || infoLayout.hasPendingBindings() ||
                attrLayout.hasPendingBindings() || reviewLayout.hasPendingBindings() ||
                descLayout.hasPendingBindings() || recommendLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The children execute in the order below, and each runs only if it reports pending work.
        super.executeBindings();
        executeBindingsOn(tabLayout);
        executeBindingsOn(actionLayout);
        executeBindingsOn(infoLayout);
        executeBindingsOn(attrLayout);
        executeBindingsOn(reviewLayout);
        executeBindingsOn(descLayout);
        executeBindingsOn(recommendLayout);
    }
}
