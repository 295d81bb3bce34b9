package com.dalreno.xgate.bean.address;

import java.util.List;

/**
 * Area picker node read with fastjson from the bundled area file, hence the setters.
 */
public class City {

    private String name;
    private List<District> districtBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<District> getDistrictBean() {
        return districtBean;
    }

    public void setDistrictBean(List<District> districtBean) {
        this.districtBean = districtBean;
    }
}
