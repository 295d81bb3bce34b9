/*
 * Address subclass for hotel delivery addresses that adds a delivery date string and builds the
 * address text from hotel parts joined by commas.
 */
package com.dalreno.xgate.bean.address;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 飞猪/携程等的酒店地址。
 */
public class CTripAddress extends Address {

    private String deliverDate;

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public void setDetailAddress(String hotelName, String street, String district, String city, String country) {
        // Order is city, district, street, hotel name, country; for example (H, S, D, C, K) gives
        // "C,D,S,H,K".
        List<String> address = new ArrayList<>();
        address.add(city);
        address.add(district);
        address.add(street);
        address.add(hotelName);
        address.add(country);
        setAddress(TextUtils.join(",", address));
    }

    /**
     * Builds a fixed sample address with the hotel name in the company field and no delivery date
     * set.
     */
    public static CTripAddress getTestAddress(){
        CTripAddress address =new CTripAddress();
        address.setAddressNickName("test");
        address.setTel("60000000");
        address.setAddress("detail,中西区,香港,香港,000000");
        address.setCompany("Test Hotel Name");
        return address;
    }

}
