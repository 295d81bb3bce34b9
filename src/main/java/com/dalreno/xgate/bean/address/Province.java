package com.dalreno.xgate.bean.address;

import java.util.List;

/**
 * Area picker node read with fastjson from the bundled area file, hence the setters.
 */
public class Province {

    private String name;
    private List<City> citysBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCitysBean() {
        return citysBean;
    }

    public void setCitysBean(List<City> citysBean) {
        this.citysBean = citysBean;
    }
}
