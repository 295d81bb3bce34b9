/*
 * Resolves the eight views of the upgrade screen once, by id, into final fields, from the scroll
 * view down to the upgrade button. The binding holds no state: the agree box keeps its checked
 * state in the CheckBox itself, and nothing here links that state to the button.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_loyalty_upgrade: the loyalty texts, the terms with their agree box and
 * the upgrade button, all in one scroll view.
 */
public class MembershipUpgradeBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 go to the ids; slot 0 is the root, so 9 entries are needed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.txt_earn_point, 2);
        sViewsWithIds.put(R.id.txt_earn_desc, 3);
        sViewsWithIds.put(R.id.txt_faq, 4);
        sViewsWithIds.put(R.id.layout_terms, 5);
        sViewsWithIds.put(R.id.cb_agree, 6);
        sViewsWithIds.put(R.id.txt_agree, 7);
        sViewsWithIds.put(R.id.btn_upgrade, 8);
    }

    public final ScrollView scrollView;
    public final TextView txtEarnPoint;
    public final TextView txtEarnDesc;
    public final TextView txtFAQ;
    public final LinearLayout layoutTerms;
    public final CheckBox cbAgree;
    public final TextView txtAgree;
    public final Button btnUpgrade;

    public MembershipUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Clears the inflation tag first, before setRootTag reuses the root's tag.
        root.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.txtEarnPoint = (TextView) bindings[2];
        this.txtEarnDesc = (TextView) bindings[3];
        this.txtFAQ = (TextView) bindings[4];
        this.layoutTerms = (LinearLayout) bindings[5];
        this.cbAgree = (CheckBox) bindings[6];
        this.txtAgree = (TextView) bindings[7];
        // btn_upgrade is cast to Button, not TextView, so the layout must declare a Button or a
        // subclass of it.
        this.btnUpgrade = (Button) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
}
