/*
 * Edits a hotel delivery address using Hong Kong area data in three cascading spinners: picking a
 * province refills the cities and districts, and picking a city refills the districts. When an
 * address is passed in, the form is prefilled. Its comma-separated address string selects the
 * province directly and supplies the city and district that are selected later, as each selection
 * event fires. Pressing go validates the fields, builds a new CTripAddress, posts it on the
 * default EventBus inside an EventBean and finishes.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.address.CTripAddress;
import com.dalreno.xgate.bean.address.City;
import com.dalreno.xgate.bean.address.District;
import com.dalreno.xgate.bean.address.Province;
import com.dalreno.xgate.databinding.AddressEditBinding2;
import com.dalreno.xgate.helper.AreaRepository;
import com.dalreno.xgate.preference.Validator;
import com.dalreno.xgate.ui.adapter.CityAdapter;
import com.dalreno.xgate.ui.adapter.DistrictAdapter;
import com.dalreno.xgate.ui.adapter.ProvinceAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.validation.ValidationResult;

import java.util.List;

public class CTripAddressActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private AddressEditBinding2 binding;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private CTripAddress address;
    private String city;
    private String district;
    /**
     * Stays true while a prefilled city and district are still waiting to be applied by the
     * selection callbacks, and is cleared once the saved district is found and selected.
     */
    private Boolean addressLoaded = false;

    public static final void start(Context context, CTripAddress address) {
        Intent intent = new Intent(context, CTripAddressActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addressadd_ctrip);
        setupDefaultToolbar();
        // The order matters: the extra is read and the adapters are built before the provinces
        // load, because loadProvinces ends by calling fillAddressForm, which needs both.
        readAddressExtra();
        initNoop();
        setupSpinners();
        loadProvinces();
    }

    private void readAddressExtra() {
        address = (CTripAddress) getIntent().getSerializableExtra("address");
    }

    private void setupSpinners() {
        provinceAdapter = new ProvinceAdapter(this, true);
        binding.provinceSpinner.setAdapter(provinceAdapter);
        binding.provinceSpinner.setOnItemSelectedListener(this);

        cityAdapter = new CityAdapter(this);
        binding.citySpinner.setAdapter(cityAdapter);
        binding.citySpinner.setOnItemSelectedListener(this);

        districtAdapter = new DistrictAdapter(this);
        binding.districtSpinner.setAdapter(districtAdapter);
        binding.districtSpinner.setOnItemSelectedListener(this);

        binding.goButton.setOnClickListener(this);
    }

    private void loadProvinces() {
        List<Province> results = AreaRepository.getInstance().loadHongKongAreas(this);
        provinceAdapter.getResults().clear();
        provinceAdapter.getResults().addAll(results);
        provinceAdapter.notifyDataSetChanged();
        fillAddressForm();
    }

    private void fillAddressForm() {
        if (address != null) {
            addressLoaded = true;
            binding.nameEdit.setText(address.getAddressNickName());
            binding.phoneEdit.setText(address.getTel());

            String addr = address.getAddress();
            // The saved string is split in reverse order. For example "Street
            // 1,DistrictA,CityB,ProvinceC" gives fields[0] as the detail line, [1] as the
            // district, [2] as the city and [3] as the province. With fewer than four parts only
            // the name, phone and hotel name are filled.
            String[] fields = addr.split(",");
            if (fields.length >= 4) {
                binding.hotelAddressEdit.setText(fields[0]);
                binding.provinceSpinner.setSelection(
                        provinceAdapter.findPosition(fields[3]));

                // City and district can't be selected yet because their adapters are filled only
                // when the province selection event arrives, so they are kept for onItemSelected.
                city = fields[2];
                district = fields[1];
            }

            binding.hotelNameEdit.setText(address.getCompany());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go:
                String name = binding.nameEdit.getText().toString();
                String phone = binding.phoneEdit.getText().toString();
                String addrDetail = binding.hotelAddressEdit.getText().toString();

                Province selectedProvince = (Province) binding.provinceSpinner.getSelectedItem();
                City selectedCity = (City) binding.citySpinner.getSelectedItem();
                District selectedDistrict = (District) binding.districtSpinner.getSelectedItem();

                String hotelName = binding.hotelNameEdit.getText().toString();

                // The validator checks the names of the items currently selected in the three
                // spinners alongside the typed fields.
                ValidationResult result = Validator.validateAddress(name, phone,
                        selectedProvince.getName(),
                        selectedCity.getName(),
                        selectedDistrict.getName(),
                        addrDetail,
                        hotelName);
                if (result == ValidationResult.SUCCESS) {
                    CTripAddress address = new CTripAddress();
                    address.setAddressNickName(name);
                    address.setTel(phone);
                    // The contact name fills both the nickname and the first name, and the last
                    // name is the fixed "-".
                    address.setFirstname(name);
                    address.setLastname("-");
                    // The stored address is composed from the three area names, the typed detail
                    // and the selected district's postcode.
                    address.setDetailAddress(selectedProvince.getName(),
                            selectedCity.getName(),
                            selectedDistrict.getName(),
                            addrDetail,
                            selectedDistrict.getPostcode());
                    address.setCompany(hotelName);

                    // The event carries the numeric code 16752928 and the new address under the
                    // key "address", so a receiver must match both.
                    EventBean eventBean = new EventBean(16752928);
                    eventBean.put("address", address);

                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBean);
                    finish();
                } else {
                    ToastUtils.showShort(Validator.getErrorMessage(this, result));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == binding.provinceSpinner) {
            // Each province choice refills the city list and fills the districts from the first
            // city, so the district list matches position 0 until the city spinner reports its own
            // selection.
            Province province = (Province) provinceAdapter.getItem(position);
            cityAdapter.getResults().clear();
            cityAdapter.getResults().addAll(province.getCitysBean());
            cityAdapter.notifyDataSetChanged();

            City city = (City) cityAdapter.getItem(0);
            districtAdapter.getResults().clear();
            districtAdapter.getResults().addAll(city.getDistrictBean());
            districtAdapter.notifyDataSetChanged();

            // During prefill, the saved city is selected once its province's cities are loaded,
            // which in turn fires the city branch below.
            if (addressLoaded && !TextUtils.isEmpty(this.city)) {
                binding.citySpinner.setSelection(cityAdapter.findPosition(this.city));
            }
        } else if (parent == binding.citySpinner) {
            City city = (City) cityAdapter.getItem(position);
            districtAdapter.getResults().clear();
            districtAdapter.getResults().addAll(city.getDistrictBean());
            districtAdapter.notifyDataSetChanged();

            if (addressLoaded && !TextUtils.isEmpty(this.district)) {
                int districtPosition = districtAdapter.findPosition(this.district);
                // The flag clears only when the saved district is found. If it isn't in the list,
                // the flag stays set and later city selections keep trying to apply it.
                if (districtPosition != -1) {
                    addressLoaded = false;
                    binding.districtSpinner.setSelection(districtPosition);
                }
            }
        } else if (parent == binding.districtSpinner) {
            // do nothing
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void initNoop() {

    }
}
