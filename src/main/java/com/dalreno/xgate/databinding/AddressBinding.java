/*
 * Turns the inflated address block into typed, final view fields in one pass at construction. The
 * static table gives each view id a slot. mapBindings walks the view tree and fills an array by
 * those slots, and the constructor casts each slot into its field. The root's tag is then handed
 * to this binding and the binding is marked dirty. It computes no values of its own, so all
 * display logic sits with the code that reads these fields.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for the checkout address block (lay_orderadd_address), included by OrderAddBinding:
 * the billing address with its add and select entries, the "ship to the same address" switch,
 * a separate shipment address and the CTrip hotel address. AddressPresenter drives every view.
 */
public class AddressBinding extends BaseBinding {

    /**
     * Nothing is included inside this block, so no include table is passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot. Slot 0 is the root, so the ids run from 1 to 20, and each number here
     * must equal the index read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.billing_address_layout, 2);
        sViewsWithIds.put(R.id.lay_address_add, 3);
        sViewsWithIds.put(R.id.lay_address_select, 4);
        sViewsWithIds.put(R.id.address_name_text, 5);
        sViewsWithIds.put(R.id.address_detail_text, 6);
        sViewsWithIds.put(R.id.billing_next_icon, 7);
        sViewsWithIds.put(R.id.default_shipment_layout, 8);
        sViewsWithIds.put(R.id.img_default_address, 9);
        sViewsWithIds.put(R.id.shipment_address_layout, 10);
        sViewsWithIds.put(R.id.lay_shipment_address_select, 11);
        sViewsWithIds.put(R.id.shipment_address_name_text, 12);
        sViewsWithIds.put(R.id.shipment_address_detail_text, 13);
        sViewsWithIds.put(R.id.shipment_next_icon, 14);
        sViewsWithIds.put(R.id.ctrip_shipment_address_layout, 15);
        sViewsWithIds.put(R.id.lay_ctrip_address_add, 16);
        sViewsWithIds.put(R.id.lay_ctrip_shipment_address_select, 17);
        sViewsWithIds.put(R.id.ctrip_shipment_address_name_text, 18);
        sViewsWithIds.put(R.id.ctrip_shipment_hotel_name_text, 19);
        sViewsWithIds.put(R.id.ctrip_shipment_address_detail_text, 20);
    }

    /**
     * Each field is set once in the constructor. The bindings array starts out all null, so an id
     * missing from the layout leaves its field null instead of failing.
     */
    public final ProgressBar progressBar;
    public final LinearLayout billingAddressLayout;
    public final LinearLayout addressAddLayout;
    public final LinearLayout addressSelectLayout;
    public final TextView addressNameText;
    public final TextView addressDetailText;
    public final ImageView billingNextIcon;
    public final LinearLayout defaultShipmentLayout;
    public final ImageView defaultAddressIcon;
    public final LinearLayout shipmentAddressLayout;
    public final LinearLayout shipmentSelectLayout;
    public final TextView shipmentAddressNameText;
    public final TextView shipmentAddressDetailText;
    public final ImageView shipmentNextIcon;
    public final LinearLayout ctripShipmentAddressLayout;
    public final LinearLayout ctripAddressAddLayout;
    public final LinearLayout ctripShipmentSelectLayout;
    public final TextView ctripShipmentAddressNameText;
    public final TextView ctripShipmentHotelNameText;
    public final TextView ctripShipmentAddressDetailText;

    public AddressBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        // The array has 21 entries: the root plus twenty id slots. A count that is not above the
        // highest slot, 20, would have mapBindings write past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Clears the plain tag that inflation left on the root. It runs before setRootTag, which
        // on some API levels stores the binding in that same tag.
        root.setTag(null);
        // Each cast assumes the view type declared in the layout, so a mismatch throws
        // ClassCastException here, at construction.
        this.progressBar = (ProgressBar) bindings[1];
        this.billingAddressLayout = (LinearLayout) bindings[2];
        this.addressAddLayout = (LinearLayout) bindings[3];
        this.addressSelectLayout = (LinearLayout) bindings[4];
        this.addressNameText = (TextView) bindings[5];
        this.addressDetailText = (TextView) bindings[6];
        this.billingNextIcon = (ImageView) bindings[7];
        this.defaultShipmentLayout = (LinearLayout) bindings[8];
        this.defaultAddressIcon = (ImageView) bindings[9];
        this.shipmentAddressLayout = (LinearLayout) bindings[10];
        this.shipmentSelectLayout = (LinearLayout) bindings[11];
        this.shipmentAddressNameText = (TextView) bindings[12];
        this.shipmentAddressDetailText = (TextView) bindings[13];
        this.shipmentNextIcon = (ImageView) bindings[14];
        this.ctripShipmentAddressLayout = (LinearLayout) bindings[15];
        this.ctripAddressAddLayout = (LinearLayout) bindings[16];
        this.ctripShipmentSelectLayout = (LinearLayout) bindings[17];
        this.ctripShipmentAddressNameText = (TextView) bindings[18];
        this.ctripShipmentHotelNameText = (TextView) bindings[19];
        this.ctripShipmentAddressDetailText = (TextView) bindings[20];
        // Attaches this binding to the root so DataBindingUtil.getBinding on that view finds it.
        setRootTag(root);
        // Comes after every field is set. BaseBinding raises its dirty flag and schedules a
        // rebind, and that rebind only clears the flag again.
        invalidateAll();
    }
}
