/*
 * Collects a name, phone, street and a province, city and district choice, validates them and
 * saves them through AddressApi, sending the passed Address's ID when editing and an empty ID
 * otherwise. onCreate reads the extra, wires the three spinners to this activity, loads the
 * province tree from AreaRepository and then prefills the form. Prefill runs across spinner
 * callbacks: fillForm selects the province and stores the city and district names, the province
 * callback selects the stored city, and the city callback selects the stored district and clears
 * the prefilled flag. A successful save posts two events and finishes.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.bean.address.City;
import com.dalreno.xgate.bean.address.District;
import com.dalreno.xgate.bean.address.Province;
import com.dalreno.xgate.databinding.AddressEditBinding;
import com.dalreno.xgate.helper.AreaRepository;
import com.dalreno.xgate.net.trade.AddressApi;
import com.dalreno.xgate.preference.Validator;
import com.dalreno.xgate.ui.adapter.CityAdapter;
import com.dalreno.xgate.ui.adapter.DistrictAdapter;
import com.dalreno.xgate.ui.adapter.ProvinceAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.validation.ValidationResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates a new address (start) or edits one passed in through start(context, address). Province, city and district
 * are cascading spinners: each selection refills the spinner below it.
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static String TAG = "AddressAddLog";
    private AddressEditBinding addressAddBinding;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    /**
     * Address being edited, or null when started with start(context); it decides the ID sent by
     * saveAddress and which success message is shown.
     */
    private Address address;

    /**
     * True only while a saved address's city and district are still being restored into the
     * spinners; set in fillForm and cleared once the district is found.
     */
    private Boolean prefilled = false;
    /**
     * City and district names taken from the saved address text. They are kept until the callbacks
     * refill those spinners, because the spinners cannot be selected before they are filled.
     */
    private String city;
    private String district;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * The Address travels as a Serializable extra and is read back with getSerializableExtra in
     * readExtras.
     */
    public static void start(Context context, Address address) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addressAddBinding = DataBindingUtil.setContentView(this, R.layout.activity_addressadd);

        setupDefaultToolbar();
        readExtras();
        emptyHook();
        setupViews();
        // loadProvinces runs last because it ends in fillForm, which needs the adapters and
        // listeners from setupViews.
        loadProvinces();
    }

    private void readExtras() {
        address = (Address) getIntent().getSerializableExtra("address");
    }

    private void setupViews() {
        provinceAdapter = new ProvinceAdapter(this);
        addressAddBinding.provinceSpinner.setAdapter(provinceAdapter);
        addressAddBinding.provinceSpinner.setOnItemSelectedListener(this);
        cityAdapter = new CityAdapter(this);
        addressAddBinding.citySpinner.setAdapter(cityAdapter);
        addressAddBinding.citySpinner.setOnItemSelectedListener(this);
        districtAdapter = new DistrictAdapter(this);
        addressAddBinding.districtSpinner.setAdapter(districtAdapter);
        addressAddBinding.districtSpinner.setOnItemSelectedListener(this);

        addressAddBinding.goText.setOnClickListener(this);
    }

    private void loadProvinces() {
        // Each returned Province holds its cities and each City its districts, which is what
        // onItemSelected walks through to fill the lower spinners.
        List<Province> list = AreaRepository.getInstance().loadAreas(this);
        provinceAdapter.getResults().clear();
        provinceAdapter.getResults().addAll(list);
        provinceAdapter.notifyDataSetChanged();

        // fillForm must follow the refill, since findPosition searches the province adapter's
        // results.
        fillForm();
    }

    private void fillForm() {
        if (address != null) {
            prefilled = true;
            addressAddBinding.nameEdit.setText(address.getAddressNickName());
            addressAddBinding.phoneEdit.setText(address.getTel());
            addressAddBinding.defaultSwitch.setChecked(address.isDefault());

            // fill spinners
            String[] segments = address.getAddress().split(",");
            if (segments.length >= 4) {
                addressAddBinding.addressEdit.setText(segments[0]);
                // Selecting the province fires onItemSelected, which fills the city list and then
                // uses the stored city name.
                addressAddBinding.provinceSpinner.setSelection(provinceAdapter.findPosition(segments[3]));
                city = segments[2];
                district = segments[1];
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go: {
                String name = addressAddBinding.nameEdit.getText().toString();
                String phone = addressAddBinding.phoneEdit.getText().toString();
                String street = addressAddBinding.addressEdit.getText().toString();
                boolean isDefault = addressAddBinding.defaultSwitch.isChecked();
                // These local city and district objects shadow the String fields of the same names
                // used for prefill.
                City city = (City) addressAddBinding.citySpinner.getSelectedItem();
                District district = (District) addressAddBinding.districtSpinner.getSelectedItem();

                // The province is checked by spinner position before any item is cast. On
                // ADDRESS_NO_PROVINCE a toast is shown and the break skips the rest of the
                // handler.
                ValidationResult provinceValidation = Validator.validateProvince(addressAddBinding.provinceSpinner.getSelectedItemPosition());
                Log.d(TAG, "ID " + addressAddBinding.provinceSpinner.getSelectedItemPosition() + " " + provinceValidation);

                if (provinceValidation == ValidationResult.ADDRESS_NO_PROVINCE) {
                    ToastUtils.showShort(Validator.getErrorMessage(this, provinceValidation));
                    break;
                }

                Province province = (Province) addressAddBinding.provinceSpinner.getSelectedItem();
                ValidationResult validationResult = Validator.validateAddressFields(name, phone, province.getName(), city.getName(), district.getName(), street);
                Log.d(TAG, "state " + province.getName() + " \ncity " + city.getName() + " \ndistrict " + district.getName());

                if (validationResult == ValidationResult.SUCCESS) {
                    // create is always passed as true here; an edit differs only in the reference
                    // ID that saveAddress sends. The selected district's postcode is sent as
                    // refCode.
                    saveAddress(true, name, phone, province.getName(), city.getName(), district.getName(), district.getPostcode(), street, isDefault);
                } else {
                    ToastUtils.showShort(Validator.getErrorMessage(this, validationResult));
                }
            }
            break;
        }
    }

    public void saveAddress(boolean create, String name, String phone, String province, String city, String district, String refCode, String street, boolean isDefault) {
        // The loading indicator is dismissed only on error; on success the activity finishes
        // instead.
        showLoading();
        // Empty reference ID for a new address, or the existing address's ID when editing.
        String addressRefID = address != null ? address.getAddressID() : "";

        AddressApi.getInstance().saveAddress(addressRefID, create, name, phone, province, city, district, refCode, street, isDefault, new AddressApi.AddressSaveCallback() {
            @Override
            public void onSuccess() {
                String message = address != null? getString(R.string.address_update_success) : getString(R.string.address_insert_success);
                ToastUtils.showShort(message);
                // Two events follow a save; an open AddressActivity reloads its list on 16752905.
                EventBus.getDefault().post(new EventBean(16752905));
                EventBus.getDefault().post(new EventBean(16752914));
                finish();
            }

            @Override
            public void onError(String message) {
                // The form stays open with its values so the user can correct them and retry.
                ToastUtils.showShort(message);
                dismissLoading();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == addressAddBinding.provinceSpinner) {
            // Position 0 is treated as no province chosen: both lower lists are emptied instead of
            // filled.
            if (position == 0) {
                clearCityAndDistrict();
                return;
            }

            Province province = (Province) provinceAdapter.getItem(position);
            cityAdapter.getResults().clear();
            cityAdapter.getResults().addAll(province.getCitysBean());
            cityAdapter.notifyDataSetChanged();

            Log.d(TAG, province.getName());

            // The district list is preloaded from the first city, so it never keeps the previous
            // province's districts. This requires the chosen province to have at least one city.
            City defaultCity = ((City)cityAdapter.getItem(0));
            districtAdapter.getResults().clear();
            districtAdapter.getResults().addAll(defaultCity.getDistrictBean());
            districtAdapter.notifyDataSetChanged();

            // fill city which was attached to this address
            if (prefilled && !TextUtils.isEmpty(city)) {
                Log.d(TAG, "city position " + cityAdapter.findPosition(city) + " " + defaultCity);
                addressAddBinding.citySpinner.setSelection(cityAdapter.findPosition(city));
            }

            return;
        }

        if (parent == addressAddBinding.citySpinner) {
            City city = (City) cityAdapter.getItem(position);
            districtAdapter.getResults().clear();
            districtAdapter.getResults().addAll(city.getDistrictBean());
            districtAdapter.notifyDataSetChanged();

            // fill district which was attached to this address
            if (prefilled && !TextUtils.isEmpty(this.district)) {
                int position1 = districtAdapter.findPosition(this.district);
                if (position1 != -1) {
                    prefilled = false;
                    addressAddBinding.districtSpinner.setSelection(position1);
                }
            }
            return;
        }
    }

    /**
     * Used for the no-province position so neither lower spinner keeps entries from an earlier
     * province.
     */
    private void clearCityAndDistrict() {
        cityAdapter.getResults().clear();
        cityAdapter.notifyDataSetChanged();

        districtAdapter.getResults().clear();
        districtAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void emptyHook() {

    }
}
