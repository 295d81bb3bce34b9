package com.dalreno.xgate.bean.address;

/**
 * Area picker leaf read with fastjson from the bundled area file, hence the setters.
 */
public class District {

    private String name;
    private String postcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
