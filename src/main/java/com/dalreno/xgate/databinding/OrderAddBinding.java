/*
 * Builds the checkout binding from one mapBindings pass that returns views and, for the two
 * included blocks, ready-made child bindings. Each child is adopted as a contained binding. This
 * binding reports pending work while it or either child has some. Executing it clears its own flag
 * and then runs each child in turn.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_orderadd: the address and product blocks (included), the pager with the
 * input and commit pages, and the bottom bar with its next and submit buttons.
 */
public class OrderAddBinding extends BaseBinding {

    /**
     * Size 8 matches the bindings array: the root, the two includes at slots 1 and 2, and the five
     * id views at slots 3 to 7.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both includes sit directly under the root (slot 0); the id views follow them.
        sIncludes.setIncludes(0,
                new String[]{"lay_orderadd_address", "lay_orderadd_product"},
                new int[]{1, 2},
                new int[]{R.layout.lay_orderadd_address, R.layout.lay_orderadd_product});
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.btn_go, 4);
        sViewsWithIds.put(R.id.submit_layout, 5);
        sViewsWithIds.put(R.id.pay_amount_text, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }

    public final AddressBinding addressPanel;
    public final BundleItemBinding productPanel;
    public final ViewPager pager;
    public final TextView goButton;
    public final LinearLayout submitLayout;
    public final TextView payAmountText;
    public final TextView submitButton;

    public OrderAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        root.setTag(null);
        // Slot 1 holds the binding that mapBindings built for the included address layout, not a
        // view.
        this.addressPanel = (AddressBinding) bindings[1];
        // Makes this the containing binding, so rebind requests from the panel are routed here.
        setContainedBinding(this.addressPanel);
        this.productPanel = (BundleItemBinding) bindings[2];
        setContainedBinding(this.productPanel);
        this.pager = (ViewPager) bindings[3];
        this.goButton = (TextView) bindings[4];
        this.submitLayout = (LinearLayout) bindings[5];
        this.payAmountText = (TextView) bindings[6];
        this.submitButton = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The chain of || stops at the first binding that reports pending work; if this one is
        // dirty, neither panel is asked.
        return super.hasPendingBindings() || addressPanel.hasPendingBindings() || productPanel.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Clears this binding's flag before the children run; executeBindingsOn runs a child only
        // if that child reports pending work.
        super.executeBindings();
        executeBindingsOn(addressPanel);
        executeBindingsOn(productPanel);
    }
}
