/*
 * Binds the product list screen from one mapBindings pass. The filter bar and the list are
 * included inside a tagged column at slot 1 and come back as their own bindings. Both are adopted,
 * so pending state and execution pass through to them. The toolbar and floating views are found by
 * id.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_product: the search toolbar, the filter bar and the product list
 * (both included in the tagged content column, slot 1) and the floating lottery button.
 */
public class ProductActivityBinding extends BaseBinding {

    /**
     * There are 10 slots: the root at 0, the column at 1, the includes at 2 and 3, and the id
     * views at 4 to 9.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Parent index 1 means the includes are looked for inside the column, not directly under
        // the root.
        sIncludes.setIncludes(1,
                new String[]{"lay_product_filter", "lay_product_list"},
                new int[]{2, 3},
                new int[]{R.layout.lay_product_filter, R.layout.lay_product_list});
        sViewsWithIds.put(R.id.edit_search, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.btn_right, 6);
        sViewsWithIds.put(R.id.floating_layout, 7);
        sViewsWithIds.put(R.id.floating_image, 8);
        sViewsWithIds.put(R.id.floating_close, 9);
    }

    public final SortBinding filterLayout;
    public final SpringListBinding listLayout;
    public final EditText editSearch;
    public final TextView tvTitle;
    public final ImageView btnRight;
    public final FrameLayout floatingLayout;
    public final ImageView floatingImage;
    public final ImageView floatingClose;

    public ProductActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Clears the inflation tags on the root and, on the next line, on the column at slot 1,
        // which keeps no field of its own.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.filterLayout = (SortBinding) bindings[2];
        setContainedBinding(this.filterLayout);
        this.listLayout = (SpringListBinding) bindings[3];
        setContainedBinding(this.listLayout);
        this.editSearch = (EditText) bindings[4];
        this.tvTitle = (TextView) bindings[5];
        // On this screen btn_right is cast to ImageView, so the layout here must declare an
        // ImageView for that id.
        this.btnRight = (ImageView) bindings[6];
        this.floatingLayout = (FrameLayout) bindings[7];
        this.floatingImage = (ImageView) bindings[8];
        this.floatingClose = (ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stops at the first binding with pending work, checking this one first, then the filter
        // bar, then the list.
        return super.hasPendingBindings() || filterLayout.hasPendingBindings() || listLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        executeBindingsOn(filterLayout);
        executeBindingsOn(listLayout);
    }
}
