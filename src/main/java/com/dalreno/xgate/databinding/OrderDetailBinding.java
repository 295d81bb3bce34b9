/*
 * Resolves the order detail screen's thirteen views once, by id, into final fields; there are no
 * includes and no bound values. Filling the texts, the product list and the info rows, and wiring
 * the buttons, all go through these fields in the code that holds the binding.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_orderdetail: order status, number, time, contact and address, the
 * products, the extra info rows, the total, and the call, service and pay/track buttons.
 */
public class OrderDetailBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and the ids take slots 1 to 13, so mapBindings below needs 14 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_right, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.soid_text, 3);
        sViewsWithIds.put(R.id.order_time_text, 4);
        sViewsWithIds.put(R.id.contact_text, 5);
        sViewsWithIds.put(R.id.address_text, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.info_layout, 8);
        sViewsWithIds.put(R.id.info_container, 9);
        sViewsWithIds.put(R.id.price_text, 10);
        sViewsWithIds.put(R.id.btn_call, 11);
        sViewsWithIds.put(R.id.btn_service, 12);
        sViewsWithIds.put(R.id.go_button, 13);
    }

    public final TextView btnRight;
    public final TextView statusText;
    public final TextView soidText;
    public final TextView orderTimeText;
    public final TextView contactText;
    public final TextView addressText;
    /**
     * Nothing here sets an adapter or a layout manager on this list, so it shows nothing until the
     * caller does.
     */
    public final RecyclerView recycler;
    /**
     * infoLayout and infoContainer are separate views: info_layout at slot 8 and info_container at
     * slot 9.
     */
    public final LinearLayout infoLayout;
    public final LinearLayout infoContainer;
    public final TextView priceText;
    public final TextView callButton;
    public final TextView serviceButton;
    public final TextView goButton;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.btnRight = (TextView) bindings[1];
        this.statusText = (TextView) bindings[2];
        this.soidText = (TextView) bindings[3];
        this.orderTimeText = (TextView) bindings[4];
        this.contactText = (TextView) bindings[5];
        this.addressText = (TextView) bindings[6];
        this.recycler = (RecyclerView) bindings[7];
        this.infoLayout = (LinearLayout) bindings[8];
        this.infoContainer = (LinearLayout) bindings[9];
        this.priceText = (TextView) bindings[10];
        // btn_call and btn_service are stored in callButton and serviceButton; the field names
        // follow the role, not the id.
        this.callButton = (TextView) bindings[11];
        this.serviceButton = (TextView) bindings[12];
        // go_button sits at slot 13, the highest slot, which is why the array size is 14.
        this.goButton = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }
}
