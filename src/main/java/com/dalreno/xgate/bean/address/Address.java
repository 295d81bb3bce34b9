/*
 * Holds one saved address, with fields named as the server sends them, plus setters for editing.
 * getDisplayAddressName builds the header text. transToAddr copies the fields onto an Addr and
 * spreads the joined Address text across its location fields by position.
 */
package com.dalreno.xgate.bean.address;

import com.dalreno.xgate.bean.postbean.Addr;

import java.io.Serializable;

/**
 * Address book entry. Address is the comma-joined text "street,district,city,province[,postcode]".
 */
public class Address implements Serializable {

    private String AddressID;
    private String AddressNickName;
    private String Firstname;
    private String Lastname;
    private String Tel;
    private String TelEncry;
    private String Company;
    private String Address;
    private boolean IsDefault;

    public String getAddressID() {
        return AddressID;
    }

    public String getAddressNickName() {
        return AddressNickName;
    }

    public void setAddressNickName(String addressNickName) {
        AddressNickName = addressNickName;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getTelEncry() {
        return TelEncry;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    /**
     * Nick name and phone, as the address header shows them.
     */
    public String getDisplayAddressName() {
        // String concatenation turns a null part into the word null: nick name Home with a null
        // Tel gives "Home null".
        return AddressNickName + " " + Tel;
    }

    /**
     * The address as the checkout post sends it; the joined text is split back into its parts.
     */
    public Addr transToAddr() {
        Addr addr = new Addr();
        addr.setAccAddressName(AddressNickName);
        addr.setFirstName(Firstname);
        addr.setLastName(Lastname);
        addr.setCompany(Company);
        addr.setTel(Tel);
        // The one stored phone fills both the tel and the mobile field of Addr.
        addr.setMobile(Tel);
        // split drops trailing empty parts, and each index below is guarded. "Main
        // St,Downtown,Springfield" gives three parts, so Addr1, Town and City are set while State
        // and Postcode stay as Addr leaves them. A null Address sets none of them, and any sixth
        // part onward is ignored.
        String[] parts = Address == null ? new String[0] : Address.split(",");
        if (parts.length > 0) addr.setAddr1(parts[0]);
        if (parts.length > 1) addr.setTown(parts[1]);
        if (parts.length > 2) addr.setCity(parts[2]);
        if (parts.length > 3) addr.setState(parts[3]);
        if (parts.length > 4) addr.setPostcode(parts[4]);
        return addr;
    }
}
