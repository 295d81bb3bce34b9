/*
 * Holds the customer part of the create-order post: email, token, open id, ID-card number and the
 * bill and ship addresses, all set through setters.
 */
package com.dalreno.xgate.bean.postbean;

import java.io.Serializable;

/**
 * Customer part of the create-order post.
 */
public class Customer implements Serializable {

    private String Email;
    private String Token;
    private String OpenId;
    private String IDCardNumber;
    private Addr BillAddr;
    private Addr ShipAddr;

    public void setEmail(String email) {
        Email = email;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public void setBillAddr(Addr billAddr) {
        BillAddr = billAddr;
    }

    /**
     * Only the ship address can be read back. It stays null until setShipAddr has been called.
     */
    public Addr getShipAddr() {
        return ShipAddr;
    }

    public void setShipAddr(Addr shipAddr) {
        ShipAddr = shipAddr;
    }
}
