/*
 * Drives the address section of an order form from an AddressViewModel. setup creates the model,
 * routes clicks to this presenter and subscribes to the model's same-address flag, CTrip flag,
 * selected address, billing address and CTrip address streams, each of which rewrites part of the
 * binding. Callers push data in through applyAddress, applyCTripAddress, fetchDefaultAddress,
 * setCTrip and setLocked, and they read results back through the getters. The billing value is
 * what fills the shipment text views, and getShipmentAddress returns it when same-address is off.
 * Subscriptions go through addDisposable from the base class.
 */
package com.dalreno.xgate.ui.presenter;

import android.view.View;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.base.state.AddressViewModel;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.bean.address.AddressWrap;
import com.dalreno.xgate.bean.address.CTripAddress;
import com.dalreno.xgate.databinding.AddressBinding;
import com.dalreno.xgate.net.trade.AddressApi;
import com.dalreno.xgate.ui.activity.AddressActivity;
import com.dalreno.xgate.ui.activity.AddressAddActivity;
import com.dalreno.xgate.ui.activity.CTripAddressActivity;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressBinding> implements View.OnClickListener {

    /**
     * Holds all address state; it is created in setup, so it stays null until the constructor has
     * run setup.
     */
    private AddressViewModel addressManager;

    /**
     * While true, onClick returns at once; it is changed only through setLocked.
     */
    private boolean locked = false;

    public AddressPresenter(AddressBinding binding) {
        super(binding);

        // setup must come first, since initAddressState writes to addressManager, which setup
        // creates.
        setup();
        initAddressState();
    }

    @Override
    protected void setup() {
        addressManager = new AddressViewModel(context);

        binding.addressAddLayout.setOnClickListener(this);
        binding.addressSelectLayout.setOnClickListener(this);
        binding.shipmentSelectLayout.setOnClickListener(this);
        binding.defaultAddressIcon.setOnClickListener(this);
        binding.ctripAddressAddLayout.setOnClickListener(this);
        binding.ctripShipmentSelectLayout.setOnClickListener(this);

        // The icon's selected state mirrors the flag, and the separate shipment block is hidden
        // while the selected address also serves as shipment.
        addDisposable(addressManager.getSameAddress().subscribe(sameAddress -> {
            binding.defaultAddressIcon.setSelected(sameAddress);
            binding.shipmentAddressLayout.setVisibility(sameAddress ? View.GONE : View.VISIBLE);
        }));

        // skip(1) drops the first value this stream emits and distinctUntilChanged drops repeats,
        // so only a real later switch of the CTrip flag reshuffles the layout.
        addDisposable(addressManager.getCTrip().skip(1).distinctUntilChanged().subscribe(ctrip -> {
            // The billing address is cleared on every change and restored from the selected
            // address only when ctrip is false.
            addressManager.setBillingAddress((Address) null);

            // CTrip mode hides the regular toggle, shipment and billing blocks and shows the CTrip
            // block with its add row.
            if (ctrip) {
                binding.defaultAddressIcon.setSelected(false);
                binding.defaultShipmentLayout.setVisibility(View.GONE);
                binding.shipmentAddressLayout.setVisibility(View.GONE);
                binding.billingAddressLayout.setVisibility(View.GONE);
                binding.ctripShipmentAddressLayout.setVisibility(View.VISIBLE);
                binding.ctripShipmentSelectLayout.setVisibility(View.GONE);
                binding.ctripAddressAddLayout.setVisibility(View.VISIBLE);
            } else {
                // Leaving CTrip mode restores the icon and shipment block from the stored flag,
                // then copies the selected address into billing so the shipment text is filled
                // again.
                binding.defaultAddressIcon.setSelected(addressManager.isSameAddress());
                binding.shipmentAddressLayout.setVisibility(addressManager.isSameAddress() ? View.GONE : View.VISIBLE);
                binding.defaultShipmentLayout.setVisibility(View.VISIBLE);
                binding.billingAddressLayout.setVisibility(View.VISIBLE);
                binding.ctripShipmentAddressLayout.setVisibility(View.GONE);
                addressManager.setBillingAddress(addressManager.getSelectedAddressValue());
            }
        }));

        // An empty value switches the section to the add state (1); a present one switches to the
        // select state (2) and fills name and detail.
        addDisposable(addressManager.getSelectedAddress().subscribe(selected -> {
            Address address = selected.getNullable();
            if (address == null) {
                showAddressState(1);
            } else {
                showAddressState(2);
                binding.addressNameText.setText(address.getDisplayAddressName());
                binding.addressDetailText.setText(address.getAddress());

                // With same-address on, the shipment text copies the selected address as well, so
                // both blocks show the same address.
                if (addressManager.isSameAddress()) {
                    binding.shipmentAddressNameText.setText(address.getDisplayAddressName());
                    binding.shipmentAddressDetailText.setText(address.getAddress());
                }
            }
        }));

        // Billing values are written into the shipment text views, not into any view named for
        // billing.
        addDisposable(addressManager.getBillingAddress().subscribe(selected -> {
            Address address = selected.getNullable();
            // A null billing address leaves the shipment text unchanged. This happens after every
            // CTrip change, because billing is cleared first.
            if (address == null)
                return;

            binding.shipmentAddressNameText.setText(address.getDisplayAddressName());
            binding.shipmentAddressDetailText.setText(address.getAddress());
        }));

        // An empty CTrip address shows the add row and hides the select row; a present one does
        // the opposite and fills name, company (in the hotel-name view) and detail.
        addDisposable(addressManager.getCTripAddress().subscribe(selected -> {
            CTripAddress address = selected.getNullable();
            if (address == null) {
                binding.ctripShipmentSelectLayout.setVisibility(View.GONE);
                binding.ctripAddressAddLayout.setVisibility(View.VISIBLE);
            } else {
                binding.ctripShipmentSelectLayout.setVisibility(View.VISIBLE);
                binding.ctripAddressAddLayout.setVisibility(View.GONE);
                binding.ctripShipmentAddressNameText.setText(address.getDisplayAddressName());
                binding.ctripShipmentHotelNameText.setText(address.getCompany());
                binding.ctripShipmentAddressDetailText.setText(address.getAddress());
            }
        }));
    }

    /**
     * Starts with same-address on, so by default getShipmentAddress returns the selected address.
     */
    private void initAddressState() {
        addressManager.setSameAddress(true);
    }

    @Override
    public void onClick(View v) {
        // While locked, every click is ignored, including the same-address toggle.
        if (locked)
            return;

        switch (v.getId()) {
        case R.id.img_default_address:
            // Only the flag is flipped here; the icon and shipment block follow through the
            // subscription in setup.
            addressManager.setSameAddress(!addressManager.isSameAddress());
            break;

        case R.id.lay_address_add:
            AddressAddActivity.start(context);
            break;

        case R.id.lay_address_select:
            AddressActivity.startForBilling(context);
            break;

        case R.id.lay_shipment_address_select:
            AddressActivity.startForShipping(context);
            break;

        // Both CTrip rows open the same screen and pass the current CTrip address, or null when
        // none is set.
        case R.id.lay_ctrip_address_add:
        case R.id.lay_ctrip_shipment_address_select:
            CTripAddressActivity.start(context, addressManager.getCTripAddress().getValue().getNullable());
            break;
        }
    }

    // 0: loading, 1: add address, 2: select address
    public void showAddressState(int addressState) {
        // Each state shows exactly one of the progress bar, the add row and the select row; any
        // other value changes nothing.
        switch (addressState) {
        case 0:
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.addressAddLayout.setVisibility(View.GONE);
            binding.addressSelectLayout.setVisibility(View.GONE);
            break;
        case 1:
            binding.progressBar.setVisibility(View.GONE);
            binding.addressAddLayout.setVisibility(View.VISIBLE);
            binding.addressSelectLayout.setVisibility(View.GONE);
            break;
        case 2:
            binding.progressBar.setVisibility(View.GONE);
            binding.addressAddLayout.setVisibility(View.GONE);
            binding.addressSelectLayout.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Type 1 sets the selected address, which drives the main block; every other type sets the
     * billing address. For example, applyAddress(a, 2) changes only the shipment text.
     */
    public void applyAddress(Address address, int type) {
        if (type == 1)
            addressManager.setSelectedAddress(address);
        else
            addressManager.setBillingAddress(address);
    }

    public void applyCTripAddress(CTripAddress address) {
        addressManager.setCTripAddress(address);
    }

    /**
     * Shows the loading state, then requests the list and passes silent through unchanged. On
     * success the address chosen by AddressWrap.getDefaultAddressEx becomes the selected address,
     * and the selected-address subscription moves the view to state 1 or 2. On error the message
     * is toasted and the add state is shown.
     */
    public void fetchDefaultAddress(boolean silent) {
        showAddressState(0);
        AddressApi.getInstance().getAddressList(silent, new AddressApi.AddressListCallback() {
            @Override
            public void onSuccess(List<Address> addressList) {
                Address address = AddressWrap.getDefaultAddressEx(addressList);

                applyAddress(address, 1);

                // A null default still goes through applyAddress, so the section ends in the add
                // state alongside this toast.
                if (address == null)
                    ToastUtils.showShort(context.getString(R.string.address_add_address_first));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
                showAddressState(1);
            }
        });
    }

    /**
     * Locking hides both next icons, and it hides the toggle row only when same-address is off;
     * unlocking shows all three again.
     */
    public synchronized void setLocked(boolean locked) {
        this.locked = locked;

        if (locked) {
            if (!addressManager.isSameAddress())
                binding.defaultShipmentLayout.setVisibility(View.GONE);
            binding.billingNextIcon.setVisibility(View.INVISIBLE);
            binding.shipmentNextIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.defaultShipmentLayout.setVisibility(View.VISIBLE);
            binding.billingNextIcon.setVisibility(View.VISIBLE);
            binding.shipmentNextIcon.setVisibility(View.VISIBLE);
        }
    }

    public synchronized void setCTrip(boolean ctrip) {
        // The value is stored as the CTrip flag, which switches the layout to CTrip mode in
        // setup.
        addressManager.setCTrip(ctrip);
    }

    public Address getSelectedAddress() {
        return addressManager.getSelectedAddressValue();
    }

    /**
     * Falls back to the selected address when same-address is on or no billing address is set. For
     * example, with same-address off and billing null, it returns the selected address.
     */
    public Address getShipmentAddress() {
        if (!addressManager.isSameAddress() && addressManager.getBillingAddressValue() != null)
            return addressManager.getBillingAddressValue();
        else
            return getSelectedAddress();
    }

    public CTripAddress getCTripAddress() {
        return addressManager.getCTripAddressValue();
    }

    /**
     * True outside CTrip mode, or in CTrip mode once a CTrip address is present.
     */
    public boolean isCTripAddressReady() {
        return !addressManager.getCTrip().getValue() || addressManager.getCTripAddress().getValue().isPresent();
    }

    public boolean isCTrip() {
        return addressManager.getCTrip().getValue();
    }
}
