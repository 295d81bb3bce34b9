/*
 * Binds the payment result screen from two views found by id and the included recommendation list.
 * The list's RecyclerListBinding is adopted as a contained binding, so pending state and execution
 * pass through to it.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_payresult: the result text, the success actions (android:onClick to the
 * activity) and the recommended products, included as lay_recommend.
 */
public class PayResultBinding extends BaseBinding {

    /**
     * There are 4 entries: the root, the include at slot 1, and two id views at slots 2 and 3; the
     * same count is passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits directly under the root, at parent slot 0.
        sIncludes.setIncludes(0,
                new String[]{"lay_recommend"},
                new int[]{1},
                new int[]{R.layout.lay_recommend});
        sViewsWithIds.put(R.id.text_pay_info, 2);
        sViewsWithIds.put(R.id.lay_pay_success, 3);
    }

    public final RecyclerListBinding layProducts;
    public final TextView textPayInfo;
    public final LinearLayout layPaySuccess;

    public PayResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.layProducts = (RecyclerListBinding) bindings[1];
        // Links the included binding to this one, so its rebind requests are routed here.
        setContainedBinding(this.layProducts);
        this.textPayInfo = (TextView) bindings[2];
        this.layPaySuccess = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Short-circuits, so if this binding is dirty, the included list is not asked.
        return super.hasPendingBindings() || layProducts.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        executeBindingsOn(layProducts);
    }
}
