/*
 * Collects one address of the create-order post through setters. Customer holds two of these, the
 * bill address and the ship address. Mobile is the only value that can be read back. Each field
 * left unset stays null in the post.
 */
package com.dalreno.xgate.bean.postbean;

import java.io.Serializable;

/**
 * Bill or ship address of the create-order post; the names are those CheckoutAddressError reports.
 */
public class Addr implements Serializable {

    private String AccAddressName;
    private String FirstName;
    private String LastName;
    private String Company;
    private String Addr1;
    private String Town;
    private String City;
    private String State;
    private String Postcode;
    private String Tel;
    private String Mobile;

    public void setAccAddressName(String accAddressName) {
        AccAddressName = accAddressName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setAddr1(String addr1) {
        Addr1 = addr1;
    }

    public void setTown(String town) {
        Town = town;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setState(String state) {
        State = state;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * The only getter of the class, so of all the address fields only the mobile number can be
     * read from an address once it has been built.
     */
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
